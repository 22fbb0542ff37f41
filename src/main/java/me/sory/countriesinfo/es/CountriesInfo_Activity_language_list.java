/*
 * Shows the languages stored in the database as a list, in one of four sort orders that is kept as
 * a saved preference, under a toolbar for search, share, sort, settings, about and exit. onCreate
 * opens the database, reads the saved sort order and builds the list through UpdateLayout. onStart
 * applies the saved background and the help-icon state, and writes defaults when they are missing.
 * The sort dialog holds the pending choice in new_sort_order until OK copies it into sort_order,
 * saves it and rebuilds the list. The database helper opened in onCreate is closed in onDestroy.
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
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_language;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_language;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_LanguageLayout;
import me.sory.countriesinfo.es.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

//=====================================================================================
public class CountriesInfo_Activity_language_list extends Activity {
	
	//Dialog ---------------
	public static final int ID_DIALOG_IMAGE=1;
	public static final int ID_DIALOG_HELP=2;
	private static final int IDD_DIALOG_SORT=3;
	/**
	 * Codes read by UpdateLayout: 0 by country count descending, 1 by count ascending, 2
	 * alphabetical ascending, 3 alphabetical descending; any other value is drawn like 0.
	 */
	private int  sort_order=0; //порядок сортировки для списка языков
	/**
	 * Pending choice from the sort dialog; it only becomes sort_order when OK is pressed, and
	 * Cancel resets it to sort_order.
	 */
	private int  new_sort_order=0; //порядок сортировки, выбранный в диалоге
	//----------------------
	
	//Controls--------------
	public CountriesInfo_gui_LanguageLayout layout;
	private ImageButton btn_general;
	private ImageButton btn_search;
	private ImageButton btn_share;
	private ImageButton btn_sort;
	private ImageButton btn_settings;
	private ImageButton btn_about;
	private ImageButton btn_exit;
	public TextView tv_main_country_count_center;
	public CountriesInfo_DBTA_language dbta_language;
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public LinearLayout m_list_layout;
	public CountriesInfo_MainSettings app_settings;
	public LinearLayout ll_fon; 
	//----------------------
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CountriesInfo_Log.d(getClass().getName(), "onCreate()");
		
		setContentView(R.layout.main_page_list);
		
		ll_fon=(LinearLayout) this.findViewById(R.id.main_page_list_0_fon);
		dbOpenHelper = new CountriesInfo_DBOpenHelper(this.getApplicationContext());
		// Used by the two count-based sorts; the alphabetical sorts build their own local instance
		// on the same database.
		dbta_language = new CountriesInfo_DBTA_language(this.getApplicationContext(), dbOpenHelper.getWritableDatabase());
		
		tv_main_country_count_center=(TextView) findViewById(R.id.main_page_list_0_tv_top);
		btn_general=(ImageButton) findViewById(R.id.main_page_list_0_btn_general);
		btn_search=(ImageButton) findViewById(R.id.main_page_list_0_search);
		btn_sort=(ImageButton) findViewById(R.id.main_page_list_0_btn_sort);
		btn_share=(ImageButton) findViewById(R.id.main_page_list_0_btn_share);
		btn_settings=(ImageButton) findViewById(R.id.main_page_list_0_btn_settings);
		btn_about=(ImageButton) findViewById(R.id.main_page_list_0_btn_about);
		btn_exit=(ImageButton) findViewById(R.id.main_page_list_0_btn_exit);
		
		// btn_general gets the exit listener, so it finishes the activity the same way btn_exit
		// does.
		btn_general.setOnClickListener(oclBtn_exit);
		btn_search.setOnClickListener(oclBtn_search);
		btn_sort.setOnClickListener(oclBtn_sort);
		btn_share.setOnClickListener(oclBtn_share);
		btn_settings.setOnClickListener(oclBtn_settings);
		btn_about.setOnClickListener(oclBtn_about);
		btn_exit.setOnClickListener(oclBtn_exit);
		
		m_list_layout=(LinearLayout) findViewById(R.id.main_page_list_0_layout_center_vertical);
	
		app_settings= new CountriesInfo_MainSettings();
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		// If no sort preference row exists, sort_order stays at its default 0, which is count
		// descending.
		CountriesInfo_cell_app_preferences cell_app_preferences=dbta_app_preferences.selectSortLanguage();
		if (cell_app_preferences!=null) sort_order=cell_app_preferences.get_value_int();
		// Starts the dialog's pending value equal to the saved order, so pressing OK without
		// touching the list changes nothing.
		new_sort_order=sort_order;
		
		CorrectFontSize();
		UpdateLayout();
	}
	
	public void CorrectFontSize(){
		Typeface typeface = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
		tv_main_country_count_center.setTypeface(typeface);
	}
	
	/**
	 * Maps sort_order to one of the four rebuild methods; for example a stored 5 matches no branch
	 * and falls through to count descending.
	 */
	public void UpdateLayout(){
		if (sort_order==0) UpdateLayoutSortCountCountryDescending();
		else
			if (sort_order==1) UpdateLayoutSortCountCountryAscending();
				else	
					if (sort_order==2) UpdateLayoutSortAlphabetAscending();
						else
							if (sort_order==3) UpdateLayoutSortAlphabetDescending();
								else
									UpdateLayoutSortCountCountryDescending(); //Для всех других.. по количеству стран..
		
	}
	
	/**
	 * Every rebuild method follows the same steps: query the rows in the chosen order, clear the
	 * container, wrap the rows in a new LanguageLayout and put the row count in the header.
	 */
	public void UpdateLayoutSortCountCountryDescending(){
		// The direction is passed as a text suffix with a leading space, " desc" or " asc".
		CountriesInfo_cell_language language[] = dbta_language.selectGroupFromMain(" desc");
		// Without this the old list would stay in the container and the new one would be stacked
		// below it.
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_LanguageLayout(this.getApplicationContext(),language,dbOpenHelper.getWritableDatabase(), app_settings);
		m_list_layout.addView(layout);
		// Html.fromHtml renders the count in gray after the title; with 40 rows the header reads
		// the title followed by "(40)".
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Language_List+" <font color=gray>"+"("+language.length+")</font>"));
	}
	
	public void UpdateLayoutSortCountCountryAscending(){
		CountriesInfo_cell_language language[] = dbta_language.selectGroupFromMain(" asc");
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_LanguageLayout(this.getApplicationContext(),language,dbOpenHelper.getWritableDatabase(), app_settings);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Language_List+" <font color=gray>"+"("+language.length+")</font>"));
	}
	
	public void UpdateLayoutSortAlphabetAscending(){
		// This local variable hides the field of the same name; the query runs on the same
		// writable database either way.
		CountriesInfo_DBTA_language dbta_language = new CountriesInfo_DBTA_language(this.getApplicationContext(), dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_language language[] = dbta_language.select_alphabetic(" asc");
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_LanguageLayout(this.getApplicationContext(),language,dbOpenHelper.getWritableDatabase(), app_settings);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Language_List+" <font color=gray>"+"("+language.length+")</font>"));
	}
	
	public void UpdateLayoutSortAlphabetDescending(){
		CountriesInfo_DBTA_language dbta_language = new CountriesInfo_DBTA_language(this.getApplicationContext(), dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_language language[] = dbta_language.select_alphabetic(" desc");
		m_list_layout.removeAllViews();
		layout = new CountriesInfo_gui_LanguageLayout(this.getApplicationContext(),language,dbOpenHelper.getWritableDatabase(), app_settings);
		m_list_layout.addView(layout);
		tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Language_List+" <font color=gray>"+"("+language.length+")</font>"));
	}

	@Override
	public void onStart() {
		super.onStart();
		CountriesInfo_Log.d(getClass().getName(), "onStart()");
		
		// onStart runs each time the activity becomes visible again, so a background changed in
		// the settings screen is applied on return.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences=dbta_app_preferences.selectFromDefaultFon();
		if (cell_app_preferences!=null) {
			app_settings.setFon(cell_app_preferences.get_value_int());
			// Value 1 selects the repeating background and 2 the world grid; any other stored
			// value leaves the background as it is.
			if (app_settings.getFon()==1) ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
			if (app_settings.getFon()==2) ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
			
		} else{
			// On the first run no row exists, so value 1 is saved and its background is applied
			// right away.
			dbta_app_preferences.insertDefaultFon(1);
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		}
		
		cell_app_preferences = dbta_app_preferences.selectStarHelp();
		if (cell_app_preferences!=null) {
			// A stored 0 shows the "new" variant of the about icon; any other value is updated
			// through insertStarHelpMinus with STARS and the plain icon is shown.
			if(cell_app_preferences.get_value_int()==0){
				btn_about.setImageResource(R.drawable.ic_menu_about_new);
			}
			else{
				dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);
				btn_about.setImageResource(R.drawable.ic_menu_about);
			}
		}
		else{
			// With no row yet, 0 is saved, so the "new" about icon shows until the stored value
			// changes.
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
		// Releases the helper opened in onCreate; the layouts received its database and are
		// dropped together with the activity.
		dbOpenHelper.close();	//Закрываем базу
		dbOpenHelper = null;
		System.gc();
	}
	
	View.OnClickListener oclBtn_search = new View.OnClickListener() {
		@Override
		public void onClick(View v){
			CountriesInfo_Activity_language_list.this.InitSearchApp();
		}
	};
	
	public void InitSearchApp(){
		// LANGUAGE marks the language list as where the search was started, passed under
		// protocol_list_id.
		CountriesInfo_Find_BundleList bundle_lst= new CountriesInfo_Find_BundleList(CountriesInfo_Find_BundleList.LANGUAGE);
		// An explicit intent aimed at the search activity; the bundle tells it which list the
		// search came from.
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_find.class);
		intent.putExtra("protocol_list_id", bundle_lst.bundle_list());
		startActivity(intent);
	}
	
	View.OnClickListener oclBtn_sort = new View.OnClickListener() {
		@Override
		public void onClick(View v){
			CountriesInfo_Activity_language_list.this.InitSortApp();
		}
	};
	
	public void InitSettingsApp(){
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_preference.class);
		startActivity(intent);
	}
	
	View.OnClickListener oclBtn_share = new View.OnClickListener() {
		@Override
		public void onClick(View v){
			CountriesInfo_Activity_language_list.this.InitSendApp();
		}
	};
		
	
	/**
	 * Offers a plain-text share with a preset subject and body through the system chooser, so the
	 * user picks the receiving app.
	 */
	public void InitSendApp(){
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,CountriesInfo_TXT.send_text);
		startActivity(Intent.createChooser(sharingIntent,CountriesInfo_TXT.send_name));
	}
	
	
	
	View.OnClickListener oclBtn_settings = new View.OnClickListener() {
		@Override
		public void onClick(View v){
			CountriesInfo_Activity_language_list.this.InitSettingsApp();
		}
	};
	
	
	View.OnClickListener oclBtn_about = new View.OnClickListener() { 
		@Override
		public void onClick(View v){
			CountriesInfo_Activity_language_list.this.InitAboutApp();
		}
	};
	
	public void InitAboutApp(){
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_about.class);
		startActivity(intent);
	}
	/**
	 * The first call builds the dialog through onCreateDialog; later calls reuse the same instance
	 * until removeDialog discards it.
	 */
	public void InitSortApp(){
		showDialog(IDD_DIALOG_SORT);
	}
	
	View.OnClickListener oclBtn_exit = new View.OnClickListener() { 
		@Override
		public void onClick(View v){
			CountriesInfo_Activity_language_list.this.InitExitApp();
		}
	};
	
	/**
	 * Closing this activity returns to whatever activity started it.
	 */
	public void InitExitApp(){
		finish();
	}
	
	//Диалог выбора порядка сортировки
	@Override
	protected Dialog onCreateDialog(int id_dialog){
		AlertDialog dialog=null;
		AlertDialog.Builder dialog_build;
		
		switch (id_dialog){
			// showDialog reuses the dialog after OK; Cancel resets new_sort_order and removes
			// the dialog, so an unconfirmed choice is neither shown again nor applied by OK.
			case IDD_DIALOG_SORT:
			dialog_build = new AlertDialog.Builder(this);
			dialog_build.setTitle(CountriesInfo_TXT.order_by);
			// The checked item starts at sort_order, and the index picked is stored as the sort
			// code, so the labels must come in the order 0 to 3 that UpdateLayout expects.
			dialog_build.setSingleChoiceItems(CountriesInfo_TXT.get_type_sort_language_list(), sort_order, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int item){
					new_sort_order=item;
				}
			});
			dialog_build.setPositiveButton(CountriesInfo_TXT.ok,
					new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int id) {
			            	// Choosing the order already in use does nothing; otherwise the new
			            	// order is saved before the list is rebuilt, so the choice also holds
			            	// the next time the activity is created.
			            	if (new_sort_order!=sort_order){
			            		sort_order=new_sort_order;
			            		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
			            		dbta_app_preferences.insertSortLanguage(sort_order);
			            		UpdateLayout();
			            	}
			            }
			        });
			dialog_build.setNegativeButton(CountriesInfo_TXT.cancel,
					new DialogInterface.OnClickListener() {
				   	   		public void onClick(DialogInterface dialog, int id) {
					            dialog.cancel();
					            new_sort_order = sort_order;
					            removeDialog(IDD_DIALOG_SORT);
			        }
			});
						
			// With Back disabled, the dialog can only close through OK or Cancel, which are the
			// two paths that keep new_sort_order in step with sort_order.
			dialog_build.setCancelable(false);
			dialog = dialog_build.create();
			break;
		}
		// Returns null for any id other than the sort dialog.
		return dialog;
	}
}
