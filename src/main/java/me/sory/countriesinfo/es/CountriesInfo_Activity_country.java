/*
 * Shows a swipeable series of country pages, one per id passed in the launching intent, with a
 * "page X of N" counter and a toolbar for font size, sharing, settings, help and closing. onCreate
 * reads the intent extras, opens the database table accessors and wires the buttons. onStart then
 * reads the stored background and help-icon preferences and rebuilds every page through
 * UpdateLayout. onPause remembers the visible page so the next onStart reopens it. The font
 * buttons step a size stored in the preferences table and then refresh the pages around the
 * current one.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_board;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_capital;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_currency;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_language;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_ocean;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_organization;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_region;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_sea;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_CountryFrame;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_CountrySamplePagerAdapter;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_country extends Activity {

	    /**
	     * Refers to the last frame built by UpdateLayout, because each pass of its loop overwrites
	     * it.
	     */
	    public CountriesInfo_gui_CountryFrame frame;	
	
	    /**
	     * Index of the page to open. It comes from the intent, is overwritten in onPause and is
	     * read by UpdateLayout on every onStart.
	     */
	    public int bundle_position = 1;
	    private ImageButton btn_general;
	    private ImageButton btn_a_minus;
	    private ImageButton btn_a_plus;
	    private ImageButton btn_share;
	    private ImageButton btn_settings;
	    private ImageButton btn_about;
	    private ImageButton btn_exit;

		public CountriesInfo_MainSettings app_settings;	   
	    public LinearLayout ll_fon;
		
	    public TextView tv_main_country_count_center;
	    
	    public View layoutImage;
	    public TextView tv_image_title;
	    public TextView tv_image_text;
	    public ImageView img_image;
	    
        public CountriesInfo_DBOpenHelper dbOpenHelper;	    
	    public CountriesInfo_DBTA_main dbta_main;
	    public CountriesInfo_DBTA_board dbta_board;
	    public CountriesInfo_DBTA_capital dbta_capital;
	    public CountriesInfo_DBTA_currency dbta_currency;
	    public CountriesInfo_DBTA_language dbta_language;
	    public CountriesInfo_DBTA_ocean dbta_ocean;
	    public CountriesInfo_DBTA_organization dbta_organization;
	    public CountriesInfo_DBTA_region dbta_region;
	    public CountriesInfo_DBTA_sea dbta_sea;
		
	    public static final String PROTOCOL_LIST_ID = "protocol_list_id";
	    public static final String PROTOCOL_POSITION = "protocol_position";
	    public static final String PROTOCOL_MAP_DISABLED = "map_disabled";
	    
	    /**
	     * One pager page is built per id, in array order, so page index i shows the country with
	     * id bundle_list_id[i].
	     */
	    public int[] bundle_list_id;
	    public int bundle_map_disabled = 0;
	 
	    public ViewPager viewPager;
	    public CountriesInfo_gui_CountrySamplePagerAdapter pagerAdapter;	   
	    /**
	     * The list handed to the pager adapter. Its indexes match pager positions, which
	     * UpdateFontPagerAdapter relies on when it casts entries back to CountryFrame.
	     */
	    public List<View> pages;
		
	    /**
	     * These three strings round-trip through the instance state under keys that match their
	     * field names.
	     */
	    public String save_image_title = "";
	    public String save_image_dir = "";
	    public String save_image_text = "";

	    
	    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CountriesInfo_Log.d(getClass().getName(), "onCreate()");
 
        setContentView(R.layout.main_page);
                
        ll_fon = (LinearLayout) findViewById(R.id.main_page_0_fon);
        
    	Bundle extras = getIntent().getExtras();
    	// The launching intent must carry this array, because UpdateLayout loops over its length.
    	// A missing PROTOCOL_POSITION extra reads as 0, the first page.
    	bundle_list_id = extras.getIntArray(PROTOCOL_LIST_ID);    		
        bundle_position = extras.getInt(PROTOCOL_POSITION);
        bundle_map_disabled = extras.getInt(PROTOCOL_MAP_DISABLED);    		
    	
        // The helper must exist before onStart, which opens the preferences table through it.
        // Android always runs onCreate before the first onStart.
        dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());
        dbta_main = new CountriesInfo_DBTA_main(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        dbta_board = new CountriesInfo_DBTA_board(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        dbta_capital = new CountriesInfo_DBTA_capital(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        dbta_currency = new CountriesInfo_DBTA_currency(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        dbta_language = new CountriesInfo_DBTA_language(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        dbta_ocean = new CountriesInfo_DBTA_ocean(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        dbta_organization = new CountriesInfo_DBTA_organization(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        dbta_region = new CountriesInfo_DBTA_region(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        dbta_sea = new CountriesInfo_DBTA_sea(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        
        tv_main_country_count_center = (TextView) findViewById(R.id.main_page_0_tv_count_center);
        
        viewPager           = (ViewPager) findViewById(R.id.main_page_0_pager);
        // Keeps the counter in step with swipes. updateTop reads pagerAdapter, which UpdateLayout
        // assigns before calling setAdapter, so by the time a page can be selected the adapter is
        // already there.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
        	public void onPageSelected(int position) {
        		updateTop();
        	}
        });
        btn_general         = (ImageButton) findViewById(R.id.main_page_0_btn_general);
        btn_a_minus         = (ImageButton) findViewById(R.id.main_page_0_btn_a_minus);
        btn_a_plus          = (ImageButton) findViewById(R.id.main_page_0_btn_a_plus);
        btn_share           = (ImageButton) findViewById(R.id.main_page_0_btn_share);         
        btn_settings        = (ImageButton) findViewById(R.id.main_page_0_btn_settings);
        btn_about           = (ImageButton) findViewById(R.id.main_page_0_btn_about);
        btn_exit            = (ImageButton) findViewById(R.id.main_page_0_btn_exit);     
        
        // the "general" button closes the screen as well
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
        // The typeface is loaded from the assets on each call. Only the counter text gets it here.
        Typeface font = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
        tv_main_country_count_center.setTypeface(font);     		
	}
	
	public void UpdateLayout() {
		
        CountriesInfo_Log.d("CountriesInfo_Activity_country", "UpdateLayout()");	
		
        // Frames, list and adapter are all rebuilt from scratch on each call, and UpdateLayout
        // runs on every onStart.
        pages = new ArrayList<View>();
        
        for (int i = 0; i < bundle_list_id.length; i++) {
            frame = new CountriesInfo_gui_CountryFrame(this, bundle_list_id[i]);
            pages.add(frame);            
        }
		        
        pagerAdapter = new CountriesInfo_gui_CountrySamplePagerAdapter(this, pages);
		 
        viewPager.setAdapter(pagerAdapter);
        
        // Jumps to the remembered page. On the first start this is the intent's position; after a
        // pause it is the page saved in onPause.
        viewPager.setCurrentItem(bundle_position);
		
		updateTop();

	} 

	public void updateTop() {
	        // Builds the counter from the 1-based current index and the adapter's count. For
	        // example, item 2 of 5 pages gives the page label, ": 3 ", the "of" label, two spaces,
	        // then "5".
	        tv_main_country_count_center.setText(CountriesInfo_TXT.main_country_top_total_page + ": " + (viewPager.getCurrentItem() + 1) + " " + CountriesInfo_TXT.main_country_top_total_pages_of + "  " + pagerAdapter.getCount());  
	}

	@Override
	public void onStart(){
		super.onStart();
        CountriesInfo_Log.d(getClass().getName(), "onStart()");		
	
		// Preferences are read again each time the screen becomes visible, so changes made in the
		// settings screen show on return.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());			
        CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
        
        // background: stored choice, or create the default one
        if (cell_app_preferences != null)
        {
            app_settings.setFon(cell_app_preferences.get_value_int());
            
            // Only the values 1 and 2 pick a drawable. Any other stored value leaves the layout's
            // own background in place.
            if (app_settings.getFon() == 1) ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
            if (app_settings.getFon() == 2) ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
        }
        else
        {
           // If no background row exists yet, value 1 is stored and the same drawable as choice 1
           // is applied.
           dbta_app_preferences.insertDefaultFon(1);
           ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
        }
        
        cell_app_preferences = dbta_app_preferences.selectStarHelp();
        
        // help icon is marked as "new" while the counter is zero
        if (cell_app_preferences != null)
        {            
            // A counter of 0 shows the "new" help icon. Any other value calls insertStarHelpMinus
            // with STARS and shows the plain icon.
            if (cell_app_preferences.get_value_int() == 0)
            {
            	btn_about.setImageResource(R.drawable.ic_menu_about_new); 
            }
            else
            {
            	dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);
            	btn_about.setImageResource(R.drawable.ic_menu_about); 
            }            
        }
        else
        {           
           // If no row exists yet, 0 is stored, so the "new" icon also appears on the following
           // starts until the counter changes.
           dbta_app_preferences.insertStarHelp(0);
           btn_about.setImageResource(R.drawable.ic_menu_about_new); 
        }
        
        // Runs last, after the preferences are applied. Because it runs on every start, returning
        // from the settings or help screen rebuilds all pages and reopens the page saved in
        // onPause.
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

        // Saved here so the rebuild in the next onStart can restore the same page after another
        // screen has been on top.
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
            
	    	// Closes the helper that every table accessor was built from, so none of them may be
	    	// used after this point.
	    	dbOpenHelper.close();
            dbOpenHelper = null;  
            
            System.gc();	
	        
	}
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	
	// Keys must match the ones read in onRestoreInstanceState.
	outState.putString("save_image_title", save_image_title);
	outState.putString("save_image_dir", save_image_dir);
	outState.putString("save_image_text", save_image_text);
 
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	super.onRestoreInstanceState(savedInstanceState);
	    
	// Android calls this after onStart, so these values arrive after the pages have already been
	// rebuilt.
	save_image_title    = savedInstanceState.getString("save_image_title");
	save_image_dir      = savedInstanceState.getString("save_image_dir");
	save_image_text     = savedInstanceState.getString("save_image_text");
	
	}

	@Override
	protected Dialog onCreateDialog(int id_dialog){
		Dialog dialog = null;

		return(dialog);
	}

	public void InitSettingsApp(){
		Intent intent = new Intent();	
		intent.setClass(CountriesInfo_Activity_country.this, CountriesInfo_Activity_preference.class);		
		startActivity(intent);			
	}

	public void InitSendApp(){ 
        // Plain-text share sent through the system chooser, using the fixed subject and body
        // strings.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);			
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
		startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));				
	}

	public void InitHelpApp(){
		Intent intent = new Intent();	
		intent.setClass(CountriesInfo_Activity_country.this, CountriesInfo_Activity_about.class);		
		startActivity(intent);			
	}

	View.OnClickListener oclBtn_left = new View.OnClickListener() {	
		@Override
		public void onClick(View v)
			{
                // Stops at the first page: on page 0 nothing happens.
                int currentPositionPage = viewPager.getCurrentItem();
                if (currentPositionPage > 0) 
                	{
                        viewPager.setCurrentItem(currentPositionPage - 1);
	        		}		  					
		}	
	};
	
	View.OnClickListener oclBtn_right = new View.OnClickListener() {	
		@Override
		public void onClick(View v)
			{
                int currentPositionPager = viewPager.getCurrentItem();
                // Stops at the last page. With 5 pages, position 4 is the last and the click does
                // nothing.
                if (currentPositionPager < pagerAdapter.getCount() - 1) 
                	{ 
                        viewPager.setCurrentItem(currentPositionPager + 1);
	        		}		  					
		}	
	};
	
	View.OnClickListener oclBtn_a_minus = new View.OnClickListener() {	
		@Override
		public void onClick(View v)
			{
			InitAMinus();
			}
		};

	/*
	 * Steps the stored font size down one level (150, 140, 120, 100, 90, 75).
	 */
	public void InitAMinus() {
		
        // The size is fetched once, and each test below compares against the value held by this
        // same cell.
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
        CountriesInfo_cell_app_preferences cell_app_preferences  = dbta_app_preferences.selectFontSize();
        // The only values stepped down are 150, 140, 120, 100 and 90. A stored 75, or any value
        // outside the list, matches no branch, so nothing is written and no page is refreshed.
        if (cell_app_preferences != null){
            int font_size = cell_app_preferences.get_value_int();

            if (cell_app_preferences.get_value_int() == 90) {
                dbta_app_preferences.insertFontSize(75);
                UpdateFontPagerAdapter();
            }    
            
            if (cell_app_preferences.get_value_int() == 100) {
                 dbta_app_preferences.insertFontSize(90);
                 UpdateFontPagerAdapter();
            }  
             
            if (cell_app_preferences.get_value_int() == 120) {
                 dbta_app_preferences.insertFontSize(100);
                 UpdateFontPagerAdapter();
            } 
            
            if (cell_app_preferences.get_value_int() == 140) {
                 dbta_app_preferences.insertFontSize(120);
                 UpdateFontPagerAdapter();
            }  
            
            if (cell_app_preferences.get_value_int() == 150) {
                 dbta_app_preferences.insertFontSize(140);
                 UpdateFontPagerAdapter();
            }              
        }
        else {
           // With no stored size, 120 is written but the pages are not refreshed. A second click
           // then steps from 120.
           dbta_app_preferences.insertFontSize(120);
        }		
	}
	
	View.OnClickListener oclBtn_a_plus = new View.OnClickListener() {	
		@Override
		public void onClick(View v)
			{
			InitAPlus();
			}		  					
		};	

	/*
	 * Steps the stored font size up one level (75, 90, 100, 120, 140, 150).
	 */
	public void InitAPlus() {
        
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
        // The size is read once. Each branch writes the next larger level and refreshes the
        // visible pages.
        CountriesInfo_cell_app_preferences cell_app_preferences  = dbta_app_preferences.selectFontSize();

        if (cell_app_preferences != null)
        {
            // The only values stepped up are 75, 90, 100, 120 and 140. A stored 150 or an unlisted
            // value changes nothing.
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
            
            int font_size = cell_app_preferences.get_value_int();
        }
        
        else {
           // If no size is stored, 120 is written without refreshing, the same as on the minus
           // side.
           dbta_app_preferences.insertFontSize(120);
        }
				
	}

	View.OnClickListener oclBtn_share = new View.OnClickListener() {
		
		@Override
		public void onClick(View v)
			{
			InitSendApp();
			}		  						
		};	

	View.OnClickListener oclBtn_settings = new View.OnClickListener() {
		
		@Override
		public void onClick(View v)
			{
            InitSettingsApp();			
			}		  						
		};		

	View.OnClickListener oclBtn_about = new View.OnClickListener() {
		
		@Override
		public void onClick(View v)
			{
            InitHelpApp();			
			}		  						
		};	

	View.OnClickListener oclBtn_exit = new View.OnClickListener() {
		
		@Override
		public void onClick(View v)
			{
            InitExitApp();			
			}		  						
		};		
		
	    public void InitExitApp() {
                // Closing this screen returns to whatever activity launched it. Both the exit and
                // the general button end up here.
                finish();                        
        }

	/*
	 * Refreshes the font of the current page and its direct neighbours.
	 */
	public void UpdateFontPagerAdapter() {
		// Nothing to refresh while the page list is empty.
		if (pages.isEmpty()) return;
		
		// ViewPager keeps the pages next to the current one attached by default, so refreshing the
		// current page and its neighbours covers every page that can be on screen. For example,
		// with 3 pages and current 0, pages 0 and 1 are refreshed. Pages further away are not
		// touched here, so they only change size when UpdateLayout rebuilds them on the next
		// onStart.
		int current = viewPager.getCurrentItem();
		
		
		    CountriesInfo_gui_CountryFrame view_country = (CountriesInfo_gui_CountryFrame) pages.get(current);				    
		    view_country.UpdateFont();	
		    
			if (current > 0){
				view_country = (CountriesInfo_gui_CountryFrame) pages.get(current-1);				    
				view_country.UpdateFont();
			}       	       												


			if (current < pages.size() - 1){
				view_country = (CountriesInfo_gui_CountryFrame) pages.get(current+1);				    
				view_country.UpdateFont();
			}        			       												       	    	
		
		
	}
	
	
}
