/*
 * Shows a swipeable pager of currency frames, one per id in the int array passed with the
 * launching intent, opening at the passed page index. onCreate reads the extras, opens the
 * database helpers and wires the toolbar buttons. Each onStart applies the stored background and
 * help-icon preferences, writing defaults when none exist, and then rebuilds every page through
 * UpdateLayout. onPause records the current page, so the next rebuild returns to it. The font
 * buttons step a stored size through fixed levels and refresh the visible frames, and a
 * page-change listener keeps the "page N of M" counter current.
 */
package me.sory.countriesinfo.es;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_currency;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_CurrencyFrame;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_CurrencySamplePagerAdapter;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_currency extends Activity{
	
	/**
	 * The helper is opened in onCreate and closed in onDestroy; both table accessors and each
	 * preferences accessor made later get their database from it, so none of them can be used
	 * after onDestroy.
	 */
	public 	CountriesInfo_DBOpenHelper 	  dbOpenHelper;
	public 	CountriesInfo_DBTA_main 	  dbta_main;
	public 	CountriesInfo_DBTA_currency 	  dbta_currency;
	public 	CountriesInfo_MainSettings    app_settings; 
	
	/**
	 * One pager page is built per entry, in array order, so its length is the page count.
	 */
	public int[]	  		bundle_list_id;
	/**
	 * Zero-based page index; onCreate replaces the initial 1 with the intent value, and onPause
	 * replaces it with the page in view.
	 */
	public int				bundle_position = 1;
	
	public	View layoutImage;	
	
	/**
	 * Extra keys under which callers must put the id array and the starting index; onCreate reads
	 * both without a null check on the extras.
	 */
	public static final String PROTOCOL_LIST_ID 	 = "protocol_list_id"; 
	public static final String PROTOCOL_POSITION 	 = "protocol_position"; 

	public ViewPager 			 	  				viewPager;
	public CountriesInfo_gui_CurrencySamplePagerAdapter  		pagerAdapter;	
	public List<View> 				  				pages;
	public CountriesInfo_gui_CurrencyFrame    					frame;	
	
	private ImageButton					btn_general;
	private ImageButton					btn_a_minus;
	private ImageButton					btn_a_plus;
	private ImageButton					btn_share;
	private ImageButton					btn_settings;
	private ImageButton					btn_about;
	private ImageButton					btn_exit;
	/**
	 * Root layout whose background onStart picks from the stored preference.
	 */
	public 	LinearLayout				ll_fon;
	public TextView		  		tv_main_country_count_center;	
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CountriesInfo_Log.d(getClass().getName(), "onCreate()");
        
        setContentView(R.layout.main_page);
        
        ll_fon = (LinearLayout) findViewById(R.id.main_page_0_fon);
        
        // Requires the launching intent to carry extras; a missing position key makes getInt
        // return 0, the first page.
        Bundle extras = getIntent().getExtras();
        bundle_list_id = extras.getIntArray(PROTOCOL_LIST_ID);
        bundle_position = extras.getInt(PROTOCOL_POSITION);        
        
        dbOpenHelper =  new CountriesInfo_DBOpenHelper(getApplicationContext());
        dbta_main   		= new CountriesInfo_DBTA_main(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        dbta_currency 	= new CountriesInfo_DBTA_currency(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        
        tv_main_country_count_center 	= (TextView) 	 				findViewById(R.id.main_page_0_tv_count_center);        
        viewPager						= (ViewPager) 					findViewById(R.id.main_page_0_pager);             
        // Keeps the counter in step with swipes; updateTop reads pagerAdapter, which exists once
        // onStart has run UpdateLayout.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
        	public void onPageSelected(int position) {
        		updateTop();
        	}
        });
        btn_general   		= (ImageButton) 			findViewById(R.id.main_page_0_btn_general);  
        btn_a_minus   		= (ImageButton) 			findViewById(R.id.main_page_0_btn_a_minus); 
        btn_a_plus    		= (ImageButton) 			findViewById(R.id.main_page_0_btn_a_plus); 
        btn_share     		= (ImageButton) 			findViewById(R.id.main_page_0_btn_share);
        btn_settings  		= (ImageButton) 			findViewById(R.id.main_page_0_btn_settings); 
        btn_about     		= (ImageButton) 			findViewById(R.id.main_page_0_btn_about); 
        btn_exit      		= (ImageButton) 			findViewById(R.id.main_page_0_btn_exit);       
        
        // The general button shares the exit listener, so it also finishes the activity.
        btn_general.setOnClickListener(oclBtn_exit);        
        btn_a_minus.setOnClickListener(oclBtn_a_minus);
        btn_a_plus.setOnClickListener(oclBtn_a_plus);
        btn_share.setOnClickListener(oclBtn_share);
        btn_settings.setOnClickListener(oclBtn_settings);
        btn_about.setOnClickListener(oclBtn_about);
        btn_exit.setOnClickListener(oclBtn_exit);        
        
        // Created here so onStart can store the background choice in it.
        app_settings =  new CountriesInfo_MainSettings();
        
		// Loads the asset font and applies it to the page counter only.
		CorrectFontSize();
    }
       
	
	public void CorrectFontSize(){
		Typeface tf = Typeface.createFromAsset(this.getAssets(), CountriesInfo_Font.FONT);    				
		tv_main_country_count_center.setTypeface(tf);  		
	}
    /**
     * Moves one page back and does nothing on the first page, so the index never goes below 0.
     */
    View.OnClickListener oclBtn_left = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	int current = viewPager.getCurrentItem();
        	if (current > 0){
        		viewPager.setCurrentItem(current-1);
        	}        	
        }
    }; 
	
    /**
     * Moves one page forward and stops at getCount()-1; it reads pagerAdapter, so it only works
     * after UpdateLayout.
     */
    View.OnClickListener oclBtn_right = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	int current = viewPager.getCurrentItem();
        	if (current < pagerAdapter.getCount()-1){
        		viewPager.setCurrentItem(current+1);
        	}        	
        }
    } ; 
	
    View.OnClickListener oclBtn_a_minus = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	InitAMinus();
        }
    };
	
    View.OnClickListener oclBtn_a_plus = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	InitAPlus();
        }
    };
	
    View.OnClickListener oclBtn_share = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	InitSendApp();
        }
    };
	
    View.OnClickListener oclBtn_settings = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	InitSettingsApp();
        }
    };
	
    View.OnClickListener oclBtn_about = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	InitHelpApp();
        }
    };
	
    View.OnClickListener oclBtn_exit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	InitExitApp();
        }
    };
	  
	/**
	 * Builds a new frame for every id on each call and replaces the adapter, then restores
	 * bundle_position; for ids {5, 9, 12} and position 1 the pager opens on the frame for id 9.
	 */
	public void UpdateLayout(){      
        pages = new ArrayList<View>(); 
        for (int i=0; i< bundle_list_id.length; i++){
        	frame = new CountriesInfo_gui_CurrencyFrame(this, bundle_list_id[i]);        	
        	pages.add(frame);
        }
        pagerAdapter = new CountriesInfo_gui_CurrencySamplePagerAdapter(this, pages);        
        viewPager.setAdapter(pagerAdapter); 
        viewPager.setCurrentItem(bundle_position) ;
        updateTop();
	}
	
	public void updateTop(){
		// Shows the one-based page and the total; on page index 1 of 3 pages it reads "<page
		// label>: 2 <of label>  3".
		tv_main_country_count_center.setText(CountriesInfo_TXT.main_country_top_total_page + ": " + (viewPager.getCurrentItem()+1)  + " " +  CountriesInfo_TXT.main_country_top_total_pages_of + "  " + pagerAdapter.getCount());
	}
	
    @Override
    public void onStart() {
        super.onStart();
        CountriesInfo_Log.d(getClass().getName(), "onStart()");
        
        // Background preference: 1 selects the repeating centre background and 2 the world grid;
        // any other stored value leaves the background unchanged. With nothing stored, 1 is saved
        // and its drawable applied.
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());                
        CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
        if (cell_app_preferences != null){                    
        	app_settings.setFon(  cell_app_preferences.get_value_int()   );
        	
        	if (app_settings.getFon() == 1){	      
            	ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);        
        	}
        	if (app_settings.getFon() == 2){	      
            	ll_fon.setBackgroundResource(R.drawable.fon_world_setka);        
        	}
        }else{      	
        	dbta_app_preferences.insertDefaultFon(1);
        	ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);              	
        }          
        // Help icon state: a stored 0 shows the "new" icon. Any other value calls
        // insertStarHelpMinus(STARS) on each start and shows the plain icon. If nothing is stored, 0
        // is saved, so the first start marks help as new.
        cell_app_preferences = dbta_app_preferences.selectStarHelp();
        if (cell_app_preferences != null){                    
        	 if (     cell_app_preferences.get_value_int() == 0  ){
        	        btn_about.setImageResource(R.drawable.ic_menu_about_new);  //show new
        	 }else  {dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);
        	        btn_about.setImageResource(R.drawable.ic_menu_about);
        	}          	
        }else{      	
        	dbta_app_preferences.insertStarHelp(0);
    	    btn_about.setImageResource(R.drawable.ic_menu_about_new);
        } 
        
        // Runs after the preferences so the rebuilt pages open at bundle_position, which onPause
        // updated when the user left.
        UpdateLayout();
        
    }
    @Override
    public void onResume() {
        super.onResume();
        CountriesInfo_Log.d(getClass().getName(), "onResume()");
    };
    @Override
    public void onPause() {
        super.onPause();
        CountriesInfo_Log.d("CountriesInfo_Activity_country", "onPause()");
        //Save last position open country
        bundle_position = viewPager.getCurrentItem();
    }
    @Override
    public void onStop() {
        super.onStop();
        CountriesInfo_Log.d(getClass().getName(), "onPause()");
    };
    @Override
    public void onRestart() {
        super.onRestart();
        CountriesInfo_Log.d(getClass().getName(), "onRestart()");
    }    
    @Override
    public void onDestroy() {
    	super.onDestroy();
        CountriesInfo_Log.d(getClass().getName(), "onDestroy()");
        // Closing the helper ends the database shared by the table accessors; the field is then
        // nulled, so later calls that reach dbOpenHelper would fail.
        dbOpenHelper.close();
        dbOpenHelper = null;              	
        System.gc();
    };    
    
    @Override
    protected Dialog onCreateDialog(int id_dialog){
        // Returns null for every id, so no managed dialog is ever created.
        return null;
    }
	public void InitSettingsApp(){
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_preference.class);
		startActivity(intent);			
	} 
  	public void InitSendApp(){
		// Plain-text share with the stored subject and body, offered through a chooser titled
		// send_name.
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,CountriesInfo_TXT.send_text	       
		);
		startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));		  	
  	}
  	public void InitHelpApp(){
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_about.class );
		startActivity(intent);
  	}
  	/**
  	 * Steps the stored font size down one level: 150→140→120→100→90→75. The value is read once, so
  	 * only one branch matches; for 120 it writes 100 and refreshes, not 90 as well. A value of 75
  	 * or any unlisted value changes nothing, and with nothing stored 120 is saved without a
  	 * refresh.
  	 */
  	public void InitAMinus(){
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());                  
          CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();
          if (cell_app_preferences != null){    
          	if (cell_app_preferences.get_value_int() == 90){
          		dbta_app_preferences.insertFontSize(75);          		
            	UpdateFontPagerAdapter();
          	}
          	if (cell_app_preferences.get_value_int() == 100){
          		dbta_app_preferences.insertFontSize(90);
            	UpdateFontPagerAdapter();
           	}
          	if (cell_app_preferences.get_value_int() == 120){
          		dbta_app_preferences.insertFontSize(100);
            	UpdateFontPagerAdapter();
           	}
          	if (cell_app_preferences.get_value_int() == 140){
          		dbta_app_preferences.insertFontSize(120);
            	UpdateFontPagerAdapter();
           	}
          	if (cell_app_preferences.get_value_int() == 150){
          		dbta_app_preferences.insertFontSize(140);
            	UpdateFontPagerAdapter();
           	}
          }else{      	
          	dbta_app_preferences.insertFontSize(120);        	      	
          }          		
  	}  
  	
  	/**
  	 * Steps the stored size up one level: 75→90→100→120→140→150, with 150 and unlisted values left
  	 * as they are. Because each test checks the value read once, 90 becomes 100 only, not 150
  	 * through all branches. With nothing stored 120 is saved and no page is refreshed.
  	 */
  	public void InitAPlus(){
  		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());                  
        CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();
        if (cell_app_preferences != null){  
        	if (cell_app_preferences.get_value_int() == 75){
          		dbta_app_preferences.insertFontSize(90);
            	UpdateFontPagerAdapter();
           	}
        	
        	if (cell_app_preferences.get_value_int() == 90){
          		dbta_app_preferences.insertFontSize(100);
            	UpdateFontPagerAdapter();
           	}
        	
        	if (cell_app_preferences.get_value_int() == 100){
          		dbta_app_preferences.insertFontSize(120);
            	UpdateFontPagerAdapter();
           	}
        	
          if (cell_app_preferences.get_value_int() == 120){
        	  dbta_app_preferences.insertFontSize(140);
        	  UpdateFontPagerAdapter();
         	}
        	if (cell_app_preferences.get_value_int() == 140){
          		dbta_app_preferences.insertFontSize(150);
            	UpdateFontPagerAdapter();
           	}
          	
          }else{      	
            	dbta_app_preferences.insertFontSize(120);        	      	
          }          		
  	 }  
  	
  	public void InitExitApp(){
  		finish();  	
  	}
  	/**
  	 * Refreshes the current frame and at most one neighbour on each side; with 3 pages and current
  	 * index 0 it updates frames 0 and 1. The casts hold because UpdateLayout adds only currency
  	 * frames, and pages is set only after onStart.
  	 */
  	public void UpdateFontPagerAdapter(){
    	// Avoids pages.get(0) on an empty id array.
    	if (pages.isEmpty()) return;
    	int currentItem = viewPager.getCurrentItem();
    	
    	CountriesInfo_gui_CurrencyFrame vc = (CountriesInfo_gui_CurrencyFrame) pages.get(currentItem);
    	vc.UpdateFont();

    	if (currentItem > 0){
    		vc = (CountriesInfo_gui_CurrencyFrame) pages.get(currentItem-1);
    		vc.UpdateFont();
    	}
    	if (currentItem < pages.size()-1){
    		vc = (CountriesInfo_gui_CurrencyFrame) pages.get(currentItem+1);
    		vc.UpdateFont();
    	}
        	  		
  	}
}
