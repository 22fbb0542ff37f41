/*
 * Main menu activity: it wires a four-by-three grid of module buttons and their labels to
 * listeners that each start a separate activity, plus toolbar buttons for search, share, settings,
 * help and exit. onCreate seeds default sort rows in the app preferences table when they are
 * missing. onStart checks whether every data table reports full; if any does not, it starts an
 * import thread and shows a spinner dialog that onCreateDialog builds. The import thread receives
 * this activity in its constructor, and getHandler and getProgressdialog_import are public
 * accessors for the handler and that dialog. onStart also restores the help-button highlight and
 * the background choice from stored preferences, and onDestroy tears down the dialog or the
 * database helper.
 */
package me.sory.countriesinfo.es;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_board;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_capital;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_currency;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_language;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_map;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_ocean;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_organization;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_region;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_sea;
import me.sory.countriesinfo.es.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainHandler;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_MainThread_ImportData;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity extends Activity {

	/**
	 * Grid buttons named by row and column; each one shares its click listener with the tv_name
	 * label of the same suffix, so tapping the icon or its caption does the same thing.
	 */
	private ImageButton btn_11,btn_12,btn_13;
	private ImageButton btn_21,btn_22,btn_23;
	private ImageButton btn_31,btn_32,btn_33;
	private ImageButton btn_41,btn_42,btn_43;
	/**
	 * Wired in onCreate to the same listener as btn_exit, so tapping it finishes this activity.
	 */
	private ImageButton btn_general;
	private ImageButton btn_search,btn_share,btn_settings,btn_about,btn_exit;
	
	private TextView tv_app_name;
	private TextView tv_name_11,tv_name_12,tv_name_13;
	private TextView tv_name_21,tv_name_22,tv_name_23;
	private TextView tv_name_31,tv_name_32,tv_name_33;
	private TextView tv_name_41,tv_name_42,tv_name_43;
	
	/**
	 * Root layout whose background resource onStart picks from the stored fon value, 1 or 2.
	 */
	public LinearLayout ll_fon;
	
	/**
	 * Opened in onCreate; onDestroy closes it and sets it to null only when no import dialog was
	 * ever created.
	 */
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	
	/**
	 * Holds the fon value that onStart reads from the preferences table.
	 */
	public CountriesInfo_MainSettings app_settings;  

	/**
	 * Stays null until onCreateDialog runs for ID_DIALOG_IMPORT_DATA, so it is null for any
	 * activity instance whose tables were already full.
	 */
	private ProgressDialog m_ProgressDialog_import = null;
	/**
	 * Dialog id passed to showDialog in onStart and matched in onCreateDialog.
	 */
	public final static int ID_DIALOG_IMPORT_DATA = 1;
	
	/**
	 * Created and started only when onStart finds at least one table that does not report full.
	 */
	public CountriesInfo_MainThread_ImportData m_ImportDataThread;
	public CountriesInfo_MainHandler m_handler;
	
	/**
	 * -1 until onCreate has wired all views, 1 after that, and 0 once onDestroy runs; it is public
	 * so other code can read the activity's stage.
	 */
	public int STATE=-1;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CountriesInfo_Log.d (getClass().getName(), "onCreate()");
        // The layout must be inflated before the findViewById calls below, or they return null and
        // the setOnClickListener calls would throw.
        setContentView(R.layout.main);
        
        // The handler is created before any import thread can exist, because onStart is the only
        // place that starts one and it runs after onCreate.
        m_handler = new CountriesInfo_MainHandler (this);
        
        dbOpenHelper = new CountriesInfo_DBOpenHelper(this);
        
        app_settings = new CountriesInfo_MainSettings (); 
        
        ll_fon = (LinearLayout) findViewById(R.id.main_0_fon);
        
        btn_11 = (ImageButton) findViewById(R.id.main_0_btn_11);
        btn_12 = (ImageButton) findViewById(R.id.main_0_btn_12);
        btn_13 = (ImageButton) findViewById(R.id.main_0_btn_13);
        
        btn_21 = (ImageButton) findViewById(R.id.main_0_btn_21);
        btn_22 = (ImageButton) findViewById(R.id.main_0_btn_22);
        btn_23 = (ImageButton) findViewById(R.id.main_0_btn_23);
        
        btn_31 = (ImageButton) findViewById(R.id.main_0_btn_31);
        btn_32 = (ImageButton) findViewById(R.id.main_0_btn_32);
        btn_33 = (ImageButton) findViewById(R.id.main_0_btn_33);
        
        btn_41 = (ImageButton) findViewById(R.id.main_0_btn_41);
        btn_42 = (ImageButton) findViewById(R.id.main_0_btn_42);
        btn_43 = (ImageButton) findViewById(R.id.main_0_btn_43);
        
        btn_general = (ImageButton) findViewById(R.id.main_0_btn_general);
        
        btn_search = (ImageButton) findViewById(R.id.main_0_search);
        btn_share  = (ImageButton) findViewById(R.id.main_0_btn_share);
        btn_settings = (ImageButton) findViewById(R.id.main_0_btn_settings);
        btn_about = (ImageButton) findViewById(R.id.main_0_btn_about);
        btn_exit= (ImageButton) findViewById(R.id.main_0_btn_exit); //exit
        
	   	// The listener fields are initialised when the activity object is constructed, so they are
	   	// already non-null here even though they are declared further down.
	   	btn_11.setOnClickListener (oclBtn_11);
	   	btn_12.setOnClickListener (oclBtn_12);
	   	btn_13.setOnClickListener (oclBtn_13);
	   	btn_21.setOnClickListener (oclBtn_21);
	   	btn_22.setOnClickListener (oclBtn_22);
	   	btn_23.setOnClickListener (oclBtn_23);
	   	btn_31.setOnClickListener (oclBtn_31);
	   	btn_32.setOnClickListener (oclBtn_32);
	   	btn_33.setOnClickListener (oclBtn_33);
	   	btn_41.setOnClickListener (oclBtn_41);
	   	btn_42.setOnClickListener (oclBtn_42);
	   	btn_43.setOnClickListener (oclBtn_43);
	   	
	   	btn_general.setOnClickListener (oclBtn_exit);
	   	
	   	btn_search.setOnClickListener (oclBtn_search);
	   	
	   	btn_share.setOnClickListener (oclBtn_share);
	   	btn_settings.setOnClickListener (oclBtn_settings);
	   	btn_about.setOnClickListener (oclBtn_about);
	   	
	   	btn_exit.setOnClickListener (oclBtn_exit);
	   	
        tv_app_name = (TextView) findViewById(R.id.main_0_tv_top);
        
        tv_name_11 = (TextView) findViewById(R.id.main_0_tv_name_11);
        tv_name_12 = (TextView) findViewById(R.id.main_0_tv_name_12);
        tv_name_13 = (TextView) findViewById(R.id.main_0_tv_name_13);
        
        tv_name_21 = (TextView) findViewById(R.id.main_0_tv_name_21);
        tv_name_22 = (TextView) findViewById(R.id.main_0_tv_name_22);
        tv_name_23 = (TextView) findViewById(R.id.main_0_tv_name_23);
        
        tv_name_31 = (TextView) findViewById(R.id.main_0_tv_name_31);
        tv_name_32 = (TextView) findViewById(R.id.main_0_tv_name_32);
        tv_name_33 = (TextView) findViewById(R.id.main_0_tv_name_33);
        
        tv_name_41 = (TextView) findViewById(R.id.main_0_tv_name_41);
        tv_name_42 = (TextView) findViewById(R.id.main_0_tv_name_42);
        tv_name_43 = (TextView) findViewById(R.id.main_0_tv_name_43);
        
        // Labels reuse the button listeners, so each module opens from either its icon or its
        // caption.
        tv_name_11.setOnClickListener (oclBtn_11);
        tv_name_12.setOnClickListener (oclBtn_12);
        tv_name_13.setOnClickListener (oclBtn_13);
        
        tv_name_21.setOnClickListener (oclBtn_21);
        tv_name_22.setOnClickListener (oclBtn_22);
        tv_name_23.setOnClickListener (oclBtn_23);
        
        tv_name_31.setOnClickListener (oclBtn_31);
        tv_name_32.setOnClickListener (oclBtn_32);
        tv_name_33.setOnClickListener (oclBtn_33);
        
        tv_name_41.setOnClickListener (oclBtn_41);
        tv_name_42.setOnClickListener (oclBtn_42);
        tv_name_43.setOnClickListener (oclBtn_43);
        
        // Set only after every view is found and wired, so a value of 1 means the menu is fully
        // set up.
        STATE = 1;
        
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences (dbOpenHelper.getWritableDatabase());
        // Runs on every onCreate with the FONT key, before any preference row in this method is
        // read or inserted.
        dbta_app_preferences.delete_duplicate(CountriesInfo_DBTA_app_preferences.FONT);
        //default sort settings for each list
        CountriesInfo_cell_app_preferences cell_app_preferences;
        
        // Each select returns null when no row exists; only then is a default sort of 0 inserted,
        // so a value the user has already stored is never overwritten. Example: on first launch
        // all eight selects return null and eight rows with 0 are written; on the next launch all
        // eight find a row and nothing is inserted.
        cell_app_preferences = dbta_app_preferences.selectSortCountry();
    	if (cell_app_preferences == null) {
        	dbta_app_preferences.insertSortCountry (0);
    	}
        cell_app_preferences = dbta_app_preferences.selectSortRegion();
    	if (cell_app_preferences == null) {
        	dbta_app_preferences.insertSortRegion (0);
    	}
        cell_app_preferences = dbta_app_preferences.selectSortOcean();
    	if (cell_app_preferences == null) {
        	dbta_app_preferences.insertSortOcean (0);
    	}
        cell_app_preferences = dbta_app_preferences.selectSortSea();
    	if (cell_app_preferences == null) {
        	dbta_app_preferences.insertSortSea (0);
    	}
        cell_app_preferences = dbta_app_preferences.selectSortLanguage();
    	if (cell_app_preferences == null) {
        	dbta_app_preferences.insertSortLanguage (0);
    	}
        cell_app_preferences = dbta_app_preferences.selectSortCurrency();
    	if (cell_app_preferences == null) {
        	dbta_app_preferences.insertSortCurrency (0);
    	}
        cell_app_preferences = dbta_app_preferences.selectSortOrganization();
    	if (cell_app_preferences == null) {
        	dbta_app_preferences.insertSortOrganization (0);
    	}
        cell_app_preferences = dbta_app_preferences.selectSortBoard();
    	if (cell_app_preferences == null) {
        	dbta_app_preferences.insertSortBoard (0);
    	}
    }
	
	@Override
    public void onStart() {
        super.onStart();        
        CountriesInfo_Log.d (getClass().getName(), "onStart()");
        
        //import data if any table is incomplete
        if ( (CountriesInfo_DBTA_board.isFull(this,dbOpenHelper.getWritableDatabase())&&
        	    	CountriesInfo_DBTA_capital.isFull(this,dbOpenHelper.getWritableDatabase())&&
        	    	CountriesInfo_DBTA_currency.isFull(this,dbOpenHelper.getWritableDatabase())&&
        	    	CountriesInfo_DBTA_language.isFull(this,dbOpenHelper.getWritableDatabase())&&
        	    	CountriesInfo_DBTA_main.isFull(this,dbOpenHelper.getWritableDatabase())&&
        	    	CountriesInfo_DBTA_map.isFull(this,dbOpenHelper.getWritableDatabase())&&
        	    	CountriesInfo_DBTA_ocean.isFull(this,dbOpenHelper.getWritableDatabase())&&
        	    	CountriesInfo_DBTA_organization.isFull(this,dbOpenHelper.getWritableDatabase())&&
        	    	CountriesInfo_DBTA_region.isFull(this,dbOpenHelper.getWritableDatabase())&&
		      	    CountriesInfo_DBTA_sea.isFull(this,dbOpenHelper.getWritableDatabase())) == false) {

        	// The && chain above short-circuits: the first isFull that returns false stops
        	// evaluation, and the negated result leads here. Example: board full but capital not,
        	// so the other eight checks are skipped and the import runs. onStart repeats each time
        	// the activity becomes visible, so if a table is still not full at the next onStart,
        	// another thread is created and started.
        	m_ImportDataThread = new CountriesInfo_MainThread_ImportData(this);
	    	m_ImportDataThread.start(); 
	    	
	    	// The thread is started before the dialog is shown. On the first showDialog for this
	    	// id, the framework calls onCreateDialog, which is what assigns
	    	// m_ProgressDialog_import; later calls reuse that dialog.
	    	showDialog (ID_DIALOG_IMPORT_DATA);
        }

        // Captions come from static strings and are set again on every onStart rather than once in
        // onCreate.
        tv_app_name.setText(CountriesInfo_TXT.app_name);        
        
        tv_name_11.setText(CountriesInfo_TXT.name_module_find);
        tv_name_12.setText(CountriesInfo_TXT.name_module_find_map);
        tv_name_13.setText(CountriesInfo_TXT.name_module_facts);
        
        tv_name_21.setText(CountriesInfo_TXT.name_module_country);
        tv_name_22.setText(CountriesInfo_TXT.name_module_region);
        tv_name_23.setText(CountriesInfo_TXT.name_module_language);
        
        tv_name_31.setText(CountriesInfo_TXT.name_module_currency);
        tv_name_32.setText(CountriesInfo_TXT.name_module_organization);
        tv_name_33.setText(CountriesInfo_TXT.name_module_board);
        
        tv_name_41.setText(CountriesInfo_TXT.name_module_sea);
        tv_name_42.setText(CountriesInfo_TXT.name_module_ocean);
        tv_name_43.setText(CountriesInfo_TXT.name_module_quiz);
        
        // The typeface is built from the asset path in CountriesInfo_Font.FONT on each onStart and
        // applied to the title and all twelve captions.
        Typeface font = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
        
        tv_app_name.setTypeface(font);
        tv_name_11.setTypeface(font);
        tv_name_12.setTypeface(font);
        tv_name_13.setTypeface(font);
        
        tv_name_21.setTypeface(font);
        tv_name_22.setTypeface(font);
        tv_name_23.setTypeface(font);
        
        tv_name_31.setTypeface(font);
        tv_name_32.setTypeface(font);
        tv_name_33.setTypeface(font);
        
        tv_name_41.setTypeface(font);
        tv_name_42.setTypeface(font);
        tv_name_43.setTypeface(font);
        
        
	   	//highlight the help button
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences (dbOpenHelper.getWritableDatabase());
        
        // Three cases follow. With no row, a row with 0 is inserted and the help button gets the
        // new icon and animation. With a stored 0, the button is highlighted the same way but
        // nothing is written. With any other value, the plain icon is shown. Example: first start
        // inserts 0, so the highlight appears on that start and keeps appearing while the stored
        // value stays 0.
        CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectStarHelp();
        
        if (cell_app_preferences != null) {
        	int count = cell_app_preferences.get_value_int();
        	
        	if(count==0) {
		        btn_about.setImageResource(R.drawable.ic_menu_about_new);

		        // The animation is loaded fresh each time; this highlight branch and the null
		        // branch below repeat the same icon and animation steps.
		        Animation translate_alpha = AnimationUtils.loadAnimation (this, R.anim.translate_alpha);
		        btn_about.startAnimation(translate_alpha);
	        }else {
	        	// When the stored value is not 0, insertStarHelpMinus(STARS) is called on every
	        	// onStart, so this write repeats each time the activity becomes visible.
	        	dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);    	    
		        btn_about.setImageResource(R.drawable.ic_menu_about);	        	
	        }
        }else { 
        	dbta_app_preferences.insertStarHelp(0);    	    
	        btn_about.setImageResource(R.drawable.ic_menu_about_new);

	        Animation translate_alpha = AnimationUtils.loadAnimation (this, R.anim.translate_alpha);
	        btn_about.startAnimation(translate_alpha);
		}
        
        
    	//background
        cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();
        
        if (cell_app_preferences != null) {
        	// A stored 1 selects bg_center_repeat and 2 selects fon_world_setka; any other value
        	// leaves the layout's own background untouched.
        	app_settings.setFon (cell_app_preferences.get_value_int());
        	
        	if (app_settings.getFon() == 1) {
	        	ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
        	}
        	if (app_settings.getFon() == 2) {
	        	ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
        	}
        }else { 
        	// With no stored row, 1 is written and its background applied, so later starts take
        	// the branch above with fon 1.
        	dbta_app_preferences.insertDefaultFon (1);
        	ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		}
        
        
    	// The quiz button animation starts on every onStart, independent of any preference.
    	Animation scale_quiz = AnimationUtils.loadAnimation (this, R.anim.scale_quiz);
        btn_43.startAnimation(scale_quiz);
    }

	@Override
    public void onResume() {
        super.onResume();
        CountriesInfo_Log.d (getClass().getName(), "onResume()");
    }

	@Override
    public void onPause() {
        super.onPause();
        CountriesInfo_Log.d (getClass().getName(), "onPause()");
    }
	
	@Override
    public void onStop() {
        super.onStop();
        CountriesInfo_Log.d (getClass().getName(), "onStop()");
    }
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        CountriesInfo_Log.d ("CountriesInfo_Activity", "onDestroy()");
        // Marks the activity as destroyed before any cleanup below runs.
        STATE = 0;
        
        // When the import dialog exists, it is dismissed if still showing, and the database helper
        // is left open in that branch. Only when no dialog was ever created is the helper closed
        // and nulled.
        if(m_ProgressDialog_import != null) {
	        if(m_ProgressDialog_import.isShowing()) {
	        	m_ProgressDialog_import.dismiss();
		    }
        }else { 
        	CountriesInfo_Log.d (getClass().getName(), "onDestroy()");
        	dbOpenHelper.close();  
        	dbOpenHelper=null;
		}
        // System.gc only requests a collection; the runtime may ignore it.
        System.gc();
    }
	
	@Override
    public void onRestart() {
        super.onRestart();
        CountriesInfo_Log.d (getClass().getName(), "onRestart()");
    }
	
    public CountriesInfo_MainHandler getHandler () {
		return m_handler;
	}
    
    /**
     * Returns null until onCreateDialog has built the import dialog.
     */
    public ProgressDialog getProgressdialog_import() {
        return m_ProgressDialog_import;
    }
    
    @Override
    protected Dialog onCreateDialog(int id_dialog) {
        // Any id other than ID_DIALOG_IMPORT_DATA falls through and returns null.
        Dialog dialog=null;
        switch (id_dialog){
            case ID_DIALOG_IMPORT_DATA:
              // Spinner style shows indeterminate activity with no progress figures.
              m_ProgressDialog_import = new ProgressDialog(this);
              m_ProgressDialog_import.setProgressStyle(ProgressDialog.STYLE_SPINNER);
              dialog = m_ProgressDialog_import;
              break;
        }
        return dialog;
    }
  
	/**
	 * Builds the same intent as InitSearchApp: the find activity receives the bundle list under
	 * the extra key protocol_list_id.
	 */
	View.OnClickListener oclBtn_11 = new View.OnClickListener () {
		@Override
		public void onClick(View v) {
	        CountriesInfo_Find_BundleList bundle_list = new CountriesInfo_Find_BundleList();
	        Intent intent = new Intent();
		    intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_find.class);
		    intent.putExtra("protocol_list_id", bundle_list.bundle_list());
		    startActivity (intent);
		}	
	};
		
	View.OnClickListener oclBtn_12 = new View.OnClickListener () {
		@Override
		public void onClick(View v) {
	        Intent intent = new Intent();
		    intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_map.class);
		    // The map activity receives 1 under its PROTOCOL_ID extra key.
		    intent.putExtra(CountriesInfo_Activity_map.PROTOCOL_ID , 1);
		    startActivity (intent);	
		}	
	};
		
	/**
	 * From here through oclBtn_43, each listener starts its one module activity with no extras.
	 */
	View.OnClickListener oclBtn_13 = new View.OnClickListener () {
		@Override
		public void onClick(View v) {
	        Intent intent = new Intent();
		    intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_facts.class);
		    startActivity (intent);	
		}	
	};
		
	View.OnClickListener oclBtn_21 = new View.OnClickListener () {
		@Override
		public void onClick(View v) {
	        Intent intent = new Intent();
		    intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_country_list.class);
		    startActivity (intent);	
		}	
	};
		
	View.OnClickListener oclBtn_22 = new View.OnClickListener () {
		@Override
		public void onClick(View v) {
	        Intent intent = new Intent();
		    intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_region_list.class);
		    startActivity (intent);	
		}	
	};
		
	View.OnClickListener oclBtn_23 = new View.OnClickListener () {
		@Override
		public void onClick(View v) {
	        Intent intent = new Intent();
		    intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_language_list.class);
		    startActivity (intent);	
		}	
	};
		
	View.OnClickListener oclBtn_31 = new View.OnClickListener () {
		@Override
		public void onClick(View v) {
	        Intent intent = new Intent();
		    intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_currency_list.class);
		    startActivity (intent);	
		}	
	};
		
	View.OnClickListener oclBtn_32 = new View.OnClickListener () {
		@Override
		public void onClick(View v) {
	        Intent intent = new Intent();
		    intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_organization_list.class);
		    startActivity (intent);	
		}	
	};
		
	View.OnClickListener oclBtn_33 = new View.OnClickListener () {
		@Override
		public void onClick(View v) {
	        Intent intent = new Intent();
		    intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_board_list.class);
		    startActivity (intent);	
		}	
	};
		
	View.OnClickListener oclBtn_41 = new View.OnClickListener () {
		@Override
		public void onClick(View v) {
	        Intent intent = new Intent();
		    intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_sea_list.class);
		    startActivity (intent);	
		}	
	};
		
	View.OnClickListener oclBtn_42 = new View.OnClickListener () {
		@Override
		public void onClick(View v) {
	        Intent intent = new Intent();
		    intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_ocean_list.class);
		    startActivity (intent);
		}	
	};
		
	View.OnClickListener oclBtn_43 = new View.OnClickListener () {
		@Override
		public void onClick(View v) {
	        Intent intent = new Intent();
		    intent.setClass(CountriesInfo_Activity.this, CountriesInfo_Activity_quiz.class);
		    startActivity (intent);	
		}	
	};
	
    /**
     * The toolbar listeners below only delegate to the public Init methods, so code can trigger
     * the same actions without a view.
     */
    View.OnClickListener oclBtn_search = new View.OnClickListener () {
        @Override
        public void onClick (View v) {
        	InitSearchApp ();
        }
    };
    
    View.OnClickListener oclBtn_share = new View.OnClickListener () {
        @Override
        public void onClick (View v) {
            InitSendApp ();
        }  
    };
    View.OnClickListener oclBtn_settings = new View.OnClickListener () {
        @Override
        public void onClick (View v) {
            InitSettingsApp ();
        }  
    };
    View.OnClickListener oclBtn_about = new View.OnClickListener () {
        @Override
        public void onClick (View v) {
            InitHelpApp ();
        }  
    };
    
    View.OnClickListener oclBtn_exit = new View.OnClickListener () {
        @Override
        public void onClick (View v) {
            InitExitApp ();
        }  
    };
    
    
    /**
     * Shares its intent contents with oclBtn_11; a change to the find protocol extra must be made
     * in both places.
     */
    public void InitSearchApp () {
        
    	CountriesInfo_Find_BundleList bundle_list = new CountriesInfo_Find_BundleList();
        
        Intent intent = new Intent();        
	    intent.setClass(this, CountriesInfo_Activity_find.class);
	    intent.putExtra("protocol_list_id", bundle_list.bundle_list());
	    startActivity (intent);
    }
	
    public void InitSettingsApp () {
        Intent intent = new Intent();        
	    intent.setClass(this, CountriesInfo_Activity_preference.class);
	    startActivity (intent);
    }
    
    public void InitSendApp () {
		// Sends plain text with subject and body taken from CountriesInfo_TXT, and wraps it in a
		// chooser titled send_name, so a picker appears even when the user has set a default
		// sharing app.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);        
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
        startActivity(Intent.createChooser(sendIntent, CountriesInfo_TXT.send_name));
    }
 
    public void InitHelpApp () {
        Intent intent = new Intent();
	    intent.setClass(this, CountriesInfo_Activity_about.class);
	    startActivity (intent);
    }
    
    /**
     * finish closes only this activity; the framework then calls onDestroy, which performs the
     * dialog or helper cleanup above.
     */
    public void InitExitApp () {
        finish();
    }
    
}
