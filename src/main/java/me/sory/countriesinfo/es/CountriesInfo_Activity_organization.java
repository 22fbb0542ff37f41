/*
 * Shows a swipeable series of organization pages, one per id passed in the launching intent, with
 * a top bar that reports the current page number and offers font size, share, settings, help and
 * exit actions. onCreate reads the intent extras, opens the database helper and wires the views.
 * onStart then loads the background and help-icon preferences and builds the pager through
 * UpdateLayout, which calls updateTop. The database helper is shared by every method that reads or
 * writes preferences and is closed in onDestroy. onPause saves the visible page into
 * bundle_position so that the rebuild in the next onStart returns to it.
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
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_organization;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_OrganizationFrame;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_OrganizationSamplePagerAdapter;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_organization extends Activity {

    public static final int ID_DIALOG_HELP = 1;
    /**
     * Intent extra keys: the caller puts the id array under PROTOCOL_LIST_ID and the zero-based
     * start index under PROTOCOL_POSITION.
     */
    public static final String PROTOCOL_LIST_ID = "protocol_list_id";
    public static final String PROTOCOL_POSITION = "protocol_position";
    public static final String PROTOCOL_WHERE = "protocol_where";
    
    /**
     * Owned by this activity: it is opened in onCreate and closed and cleared in onDestroy, so
     * anything that calls getWritableDatabase must run between those two.
     */
    public CountriesInfo_DBOpenHelper dbOpenHelper;
    public CountriesInfo_DBTA_main dbta_main;
    public CountriesInfo_DBTA_organization dbta_organization;
    
    /**
     * Page ids in display order, so pager index i shows the frame built for bundle_list_id[i].
     */
    public int[] bundle_list_id;
    /**
     * The pager index to show; the intent value replaces it in onCreate, and the visible page
     * replaces it in onPause.
     */
    public int bundle_position = 1;
    
    /**
     * Holds the background choice read in onStart; it is created at the end of onCreate, before
     * onStart first writes into it.
     */
    public CountriesInfo_MainSettings app_settings;
    // GUI    
    public CountriesInfo_gui_OrganizationFrame frame;
    /**
     * Rebuilt on every UpdateLayout call; frame keeps only the last frame created in that loop.
     */
    public List<View> pages;
    
    public View layoutImage;
    public CountriesInfo_gui_OrganizationSamplePagerAdapter pagerAdapter;
    public LinearLayout ll_fon; //main_page_0_fon
    public ViewPager viewPager;//main_page_0_pager
    public TextView tv_main_country_count_center;//main_page_0_tv_count_center
    //===========================top-buttons-begin===========================
    private ImageButton btn_general;//main_page_0_btn_general
    private ImageButton btn_a_minus;//main_page_0_btn_a_minus
    private ImageButton btn_a_plus;//main_page_0_btn_a_plus
    private ImageButton btn_share;//main_page_0_btn_share
    private ImageButton btn_settings;//main_page_0_btn_settings
    private ImageButton btn_about;//main_page_0_btn_about
    private ImageButton btn_exit;//main_page_0_btn_exit
    //===========================top-buttons-end=============================
    
    // ONCREATE()
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        CountriesInfo_Log.d(
                CountriesInfo_Activity_organization.this.getClass().getName(), 
                "onCreate()");
        
        //===> SetLayout
        {
            this.setContentView(R.layout.main_page);
            //=====> Main
            {
                this.ll_fon = (LinearLayout) this.findViewById(R.id.main_page_0_fon);
            }
            //: Main <===== Main
        }
        //: SetLayout <=== SetLayout
        
        //===> BundleData
        {
            Bundle extras = getIntent().getExtras();
            // getExtras must not be null, so the launching intent has to carry these extras; a
            // missing position key yields 0, the first page.
            this.bundle_list_id = extras.getIntArray(
                    CountriesInfo_Activity_organization.PROTOCOL_LIST_ID);
            this.bundle_position = extras.getInt(
                    CountriesInfo_Activity_organization.PROTOCOL_POSITION);
        }
        //: BundleData <=== BundleData
        
        //===> DB
        {
            // Both table accessors get the same helper's writable database, so they work on one
            // open database.
            this.dbOpenHelper = new CountriesInfo_DBOpenHelper(
                    CountriesInfo_Activity_organization.this.getApplicationContext());
            this.dbta_main = new CountriesInfo_DBTA_main(
                    CountriesInfo_Activity_organization.this.getApplicationContext(), 
                    this.dbOpenHelper.getWritableDatabase());
            this.dbta_organization = new CountriesInfo_DBTA_organization(
                    CountriesInfo_Activity_organization.this.getApplicationContext(), 
                    this.dbOpenHelper.getWritableDatabase());
        }
        //: DB <=== DB
        
        //===> GUI
        {
            //===> Main
            {
                
                //===> member
                {
                    this.tv_main_country_count_center = (TextView) this.findViewById(R.id.main_page_0_tv_count_center);
                    this.viewPager = (ViewPager) this.findViewById(R.id.main_page_0_pager);
                    // Keeps the page counter in step when the user swipes; updateTop reads
                    // pagerAdapter, which UpdateLayout assigns in onStart.
                    this.viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                        public void onPageSelected(int position) {
                            updateTop();
                        }
                    });
                }
                //: member <=== member
                
                //===> top-button
                {
                    //===> member
                    {
                        this.btn_general = (ImageButton) this.findViewById(R.id.main_page_0_btn_general);
                        this.btn_a_minus = (ImageButton) this.findViewById(R.id.main_page_0_btn_a_minus);
                        this.btn_a_plus = (ImageButton) this.findViewById(R.id.main_page_0_btn_a_plus);
                        this.btn_share = (ImageButton) this.findViewById(R.id.main_page_0_btn_share);
                        this.btn_settings = (ImageButton) this.findViewById(R.id.main_page_0_btn_settings);
                        this.btn_about = (ImageButton) this.findViewById(R.id.main_page_0_btn_about);
                        this.btn_exit = (ImageButton) this.findViewById(R.id.main_page_0_btn_exit);
                    }
                    //<=== member
                    
                    //===> set-action
                    {
                        // The general and exit buttons share the exit listener, so either one
                        // finishes the activity.
                        this.btn_general.setOnClickListener(this.oclBtn_exit);
                        this.btn_a_minus.setOnClickListener(this.oclBtn_a_minus);
                        this.btn_a_plus.setOnClickListener(this.oclBtn_a_plus);
                        this.btn_share.setOnClickListener(this.oclBtn_share);
                        this.btn_settings.setOnClickListener(this.oclBtn_settings);
                        this.btn_about.setOnClickListener(this.oclBtn_about);
                        this.btn_exit.setOnClickListener(this.oclBtn_exit);
                    }
                    //<=== set-action
                }
                //: top-button <=== top-button
                
            }
            //: Main <=== Main
            
            //===> finish
            {
                // Created before onStart, which stores the saved background code into it.
                this.app_settings = new CountriesInfo_MainSettings();
                
                this.CorrectFontSize();
            }
            //<=== finish
            
        }
        //: GUI <=== GUI
    }
    /**
     * Loads the typeface from the assets path in CountriesInfo_Font.FONT on each call and applies
     * it only to the page counter.
     */
    public void CorrectFontSize() {

        Typeface typeface = 
            Typeface.createFromAsset(
                    this.getAssets(), CountriesInfo_Font.FONT);

        this.tv_main_country_count_center.setTypeface(typeface);
    }
    public void UpdateLayout() {
        // Builds a fresh page list and adapter each time; a 3-element id array gives 3 frames and
        // an adapter count of 3, after which the current item is restored from bundle_position.
        this.pages = new ArrayList<View>();
        for (int i = 0; i < this.bundle_list_id.length; i++) {
            this.frame = new CountriesInfo_gui_OrganizationFrame(
                    CountriesInfo_Activity_organization.this, this.bundle_list_id[i]);
            this.pages.add(this.frame);
        }
        this.pagerAdapter = new CountriesInfo_gui_OrganizationSamplePagerAdapter(
                CountriesInfo_Activity_organization.this, this.pages);
        this.viewPager.setAdapter(this.pagerAdapter);     
        this.viewPager.setCurrentItem(this.bundle_position);
        // On a new adapter, setCurrentItem(0) targets the item that is already current, so no
        // page-selected event arrives; calling updateTop here sets the counter in every case.
        this.updateTop();
    }
    
    public void updateTop() {
        // Shows a one-based page number: with the pager on index 2 of 5 pages, the text is the
        // page label, ": 3 ", the "of" label and " 5".
        this.tv_main_country_count_center.setText(
                        CountriesInfo_TXT.main_country_top_total_page + 
                        ": " + 
                        (this.viewPager.getCurrentItem() + 1) + 
                        " " + 
                        CountriesInfo_TXT.main_country_top_total_pages_of + 
                        " " + 
                        this.pagerAdapter.getCount()  
            );
    }
    
    // ONSTART()
    @Override
    public void onStart() {
        super.onStart();
        CountriesInfo_Log.d(
                CountriesInfo_Activity_organization.this.getClass().getName(), 
                "onStart()");
        
        //===> Load-default-settings
        {
            // A new accessor over the shared helper's database is made on each onStart; the
            // preference reads run before UpdateLayout, so the background is set before the pages
            // are built.
            CountriesInfo_DBTA_app_preferences dbta_app_preferences =
                new CountriesInfo_DBTA_app_preferences(this.dbOpenHelper.getWritableDatabase());
            CountriesInfo_cell_app_preferences cell_app_preferences;
            
            //===> default-fon
            {
                cell_app_preferences =
                    dbta_app_preferences.selectFromDefaultFon();
                
                // Background codes 1 and 2 choose the two drawables; any other stored value leaves
                // the layout's own background unchanged.
                if (cell_app_preferences != null) {//select
                    this.app_settings.setFon(cell_app_preferences.get_value_int());
                    
                    if (this.app_settings.getFon() == 1) {
                        this.ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
                    }
                    if (this.app_settings.getFon() == 2) {
                        this.ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
                    }
                    
                }
                else {//insert
                    // First run: store 1 and show the matching background, so later starts take
                    // the select branch.
                    dbta_app_preferences.insertDefaultFon(1);
                    this.ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
                }
            }
            //: default-fon <=== default-fon
            
            //===> is-star-help
            {
                cell_app_preferences =
                    dbta_app_preferences.selectStarHelp();
                
                if (cell_app_preferences != null) {//select
                    // A stored 0 shows the highlighted about icon.
                    if (cell_app_preferences.get_value_int() == 0) {
                        this.btn_about.setImageResource(R.drawable.ic_menu_about_new);
                    }
                    else {
                        // Any nonzero stored value calls insertStarHelpMinus(STARS) on every onStart
                        // and shows the plain icon.
                        dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);
                        this.btn_about.setImageResource(R.drawable.ic_menu_about);
                    }
                }
                else {//insert
                    // No record yet: store 0, so the highlighted icon is shown now and on later
                    // starts until the stored value changes.
                    dbta_app_preferences.insertStarHelp(0);
                    this.btn_about.setImageResource(R.drawable.ic_menu_about_new);
                }
            }
            //: is-star-help <=== is-star-help
            
        }
        //: Load-default-settings <=== Load-default-settings
        
        //===> GUI
        {
            // Runs on every start, including a return from settings or help, so the pager is
            // rebuilt and returns to the bundle_position saved in onPause.
            this.UpdateLayout();
        }
        //: GUI <=== GUI
    }
    

    // ONRESUME()
    @Override
    public void onResume() {
        super.onResume();
        CountriesInfo_Log.d(
                CountriesInfo_Activity_organization.this.getClass().getName(), 
                "onResume()");
    }
    
    // ONPAUSE()
    @Override
    public void onPause() {
        super.onPause();
        CountriesInfo_Log.d(
                CountriesInfo_Activity_organization.this.getClass().getName(), 
                "onPause()");
        // Example: the user is on index 3 and opens settings; onPause stores 3, and the next
        // onStart rebuilds the pages, selects index 3 again and shows 4 in the counter.
        this.bundle_position = this.viewPager.getCurrentItem();
    }
    
    // ONSTOP()
    @Override
    public void onStop() {
        super.onStop();
        CountriesInfo_Log.d(
                CountriesInfo_Activity_organization.this.getClass().getName(), 
                "onStop()");
    }
    
    // ONRESTART()
    @Override
    public void onRestart() {
        super.onRestart();
        CountriesInfo_Log.d(
                CountriesInfo_Activity_organization.this.getClass().getName(), 
                "onRestart()");
    }
    
    // ONDESTROY()
    @Override
    public void onDestroy() {
        super.onDestroy();
        CountriesInfo_Log.d(
                CountriesInfo_Activity_organization.this.getClass().getName(), 
                "onDestroy()");
        
        //===> DB
        {
            // After this the helper is null, so no method that opens a preference accessor may run
            // once the activity is destroyed.
            this.dbOpenHelper.close();
            this.dbOpenHelper = null;
        }
        //: DB <=== DB
        
        
        System.gc();
    }
    
    //Action=========================================================================================
    //Dialogs========================================================================================
    @Override
    protected Dialog onCreateDialog(int id_dialog) {
        // No dialog id has a case, so every id falls to the default and null is returned.
        Dialog dialog;
        switch (id_dialog) {
        default: //default
            dialog = null;
            break;
        }
        return dialog;
    }
    
    //Menu-Action==================================================================================
    // Settings + Share + Help + Font size + Exit
    
    public void InitSettingsApp() {
        // Starts the preference screen; when it closes, this activity's onStart runs again and
        // reapplies the stored background.
        Intent i = new Intent();
        i.setClass(
                CountriesInfo_Activity_organization.this, 
                CountriesInfo_Activity_preference.class);
        startActivity(i);
    }
    public void InitSendApp() {
        // Plain-text share through the system chooser, with the subject, body and chooser title
        // taken from CountriesInfo_TXT.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
        startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
    }
    public void InitHelpApp() {
        Intent i = new Intent();
        i.setClass(
                CountriesInfo_Activity_organization.this, 
                CountriesInfo_Activity_about.class);
        startActivity(i);
    }
    
    /**
     * Steps the stored font size one level down the scale 150, 140, 120, 100, 90, 75 and refreshes
     * the nearby pages. 75 has no branch, so it is the floor, and any value off the scale is left
     * as is. Example: a stored 120 becomes 100.
     */
    public void InitAMinus() {
        CountriesInfo_DBTA_app_preferences dbta_app_preferences =
            new CountriesInfo_DBTA_app_preferences(this.dbOpenHelper.getWritableDatabase());
        
        CountriesInfo_cell_app_preferences cell_app_preferences =
            dbta_app_preferences.selectFontSize();
        if (cell_app_preferences != null) {// select
            if (cell_app_preferences.get_value_int() == 90) {            
                dbta_app_preferences.insertFontSize(75);
                this.UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 100) {            
                dbta_app_preferences.insertFontSize(90);
                this.UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 120) {            
                dbta_app_preferences.insertFontSize(100);
                this.UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 140) {            
                dbta_app_preferences.insertFontSize(120);
                this.UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 150) {            
                dbta_app_preferences.insertFontSize(140);
                this.UpdateFontPagerAdapter();
            }
            
            
        }
        else {// insert by default
            // With no stored size, 120 is written without refreshing the pages, so the first press
            // only creates the record.
            dbta_app_preferences.insertFontSize(120);
        }
    }    
    /**
     * Steps up the same scale as InitAMinus: 75 to 90 to 100 to 120 to 140 to 150, with 150 as the
     * ceiling. Example: a stored 140 becomes 150, and a further press matches no branch and
     * changes nothing.
     */
    public void InitAPlus() {
        CountriesInfo_DBTA_app_preferences dbta_app_preferences =
            new CountriesInfo_DBTA_app_preferences(this.dbOpenHelper.getWritableDatabase());
        
        CountriesInfo_cell_app_preferences cell_app_preferences =
            dbta_app_preferences.selectFontSize();
        if (cell_app_preferences != null) {// select

            if (cell_app_preferences.get_value_int() == 75) {            
                dbta_app_preferences.insertFontSize(90);
                this.UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 90) {            
                dbta_app_preferences.insertFontSize(100);
                this.UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 100) {            
                dbta_app_preferences.insertFontSize(120);
                this.UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 120) {            
                dbta_app_preferences.insertFontSize(140);
                this.UpdateFontPagerAdapter();
            }
            if (cell_app_preferences.get_value_int() == 140) {            
                dbta_app_preferences.insertFontSize(150);
                this.UpdateFontPagerAdapter();
            }
            
        }
        else {// insert by default
            // With no stored size, 120 is written without refreshing the pages, as in InitAMinus.
            dbta_app_preferences.insertFontSize(120);
        }
    }        
    public void InitExitApp() {
        this.finish();
    }
    //Low================
    
    // Refreshes the font of the current page and its direct neighbours
    public void UpdateFontPagerAdapter() {
        // Guards the get calls below; the list must first be built by UpdateLayout, which onStart
        // runs.
        if (pages.isEmpty()) return;
        int position;
        
        // Example with 4 pages: position 0 refreshes pages 0 and 1, position 3 refreshes 3 and 2,
        // and position 1 refreshes 0, 1 and 2; pages further away are left as they are.
        position = this.viewPager.getCurrentItem();
        
        //===> Current
        {
            CountriesInfo_gui_OrganizationFrame vc = (CountriesInfo_gui_OrganizationFrame) pages.get(position);
            vc.UpdateFont();
        }
        //: Current <=== Current
        
        //===> Previous
        if (position > 0) {
            CountriesInfo_gui_OrganizationFrame vc = (CountriesInfo_gui_OrganizationFrame) pages.get(position-1);
            vc.UpdateFont();
        }
        //: Previous <=== Previous
        
        //===> Next
        if (position < pages.size() - 1) {
            CountriesInfo_gui_OrganizationFrame vc = (CountriesInfo_gui_OrganizationFrame) pages.get(position+1);
            vc.UpdateFont();
        }
        //: Next <=== Next
    }
    
    //OnClickListener================================================================================

      View.OnClickListener oclBtn_left = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Moves one page back and stops at index 0, so a press on the first page does nothing.
            int currentItem = CountriesInfo_Activity_organization.this.viewPager.getCurrentItem();
            if (currentItem > 0) {
                CountriesInfo_Activity_organization.this.viewPager.setCurrentItem(currentItem - 1);
            }
          }
      };
      View.OnClickListener oclBtn_right = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Moves one page forward up to count minus 1, so with 5 pages index 4 is the last one
            // reachable.
            int currentItem = CountriesInfo_Activity_organization.this.viewPager.getCurrentItem();
            if (currentItem < CountriesInfo_Activity_organization.this.pagerAdapter.getCount() - 1) {
                CountriesInfo_Activity_organization.this.viewPager.setCurrentItem(currentItem + 1);
            }
          }
      };
    
      View.OnClickListener oclBtn_a_minus = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Font changes go through InitAMinus, which writes the new size and refreshes the
              // pages near the visible one.
              CountriesInfo_Activity_organization.this.InitAMinus();
          }
      };    
      View.OnClickListener oclBtn_a_plus = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Goes through InitAPlus, which raises the stored size by one step when a step is
              // left.
              CountriesInfo_Activity_organization.this.InitAPlus();
          }
      };           
      View.OnClickListener oclBtn_share = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              CountriesInfo_Activity_organization.this.InitSendApp();
          }
      };
      View.OnClickListener oclBtn_settings = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Opens the settings screen; the background chosen there is applied in this
              // activity's next onStart.
              CountriesInfo_Activity_organization.this.InitSettingsApp();
          }
      };
      View.OnClickListener oclBtn_about = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Opens the about screen; returning from it reruns onStart, which reloads the
              // help-icon state.
              CountriesInfo_Activity_organization.this.InitHelpApp();
          }
      };    
      View.OnClickListener oclBtn_exit = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // finish ends this activity and returns to the screen that started it; onDestroy
              // then closes the database helper.
              CountriesInfo_Activity_organization.this.InitExitApp();
          }
      };      
}
