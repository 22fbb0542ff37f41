/*
 * Shows the oceans stored in the app's SQLite database as a list, in one of ten orders that is
 * saved in the app preferences table. onCreate binds the views and buttons, loads the saved order
 * and calls UpdateLayout, which picks one of the UpdateLayoutSort methods. Each of those queries
 * the ocean table, swaps a new CountriesInfo_gui_OceanLayout into m_list_layout and writes the row
 * count into the title. onStart applies the saved background and the about-icon state, creating
 * preference rows with defaults when they are missing. The sort dialog changes sort_order, saves
 * it and redraws; dbOpenHelper is opened in onCreate and closed in onDestroy, and all database
 * work sits between those two calls.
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
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_ocean;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_ocean;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_OceanLayout;
import me.sory.countriesinfo.es.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_ocean_list extends Activity {
	
	/**
	 * Dialog id passed to showDialog and checked in onCreateDialog; it is the only id this class
	 * builds a dialog for.
	 */
	private static final int IDD_DIALOG_SORT = 3;
	
	/**
	 * Every query and preference write in this class gets its database from this helper, so none
	 * of them may run after onDestroy has closed it and set it to null.
	 */
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	/**
	 * Created in onCreate, but the sort methods build their own local instance instead of using
	 * this field.
	 */
	public CountriesInfo_DBTA_ocean dbta_ocean;
	
	/**
	 * Receives the background choice in onStart and is handed to every OceanLayout built by the
	 * sort methods.
	 */
	public CountriesInfo_MainSettings app_settings;
	
	public LinearLayout m_list_layout;
	/**
	 * Replaced on each redraw, so it always refers to the list currently shown.
	 */
	public CountriesInfo_gui_OceanLayout layout;
	/**
	 * Root view whose background onStart sets from the stored preference.
	 */
	public LinearLayout ll_fon;
	
	/**
	 * Title view: CorrectFontSize sets its font and the sort methods set its text to the heading
	 * plus the ocean count.
	 */
	public TextView tv_main_country_count_center;
	
	private ImageButton btn_general;
	private ImageButton btn_search;
	private ImageButton btn_sort;
	private ImageButton btn_share;
	private ImageButton btn_settings;
	private ImageButton btn_about;
	private ImageButton btn_exit;
	
	/**
	 * Index of the applied order, meaningful in the range 0 to 9 as mapped in UpdateLayout; it is
	 * loaded in onCreate and changed only by the dialog's OK button.
	 */
	private int sort_order = 0;
	/**
	 * Row picked in the sort dialog but not yet applied; it equals sort_order whenever the dialog
	 * is not open.
	 */
	private int new_sort_order = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	CountriesInfo_Log.d(getClass().getName(), "onCreate()");
    	
    	// The content view must be set before the findViewById calls below, or they would find
    	// nothing.
    	setContentView(R.layout.main_page_list);
    	
    	ll_fon = (LinearLayout)findViewById(R.id.main_page_list_0_fon);
    	
        dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());
        dbta_ocean = new CountriesInfo_DBTA_ocean(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        
        tv_main_country_count_center = (TextView)findViewById(R.id.main_page_list_0_tv_top);
        
        btn_general = (ImageButton)findViewById(R.id.main_page_list_0_btn_general);
        btn_search = (ImageButton)findViewById(R.id.main_page_list_0_search);
        btn_sort = (ImageButton)findViewById(R.id.main_page_list_0_btn_sort);
        btn_share = (ImageButton)findViewById(R.id.main_page_list_0_btn_share);
        btn_settings = (ImageButton)findViewById(R.id.main_page_list_0_btn_settings);
        btn_about = (ImageButton)findViewById(R.id.main_page_list_0_btn_about);
        btn_exit = (ImageButton)findViewById(R.id.main_page_list_0_btn_exit);
        
        // Listeners are field initializers, so they already exist when onCreate attaches them
        // here.
        btn_general.setOnClickListener(oclBtn_exit);
        btn_search.setOnClickListener(oclBtn_search);
        btn_sort.setOnClickListener(oclBtn_sort);
        btn_share.setOnClickListener(oclBtn_share);
        btn_settings.setOnClickListener(oclBtn_settings);
        btn_about.setOnClickListener(oclBtn_about);
        btn_exit.setOnClickListener(oclBtn_exit);
        
        m_list_layout = (LinearLayout)findViewById(R.id.main_page_list_0_layout_center_vertical);
        
    	app_settings = new CountriesInfo_MainSettings();
    	
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    	// A null result means no order has been saved yet; sort_order then stays 0, so a first
    	// launch shows the list in alphabetical ascending order.
    	CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectSortOcean();
    	if (cell_app_preferences != null){
    		sort_order = cell_app_preferences.get_value_int();
    	}
    	// the sort dialog starts with the saved order preselected
    	new_sort_order = sort_order;
    	
    	// Only the title view gets the asset font; the typeface is loaded again from assets on
    	// each call.
    	CorrectFontSize();
    	
    	UpdateLayout();
    }
	
	public void CorrectFontSize(){
		Typeface tf = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
	    tv_main_country_count_center.setTypeface(tf);
	}
	
	/**
	 * Maps the stored index to a query: 0 and 1 are alphabetical ascending and descending, then 2
	 * to 9 come in pairs for area, volume, average depth and max depth, descending first. For
	 * example, 5 means volume ascending. The dialog stores the clicked row position, so this
	 * numbering must follow the order of the entries in get_type_sort_ocean_list. Any value
	 * outside 0 to 9, such as a stored 12, falls back to alphabetical ascending, the same as 0.
	 */
	public void UpdateLayout(){
		if (sort_order==0){
			UpdateLayoutSortAlphabetAscending();
		} else if (sort_order==1){
			UpdateLayoutSortAlphabetDescending();
		} else if (sort_order==2){
			UpdateLayoutSortAreaDescending();
		} else if (sort_order==3){
			UpdateLayoutSortAreaAscending();
		} else if (sort_order==4){
			UpdateLayoutSortVolumeDescending();
		} else if (sort_order==5){
			UpdateLayoutSortVolumeAscending();
		} else if (sort_order==6){
			UpdateLayoutSortAverageDepthDescending();
		} else if (sort_order==7){
			UpdateLayoutSortAverageDepthAscending();
		} else if (sort_order==8){
			UpdateLayoutSortMaxDepthDescending();
		} else if (sort_order==9){
			UpdateLayoutSortMaxDepthAscending();
		} else {
			UpdateLayoutSortAlphabetAscending();
		}
	}
	
	/**
	 * All ten sort methods follow the same steps: query, clear the container, add a new
	 * OceanLayout built from the result, then set the title. They differ only in the select method
	 * and in whether " asc" or " desc" is passed, exactly as written with its leading space.
	 */
	public void UpdateLayoutSortAlphabetAscending(){
        CountriesInfo_DBTA_ocean dbta_ocean = new CountriesInfo_DBTA_ocean(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_alphabetic(" asc");
        
        // Clearing first keeps only one list on screen; without it, each redraw after a sort
        // change would stack another list under the old one.
        m_list_layout.removeAllViews();
        
    	layout = new CountriesInfo_gui_OceanLayout(getApplicationContext(), cell_ocean, dbOpenHelper.getWritableDatabase(), app_settings);
    	m_list_layout.addView(layout);
    	
    	// The count comes from the array length. With 5 rows the title reads the Ocean_List
    	// heading followed by "(5)" in gray, rendered by Html.fromHtml.
    	tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " <font color=gray>(" + cell_ocean.length + ")</font>"));
    }
	
	public void UpdateLayoutSortAlphabetDescending(){
        CountriesInfo_DBTA_ocean dbta_ocean = new CountriesInfo_DBTA_ocean(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_alphabetic(" desc");
        
        m_list_layout.removeAllViews();
        
    	layout = new CountriesInfo_gui_OceanLayout(getApplicationContext(), cell_ocean, dbOpenHelper.getWritableDatabase(), app_settings);
    	m_list_layout.addView(layout);
    	
    	tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " <font color=gray>(" + cell_ocean.length + ")</font>"));
    }
	
	public void UpdateLayoutSortAreaAscending(){
        CountriesInfo_DBTA_ocean dbta_ocean = new CountriesInfo_DBTA_ocean(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_area(" asc");
        
        m_list_layout.removeAllViews();
        
    	layout = new CountriesInfo_gui_OceanLayout(getApplicationContext(), cell_ocean, dbOpenHelper.getWritableDatabase(), app_settings);
    	m_list_layout.addView(layout);
    	
    	tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " <font color=gray>(" + cell_ocean.length + ")</font>"));
    }
	
	public void UpdateLayoutSortAreaDescending(){
        CountriesInfo_DBTA_ocean dbta_ocean = new CountriesInfo_DBTA_ocean(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_area(" desc");
        
        m_list_layout.removeAllViews();
        
    	layout = new CountriesInfo_gui_OceanLayout(getApplicationContext(), cell_ocean, dbOpenHelper.getWritableDatabase(), app_settings);
    	m_list_layout.addView(layout);
    	
    	tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " <font color=gray>(" + cell_ocean.length + ")</font>"));
    }
	
	public void UpdateLayoutSortVolumeAscending(){
        CountriesInfo_DBTA_ocean dbta_ocean = new CountriesInfo_DBTA_ocean(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_volume(" asc");
        
        m_list_layout.removeAllViews();
        
    	layout = new CountriesInfo_gui_OceanLayout(getApplicationContext(), cell_ocean, dbOpenHelper.getWritableDatabase(), app_settings);
    	m_list_layout.addView(layout);
    	
    	tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " <font color=gray>(" + cell_ocean.length + ")</font>"));
    }
	
	public void UpdateLayoutSortVolumeDescending(){
        CountriesInfo_DBTA_ocean dbta_ocean = new CountriesInfo_DBTA_ocean(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_volume(" desc");
        
        m_list_layout.removeAllViews();
        
    	layout = new CountriesInfo_gui_OceanLayout(getApplicationContext(), cell_ocean, dbOpenHelper.getWritableDatabase(), app_settings);
    	m_list_layout.addView(layout);
    	
    	tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " <font color=gray>(" + cell_ocean.length + ")</font>"));
    }
	
	public void UpdateLayoutSortAverageDepthAscending(){
        CountriesInfo_DBTA_ocean dbta_ocean = new CountriesInfo_DBTA_ocean(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_average_depth(" asc");
        
        m_list_layout.removeAllViews();
        
    	layout = new CountriesInfo_gui_OceanLayout(getApplicationContext(), cell_ocean, dbOpenHelper.getWritableDatabase(), app_settings);
    	m_list_layout.addView(layout);
    	
    	tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " <font color=gray>(" + cell_ocean.length + ")</font>"));
    }
	
	public void UpdateLayoutSortAverageDepthDescending(){
        CountriesInfo_DBTA_ocean dbta_ocean = new CountriesInfo_DBTA_ocean(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_average_depth(" desc");
        
        m_list_layout.removeAllViews();
        
    	layout = new CountriesInfo_gui_OceanLayout(getApplicationContext(), cell_ocean, dbOpenHelper.getWritableDatabase(), app_settings);
    	m_list_layout.addView(layout);
    	
    	tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " <font color=gray>(" + cell_ocean.length + ")</font>"));
    }
	
	public void UpdateLayoutSortMaxDepthAscending(){
        CountriesInfo_DBTA_ocean dbta_ocean = new CountriesInfo_DBTA_ocean(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_max_depth(" asc");
        
        m_list_layout.removeAllViews();
        
    	layout = new CountriesInfo_gui_OceanLayout(getApplicationContext(), cell_ocean, dbOpenHelper.getWritableDatabase(), app_settings);
    	m_list_layout.addView(layout);
    	
    	tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " <font color=gray>(" + cell_ocean.length + ")</font>"));
    }
	
	public void UpdateLayoutSortMaxDepthDescending(){
        CountriesInfo_DBTA_ocean dbta_ocean = new CountriesInfo_DBTA_ocean(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.select_max_depth(" desc");
        
        m_list_layout.removeAllViews();
        
    	layout = new CountriesInfo_gui_OceanLayout(getApplicationContext(), cell_ocean, dbOpenHelper.getWritableDatabase(), app_settings);
    	m_list_layout.addView(layout);
    	
    	tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Ocean_List + " <font color=gray>(" + cell_ocean.length + ")</font>"));
    }
	
	@Override
	public void onStart() {
    	// Runs on first show and every time the user returns, for example from the preference
    	// screen, so a background changed there takes effect on return.
    	super.onStart();
    	
    	CountriesInfo_Log.d(getClass().getName(), "onStart()");
    	
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    	CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
    	if (cell_app_preferences != null){
    		// Value 1 selects the repeating center background and 2 the world grid; any other
    		// stored value leaves the layout's own background in place.
    		app_settings.setFon(cell_app_preferences.get_value_int());
    		if (app_settings.getFon()==1){
    			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
    		} 
    		
    		if (app_settings.getFon()==2){
    			ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
    		}
    	} else {
    		// With no stored row, value 1 is saved and its background is applied directly, so the
    		// next start takes the branch above.
    		dbta_app_preferences.insertDefaultFon(1);
    		ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
    	}
    	
    	cell_app_preferences = dbta_app_preferences.selectStarHelp();
    	if (cell_app_preferences != null){
    		// A stored value of 0 shows the "new" about icon; any other value records
    		// insertStarHelpMinus(STARS) and shows the plain icon. On the first start the row is
    		// created with 0, so the "new" icon appears.
    		if (cell_app_preferences.get_value_int()==0){
    			btn_about.setImageResource(R.drawable.ic_menu_about_new);
    		} else {
    			dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);
    			btn_about.setImageResource(R.drawable.ic_menu_about);
    		}
    	} else {
    		dbta_app_preferences.insertStarHelp(0);
    		btn_about.setImageResource(R.drawable.ic_menu_about_new);
    	}
	}
	
	@Override
	public void onResume() {
    	// Only logs; no state is refreshed on resume.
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
		// Lifecycle logging only in the callbacks above; cleanup of the database happens here.
		super.onDestroy();
		CountriesInfo_Log.d(getClass().getName(), "onDestroy()");
		
		// Closing here pairs with the helper created in onCreate; after this point the null field
		// must not be used by any listener or dialog callback.
		dbOpenHelper.close();
		dbOpenHelper = null;
		
		{System.gc();}
	}
	
	/**
	 * Each button listener only forwards to one of the Init methods below, so the actions can also
	 * be called directly.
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
		// OCEAN is passed to the search screen's bundle list and travels as the
		// "protocol_list_id" extra.
		CountriesInfo_Find_BundleList bundle_list = new CountriesInfo_Find_BundleList(CountriesInfo_Find_BundleList.OCEAN);
		
		// An explicit intent naming the search activity; the extra carries the value from
		// bundle_list() built for the ocean list.
		Intent intent = new Intent();
    	intent.setClass(CountriesInfo_Activity_ocean_list.this, CountriesInfo_Activity_find.class);
    	intent.putExtra("protocol_list_id", bundle_list.bundle_list());
    	startActivity(intent);
	}
	
	public void InitSettingsApp(){
		// Opens the preference screen; choices made there are read back in onStart when this
		// screen returns.
		Intent intent = new Intent();
    	intent.setClass(CountriesInfo_Activity_ocean_list.this, CountriesInfo_Activity_preference.class);
    	startActivity(intent);
	}
	
	public void InitSendApp(){
		// Plain-text ACTION_SEND wrapped in createChooser, so the user is offered a picker of
		// sharing apps titled with send_name.
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
		startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
	}
	
	public void InitAboutApp(){
		Intent intent = new Intent();
    	intent.setClass(CountriesInfo_Activity_ocean_list.this, CountriesInfo_Activity_about.class);
    	startActivity(intent);
	}
	
	public void InitSortApp(){
		// Managed dialog API: onCreateDialog builds the dialog the first time, and later calls
		// show the same instance until removeDialog discards it.
		showDialog(IDD_DIALOG_SORT);
	}
	
	public void InitExitApp(){
		// Ends only this activity; onDestroy then closes the database helper.
		finish();
	}
	
	@Override
    protected Dialog onCreateDialog(int id_dialog) {
        AlertDialog alertDialog = null;
        
        if (id_dialog==IDD_DIALOG_SORT){
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder.setTitle(CountriesInfo_TXT.order_by);
        	// The preselected row is sort_order. showDialog reuses the dialog after OK, and
        	// Cancel removes it, so a cancelled row is not shown again.
        	builder.setSingleChoiceItems(CountriesInfo_TXT.get_type_sort_ocean_list(), sort_order, new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int item) {
        			// Only records the clicked row; nothing changes until OK is pressed.
        			new_sort_order = item;
            	}
        	});
        	builder.setPositiveButton(CountriesInfo_TXT.ok, new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int id) {
        			// Pressing OK on the current order does nothing. For example, with sort_order
        			// 2 and row 2 still checked, there is no write and no redraw.
        			if (new_sort_order!=sort_order){
        				// sort_order must be set before the save and UpdateLayout, since both read
        				// this field.
        				sort_order = new_sort_order;
        				
        				CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
        				// Saving the order lets the next onCreate read it through selectSortOcean
        				// and open with the same sort.
        				dbta_app_preferences.insertSortOcean(sort_order);
        				
        				UpdateLayout();
        			}
        		}
        	});
        	builder.setNegativeButton(CountriesInfo_TXT.cancel, new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int id) {
           			dialog.cancel();
           			// Resetting the pending choice means a later OK with no new click cannot apply
           			// the cancelled row.
           			new_sort_order = sort_order;
           			removeDialog(IDD_DIALOG_SORT);
           		}
        	});
        	// With cancel disabled the back key cannot dismiss the dialog, so it closes only
        	// through OK or Cancel, and each of those leaves new_sort_order consistent with
        	// sort_order.
        	builder.setCancelable(false);
        	alertDialog = builder.create();
        }
        
        return alertDialog;
    }
}
