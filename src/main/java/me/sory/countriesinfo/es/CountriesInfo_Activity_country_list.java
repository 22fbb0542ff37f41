/*
 * Shows the country list screen: it opens the app database, reads the saved sort order and fills
 * the central layout with a country view built from a query in that order, with the country count
 * in the header. A top row of image buttons opens the search, settings and about screens, shares a
 * text, opens a sort dialog, or finishes the activity. sort_order is the order in force and
 * new_sort_order the choice still pending in the dialog. Only the dialog's OK button moves the
 * pending value into sort_order, saves it in the preferences table and rebuilds the list through
 * UpdateLayout. Every start reapplies the saved background and updates the help flag that picks
 * the about icon, and onDestroy closes the database helper.
 */
package me.sory.countriesinfo.es;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_CountryLayout;
import me.sory.countriesinfo.es.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_country_list extends Activity {
	
	/**
	 * Opened in onCreate and closed and cleared in onDestroy; every query, preferences access and
	 * country layout in this activity uses its writable database.
	 */
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public LinearLayout ll_fon; 
	public TextView tv_main_country_count_center; // количество стран
	public CountriesInfo_DBTA_main dbta_main;
	/**
	 * Replaced on each rebuild of the list; holds the view most recently added to m_list_layout.
	 */
	public CountriesInfo_gui_CountryLayout layout;
	/**
	 * Emptied and refilled with a single country layout by each UpdateLayoutSort method.
	 */
	public LinearLayout m_list_layout;
	
	private ImageButton btn_general, btn_search, btn_sort, btn_share, btn_settings, btn_about, btn_exit;
	/**
	 * The same object is passed to every country layout; onStart stores the background choice in
	 * it when the preferences table has one.
	 */
	public CountriesInfo_MainSettings app_settings; //объект настроек
	
	/**
	 * One id shared by showDialog, onCreateDialog and removeDialog; all three must use the same
	 * value to reach the same dialog.
	 */
	private static final int						IDD_DIALOG_SORT					= 2; //кнопка меню сортировки
	/**
	 * Index of the order in force, 0 to 15 as mapped in UpdateLayout; it stays 0, alphabet
	 * ascending, when no order has been saved.
	 */
	private int sort_order = 0;
	/**
	 * Item picked in the sort dialog but not yet applied; it equals sort_order again after Cancel.
	 */
	private int new_sort_order = 0;
    ProgressDialog m_PD_wait = null;
	

	/**
	 * Builds the screen in a fixed order: views and database first, then the saved sort order,
	 * then font and list, because UpdateLayout reads sort_order, dbta_main and m_list_layout and
	 * fails if any is still unset.
	 */
	@Override 
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		CountriesInfo_Log.d(getClass().getName(), "onCreate()");

		// Must run before the findViewById calls below, which find nothing until the layout is
		// set.
		setContentView(R.layout.main_page_list);
		
		// для смены фона
		ll_fon = (LinearLayout)findViewById(R.id.main_page_list_0_fon);
	    
	    dbOpenHelper 		= new CountriesInfo_DBOpenHelper(getApplicationContext());
		// dbta_main keeps this writable database for every later country query.
		dbta_main		= new CountriesInfo_DBTA_main(getApplicationContext(), dbOpenHelper.getWritableDatabase()); 
	    
	    tv_main_country_count_center = (TextView)findViewById(R.id.main_page_list_0_tv_top); 
	    
	    // главное меню ---------------------
		btn_general  	= (ImageButton)findViewById(R.id.main_page_list_0_btn_general); 
		btn_search  	= (ImageButton)findViewById(R.id.main_page_list_0_search);
		btn_sort  		= (ImageButton)findViewById(R.id.main_page_list_0_btn_sort); 
		btn_share	 	= (ImageButton)findViewById(R.id.main_page_list_0_btn_share); 
		btn_settings 	= (ImageButton)findViewById(R.id.main_page_list_0_btn_settings); 
		btn_about 		= (ImageButton)findViewById(R.id.main_page_list_0_btn_about); 
		btn_exit    	= (ImageButton)findViewById(R.id.main_page_list_0_btn_exit);
		
		// The general button shares the exit listener, so both finish the activity.
		btn_general.setOnClickListener( oclBtn_exit); // выход в Main Menu
		btn_search.setOnClickListener( oclBtn_search);
		btn_sort.setOnClickListener( oclBtn_sort);
		btn_share.setOnClickListener( oclBtn_share);
		btn_settings.setOnClickListener( oclBtn_settings);
		btn_about.setOnClickListener( oclBtn_about);
		btn_exit.setOnClickListener( oclBtn_exit);
	    
	    m_list_layout = (LinearLayout)findViewById(R.id.main_page_list_0_layout_center_vertical); // лагаут в центре
	    
	    app_settings = new CountriesInfo_MainSettings(); // объект хранения текущий настроек приложения
	    CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
	    // A null row means no order was ever saved, and sort_order keeps its default 0.
	    CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectSortCountry();
	    if (cell_app_preferences!=null) {
	    	sort_order = cell_app_preferences.get_value_int();
	    }
	    // выбор в диалоге сортировки начинается с текущего порядка
	    new_sort_order = sort_order;
	    
        // Sets the normal font before UpdateLayout, so the alphabet descending order can still
        // replace it with FONTI afterwards.
        CorrectFontSize();
        UpdateLayout();
        
    }
	
	
	
	/**
	 * Loads the FONT asset as a Typeface on each call and applies it to the header text view only.
	 */
	public void CorrectFontSize(){
	
	    Typeface typeface = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
	    // нужно задавать шрифт специально после разметки
	    tv_main_country_count_center.setTypeface(typeface);
     }
	
	
	/**
	 * Dispatches on sort_order: for 2 to 15, even values sort descending and odd ones ascending,
	 * while 0 is alphabet ascending and 1 alphabet descending. Example: 7 selects average life
	 * ascending. The sort dialog stores its item index here, so the item list from
	 * CountriesInfo_TXT.get_type_sort_country_list must keep this same order.
	 */
	public void UpdateLayout(){
		if (sort_order == 0 ) {
    		UpdateLayoutSortAlphabetAscending();
    	}else if (sort_order == 1 ) {
    		UpdateLayoutSortAlphabetDescending();
    	}else if (sort_order == 2 ) {
    		UpdateLayoutSortAreaDescending();
    	}else if (sort_order == 3 ) {
    		UpdateLayoutSortAreaAscending();
    	}else if (sort_order == 4 ) {
    		UpdateLayoutSortPopulationDescending();
    	}else if (sort_order == 5 ) {
    		UpdateLayoutSortPopulationAscending();
    	}else if (sort_order == 6 ) {
    		UpdateLayoutSortAverageLifeDescending();
    	}else if (sort_order == 7 ) {
    		UpdateLayoutSortAverageLifeAscending();
    	}else if (sort_order == 8 ) {
    		UpdateLayoutSortDensityDescending();
    	}else if (sort_order == 9 ) {
    		UpdateLayoutSortDensityAscending();
    	}else if (sort_order == 10 ) {
    		UpdateLayoutSortVvpFondDescending();
    	}else if (sort_order == 11 ) {
    		UpdateLayoutSortVvpFondAscending();
    	}else if (sort_order == 12 ) {
    		UpdateLayoutSortVvpBankDescending();
    	}else if (sort_order == 13 ) {
    		UpdateLayoutSortVvpBankAscending();
    	}else if (sort_order == 14 ) {
    		UpdateLayoutSortVvpCiaDescending();
    	}else if (sort_order == 15 ) {
    		UpdateLayoutSortVvpCiaAscending();
    	}else {
    		UpdateLayoutSortAlphabetAscending();
    	}
	}
	
	/**
	 * Same steps as the other UpdateLayoutSort methods, plus switching the header to the FONTI
	 * typeface; no other method sets a typeface, so the header keeps FONTI after later reorders
	 * until the activity is created again.
	 */
	public void UpdateLayoutSortAlphabetDescending(){
		// The direction goes to the query method as a string with a leading space, " asc" or "
		// desc".
		CountriesInfo_cell_main cell[] 		= dbta_main.select_alfabet(" desc"); // список стран
		// Clearing first keeps exactly one country layout in the container after each rebuild.
		m_list_layout.removeAllViews();
		// The new layout gets the sorted cells, the database, the shared settings object and
		// sort_order.
		layout = new CountriesInfo_gui_CountryLayout(getApplicationContext(), cell, this.dbOpenHelper.getWritableDatabase(), app_settings, sort_order);
		m_list_layout.addView(layout);
		// The header shows the list title with the row count in gray: 195 rows give the title
		// followed by (195), and an empty array gives (0). The query must return an array, since
		// its length is read.
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List+" <font color=gray>("+cell.length+")</font>"));
		
		Typeface font = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONTI);
		tv_main_country_count_center.setTypeface(font);
    }
    
    /**
     * Default order, used for sort_order 0 and for any unmapped value.
     */
    public void UpdateLayoutSortAlphabetAscending(){
		CountriesInfo_cell_main cell[] 		= dbta_main.select_alfabet(" asc"); // список стран
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_CountryLayout(getApplicationContext(), cell, this.dbOpenHelper.getWritableDatabase(), app_settings, sort_order);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List+" <font color=gray>("+cell.length+")</font>"));
    }
    
    /**
     * Sort order 2; this and the later methods differ from the alphabet ones only in the query
     * method and direction.
     */
    public void UpdateLayoutSortAreaDescending(){
		CountriesInfo_cell_main cell[] 		= dbta_main.select_area(" desc"); // список стран
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_CountryLayout(getApplicationContext(), cell, this.dbOpenHelper.getWritableDatabase(), app_settings, sort_order);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List+" <font color=gray>("+cell.length+")</font>"));
    }
    
    public void UpdateLayoutSortAreaAscending(){
		CountriesInfo_cell_main cell[] 		= dbta_main.select_area(" asc"); // список стран
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_CountryLayout(getApplicationContext(), cell, this.dbOpenHelper.getWritableDatabase(), app_settings, sort_order);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List+" <font color=gray>("+cell.length+")</font>"));
    }
    
    /**
     * Sort order 4; population ascending is 5.
     */
    public void UpdateLayoutSortPopulationDescending(){
		CountriesInfo_cell_main cell[] 		= dbta_main.select_population(" desc"); // список стран
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_CountryLayout(getApplicationContext(), cell, this.dbOpenHelper.getWritableDatabase(), app_settings, sort_order);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List+" <font color=gray>("+cell.length+")</font>"));
    }
    
    public void UpdateLayoutSortPopulationAscending(){
		CountriesInfo_cell_main cell[] 		= dbta_main.select_population(" asc"); // список стран
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_CountryLayout(getApplicationContext(), cell, this.dbOpenHelper.getWritableDatabase(), app_settings, sort_order);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List+" <font color=gray>("+cell.length+")</font>"));
    }
    
    /**
     * Sort order 6; average life ascending is 7.
     */
    public void UpdateLayoutSortAverageLifeDescending(){
		CountriesInfo_cell_main cell[] 		= dbta_main.select_average_life(" desc"); // список стран
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_CountryLayout(getApplicationContext(), cell, this.dbOpenHelper.getWritableDatabase(), app_settings, sort_order);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List+" <font color=gray>("+cell.length+")</font>"));
    }
    
    public void UpdateLayoutSortAverageLifeAscending(){
		CountriesInfo_cell_main cell[] 		= dbta_main.select_average_life(" asc"); // список стран
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_CountryLayout(getApplicationContext(), cell, this.dbOpenHelper.getWritableDatabase(), app_settings, sort_order);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List+" <font color=gray>("+cell.length+")</font>"));
    }
    
    /**
     * Sort order 8; density ascending is 9.
     */
    public void UpdateLayoutSortDensityDescending(){
		CountriesInfo_cell_main cell[] 		= dbta_main.select_density(" desc"); // список стран
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_CountryLayout(getApplicationContext(), cell, this.dbOpenHelper.getWritableDatabase(), app_settings, sort_order);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List+" <font color=gray>("+cell.length+")</font>"));
    }
    
    public void UpdateLayoutSortDensityAscending(){
		CountriesInfo_cell_main cell[] 		= dbta_main.select_density(" asc"); // список стран
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_CountryLayout(getApplicationContext(), cell, this.dbOpenHelper.getWritableDatabase(), app_settings, sort_order);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List+" <font color=gray>("+cell.length+")</font>"));
    }
    
    /**
     * Sort order 10; select_vvp_fond ascending is 11.
     */
    public void UpdateLayoutSortVvpFondDescending(){
		CountriesInfo_cell_main cell[] 		= dbta_main.select_vvp_fond(" desc"); // список стран
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_CountryLayout(getApplicationContext(), cell, this.dbOpenHelper.getWritableDatabase(), app_settings, sort_order);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List+" <font color=gray>("+cell.length+")</font>"));
    }
    
    public void UpdateLayoutSortVvpFondAscending(){
		CountriesInfo_cell_main cell[] 		= dbta_main.select_vvp_fond(" asc"); // список стран
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_CountryLayout(getApplicationContext(), cell, this.dbOpenHelper.getWritableDatabase(), app_settings, sort_order);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List+" <font color=gray>("+cell.length+")</font>"));
    }
    
    /**
     * Sort order 12; select_vvp_bank ascending is 13.
     */
    public void UpdateLayoutSortVvpBankDescending(){
		CountriesInfo_cell_main cell[] 		= dbta_main.select_vvp_bank(" desc"); // список стран
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_CountryLayout(getApplicationContext(), cell, this.dbOpenHelper.getWritableDatabase(), app_settings, sort_order);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List+" <font color=gray>("+cell.length+")</font>"));
    }
    
    public void UpdateLayoutSortVvpBankAscending(){
		CountriesInfo_cell_main cell[] 		= dbta_main.select_vvp_bank(" asc"); // список стран
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_CountryLayout(getApplicationContext(), cell, this.dbOpenHelper.getWritableDatabase(), app_settings, sort_order);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List+" <font color=gray>("+cell.length+")</font>"));
    }
    
    /**
     * Sort order 14; select_vvp_cia ascending is 15, the highest value UpdateLayout maps.
     */
    public void UpdateLayoutSortVvpCiaDescending(){
		CountriesInfo_cell_main cell[] 		= dbta_main.select_vvp_cia(" desc"); // список стран
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_CountryLayout(getApplicationContext(), cell, this.dbOpenHelper.getWritableDatabase(), app_settings, sort_order);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List+" <font color=gray>("+cell.length+")</font>"));
    }
    
    public void UpdateLayoutSortVvpCiaAscending(){
		CountriesInfo_cell_main cell[] 		= dbta_main.select_vvp_cia(" asc"); // список стран
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_CountryLayout(getApplicationContext(), cell, this.dbOpenHelper.getWritableDatabase(), app_settings, sort_order);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Country_List+" <font color=gray>("+cell.length+")</font>"));
    }
	
	// при отображении
    @Override 
	public void onStart() { 
		super.onStart(); 
		CountriesInfo_Log.d(getClass().getName(), "onStart()");
		
		// Runs on every start, not just the first, so a background saved while this activity was
		// stopped is shown when it comes back.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
		if(cell_app_preferences!=null){
	    	// Values 1 and 2 each pick a drawable; any other stored value leaves the current
	    	// background as it is.
	    	app_settings.setFon(cell_app_preferences.get_value_int());
	    	if ( app_settings.getFon()==1 ) ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		    if ( app_settings.getFon()==2 ) ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
	    }else{
	    	// No row yet: stores 1 as the default and shows the matching drawable; app_settings is
	    	// only updated in the branch above.
	    	dbta_app_preferences.insertDefaultFon(1);
	    	ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
	    }
		
		// The help flag picks the about icon: 0 shows the new-style icon, any other value calls
		// insertStarHelpMinus with STARS and shows the plain icon, and a missing row is created as
		// 0.
		cell_app_preferences = dbta_app_preferences.selectStarHelp();
		if (cell_app_preferences!=null){
	    	if ( cell_app_preferences.get_value_int() == 0 ) btn_about.setImageResource(R.drawable.ic_menu_about_new);
	    	else {
	    		//обновляем флажок
	    		dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);
	    		btn_about.setImageResource(R.drawable.ic_menu_about);
	    	}
	    }else{
        	// Creating the row with 0 sends later starts into the 0 branch.
        	dbta_app_preferences.insertStarHelp(0);
        	btn_about.setImageResource(R.drawable.ic_menu_about_new);
		}
    }
    
    @Override 
	public void onResume() { 
		super.onResume(); 
		CountriesInfo_Log.d(getClass().getName(), "onResume()");
	}

	@Override 
	public void onPause() { 
		super.onPause(); 
		CountriesInfo_Log.d(getClass().getName(), "onPause()");
	} 

	@Override 
	public void onStop() { 
		super.onStop(); 
		CountriesInfo_Log.d(getClass().getName(), "onStop()");
	}

	@Override 
	public void onRestart() { 
		super.onRestart(); 
		CountriesInfo_Log.d(getClass().getName(), "onRestart()");
	}

    @Override 
	public void onDestroy() { 
		super.onDestroy(); 
		CountriesInfo_Log.d(getClass().getName(), "onDestroy()");
		
		// Closing the helper closes its database, which dbta_main, the country layout and the sort
		// dialog's OK handler all use, so none of them may run after this point.
		dbOpenHelper.close();
		dbOpenHelper = null;
		// Only a request to the runtime; a collection is not guaranteed to happen.
		System.gc();
	}
	
	//Меню ---------------------------------------
	
	View.OnClickListener 		oclBtn_search 		= new View.OnClickListener() {
 		public void onClick(View v) {
 			InitSearchApp();
   		}
 	};
 	
 	/**
 	 * Listener fields like this are set when the activity object is constructed, before onCreate
 	 * attaches them to the buttons.
 	 */
 	View.OnClickListener 		oclBtn_sort 		= new View.OnClickListener() {
 		public void onClick(View v) {
 			InitSortApp();
   		}
 	};
 	
 	View.OnClickListener 		oclBtn_share 		= new View.OnClickListener() {
 		public void onClick(View v) {
 			InitSendApp();
   		}
 	};
 	
 	View.OnClickListener 		oclBtn_settings 		= new View.OnClickListener() {
 		public void onClick(View v) {
 			InitSettingsApp();
   		}
 	};
 	
 	View.OnClickListener 		oclBtn_about 		= new View.OnClickListener() {
 		public void onClick(View v) {
 			InitAboutApp();
   		}
 	};
	
  	View.OnClickListener 		oclBtn_exit 		= new View.OnClickListener() {
 		public void onClick(View v) {
 			InitExitApp();
  		}
 	};
	
 	public void InitSearchApp(){
 		// COUNTRY selects which bundle list the search screen receives under
 		// "protocol_list_id".
 		CountriesInfo_Find_BundleList objBundle	= new CountriesInfo_Find_BundleList(CountriesInfo_Find_BundleList.COUNTRY);
		// The extra carries the bundle list under the key "protocol_list_id".
		Intent intent = new Intent();
        intent.setClass(this, CountriesInfo_Activity_find.class);
		intent.putExtra("protocol_list_id",objBundle.bundle_list());
    	startActivity(intent);
 	}
 	
 	public void InitSettingsApp(){
 		Intent intent = new Intent();
    	intent.setClass(this, CountriesInfo_Activity_preference.class);
    	startActivity(intent);
 	}
 	
 	/**
 	 * Shares a plain-text intent with subject and body from CountriesInfo_TXT; the chooser asks
 	 * for the target app each time.
 	 */
 	public void InitSendApp(){
 	 	Intent sharingIntent = new Intent(Intent.ACTION_SEND);// creating instance.

        sharingIntent.setType("text/plain");// setting type to text/plain

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);//adding subject for SendActivity

        sharingIntent.putExtra(Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);//adding text for SendActivity

        startActivity(Intent.createChooser(sharingIntent,CountriesInfo_TXT.send_name));//Adding chooser.
 	}
 	
 	public void InitAboutApp(){
 		Intent intent = new Intent();
    	intent.setClass(this, CountriesInfo_Activity_about.class);
    	startActivity(intent);
 	}
 	
 	/**
 	 * showDialog calls onCreateDialog only when no managed instance exists; otherwise it shows the
 	 * existing one again.
 	 */
 	public void InitSortApp(){
		showDialog(IDD_DIALOG_SORT); // показываем диалог сортировки в списке стран
 	}
 	
 	/**
 	 * Reached from both the general and the exit buttons.
 	 */
 	public void InitExitApp(){
 		finish();
 	}
 	
 	/**
 	 * Builds managed dialogs by id; the sort dialog is the only one defined here.
 	 */
 	@Override 
	protected Dialog onCreateDialog(int id_dialog) { 
 		AlertDialog.Builder builder;
 		AlertDialog alertDialog;
 		switch (id_dialog) {
 		case IDD_DIALOG_SORT:
 			builder = new AlertDialog.Builder(this);
			builder.setTitle(CountriesInfo_TXT.order_by);
			// The radio list is checked at the value sort_order has when the dialog is built;
			// later changes to sort_order don't move the check in a reused dialog.
			builder.setSingleChoiceItems(CountriesInfo_TXT.get_type_sort_country_list(), sort_order, 
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// Only records the pick; nothing is saved or redrawn until the positive
						// button is pressed, so cancelling leaves sort_order untouched and resets
						// new_sort_order to it.
						new_sort_order = item;
					}
				});
			builder.setPositiveButton(CountriesInfo_TXT.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// showDialog reuses the dialog after OK, whose checked item is then sort_order;
					// Cancel removes it. new_sort_order is only applied here, and an
					// unchanged choice skips both the database write and the rebuild of the list.
					if (new_sort_order != sort_order){ 
						sort_order = new_sort_order;
						//запомним условие сортировки
					    CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
					    // Saves the new order, so onCreate restores it the next time the activity
					    // is created.
					    dbta_app_preferences.insertSortCountry(sort_order);
					    
					    // Queries again and replaces the list with the new order.
					    UpdateLayout();
					}
				}
			});
			// Because the builder is made non-cancelable below, the back key cannot close this
			// dialog, so this button and OK are the only ways out.
			builder.setNegativeButton(CountriesInfo_TXT.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					new_sort_order = sort_order;
					// Discards the managed dialog so the next showDialog calls onCreateDialog
					// again with sort_order checked, not the abandoned pick.
					removeDialog(IDD_DIALOG_SORT);
				}
			});
		// --Cancelable --
		builder.setCancelable(false);

		// --Создаем диалог --
		alertDialog = builder.create();
		break;

		// Any id other than IDD_DIALOG_SORT yields null.
		default:
			alertDialog = null;
			break;
		}
		return alertDialog;
	}
 	
}
