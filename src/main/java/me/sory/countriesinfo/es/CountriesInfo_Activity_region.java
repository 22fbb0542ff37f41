/*
 * Shows a swipeable pager of region pages, one page per region id that the calling intent passes,
 * opening at the page position it also passes. onCreate reads those extras, opens the database
 * helpers and wires the buttons. onStart reads the background and help-icon preferences, writing
 * defaults when a row is missing, then rebuilds every page through UpdateLayout. The font buttons
 * move a stored font size one step along a fixed ladder and refresh the pages near the current
 * one. onPause saves the current page so the next rebuild in onStart returns to it.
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
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_region;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_RegionFrame;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_RegionSamplePagerAdapter;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_region extends Activity {

	/**
	 * Intent extra keys: the caller puts an int array of region ids under PROTOCOL_LIST_ID and a
	 * zero-based page index under PROTOCOL_POSITION.
	 */
	static final public String PROTOCOL_LIST_ID = "protocol_list_id";
	static final public String PROTOCOL_POSITION = "protocol_position";

	public int[] bundle_list_id;
	/**
	 * The initial 1 is replaced in onCreate by the extra; later onPause overwrites it with the
	 * page being shown.
	 */
	public int bundle_position = 1;

	public LinearLayout ll_fon;

	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_main dbta_main;
	public CountriesInfo_DBTA_region dbta_region;

	/**
	 * Holds only the last frame built by UpdateLayout; the full set lives in pages.
	 */
	public CountriesInfo_gui_RegionFrame frame;
	/**
	 * Pages follow the order of bundle_list_id, and UpdateFontPagerAdapter casts each one back to
	 * a region frame.
	 */
	public List<View> pages;
	public View layoutImage;

	public TextView tv_main_country_count_center;

	View.OnClickListener oclBtn_left = new View.OnClickListener() {
		public void onClick(View v) {
			int item = viewPager.getCurrentItem();
			// On the first page (index 0) the left button does nothing.
			if (item > 0)
				viewPager.setCurrentItem(item - 1);
		}
	};

	View.OnClickListener oclBtn_right = new View.OnClickListener() {
		public void onClick(View v) {
			int item = viewPager.getCurrentItem();
			// With 5 pages the last index is 4, so pressing right on page 4 does nothing.
			if (item < pagerAdapter.getCount() - 1)
				viewPager.setCurrentItem(item + 1);
		}
	};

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

	private ImageButton btn_general;
	private ImageButton btn_a_minus;
	private ImageButton btn_a_plus;
	private ImageButton btn_share;
	private ImageButton btn_settings;
	private ImageButton btn_about;
	private ImageButton btn_exit;

	public ViewPager viewPager;
	public CountriesInfo_gui_RegionSamplePagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		CountriesInfo_Log.d(getClass().getName(), "onCreate()");
		setContentView(R.layout.main_page);

		ll_fon = (LinearLayout) findViewById(R.id.main_page_0_fon);

		// Read the region ids and start position passed by the caller
		Bundle extras = getIntent().getExtras();
		// The caller must supply both extras, since onCreate reads them with no fallback of its
		// own.
		bundle_list_id = extras.getIntArray(PROTOCOL_LIST_ID);
		bundle_position = extras.getInt(PROTOCOL_POSITION);

		// One helper serves every table accessor here, each on its writable database; onDestroy
		// closes it.
		dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());

		dbta_main = new CountriesInfo_DBTA_main(
				getApplicationContext(), 
				dbOpenHelper.getWritableDatabase()
				);

		dbta_region = new CountriesInfo_DBTA_region(
				getApplicationContext(), 
				dbOpenHelper.getWritableDatabase()
				);

		tv_main_country_count_center = (TextView) findViewById(R.id.main_page_0_tv_count_center);
		viewPager = (ViewPager) findViewById(R.id.main_page_0_pager);
		// Keeps the top counter in step with the page, whether the user swipes or presses the
		// arrow buttons.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int position) {
				updateTop();
			}
		});

		btn_general = (ImageButton) findViewById(R.id.main_page_0_btn_general);
		btn_a_minus = (ImageButton) findViewById(R.id.main_page_0_btn_a_minus);
		btn_a_plus = (ImageButton) findViewById(R.id.main_page_0_btn_a_plus);
		btn_share = (ImageButton) findViewById(R.id.main_page_0_btn_share);
		btn_settings = (ImageButton) findViewById(R.id.main_page_0_btn_settings);
		btn_about = (ImageButton) findViewById(R.id.main_page_0_btn_about);
		btn_exit = (ImageButton) findViewById(R.id.main_page_0_btn_exit);

		// Set all of the listeners on the View objects
		btn_general.setOnClickListener(oclBtn_exit);
		btn_a_minus.setOnClickListener(oclBtn_a_minus);
		btn_a_plus.setOnClickListener(oclBtn_a_plus);
		btn_share.setOnClickListener(oclBtn_share);
		btn_settings.setOnClickListener(oclBtn_settings);
		btn_about.setOnClickListener(oclBtn_about);
		btn_exit.setOnClickListener(oclBtn_exit);

		// Must exist before onStart, which stores the background choice into it.
		app_settings = new CountriesInfo_MainSettings();
		// установка шрифта
		CorrectFontSize();
	}

	// установка шрифта
	public void CorrectFontSize() {
		// The asset font is applied only to the page counter text.
		Typeface tf = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
		tv_main_country_count_center.setTypeface(tf);
	}

	/**
	 * Rebuilds every page and a new adapter on each call; onStart calls it, so each return to the
	 * activity makes fresh frames and reopens the page saved in onPause.
	 */
	public void UpdateLayout(){

		pages = new ArrayList<View>();

		for (int i = 0; i < bundle_list_id.length; i++) {
			frame = new CountriesInfo_gui_RegionFrame(this, bundle_list_id[i]);
			pages.add(frame);
		}

		pagerAdapter = new CountriesInfo_gui_RegionSamplePagerAdapter(this, pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(bundle_position);

		// Called directly so the counter is filled in even when setting the page raises no
		// page-selected callback.
		updateTop();
	}

	public void updateTop(){
		// The page number is one-based: on index 2 of 5 pages it shows the page label, then "3",
		// the "of" label, then "5".
		tv_main_country_count_center.setText(CountriesInfo_TXT.main_country_top_total_page + ": " + (viewPager.getCurrentItem()+1) + " " + 
				CountriesInfo_TXT.main_country_top_total_pages_of + "  " + pagerAdapter.getCount());
	}

	@Override
	public void onStart()
	{
		super.onStart();
		CountriesInfo_Log.d(getClass().getName(), "onStart()");

		CountriesInfo_cell_app_preferences cell_app_preferences;
		// A new accessor is made on each start, using the shared helper's writable database.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(
				dbOpenHelper.getWritableDatabase()
				);

		// проверка фона
		cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
		// A stored value of 1 or 2 chooses the background; any other value leaves the layout's
		// current background.
		if (cell_app_preferences != null){
			app_settings.setFon(cell_app_preferences.get_value_int());
			if (app_settings.getFon() == 1){
				ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
			}
			if (app_settings.getFon() == 2){
				ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
			}
		} else {
			// With no row yet, value 1 is stored and its background is applied at once, so the
			// first start looks the same as a stored 1.
			dbta_app_preferences.insertDefaultFon(1);
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		}

		// проверка about
		cell_app_preferences = dbta_app_preferences.selectStarHelp();
		if (cell_app_preferences != null){
			// A stored 0 shows the "new" about icon; a missing row is created as 0 and gets that
			// same icon.
			if (cell_app_preferences.get_value_int() == 0){
				btn_about.setImageResource(R.drawable.ic_menu_about_new);		
			} else {
				// A non-zero value makes insertStarHelpMinus(STARS) run on every start, and the plain
				// icon is shown.
				dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);	
				btn_about.setImageResource(R.drawable.ic_menu_about);
			}
		} else {
			dbta_app_preferences.insertStarHelp(0);
			btn_about.setImageResource(R.drawable.ic_menu_about_new);
		}

		// Pages are rebuilt only after the preferences are read, so this runs last in onStart.
		UpdateLayout();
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
		// Saved here so the rebuild in the next onStart opens on the same page rather than on the
		// one first passed in.
		bundle_position = viewPager.getCurrentItem();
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
		// Releases the database that every accessor in this activity uses.
		dbOpenHelper.close(); 
		dbOpenHelper = null;
		System.gc();
	}

	@Override
	protected Dialog onCreateDialog(int id_dialog)
	{
		return null;
	}

	// Параметры приложения
	public CountriesInfo_MainSettings app_settings;

	// Create a constant to identify the help dialog
	public static final int ID_DIALOG_HELP = 1;

	/**Send to other application.*/
	public void InitSendApp() {
		// Shares a plain-text subject and body through the system chooser, titled with send_name.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(
				android.content.Intent.EXTRA_SUBJECT, 
				CountriesInfo_TXT.send_subject
				);
		sharingIntent.putExtra(
				android.content.Intent.EXTRA_TEXT,
				CountriesInfo_TXT.send_text
				);
		startActivity(
				Intent.createChooser(
						sharingIntent,
						CountriesInfo_TXT.send_name
						)
				);
	}

	/**
	 * When the user comes back from the preferences screen, onStart runs again, so preference
	 * changes are read and the pages are rebuilt.
	 */
	public void InitSettingsApp() {
		Intent intent = new Intent();
		intent.setClass(
				this,
				CountriesInfo_Activity_preference.class
				);
		startActivity(intent);
	}

	public void InitHelpApp() {
		Intent intent = new Intent();
		intent.setClass(
				this,
				CountriesInfo_Activity_about.class
				);
		startActivity(intent);
	}

	public void InitExitApp() {
		// Ends only this activity.
		finish();
	}

	public void InitAMinus() {
		CountriesInfo_cell_app_preferences cell_app_preferences;
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(
				dbOpenHelper.getWritableDatabase()
				);

		// The sizes form the ladder 75, 90, 100, 120, 140, 150; this method steps one rung down,
		// e.g. 120 becomes 100, and refreshes the visible pages.
		cell_app_preferences = dbta_app_preferences.selectFontSize();
		if (cell_app_preferences != null){

			// At 75, or at any value off the ladder, no branch matches and nothing is written.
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
		} else {
			// With no stored size, 120 is written but the pages are not refreshed.
			dbta_app_preferences.insertFontSize(120);
		}
	}

	public void InitAPlus() {
		CountriesInfo_cell_app_preferences cell_app_preferences;
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(
				dbOpenHelper.getWritableDatabase()
				);

		// Steps one rung up the same ladder, e.g. 100 becomes 120; at 150 or at a value off the
		// ladder nothing changes.
		cell_app_preferences = dbta_app_preferences.selectFontSize();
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

		} else {
			dbta_app_preferences.insertFontSize(120);
		}

	}

	/**
	 * Refreshes the current page and its direct neighbours; e.g. on index 0 of 3 pages it updates
	 * pages 0 and 1.
	 */
	public void UpdateFontPagerAdapter() {
		// Without this guard, pages.get on an empty list would throw when no region ids were
		// passed.
		if (pages.isEmpty()) return;
		int currpos = viewPager.getCurrentItem();

		CountriesInfo_gui_RegionFrame vc = (CountriesInfo_gui_RegionFrame) pages.get(currpos);
		vc.UpdateFont();

		if (currpos > 0){
			vc = (CountriesInfo_gui_RegionFrame) pages.get(currpos - 1);
			vc.UpdateFont();
		}

		// The bounds checks keep the neighbour lookups inside the list at either end.
		if (currpos < pages.size()-1){
			vc = (CountriesInfo_gui_RegionFrame) pages.get(currpos + 1);
			vc.UpdateFont();
		}
	}

}
