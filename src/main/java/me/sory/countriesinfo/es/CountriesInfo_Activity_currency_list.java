/*
 * Shows the currencies stored in the app database as a list in one of four sort orders, under a
 * header that gives the number of rows, with buttons for search, sort, share, settings, about and
 * exit. onCreate opens one database helper, reads the saved currency sort order and builds the
 * list through UpdateLayout. onStart reapplies the saved background and the about-icon state each
 * time the screen becomes visible. The sort dialog keeps a pending choice in new_sort_order, and
 * only OK saves it to sort_order and rebuilds the list. The helper is shared by every query and
 * closed in onDestroy.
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
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_currency;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_currency;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_CurrencyLayout;
import me.sory.countriesinfo.es.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_currency_list extends Activity {

	/**
	 * Dialog id given to showDialog and removeDialog and matched in onCreateDialog, so these three
	 * calls must use the same value.
	 */
	private static final int IDD_DIALOG_SORT = 3;
	private ImageButton btn_search;
	private ImageButton btn_sort;	
	private ImageButton btn_share;
	private ImageButton btn_settings;
	private ImageButton btn_about;
	private ImageButton btn_exit;
	private ImageButton btn_general;
	
	public LinearLayout ll_fon;
	public TextView tv_main_country_count_center;
	public LinearLayout m_list_layout;
	/**
	 * Replaced by a new instance on every rebuild. It is the only child of m_list_layout.
	 */
	public CountriesInfo_gui_CurrencyLayout layout; 
	/**
	 * Opened in onCreate and set to null in onDestroy, so no query or listener may use it after
	 * onDestroy.
	 */
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_currency dbta_currency;
	public CountriesInfo_MainSettings app_settings;
	
	/**
	 * Applied sort order: 0 is count descending, 1 is count ascending, 2 is alphabetic ascending
	 * and 3 is alphabetic descending. UpdateLayout treats any other value like 0.
	 */
	private int sort_order = 0;
	/**
	 * Choice picked in the sort dialog but not yet confirmed. It equals sort_order whenever no
	 * change is pending.
	 */
	private int new_sort_order = 0; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);
		CountriesInfo_Log.d(getClass().getName(), "onCreate()");	
		setContentView(R.layout.main_page_list);	
		
		ll_fon = (LinearLayout) this.findViewById(R.id.main_page_list_0_fon);
		dbOpenHelper = new CountriesInfo_DBOpenHelper(this.getApplicationContext());
		// Used by the two count-based sorts. The alphabetic sorts build their own accessor on the
		// same database.
		dbta_currency = new CountriesInfo_DBTA_currency(this.getApplicationContext(), dbOpenHelper.getWritableDatabase());
		tv_main_country_count_center = (TextView) this.findViewById(R.id.main_page_list_0_tv_top);
		
		btn_general = (ImageButton) this.findViewById(R.id.main_page_list_0_btn_general);
		btn_search = (ImageButton) this.findViewById(R.id.main_page_list_0_search);
		btn_sort = (ImageButton) this.findViewById(R.id.main_page_list_0_btn_sort);
		btn_share = (ImageButton) this.findViewById(R.id.main_page_list_0_btn_share);
		btn_settings = (ImageButton) this.findViewById(R.id.main_page_list_0_btn_settings);
		btn_about = (ImageButton) this.findViewById(R.id.main_page_list_0_btn_about);
		btn_exit = (ImageButton) this.findViewById(R.id.main_page_list_0_btn_exit);
		
		// The general button shares the exit listener, so tapping it also finishes this screen.
		btn_general.setOnClickListener(oclBtn_exit);
		btn_search.setOnClickListener(oclBtn_search);
		btn_sort.setOnClickListener(oclBtn_sort);
		btn_share.setOnClickListener(oclBtn_share);
		btn_settings.setOnClickListener(oclBtn_settings);
		btn_about.setOnClickListener(oclBtn_about);
		btn_exit.setOnClickListener(oclBtn_exit);
		
        m_list_layout = (LinearLayout) this.findViewById(R.id.main_page_list_0_layout_center_vertical);
        
        app_settings = new CountriesInfo_MainSettings(); 
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		// If no sort preference has been saved, sort_order keeps its initial 0, so the first list
		// is count descending.
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectSortCurrency();
		if (cell_app_preferences != null)
		   sort_order = cell_app_preferences.get_value_int();        		
		// Starts the dialog with no pending change, so OK without a new pick does nothing.
		new_sort_order = sort_order;
		 
		// The header font is set before UpdateLayout writes the header text. Both steps need the
		// views found above.
		CorrectFontSize();
		UpdateLayout();
	}	
	
	public void CorrectFontSize(){
		// Loads the font from assets on each call.
		Typeface typeFaceTimes = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
		tv_main_country_count_center.setTypeface(typeFaceTimes);   
	}
	
	/**
	 * Picks the query for sort_order. For example, 2 gives an alphabetic ascending list, and a
	 * stray value such as 7 falls through to count descending.
	 */
	public void UpdateLayout(){
		if (sort_order == 0)
			UpdateLayoutSortCountCountryDescending(); 
		else if (sort_order == 1)
			UpdateLayoutSortCountCountryAscending();
		else if (sort_order == 2)
			UpdateLayoutSortAlphabetAscending();
		else if (sort_order == 3)
			UpdateLayoutSortAlphabetDescending();
		else
		    UpdateLayoutSortCountCountryDescending();
	}
	
	/**
	 * Removes the old list before adding the new one, so only one list is shown. The header shows
	 * the title followed by the row count in gray; 150 rows, for example, give "(150)".
	 */
	public void UpdateLayoutSortCountCountryDescending(){				
	    CountriesInfo_cell_currency[] cell_currency = dbta_currency.selectGroupFromMain(" desc");
		m_list_layout.removeAllViews();		
		layout =  new CountriesInfo_gui_CurrencyLayout(this.getApplicationContext(), cell_currency, dbOpenHelper.getWritableDatabase(), app_settings);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Currency_List+" <font color=gray>("+cell_currency.length+")</font>"));  	
	}
	public void UpdateLayoutSortCountCountryAscending(){				
	    CountriesInfo_cell_currency[] cell_currency = dbta_currency.selectGroupFromMain(" asc");
		m_list_layout.removeAllViews();		
		layout =  new CountriesInfo_gui_CurrencyLayout(this.getApplicationContext(), cell_currency, dbOpenHelper.getWritableDatabase(), app_settings);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Currency_List+" <font color=gray>("+cell_currency.length+")</font>"));  	
	}
	/**
	 * Builds a new accessor for this query instead of reusing dbta_currency. Otherwise it matches
	 * the count-based variants.
	 */
	public void UpdateLayoutSortAlphabetAscending(){				
	    CountriesInfo_cell_currency[] cell_currency = (new CountriesInfo_DBTA_currency(this.getApplicationContext(), dbOpenHelper.getWritableDatabase())).select_alphabetic(" asc");
		m_list_layout.removeAllViews();		
		layout =  new CountriesInfo_gui_CurrencyLayout(this.getApplicationContext(), cell_currency, dbOpenHelper.getWritableDatabase(), app_settings);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Currency_List+" <font color=gray>("+cell_currency.length+")</font>"));  	
	}
	public void UpdateLayoutSortAlphabetDescending(){				
	    CountriesInfo_cell_currency[] cell_currency = (new CountriesInfo_DBTA_currency(this.getApplicationContext(), dbOpenHelper.getWritableDatabase())).select_alphabetic(" desc");
	    m_list_layout.removeAllViews();		
		layout =  new CountriesInfo_gui_CurrencyLayout(this.getApplicationContext(), cell_currency, dbOpenHelper.getWritableDatabase(), app_settings);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Currency_List+" <font color=gray>("+cell_currency.length+")</font>"));  	
	}

	@Override
    public void onStart() 
	{	
		// Runs each time the screen becomes visible, including after returning from settings.
		// Because of that, a background changed elsewhere is picked up here.
		super.onStart();	
		CountriesInfo_Log.d(getClass().getName(), "onStart()");
		
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
		if (cell_app_preferences != null)
		{
			// Only the values 1 and 2 choose a drawable. Any other stored value leaves the
			// background from the layout.
			app_settings.setFon(cell_app_preferences.get_value_int());
			if (app_settings.getFon() == 1) 
				ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
			if (app_settings.getFon() == 2) 
				ll_fon.setBackgroundResource(R.drawable.fon_world_setka);			
		}
		else 
		{
			// On first start no background preference exists. Storing 1 makes later starts take
			// the branch above with the same drawable.
			dbta_app_preferences.insertDefaultFon(1);
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		}
				
		// A stored 0 shows the "new" about icon. Any other value causes insertStarHelpMinus(STARS) to
		// be called each time the screen starts, and the plain icon is shown.
		cell_app_preferences = dbta_app_preferences.selectStarHelp();
		if (cell_app_preferences != null)
		{
			if (cell_app_preferences.get_value_int() == 0)
			  btn_about.setImageResource(R.drawable.ic_menu_about_new);
			else 
			{ 
			 dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);
 	         btn_about.setImageResource(R.drawable.ic_menu_about);
			}
		}
		else
		{
			// With no saved help-star value, 0 is stored, so the next start also shows the new
			// icon.
			dbta_app_preferences.insertStarHelp(0); 
			btn_about.setImageResource(R.drawable.ic_menu_about_new); 
		}  
	}

	@Override
	public void onResume()
	{
		super.onResume();
		CountriesInfo_Log.d(getClass().getName(), "onResume()");
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		CountriesInfo_Log.d(getClass().getName(), "onPause()");
	}

	@Override
	public void onStop() 
	{		
		super.onStop();
		CountriesInfo_Log.d(getClass().getName(), "onStop()");
	}
	
	@Override
	public void onRestart() 
	{		
		super.onRestart();
		CountriesInfo_Log.d(getClass().getName(), "onRestart()");
		
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy(); 
		CountriesInfo_Log.d(getClass().getName(), "onDestroy()");
		// Closing the helper here pairs with its opening in onCreate. All the accessors built on
		// it share that one database.
		dbOpenHelper.close();
		dbOpenHelper = null;
		System.gc();
	}
	
	/**
	 * The listeners are field initializers. They exist before onCreate runs, so they can be
	 * attached there.
	 */
	View.OnClickListener oclBtn_search = new View.OnClickListener() { 
		public void onClick(View v) { 
			 InitSearchApp();
		} 
	};	

	View.OnClickListener oclBtn_sort = new View.OnClickListener() { 
		public void onClick(View v) { 
			 InitSortApp();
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
			 InitAboutApp();
		} 
	};	
	
	View.OnClickListener oclBtn_exit = new View.OnClickListener() { 
		public void onClick(View v) { 
			 InitExitApp();
		} 
	};	
	
	public void InitSearchApp(){		
		// The search screen gets a bundle built for the CURRENCY list, under the key
		// protocol_list_id.
		CountriesInfo_Find_BundleList bundle_list = new CountriesInfo_Find_BundleList(CountriesInfo_Find_BundleList.CURRENCY);
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_find.class);
		intent.putExtra("protocol_list_id", bundle_list.bundle_list());
		startActivity(intent);
	}	
	public void InitSettingsApp(){		
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_preference.class);
		startActivity(intent);
	}
	
	public void InitSendApp(){
		// Sends the plain-text subject and body through the system chooser, so the user picks the
		// receiving app.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
		startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name)); 
	}
	public void InitAboutApp(){		
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_about.class);
		startActivity(intent);
	}
	public void InitSortApp() { 
        // Android calls onCreateDialog only the first time this id is shown. After that it reuses
        // the dialog until removeDialog discards it.
        showDialog(IDD_DIALOG_SORT); 
    }	
	public void InitExitApp(){
		finish();   
	}


    @Override
	protected Dialog onCreateDialog(int id_dialog) {
        // Stays null for any id other than IDD_DIALOG_SORT, so unknown ids produce no dialog.
        AlertDialog alertDialog = null; 
		switch (id_dialog) 
		{
			case IDD_DIALOG_SORT:
			{
				 AlertDialog.Builder builder = new AlertDialog.Builder(this);
	             builder.setTitle(CountriesInfo_TXT.order_by);
    	         // The preselected row is sort_order. showDialog reuses the dialog after OK, and
    	         // Cancel removes it, so a cancelled choice is not shown again.
    	         builder.setSingleChoiceItems(CountriesInfo_TXT.get_type_sort_currency_list(), sort_order, new DialogInterface.OnClickListener() {
    	        	     public void onClick(DialogInterface dialog, int item) 
	        		     {
			        		 // Only records the pending pick. The list does not change until OK is
			        		 // pressed.
			        		 new_sort_order = item;
	        		     } 
    	         });
			     builder.setPositiveButton(CountriesInfo_TXT.ok, new DialogInterface.OnClickListener() {
				    	public void onClick(DialogInterface dialog, int id){
				    		// An unchanged choice does nothing. A new one is saved and the list is
				    		// rebuilt. For example, going from 0 to 2 stores 2 and shows the
				    		// alphabetic ascending list.
				    		if (new_sort_order != sort_order)
			 		        {
	  	                      sort_order = new_sort_order; 
	  	                      CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
	  	                      // The order is saved before the rebuild, so onCreate restores the
	  	                      // same order on the next launch.
	  	                      dbta_app_preferences.insertSortCurrency(sort_order);
	  	                      UpdateLayout();		   	                                  	  	                       
		                    }
		               }
			     });
			     builder.setNegativeButton(CountriesInfo_TXT.cancel, new DialogInterface.OnClickListener() {		         
				        public void onClick(DialogInterface dialog, int id){
			                dialog.cancel();  
			                // Drops the pending pick so it cannot be applied by a later OK.
			                new_sort_order = sort_order;
			                // Discarding the dialog makes the next showDialog build a fresh one,
			                // with the current sort_order preselected.
			                removeDialog(IDD_DIALOG_SORT);
			            }
			     });
			     // The dialog cannot be dismissed with Back, so it closes only through OK or
			     // Cancel. Both of those paths keep new_sort_order and sort_order consistent.
			     builder.setCancelable(false);
	             alertDialog = builder.create(); 
			 
				break;
			} 
		} 
		return alertDialog;
	} 
}
