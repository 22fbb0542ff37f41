/*
 * Shows the list of regions with a header that gives the region count, and lets the user change
 * the sort order, search, share, open settings or about, or close the screen. onCreate opens the
 * database helper, reads the saved sort order and calls UpdateLayout, which picks one of four
 * rebuild methods. Each rebuild method queries the region table and swaps a new region layout into
 * the list container. onStart applies the saved background and the about icon state from the
 * preferences table. The sort dialog keeps a pending choice in new_sort_order, and on OK it stores
 * it, copies it into sort_order and rebuilds the list.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_region;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_region;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_RegionLayout;
import me.sory.countriesinfo.es.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

// ###########################################################
// ### Activity region_list ##################################
// ###########################################################

public class CountriesInfo_Activity_region_list extends Activity {

	// Objects -----------------------------------------------
	public CountriesInfo_MainSettings app_settings;
	/**
	 * Every getWritableDatabase call in this activity goes through this helper. onCreate creates
	 * it before any table access, and onDestroy closes it and sets it to null.
	 */
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_region dbta_region;
	
	/**
	 * Replaced by a new region layout on each rebuild; only the latest one is attached to
	 * m_list_layout.
	 */
	public CountriesInfo_gui_RegionLayout layout;
	
	// Layouts -----------------------------------------------
	public LinearLayout ll_fon;
	public TextView tv_main_country_count_center;
	/**
	 * Container for the region list; each rebuild empties it first, so it holds a single region
	 * layout.
	 */
	public LinearLayout m_list_layout;
	
	// Buttons -----------------------------------------------
	private ImageButton btn_general;	
	private ImageButton btn_search;
	private ImageButton btn_sort;
	private ImageButton btn_share;
	private ImageButton btn_settings;
	private ImageButton btn_about;
	private ImageButton btn_exit;
	
	// Dialogs -----------------------------------------------
	public static final int ID_DIALOG_IMAGE = 1;
	public static final int ID_DIALOG_HELP = 2;
	/**
	 * The only dialog id handled in onCreateDialog.
	 */
	private static final int IDD_DIALOG_SORT = 3;
	
	// Settings ----------------------------------------------
	private int sort_order = 0;
	/**
	 * Pending choice while the sort dialog is open; sort_order is changed only when OK is pressed
	 * with a different value.
	 */
	private int new_sort_order = 0;
	
	/**
	 * Called when the activity is first created.
	 */
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        CountriesInfo_Log.d(getClass().getName(), "onCreate()");
                
        setContentView(R.layout.main_page_list);
        
        ll_fon = (LinearLayout) findViewById(R.id.main_page_list_0_fon);
        
        dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());
        // The region table accessor kept in this field is used by the two count sorts; the
        // alphabet sorts build their own.
        dbta_region = new CountriesInfo_DBTA_region(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        
        tv_main_country_count_center = (TextView) findViewById(R.id.main_page_list_0_tv_top);
    	
    	btn_general = (ImageButton) findViewById(R.id.main_page_list_0_btn_general); 
    	btn_search = (ImageButton) findViewById(R.id.main_page_list_0_search); 
    	btn_sort = (ImageButton) findViewById(R.id.main_page_list_0_btn_sort);
    	btn_share = (ImageButton) findViewById(R.id.main_page_list_0_btn_share);
    	btn_settings = (ImageButton) findViewById(R.id.main_page_list_0_btn_settings);
    	btn_about = (ImageButton) findViewById(R.id.main_page_list_0_btn_about);
    	btn_exit = (ImageButton) findViewById(R.id.main_page_list_0_btn_exit);
    	
    	// The general button is given the exit listener, so pressing it also finishes the
    	// activity.
    	btn_general.setOnClickListener(oclBtn_exit);
    	btn_search.setOnClickListener(oclBtn_search);
    	btn_sort.setOnClickListener(oclBtn_sort);
    	btn_share.setOnClickListener(oclBtn_share);
    	btn_settings.setOnClickListener(oclBtn_settings);
    	btn_about.setOnClickListener(oclBtn_about);   	
    	btn_exit.setOnClickListener(oclBtn_exit);   	
    	
    	m_list_layout = (LinearLayout) findViewById(R.id.main_page_list_0_layout_center_vertical);
    	
    	app_settings = new CountriesInfo_MainSettings();
    	
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    	
    	CountriesInfo_cell_app_preferences cell_app_preferences;
    	// When no sort row is stored, the null check skips the copy and sort_order stays at its
    	// default of 0, which is count descending.
    	cell_app_preferences = dbta_app_preferences.selectSortRegion();
    	if(cell_app_preferences!=null){
    		sort_order = cell_app_preferences.get_value_int();
    	}
    	
    	// The font must be set before UpdateLayout writes the header text, although setTypeface
    	// would also apply to text set later.
    	CorrectFontSize();
    	
    	UpdateLayout();
	}
	
	public void CorrectFontSize(){
		
		Typeface font = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
		
		tv_main_country_count_center.setTypeface(font);
	}
	
	/**
	 * Maps sort_order to a rebuild: 0 is count descending, 1 count ascending, 2 alphabetical
	 * ascending, 3 alphabetical descending; any other stored value, such as 7, falls back to count
	 * descending, the same as 0.
	 */
	public void UpdateLayout(){
		
		if(sort_order==0){
			
			UpdateLayoutSortCountCountryDescending();
		}
		else if(sort_order==1){

			UpdateLayoutSortCountCountryAscending();
		}
		else if(sort_order==2){
		
			UpdateLayoutSortAlphabetAscending();
		}
		else if(sort_order==3){
		
			UpdateLayoutSortAlphabetDescending();
		}
		else{
		
			UpdateLayoutSortCountCountryDescending();
		}		
	}
	
	public void UpdateLayoutSortCountCountryDescending(){
    	
		CountriesInfo_cell_region[] cell_region;
		
    	// The order is passed as a string suffix with a leading space (" desc"), which the table
    	// accessor appends to its query.
    	cell_region = dbta_region.selectGroupFromMain(" desc");
    	
    	// Removing the old views first stops a second region layout from stacking under the
    	// previous one on a re-sort.
    	m_list_layout.removeAllViews();
    	
    	layout = new CountriesInfo_gui_RegionLayout(getApplicationContext(), cell_region, dbOpenHelper.getWritableDatabase(), app_settings);
    	m_list_layout.addView(layout);
    	    	    		    	    	    		    	
    	// The header is the region list label followed by the array length in gray; for 6 regions
    	// it reads as the label plus "(6)".
    	tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Region_List + " <font color=gray>(" + cell_region.length + ")</font>"));
	}
	
	public void UpdateLayoutSortCountCountryAscending(){
    	
		CountriesInfo_cell_region[] cell_region;
		
    	// Same steps as the descending version, with " asc" as the order suffix.
    	cell_region = dbta_region.selectGroupFromMain(" asc");
    	    	
    	m_list_layout.removeAllViews();
    	
    	layout = new CountriesInfo_gui_RegionLayout(getApplicationContext(), cell_region, dbOpenHelper.getWritableDatabase(), app_settings);
    	m_list_layout.addView(layout);
    	    	
    	    	    	    	    	    	
    	tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Region_List + " <font color=gray>(" + cell_region.length + ")</font>"));
  	
	}
	
	public void UpdateLayoutSortAlphabetAscending(){
    	
		CountriesInfo_DBTA_region dbta_region;
		CountriesInfo_cell_region[] cell_region;
		
		// This local accessor hides the field of the same name and is built on the same helper's
		// writable database.
		dbta_region = new CountriesInfo_DBTA_region(getApplicationContext(), dbOpenHelper.getWritableDatabase());
    	
    	cell_region = dbta_region.select_alphabet(" asc");
    	
    	m_list_layout.removeAllViews();
    	
    	layout = new CountriesInfo_gui_RegionLayout(getApplicationContext(), cell_region, dbOpenHelper.getWritableDatabase(), app_settings);
    	m_list_layout.addView(layout);        	    	    	    	
    	    	
    	tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Region_List + " <font color=gray>(" + cell_region.length + ")</font>"));
	}
	
	public void UpdateLayoutSortAlphabetDescending(){
    	
		CountriesInfo_DBTA_region dbta_region;
		CountriesInfo_cell_region[] cell_region;
		
		dbta_region = new CountriesInfo_DBTA_region(getApplicationContext(), dbOpenHelper.getWritableDatabase());
    	
    	// Alphabetical order reversed through the " desc" suffix; the rest matches the ascending
    	// method.
    	cell_region = dbta_region.select_alphabet(" desc");    	
    	
    	m_list_layout.removeAllViews();
    	
    	layout = new CountriesInfo_gui_RegionLayout(getApplicationContext(), cell_region, dbOpenHelper.getWritableDatabase(), app_settings);
    	m_list_layout.addView(layout);
    	    	    	    	    		    	    	    		    	    	    		    	    	
    	tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Region_List + " <font color=gray>(" + cell_region.length + ")</font>"));
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		CountriesInfo_Log.d(getClass().getName(), "onStart()");
		
		// ----- Check preferencies Fon ----------------------------
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
        CountriesInfo_cell_app_preferences cell_app_preferences;
        // The background preference is read on every start, so a change made on the settings
        // screen shows when the user returns here.
        cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
        if(cell_app_preferences!=null){
			app_settings.setFon(cell_app_preferences.get_value_int());
			// Value 1 selects the repeating background and 2 the world grid; any other value
			// leaves the background the layout already has.
			if(app_settings.getFon()==1){
	        	ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
	        }
	        if(app_settings.getFon()==2){
	        	ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
	        }
		}
		else{
			// On first run no row exists, so 1 is stored and the matching background is applied at
			// once.
			dbta_app_preferences.insertDefaultFon(1);
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		}
        
        // ----- Check preferences Star Help -----------------------
        cell_app_preferences = dbta_app_preferences.selectStarHelp();
        // A value of 0 shows the "new" about icon. Any other value calls insertStarHelpMinus(STARS)
        // on every start and shows the plain icon. When no row exists, 0 is stored, so the "new"
        // icon appears on first run.
        if(cell_app_preferences!=null){
			if(cell_app_preferences.get_value_int()==0){
        		
        		btn_about.setImageResource(R.drawable.ic_menu_about_new); 
        	}
        	else{
        		dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);
        		btn_about.setImageResource(R.drawable.ic_menu_about); 
        	}
		}
		else{
			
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
		// Closing the helper here releases the database connections opened through it during this
		// activity.
		dbOpenHelper.close();
		dbOpenHelper = null;
		
		System.gc();
	}
	
	/**
	 * These listener fields are set when the instance is constructed, before onCreate runs, so
	 * they are ready when onCreate attaches them to the buttons.
	 */
	View.OnClickListener oclBtn_search = new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
	      InitSearchApp();
	    }
	};
	
	View.OnClickListener oclBtn_sort = new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
	      InitSortApp();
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
	    	InitAboutApp();
	    }
	};	

	View.OnClickListener oclBtn_exit = new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
	      InitExitApp();
	    }
	};
	
	public void InitSearchApp(){
    	
    	// The find screen receives the bundle list built for REGION under the extra key
    	// "protocol_list_id".
    	CountriesInfo_Find_BundleList bundle_list = new CountriesInfo_Find_BundleList(CountriesInfo_Find_BundleList.REGION);
    	
    	Intent intent = new Intent();
    	intent.setClass(this, CountriesInfo_Activity_find.class);
    	// The bundle list is sent as one extra that the find activity reads back.
    	intent.putExtra("protocol_list_id", bundle_list.bundle_list());
    	startActivity(intent);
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
    	// Wraps the send intent in a chooser titled with send_name, so the user picks the target
    	// app from a list each time.
    	startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
    }

    public void InitAboutApp(){
    	
    	Intent intent = new Intent();
    	intent.setClass(this, CountriesInfo_Activity_about.class);
    	startActivity(intent);
    }
    
    public void InitSortApp(){
    	
    	// Activity.showDialog uses onCreateDialog to build the dialog the first time it is shown
    	// for this id.
    	showDialog(IDD_DIALOG_SORT);
    }
    
    public void InitExitApp(){
    	
    	this.finish();
    }
	
	@Override
	protected Dialog onCreateDialog(int id_dialog) 
	{
		// An id with no case leaves this null, and null is returned.
		Dialog dialog = null;
		
		// Строитель диалогового окна ----------------------------------------------------------------------------
        AlertDialog.Builder build_dialog;
        
		// Activity.showDialog caches the dialog per id and calls this only when it is not cached;
		// Cancel removes it, so this setup, including the reset of new_sort_order, runs again.
		switch(id_dialog)
		{
			// ----- Диалог: определен тип сортировки групп ---------------------------------------------------
			case IDD_DIALOG_SORT: 
				
				// Start the choice from the currently checked sort order
				new_sort_order = sort_order;
				
				// Инициалицация строителя диалогового окноа
				build_dialog = new AlertDialog.Builder(this);
				
		        build_dialog.setTitle(CountriesInfo_TXT.order_by);
		        // The checked row starts at sort_order, and the tapped row index becomes the
		        // pending order, so the item list must be in the same order as the cases in
		        // UpdateLayout.
		        build_dialog.setSingleChoiceItems(CountriesInfo_TXT.get_type_sort_region_list(), sort_order, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int item) {
		            	new_sort_order = item;
		            }
		        });
		        build_dialog.setPositiveButton(CountriesInfo_TXT.ok, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		            	
		            	// When the same order is confirmed, nothing is written and the list is not
		            	// rebuilt.
		            	if(new_sort_order!=sort_order){
		            		
		            		sort_order = new_sort_order;
		            		
		            		// Update preferencies sort region
		    				
		    				CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		    				// The stored value is read back by selectSortRegion in onCreate, so
		    				// the chosen order still applies the next time the activity is
		    				// created.
		    				dbta_app_preferences.insertSortRegion(sort_order);	    				
		    				
		    				// The list is rebuilt only after sort_order has been updated, so
		    				// UpdateLayout picks the new order.
		    				UpdateLayout();
		            	}
		            }
		        });
		        build_dialog.setNegativeButton(CountriesInfo_TXT.cancel, new DialogInterface.OnClickListener() {
		    	    public void onClick(DialogInterface dialog, int id) {
		    	        dialog.cancel();
		    	        // Resets the pending choice so it matches the active order again.
		    	        new_sort_order = sort_order;
		    	        // Dropping the cached dialog makes the next showDialog build it again,
		    	        // with its checked row taken from the current sort_order.
		    	        removeDialog(IDD_DIALOG_SORT);
		    	    }
		        });
		        
		        // The dialog cannot be dismissed with the back button, so only OK or Cancel closes
		        // it.
		        build_dialog.setCancelable(false);
				
				dialog = build_dialog.create();
				
				break;			
		}
		return dialog;
	}
}
