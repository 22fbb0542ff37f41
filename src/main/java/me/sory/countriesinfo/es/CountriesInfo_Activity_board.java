/*
 * Shows a swipeable pager of board frames, one frame per id passed in the launching Intent, under
 * a header that reads "page X of Y" and above a toolbar for font size, sharing, settings, about
 * and exit. onCreate reads the Intent extras, opens the database accessors and wires views and
 * listeners. Each onStart reads the stored background and about-icon preferences, then rebuilds
 * every page through UpdateLayout. onPause records the current page so that rebuild returns to it.
 * The font buttons step a stored size through a fixed ladder and refresh only the visible page and
 * its neighbours.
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
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_board;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_BoardFrame;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_BoardSamplePagerAdapter;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_board extends Activity {
    /**
     * Extra keys the launching Intent must carry: an int array of ids, one page per entry in
     * order, and the zero-based index of the page to open on.
     */
    public static final String PROTOCOL_LIST_ID = "protocol_list_id";
    public static final String PROTOCOL_POSITION = "protocol_position";

	public LinearLayout ll_fon;
	
	/**
	 * Shared by every table accessor in this activity; onDestroy closes it and sets it to null.
	 */
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_main dbta_main;
	public CountriesInfo_DBTA_board dbta_board;

	public CountriesInfo_MainSettings app_settings;
	
	private ImageButton btn_general;
	private ImageButton btn_a_minus;
	private ImageButton btn_a_plus;
	private ImageButton btn_share;
	private ImageButton btn_settings;	
	private ImageButton btn_about;
	private ImageButton btn_exit;
	
	public TextView tv_main_country_count_center;
	
    public ViewPager viewPager;
    public CountriesInfo_gui_BoardSamplePagerAdapter pagerAdapter;
    
	public View layoutImage;
 	
    public List<View> pages;
    
    public CountriesInfo_gui_BoardFrame frame;
        
    /**
     * Read from the Intent in onCreate; UpdateLayout builds one page per element, so the array
     * must be present before onStart runs.
     */
    public int[] bundle_list_id;
    /**
     * The initial 1 is overwritten in onCreate by the extra, and onPause overwrites it again with
     * the page on screen.
     */
    public int bundle_position = 1;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CountriesInfo_Log.d(this.getClass().getName(), "onCreate()");
        setContentView(R.layout.main_page);

        ll_fon = (LinearLayout) findViewById(R.id.main_page_0_fon);

        // Both extras are read here, so the launching Intent must carry an extras Bundle.
        Bundle extras = getIntent().getExtras();
        bundle_list_id = extras.getIntArray(PROTOCOL_LIST_ID);
        bundle_position = extras.getInt(PROTOCOL_POSITION);
                        
        dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());
        dbta_main = new CountriesInfo_DBTA_main(getApplicationContext(), this.dbOpenHelper.getWritableDatabase());
        dbta_board = new CountriesInfo_DBTA_board(getApplicationContext(), this.dbOpenHelper.getWritableDatabase());
        
    	tv_main_country_count_center = (TextView) findViewById(R.id.main_page_0_tv_count_center);
        
        viewPager = (ViewPager) findViewById(R.id.main_page_0_pager);
        // Keeps the header counter in step with swipes as well as with programmatic page changes.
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
		
		// The general button gets the exit listener, so it finishes the activity just as the exit
		// button does.
		btn_general.setOnClickListener(oclBtn_exit);
		btn_a_minus.setOnClickListener(oclBtn_a_minus);
		btn_a_plus.setOnClickListener(oclBtn_a_plus);		
		btn_share.setOnClickListener(oclBtn_share);
		btn_settings.setOnClickListener(oclBtn_settings);
		btn_about.setOnClickListener(oclBtn_about);		
		btn_exit.setOnClickListener(oclBtn_exit);
		
		app_settings = new CountriesInfo_MainSettings();
        
        // Only the header TextView gets the asset typeface here; the text on the pages belongs to
        // the board frames.
        CorrectFontSize();
    }
    
    public void CorrectFontSize() {
        Typeface typeface; 			
		
		// The typeface is loaded from the asset path held in CountriesInfo_Font.FONT on every
		// call.
		typeface = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
        
        tv_main_country_count_center.setTypeface(typeface);
    }
    
	/**
	 * Builds a new list of frames and a new adapter on each call, replacing the old pages, then
	 * jumps to bundle_position. Example: ids {5, 8, 13} with position 1 give three pages with the
	 * second one showing, and the header reads "2 of 3". The frame field ends up holding only the
	 * last frame built.
	 */
	public void UpdateLayout() {
		this.pages = new ArrayList<View>();
        for (int i = 0; i < bundle_list_id.length; i++) { 

            this.frame = new CountriesInfo_gui_BoardFrame(this, bundle_list_id[i]);
            this.pages.add(this.frame);              

        }                
        
		pagerAdapter = new CountriesInfo_gui_BoardSamplePagerAdapter(this, pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(this.bundle_position);
		updateTop();
	}
    
	/**
	 * Adds 1 to the zero-based current item for display. It reads pagerAdapter, so it needs
	 * UpdateLayout to have set the adapter first.
	 */
	public void updateTop() {
		tv_main_country_count_center.setText(CountriesInfo_TXT.main_country_top_total_page + ": " + 
					  						 (viewPager.getCurrentItem() + 1) + " " + 
					  						 CountriesInfo_TXT.main_country_top_total_pages_of + "  " + 
					  						 (pagerAdapter.getCount()));	
	}

	@Override
    public void onStart() {
    	super.onStart();
        CountriesInfo_Log.d(this.getClass().getName(), "onStart()");

    	// определим установки пользователя из базы данных
		CountriesInfo_cell_app_preferences cell_app_preferences_temp;
		// A fresh accessor is made on the shared writable database each time this runs.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(this.dbOpenHelper.getWritableDatabase());
		
		// определим, какой фон страны используем
		cell_app_preferences_temp = dbta_app_preferences.selectFromDefaultFon();
		// Background value 1 or 2 picks a drawable; any other stored value leaves the background
		// from the layout. When no row exists, 1 is stored and its drawable is used.
		if (cell_app_preferences_temp != null) {
			app_settings.setFon(cell_app_preferences_temp.get_value_int());
			if (app_settings.getFon() == 1) {
				ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
			}
			if (app_settings.getFon() == 2) {
				ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
			}
		} else {
			dbta_app_preferences.insertDefaultFon(1);
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		}
		
		// A stored 0 shows the "new" about icon. Any other value is passed through
		// insertStarHelpMinus(STARS) and shows the plain icon. When nothing is stored yet, 0 is
		// written and the "new" icon is shown.
		cell_app_preferences_temp = dbta_app_preferences.selectStarHelp();
		if (cell_app_preferences_temp != null) {
			if (cell_app_preferences_temp.get_value_int() == 0) {
				btn_about.setImageResource(R.drawable.ic_menu_about_new);
			} else {
				dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);
				btn_about.setImageResource(R.drawable.ic_menu_about);
			}
		} else {
			dbta_app_preferences.insertStarHelp(0);
			btn_about.setImageResource(R.drawable.ic_menu_about_new);
		}
		
		// Pages are rebuilt last, on every start, so changes made in the preferences activity
		// appear on return, and the view reopens at the page saved in onPause.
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
        // Saved here so that the rebuild in the next onStart reopens at the same page instead of
        // the one from the Intent.
        bundle_position = viewPager.getCurrentItem();
    }
    
	@Override
    public void onStop() {    	
		super.onStop();    	
		CountriesInfo_Log.d(this.getClass().getName(), "onStop()");
    }
    
    @Override
    public void onRestart() {
    	super.onRestart();
        CountriesInfo_Log.d(this.getClass().getName(), "onRestart()");
   }
    
	@Override
    public void onDestroy() {    	
		super.onDestroy();
        CountriesInfo_Log.d(this.getClass().getName(), "onDestroy()"); 
        
		// After this, any method that opens an accessor through dbOpenHelper would have no helper
		// to use.
		dbOpenHelper.close();
		dbOpenHelper = null;
        System.gc();

    }

	@Override
    protected Dialog onCreateDialog(int id_dialog) {
		switch (id_dialog) {    	
            case 1:
            	return null;
        	default:
        		return null;
		}
    }

    
    public void InitSettingsApp() {    	
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_preference.class);
		startActivity(intent);
	}
    
	public void InitSendApp() {    	
		// Plain-text share of the subject and text from CountriesInfo_TXT, offered through a
		// system chooser with its own title.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
		startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
	}

	public void InitHelpApp() {    	
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_about.class);
		startActivity(intent);
	}

	/**
	 * Steps the stored size down the ladder 150, 140, 120, 100, 90, 75. Every if tests the value
	 * read before any write, so only one step happens per click; for example, 120 becomes 100, not
	 * 75. At 75, or with any value off the ladder, nothing changes. With no stored row, 120 is
	 * written but the pages are not refreshed.
	 */
	public void InitAMinus() {    	
		CountriesInfo_cell_app_preferences cell_app_preferences_temp;
		
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(this.dbOpenHelper.getWritableDatabase());
		
		cell_app_preferences_temp = dbta_app_preferences.selectFontSize();
		if (cell_app_preferences_temp != null) {
			if (cell_app_preferences_temp.get_value_int() == 90) {
				dbta_app_preferences.insertFontSize(75);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences_temp.get_value_int() == 100) {
				dbta_app_preferences.insertFontSize(90);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences_temp.get_value_int() == 120) {
				dbta_app_preferences.insertFontSize(100);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences_temp.get_value_int() == 140) {	
				dbta_app_preferences.insertFontSize(120);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences_temp.get_value_int() == 150) {					
				dbta_app_preferences.insertFontSize(140);
				UpdateFontPagerAdapter();
			}
		} else {
			dbta_app_preferences.insertFontSize(120);	
		}		
	}

	/**
	 * Mirror of InitAMinus going up the same ladder, with 150 as the ceiling: 75 becomes 90, 140
	 * becomes 150, and 150 or an off-ladder value does nothing. With no stored row, 120 is written
	 * without a refresh.
	 */
	public void InitAPlus() {		
		CountriesInfo_cell_app_preferences cell_app_preferences_temp;
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(this.dbOpenHelper.getWritableDatabase());
		
		cell_app_preferences_temp = dbta_app_preferences.selectFontSize();
		if (cell_app_preferences_temp != null) {
			if (cell_app_preferences_temp.get_value_int() == 75) {
				dbta_app_preferences.insertFontSize(90);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences_temp.get_value_int() == 90) {
				dbta_app_preferences.insertFontSize(100);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences_temp.get_value_int() == 100) {
				dbta_app_preferences.insertFontSize(120);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences_temp.get_value_int() == 120) {	
				dbta_app_preferences.insertFontSize(140);
				UpdateFontPagerAdapter();
			}
			if (cell_app_preferences_temp.get_value_int() == 140) {					
				dbta_app_preferences.insertFontSize(150);
				UpdateFontPagerAdapter();
			}
		} else {
			dbta_app_preferences.insertFontSize(120);	
		}		
	}

	public void InitExitApp() {   	
       	this.finish();    	
	}

	/**
	 * Refreshes the current page and its immediate neighbours, the pages a ViewPager keeps built
	 * at its default offscreen limit. Other pages pick up the new size when UpdateLayout rebuilds
	 * them on the next start. The early return keeps get() off an empty list, and pages must
	 * already have been built by UpdateLayout. Example: with 3 pages and item 0 current, pages 0
	 * and 1 are refreshed.
	 */
	public void UpdateFontPagerAdapter() {
		if (pages.isEmpty()) return;
		int temp_position;
		
		CountriesInfo_gui_BoardFrame vc;
		
		// получим позицию страницы в viewpager
		temp_position = viewPager.getCurrentItem();
		// обновление страницы в позиции temp_position
		vc = (CountriesInfo_gui_BoardFrame) this.pages.get(temp_position);
		vc.UpdateFont();
		
		// обновление страницы в позиции temp_position - 1, если возможно
		if (temp_position > 0) {
			vc = (CountriesInfo_gui_BoardFrame) this.pages.get(temp_position - 1);
			vc.UpdateFont();
		}
		
		// обновление страницы в позиции temp_position + 1, если возможно
		if (temp_position < (this.pages.size() - 1)) {
			vc = (CountriesInfo_gui_BoardFrame) this.pages.get(temp_position + 1);
			vc.UpdateFont();
		}
	}
	
	/**
	 * Moves one page back and does nothing on the first page.
	 */
	OnClickListener oclBtn_left = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = viewPager.getCurrentItem();
			if (position > 0) {
				viewPager.setCurrentItem(position - 1);
			}
			
		}
		
	};
	
	/**
	 * Moves one page forward and stops at the last page, which is the adapter count minus 1.
	 */
	OnClickListener oclBtn_right = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = viewPager.getCurrentItem();
			if (position < (pagerAdapter.getCount() - 1)) {
				viewPager.setCurrentItem(position + 1);
			}
			
		}
		
	};
	
	/**
	 * Each click makes one step down the font ladder through InitAMinus.
	 */
	OnClickListener oclBtn_a_minus = new OnClickListener() {

		@Override
		public void onClick(View v) {
			InitAMinus();
		}
		
	};
	
	/**
	 * Each click makes one step up the font ladder through InitAPlus.
	 */
	OnClickListener oclBtn_a_plus = new OnClickListener() {

		@Override
		public void onClick(View v) {
			InitAPlus();
		}
		
	};
	
	/**
	 * Opens the share chooser built in InitSendApp.
	 */
	OnClickListener oclBtn_share = new OnClickListener() {

		@Override
		public void onClick(View v) {
			InitSendApp();			
		}
		
	};
	
	/**
	 * Starts the preferences activity; the pages are rebuilt when this activity starts again.
	 */
	OnClickListener oclBtn_settings = new OnClickListener() {

		@Override
		public void onClick(View v) {
			InitSettingsApp();			
		}
		
	};
	
	/**
	 * Starts the about activity.
	 */
	OnClickListener oclBtn_about = new OnClickListener() {

		@Override
		public void onClick(View v) {
			InitHelpApp();			
		}
		
	};
	
	/**
	 * Used by both the general and exit buttons; it finishes the activity, and onDestroy then
	 * closes the database helper.
	 */
	OnClickListener oclBtn_exit = new OnClickListener() {

		@Override
		public void onClick(View v) {
			InitExitApp();			
		}
		
	};
}
