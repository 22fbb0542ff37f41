/*
 * Shows a numbered list of facts from a string-array resource, one text row per fact with a
 * one-pixel divider after each, scaled by a font-size percentage kept in an app preferences table
 * of the database. The toolbar buttons step that percentage down or up through a fixed ladder and
 * rebuild the list, or open the settings, share and about screens, or finish. onStart reads the
 * about-button and background preferences, writing defaults when a row is missing, then rebuilds
 * the list. The database helper is created in onCreate and closed in onDestroy, so every database
 * read must fall between those two calls.
 */
package me.sory.countriesinfo.es;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.gui.TextViewOnClickListener;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_facts extends Activity {
	public String[] insert;
	public LinearLayout m_list_layout;
	public CountriesInfo_MainSettings app_settings;
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	private ImageButton btn_a_minus;
	private ImageButton btn_a_plus;
	private ImageButton btn_about;
	private ImageButton btn_exit;
	private ImageButton btn_general;
	private ImageButton btn_settings;
	private ImageButton btn_share;
	public LinearLayout ll_fon;
	TextView title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CountriesInfo_Log.d(this.getClass().getName(), "onCreate()");
		setContentView(R.layout.main_facts);
		app_settings = new CountriesInfo_MainSettings();
		dbOpenHelper = new CountriesInfo_DBOpenHelper(this);
		ll_fon = (LinearLayout) findViewById(R.id.main_facts_0_fon);
		m_list_layout = (LinearLayout) findViewById(R.id.main_facts_center);
		title = (TextView) findViewById(R.id.main_facts_0_tv_name);
		btn_a_minus = (ImageButton) findViewById(R.id.main_facts_0_btn_a_minus);
		btn_a_plus = (ImageButton) findViewById(R.id.main_facts_0_btn_a_plus);
		btn_general = (ImageButton) findViewById(R.id.main_facts_0_btn_general);
		btn_share = (ImageButton) findViewById(R.id.main_facts_0_btn_share);
		btn_settings = (ImageButton) findViewById(R.id.main_facts_0_btn_settings);
		btn_about = (ImageButton) findViewById(R.id.main_facts_0_btn_about);
		btn_exit = (ImageButton) findViewById(R.id.main_facts_0_btn_exit);
		btn_a_minus.setOnClickListener(oclBtn_a_minus);
		btn_a_plus.setOnClickListener(oclBtn_a_plus);
		// The general button shares the exit listener, so it also just finishes this activity.
		btn_general.setOnClickListener(oclBtn_exit);
		btn_share.setOnClickListener(oclBtn_share);
		btn_settings.setOnClickListener(oclBtn_settings);
		btn_about.setOnClickListener(oclBtn_about);
		btn_exit.setOnClickListener(oclBtn_exit);
		// The helper must already exist here because UpdateLayout reads the font size from it;
		// onStart calls UpdateLayout again, so on first launch the list is built twice.
		UpdateLayout();
		CorrectFontSize();
	}

	/**
	 * Only the title gets the asset font here; list rows get the same typeface inside
	 * UpdateLayout.
	 */
	public void CorrectFontSize() {
		Typeface tf = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
		title.setTypeface(tf);
	}

	@Override
	public void onStart() {
		super.onStart();
		CountriesInfo_Log.d(this.getClass().getName(), "onStart()");
		CountriesInfo_DBTA_app_preferences dbTable_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences c_app_preferences = dbTable_app_preferences.selectStarHelp();
		if (c_app_preferences != null) {
			// A stored value of 0 selects the highlighted about icon; any other value is passed,
			// with STARS, to insertStarHelpMinus and the plain icon is shown.
			if (c_app_preferences.get_value_int() == 0) {
				btn_about.setImageResource(R.drawable.ic_menu_about_new);
			} else {
				dbTable_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);
				btn_about.setImageResource(R.drawable.ic_menu_about);
			}
		} else {
			// With no row yet, 0 is stored and the highlighted icon is shown, matching the zero
			// case above.
			dbTable_app_preferences.insertStarHelp(0);
			btn_about.setImageResource(R.drawable.ic_menu_about_new);
		}
		c_app_preferences = dbTable_app_preferences.selectFromDefaultFon();
		if (c_app_preferences != null) {
			app_settings.setFon(c_app_preferences.get_value_int());
			// Only values 1 and 2 choose a background; any other value leaves the background set
			// by the layout.
			if (app_settings.getFon() == 1) {
				ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
			}
			if (app_settings.getFon() == 2) {
				ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
			}
		} else {
			// A missing background row is stored as 1 and gets the same drawable as value 1.
			dbTable_app_preferences.insertDefaultFon(1);
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		}
		// The list is rebuilt on every start so that it uses the font size stored at that moment,
		// including after returning from another screen.
		UpdateLayout();
	}

	@Override
	public void onResume() {
		super.onResume();
		CountriesInfo_Log.d(this.getClass().getName(), "onResume()");
	}

	@Override
	public void onPause() {
		super.onPause();
		CountriesInfo_Log.d(this.getClass().getName(), "onPause()");
	}

	@Override
	public void onStop() {
		super.onStop();
		CountriesInfo_Log.d(this.getClass().getName(), "onStop()");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CountriesInfo_Log.d(this.getClass().getName(), "onDestroy()");
		// After this the field is null, so no database call may run once the activity is
		// destroyed.
		dbOpenHelper.close();
		dbOpenHelper = null;
		System.gc();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		CountriesInfo_Log.d(this.getClass().getName(), "onRestart()");
	}

	public void UpdateLayout() {
		CountriesInfo_DBTA_app_preferences dbTable_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences c_app_preferences = dbTable_app_preferences.selectFontSize();
		title.setText(CountriesInfo_TXT.name_module_int_facts);
		String[] insert = this.getResources().getStringArray(R.array.facts);
		// Clearing first makes each call replace the rows instead of appending a second copy of
		// the list.
		m_list_layout.removeAllViews();
		Typeface tf = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
		TextView tv_control;
		tv_control = (TextView) findViewById(R.id.main_facts_0_tv_control);
		// stored font size is a percentage of the control text size
		float startSize = tv_control.getTextSize() * c_app_preferences.get_value_int() / 100;
		TextView tv;
		TextView tv1;
		LinearLayout.LayoutParams lastTxtParams;
		// One params object serves every divider: full width, 1 px high, with 5 px margins above
		// and below.
		lastTxtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		lastTxtParams.setMargins(0, 5, 0, 5);
		for (int i = 0; i < insert.length; i++) {
			tv = new TextView(this);
			// Numbering starts at 1, so element 0, "X", is shown as "   1. X".
			tv.setText("   " + (i + 1) + ". " + insert[i]);
			// The style is applied first so that the size, typeface and colour set afterwards
			// override the values it carries.
			tv.setTextAppearance(this, R.style.txt_h16);
			// getTextSize returned pixels, so the size is set in pixels.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, startSize);
			tv.setBackgroundResource(R.drawable.list);
			tv.setTypeface(tf);
			tv.setTextColor(getResources().getColor(R.color.black));
			tv.setSingleLine(true);
			// The listener receives exactly the text shown in the row.
			tv.setOnClickListener(new TextViewOnClickListener("   " + (i + 1) + ". " + insert[i]));
			m_list_layout.addView(tv);
			// A divider follows every row, the last one included.
			tv1 = new TextView(this);
			tv1.setBackgroundResource(R.drawable.bottom_line_pixel);
			tv1.setLayoutParams(lastTxtParams);
			m_list_layout.addView(tv1);
		}
	}

	/**
	 * Any font change is applied by rebuilding the whole list.
	 */
	public void UpdateFont() {
		UpdateLayout();
	}

	View.OnClickListener oclBtn_a_minus = new View.OnClickListener() {
		public void onClick(View v) {
			InitAMinus();
		}
	};

	public void InitAMinus() {
		CountriesInfo_DBTA_app_preferences dbTable_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences c_app_preferences = dbTable_app_preferences.selectFontSize();
		if (c_app_preferences != null) {
			// Each branch tests the value read before any insert, and that value is not read
			// again, so one click moves at most one step: 150→140→120→100→90→75. At 75, or at any
			// value off the ladder, nothing changes.
			if (c_app_preferences.get_value_int() == 90) {
				dbTable_app_preferences.insertFontSize(75);
				UpdateFont();
			}
			if (c_app_preferences.get_value_int() == 100) {
				dbTable_app_preferences.insertFontSize(90);
				UpdateFont();
			}
			if (c_app_preferences.get_value_int() == 120) {
				dbTable_app_preferences.insertFontSize(100);
				UpdateFont();
			}
			if (c_app_preferences.get_value_int() == 140) {
				dbTable_app_preferences.insertFontSize(120);
				UpdateFont();
			}
			if (c_app_preferences.get_value_int() == 150) {
				dbTable_app_preferences.insertFontSize(140);
				UpdateFont();
			}
		} else {
			// With no stored size, 120 is written but the list is not rebuilt until the next
			// UpdateLayout call.
			dbTable_app_preferences.insertFontSize(120);
		}
	}

	View.OnClickListener oclBtn_a_plus = new View.OnClickListener() {
		public void onClick(View v) {
			InitAPlus();
		}
	};

	public void InitAPlus() {
		CountriesInfo_DBTA_app_preferences dbTable_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences c_app_preferences = dbTable_app_preferences.selectFontSize();
		if (c_app_preferences != null) {
			// The same ladder is climbed one step per click, for example 100 becomes 120 and the
			// list is rebuilt. 150 is the top, where nothing changes.
			if (c_app_preferences.get_value_int() == 75) {
				dbTable_app_preferences.insertFontSize(90);
				UpdateFont();
			}
			if (c_app_preferences.get_value_int() == 90) {
				dbTable_app_preferences.insertFontSize(100);
				UpdateFont();
			}
			if (c_app_preferences.get_value_int() == 100) {
				dbTable_app_preferences.insertFontSize(120);
				UpdateFont();
			}
			if (c_app_preferences.get_value_int() == 120) {
				dbTable_app_preferences.insertFontSize(140);
				UpdateFont();
			}
			if (c_app_preferences.get_value_int() == 140) {
				dbTable_app_preferences.insertFontSize(150);
				UpdateFont();
			}
		} else {
			// A missing size row gets the same 120 default as in InitAMinus, also without a
			// rebuild.
			dbTable_app_preferences.insertFontSize(120);
		}
	}

	// На настройки
	View.OnClickListener oclBtn_settings = new View.OnClickListener() {
		public void onClick(View v) {
			InitSettingsApp();
		}
	};

	public void InitSettingsApp() {
		Intent intent = new Intent();
		// Coming back from the preferences screen runs onStart again, which reloads the background
		// and the list.
		intent.setClass(CountriesInfo_Activity_facts.this, CountriesInfo_Activity_preference.class);
		startActivity(intent);
	}

	// Поделиться
	View.OnClickListener oclBtn_share = new View.OnClickListener() {
		public void onClick(View v) {
			InitSendApp();
		}
	};

	public void InitSendApp() {
		// The share sheet offers plain text whose subject and body come from CountriesInfo_TXT,
		// under a chooser titled with send_name.
		final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain"); // Simple text type
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
		startActivity(Intent.createChooser(shareIntent, CountriesInfo_TXT.send_name));
	}

	// О программе
	View.OnClickListener oclBtn_about = new View.OnClickListener() {
		public void onClick(View v) {
			InitHelpApp();
		}
	};

	public void InitHelpApp() {
		Intent intent = new Intent();
		intent.setClass(CountriesInfo_Activity_facts.this, CountriesInfo_Activity_about.class);
		startActivity(intent);
	}

	// Выход
	View.OnClickListener oclBtn_exit = new View.OnClickListener() {
		public void onClick(View v) {
			InitExitApp();
		}
	};

	public void InitExitApp() {
		// Only this activity is closed; any activity beneath it in the task stays.
		finish();
	}
}
