/*
 * Shows a list of organizations read from the local database, in one of four sort orders picked in
 * a dialog and saved in the app preferences table. onCreate wires the toolbar buttons, loads the
 * saved order into sort_order and calls UpdateLayout, which picks one of four query-and-render
 * methods; each one rebuilds the list container and the header count. onStart applies the stored
 * background and the about-icon state, creating default preference rows when they are missing. The
 * sort dialog only edits new_sort_order, and only OK with a changed value saves it and redraws.
 * The database helper opened in onCreate is closed in onDestroy.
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
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_organization;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_organization;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_OrganizationLayout;
import me.sory.countriesinfo.es.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_organization_list extends Activity {
	
	/**
	 * Replaced by each UpdateLayout call; it holds the most recently built organization view
	 * inside m_list_layout.
	 */
	public CountriesInfo_gui_OrganizationLayout layout;
	public LinearLayout m_list_layout;
	public TextView tv_main_country_count_center;
	
	
	/**
	 * Root view whose background drawable onStart sets from the stored background preference.
	 */
	public LinearLayout ll_fon;

	/**
	 * Created in onCreate and closed and set to null in onDestroy; every database access in this
	 * activity goes through it, so it must not be used after onDestroy.
	 */
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_organization dbta_organization;
	
	private ImageButton btn_general;
	private ImageButton btn_search;
	private ImageButton btn_sort;
	private ImageButton btn_share;
	private ImageButton btn_settings;
	private ImageButton btn_about;	
	private ImageButton btn_exit;
	
	public static final int ID_DIALOG_IMAGE = 1;
	public static final int ID_DIALOG_HELP = 2;
	
	public CountriesInfo_MainSettings app_settings;
	
	private static final int IDD_DIALOG_SORT = 3;
	
	/**
	 * Applied order: 0 is count descending, 1 count ascending, 2 alphabet ascending and 3 alphabet
	 * descending; any other value is drawn like 0 by UpdateLayout.
	 */
	private int sort_order = 0;
	/**
	 * Choice made in the open sort dialog but not yet applied; outside the dialog it equals
	 * sort_order.
	 */
	private int new_sort_order = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CountriesInfo_Log.d(this.getClass().getName(), "onCreate()");
		
		setContentView(R.layout.main_page_list);
		
		ll_fon = (LinearLayout) findViewById(R.id.main_page_list_0_fon);
		
		dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());
		dbta_organization = new CountriesInfo_DBTA_organization(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		
		tv_main_country_count_center = (TextView) findViewById(R.id.main_page_list_0_tv_top);
		
		btn_general = (ImageButton) findViewById(R.id.main_page_list_0_btn_general);
		btn_search = (ImageButton) findViewById(R.id.main_page_list_0_search);
		btn_sort = (ImageButton) findViewById(R.id.main_page_list_0_btn_sort);
		btn_share = (ImageButton) findViewById(R.id.main_page_list_0_btn_share);
		btn_settings = (ImageButton) findViewById(R.id.main_page_list_0_btn_settings);
		btn_about = (ImageButton) findViewById(R.id.main_page_list_0_btn_about);
		btn_exit = (ImageButton) findViewById(R.id.main_page_list_0_btn_exit);
		
		// The general button shares the exit listener, so it also finishes this activity.
		btn_general.setOnClickListener(oclBtn_exit);
		
		btn_search.setOnClickListener(oclBtn_search);
		
		btn_sort.setOnClickListener(oclBtn_sort);
		
		btn_share.setOnClickListener(oclBtn_share);
		
		btn_settings.setOnClickListener(oclBtn_settings);
		
		btn_about.setOnClickListener(oclBtn_about);
				
		btn_exit.setOnClickListener(oclBtn_exit);
		
		m_list_layout = (LinearLayout) findViewById(R.id.main_page_list_0_layout_center_vertical);
		
		app_settings = new CountriesInfo_MainSettings();
		

		// If no saved sort row exists, sort_order keeps its default of 0.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectSortOrganization();
		if (cell_app_preferences != null) {
			sort_order = cell_app_preferences.get_value_int();
		}
		// Starts the dialog with no pending change, so pressing OK without a pick does nothing.
		new_sort_order = sort_order;
		
		// The header font is set before the first UpdateLayout fills in the header text.
		CorrectFontSize();
		UpdateLayout();
    }
	
	public void CorrectFontSize() {
		Typeface tf = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
		tv_main_country_count_center.setTypeface(tf);
	}
	
	/**
	 * Dispatches on sort_order; for example, a stored value of 5 matches no branch and falls back
	 * to count descending.
	 */
	public void UpdateLayout() {
		if (sort_order == 0) {
			UpdateLayoutSortCountCountryDescending();
		} else if (sort_order == 1) {
			UpdateLayoutSortCountCountryAscending();
		} else if (sort_order == 2) {
			UpdateLayoutSortAlphabetAscending();
		} else if (sort_order == 3) {
			UpdateLayoutSortAlphabetDescending();
		} else {
			UpdateLayoutSortCountCountryDescending();
		}
	}
	
	public void UpdateLayoutSortCountCountryDescending() {
		// Value 0 asks selectGroupFromMain for descending order by sending the direction string "
		// desc".
		CountriesInfo_cell_organization[] cell_organization = dbta_organization.selectGroupFromMain(" desc");
		// Old views are cleared first; without this, each redraw would stack a new list under the
		// old one.
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_OrganizationLayout(getApplicationContext(), cell_organization, dbOpenHelper.getWritableDatabase(), app_settings);
		m_list_layout.addView(layout);
		// The header shows the title followed by the result count in gray, for example "(12)" for
		// twelve organizations, or "(0)" for an empty array.
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Organization_List + " <font color=gray>(" + cell_organization.length + ")</font>"));
	}
	
	public void UpdateLayoutSortCountCountryAscending() {
		CountriesInfo_cell_organization[] cell_organization = dbta_organization.selectGroupFromMain(" asc");
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_OrganizationLayout(getApplicationContext(), cell_organization, dbOpenHelper.getWritableDatabase(), app_settings);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Organization_List + " <font color=gray>(" + cell_organization.length + ")</font>"));
	}
	
	public void UpdateLayoutSortAlphabetAscending() {
		// Builds its own local accessor on the same database instead of using the field; the local
		// name hides the field inside this method.
		CountriesInfo_DBTA_organization dbta_organization = new CountriesInfo_DBTA_organization(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_organization[] cell_organization = dbta_organization.select_abreviature(" asc");
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_OrganizationLayout(getApplicationContext(), cell_organization, dbOpenHelper.getWritableDatabase(), app_settings);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Organization_List + " <font color=gray>(" + cell_organization.length + ")</font>"));
	}
	
	public void UpdateLayoutSortAlphabetDescending() {
		CountriesInfo_DBTA_organization dbta_organization = new CountriesInfo_DBTA_organization(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_organization[] cell_organization = dbta_organization.select_abreviature(" desc");
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_OrganizationLayout(getApplicationContext(), cell_organization, dbOpenHelper.getWritableDatabase(), app_settings);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Organization_List + " <font color=gray>(" + cell_organization.length + ")</font>"));
	}
	
	/**
	 * Runs each time the activity becomes visible, so the background and icon are applied again
	 * after returning from the settings screen.
	 */
	public void onStart() {
		super.onStart();
		
		CountriesInfo_Log.d(this.getClass().getName(), "onStart()");
		
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		// A stored 1 selects bg_center_repeat and 2 selects fon_world_setka; other values leave
		// the background as it is. With no row, 1 is saved and bg_center_repeat is used.
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
		if(cell_app_preferences!=null)
		{
			app_settings.setFon(cell_app_preferences.get_value_int());
			if(app_settings.getFon()==1)
			{
				ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
			}
			if(app_settings.getFon()==2)
			{
				ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
			}
			
		} else {
			dbta_app_preferences.insertDefaultFon(1);
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		}
		
		// A stored value of 0 shows the highlighted about icon. Any other value calls
		// insertStarHelpMinus(STARS) and shows the plain icon. If no row exists, it is created with
		// 0, so the highlighted icon appears on first run.
		cell_app_preferences = dbta_app_preferences.selectStarHelp();
		if(cell_app_preferences!=null)
		{
			if(cell_app_preferences.get_value_int()==0)
			{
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
	
	public void onResume() {
		super.onResume();
		CountriesInfo_Log.d(this.getClass().getName(), "onResume()");
	}
	
	public void onPause() {
		super.onPause();
		
		CountriesInfo_Log.d(this.getClass().getName(), "onPause()");
	}
	
	public void onStop() {
		super.onStop();
		
		CountriesInfo_Log.d(this.getClass().getName(), "onStop()");
	}
	
	public void onRestart() {
		super.onRestart();

		CountriesInfo_Log.d(this.getClass().getName(), "onRestart()");
	}
	
	public void onDestroy() {
		super.onDestroy();
		
		CountriesInfo_Log.d(this.getClass().getName(), "onDestroy()");
		
		// After the helper is closed the field is set to null, and System.gc() asks the runtime
		// for a collection.
		dbOpenHelper.close();
		dbOpenHelper = null;
		System.gc();
	}
	
	public void InitSearchApp() {
    	// The search screen receives the organization bundle list under the "protocol_list_id"
    	// extra.
    	CountriesInfo_Find_BundleList bundle_list = new CountriesInfo_Find_BundleList(CountriesInfo_Find_BundleList.ORGANIZATION);
    	Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_find.class);
		intent.putExtra("protocol_list_id", bundle_list.bundle_list());
		startActivity(intent);
	}
	
	public void InitSettingsApp() {
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_preference.class);
		startActivity(intent);
	}
	
	public void InitSendApp() {
		// Shares a plain-text subject and body through the system chooser, titled with
		// CountriesInfo_TXT.send_name.
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
		startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
	}
	
	public void InitAboutApp() {
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_about.class);
		startActivity(intent);
	}
	
	public void InitSortApp() {
		// The first call makes onCreateDialog build the dialog; later calls reuse it unless Cancel
		// removed it.
		showDialog(IDD_DIALOG_SORT);
	}
	
	public void InitExitApp() {
		// Ends only this activity; the general and exit buttons both lead here.
		finish();
	}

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
	
	/**
	 * The dialog built here is managed by showDialog, which reuses it after OK; Cancel removes it.
	 * The checked item is taken from sort_order at the moment it is built.
	 */
	protected Dialog onCreateDialog(int id_dialog)
	{
		// Stays null for any id other than IDD_DIALOG_SORT, so no other id produces a dialog here.
		Dialog dialog = null;
		AlertDialog.Builder alert_builder;
		
		switch(id_dialog)
		{
			case IDD_DIALOG_SORT :
			    alert_builder = new AlertDialog.Builder(this);
			    
			    alert_builder.setTitle(CountriesInfo_TXT.order_by);
			    // The checked row is sort_order at build time; because the dialog is kept after
			    // OK, its checked row then already matches the new sort_order.
			    alert_builder.setSingleChoiceItems(CountriesInfo_TXT.get_type_sort_organization_list(), 
			    		sort_order, 
			    		new DialogInterface.OnClickListener() {
			    			  public void onClick(DialogInterface dialog, int item) {
			    				  // Only records the pick; nothing is saved or redrawn until OK.
			    				  new_sort_order = item;
			    			  }
			    		}
			    );
			    
			    alert_builder.setPositiveButton(CountriesInfo_TXT.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// An unchanged choice skips the write and the rebuild. For example, with
						// sort_order 0, picking row 2 and pressing OK saves 2 and redraws in
						// alphabet-ascending order.
						if(new_sort_order!=sort_order) {
							sort_order = new_sort_order;
							CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
							dbta_app_preferences.insertSortOrganization(sort_order);
							UpdateLayout();
						}
					}
			    });
				
				alert_builder.setNegativeButton(CountriesInfo_TXT.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						// Drops the pending pick so a later OK without a new selection changes
						// nothing.
						new_sort_order = sort_order;
						// Removing the dialog forces the next showDialog to rebuild it, so the
						// checked row returns to the applied sort_order instead of the cancelled
						// pick.
						removeDialog(IDD_DIALOG_SORT);
					}
			    });
			
				// Not cancelable, so the back key cannot close the dialog without going through
				// the Cancel handler that resets new_sort_order.
				alert_builder.setCancelable(false);
			    dialog = alert_builder.create();
			
				break;
		}
		
		return dialog;
	}
}
