/*
 * Shows the results of one text search across up to eight kinds of records (countries, regions,
 * oceans, seas, languages, currencies, organizations and borders), in one scrolling column.
 * onCreate reads a flag array and the search text from the launching intent, uppercases the text,
 * and creates one table accessor per kind, all on the database of a single shared helper. It then
 * builds the list once through UpdateLayout. For each flagged kind, UpdateLayout calls the
 * matching UpdateLayoutX helper, which queries with the shared text and wraps the rows in a
 * layout; only non-empty results get a header and are added. onStart reapplies the stored
 * background and help-icon state each time the screen becomes visible. onDestroy closes the shared
 * helper, so no accessor may be used after that.
 */
package me.sory.countriesinfo.es;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_board;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_currency;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_language;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_ocean;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_organization;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_region;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_sea;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_board;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_currency;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_language;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_ocean;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_organization;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_region;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_sea;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_BoardLayout;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_CountryLayout;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_CurrencyLayout;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_LanguageLayout;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_OceanLayout;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_OrganizationLayout;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_RegionLayout;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_SeaLayout;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

//===================================================================================
public class CountriesInfo_Activity_find_list extends Activity {

	/**
	 * Created in onCreate and passed to every result layout; onStart stores the background choice
	 * read from preferences into it.
	 */
	public CountriesInfo_MainSettings app_settings;
	public CountriesInfo_DBTA_main dbta_main;
	public CountriesInfo_DBTA_region dbta_region;
	public CountriesInfo_DBTA_ocean dbta_ocean;
	public CountriesInfo_DBTA_sea dbta_sea;
	public CountriesInfo_DBTA_language dbta_language;
	public CountriesInfo_DBTA_currency dbta_currency;
	public CountriesInfo_DBTA_organization dbta_organization;
	public CountriesInfo_DBTA_board dbta_board;
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	/**
	 * Flags read from the PROTOCOL_LIST_ID extra, where index 0 to 7 means country, region, ocean,
	 * sea, language, currency, organization and board, and a value of 1 turns that section on.
	 * UpdateLayout reads all eight indices, so the array must have at least eight entries.
	 */
	public int[] bundle_list_id;
	/**
	 * The search text, already uppercased in onCreate; every selectLike* query in the
	 * UpdateLayoutX helpers receives this same value.
	 */
	public String string;
	private TextView tv_app_name;
	private ImageButton btn_general;
	private ImageButton btn_share;
	private ImageButton btn_settings;
	private ImageButton btn_about;
	private ImageButton btn_exit;
	/**
	 * Column that UpdateLayout empties and refills with header and result-layout pairs.
	 */
	public LinearLayout m_list_layout;
	/**
	 * Root view whose background onStart switches according to the stored background preference.
	 */
	public LinearLayout ll_fon;

	/**
	 * Intent extra keys that callers starting this screen must use when they put the flag array
	 * and the search text.
	 */
	public static final String PROTOCOL_LIST_ID = "protocol_list_id";
	public static final String PROTOCOL_STRING = "sting";

	//----------------------------------------------------------------------------
	// CREATE, START & STOP & DESTROY
	//----------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        CountriesInfo_Log.d(this.getClass().getName(),"onCreate()");
		setContentView(R.layout.main_find_list);

		ll_fon = (LinearLayout) findViewById(R.id.main_find_list_0_fon);

		// Both extras are read without a fallback, so the caller must supply the int array and the
		// string.
		Bundle extras = getIntent().getExtras();
		bundle_list_id = extras.getIntArray(PROTOCOL_LIST_ID);
		// Uppercasing here means every later query sees the text in capitals, whatever case the
		// user typed.
		string = extras.getString(PROTOCOL_STRING).toUpperCase();

		// One helper serves all accessors below; SQLiteOpenHelper hands back the same open
		// database on each getWritableDatabase call while it stays open, so these accessors share
		// one connection.
		dbOpenHelper = new CountriesInfo_DBOpenHelper(this);
		app_settings = new CountriesInfo_MainSettings();
		dbta_main = new CountriesInfo_DBTA_main(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		dbta_region = new CountriesInfo_DBTA_region(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		dbta_ocean = new CountriesInfo_DBTA_ocean(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		dbta_sea = new CountriesInfo_DBTA_sea(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		dbta_language = new CountriesInfo_DBTA_language(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		dbta_currency = new CountriesInfo_DBTA_currency(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		dbta_organization = new CountriesInfo_DBTA_organization(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		dbta_board = new CountriesInfo_DBTA_board(getApplicationContext(), dbOpenHelper.getWritableDatabase());
		m_list_layout = (LinearLayout) findViewById(R.id.main_find_0_layout_center_vertical);
		tv_app_name = (TextView) findViewById(R.id.main_find_list_0_tv_top);
		btn_general = (ImageButton) findViewById(R.id.main_find_list_0_btn_general);
		btn_share = (ImageButton) findViewById(R.id.main_find_list_0_btn_share);
		btn_settings = (ImageButton) findViewById(R.id.main_find_list_0_btn_settings);
		btn_about = (ImageButton) findViewById(R.id.main_find_list_0_btn_about);
		btn_exit = (ImageButton) findViewById(R.id.main_find_list_0_btn_exit);

		// The general button is given the exit listener, so pressing it finishes this screen just
		// like the exit button.
		btn_general.setOnClickListener(oclBtn_exit);
		btn_share.setOnClickListener(oclBtn_share);
		btn_settings.setOnClickListener(oclBtn_settings);
		btn_about.setOnClickListener(oclBtn_about);
		btn_exit.setOnClickListener(oclBtn_exit);

		// The header font and the list are set up only here, so the result list is built once per
		// activity instance and is not rebuilt in onStart.
		CorrectFontSize();
		UpdateLayout();
	}
	//----------------------------------------------------------------------------
	public void CorrectFontSize() {
		// Loads the font asset named by CountriesInfo_Font.FONT and applies it to the title text
		// only.
		Typeface tf = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
		tv_app_name.setTypeface(tf);
	}
	//----------------------------------------------------------------------------
	public void UpdateLayout() {
		// Weight 1.0 with full width and wrapped height, used only for the section header
		// TextViews; the result layouts are added with default parameters.
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		// Clearing first keeps repeated calls from stacking duplicate sections.
		m_list_layout.removeAllViews();
		Typeface tf = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
		
		// A fresh preferences accessor on the shared database, used only to read the stored
		// font-size percentage.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();	
		// The hidden control TextView supplies the base size in pixels. For example, a base of 40
		// px with a stored value of 75 gives 40 * 75 / 100 = 30 px; because getTextSize returns a
		// float, the division is not truncated to an integer.
		final TextView tv_control = (TextView)findViewById(R.id.main_find_list_0_tv_control);
		// stored font size is a percentage of the control text size
		float m_size = (tv_control.getTextSize() * cell_app_preferences.get_value_int() / 100);
		
		// Each of the eight blocks below has the same shape: run the query only when its flag is
		// 1, frame the layout, then add a header and the layout only if at least one item came
		// back. The result is that categories with no matches leave no trace in the list.
		if(bundle_list_id[0] == 1) {
			CountriesInfo_gui_CountryLayout m_country_layout = UpdateLayoutCountry();
			// The border is applied before the count check, so a layout that ends up empty is
			// built and framed but never attached.
			m_country_layout.setBackgroundResource(R.drawable.frame_border);
			if(m_country_layout.CountItem() != 0) {
				// The size is given in pixels because m_size was derived from getTextSize, which
				// reports pixels; using the default sp unit would scale it a second time.
				TextView tv_country = new TextView(this); tv_country.setTypeface(tf); tv_country.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_size);
				tv_country.setPadding(0, 10, 0, 0); tv_country.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL); 
				tv_country.setText(Html.fromHtml("<font color=black>"+CountriesInfo_TXT.name_module_country+"</font>"));
				// Header first, then its results, keeps each title directly above the block it
				// names.
				m_list_layout.addView(tv_country, lParams); m_list_layout.addView(m_country_layout);
			}
		}
		// The region section, driven by index 1; the remaining blocks use indices 2 to 7 in the
		// same order as the field comment lists.
		if(bundle_list_id[1] == 1) {
			CountriesInfo_gui_RegionLayout m_region_layout = UpdateLayoutRegion();
			m_region_layout.setBackgroundResource(R.drawable.frame_border);
			if(m_region_layout.CountItem() != 0) {
				TextView tv_region = new TextView(this); tv_region.setTypeface(tf); tv_region.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_size);
				tv_region.setPadding(0, 10, 0, 0); tv_region.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL); 
				tv_region.setText(Html.fromHtml("<font color=black>"+CountriesInfo_TXT.name_module_region+"</font>"));
				m_list_layout.addView(tv_region, lParams); m_list_layout.addView(m_region_layout);
			}
		}
		if(bundle_list_id[2] == 1) {
			CountriesInfo_gui_OceanLayout m_ocean_layout = UpdateLayoutOcean();
			m_ocean_layout.setBackgroundResource(R.drawable.frame_border);
			if(m_ocean_layout.CountItem() != 0) {
				TextView tv_ocean = new TextView(this); tv_ocean.setTypeface(tf); tv_ocean.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_size);
				tv_ocean.setPadding(0, 10, 0, 0); tv_ocean.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL); 
				tv_ocean.setText(Html.fromHtml("<font color=black>"+CountriesInfo_TXT.name_module_ocean+"</font>"));
				m_list_layout.addView(tv_ocean, lParams); m_list_layout.addView(m_ocean_layout);
			}
		}
		if(bundle_list_id[3] == 1) {
			CountriesInfo_gui_SeaLayout m_sea_layout = UpdateLayoutSea();
			m_sea_layout.setBackgroundResource(R.drawable.frame_border);
			if(m_sea_layout.CountItem() != 0) {
				TextView tv_sea = new TextView(this); tv_sea.setTypeface(tf); tv_sea.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_size);
				tv_sea.setPadding(0, 10, 0, 0); tv_sea.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL); 
				tv_sea.setText(Html.fromHtml("<font color=black>"+CountriesInfo_TXT.name_module_sea+"</font>"));
				m_list_layout.addView(tv_sea, lParams); m_list_layout.addView(m_sea_layout);
			}
		}
		if(bundle_list_id[4] == 1) {
			CountriesInfo_gui_LanguageLayout m_language_layout = UpdateLayoutLanguage();
			m_language_layout.setBackgroundResource(R.drawable.frame_border);
			if(m_language_layout.CountItem() != 0) {
				TextView tv_language = new TextView(this); tv_language.setTypeface(tf); tv_language.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_size);
				tv_language.setPadding(0, 10, 0, 0); tv_language.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL); 
				tv_language.setText(Html.fromHtml("<font color=black>"+CountriesInfo_TXT.name_module_language+"</font>"));
				m_list_layout.addView(tv_language, lParams); m_list_layout.addView(m_language_layout);
			}
		}
		if(bundle_list_id[5] == 1) {
			CountriesInfo_gui_CurrencyLayout m_currency_layout = UpdateLayoutCurrency();
			m_currency_layout.setBackgroundResource(R.drawable.frame_border);
			if(m_currency_layout.CountItem() != 0) {
				TextView tv_currency = new TextView(this); tv_currency.setTypeface(tf); tv_currency.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_size);
				tv_currency.setPadding(0, 10, 0, 0); tv_currency.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL); 
				tv_currency.setText(Html.fromHtml("<font color=black>"+CountriesInfo_TXT.name_module_currency+"</font>"));
				m_list_layout.addView(tv_currency, lParams); m_list_layout.addView(m_currency_layout);
			}
		}
		if(bundle_list_id[6] == 1) {
			CountriesInfo_gui_OrganizationLayout m_organization_layout = UpdateLayoutOrganization();
			m_organization_layout.setBackgroundResource(R.drawable.frame_border);
			if(m_organization_layout.CountItem() != 0) {
				TextView tv_organization = new TextView(this); tv_organization.setTypeface(tf); tv_organization.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_size);
				tv_organization.setPadding(0, 10, 0, 0); tv_organization.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL); 
				tv_organization.setText(Html.fromHtml("<font color=black>"+CountriesInfo_TXT.name_module_organization+"</font>"));
				m_list_layout.addView(tv_organization, lParams); m_list_layout.addView(m_organization_layout);
			}			
		}
		if(bundle_list_id[7] == 1) {
			CountriesInfo_gui_BoardLayout m_board_layout = UpdateLayoutBoard();
			m_board_layout.setBackgroundResource(R.drawable.frame_border);
			if(m_board_layout.CountItem() != 0) {
				TextView tv_board = new TextView(this); tv_board.setTypeface(tf); tv_board.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_size);
				tv_board.setPadding(0, 10, 0, 0); tv_board.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL); 
				tv_board.setText(Html.fromHtml("<font color=black>"+CountriesInfo_TXT.name_module_board+"</font>"));
				m_list_layout.addView(tv_board, lParams); m_list_layout.addView(m_board_layout);
			}	
		}
	}
	//----------------------------------------------------------------------------
	public CountriesInfo_gui_CountryLayout UpdateLayoutCountry() {
		// The country query matches names against the uppercased search text; the returned array
		// is handed straight to the layout, which decides what CountItem reports.
		CountriesInfo_cell_main[] cell_main = dbta_main.selectLikeName(string);
		CountriesInfo_gui_CountryLayout m_element_layout = new CountriesInfo_gui_CountryLayout(getApplicationContext(), cell_main,
				dbOpenHelper.getWritableDatabase(), app_settings, 0);
		return m_element_layout;
	}
	//----------------------------------------------------------------------------
	public CountriesInfo_gui_RegionLayout UpdateLayoutRegion() {
		// Same pattern as the country helper: query by the shared text, then wrap the rows in a
		// layout that draws on the same database and settings.
		CountriesInfo_cell_region[] cell_region = dbta_region.selectLikeRegion(string);
		CountriesInfo_gui_RegionLayout m_element_layout = new CountriesInfo_gui_RegionLayout(getApplicationContext(), cell_region,
				dbOpenHelper.getWritableDatabase(), app_settings);
		return m_element_layout;
	}
	//----------------------------------------------------------------------------
	public CountriesInfo_gui_OceanLayout UpdateLayoutOcean() {
		// Ocean rows matching the search text, wrapped for display by UpdateLayout.
		CountriesInfo_cell_ocean[] cell_ocean = dbta_ocean.selectLikeOcean(string);
		CountriesInfo_gui_OceanLayout m_element_layout = new CountriesInfo_gui_OceanLayout(getApplicationContext(), cell_ocean,
				dbOpenHelper.getWritableDatabase(), app_settings);
		return m_element_layout;
	}
	//----------------------------------------------------------------------------
	public CountriesInfo_gui_SeaLayout UpdateLayoutSea() {
		// Sea rows matching the search text, wrapped for display by UpdateLayout.
		CountriesInfo_cell_sea[] cell_sea = dbta_sea.selectLikeSea(string);
		CountriesInfo_gui_SeaLayout m_element_layout = new CountriesInfo_gui_SeaLayout(getApplicationContext(), cell_sea,
				dbOpenHelper.getWritableDatabase(), app_settings);
		return m_element_layout;
	}
	//----------------------------------------------------------------------------
	public CountriesInfo_gui_LanguageLayout UpdateLayoutLanguage() {
		// Language rows matching the search text, wrapped for display by UpdateLayout.
		CountriesInfo_cell_language[] cell_language = dbta_language.selectLikeLanguage(string);
		CountriesInfo_gui_LanguageLayout m_element_layout = new CountriesInfo_gui_LanguageLayout(getApplicationContext(), cell_language,
				dbOpenHelper.getWritableDatabase(), app_settings);
		return m_element_layout;
	}
	//----------------------------------------------------------------------------
	public CountriesInfo_gui_CurrencyLayout UpdateLayoutCurrency() {
		// Currency rows matching the search text, wrapped for display by UpdateLayout.
		CountriesInfo_cell_currency[] cell_currency = dbta_currency.selectLikeCurrency(string);
		CountriesInfo_gui_CurrencyLayout m_element_layout = new CountriesInfo_gui_CurrencyLayout(getApplicationContext(),
				cell_currency, dbOpenHelper.getWritableDatabase(), app_settings);
		return m_element_layout;
	}
	//----------------------------------------------------------------------------
	public CountriesInfo_gui_OrganizationLayout UpdateLayoutOrganization() {
		// Organization rows matching the search text, wrapped for display by UpdateLayout.
		CountriesInfo_cell_organization[] cell_organization = dbta_organization.selectLikeOrganization(string);
		CountriesInfo_gui_OrganizationLayout m_element_layout = new CountriesInfo_gui_OrganizationLayout(
				getApplicationContext(), cell_organization, dbOpenHelper.getWritableDatabase(), app_settings);
		return m_element_layout;
	}
	//----------------------------------------------------------------------------
	public CountriesInfo_gui_BoardLayout UpdateLayoutBoard() {
		// Board rows matching the search text, wrapped for display by UpdateLayout.
		CountriesInfo_cell_board[] cell_board = dbta_board.selectLikeBoard(string);
		CountriesInfo_gui_BoardLayout m_element_layout = new CountriesInfo_gui_BoardLayout(getApplicationContext(), cell_board,
				dbOpenHelper.getWritableDatabase(), app_settings);
		return m_element_layout;
	}
	//----------------------------------------------------------------------------
	@Override
	public void onStart() {
		super.onStart();
		CountriesInfo_Log.d(this.getClass().getName(),"onStart()");
		// onStart runs on first show and again on each return from another screen, so the title,
		// background and help icon below are refreshed every time.
		tv_app_name.setText(CountriesInfo_TXT.find_info);
				
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());	
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
		// A stored background value of 1 or 2 picks one of two drawables; any other stored value
		// leaves the background as the layout defines it.
		if(cell_app_preferences != null){
			app_settings.setFon(cell_app_preferences.get_value_int());
			if(app_settings.getFon() == 1){
				ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		    }
			if(app_settings.getFon() == 2){
				ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
		    }
		} else {
			// If no background row exists yet, one is created with value 1 and the matching
			// drawable is shown at once, so the next start finds the row.
			dbta_app_preferences.insertDefaultFon(1);
			ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		}	
				
		// Help icon state: a stored value of 0, or a missing row that is then created with 0,
		// shows the "new" about icon. Any other value shows the plain icon, and
		// insertStarHelpMinus(STARS) is called on every start.
		cell_app_preferences = dbta_app_preferences.selectStarHelp();		
		if(cell_app_preferences != null){
			if(cell_app_preferences.get_value_int()==0) {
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
	//-------------------------------------------------------------------
	@Override
    public void onResume() {
        super.onResume();
        CountriesInfo_Log.d(this.getClass().getName(),"onResume()");
    }
	//-------------------------------------------------------------------
	@Override
	public void onPause() {
		super.onPause();
        CountriesInfo_Log.d(this.getClass().getName(),"onPause()");
	}
	//-------------------------------------------------------------------
	@Override
	public void onStop() {
	    super.onStop();
        CountriesInfo_Log.d(this.getClass().getName(),"onStop()");
	}

	//-------------------------------------------------------------------
	@Override
	public void onDestroy(){
		super.onDestroy();
        CountriesInfo_Log.d(this.getClass().getName(),"onDestroy()");
        // The helper is closed after super.onDestroy; every table accessor created in onCreate
        // uses its database, so none may run after this point.
        dbOpenHelper.close();
        dbOpenHelper = null;

		// Only a request to the runtime to collect garbage; it does not guarantee a collection.
		System.gc();
	}
	//-------------------------------------------------------------------
	@Override
	public void onRestart() {
	    super.onRestart();
        CountriesInfo_Log.d(this.getClass().getName(),"onRestart()");
	}
	//-------------------------------------------------------------------
	View.OnClickListener oclBtn_share = new View.OnClickListener() {
		// Listener fields are initialized when the activity object is constructed, before onCreate
		// runs, so they already exist when onCreate attaches them.
		public void onClick(View v) {
			InitSendApp();
		}
	};
	//-------------------------------------------------------------------
	View.OnClickListener oclBtn_settings = new View.OnClickListener() {
		public void onClick(View v) {
			InitSettingsApp();
		}
	};
	//-------------------------------------------------------------------
	public void InitSettingsApp(){
		// Explicit intent that opens the preferences screen on top of this one; this activity
		// stays in the back stack.
		Intent intent = new Intent();
        intent.setClass(this, CountriesInfo_Activity_preference.class);
        startActivity(intent);
	}
	//-------------------------------------------------------------------
	public void InitSendApp(){
  	    // Plain-text share with a subject and a body taken from CountriesInfo_TXT, shown through
  	    // the system chooser titled by send_name, so the user picks the target app each time.
  	    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
  	    sharingIntent.setType("text/plain");
  	    sharingIntent.putExtra(Intent.EXTRA_SUBJECT,CountriesInfo_TXT.send_subject);
  	    sharingIntent.putExtra(Intent.EXTRA_TEXT,CountriesInfo_TXT.send_text);
  	    startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));	
	}
	//-------------------------------------------------------------------
    View.OnClickListener oclBtn_about = new View.OnClickListener() {
		public void onClick(View v) {
			InitHelpApp();
		}
	};
	//-------------------------------------------------------------------
	public void InitHelpApp(){
		// Explicit intent that opens the about screen; onStart of this activity runs again on
		// return and refreshes the help icon.
		Intent intent = new Intent();
        intent.setClass(this, CountriesInfo_Activity_about.class);
        startActivity(intent);
	}
	//-------------------------------------------------------------------
    View.OnClickListener oclBtn_exit = new View.OnClickListener() {
		public void onClick(View v) {
			InitExitApp();
		}
	};
	//-------------------------------------------------------------------
	public void InitExitApp(){
		// Finishes only this activity, so the user returns to whichever screen started the search.
		finish();
    }
	//-------------------------------------------------------------------
}
//===================================================================================
