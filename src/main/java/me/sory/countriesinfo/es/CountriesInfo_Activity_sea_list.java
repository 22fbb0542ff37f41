/*
 * Shows the list of seas in an order the user picks, and keeps that order between runs. onCreate
 * connects the header, the toolbar buttons and a database helper, and reads the saved sort code.
 * UpdateLayout then maps that code to one of six queries and replaces the list area with a new sea
 * layout built from the returned rows. onStart reapplies the saved background and the help-icon
 * state each time the screen becomes visible, and writes defaults when no row exists yet. The sort
 * dialog edits a pending code, new_sort_order, which is stored and rendered only when OK confirms
 * a different choice.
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
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_sea;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_sea;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_SeaLayout;
import me.sory.countriesinfo.es.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

//=====================================================================================================

public class CountriesInfo_Activity_sea_list extends Activity
{
	
// variables
// ==================================================================================================== 	
	
	public static final int ID_DIALOG_IMAGE = 1;
	public static final int ID_DIALOG_HELP = 2;
	/**
	 * Only IDD_DIALOG_SORT has a case in onCreateDialog; the other two ids fall to the default
	 * branch and get no dialog from this class.
	 */
	private static final int IDD_DIALOG_SORT = 3;
	
	public LinearLayout ll_fon;
	public TextView tv_main_country_count_center;

	
	/**
	 * Saved sort code, read from preferences in onCreate. Codes 0 to 5 each pick a query in
	 * UpdateLayout, and any other value falls back to alphabetical ascending.
	 */
	private int sort_order = 0;
	/**
	 * Choice ticked in the open sort dialog but not yet confirmed. Outside the dialog it matches
	 * sort_order, because OK copies it across when it differs and Cancel resets it.
	 */
	private int new_sort_order = 0;
	/**
	 * Container whose single child is the current sea layout; every rebuild empties it before
	 * adding the new one.
	 */
	public LinearLayout m_list_layout;
	private ImageButton btn_general;
	private ImageButton btn_search;
	private ImageButton btn_sort;
	private ImageButton btn_share;
	private ImageButton btn_settings;	
	private ImageButton btn_about;	
	private ImageButton btn_exit;
	/**
	 * Helper shared by every query on this screen. onDestroy closes it and sets it to null, so no
	 * query may run after that.
	 */
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_DBTA_sea dbta_sea;
	public CountriesInfo_MainSettings app_settings;
	/**
	 * Most recently built list view; it is replaced each time a sort method runs.
	 */
	public CountriesInfo_gui_SeaLayout layout;
	
// Application
// ================================================================================================    
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        CountriesInfo_Log.d(this.getClass().getName(), "onCreate()");
        setContentView(R.layout.main_page_list);
        
     // Fon    
        ll_fon = (LinearLayout) findViewById(R.id.main_page_list_0_fon);
          
     // DB
        dbOpenHelper = new CountriesInfo_DBOpenHelper(this.getApplicationContext());
        // A writable database is obtained here for the field accessor; the sort methods and dialog
        // create their own accessors on the same helper.
        dbta_sea = new CountriesInfo_DBTA_sea(this.getApplicationContext(),dbOpenHelper.getWritableDatabase());
        
     //Text
        tv_main_country_count_center = (TextView)  findViewById(R.id.main_page_list_0_tv_top);
        
     // Buttons
        btn_general    = (ImageButton)findViewById(R.id.main_page_list_0_btn_general);
        
        btn_search = (ImageButton)findViewById(R.id.main_page_list_0_search);
        btn_sort = (ImageButton)findViewById(R.id.main_page_list_0_btn_sort);
        btn_share = (ImageButton)findViewById(R.id.main_page_list_0_btn_share);
        btn_settings = (ImageButton)findViewById(R.id.main_page_list_0_btn_settings);
        btn_about = (ImageButton)findViewById(R.id.main_page_list_0_btn_about);
        btn_exit = (ImageButton)findViewById(R.id.main_page_list_0_btn_exit);

        // The general button is given the exit listener, so pressing it finishes this screen just
        // like the exit button.
        btn_general.setOnClickListener(oclBtn_exit);
        
        // The listener fields are assigned when the object is constructed, before onCreate runs,
        // so they are already non-null when attached here.
        btn_search.setOnClickListener(oclBtn_search);
        btn_sort.setOnClickListener(oclBtn_sort);
        btn_share.setOnClickListener(oclBtn_share);
        btn_settings.setOnClickListener(oclBtn_settings);
        btn_about.setOnClickListener(oclBtn_about);
        btn_exit.setOnClickListener(oclBtn_exit);
        
     // Main Layout   
        m_list_layout = (LinearLayout) findViewById(R.id.main_page_list_0_layout_center_vertical);
        
     // MainSettings
        this.app_settings = new CountriesInfo_MainSettings();
        
     // dbta_app_preferences    
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
        // selectSortSea returns null when no sort was ever saved, which leaves sort_order at 0,
        // alphabetical ascending.
        CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectSortSea();
        if(cell_app_preferences!=null)
        {
      	  sort_order = cell_app_preferences.get_value_int();
        }//cell_app_preferences!=null
        // Sync the pending choice with the loaded one, so pressing OK without ticking anything
        // writes nothing.
        new_sort_order = sort_order;
        
     // Font
        CorrectFontSize();
        
     // AppLayout
        UpdateLayout();
    }
    
//=======================================================================================================================================================
    // FONT
    public void CorrectFontSize()
    {
        // Loads the typeface from the app assets at the path held in CountriesInfo_Font.FONT. Only
        // the header text view gets it, and a new Typeface is created on each call.
        Typeface m_font = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
       
         tv_main_country_count_center.setTypeface(m_font);
    }    
    
    
    
    
    /**
     * Picks the query from sort_order. For example, code 3 runs UpdateLayoutSortAreaAscending, and
     * code 7 falls through to the alphabetical ascending list. The dialog stores the ticked item
     * index as the code, so the item order and these branches must agree.
     */
    public void UpdateLayout()
    {
    	
    	  if(sort_order==0)
    	  {
    		  UpdateLayoutSortAlphabetAscending();
    	  }//case 0
          else
          if(sort_order==1)
          {
        	  UpdateLayoutSortAlphabetDescending();
          }//case 1
          else
          if(sort_order==2)
          {
        	  // Area and depth list descending first: code 2 is area descending and 3 is area
        	  // ascending, and likewise 4 and 5 for depth.
        	  UpdateLayoutSortAreaDescending();
          }//case 2
          else
          if(sort_order==3)
          {
        	  UpdateLayoutSortAreaAscending();
          }//case 3
          else
          if(sort_order==4)
          {
        	  UpdateLayoutSortMaxDepthDescending();
          }//case 4
          else
          if(sort_order==5)
          {
        	  UpdateLayoutSortMaxDepthAscending();
          }//case 5     
         else
         {
        	 // Fallback for unknown codes, so a bad stored value still shows a list.
        	 UpdateLayoutSortAlphabetAscending();
         }
        
    }// UpdateLayout();
    
//=======================================================================================================================================================    
//=======================================================================================================================================================
  
    
    public void UpdateLayoutSortAlphabetAscending() 
    {
      	  // Each sort method follows the same steps: query rows with a direction suffix, empty the
      	  // container, add a new layout built from the rows, the helper's database and
      	  // app_settings, then rewrite the header count. The local dbta_sea hides the field of the
      	  // same name.
      	  CountriesInfo_DBTA_sea dbta_sea = new CountriesInfo_DBTA_sea(this.getApplicationContext(),dbOpenHelper.getWritableDatabase());
      	  // The direction is passed as the text " asc", including its leading space.
      	  CountriesInfo_cell_sea[] cell_sea = dbta_sea.select_alphabetic(" asc");
      	  // ==============================================================================
      	  m_list_layout.removeAllViews();
    	  // The container was emptied just above, so the new layout does not sit beside the old
    	  // one.
    	  layout  = new CountriesInfo_gui_SeaLayout(this.getApplicationContext(),cell_sea,this.dbOpenHelper.getWritableDatabase(),this.app_settings);
    	  // Next the header is set to Sea_List plus the row count in gray through Html.fromHtml;
    	  // for example, 12 rows give a " (12)" suffix.
    	  m_list_layout.addView(layout);
    	  // ==============================================================================   	     
    	  tv_main_country_count_center.setText(Html.fromHtml(""+CountriesInfo_TXT.Sea_List+ " <font color=gray>("+cell_sea.length+")</font>"));
    }  
    
    public void UpdateLayoutSortAlphabetDescending() 
    {
      	  CountriesInfo_DBTA_sea dbta_sea = new CountriesInfo_DBTA_sea(this.getApplicationContext(),dbOpenHelper.getWritableDatabase());
      	  // Same steps, with the alphabetical query in " desc" direction.
      	  CountriesInfo_cell_sea[] cell_sea = dbta_sea.select_alphabetic(" desc");
      	  // ==============================================================================
      	  m_list_layout.removeAllViews();
    	  layout  = new CountriesInfo_gui_SeaLayout(this.getApplicationContext(),cell_sea,this.dbOpenHelper.getWritableDatabase(),this.app_settings);
    	  m_list_layout.addView(layout);
    	  // ============================================================================== 	     
    	  tv_main_country_count_center.setText(Html.fromHtml(""+CountriesInfo_TXT.Sea_List+ " <font color=gray>("+cell_sea.length+")</font>"));
    }
    
    public void UpdateLayoutSortAreaAscending() 
    {
      	  CountriesInfo_DBTA_sea dbta_sea = new CountriesInfo_DBTA_sea(this.getApplicationContext(),dbOpenHelper.getWritableDatabase());
      	  // Area query with smallest first; this is code 3.
      	  CountriesInfo_cell_sea[] cell_sea = dbta_sea.select_area(" asc");
      	  // ==============================================================================
      	  m_list_layout.removeAllViews();
    	  layout  = new CountriesInfo_gui_SeaLayout(this.getApplicationContext(),cell_sea,this.dbOpenHelper.getWritableDatabase(),this.app_settings);
    	  m_list_layout.addView(layout);
    	  // ==============================================================================   	     
    	  tv_main_country_count_center.setText(Html.fromHtml(""+CountriesInfo_TXT.Sea_List+ " <font color=gray>("+cell_sea.length+")</font>"));
    	  
    }
    
    public void UpdateLayoutSortAreaDescending() 
    {
      	  CountriesInfo_DBTA_sea dbta_sea = new CountriesInfo_DBTA_sea(this.getApplicationContext(),dbOpenHelper.getWritableDatabase());
      	  // Area query with largest first; this is code 2.
      	  CountriesInfo_cell_sea[] cell_sea = dbta_sea.select_area(" desc");
      	  // ==============================================================================
      	  m_list_layout.removeAllViews();
    	  layout  = new CountriesInfo_gui_SeaLayout(this.getApplicationContext(),cell_sea,this.dbOpenHelper.getWritableDatabase(),this.app_settings);
    	  m_list_layout.addView(layout);
    	  // ==============================================================================  
    	  tv_main_country_count_center.setText(Html.fromHtml(""+CountriesInfo_TXT.Sea_List+ " <font color=gray>("+cell_sea.length+")</font>"));
    }
    
    public void UpdateLayoutSortMaxDepthAscending() 
    {
      	  CountriesInfo_DBTA_sea dbta_sea = new CountriesInfo_DBTA_sea(this.getApplicationContext(),dbOpenHelper.getWritableDatabase());
      	  // Depth query with " asc"; this is code 5.
      	  CountriesInfo_cell_sea[] cell_sea = dbta_sea.select_max_depth(" asc");
      	  // ==============================================================================
      	  m_list_layout.removeAllViews();
    	  layout  = new CountriesInfo_gui_SeaLayout(this.getApplicationContext(),cell_sea,this.dbOpenHelper.getWritableDatabase(),this.app_settings);
    	  m_list_layout.addView(layout);
    	  // ==============================================================================  
    	  tv_main_country_count_center.setText(Html.fromHtml(""+CountriesInfo_TXT.Sea_List+ " <font color=gray>("+cell_sea.length+")</font>"));
    }
    
    
    public void UpdateLayoutSortMaxDepthDescending() 
    {
      	  CountriesInfo_DBTA_sea dbta_sea = new CountriesInfo_DBTA_sea(this.getApplicationContext(),dbOpenHelper.getWritableDatabase());
      	  // Depth query with " desc"; this is code 4.
      	  CountriesInfo_cell_sea[] cell_sea = dbta_sea.select_max_depth(" desc");     	
      	  // ==============================================================================
      	  m_list_layout.removeAllViews();
    	  layout  = new CountriesInfo_gui_SeaLayout(this.getApplicationContext(),cell_sea,this.dbOpenHelper.getWritableDatabase(),this.app_settings);
    	  m_list_layout.addView(layout);
    	  // ============================================================================== 	     
    	  tv_main_country_count_center.setText(Html.fromHtml(""+CountriesInfo_TXT.Sea_List+ " <font color=gray>("+cell_sea.length+")</font>"));
    }
    
//=======================================================================================================================================================

   
    @Override
    public void onStart()
    {
    	// onStart runs on every return to this screen, so background or help changes made on other
    	// screens show up here without restarting.
    	super.onStart();
    	CountriesInfo_Log.d(this.getClass().getName(), "onStart()");
    	
    // DefaultFon    
      	  CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
      	  // Reads the stored background code, or null when none was written yet.
      	  CountriesInfo_cell_app_preferences cell_app_preferences  = dbta_app_preferences.selectFromDefaultFon();
      	  
      	          
      	  if(cell_app_preferences!=null)
          { 
        	  // Store the code in app_settings before choosing a drawable. The same app_settings
        	  // object is handed to every sea layout built later.
        	  app_settings.setFon(cell_app_preferences.get_value_int());
        	  
              // Code 1 gives the repeating center background.
              if(app_settings.getFon()==1)
              {
              	ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
              }
              
              // Code 2 gives the world-grid background; any other code leaves the background as it
              // was.
              if(app_settings.getFon()==2)
              {
              	ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
              }

          }//cell_app_preferences!=null
          else
          {
        	  // First run writes code 1 and shows the same drawable as code 1, so the next start
        	  // takes the stored path.
        	  dbta_app_preferences.insertDefaultFon(1);
              ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
          }
      	  
      	// Star Help Activate button
      	  
      	  cell_app_preferences= dbta_app_preferences.selectStarHelp();
      	  if(cell_app_preferences!=null)
          {
      		  // A stored 0 shows the highlighted about icon.
      		  if(cell_app_preferences.get_value_int()==0)
      		  {
      			  btn_about.setImageResource(R.drawable.ic_menu_about_new);
      		  }
      		  else
      		  {
      			  // A nonzero value calls insertStarHelpMinus(STARS) on every start and shows the
      			  // plain icon.
      			  dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);
      			  btn_about.setImageResource(R.drawable.ic_menu_about);
      		  }
      	  }
          else
          {
        	  // first time
        	  dbta_app_preferences.insertStarHelp(0);
			  // With no row yet, 0 is stored and the highlighted icon is shown, the same as the 0
			  // case.
			  btn_about.setImageResource(R.drawable.ic_menu_about_new);
          }

    }//onStart

    
    /**
     * onResume, onPause, onStop and onRestart only log the transition.
     */
    @Override
    public void onResume()
    {
    	super.onResume();
    	CountriesInfo_Log.d(this.getClass().getName(), "onResume()");
    }

    @Override
    public void onPause()
    {
    	super.onPause();
    	CountriesInfo_Log.d(this.getClass().getName(), "onPause()");
    }
    
    
    
    @Override
    public void onStop() 
    {
    	super.onStop();
    	CountriesInfo_Log.d(this.getClass().getName(), "onStop()");
    }
    
    @Override
    public void onRestart() {
    	super.onRestart();
    	CountriesInfo_Log.d(this.getClass().getName(), "onRestart()");
    }

    @Override    
    public void onDestroy() 
    {
    	super.onDestroy();
    	CountriesInfo_Log.d(this.getClass().getName(), "onDestroy()");
    	
    	// Closing here pairs with the helper created in onCreate; setting it to null makes any
    	// later use fail straight away.
    	dbOpenHelper.close();
    	dbOpenHelper = null;
    	
    	// This only asks the runtime to collect; it does not force a collection.
    	System.gc();
    }
    
    
// ====================================================================================================

    	// OnClickListener for Search
    	
    	View.OnClickListener oclBtn_search = new View.OnClickListener() 
	    	{
	  			// Search, sort, share, settings, about and exit each forward to one Init method,
	  			// so behavior changes belong in those methods.
	  			public void onClick(View v) 
	  			{
	  				InitSearchApp();
	  			}
	    	};
	    
	    // OnClickListener for Sort
	    	
	    	View.OnClickListener oclBtn_sort = new View.OnClickListener() 
	    	{
	  			public void onClick(View v) 
	  			{
	  				// Sorting goes through the managed dialog rather than changing order directly.
	  				InitSortApp();
	  			}
	    	};

	     // OnClickListener for Share
	    	
      	View.OnClickListener oclBtn_share = new View.OnClickListener() 
      		{
	    			public void onClick(View v) 
	    			{
	    				InitSendApp();
	    			}
      		};
      		
   
      // OnClickListener for Settings
      	
      	View.OnClickListener oclBtn_settings = new View.OnClickListener() 
	      	{
	    			public void onClick(View v) 
	    			{
	    				InitSettingsApp();
	    			}
	      	};
    	
	// OnClickListener for About
	    	
	    	View.OnClickListener oclBtn_about = new View.OnClickListener() 
	    	{
	  			public void onClick(View v) 
	  			{
	  				InitAboutApp();
	  			}
	    	};

	// OnClickListener for Exit
    	
	    	View.OnClickListener oclBtn_exit = new View.OnClickListener() 
	    	{
				public void onClick(View v) 
				{
					// Shared by the exit and general buttons.
					InitExitApp();
				}
	    	};

	    
    
// ====================================================================================================
	    
    // Search    
	    public void InitSearchApp()
	    {
	    	// SEA picks which list the search screen works on; it is sent under the
	    	// "protocol_list_id" key.
	    	CountriesInfo_Find_BundleList bundle_list = new CountriesInfo_Find_BundleList(CountriesInfo_Find_BundleList.SEA);
	    	 
	    	// Explicit intent to the find screen; it reads the list kind from the extra below.
	    	Intent intent = new Intent();
 			intent.setClass(this, CountriesInfo_Activity_find.class);
 			// The value stored is whatever bundle_list() returns for SEA.
 			intent.putExtra("protocol_list_id", bundle_list.bundle_list());
			startActivity(intent);
	    }
    
    // Preferences
		  public void InitSettingsApp()
	 	 {
			 // Opens the preference screen. Background and help changes made there are picked up
			 // by onStart when this screen returns.
			 Intent intent = new Intent();
	 		 intent.setClass(this, CountriesInfo_Activity_preference.class);
	 		 
			 startActivity(intent);
	 	 }
	  
	    // Send Application
		  
		public void InitSendApp()
	 	{
			    // Implicit send intent with plain text. The chooser lets the user pick any app
			    // that accepts it, and the subject and body come from CountriesInfo_TXT.
			    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			    sharingIntent.setType("text/plain");
			    
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
			startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name)); 
	 	 }
	  
	    // About Application
		  
	   public void InitAboutApp()
	   	{
	 		 // Opens the about screen with no extras.
	 		 Intent intent = new Intent();
        	 intent.setClass(this, CountriesInfo_Activity_about.class);
 		  
			startActivity(intent);
	   	}
	   
	 // Sort Application
			  
	   public void InitSortApp()
       {
		   // The first call builds the dialog through onCreateDialog; later calls reuse it until
		   // removeDialog discards it.
		   showDialog(IDD_DIALOG_SORT);
       }
	  
	   //Exit
	   
	   public void InitExitApp()
	   {
		   // Ends this activity, which later triggers onDestroy and closes the helper.
		   this.finish();
	   }
	   
	   
	   @Override
	    protected Dialog onCreateDialog(int id) 
	    {
	    	// Stays null for any id without a case, and that null is returned.
	    	AlertDialog dialog = null;
    	
	    	 switch (id) 
	    	 {                  
	         	case IDD_DIALOG_SORT: 
	         		
	         		// Builder is final because the button listeners below are created inside this
	         		// case.
	         		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	         	
	         		builder.setTitle(CountriesInfo_TXT.order_by);
	         		// The checked position is sort_order. showDialog reuses the dialog after OK, and
	         		// Cancel removes it, so later openings show the sort in use.
	         		builder.setSingleChoiceItems(CountriesInfo_TXT.get_type_sort_sea_list(), sort_order,new DialogInterface.OnClickListener() 
	         		{
	         			public void onClick(DialogInterface dialog, int item) 
	                	{
	         				// Ticking a row only records the index. Nothing is stored or redrawn
	         				// until OK is pressed.
	         				new_sort_order = item;
	                	}//onClick
	         		}
	         		);//setSingleChoiceItems
	                
	         		builder.setPositiveButton(CountriesInfo_TXT.ok, new DialogInterface.OnClickListener() 
	         		{
	         			public void onClick(DialogInterface dialog, int id) 
	         			{
	         				// Choosing the current order again does nothing: no database write and
	         				// no rebuild.
	         				if(new_sort_order!=sort_order)
	         				{
	         					sort_order = new_sort_order;
	         					// The new code is saved before the redraw, so the next onCreate
	         					// restores the same order.
	         					CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
	         					dbta_app_preferences.insertSortSea(sort_order);
	         					 UpdateLayout();	
	         				}//new_sort_order!=sort_order
	         			}
	         		});//positive button
	         	   
	         		builder.setNegativeButton(CountriesInfo_TXT.cancel, new DialogInterface.OnClickListener() 
	         		{
	         			public void onClick(DialogInterface dialog, int id) 
					    {
	         				// Cancel closes the dialog, drops the pending choice, and removes the
	         				// dialog. The next showDialog then builds a fresh one with the current
	         				// order ticked.
	         				dialog.cancel();
	         				new_sort_order = sort_order;
	         				removeDialog(IDD_DIALOG_SORT);
	         			}
	         		});//negative button
	         	  
	         		// Back-key dismissal is turned off, so only OK or Cancel can close the dialog
	         		// and keep the two codes in sync.
	         		builder.setCancelable(false);
	         		dialog = builder.create();
	         		break;
	         		
	         	// Other ids, including ID_DIALOG_IMAGE and ID_DIALOG_HELP, leave dialog null.
	         	default:
	         		break;
	        }//switch (id) 
	    	
	    	// A null return means showDialog has no dialog to show for that id.
	    	return dialog;
	    }
	   
    
//====================================================================================================    
}//Activity 
    
 //======================================================================================================
