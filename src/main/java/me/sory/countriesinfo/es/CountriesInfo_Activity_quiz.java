/*
 * Runs a four-choice country quiz. Each round draws QUESTION_COUNT questions of one type (capital,
 * currency, language, area or population) from the local database, using four random countries
 * from the chosen regions and picking one of them as the answer. The InitData* methods fill
 * parallel per-question arrays. UpdateLayout draws the question, the previous answer, the status
 * markers and the map from those arrays, and the four answer listeners record results and advance
 * question_index. After the last answer the arrays go to the result screen and a new round is
 * built, while a single-choice dialog switches the quiz type and the arrays survive recreation
 * through the saved-state Bundle.
 */
package me.sory.countriesinfo.es;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_capital;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_currency;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_language;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_capital;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_currency;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_language;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.map.MapFrame_quiz;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_FormatNumber;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_StandartToast;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_quiz extends Activity {	
	// ALL
	public CountriesInfo_MainSettings app_settings;
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_capital dbta_capital;
	LinearLayout layout_middle;
	MapFrame_quiz map_frame;
	public LinearLayout ll_fon;
	private ImageButton btn_refresh;
	private ImageButton btn_share;
	private ImageButton btn_settings;
	private ImageButton btn_about;
	private ImageButton btn_exit;
	
	TextView tv_title;
	TextView tv_status;
	
	// QUIZ
	public int status = 1;
	/**
	 * Database id of the asked country per question; UpdateLayout passes the current one to the
	 * map frame.
	 */
	public int[] _id;
	/**
	 * Name of the asked country per question, shown in the title and in the previous-answer status
	 * line.
	 */
	public String[] _name;
	/**
	 * Index 0 to 3 of the button the user tapped for each question, sent to the result screen.
	 */
	public int[] answer_id;
	/**
	 * Per-question outcome: 0 unanswered, 1 correct, -1 wrong; UpdateLayout colours the status
	 * markers gray, green or red from it.
	 */
	public int[] result;
	public int[] correct_id;
	public int question_index;
	/**
	 * Answer text per question and button, as [question][0..3]; the entry at correct_id is the
	 * right one.
	 */
	public String[][] variantes;
	/**
	 * Suffix appended after each answer text when it is shown, such as a unit; it may hold HTML
	 * because every use goes through Html.fromHtml.
	 */
	public String[][] post_variantes;
	/**
	 * Read from preferences in InitData and sizes every per-question array; it must be at least 1,
	 * because btn_status[0] and _name[0] are always used.
	 */
	public int QUESTION_COUNT;
	/**
	 * Number of answer buttons, and the number of random countries fetched for each question.
	 */
	static final int VARIANTES_COUNT = 4;
	public LinearLayout m_list_layout;
	public ImageButton[] btn_status;
	public LinearLayout m_status_layout;
	public Button[] btn_variantes;
	
	/**
	 * These values are the item positions in the type dialog, since the chosen index goes straight
	 * into sort_quiz and the InitQuiz switch; get_quiz_list and get_quiz_question_list must keep
	 * this order.
	 */
	public final int ID_QUIZ_CAPITAL = 0;
	public final int ID_QUIZ_CURRENCY = 1;
	public final int ID_QUIZ_LANGUAGE = 2;
	public final int ID_QUIZ_AREA = 3;
	public final int ID_QUIZ_POPULATION = 4;
	
	/**
	 * Current quiz type, one of the ID_QUIZ_* values; it also indexes the question heading list in
	 * UpdateLayout.
	 */
	public int sort_quiz = 0;
	/**
	 * -1 means the type dialog has not been built yet; onStart opens the dialog only in that
	 * state.
	 */
	public int sort_quiz_init = -1;
	/**
	 * Choice pending in the open dialog, copied into sort_quiz only when OK is pressed.
	 */
	public int new_sort_quiz = 0;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CountriesInfo_Log.d(getClass().getName(), "onCreate()");  

        setContentView(R.layout.main_quiz);
        
        // Объект для выбора настроек приложения
        app_settings = new CountriesInfo_MainSettings();
        
        dbOpenHelper = new CountriesInfo_DBOpenHelper(this);
        ll_fon = (LinearLayout)findViewById(R.id.main_quiz_0_fon);
        m_list_layout = (LinearLayout)findViewById(R.id.main_quiz_center);
        tv_title = (TextView)findViewById(R.id.main_quiz_0_tv_name);
        tv_status = (TextView)findViewById(R.id.main_quiz_0_tv_status);
        layout_middle = (LinearLayout)findViewById(R.id.main_quiz_0_layout_center_midle); 
		// The map frame sits in the middle layout, and UpdateLayout moves it to the asked country
		// on each question.
		map_frame = new MapFrame_quiz(this, this, 1);
        layout_middle.addView(map_frame); 
        
        // Инициализация кнопок        
        btn_variantes = new Button[VARIANTES_COUNT];
        btn_variantes[0] = (Button)findViewById(R.id.main_quiz_0_btn_1);
        btn_variantes[1] = (Button)findViewById(R.id.main_quiz_0_btn_2);
        btn_variantes[2] = (Button)findViewById(R.id.main_quiz_0_btn_3);
        btn_variantes[3] = (Button)findViewById(R.id.main_quiz_0_btn_4);
        btn_refresh = (ImageButton)findViewById(R.id.main_quiz_0_btn_refresh);
        btn_share = (ImageButton)findViewById(R.id.main_quiz_0_btn_share);
        btn_settings = (ImageButton)findViewById(R.id.main_quiz_0_btn_settings);
        btn_about = (ImageButton)findViewById(R.id.main_quiz_0_btn_about);
        btn_exit = (ImageButton)findViewById(R.id.main_quiz_0_btn_exit);  
        
        // Each answer button has its own listener that differs only in the index it records.
        btn_variantes[0].setOnClickListener(oclBtn_0);
        btn_variantes[1].setOnClickListener(oclBtn_1);
        btn_variantes[2].setOnClickListener(oclBtn_2);
        btn_variantes[3].setOnClickListener(oclBtn_3);
        btn_refresh.setOnClickListener(oclBtn_refresh);
        btn_share.setOnClickListener(oclBtn_share);
        btn_settings.setOnClickListener(oclBtn_settings);
        btn_about.setOnClickListener(oclBtn_about);
        btn_exit.setOnClickListener(oclBtn_exit);
        
        // InitData runs before InitQuiz so the arrays and status markers exist; InitQuiz then
        // allocates them again and fills them for the current sort_quiz.
        InitData();        
        InitQuiz();        
        CorrectFontSize();
        // onStart runs before onRestoreInstanceState, so the flag is read here to keep a
        // recreated quiz from showing the type dialog again.
        if (savedInstanceState != null) sort_quiz_init = savedInstanceState.getInt("sort_quiz_init");
    }
    
    public void CorrectFontSize(){
    	// The typeface is loaded from assets on every call and applied to the four answer buttons
    	// and both text views.
    	Typeface tf = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT); 
    	btn_variantes[0].setTypeface(tf);
    	btn_variantes[1].setTypeface(tf);
    	btn_variantes[2].setTypeface(tf);
    	btn_variantes[3].setTypeface(tf);
    	tv_title.setTypeface(tf);
    	tv_status.setTypeface(tf);
    }   
    
    public void UpdateFont(){
    }
        
    /**
     * Steps the stored font size down one level along 150, 140, 120, 100; for example a stored 140
     * is written back as 120, while 100 or any other value writes nothing.
     */
    public void InitAMinus(){
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    	CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();
    	if (cell_app_preferences != null){   
    		if (cell_app_preferences.get_value_int() == 120){
    			dbta_app_preferences.insertFontSize(100);
    			UpdateFont();
    		}
    		if (cell_app_preferences.get_value_int() == 140){
    			dbta_app_preferences.insertFontSize(120);
    			UpdateFont();
    		}
    		if (cell_app_preferences.get_value_int() == 150){
    			dbta_app_preferences.insertFontSize(140);
    			UpdateFont();
    		}
    	}	
    }
    
    /**
     * Steps the stored font size up one level along 100, 120, 140, 150; for example a stored 120
     * is written as 140, while 150 or any other value writes nothing.
     */
    public void InitAPlus(){    	
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    	CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();
    	if (cell_app_preferences != null){   
    		if (cell_app_preferences.get_value_int() == 100){
    			dbta_app_preferences.insertFontSize(120);
    			UpdateFont();
    		}
    		if (cell_app_preferences.get_value_int() == 120){
    			dbta_app_preferences.insertFontSize(140);
    			UpdateFont();
    		}
    		if (cell_app_preferences.get_value_int() == 140){
    			dbta_app_preferences.insertFontSize(150);
    			UpdateFont();
    		}
    	}
    }
    
    public void InitData(){
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    	// The question count comes from preferences on every call, so a changed setting takes
    	// effect at the next round.
    	QUESTION_COUNT = dbta_app_preferences.selectQuizQuestionCount().get_value_int();
    	
    	result = new int[QUESTION_COUNT];
    	_id = new int[QUESTION_COUNT];
    	_name = new String[QUESTION_COUNT];
    	correct_id = new int[QUESTION_COUNT];
    	answer_id = new int[QUESTION_COUNT];
    	question_index = 0;    	
    	variantes = new String[QUESTION_COUNT][VARIANTES_COUNT];
    	post_variantes = new String[QUESTION_COUNT][VARIANTES_COUNT];
    	
    	// One status marker per question: the first comes from the layout and the rest are created
    	// here with its layout params, so they share its size.
    	btn_status = new ImageButton[QUESTION_COUNT];		
		// m_list_layout is pointed at the status row here, which replaces the view onCreate
		// assigned to it.
		m_list_layout = (LinearLayout)findViewById(R.id.main_quiz_center_status);		
		btn_status[0] = (ImageButton)findViewById(R.id.main_quiz_0_btn_status_1);
		for (int i = 1; i < QUESTION_COUNT; i++){
			btn_status[i] = new ImageButton(this);
			btn_status[i].setLayoutParams(btn_status[0].getLayoutParams());			
		}	
		// Clearing first also detaches btn_status[0] from the previous round, because adding a
		// view that still has a parent throws IllegalStateException.
		m_list_layout.removeAllViews();
		for (int i = 0; i < QUESTION_COUNT; i++){
			m_list_layout.addView(btn_status[i]);
		}	
    }
    
    public void onStart() {
        super.onStart();
        CountriesInfo_Log.d(getClass().getName(), "onStart()");  
        
		// onStart runs each time the screen becomes visible again, for example after the result or
		// settings screen, so the background and help icon are reapplied every time.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());		
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
		if (cell_app_preferences != null){
			app_settings.setFon(cell_app_preferences.get_value_int());
			// Background 1 or 2 picks a drawable; any other stored value leaves the current
			// background in place.
			if (app_settings.getFon() == 1) ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);		        
			if (app_settings.getFon() == 2) ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
		}
		else{
			// When no background is stored yet, 1 is written and its drawable is shown, so later
			// starts read it back.
			dbta_app_preferences.insertDefaultFon(1);
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);		
		}

		cell_app_preferences = dbta_app_preferences.selectStarHelp();
		if (cell_app_preferences != null){
			// A stored 0 shows the highlighted help icon. Any other value calls
			// insertStarHelpMinus with STARS and shows the normal icon, and a missing value is
			// created as 0.
			if (cell_app_preferences.get_value_int() == 0) btn_about.setImageResource(R.drawable.ic_menu_about_new);		    		    	
			else{
				dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);			
				btn_about.setImageResource(R.drawable.ic_menu_about);
			}
		}
		else{
			dbta_app_preferences.insertStarHelp(0);
			btn_about.setImageResource(R.drawable.ic_menu_about_new);
		}		
		// Only the first start opens the type dialog, because building the dialog sets
		// sort_quiz_init to 1; a recreated activity gets the flag back in onCreate.
		if (sort_quiz_init == -1){
			InitRefreshApp();
		}
		// The layout is redrawn here as well as in InitQuiz, so returning to the screen shows the
		// current question.
		UpdateLayout();
    } 
    
    public void InitQuiz(){    	
    	InitData();
    	// A sort_quiz outside 0 to 4 matches no case, and the arrays keep the empty values
    	// InitData gave them.
    	switch (sort_quiz){
    		case ID_QUIZ_CAPITAL:
    			InitDataCapital();
    			break;
    		case ID_QUIZ_CURRENCY:
    			InitDataCurrency();
    			break;
    		case ID_QUIZ_LANGUAGE:
    			InitDataLanguage();
    			break;
    		case ID_QUIZ_AREA:
    			InitDataArea();
    			break;
    		case ID_QUIZ_POPULATION:
    			InitDataPopulation();
    			break;
    	}
    	UpdateLayout();
    }
    
    public void InitDataCapital(){
    	CountriesInfo_DBTA_main dbta_main = new CountriesInfo_DBTA_main(this, dbOpenHelper.getWritableDatabase());	
    	CountriesInfo_DBTA_capital dbta_capital = new CountriesInfo_DBTA_capital(this, dbOpenHelper.getWritableDatabase());
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    	CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectQuizRegions();
    	
    	// rnd.nextInt(4) picks the correct position, from 0 to 3.
    	Random rnd = new Random();
    	for (int c = 0; c < QUESTION_COUNT; c++){
    		// The regions string from preferences loses its last character before the query, so it
    		// must hold at least one character or substring throws. Each question makes its own
    		// random draw of four capitals.
    		CountriesInfo_cell_capital cell_capital[] = dbta_capital.selectRandomCapital_Region(VARIANTES_COUNT, cell_app_preferences.get_value_string().substring(0,cell_app_preferences.get_value_string().length()-1));
    		result[c] = 0;    		
    		correct_id[c] = rnd.nextInt(VARIANTES_COUNT);		   
    		// The capital row's id is used as the country id in the main table, which gives the
    		// country name and the map id.
    		_id[c] = cell_capital[correct_id[c]].get_id();		    		
    		// Unlike the other types, the name comes from a second lookup by id rather than from
    		// the drawn rows.
    		CountriesInfo_cell_main cell_main = dbta_main.selectFromId(_id[c]);
    		_name[c] = cell_main.get_name();
    		for (int v = 0; v < VARIANTES_COUNT; v++){
    			variantes[c][v] = cell_capital[v].get_capital();
    			// Capitals get an empty suffix, so the button shows just the capital and the
    			// trailing semicolon.
    			post_variantes[c][v] = "";
    		}
    	}
    	question_index = 0;
    	status = 1;
    }
    
    public void InitDataCurrency(){    	
    	CountriesInfo_DBTA_main dbta_main = new CountriesInfo_DBTA_main(this, dbOpenHelper.getWritableDatabase());
    	CountriesInfo_DBTA_currency dbta_currency = new CountriesInfo_DBTA_currency(this, dbOpenHelper.getWritableDatabase());
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    	CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectQuizRegions();
    	
    	Random rnd = new Random();
    	for (int c = 0; c < QUESTION_COUNT; c++){
    		// Four random countries from the chosen regions are drawn for each question; the one
    		// at correct_id is asked, and all four supply the answer texts.
    		CountriesInfo_cell_main[] cell_main = dbta_main.selectRandomMain_Region(VARIANTES_COUNT, cell_app_preferences.get_value_string().substring(0,cell_app_preferences.get_value_string().length()-1)); 
    		result[c] = 0;    		
    		correct_id[c] = rnd.nextInt(VARIANTES_COUNT);    		
    		_id[c] = cell_main[correct_id[c]].get_id();	
    		_name[c] = cell_main[correct_id[c]].get_name();
    		
    		for (int v = 0; v < VARIANTES_COUNT; v++){
    			String tmp = "";
    			// The currency field holds comma-separated currency ids; for example "3,17"
    			// becomes two lookups joined as "Name (ISO), Name (ISO)", and an empty field
    			// leaves the answer empty.
    			if (!cell_main[v].get_currency().equals("")){
		    		String[] arr_tok = cell_main[v].get_currency().split(",");
		    		for (int i = 0; i < arr_tok.length; i++){
		    			// Each token is parsed with Integer.parseInt, so a token that is not a
		    			// number throws NumberFormatException and stops building the round.
		    			CountriesInfo_cell_currency cell_currency = dbta_currency.selectFromId(Integer.parseInt(arr_tok[i]));
		    			tmp += cell_currency.get_currency()+" ("+cell_currency.get_iso()+")";
		    			if (i < (arr_tok.length-1)) tmp += ", ";
		    			cell_currency.destroy();
		    		}
    			}
    			variantes[c][v] = tmp;
    			// A single space is used as the suffix, so the currency text is followed by a
    			// space before the semicolon on the button.
    			post_variantes[c][v] = " ";
    		}    		
    	}
    	question_index = 0;
    	status = 1;
    }
    
    public void InitDataLanguage(){    	
    	CountriesInfo_DBTA_main dbta_main = new CountriesInfo_DBTA_main(this, dbOpenHelper.getWritableDatabase());
    	CountriesInfo_DBTA_language dbta_language = new CountriesInfo_DBTA_language(this, dbOpenHelper.getWritableDatabase());
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    	CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectQuizRegions();
    	
    	Random rnd = new Random();
    	for (int c = 0; c < QUESTION_COUNT; c++){
    		CountriesInfo_cell_main[] cell_main = dbta_main.selectRandomMain_Region(VARIANTES_COUNT, cell_app_preferences.get_value_string().substring(0,cell_app_preferences.get_value_string().length()-1)); 
    		result[c] = 0;    		
    		correct_id[c] = rnd.nextInt(VARIANTES_COUNT);    		
    		_id[c] = cell_main[correct_id[c]].get_id();	
    		_name[c] = cell_main[correct_id[c]].get_name();
    		
    		for (int v = 0; v < VARIANTES_COUNT; v++){
    			String tmp = "";
    			// Language ids are stored the same comma-separated way; a null or empty field
    			// gives an empty answer instead of a lookup.
    			if (cell_main[v].get_language() != null && !cell_main[v].get_language().equals("")){
		    		String[] arr_tok = cell_main[v].get_language().split(",");
		    		for (int i = 0; i < arr_tok.length; i++){
		    			CountriesInfo_cell_language cell_language = dbta_language.selectFromId(Integer.parseInt(arr_tok[i]));
		    			tmp += cell_language.get_language();
		    			if (i < (arr_tok.length-1)) tmp += ", ";
		    			cell_language.destroy();
		    		}
    			}
    			variantes[c][v] = tmp;
    			post_variantes[c][v] = " ";
    		}    		
    	}
    	question_index = 0;
    	status = 1;
    }
    
    public void InitDataArea(){
    	CountriesInfo_DBTA_main dbta_main = new CountriesInfo_DBTA_main(this, dbOpenHelper.getWritableDatabase());
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    	CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectQuizRegions();
    	
    	Random rnd = new Random();
    	for (int c = 0; c < QUESTION_COUNT; c++){
    		CountriesInfo_cell_main[] cell_main = dbta_main.selectRandomMain_Region(VARIANTES_COUNT, cell_app_preferences.get_value_string().substring(0,cell_app_preferences.get_value_string().length()-1)); 
    		result[c] = 0;    		
    		correct_id[c] = rnd.nextInt(VARIANTES_COUNT);    		
    		_id[c] = cell_main[correct_id[c]].get_id();	
    		_name[c] = cell_main[correct_id[c]].get_name();
    		
    		for (int v = 0; v < VARIANTES_COUNT; v++){
    			// The area is cast to int before formatting, so any fraction is dropped; for
    			// example 1234.7 is formatted from 1234.
    			variantes[c][v] = CountriesInfo_FormatNumber.FormatInteger((int)cell_main[v].get_area());
    			// The suffix adds the km unit with a superscript 2, which Html.fromHtml renders
    			// when the button text is set.
    			post_variantes[c][v] = " "+CountriesInfo_TXT.km+"<sup>2</sup>";
    		}    		
    	}
    	question_index = 0;
    	status = 1;
    }
    
    public void InitDataPopulation(){
    	CountriesInfo_DBTA_main dbta_main = new CountriesInfo_DBTA_main(this, dbOpenHelper.getWritableDatabase());
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    	CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectQuizRegions();
    	
    	Random rnd = new Random();
    	for (int c = 0; c < QUESTION_COUNT; c++){
    		CountriesInfo_cell_main[] cell_main = dbta_main.selectRandomMain_Region(VARIANTES_COUNT, cell_app_preferences.get_value_string().substring(0,cell_app_preferences.get_value_string().length()-1)); 
    		result[c] = 0;    		
    		correct_id[c] = rnd.nextInt(VARIANTES_COUNT);    		
    		_id[c] = cell_main[correct_id[c]].get_id();	
    		_name[c] = cell_main[correct_id[c]].get_name();
    		
    		for (int v = 0; v < VARIANTES_COUNT; v++){
    			// Population is formatted as an integer and followed by the people label from the
    			// suffix.
    			variantes[c][v] = CountriesInfo_FormatNumber.FormatInteger(cell_main[v].get_population());
    			post_variantes[c][v] = " "+CountriesInfo_TXT.ppl;
    		}    		
    	}
    	question_index = 0;
    	status = 1;
    }
    
    public void onResume() {
        super.onResume();
        CountriesInfo_Log.d(getClass().getName(), "onResume()");
    }
    
    public void onPause() {
        super.onPause();
        CountriesInfo_Log.d(getClass().getName(), "onPause()");
    }
  
	public void onStop() {
	    super.onStop();
	    CountriesInfo_Log.d(getClass().getName(), "onStop()");  
	} 
    
    public void onDestroy() {
        super.onDestroy();
        CountriesInfo_Log.d(getClass().getName(), "onDestroy()");
        
        // The helper is closed and cleared only here, so every database access in this activity
        // must happen before onDestroy.
        dbOpenHelper.close();
        dbOpenHelper = null;  
		System.gc();
    }
	
	public void onRestart() {
	    super.onRestart();
	    CountriesInfo_Log.d(getClass().getName(), "onRestart()");      
	}
    
    /**
     * question_index is the index of the current question. The status line shows the answer to the
     * previous question, or the start text when question_index is 0.
     */
    public void UpdateLayout(){
    	// The heading for the current quiz type comes first, then the asked country in yellow on a
    	// new line.
    	tv_title.setText(Html.fromHtml(CountriesInfo_TXT.get_quiz_question_list()[sort_quiz]+"<br>"+"<font color=yellow>"+_name[question_index]+"</font>"));
    	if (question_index == 0){
    		tv_status.setText(Html.fromHtml(CountriesInfo_TXT.start_quiz));
    	}
    	else{
    		// For example, with question_index 3 the line shows _name[2] and the correct text for
    		// question 2 with its suffix, in green if result[2] is 1 and in red otherwise.
    		if (result[question_index-1] == 1) tv_status.setText(Html.fromHtml("<font color=green>"+_name[question_index-1]+": "+variantes[question_index-1][correct_id[question_index-1]]+post_variantes[question_index-1][correct_id[question_index-1]]+"</font>"));
    		else tv_status.setText(Html.fromHtml("<font color=red>"+_name[question_index-1]+": "+variantes[question_index-1][correct_id[question_index-1]]+post_variantes[question_index-1][correct_id[question_index-1]]+"</font>"));
    	}
    	
    	for (int i = 0; i < QUESTION_COUNT; i++){    		
    		// Every marker is recoloured on each call, so a new round with result reset to 0 turns
    		// them all gray again.
    		if (result[i] == 0) btn_status[i].setBackgroundResource(R.drawable.quiz_gray);
    		else if (result[i] == 1) btn_status[i].setBackgroundResource(R.drawable.quiz_green);
    		else if (result[i] == -1) btn_status[i].setBackgroundResource(R.drawable.quiz_red);
    		else btn_status[i].setBackgroundResource(R.drawable.quiz_gray);
    	}
    	for (int i = 0; i < VARIANTES_COUNT; i++){
    		// The answer and suffix are rendered as HTML with a semicolon appended, which is why
    		// the area superscript shows on the button.
    		btn_variantes[i].setText(Html.fromHtml(variantes[question_index][i]+post_variantes[question_index][i]+";"));
    	}
    	// The map follows the current question's country id.
    	map_frame.changeCountry(_id[question_index]);
    }
       
    public void InitSettingsApp(){
    	Intent intent = new Intent();
    	intent.setClass(this, CountriesInfo_Activity_preference.class);
    	startActivity(intent);
    }
    
    public void InitResultApp(){
    	Intent intent = new Intent();
    	intent.setClass(this, CountriesInfo_Activity_quiz_result.class);   	
    	
    	// The result screen must read these extras with the same keys.
    	intent.putExtra("VARIANTES_COUNT", VARIANTES_COUNT);
    	intent.putExtra("QUESTION_COUNT", QUESTION_COUNT);
    	intent.putExtra("result", result);
    	intent.putExtra("_name", _name);
    	
    	// Answer rows go under one key per question, "variantes_0", "variantes_1" and so on, so
    	// the receiver must loop with the QUESTION_COUNT sent above.
    	for (int i = 0; i<QUESTION_COUNT; i++){
    		intent.putExtra("variantes_"+i, variantes[i]);
    		intent.putExtra("post_variantes_"+i, post_variantes[i]);
    	}   	
    	intent.putExtra("correct_id", correct_id);
    	intent.putExtra("answer_id", answer_id);
    	
    	startActivity(intent);
    }
    
    public void InitSendApp(){        	
    	// Opens the system chooser for sending a fixed plain-text subject and message.
    	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    	sharingIntent.setType("text/plain");
    	sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
    	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
    	startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
    }
    
    public void InitHelpApp(){
    	Intent intent = new Intent();
    	intent.setClass(this, CountriesInfo_Activity_about.class);
    	startActivity(intent);
    }
    
    public void InitRefreshApp(){
    	// Opens the type dialog; its buttons decide whether the quiz is rebuilt.
    	showDialog(IDD_DIALOG_SORT);        	
    }
    
    public void InitExitApp(){
    	finish();
    }
   
    View.OnClickListener oclBtn_0 = new View.OnClickListener() {
		public void onClick(View v) {
			if (status == 1){
				// The tapped index is stored before scoring, so the result screen sees every
				// answer, including the last one.
				answer_id[question_index] = 0;
				if (correct_id[question_index] == 0){
					result[question_index] = 1;
					CountriesInfo_StandartToast.ShowShort(CountriesInfo_Activity_quiz.this, CountriesInfo_TXT.correct);
				}
				else {
					result[question_index] = -1;
					CountriesInfo_StandartToast.ShowShort(CountriesInfo_Activity_quiz.this, CountriesInfo_TXT.not_correct);
				}				
				// When the last question is answered, status 0 blocks further taps. The result
				// Intent is filled before InitQuiz runs, so it carries the finished answers.
				// InitQuiz then resets question_index to 0 and status to 1 for a new round.
				if (question_index+1 == QUESTION_COUNT){
					status = 0;
					InitResultApp();
					InitQuiz();
				}
				else{
					question_index++;
					UpdateLayout();
				}
			}
		}
    };
    /**
     * Same flow as the first button, scoring a tap on index 1.
     */
    View.OnClickListener oclBtn_1 = new View.OnClickListener() {
		public void onClick(View v) {
			if (status == 1){
				answer_id[question_index] = 1;
				if (correct_id[question_index] == 1){
					result[question_index] = 1;
					CountriesInfo_StandartToast.ShowShort(CountriesInfo_Activity_quiz.this, CountriesInfo_TXT.correct);
				}
				else {
					result[question_index] = -1;
					CountriesInfo_StandartToast.ShowShort(CountriesInfo_Activity_quiz.this, CountriesInfo_TXT.not_correct);
				}				
				if (question_index+1 == QUESTION_COUNT){
					status = 0;
					InitResultApp();
					InitQuiz();
				}
				else{
					question_index++;
					UpdateLayout();
				}
			}
		}
    };
    /**
     * Same flow as the first button, scoring a tap on index 2.
     */
    View.OnClickListener oclBtn_2 = new View.OnClickListener() {
		public void onClick(View v) {
			if (status == 1){
				answer_id[question_index] = 2;
				if (correct_id[question_index] == 2){
					result[question_index] = 1;
					CountriesInfo_StandartToast.ShowShort(CountriesInfo_Activity_quiz.this, CountriesInfo_TXT.correct);
				}
				else {
					result[question_index] = -1;
					CountriesInfo_StandartToast.ShowShort(CountriesInfo_Activity_quiz.this, CountriesInfo_TXT.not_correct);
				}				
				if (question_index+1 == QUESTION_COUNT){
					status = 0;
					InitResultApp();
					InitQuiz();
				}
				else{
					question_index++;
					UpdateLayout();
				}
			}
		}
    };
    /**
     * Same flow as the first button, scoring a tap on index 3.
     */
    View.OnClickListener oclBtn_3 = new View.OnClickListener() {
		public void onClick(View v) {
			if (status == 1){
				answer_id[question_index] = 3;
				if (correct_id[question_index] == 3){
					result[question_index] = 1;
					CountriesInfo_StandartToast.ShowShort(CountriesInfo_Activity_quiz.this, CountriesInfo_TXT.correct);
				}
				else {
					result[question_index] = -1;
					CountriesInfo_StandartToast.ShowShort(CountriesInfo_Activity_quiz.this, CountriesInfo_TXT.not_correct);
				}				
				if (question_index+1 == QUESTION_COUNT){
					status = 0;
					InitResultApp();
					InitQuiz();
				}
				else{
					question_index++;
					UpdateLayout();
				}
			}
		}
    };
    View.OnClickListener oclBtn_refresh = new View.OnClickListener() {
        public void onClick(View v) {           	
        	InitRefreshApp();
        }
    };        
    
    View.OnClickListener oclBtn_share = new View.OnClickListener() {
        public void onClick(View v) {           	
        	InitSendApp();
        }
    };      
    
    View.OnClickListener oclBtn_settings = new View.OnClickListener() {
        public void onClick(View v) {           	
        	InitSettingsApp();
        }
    };   
        
    View.OnClickListener oclBtn_about = new View.OnClickListener() {
        public void onClick(View v) {           	
        	InitHelpApp();
        }
    };  
    
    View.OnClickListener oclBtn_exit = new View.OnClickListener() {
        public void onClick(View v) {           	
        	InitExitApp();
        }
    };    
    
    //dialog
    private static final int IDD_DIALOG_SORT = 2;    
    /**
     * Builds the single-choice type dialog. It opens with the current sort_quiz checked and only
     * changes the quiz through OK.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
      Dialog dialog = null;
      AlertDialog.Builder builder;
      switch (id) {		      
        case IDD_DIALOG_SORT:
        	// showDialog reuses the dialog after OK, and Cancel removes it. This flag is set
        	// whenever the dialog is built.
        	sort_quiz_init = 1;
        	// The pending choice starts from the current type, so OK without a new selection
        	// rebuilds the same quiz type with new questions.
        	new_sort_quiz = sort_quiz;
        	builder = new AlertDialog.Builder(this);
    		builder.setTitle(CountriesInfo_TXT.name_module_quiz);    		    		
    		builder.setSingleChoiceItems(CountriesInfo_TXT.get_quiz_list(), sort_quiz,
    		      new DialogInterface.OnClickListener() {
    		        public void onClick(DialogInterface dialog, int item) {        		          
    		        	// The choice is only recorded here. It is applied and the quiz rebuilt
    		        	// when OK is pressed.
    		        	new_sort_quiz = item;
    		        }
    		      }
    		    );
    		    // OK applies the pending type and calls InitQuiz, which reallocates the arrays,
    		    // draws new questions and redraws the screen.
    		    builder.setPositiveButton(CountriesInfo_TXT.ok, new DialogInterface.OnClickListener() {
    		        public void onClick(DialogInterface dialog, int id) {        		          
    		        	sort_quiz = new_sort_quiz;
    		        	InitQuiz();
    		        }
    		      }
    		    );
    		    builder.setNegativeButton(CountriesInfo_TXT.cancel, new DialogInterface.OnClickListener() {
    		        public void onClick(DialogInterface dialog, int id) {
    		          dialog.cancel();
    		          // Removing the dialog makes the next showDialog call onCreateDialog again,
    		          // which resets new_sort_quiz to the current type.
    		          removeDialog(IDD_DIALOG_SORT);
    		        }
    		      }
    		    );        	
    		    // Back cannot dismiss the dialog, so it closes only through OK or Cancel.
    		    builder.setCancelable(false);
    		    dialog = builder.create();
            break;
      }
      return dialog;
    }  
    
    @Override
    protected void onSaveInstanceState(Bundle outState){
  	  super.onSaveInstanceState(outState);
  	 
      outState.putInt("status", status);
      // question_index is stored under the key "merge_count", and onRestoreInstanceState must read
      // that same key.
      outState.putInt("merge_count", question_index);
	  outState.putIntArray("result", result);	  
	  outState.putIntArray("correct_id", correct_id);	  
	  outState.putIntArray("answer_id", answer_id);	  
	  outState.putIntArray("_id", _id);	  
	  outState.putStringArray("_name", _name);	
	  outState.putInt("sort_quiz", sort_quiz);
	  outState.putInt("sort_quiz_init", sort_quiz_init);	  	  
	  // Answer rows and suffix rows are stored one key per question, so restoring depends on
	  // QUESTION_COUNT having the same value it had when saved.
	  for (int i = 0; i < QUESTION_COUNT; i++){
		  outState.putStringArray("variantes_"+i, variantes[i]);	  
	  }
	  for (int i = 0; i < QUESTION_COUNT; i++){
		  outState.putStringArray("post_variantes_"+i, post_variantes[i]);	  
	  }	 
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        
    	// onCreate has already rebuilt arrays for a new round by the time this runs, and these
    	// assignments overwrite them with the saved round.
    	status = savedInstanceState.getInt("status");
    	question_index = savedInstanceState.getInt("merge_count");
    	result = savedInstanceState.getIntArray("result");
    	correct_id = savedInstanceState.getIntArray("correct_id");
    	answer_id = savedInstanceState.getIntArray("answer_id");
    	_id = savedInstanceState.getIntArray("_id");
    	_name = savedInstanceState.getStringArray("_name");
    	sort_quiz = savedInstanceState.getInt("sort_quiz");
    	// sort_quiz_init was already read in onCreate, before onStart checked it.
    	sort_quiz_init = savedInstanceState.getInt("sort_quiz_init");
    	// The rows are copied into the variantes and post_variantes arrays that InitQuiz
    	// allocated, one saved row per question.
    	for (int i = 0; i < QUESTION_COUNT; i++){
  		  variantes[i] = savedInstanceState.getStringArray("variantes_"+i);
  	  	}
    	for (int i = 0; i < QUESTION_COUNT; i++){
    		post_variantes[i] = savedInstanceState.getStringArray("post_variantes_"+i);
    	  }
    	
    	// The redraw uses the restored question_index and arrays, so the user sees the same
    	// question and markers as before recreation.
    	UpdateLayout();
    }
}
