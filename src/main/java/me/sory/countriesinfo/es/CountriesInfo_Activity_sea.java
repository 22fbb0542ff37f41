/*
 * Shows a swipeable pager of sea entries, with one frame for each id passed in the launching
 * intent, under a top bar for font size, sharing, settings, help and exit. onCreate reads the id
 * array and start position from the extras, opens the database and wires the buttons. onStart
 * applies the stored background and help-icon preferences and then rebuilds every page through
 * UpdateLayout. onPause records the current page in bundle_position, which the next rebuild
 * restores. Font steps are written to the preferences table, and then only the visible page and
 * its two neighbours redraw.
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
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_sea;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_SeaFrame;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_SeaSamplePagerAdapter;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_sea extends Activity { 
	
	/**
	 * Dialog ids; onCreateDialog returns null for every id, so no dialog is built by this
	 * activity.
	 */
	public static final int ID_DIALOG_IMAGE = 1;
	public static final int ID_DIALOG_PROGRESS_INITIALIZE = 2;
	public static final int ID_DIALOG_ABOUT = 3;
	public static final int ID_DIALOG_HELP = 4;
	
	
	public LinearLayout ll_fon;
	
	//Layout
	private ImageButton btn_general;
	private ImageButton btn_a_minus;
	private ImageButton btn_a_plus;
	private ImageButton btn_share;
	private ImageButton btn_settings;
	private ImageButton btn_about;
	private ImageButton btn_exit;
	
	public TextView tv_main_country_count_center;
	public View layoutImage;
	
	public ViewPager viewPager;
	public List<View> pages;
	public CountriesInfo_gui_SeaSamplePagerAdapter pagerAdapter;
	public CountriesInfo_gui_SeaFrame frame;
	
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_main dbta_main;
	public CountriesInfo_DBTA_sea dbta_sea;
	
	//DATA
	public int[] bundle_list_id;
	/**
	 * The initial 1 is replaced in onCreate by the PROTOCOL_POSITION extra; Bundle.getInt gives 0
	 * when that key is absent.
	 */
	public int bundle_position = 1;
	public static final String PROTOCOL_LIST_ID = "protocol_list_id";
	public static final String PROTOCOL_POSITION = "protocol_position";
	public static final String PROTOCOL_WHERE = "protocol_where";
	
	public CountriesInfo_MainSettings app_settings;

	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CountriesInfo_Log.d(getClass().getName(), "onCreate()");
        
        //Layout
        setContentView(R.layout.main_page);
       
        //FON
        ll_fon = (LinearLayout)findViewById(R.id.main_page_0_fon);

        
        // The launching intent must carry PROTOCOL_LIST_ID, because UpdateLayout iterates over
        // that array on every start.
        Bundle extras = getIntent().getExtras();
        bundle_list_id = extras.getIntArray(PROTOCOL_LIST_ID);
        bundle_position = extras.getInt(PROTOCOL_POSITION);
        
        
        // Both table accessors below use the writable database of this one helper, which onDestroy
        // closes.
        dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());
        dbta_main = new CountriesInfo_DBTA_main(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        dbta_sea = new CountriesInfo_DBTA_sea(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        
        //Layout
        tv_main_country_count_center = (TextView)findViewById(R.id.main_page_0_tv_count_center);
        viewPager = (ViewPager)findViewById(R.id.main_page_0_pager);
        // Each swipe refreshes the "page x of n" counter; the listener only fires once
        // UpdateLayout has set an adapter, so pagerAdapter is non-null in updateTop.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
        	public void onPageSelected(int position) {
        		updateTop();
        	}
        });
        btn_general   = (ImageButton)findViewById(R.id.main_page_0_btn_general);
        btn_a_minus    = (ImageButton)findViewById(R.id.main_page_0_btn_a_minus);
        btn_a_plus    = (ImageButton)findViewById(R.id.main_page_0_btn_a_plus);
        btn_share    = (ImageButton)findViewById(R.id.main_page_0_btn_share);
	    btn_settings    = (ImageButton)findViewById(R.id.main_page_0_btn_settings);
	    btn_about    = (ImageButton)findViewById(R.id.main_page_0_btn_about);
	    btn_exit    = (ImageButton)findViewById(R.id.main_page_0_btn_exit);
	    
	    // btn_general shares the exit listener, so it finishes the activity just like btn_exit.
	    btn_general.setOnClickListener(oclBtn_exit);
	    btn_a_minus.setOnClickListener(oclBtn_a_minus);
	    btn_a_plus.setOnClickListener(oclBtn_a_plus);
	    btn_share.setOnClickListener(oclBtn_share);
	    btn_settings.setOnClickListener(oclBtn_settings);
	    btn_about.setOnClickListener(oclBtn_about);
	    btn_exit.setOnClickListener(oclBtn_exit);
	    
	    app_settings = new CountriesInfo_MainSettings();
	    
	    //FONT
	    CorrectFontSize();
    }
	
	
	public void CorrectFontSize(){
		Typeface font = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
		tv_main_country_count_center.setTypeface(font);
	}
    
    
    /**
     * Moves one page back and does nothing on the first page (index 0).
     */
    View.OnClickListener oclBtn_left = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			 int current = CountriesInfo_Activity_sea.this.viewPager.getCurrentItem();
		     if (current > 0) 
		         CountriesInfo_Activity_sea.this.viewPager.setCurrentItem(current-1);
		}
	};

	
	View.OnClickListener oclBtn_right = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
	
			 int current = CountriesInfo_Activity_sea.this.viewPager.getCurrentItem();
		     // The last index is getCount() - 1, so with 4 pages a click on index 3 does nothing.
		     if (current < CountriesInfo_Activity_sea.this.pagerAdapter.getCount() - 1) 
		         CountriesInfo_Activity_sea.this.viewPager.setCurrentItem(current+1);
		}
	};
	
	
	//TOP
	View.OnClickListener oclBtn_a_minus = new View.OnClickListener() {
		public void onClick(View v) {
			InitAMinus();
		}
	};
	
	
	View.OnClickListener oclBtn_a_plus = new View.OnClickListener() {
		public void onClick(View v) {
			InitAPlus();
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
	
	
	
    /**
     * Builds a new frame for every id on each call, e.g. ids {5, 9, 12} give pages 0..2, then
     * restores bundle_position. Because onStart calls this, frames are recreated after returning
     * from settings or help. The frame field is left holding the last frame built.
     */
    public void UpdateLayout(){
		 pages = new ArrayList<View>();
	        
	        for (int i=0;i<bundle_list_id.length;i++){
	        	frame = new CountriesInfo_gui_SeaFrame(this, bundle_list_id[i]);
	        	pages.add(frame);
	        }
	        
	        pagerAdapter = new CountriesInfo_gui_SeaSamplePagerAdapter(this, pages);
			viewPager.setAdapter(pagerAdapter);
			// bundle_position is the extra on the first start and the page saved in onPause on
			// later starts.
			viewPager.setCurrentItem(bundle_position); //DATA
			updateTop();
	}
	
	
    public void updateTop(){
    	// The shown number is one-based: current item 0 of 5 pages reads as page label ": 1 ", the
    	// "of" label, then "  5".
    	tv_main_country_count_center.setText(CountriesInfo_TXT.main_country_top_total_page+": "+(viewPager.getCurrentItem()+1)+" "+CountriesInfo_TXT.main_country_top_total_pages_of + "  "+pagerAdapter.getCount());
    }
	
	
	
	
	@Override
	public void onStart(){
		super.onStart();
		CountriesInfo_Log.d(getClass().getName(), "onStart()");
		//FON
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		// Background preference: 1 selects the repeating centre tile and 2 the grid; any other
		// stored value leaves the layout background unchanged.
		CountriesInfo_cell_app_preferences cap = dbta_app_preferences.selectFromDefaultFon();
		
		if (cap!=null){
			
			app_settings.setFon(cap.get_value_int());
			
			if (app_settings.getFon()==1){
				ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
			}
			
			if (app_settings.getFon()==2){
				ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
			}
			
		}
		else{
			
			// A missing background row is created as 1, matching the tile applied just below.
			dbta_app_preferences.insertDefaultFon(1);
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		}
		
		
		
		// A stored 0, or a row missing and just created as 0, shows the "new" help icon. Any other
		// value shows the plain icon and calls insertStarHelpMinus(STARS) on every start.
		cap = dbta_app_preferences.selectStarHelp();
		
		if (cap!=null){
			
			int val = cap.get_value_int();
			if (val==0){
				btn_about.setImageResource(R.drawable.ic_menu_about_new);
			}
			else {
				dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);
				btn_about.setImageResource(R.drawable.ic_menu_about);
			}
		}
		else{
			
			dbta_app_preferences.insertStarHelp(0);
			btn_about.setImageResource(R.drawable.ic_menu_about_new);
		}
		
		
		
		// Runs last, after the preferences reads, so the pages are built once the background and
		// icon are already set.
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
		
		
		//Save
		bundle_position = viewPager.getCurrentItem();

		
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
		// The table accessors hold this helper's database, so no database work may follow once it
		// is closed.
		dbOpenHelper.close();
		dbOpenHelper = null;
		System.gc();
	}
	
	
	
	
	
	@Override
	protected Dialog onCreateDialog(int id_dialog){
		return null;
	}
	
	
	
	/**
	 * Opens the preferences screen; returning triggers onStart again, which reapplies the
	 * background and rebuilds the pages.
	 */
	public void InitSettingsApp(){
		Intent myIntent = new Intent();
		myIntent.setClass(this, CountriesInfo_Activity_preference.class);
		startActivity(myIntent);
	}
	
	
	
	public void InitSendApp(){
		// Plain-text share of a fixed subject and body through the system chooser, titled with
		// send_name.
		final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	       sharingIntent.setType("text/plain");
	       sharingIntent. putExtra (Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
	       sharingIntent. putExtra (Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
	       startActivity(Intent.createChooser(sharingIntent,CountriesInfo_TXT.send_name)); 
	}
	
	
	
	/**
	 * Opens the about screen; on return onStart runs again and re-evaluates the help icon
	 * preference.
	 */
	public void InitHelpApp(){
		Intent myIntent = new Intent();
		myIntent.setClass(this, CountriesInfo_Activity_about.class);
		startActivity(myIntent);
	}
	
	
	
	
	public void InitExitApp(){
		finish();
	}
	
	
	// Steps the stored font size down one level
	public void InitAMinus(){
		// A fresh accessor over the shared writable database is created per click.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cap = dbta_app_preferences.selectFontSize();
		
		if(cap!=null){
			
			// Ladder 150→140→120→100→90→75. cap was read once, so at most one branch fires: e.g. a
			// stored 120 writes 100 and later checks still see 120. At 75, or any value not on the
			// ladder, nothing is written or redrawn.
			if (cap.get_value_int()==90){
				
				dbta_app_preferences.insertFontSize(75);
				UpdateFontPagerAdapter();
			}
			
			if (cap.get_value_int()==100){
				
				dbta_app_preferences.insertFontSize(90);
				UpdateFontPagerAdapter();
			}
			
			
			if (cap.get_value_int()==120){
				
				dbta_app_preferences.insertFontSize(100);
				UpdateFontPagerAdapter();
			}
			
			if (cap.get_value_int()==140){
				
				dbta_app_preferences.insertFontSize(120);
				UpdateFontPagerAdapter();
			}
			
			
			if (cap.get_value_int()==150){
				
				dbta_app_preferences.insertFontSize(140);
				UpdateFontPagerAdapter();
			}
			
		}
		else{
			
			// With no stored size, the row is created at 120 and no page is redrawn; the new size
			// appears after the next rebuild.
			dbta_app_preferences.insertFontSize(120);
		}
	}
	
	
	// Steps the stored font size up one level
	public void InitAPlus(){
		// The same shared database is used as in InitAMinus.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cap = dbta_app_preferences.selectFontSize();
		
		if(cap!=null){
			
			// Mirror ladder 75→90→100→120→140→150. A stored 150, or any value not listed, is left
			// as is. Each step writes once and redraws the nearby pages.
			if (cap.get_value_int()==75){
				
				dbta_app_preferences.insertFontSize(90);
				UpdateFontPagerAdapter();
			}
			
			if (cap.get_value_int()==90){
				
				dbta_app_preferences.insertFontSize(100);
				UpdateFontPagerAdapter();
			}
			
			if (cap.get_value_int()==100){
				
				dbta_app_preferences.insertFontSize(120);
				UpdateFontPagerAdapter();
			}
			
			if (cap.get_value_int()==120){
				
				dbta_app_preferences.insertFontSize(140);
				UpdateFontPagerAdapter();
			}
			
			if (cap.get_value_int()==140){
				
				dbta_app_preferences.insertFontSize(150);
				UpdateFontPagerAdapter();
			}
			

		}
		else{
			
			// Same default as InitAMinus: a missing row becomes 120 without an immediate redraw.
			dbta_app_preferences.insertFontSize(120);
		}
	}
	
	
	/**
	 * Needs pages built by UpdateLayout, which onStart runs before the buttons can be clicked. An
	 * empty id array yields an empty list, and the method stops here.
	 */
	public void UpdateFontPagerAdapter(){
		if (pages.isEmpty()) return;
		
		// Only the current page and its direct neighbours, which the pager keeps laid out by
		// default, are updated here; farther pages are not. For example, k = 0 of 3 pages updates
		// pages 0 and 1.
		int k = viewPager.getCurrentItem();
		
		// Every element is a CountriesInfo_gui_SeaFrame, since UpdateLayout adds only those, so
		// the cast holds.
		CountriesInfo_gui_SeaFrame vc = (CountriesInfo_gui_SeaFrame)pages.get(k);
    	vc.UpdateFont();
    	
    	
    	//LEFT
    	if (k>0){
    		CountriesInfo_gui_SeaFrame vc_left = (CountriesInfo_gui_SeaFrame)pages.get(k-1);
        	vc_left.UpdateFont();
    	}
    	
    	
    	//RIGHT
    	if (k<pages.size()-1){
    		CountriesInfo_gui_SeaFrame vc_right = (CountriesInfo_gui_SeaFrame)pages.get(k+1);
        	vc_right.UpdateFont();	
    	}
		
	}
	
	
	
}
