/*
 * Shows a swipeable pager with one language frame per id passed in the launching Intent, plus a
 * toolbar for font size, sharing, settings, about and exit. onCreate reads the extras, opens the
 * database access objects and wires the buttons; onStart applies stored preferences and then
 * rebuilds the pager through UpdateLayout, which updateTop depends on for its "page X of Y"
 * header. The font buttons step a stored size through a fixed ladder and refresh the visible page
 * and its neighbours. onPause saves the current page in bundle_position so the rebuild in the next
 * onStart returns to it, and onDestroy closes the database helper.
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
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_language;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_LanguageFrame;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_LanguageSamplePagerAdapter;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_language  extends Activity{
	// Intent extra keys
	public static final String PROTOCOL_LIST_ID = "protocol_list_id";
	public static final String PROTOCOL_POSITION = "protocol_position";

	
	/**
	 * Ids read from the Intent; UpdateLayout creates one page per element, in array order.
	 */
	public int[] 										bundle_list_id;
	/**
	 * The initial 1 is always overwritten in onCreate, where Bundle.getInt yields 0 if the extra
	 * is absent; onPause later stores the current page here.
	 */
	public int 											bundle_position = 1;
	public CountriesInfo_MainSettings 					app_settings;
	public CountriesInfo_DBOpenHelper 					dbOpenHelper;
	public CountriesInfo_DBTA_main 						dbta_main;
	public CountriesInfo_DBTA_language 					dbta_language;	
	/**
	 * btn_general and btn_exit both get oclBtn_exit, so either one finishes the activity.
	 */
	private ImageButton									btn_general, btn_a_minus, btn_a_plus, btn_share, btn_settings, btn_about, btn_exit;
	public TextView 									tv_main_country_count_center;
	public ViewPager 									viewPager;
	public CountriesInfo_gui_LanguageFrame 				frame;
	public CountriesInfo_gui_LanguageSamplePagerAdapter	pagerAdapter;
	public List<View> 									pages;	
	public View 										layoutImage;	
	public LinearLayout 								ll_fon;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        CountriesInfo_Log.d(getClass().getName(), "onCreate()");
		setContentView(R.layout.main_page);
		// Fon
		this.ll_fon = (LinearLayout)findViewById(R.id.main_page_0_fon);
		// Get bundle
		Bundle extras = getIntent().getExtras();
		// The Intent must carry extras, since getExtras() returns null when it has none and the
		// next call would then throw.
		this.bundle_list_id = extras.getIntArray(PROTOCOL_LIST_ID);
		this.bundle_position = extras.getInt(PROTOCOL_POSITION);
		// Init
		this.dbOpenHelper = new CountriesInfo_DBOpenHelper(this.getApplicationContext());
	    // Both access objects share the writable database of the same helper, which onDestroy
	    // closes.
	    this.dbta_main = new CountriesInfo_DBTA_main(this.getApplicationContext(), this.dbOpenHelper.getWritableDatabase());
	    this.dbta_language   = new CountriesInfo_DBTA_language(this.getApplicationContext(), this.dbOpenHelper.getWritableDatabase());
	    this.tv_main_country_count_center = (TextView)findViewById(R.id.main_page_0_tv_count_center);
	    this.viewPager              = (ViewPager)findViewById(R.id.main_page_0_pager);
	    // Keeps the header counter in step when the user swipes.
	    this.viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
	    	public void onPageSelected(int position) {
	    		updateTop();
	    	}
	    });
		this.btn_general  = (ImageButton)findViewById(R.id.main_page_0_btn_general);
		this.btn_a_minus  = (ImageButton)findViewById(R.id.main_page_0_btn_a_minus);
		this.btn_a_plus   = (ImageButton)findViewById(R.id.main_page_0_btn_a_plus);
		this.btn_share    = (ImageButton)findViewById(R.id.main_page_0_btn_share);
		this.btn_settings = (ImageButton)findViewById(R.id.main_page_0_btn_settings);
		this.btn_about    = (ImageButton)findViewById(R.id.main_page_0_btn_about);
		this.btn_exit     = (ImageButton)findViewById(R.id.main_page_0_btn_exit);
		this.btn_general.setOnClickListener(oclBtn_exit);
		this.btn_a_minus.setOnClickListener(oclBtn_a_minus);
		this.btn_a_plus.setOnClickListener(oclBtn_a_plus);
		this.btn_share.setOnClickListener(oclBtn_share);
		this.btn_settings.setOnClickListener(oclBtn_settings);
		this.btn_about.setOnClickListener(oclBtn_about);
		this.btn_exit.setOnClickListener(oclBtn_exit);
		
		// Created empty here; onStart fills the background value from the stored preference.
		this.app_settings = new CountriesInfo_MainSettings();
		// Must run after tv_main_country_count_center is looked up above, or setTypeface would hit
		// null.
		this.CorrectFontSize();
	}

	// Applies the custom font to the page counter
	public void CorrectFontSize(){
		Typeface custom_font = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
		tv_main_country_count_center.setTypeface(custom_font);		
	}

	View.OnClickListener oclBtn_left = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Stays put on page 0 and otherwise moves back one page.
        	int previousItem = viewPager.getCurrentItem();
        	if (previousItem>0){
        		viewPager.setCurrentItem(previousItem-1);
        	}
        } 
	};
	View.OnClickListener oclBtn_right = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Reads pagerAdapter, so it works only after UpdateLayout has set it; on the last page
        	// it does nothing.
        	int nextItem = viewPager.getCurrentItem();
        	if (nextItem < pagerAdapter.getCount()-1){
        		viewPager.setCurrentItem(nextItem+1);
        	}
        } 
	};
	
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
	 * Called from every onStart, so each return to the activity discards the old pages and adapter
	 * and builds fresh frames; frame ends up holding the last page created.
	 */
	public void UpdateLayout(){
		this.pages = new ArrayList<View>();
		for (int i = 0; i < this.bundle_list_id.length; i++) {
			this.frame = new CountriesInfo_gui_LanguageFrame(this, bundle_list_id[i]);
            this.pages.add(this.frame);
     	}
		// Create an adapter with the list of views
		this.pagerAdapter = new CountriesInfo_gui_LanguageSamplePagerAdapter(this, this.pages);
		this.viewPager.setAdapter(this.pagerAdapter);
        // Show the selected page first
		this.viewPager.setCurrentItem(bundle_position);
        updateTop();
	}

	public void updateTop(){
		// Turns the zero-based index into a one-based count, e.g. item 0 of 3 pages reads as page
		// 1 of 3; it reads pagerAdapter, so it must not run before UpdateLayout.
		tv_main_country_count_center.setText(CountriesInfo_TXT.main_country_top_total_page+": "+(viewPager.getCurrentItem()+1)+" "+CountriesInfo_TXT.main_country_top_total_pages_of+"  "+pagerAdapter.getCount());		
	}

	@Override 
	public void onStart(){
		super.onStart();
        CountriesInfo_Log.d(getClass().getName(), "onStart()");
        // Read stored preferences, writing defaults when missing
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(this.dbOpenHelper.getWritableDatabase());
        // Only fon values 1 and 2 change the background; any other stored value leaves the
        // layout's own background.
        CountriesInfo_cell_app_preferences cAppPreferences = dbta_app_preferences.selectFromDefaultFon();
    	if (cAppPreferences != null){
    		this.app_settings.setFon(cAppPreferences.get_value_int());  
    		// Background 1
    		if (this.app_settings.getFon() == 1)ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
    		// Background 2
    		if (this.app_settings.getFon() == 2)ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
    	}else{
    		// When no row exists, value 1 is stored and its background applied, so later starts
    		// take the branch above.
    		dbta_app_preferences.insertDefaultFon(1);
    		ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);          
    	}	        
    	// Only a stored value of 0 shows the "new" about icon. Any other value calls
    	// insertStarHelpMinus(STARS) on every start.
    	cAppPreferences = dbta_app_preferences.selectStarHelp();
    	if (cAppPreferences != null){
    		if (cAppPreferences.get_value_int()==0){
    			btn_about.setImageResource(R.drawable.ic_menu_about_new);
    		}else{
	    		dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);	    		
	    		btn_about.setImageResource(R.drawable.ic_menu_about);
    		}    		
    	}else{
    		// First run: stores 0 so the "new" about icon keeps showing on later starts too.
    		dbta_app_preferences.insertStarHelp(0);
    		btn_about.setImageResource(R.drawable.ic_menu_about_new);    		
    	}	    	
		// Runs last so the pages are built after the preferences have been applied.
		UpdateLayout();
	}

	@Override 
	public void onResume(){
		super.onResume();
        CountriesInfo_Log.d(getClass().getName(), "onResume()");
	}

	@Override 
	public void onPause(){
		super.onPause();
        CountriesInfo_Log.d(getClass().getName(), "onPause()");
        // Read back by UpdateLayout in the next onStart to reopen the same page.
        this.bundle_position = viewPager.getCurrentItem();
	}

	@Override 
	public void onStop(){
		super.onStop();
        CountriesInfo_Log.d(getClass().getName(), "onStop()");
	}

	@Override 
	public void onRestart(){
		super.onRestart();
        CountriesInfo_Log.d(getClass().getName(), "onRestart()");
	}

	@Override 
	public void onDestroy(){
		super.onDestroy();
        CountriesInfo_Log.d(getClass().getName(), "onDestroy()");
        // Close the database
        this.dbOpenHelper.close();
        this.dbOpenHelper = null;
    	System.gc();
	}
	
	@Override
	protected Dialog onCreateDialog(int id_dialog){
		// Every id, including 1, returns null, so showDialog never gets a dialog from here.
		Dialog result = null;
		switch(id_dialog){
			case 1:
				break;
		}		
		return result;
	}	

	public void InitSettingsApp(){
		Intent intent = new Intent();
    	intent.setClass(this, CountriesInfo_Activity_preference.class);
    	startActivity(intent);	
	}

	public void InitSendApp(){
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
		// The chooser lets the user pick which app receives the plain-text subject and body.
		startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name)); 	    		
	}

	public void InitHelpApp(){
		Intent intent = new Intent();
    	intent.setClass(this, CountriesInfo_Activity_about.class);
    	startActivity(intent);
	}

	public void InitAMinus(){
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(this.dbOpenHelper.getWritableDatabase());
        // Steps down the ladder 150→140→120→100→90→75 by one rung, e.g. stored 120 writes 100 and
        // refreshes the pages; 75 and any value off the ladder change nothing.
        CountriesInfo_cell_app_preferences cAppPreferences = dbta_app_preferences.selectFontSize();
    	if (cAppPreferences != null){
    		// Every branch compares the same value read once above, so at most one step is taken
    		// per click.
    		if (cAppPreferences.get_value_int() == 90){
	    			dbta_app_preferences.insertFontSize(75);
	    			this.UpdateFontPagerAdapter();
    		}    		
    		if (cAppPreferences.get_value_int() == 100){
    			dbta_app_preferences.insertFontSize(90);
    			this.UpdateFontPagerAdapter();
    		}    		

    		if (cAppPreferences.get_value_int() == 120){
    			dbta_app_preferences.insertFontSize(100);
    			this.UpdateFontPagerAdapter();
    		}    		

    		if (cAppPreferences.get_value_int() == 140){
    			dbta_app_preferences.insertFontSize(120);
    			this.UpdateFontPagerAdapter();
    		}    		

    		if (cAppPreferences.get_value_int() == 150){
    			dbta_app_preferences.insertFontSize(140);
    	        this.UpdateFontPagerAdapter();
    		}    		

    	}else{
    		// With no stored size it writes 120 but does not refresh the pages.
    		dbta_app_preferences.insertFontSize(120);
    	}

	}

	public void InitAPlus(){
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(this.dbOpenHelper.getWritableDatabase());
        // Steps up the same ladder 75→90→100→120→140→150, e.g. stored 140 writes 150; 150 is the
        // top and is left as is.
        CountriesInfo_cell_app_preferences cAppPreferences = dbta_app_preferences.selectFontSize();
    	if (cAppPreferences != null){
	    		// Text small 
	    		if (cAppPreferences.get_value_int() == 75){
	    			dbta_app_preferences.insertFontSize(90);
	    	        this.UpdateFontPagerAdapter();
	    		}    		
	    		if (cAppPreferences.get_value_int() == 90){
	    			dbta_app_preferences.insertFontSize(100);
		    		this.UpdateFontPagerAdapter();
	    		}    		
	    		// Text normal
	    		if (cAppPreferences.get_value_int() == 100){
	    			dbta_app_preferences.insertFontSize(120);
	    			this.UpdateFontPagerAdapter();
	    		}    		
	    		// Text big
	    		if (cAppPreferences.get_value_int() == 120){
	    			dbta_app_preferences.insertFontSize(140);
	    			this.UpdateFontPagerAdapter();
	    		}    		
	    		// Text big
	    		if (cAppPreferences.get_value_int() == 140){
	    			dbta_app_preferences.insertFontSize(150);
	    			this.UpdateFontPagerAdapter();
	    		}    		
	    		// Already the largest size
	    		if (cAppPreferences.get_value_int() == 150){
	    		}    		
    	}else{
    		// Same default as InitAMinus: 120 is stored without refreshing the pages.
    		dbta_app_preferences.insertFontSize(120);
    	}
	}

	public void InitExitApp(){
		this.finish();
	}

	public void UpdateFontPagerAdapter(){
		// With no ids the list is empty and get(0) below would throw.
		if (pages.isEmpty()) return;
		int currentItem = viewPager.getCurrentItem();
		// Casts rely on UpdateLayout filling pages only with CountriesInfo_gui_LanguageFrame
		// objects.
		CountriesInfo_gui_LanguageFrame vc = (CountriesInfo_gui_LanguageFrame) this.pages.get(currentItem);
		// Update font size
		vc.UpdateFont();
		// Neighbouring pages are already created by the pager
		if (currentItem > 0){
			vc = (CountriesInfo_gui_LanguageFrame) this.pages.get(currentItem-1);
			vc.UpdateFont();
		}
		if (currentItem < this.pages.size()-1){
			vc = (CountriesInfo_gui_LanguageFrame) this.pages.get(currentItem+1);
			vc.UpdateFont();
		}
	}
  
}
