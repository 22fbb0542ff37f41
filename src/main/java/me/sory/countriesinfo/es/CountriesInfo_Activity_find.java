/*
 * A search screen: the user types a term, ticks which of eight categories to search, and then
 * either opens a results list or opens a map at the first country whose name matches. The checkbox
 * state arrives as an int array under PROTOCOL_LIST_ID in the starting intent, and leaves again
 * through CountriesInfo_Find_BundleList under the same key. onCreate finds and wires the views,
 * opens table adapters on one shared database helper, sets the font and labels, then applies the
 * incoming array. onStart reads the background and help-icon preferences each time the screen
 * becomes visible, and onDestroy closes the helper.
 */
package me.sory.countriesinfo.es;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_board;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_currency;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_language;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_ocean;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_organization;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_region;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_sea;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_board;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_currency;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_language;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_ocean;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_organization;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_region;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_sea;
import me.sory.countriesinfo.es.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_StandartToast;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_find extends Activity {
	
	/**
	 * The same key is used to read the checkbox array from the incoming intent and to write the
	 * new selection for CountriesInfo_Activity_find_list.
	 */
	public static final String PROTOCOL_LIST_ID = "protocol_list_id";
	
	/**
	 * One int per checkbox, by index: 0 country, 1 region, 2 ocean, 3 sea, 4 language, 5 currency,
	 * 6 organization, 7 board; a value of 1 means checked. onCreate reads it straight from the
	 * intent extras, so the starting intent must carry an array of at least eight entries, or
	 * UpdateCheckFromBundle fails on an index.
	 */
	public int[] bundle_list_id;
	
	public LinearLayout ll_fon;
	private TextView tv_app_name;
	public EditText m_autocomplete_tv;
	public Button m_go;
	public Button m_map;
	public CheckBox chkb_country;
	public CheckBox chkb_region;
	public CheckBox chkb_ocean;
	public CheckBox chkb_sea;
	public CheckBox chkb_language;
	public CheckBox chkb_currency;
	public CheckBox chkb_organization;
	public CheckBox chkb_board;
	private ImageButton  btn_general;
	private ImageButton  btn_share;
	private ImageButton  btn_settings;
	private ImageButton  btn_about;
	private ImageButton  btn_exit;
	
	public CountriesInfo_MainSettings app_settings;
	
	//DB
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	/**
	 * Each adapter wraps the writable database of dbOpenHelper; in this class only dbta_main is
	 * queried, by the map button.
	 */
	public CountriesInfo_DBTA_main dbta_main;
	public CountriesInfo_DBTA_region dbta_region;
	public CountriesInfo_DBTA_ocean dbta_ocean;
	public CountriesInfo_DBTA_sea dbta_sea;
	public CountriesInfo_DBTA_language dbta_language;
	public CountriesInfo_DBTA_currency dbta_currency;
	public CountriesInfo_DBTA_organization dbta_organization;
	public CountriesInfo_DBTA_board dbta_board;
	
	public CountriesInfo_cell_main[] cell_main;
	public CountriesInfo_cell_region[] cell_region;
	public CountriesInfo_cell_ocean[] cell_ocean;
	public CountriesInfo_cell_sea[] cell_sea;
	public CountriesInfo_cell_language[] cell_language;
	public CountriesInfo_cell_currency[] cell_currency;
	public CountriesInfo_cell_organization[] cell_organization;
	public CountriesInfo_cell_board[] cell_board;
	
	
	
	View.OnClickListener oclBtn_go = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// The length check runs on trimmed text, so input of only spaces, such as "   ",
			// counts as empty and shows the toast instead of starting a search.
			if(m_autocomplete_tv.getText().toString().trim().length()>0){
				// The eight flags are passed in the same order as the indexes that
				// UpdateCheckFromBundle reads, so the list screen gets back the same layout of
				// selections.
				CountriesInfo_Find_BundleList bundle_list = new CountriesInfo_Find_BundleList(chkb_country.isChecked(), 
					chkb_region.isChecked(), chkb_ocean.isChecked(), 
			chkb_sea.isChecked(), chkb_language.isChecked(), chkb_currency.isChecked(), 
			chkb_organization.isChecked(), chkb_board.isChecked());
			
			//start new activity
			Intent intent = new Intent();
			intent.setClass(CountriesInfo_Activity_find.this, CountriesInfo_Activity_find_list.class);
			intent.putExtra(PROTOCOL_LIST_ID, bundle_list.bundle_list());
			// The key "sting" is used as it stands, and the text is sent untrimmed, unlike the
			// text that was checked above.
			intent.putExtra("sting", m_autocomplete_tv.getText().toString());
			startActivity(intent);
			}else {
				CountriesInfo_StandartToast.ShowShort(CountriesInfo_Activity_find.this, 
						CountriesInfo_TXT.find_is_empty);
			}
		}
	};
	
	View.OnClickListener oclBtn_map = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			//request to select like name
			//find countries from DB - m_autocomplete_tv
			CountriesInfo_cell_main[] cell_main = dbta_main.selectLikeName(m_autocomplete_tv.getText().toString().trim().toUpperCase());
			// If the query returns no rows, the map opens with id 1. If it returns several, the id
			// of the first row is used. The text is trimmed and uppercased first, so " abc " is
			// queried as "ABC". Unlike the find button, this button has no empty check.
			int sel_id = 1;
			if(cell_main.length>0){
				sel_id = cell_main[0].get_id();
			}
			//start new activity
			Intent intent = new Intent();
			intent.setClass(CountriesInfo_Activity_find.this, CountriesInfo_Activity_map.class);
			intent.putExtra(CountriesInfo_Activity_map.PROTOCOL_ID, sel_id);
			CountriesInfo_Activity_find.this.startActivity(intent);
		}
	};
	
	View.OnClickListener oclBtn_share = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			InitSendApp();
		}
	};
	
	View.OnClickListener oclBtn_settings = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			InitSettingsApp();
		}
	};
	
	View.OnClickListener oclBtn_about = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			InitHelpApp();
		}
	};
	
	View.OnClickListener oclBtn_exit = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			InitExitApp();
		}
	};

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CountriesInfo_Log.d(getClass().getName(), "onCreate()");
        
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.main_find);
    
        //get layout
        ll_fon = (LinearLayout) this.findViewById(R.id.main_find_0_fon);
        
        //get bundle 
        bundle_list_id = this.getIntent().getExtras().getIntArray(PROTOCOL_LIST_ID);
    
        // The helper is created before the adapters, because each adapter constructor below asks
        // it for the writable database.
        dbOpenHelper = new CountriesInfo_DBOpenHelper(this);
        app_settings = new CountriesInfo_MainSettings();

        m_go = (Button) this.findViewById(R.id.main_find_0_find_button); 
        m_go.setOnClickListener(oclBtn_go);
        m_map = (Button) this.findViewById(R.id.main_find_0_map_button); 
        m_map.setOnClickListener(oclBtn_map);
        
        m_autocomplete_tv = (EditText) this.findViewById(R.id.main_find_0_auto_complete_textview);
         
        tv_app_name = (TextView) this.findViewById(R.id.main_find_0_top);
        chkb_country = (CheckBox) this.findViewById(R.id.main_find_0_chkb_country);
        chkb_region = (CheckBox) this.findViewById(R.id.main_find_0_chkb_region);
        chkb_ocean = (CheckBox) this.findViewById(R.id.main_find_0_chkb_ocean);
        chkb_sea = (CheckBox) this.findViewById(R.id.main_find_0_chkb_sea);
        chkb_language = (CheckBox) this.findViewById(R.id.main_find_0_chkb_language);
        chkb_currency = (CheckBox) this.findViewById(R.id.main_find_0_chkb_currency);
        chkb_organization = (CheckBox) this.findViewById(R.id.main_find_0_chkb_organization);
        chkb_board = (CheckBox) this.findViewById(R.id.main_find_0_chkb_board);
        
        //ImageButtons
        btn_general = (ImageButton) this.findViewById(R.id.main_find_0_btn_general); 
        btn_share = (ImageButton) this.findViewById(R.id.main_find_0_btn_share);
        btn_settings = (ImageButton) this.findViewById(R.id.main_find_0_btn_settings);
        btn_about = (ImageButton) this.findViewById(R.id.main_find_0_btn_about);
        btn_exit = (ImageButton) this.findViewById(R.id.main_find_0_btn_exit);
        
        // The general button gets the exit listener too, so both buttons finish this screen.
        btn_general.setOnClickListener(oclBtn_exit);
        btn_share.setOnClickListener(oclBtn_share);
        btn_settings.setOnClickListener(oclBtn_settings);
        btn_about.setOnClickListener(oclBtn_about);
        btn_exit.setOnClickListener(oclBtn_exit);
       
        //db - open
        dbta_main = new CountriesInfo_DBTA_main(this.getApplicationContext(), dbOpenHelper.getWritableDatabase());
	        // Every adapter receives the database from the same helper; closing that helper in
	        // onDestroy ends access for all of them.
	        dbta_region = new CountriesInfo_DBTA_region(this.getApplicationContext(), dbOpenHelper.getWritableDatabase());
	        dbta_ocean = new CountriesInfo_DBTA_ocean(this.getApplicationContext(), dbOpenHelper.getWritableDatabase());
	        dbta_sea = new CountriesInfo_DBTA_sea(this.getApplicationContext(), dbOpenHelper.getWritableDatabase());
	        dbta_language = new CountriesInfo_DBTA_language(this.getApplicationContext(), dbOpenHelper.getWritableDatabase());
	        dbta_currency = new CountriesInfo_DBTA_currency(this.getApplicationContext(), dbOpenHelper.getWritableDatabase());
	        dbta_organization = new CountriesInfo_DBTA_organization(this.getApplicationContext(), dbOpenHelper.getWritableDatabase());
	        dbta_board = new CountriesInfo_DBTA_board(this.getApplicationContext(), dbOpenHelper.getWritableDatabase());
	    
	    // These three calls dereference the view fields, so they must stay after all findViewById
	    // calls. UpdateCheckFromBundle comes last so that the stored selection is what the user
	    // sees.
	    CorrectFontSize();
	    
	    UpdateLayout();
	    
	    //set bundle to checkbox
	    UpdateCheckFromBundle();
    }
    
    public void CorrectFontSize(){
    	// The typeface is loaded from assets on each call and applied to both buttons, the title,
    	// the edit field and all eight checkboxes.
    	Typeface tf = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
    	m_go.setTypeface(tf);
    	m_map.setTypeface(tf);
        tv_app_name.setTypeface(tf);
    	m_autocomplete_tv.setTypeface(tf);
    	chkb_country.setTypeface(tf);
    	chkb_region.setTypeface(tf);
    	chkb_ocean.setTypeface(tf);
    	chkb_sea.setTypeface(tf);
    	chkb_language.setTypeface(tf);
    	chkb_currency.setTypeface(tf);
    	chkb_organization.setTypeface(tf);
    	chkb_board.setTypeface(tf);
    }
    
    /**
     * Each checkbox is set both ways, so any value other than 1 (for example 0 or 2) leaves it
     * unchecked, even if the layout or a restored state had it checked.
     */
    public void UpdateCheckFromBundle(){
    	if(bundle_list_id[0]==1) chkb_country.setChecked(true);
    	else chkb_country.setChecked(false);
    	
    	if(bundle_list_id[1]==1) chkb_region.setChecked(true);
    	else chkb_region.setChecked(false);
    	
    	if(bundle_list_id[2]==1) chkb_ocean.setChecked(true);
    	else chkb_ocean.setChecked(false);
    	
    	if(bundle_list_id[3]==1) chkb_sea.setChecked(true);
    	else chkb_sea.setChecked(false);
    	
    	if(bundle_list_id[4]==1) chkb_language.setChecked(true);
    	else chkb_language.setChecked(false);
    	
    	if(bundle_list_id[5]==1) chkb_currency.setChecked(true);
    	else chkb_currency.setChecked(false);
    	
    	if(bundle_list_id[6]==1) chkb_organization.setChecked(true);
    	else chkb_organization.setChecked(false);
    	
    	if(bundle_list_id[7]==1) chkb_board.setChecked(true);
    	else chkb_board.setChecked(false);
    }
    
    public void UpdateLayout(){
    	// Labels come from the static strings in CountriesInfo_TXT, so they override any text set
    	// in the layout.
    	m_go.setText(CountriesInfo_TXT.name_module_find);
    	m_map.setText(CountriesInfo_TXT.name_module_find_map);
    	chkb_country.setText(CountriesInfo_TXT.name_module_country);
    	chkb_region.setText(CountriesInfo_TXT.name_module_region);
    	chkb_ocean.setText(CountriesInfo_TXT.name_module_ocean);
    	chkb_sea.setText(CountriesInfo_TXT.name_module_sea);
    	chkb_language.setText(CountriesInfo_TXT.name_module_language);
    	chkb_currency.setText(CountriesInfo_TXT.name_module_currency);
    	chkb_organization.setText(CountriesInfo_TXT.name_module_organization);
    	chkb_board.setText(CountriesInfo_TXT.name_module_board);
    }
	
	@Override
	public void onStart() {
		super.onStart();
		CountriesInfo_Log.d(getClass().getName(), "onStart()");
		// The title is set here rather than in onCreate, so it is applied again every time the
		// activity returns to the foreground.
		tv_app_name.setText(CountriesInfo_TXT.find_info );
		
		//DB TABLE_APP_PREFERENCES
		CountriesInfo_cell_app_preferences cell_app_preferences;
		// A new preferences adapter is built on every start, on the helper's writable database.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(this.dbOpenHelper.getWritableDatabase());
			//fon
			cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
			if(cell_app_preferences != null){
				//fon world
				app_settings.setFon(cell_app_preferences.get_value_int());
				// A stored value of 1 selects the repeating background and 2 selects the world
				// grid. Any other value leaves the layout's own background in place.
				if(app_settings.getFon()==1){
					ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
				}
				if(app_settings.getFon()==2){
					ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
				}
			}else {
				//set default
				dbta_app_preferences.insertDefaultFon(1);
				ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
			}
			//star_help
			cell_app_preferences = dbta_app_preferences.selectStarHelp();
			if(cell_app_preferences != null){
				// A stored value of 0 shows the "new" about icon; any other value is passed to
				// insertStarHelpMinus(STARS) on every start and the plain icon is shown.
				if(cell_app_preferences.get_value_int()==0){
					btn_about.setImageResource(R.drawable.ic_menu_about_new);
				}else {
					dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);
					btn_about.setImageResource(R.drawable.ic_menu_about);
				}
			}else {
				// When there is no row, 0 is stored, so the next start reads 0 and again shows the
				// "new" about icon.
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
	public void onDestroy() {
		super.onDestroy();
		CountriesInfo_Log.d(getClass().getName(), "onDestroy()");
		// The helper is closed and set to null here. Any listener that still reaches the database
		// after this point would fail.
		dbOpenHelper.close();
		dbOpenHelper=null;
		System.gc();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		CountriesInfo_Log.d(getClass().getName(), "onRestart()");
	}
	
	//menu
	public void InitSettingsApp(){
		Intent intent = new Intent();
		intent.setClass(CountriesInfo_Activity_find.this, CountriesInfo_Activity_preference.class);
		this.startActivity(intent);
	}
	
	public void InitSendApp(){
		// A plain-text send intent wrapped in a chooser, so the user picks the target app. The
		// subject, body and chooser title all come from CountriesInfo_TXT.
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
        startActivity(Intent.createChooser(sharingIntent,CountriesInfo_TXT.send_name));
	}
	
	public void InitHelpApp(){
		Intent intent = new Intent();
		intent.setClass(CountriesInfo_Activity_find.this, CountriesInfo_Activity_about.class);
		this.startActivity(intent);
	}
	
	public void InitExitApp(){
		// finish() ends only this activity, so any activity below it in the back stack is shown
		// next.
		this.finish();
	}
}
