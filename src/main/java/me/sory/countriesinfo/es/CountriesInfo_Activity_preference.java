/*
 * Shows the settings screen where the user picks a background, a quiz question count, a font size
 * and the regions the quiz draws from, and writes each choice to the app_preferences table as soon
 * as it is clicked. onCreate looks up the views, loads the region names and the stored region
 * list, and wires one listener per control. onStart then reads the stored background, question
 * count, font size and help-star value and checks the matching boxes. UpdateLayout refreshes
 * labels and the background from the database after every change. All database access goes through
 * the single dbOpenHelper created in onCreate and closed in onDestroy, so handlers may only run
 * between those two calls.
 */
package me.sory.countriesinfo.es;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_region;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_region;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_StandartToast;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_preference extends Activity {
	
	/**
	 * Created in onCreate, then closed and nulled in onDestroy; every table wrapper in this class
	 * takes its database from this helper, including the short-lived ones built inside click
	 * handlers.
	 */
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	
	// dbta
	public CountriesInfo_MainSettings app_settings;
	/**
	 * Kept as fields because the region click listeners and UpdateLayout reuse them after onCreate
	 * returns.
	 */
	public CountriesInfo_DBTA_region dbta_region;
	public CountriesInfo_DBTA_app_preferences dbta_app_preferences;
	
	public LinearLayout ll_fon;
	
	public TextView tv_top;
	public TextView tv_fon;
	public TextView tv_quiz_count;
	public TextView tv_quiz_regions;
	public TextView tv_font_size;
	
	/**
	 * Indexed by position: box i is written to the preference as region id i + 1 and is checked
	 * back from id i + 1.
	 */
	public CheckBox[] chkb_regions;
	/**
	 * These are CheckBoxes, but the handlers below drive them like radio groups, checking their
	 * own box and clearing the siblings by hand.
	 */
	public CheckBox btn_europe;
	public CheckBox btn_setka;
	public CheckBox btn_quiz_10;
	public CheckBox btn_quiz_20;
	public CheckBox btn_quiz_30;
	public CheckBox btn_quiz_50;
	public CheckBox btn_font_75;
	public CheckBox btn_font_90;
	public CheckBox btn_font_100;
	public CheckBox btn_font_120;
	public CheckBox btn_font_140;
	public CheckBox btn_font_150;
	
	/**
	 * One listener per region box, each built in onCreate; a listener ignores which box was
	 * clicked and recomputes the whole selection.
	 */
	public OnClickListener[] oclChkb;
	
	private ImageButton btn_general;
	private ImageButton btn_share;
	private ImageButton btn_about;
	private ImageButton btn_exit;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: dbOpenHelper must exist before any table wrapper, and the region
        // arrays are sized from the region table before the boxes are looked up and labelled. Text
        // and typeface are applied last, through UpdateLayout and CorrectFontSize, once every view
        // field is filled.
        super.onCreate(savedInstanceState);
        CountriesInfo_Log.d(getClass().getName(), "onCreate()");
        setContentView(R.layout.main_preference);
        
        ll_fon = (LinearLayout) findViewById(R.id.main_preference_0_fon);
        
        app_settings = new CountriesInfo_MainSettings();
		dbOpenHelper = new CountriesInfo_DBOpenHelper(this);
		
		ll_fon = (LinearLayout) findViewById(R.id.main_preference_0_fon);
		
		tv_top = (TextView) findViewById(R.id.main_preference_0_tv_top);
		tv_fon = (TextView) findViewById(R.id.main_preference_0_tv_fon);
		tv_quiz_count = (TextView) findViewById(R.id.main_preference_0_tv_quiz_count);
		tv_quiz_regions = (TextView) findViewById(R.id.main_preference_0_tv_quiz_regions);
		tv_font_size = (TextView) findViewById(R.id.main_preference_0_tv_font_size);
		
		btn_general = (ImageButton) findViewById(R.id.main_preference_0_btn_general);
		btn_share 	= (ImageButton) findViewById(R.id.main_preference_0_btn_share);
		btn_about 	= (ImageButton) findViewById(R.id.main_preference_0_btn_about);
		btn_exit 	= (ImageButton) findViewById(R.id.main_preference_0_btn_exit);
		
		// btn_general shares oclBtn_exit, so tapping it finishes the activity just like btn_exit.
		btn_general.setOnClickListener(oclBtn_exit);
		btn_share.setOnClickListener(oclBtn_share);
		btn_about.setOnClickListener(oclBtn_about);
		btn_exit.setOnClickListener(oclBtn_exit);
		
		// init regions
		dbta_region = new CountriesInfo_DBTA_region(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		// Rows come back ordered by id ascending, and that order decides which checkbox each
		// region name lands on.
		CountriesInfo_cell_region[] cell_region = dbta_region.select_id(" asc");
		
		// выбор галок
		chkb_regions 				= new CheckBox[cell_region.length];
		oclChkb 					= new OnClickListener[cell_region.length];
		
		// The stored quiz_regions value is a comma list of region ids with a trailing comma, for
		// example "1,3,".
		dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectQuizRegions();
		String list_regions = cell_app_preferences.get_value_string();
		// Java's split drops trailing empty strings, so "1,3," gives ["1", "3"]; an empty stored
		// string gives a single "" entry, which the loop below skips.
		String[] list_regions_int = list_regions.split(",");
		
		// The layout holds eight region boxes, so the region table is expected to return exactly
		// eight rows, since the loops below index both arrays with the same i.
		chkb_regions[0] = (CheckBox) findViewById(R.id.main_preference_0_chkb_region_0);
		chkb_regions[1] = (CheckBox) findViewById(R.id.main_preference_0_chkb_region_1);
		chkb_regions[2] = (CheckBox) findViewById(R.id.main_preference_0_chkb_region_2);
		chkb_regions[3] = (CheckBox) findViewById(R.id.main_preference_0_chkb_region_3);
		chkb_regions[4] = (CheckBox) findViewById(R.id.main_preference_0_chkb_region_4);
		chkb_regions[5] = (CheckBox) findViewById(R.id.main_preference_0_chkb_region_5);
		chkb_regions[6] = (CheckBox) findViewById(R.id.main_preference_0_chkb_region_6);
		chkb_regions[7] = (CheckBox) findViewById(R.id.main_preference_0_chkb_region_7);
		
		for (int i = 0; i < cell_region.length; i ++) {
			// Labels come from the database rather than the layout, so renaming a region only
			// needs a table change.
			chkb_regions[i].setText(cell_region[i].get_region());
		}
		
		// stored regions are 1-based ids separated by commas
		for (int i = 0; i < list_regions_int.length; i ++) {
			if (!list_regions_int[i].equals("")) {
				// Example: stored id 3 checks chkb_regions[2]. A token that is not a number makes
				// parseInt throw here.
				chkb_regions[Integer.parseInt(list_regions_int[i]) - 1].setChecked(true);
			}
		}
		
		for (int i = 0; i < cell_region.length; i ++) {
			oclChkb[i] = new OnClickListener() {
				@Override
				public void onClick(View v) {
					// make sure minimum one checkbox is checked
					String tmp = "";
					// This inner i shadows the outer loop variable, so every listener behaves the
					// same and scans all boxes, building a string such as "2,5," from box
					// positions plus one.
					for (int i = 0; i < chkb_regions.length; i ++) {
						if (chkb_regions[i].isChecked()) {
							tmp = tmp + (i + 1) + ",";
						}
					}
					
					// With nothing checked, the preference falls back to region 1 alone and its
					// box is re-checked, so this handler never stores an empty list.
					if (tmp.equals("")) { // ни одна галка не выбрана
						dbta_app_preferences.insert_update("quiz_regions", "1,");
						chkb_regions[0].setChecked(true);
					} else { // make sure we have minimum 4 countries
						// The trailing comma is cut before the count query, so "2,5," is passed as
						// "2,5".
						int count = dbta_region.selectCountCountryRegion(tmp.substring(0, tmp.length() - 1));
						// Example: if regions 2 and 5 hold 3 countries together, the toast reports
						// 3 and "1,2,5," is stored with region 1 put in front; when region 1 is
						// already checked it then appears twice in the list.
						if (count < 4) {
							// показать сообщение, что в выбранных регионах мало стран для вопроса
							CountriesInfo_StandartToast.ShowLong(CountriesInfo_Activity_preference.this, "error: low many countries = " + count);
							// добавляем первый регион
							dbta_app_preferences.insert_update("quiz_regions", "1," + tmp);
							chkb_regions[0].setChecked(true);
						} else {
							// Only on this branch is the user's own selection stored unchanged.
							dbta_app_preferences.insert_update("quiz_regions", tmp);
						}
					}
				}
			};
			// The listener is set with setOnClickListener, so it runs after the CheckBox has
			// already toggled and isChecked reflects the new state.
			chkb_regions[i].setOnClickListener(oclChkb[i]);
		}
		
		btn_europe = (CheckBox) findViewById(R.id.main_preference_0_radio_fon_europe);
		btn_setka = (CheckBox) findViewById(R.id.main_preference_0_radio_fon_setka);
		btn_quiz_10 = (CheckBox) findViewById(R.id.main_preference_0_radio_quiz_count_10);
		btn_quiz_20 = (CheckBox) findViewById(R.id.main_preference_0_radio_quiz_count_20);
		btn_quiz_30 = (CheckBox) findViewById(R.id.main_preference_0_radio_quiz_count_30);
		btn_quiz_50 = (CheckBox) findViewById(R.id.main_preference_0_radio_quiz_count_50);
		btn_font_75 = (CheckBox) findViewById(R.id.main_preference_0_radio_font_size_75);
		btn_font_90 = (CheckBox) findViewById(R.id.main_preference_0_radio_font_size_90);
		btn_font_100 = (CheckBox) findViewById(R.id.main_preference_0_radio_font_size_100);
		btn_font_120 = (CheckBox) findViewById(R.id.main_preference_0_radio_font_size_120);
		btn_font_140 = (CheckBox) findViewById(R.id.main_preference_0_radio_font_size_140);
		btn_font_150 = (CheckBox) findViewById(R.id.main_preference_0_radio_font_size_150);
		// set on click listener
		btn_europe.setOnClickListener(oclChk_fon_europe);
		btn_setka.setOnClickListener(oclChk_fon_setka);
		btn_quiz_10.setOnClickListener(oclChk_quiz_10);
		btn_quiz_20.setOnClickListener(oclChk_quiz_20);
		btn_quiz_30.setOnClickListener(oclChk_quiz_30);
		btn_quiz_50.setOnClickListener(oclChk_quiz_50);
		btn_font_75.setOnClickListener(oclChk_font_75);
		btn_font_90.setOnClickListener(oclChk_font_90);
		btn_font_100.setOnClickListener(oclChk_font_100);
		btn_font_120.setOnClickListener(oclChk_font_120);
		btn_font_140.setOnClickListener(oclChk_font_140);
		btn_font_150.setOnClickListener(oclChk_font_150);
		
		UpdateLayout();
		CorrectFontSize();
    }
    
    /**
     * Loads the typeface named by CountriesInfo_Font.FONT from the app assets and applies it to
     * every label and checkbox; no text size is changed. It reads the view fields, so it must run
     * after onCreate has looked them all up, and it builds a new Typeface on each call.
     */
    public void CorrectFontSize() {
		// load font from assets
    	Typeface tf = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
		
		// apply typeface
    	tv_top.setTypeface(tf);
    	tv_fon.setTypeface(tf);
    	tv_quiz_count.setTypeface(tf);
    	tv_quiz_regions.setTypeface(tf);
    	tv_font_size.setTypeface(tf);
    	chkb_regions[0].setTypeface(tf);
    	chkb_regions[1].setTypeface(tf);
    	chkb_regions[2].setTypeface(tf);
    	chkb_regions[3].setTypeface(tf);
    	chkb_regions[4].setTypeface(tf);
    	chkb_regions[5].setTypeface(tf);
    	chkb_regions[6].setTypeface(tf);
    	chkb_regions[7].setTypeface(tf);
    	btn_europe.setTypeface(tf);
    	btn_setka.setTypeface(tf);
    	btn_quiz_10.setTypeface(tf);
    	btn_quiz_20.setTypeface(tf);
    	btn_quiz_30.setTypeface(tf);
    	btn_quiz_50.setTypeface(tf);
    	btn_font_75.setTypeface(tf);
    	btn_font_90.setTypeface(tf);
    	btn_font_100.setTypeface(tf);
    	btn_font_120.setTypeface(tf);
    	btn_font_140.setTypeface(tf);
    	btn_font_150.setTypeface(tf);
	}
	
	/**
	 * Runs on every start, including returns from the about or share screens. For each preference
	 * it checks the box matching the stored value; a stored value with no matching box leaves that
	 * group untouched.
	 */
	@Override
    public void onStart() {
        super.onStart();
		CountriesInfo_Log.d(getClass().getName(), "onStart()");
		
		// read stored background, or store the default one
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences;
		
		cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
		if (cell_app_preferences != null) {
			app_settings.setFon(cell_app_preferences.get_value_int());
			// Background values other than 1 and 2 leave the layout's own background and neither
			// box checked.
			if (app_settings.getFon() == 1) {
				ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
			}
			if (app_settings.getFon() == 2) {
				ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
			}
			// указать в галках на соответствующий фон
			if (app_settings.getFon() == 1) {
				btn_europe.setChecked(true);
			}
			if (app_settings.getFon() == 2) {
				btn_setka.setChecked(true);
			}
		} else {
			// A missing background row is created with value 1, so the next read finds it.
			dbta_app_preferences.insertDefaultFon(1);
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		}
		
		// With no stored count, 10 is only shown as checked and nothing is written, unlike the
		// background branch above.
		cell_app_preferences = dbta_app_preferences.selectQuizQuestionCount();
		if (cell_app_preferences != null) {
			if (cell_app_preferences.get_value_int() == 10) {
				btn_quiz_10.setChecked(true);
			}
			if (cell_app_preferences.get_value_int() == 20) {
				btn_quiz_20.setChecked(true);
			}
			if (cell_app_preferences.get_value_int() == 30) {
				btn_quiz_30.setChecked(true);
			}
			if (cell_app_preferences.get_value_int() == 50) {
				btn_quiz_50.setChecked(true);
			}
		} else {
			btn_quiz_10.setChecked(true);
		}
		
		cell_app_preferences = dbta_app_preferences.selectFontSize();
		if (cell_app_preferences != null) {
			if (cell_app_preferences.get_value_int() == 75) {
				btn_font_75.setChecked(true);
			}
			if (cell_app_preferences.get_value_int() == 90) {
				btn_font_90.setChecked(true);
			}
			if (cell_app_preferences.get_value_int() == 100) {
				btn_font_100.setChecked(true);
			}
			if (cell_app_preferences.get_value_int() == 120) {
				btn_font_120.setChecked(true);
			}
			if (cell_app_preferences.get_value_int() == 140) {
				btn_font_140.setChecked(true);
			}
			if (cell_app_preferences.get_value_int() == 150) {
				btn_font_150.setChecked(true);
			}
		} else {
			// A missing font size shows 100 as checked, again without storing it.
			btn_font_100.setChecked(true);
		}
		
		// выбираем значок на кнопке О программе
		cell_app_preferences = dbta_app_preferences.selectStarHelp();
		// Zero shows the new-style about icon; any other value is passed through
		// insertStarHelpMinus with STARS and the plain icon is shown. A missing row is created as
		// 0 with the new-style icon.
		if (cell_app_preferences != null) {
			if (cell_app_preferences.get_value_int() == 0) {
				btn_about.setImageResource(R.drawable.ic_menu_about_new);
			} else {
				dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);
				btn_about.setImageResource(R.drawable.ic_menu_about); // устанавливаем стандартный значок
			}
		} else {
			// добавляем запись в БД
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
    public void onDestroy() {
        super.onDestroy();
        CountriesInfo_Log.d(getClass().getName(), "onDestroy()");
        // The helper is nulled after closing, so no method here may touch the database once
        // onDestroy has run.
        dbOpenHelper.close();
        dbOpenHelper = null;
        System.gc();
    }

    
    @Override
    public void onRestart() {
    	super.onRestart();
        CountriesInfo_Log.d(getClass().getName(), "onRestart()");
    }
    
    /**
     * Re-applies all label text and the background from stored values; every settings handler
     * calls it after writing its choice. It repeats onStart's background read but sets the tv_fon
     * caption instead of the boxes, and it creates the default background row if none exists.
     * Region names are re-read in id order so the boxes stay matched to ids.
     */
    public void UpdateLayout () {
    	// приводим текста в актуальное положение
    	btn_europe.setText(CountriesInfo_TXT.fon_europe);
    	btn_setka.setText(CountriesInfo_TXT.fon_strainer);
    	tv_top.setText(CountriesInfo_TXT.settings);
    	
    	// read stored background, or store the default one
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences;
		
		cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
		if (cell_app_preferences != null) {
			app_settings.setFon(cell_app_preferences.get_value_int());
			if (app_settings.getFon() == 1) {
				ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
			}
			if (app_settings.getFon() == 2) {
				ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
			}
			
			if (app_settings.getFon() == 1) {
				// Example: with background 1 the caption joins fon, ": ", fon_europe and ";";
				// values other than 1 and 2 leave the caption as it was.
				tv_fon.setText(CountriesInfo_TXT.fon + ": " + CountriesInfo_TXT.fon_europe + ";");
			}
			if (app_settings.getFon() == 2) {
				tv_fon.setText(CountriesInfo_TXT.fon + ": " + CountriesInfo_TXT.fon_strainer + ";");
			}
		} else {
			dbta_app_preferences.insertDefaultFon(1);
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		}
		
		tv_quiz_count.setText(CountriesInfo_TXT.quiz_count_questions + ";");
		tv_quiz_regions.setText(CountriesInfo_TXT.quiz_regions + ";");
		tv_font_size.setText(CountriesInfo_TXT.font_size + ";");
		
		// Reuses the field wrapper built in onCreate, so this method needs onCreate to have run
		// first.
		CountriesInfo_cell_region[] cell_region = dbta_region.select_id(" asc");
		for (int i = 0; i < cell_region.length; i ++) {
			chkb_regions[i].setText(cell_region[i].get_region());
		}
    }
	
	// methods
	OnClickListener oclChk_fon_europe = new OnClickListener() {
		public void onClick(View v) {
			// Clicking an already checked box toggles it off before this runs, so forcing it back
			// to true keeps exactly one background box checked.
			btn_europe.setChecked(true);
			btn_setka.setChecked(false);
			
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
			// Writes background 1 and switches the image at once; UpdateLayout then reads the same
			// value back to set the caption.
			dbta_app_preferences.insertDefaultFon(1);
			
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
			UpdateLayout();
		}
	};
	
	/**
	 * Same steps as the europe handler, for background 2 and the grid image.
	 */
	OnClickListener oclChk_fon_setka = new OnClickListener() {
		public void onClick(View v) {
			btn_europe.setChecked(false);
			btn_setka.setChecked(true);
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
			dbta_app_preferences.insertDefaultFon(2);
			
			ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
			UpdateLayout();
		}
	};
	
	/**
	 * Each quiz-count handler checks its own box, clears the other three and stores its number;
	 * the four differ only in that value.
	 */
	OnClickListener oclChk_quiz_10 = new OnClickListener() {
		public void onClick(View v) {
			btn_quiz_10.setChecked(true);
			btn_quiz_20.setChecked(false);
			btn_quiz_30.setChecked(false);
			btn_quiz_50.setChecked(false);
			// A fresh wrapper per click, borrowing the shared helper's database.
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
			dbta_app_preferences.insertQuizQuestionCount(10);
			
			UpdateLayout();
		}
	};
	
	OnClickListener oclChk_quiz_20 = new OnClickListener() {
		public void onClick(View v) {
			btn_quiz_10.setChecked(false);
			btn_quiz_20.setChecked(true);
			btn_quiz_30.setChecked(false);
			btn_quiz_50.setChecked(false);
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
			dbta_app_preferences.insertQuizQuestionCount(20);
			
			UpdateLayout();
		}
	};
	
	OnClickListener oclChk_quiz_30 = new OnClickListener() {
		public void onClick(View v) {
			btn_quiz_10.setChecked(false);
			btn_quiz_20.setChecked(false);
			btn_quiz_30.setChecked(true);
			btn_quiz_50.setChecked(false);
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
			dbta_app_preferences.insertQuizQuestionCount(30);
			
			UpdateLayout();
		}
	};
	
	OnClickListener oclChk_quiz_50 = new OnClickListener() {
		public void onClick(View v) {
			btn_quiz_10.setChecked(false);
			btn_quiz_20.setChecked(false);
			btn_quiz_30.setChecked(false);
			btn_quiz_50.setChecked(true);
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
			dbta_app_preferences.insertQuizQuestionCount(50);
			
			UpdateLayout();
		}
	};
	
	/**
	 * The six font handlers follow the same pattern with 75, 90, 100, 120, 140 and 150: check one
	 * box, clear five, store the number, refresh the labels.
	 */
	OnClickListener oclChk_font_75 = new OnClickListener() {
		public void onClick(View v) {
			btn_font_75.setChecked(true);
			btn_font_90.setChecked(false);
			btn_font_100.setChecked(false);
			btn_font_120.setChecked(false);
			btn_font_140.setChecked(false);
			btn_font_150.setChecked(false);
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
			dbta_app_preferences.insertFontSize(75);
			
			UpdateLayout();
		}
	};
	
	OnClickListener oclChk_font_90 = new OnClickListener() {
		public void onClick(View v) {
			btn_font_75.setChecked(false);
			btn_font_90.setChecked(true);
			btn_font_100.setChecked(false);
			btn_font_120.setChecked(false);
			btn_font_140.setChecked(false);
			btn_font_150.setChecked(false);
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
			dbta_app_preferences.insertFontSize(90);
			
			UpdateLayout();
		}
	};
	
	OnClickListener oclChk_font_100 = new OnClickListener() {
		public void onClick(View v) {
			btn_font_75.setChecked(false);
			btn_font_90.setChecked(false);
			btn_font_100.setChecked(true);
			btn_font_120.setChecked(false);
			btn_font_140.setChecked(false);
			btn_font_150.setChecked(false);
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
			dbta_app_preferences.insertFontSize(100);
			
			UpdateLayout();
		}
	};
	
	OnClickListener oclChk_font_120 = new OnClickListener() {
		public void onClick(View v) {
			btn_font_75.setChecked(false);
			btn_font_90.setChecked(false);
			btn_font_100.setChecked(false);
			btn_font_120.setChecked(true);
			btn_font_140.setChecked(false);
			btn_font_150.setChecked(false);
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
			dbta_app_preferences.insertFontSize(120);
			
			UpdateLayout();
		}
	};
	
	OnClickListener oclChk_font_140 = new OnClickListener() {
		public void onClick(View v) {
			btn_font_75.setChecked(false);
			btn_font_90.setChecked(false);
			btn_font_100.setChecked(false);
			btn_font_120.setChecked(false);
			btn_font_140.setChecked(true);
			btn_font_150.setChecked(false);
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
			dbta_app_preferences.insertFontSize(140);
			
			UpdateLayout();
		}
	};
	
	OnClickListener oclChk_font_150 = new OnClickListener() {
		public void onClick(View v) {
			btn_font_75.setChecked(false);
			btn_font_90.setChecked(false);
			btn_font_100.setChecked(false);
			btn_font_120.setChecked(false);
			btn_font_140.setChecked(false);
			btn_font_150.setChecked(true);
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
			dbta_app_preferences.insertFontSize(150);
			
			UpdateLayout();
		}
	};
	
	/**
	 * The share, about and exit buttons forward straight to the Init methods below.
	 */
	View.OnClickListener oclBtn_share = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	InitSendApp();  // Share
        }
    };
    
    View.OnClickListener oclBtn_about = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	InitAboutApp();  // About
        }
    };
    
    View.OnClickListener oclBtn_exit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	InitExitApp(); // Exit
        }
    };
    
    // methods
    public void InitSettingsApp() {
    	// Starts CountriesInfo_Activity_about with an explicit intent, the same target
    	// InitAboutApp uses.
    	Intent i = new Intent();
    	i.setClass(this, CountriesInfo_Activity_about.class);
		startActivity(i);
	}
    
    public void InitAboutApp() {
    	Intent i = new Intent();
    	i.setClass(this, CountriesInfo_Activity_about.class);
		startActivity(i);
	}
    
    public void InitSendApp() {
    	//Create the send intent
    	Intent sharingIntent =
    	        new Intent(android.content.Intent.ACTION_SEND);
    	// Plain-text ACTION_SEND lets any app that accepts text receive the subject and body from
    	// CountriesInfo_TXT; the chooser lets the user pick the target, with send_name as its
    	// title.
    	sharingIntent.setType("text/plain");
    	sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
    	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
    	//Create a new Chooser Activity
    	startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
	}
    
    public void InitExitApp() {
    	// Finishing returns to whichever screen started this one; onDestroy then closes the
    	// database helper.
    	finish();
	}
}
