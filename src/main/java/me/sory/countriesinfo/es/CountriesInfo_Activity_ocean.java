/*
 * Shows a swipeable series of ocean pages, one for each id passed in the launching intent, with a
 * toolbar for font size, sharing, settings, help and closing. onCreate reads the id array and
 * start position from the intent extras, opens the database helper and binds the views. onStart
 * then applies the stored background and help-icon preferences and calls UpdateLayout, which
 * builds one frame per id and a fresh adapter. Swiping updates the "page X of N" header through
 * updateTop. The font buttons step a stored size along a fixed ladder and refresh the pages the
 * pager holds, and onDestroy closes the shared database helper.
 */
package me.sory.countriesinfo.es;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_ocean;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_OceanFrame;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_OceanSamplePagerAdapter;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_ocean extends Activity {
	public static final int ID_DIALOG_HELP = 1;
	public static final String PROTOCOL_LIST_ID = "protocol_list_id";
	public static final String PROTOCOL_POSITION = "protocol_position";
	/**
	 * Zero-based index of the shown page. It comes from the intent in onCreate, is saved from the
	 * pager in onPause and is reapplied by UpdateLayout on the next onStart, so coming back to
	 * this activity keeps the same page.
	 */
	public int bundle_position = 1;
	/**
	 * Page ids in page order. The launching intent must carry both extras, because onCreate reads
	 * them without checking for null.
	 */
	public int[] bundle_list_id;
	public List<View> pages;
	public ViewPager viewPager;
	private ImageButton btn_general, btn_a_minus, btn_a_plus, btn_share,
			btn_settings, btn_about, btn_exit;
	public CountriesInfo_gui_OceanSamplePagerAdapter pagerAdapter;
	public View layoutImage;
	public LinearLayout ll_fon;
	public CountriesInfo_MainSettings app_settings;
	public TextView tv_main_country_count_center;

	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_main dbta_main;
	public CountriesInfo_DBTA_ocean dbta_ocean;
	/**
	 * Holds only the last frame built by UpdateLayout; the full set lives in pages.
	 */
	public CountriesInfo_gui_OceanFrame frame;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CountriesInfo_Log.d(getClass().getName(), "onCreate()");

		setContentView(R.layout.main_page);
		ll_fon = (LinearLayout) findViewById(R.id.main_page_0_fon);

		Bundle extras = getIntent().getExtras();
		bundle_list_id = extras.getIntArray(PROTOCOL_LIST_ID);
		// getInt yields 0 when the position key is absent, which opens the first page.
		bundle_position = extras.getInt(PROTOCOL_POSITION);

		// The writable database from this helper is shared by every DBTA object created in this
		// activity and stays open until onDestroy.
		dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());
		dbta_main = new CountriesInfo_DBTA_main(getApplicationContext(),
				dbOpenHelper.getWritableDatabase());
		dbta_ocean = new CountriesInfo_DBTA_ocean(getApplicationContext(),
				dbOpenHelper.getWritableDatabase());

		tv_main_country_count_center = (TextView) findViewById(R.id.main_page_0_tv_count_center);
		viewPager = (ViewPager) findViewById(R.id.main_page_0_pager);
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

		btn_general.setOnClickListener(oclBtn_exit);
		btn_a_minus.setOnClickListener(oclBtn_a_minus);
		btn_a_plus.setOnClickListener(oclBtn_a_plus);
		btn_share.setOnClickListener(oclBtn_share);
		btn_settings.setOnClickListener(oclBtn_settings);
		btn_about.setOnClickListener(oclBtn_about);
		btn_exit.setOnClickListener(oclBtn_exit);

		app_settings = new CountriesInfo_MainSettings();

		CorrectFontSize();
	}

	public void CorrectFontSize() {
		// Only the header text gets the asset font here; page text is sized per frame through
		// UpdateFont.
		Typeface tf = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
		tv_main_country_count_center.setTypeface(tf);

	}

	/**
	 * Runs on every onStart, so pages and adapter are rebuilt each time the activity becomes
	 * visible again, not just once.
	 */
	public void UpdateLayout() {

		pages = new ArrayList<View>();

		for (int i = 0; i < bundle_list_id.length; i++) {
			frame = new CountriesInfo_gui_OceanFrame(this, bundle_list_id[i]);
			pages.add(frame);
		}

		pagerAdapter = new CountriesInfo_gui_OceanSamplePagerAdapter(this,
				pages);

		viewPager.setAdapter(pagerAdapter);

		// The position is applied only after the adapter is set so the pager has pages to select.
		// updateTop is also called directly because no page-selected event fires when the target
		// already equals the current item, such as 0 on a new pager.
		viewPager.setCurrentItem(bundle_position);
		updateTop();
	}

	OnClickListener oclBtn_left = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Steps back one page and does nothing on the first page, index 0.
			int index = viewPager.getCurrentItem();
			if (index > 0)
				viewPager.setCurrentItem(--index);
		}
	};

	OnClickListener oclBtn_right = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int index = viewPager.getCurrentItem();
			// With 5 pages the last index is getCount() - 1 = 4, so on page 4 nothing happens.
			if (index < pagerAdapter.getCount() - 1)
				viewPager.setCurrentItem(++index);
		}
	};

	public void updateTop() {

		// The pager position is zero-based, so 1 is added. On the third of 7 pages the header
		// reads the page label, ": 3 ", the "of" label, two spaces, then 7.
		tv_main_country_count_center.setText(CountriesInfo_TXT.main_country_top_total_page
                + ": " + (viewPager.getCurrentItem() + 1) + " "
                + CountriesInfo_TXT.main_country_top_total_pages_of
                + "  "
                + pagerAdapter.getCount());
	}

	@Override
	public void onStart() {
		super.onStart();
		CountriesInfo_Log.d(getClass().getName(), "onStart()");

		// Background choice: a stored 1 or 2 picks one of two drawables, and any other value keeps
		// the layout's own background. With no stored row, 1 is written and the first drawable is
		// used.
		CountriesInfo_DBTA_app_preferences dbta_prefs = new CountriesInfo_DBTA_app_preferences(
				dbOpenHelper.getWritableDatabase());

		CountriesInfo_cell_app_preferences pref = dbta_prefs
				.selectFromDefaultFon();
		if (pref != null) {
			app_settings.setFon(pref.get_value_int());
			if (app_settings.getFon() == 1) {
				ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
			}
			if (app_settings.getFon() == 2) {
				ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
			}
		} else {
			dbta_prefs.insertDefaultFon(1);
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		}

		// A stored 0 shows the "new" help icon. Any other value calls insertStarHelpMinus with
		// STARS and shows the plain icon. With no row, 0 is stored and the "new" icon is shown.
		pref = dbta_prefs.selectStarHelp();
		if (pref != null) {
			if (pref.get_value_int() == 0) {
				btn_about.setImageResource(R.drawable.ic_menu_about_new);
			} else {
				dbta_prefs.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);
				btn_about.setImageResource(R.drawable.ic_menu_about);
			}

		} else {
			dbta_prefs.insertStarHelp(0);
			btn_about.setImageResource(R.drawable.ic_menu_about_new);
		}

		// Called last, so the pages are built after the background is set, and with the position
		// saved in onPause.
		UpdateLayout();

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
		// Saved so that the UpdateLayout call in the next onStart reopens this page instead of the
		// intent's position.
		bundle_position = viewPager.getCurrentItem();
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
		// Every DBTA object here uses this helper's database, so none of them may be used after
		// this point.
		dbOpenHelper.close();
		dbOpenHelper = null;
		System.gc();
	}

	@Override
	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int id_dialog) {
		// No dialog is built for any id, ID_DIALOG_HELP included.
		return null;
	}

	OnClickListener oclBtn_a_minus = new OnClickListener() {

		@Override
		public void onClick(View v) {
			InitAMinus();
		}
	};

	OnClickListener oclBtn_a_plus = new OnClickListener() {

		@Override
		public void onClick(View v) {
			InitAPlus();
		}
	};

	OnClickListener oclBtn_share = new OnClickListener() {

		@Override
		public void onClick(View v) {
			InitSendApp();
		}
	};

	OnClickListener oclBtn_settings = new OnClickListener() {

		@Override
		public void onClick(View v) {
			InitSettingsApp();
		}
	};

	OnClickListener oclBtn_about = new OnClickListener() {

		@Override
		public void onClick(View v) {
			InitHelpApp();
		}
	};

	OnClickListener oclBtn_exit = new OnClickListener() {

		@Override
		public void onClick(View v) {
			InitExitApp();
		}
	};

	public void InitSettingsApp() {

		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_preference.class);
		startActivity(intent);
	}

	public void InitSendApp() {
		// Plain-text share wrapped in a chooser, so the user picks the receiving app each time.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");

		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
		startActivity(Intent.createChooser(sharingIntent,
                CountriesInfo_TXT.send_name));
	}

	public void InitHelpApp() {
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_about.class);
		startActivity(intent);
	}

	public void InitExitApp() {
		// Closes only this activity; onDestroy then closes the database helper.
		finish();
	}

	/**
	 * Lowers the stored size one step along 150, 140, 120, 100, 90, 75. At 75 no branch matches
	 * and nothing changes. The branches are plain ifs, but they all test font_pref, which is not
	 * re-read after insertFontSize, so one click moves one step: 100 becomes 90, and the later
	 * checks still see 100. With no stored size, 120 is written and the pages are not refreshed.
	 */
	public void InitAMinus() {

		CountriesInfo_DBTA_app_preferences dbta_prefs_main = new CountriesInfo_DBTA_app_preferences(
				dbOpenHelper.getWritableDatabase());

		CountriesInfo_cell_app_preferences font_pref = dbta_prefs_main
				.selectFontSize();
		if (font_pref != null) {
			if (font_pref.get_value_int() == 90) {
				dbta_prefs_main.insertFontSize(75);
				UpdateFontPagerAdapter();
			}
			if (font_pref.get_value_int() == 100) {
				dbta_prefs_main.insertFontSize(90);
				UpdateFontPagerAdapter();
			}
			if (font_pref.get_value_int() == 120) {
				dbta_prefs_main.insertFontSize(100);
				UpdateFontPagerAdapter();
			}
			if (font_pref.get_value_int() == 140) {
				dbta_prefs_main.insertFontSize(120);
				UpdateFontPagerAdapter();
			}
			if (font_pref.get_value_int() == 150) {
				dbta_prefs_main.insertFontSize(140);
				UpdateFontPagerAdapter();
			}

		} else {
			dbta_prefs_main.insertFontSize(120);
		}

	}

	/**
	 * Raises the size one step along 75, 90, 100, 120, 140, 150. At 150 nothing changes. The
	 * checks run in ascending order, and only one step is taken because font_pref still holds the
	 * old value: 75 becomes 90, and the next check still sees 75. With no stored size, 120 is
	 * written without a refresh.
	 */
	public void InitAPlus() {

		CountriesInfo_DBTA_app_preferences dbta_prefs_main = new CountriesInfo_DBTA_app_preferences(
				dbOpenHelper.getWritableDatabase());

		CountriesInfo_cell_app_preferences font_pref = dbta_prefs_main
				.selectFontSize();
		if (font_pref != null) {
			if (font_pref.get_value_int() == 75) {
				dbta_prefs_main.insertFontSize(90);
				UpdateFontPagerAdapter();
			}
			if (font_pref.get_value_int() == 90) {
				dbta_prefs_main.insertFontSize(100);
				UpdateFontPagerAdapter();
			}
			if (font_pref.get_value_int() == 100) {
				dbta_prefs_main.insertFontSize(120);
				UpdateFontPagerAdapter();
			}
			if (font_pref.get_value_int() == 120) {
				dbta_prefs_main.insertFontSize(140);
				UpdateFontPagerAdapter();
			}
			if (font_pref.get_value_int() == 140) {
				dbta_prefs_main.insertFontSize(150);
				UpdateFontPagerAdapter();
			}
		} else {
			dbta_prefs_main.insertFontSize(120);
		}

	}

	public void UpdateFontPagerAdapter() {
		// With no pages there is nothing to refresh, and get(current) would fail.
		if (pages.isEmpty()) return;

		// Refresh the current page and its neighbours, which the pager keeps alive
		int current = viewPager.getCurrentItem();
		// Example: on page 0 of 3, page 0 and its right neighbour, page 1, are refreshed. Pages
		// further away are not touched here.
		CountriesInfo_gui_OceanFrame vc_current = (CountriesInfo_gui_OceanFrame) pages
				.get(current);
		vc_current.UpdateFont();
		if (current > 0) {
			CountriesInfo_gui_OceanFrame vc_left = (CountriesInfo_gui_OceanFrame) pages
					.get(current - 1);
			vc_left.UpdateFont();
		}
		if (current < pages.size() - 1) {
			CountriesInfo_gui_OceanFrame vc_right = (CountriesInfo_gui_OceanFrame) pages
					.get(current + 1);
			vc_right.UpdateFont();
		}
	}
}
