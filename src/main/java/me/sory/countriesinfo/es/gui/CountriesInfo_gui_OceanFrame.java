/*
 * Shows one ocean record, picked by the id given at construction, as a detail panel: a heading,
 * HTML-formatted figures, a one-line clickable description preview and a nested list of the
 * countries linked to it. InitView inflates the layout and applies the asset font once. LoadText,
 * reached through LoadData, reads the ocean and its countries through the owning activity's table
 * helpers and fills the views. DefaultText clears the content again, and UpdateFont rescales text
 * from a control view and the stored font-size preference. All data comes from the activity, so
 * its helpers and database must be ready before LoadData is called.
 */
package me.sory.countriesinfo.es.gui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.CountriesInfo_Activity_ocean;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_ocean;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

@SuppressWarnings("unused")
public class CountriesInfo_gui_OceanFrame extends RelativeLayout{

	/**
	 * Owning activity; it supplies the table helpers, the database helper and the app settings
	 * used while loading.
	 */
	private CountriesInfo_Activity_ocean m_activity;
	/**
	 * Record id of the shown ocean, also used to select its countries.
	 */
	private int _id;
	
	private TextView  tv_name_ocean;
    private TextView  tv_global_description;
    private TextView  tv_description;
    private TextView  tv_countries;
    
    /**
     * The value carries its own single quotes, so concatenation yields a quoted attribute such as
     * <font color='#14445b'>.
     */
    private String color_bold = "'#14445b'";
    private LinearLayout l_list_country;

	public CountriesInfo_gui_OceanFrame( CountriesInfo_Activity_ocean activity,
			int id) 
	{
		super( activity.getApplicationContext() );
		m_activity = activity;
		_id = id;
		
		InitView();
	}

	private void InitView()
	{
		// With attach set to true, the inflated views become children of this frame, which is what
		// lets the findViewById calls below find them.
		LayoutInflater linf = (LayoutInflater)m_activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );  
		linf.inflate( R.layout.frame_ocean , this, true );
		
		tv_name_ocean          = (TextView)findViewById( R.id.frame_ocean_0_tv_country_name );
        tv_global_description  = (TextView)findViewById( R.id.frame_ocean_0_tv_global_description );
        tv_description         = (TextView)findViewById( R.id.frame_ocean_0_tv_description );
        tv_countries           = (TextView)findViewById( R.id.frame_ocean_0_tv_countries );
        l_list_country         = (LinearLayout)findViewById( R.id.frame_ocean_0_l_list_country );
        
        
        // One Typeface built from the asset file is shared by all four text views.
        Typeface tf = Typeface.createFromAsset( getContext().getAssets(), CountriesInfo_Font.FONT );
        
        tv_name_ocean.setTypeface( tf );
        tv_global_description.setTypeface( tf );
        tv_description.setTypeface( tf );
        tv_countries.setTypeface( tf );
	}
	
	public void UpdateLayout()
	{
		
	}
	
	public void LoadText(  )
	{
		int lng = 200;
		
    	String tmp = ""; // tmp -temporary string
    	
    	// This copy only serves the heading; each string_ helper fetches the record again on its
    	// own.
    	CountriesInfo_cell_ocean cell_ocean = m_activity.dbta_ocean.selectFromId( _id );
    	
        tv_name_ocean.setText( CountriesInfo_TXT.Ocean+ ": "+cell_ocean.get_ocean() );

        tv_global_description.setText( Html.fromHtml( string_global_description() ) );
        
        tmp = "";
        tmp += string_description();
        
        // only a preview of the description is shown; the full text opens on click
        int sym=0;
        // Worked case: a 350-character string gives sym 200, while a 120-character one gives 120
        // and substring keeps it whole. The count includes the HTML of the title prefix, not just
        // visible text.
        if( tmp.length()>lng )
        {
        	sym = lng;
        } else {
        	sym = tmp.length();
        } 
        
        tv_description.setText( Html.fromHtml( tmp.substring(0, sym) ) );
        
        tv_description.setBackgroundResource( R.drawable.list );
        tv_description.setSingleLine( true );
        // The listener is handed the whole string rather than the cut one.
        TextViewOnClickListener ocl = new TextViewOnClickListener( tmp );
        tv_description.setOnClickListener( ocl ); 
        
        
        tv_countries.setText( Html.fromHtml( "<u><font color="+color_bold+">" +
	    									CountriesInfo_TXT.Washes_the_coast_of_the_following_countries+ 
	    									":</font></u> " ) );
	    
       
        CountriesInfo_cell_main[] cell_main = m_activity.dbta_main.selectFromOcean( _id );
        
        // Clearing first stops a repeated LoadText from stacking a second country list under the
        // first.
        l_list_country.removeAllViews();
        l_list_country.addView( 
        						new CountriesInfo_gui_CountryLayout ( m_activity.getApplicationContext(), 
        															  cell_main, 
        															  m_activity.dbOpenHelper.getWritableDatabase(), 
        															  m_activity.app_settings,
        															  0 
        															) 
        					  ); 
        
        // Called only after the last use of cell_ocean in this method.
        cell_ocean.destroy();
	}
	
	/**
	 * Returns the title markup followed by the description and a trailing ", ". When no record
	 * matches the id, only the title is returned, so the result is never empty.
	 */
	public String string_description()
    {
  	  CountriesInfo_cell_ocean cell_ocean = m_activity.dbta_ocean.selectFromId( _id );
		  
		String tmp = "";
      	if( cell_ocean!=null ) 
          {
	  		
		tmp += 	cell_ocean.get_description()+ ", ";
           
          }
  	  
      tmp = ""+
	 		"<u><font color="+color_bold+">"  + CountriesInfo_TXT.tv_description_title +
	 		"</font></u> "+
	 		tmp;
      return tmp ;

    }
	
	/**
	 * Builds four labelled lines (area, volume, average depth, maximum depth) with their units,
	 * joined by <br> with none after the last. Returns "" when no record matches the id.
	 */
	public String string_global_description()
    {
  	  CountriesInfo_cell_ocean cell_ocean = m_activity.dbta_ocean.selectFromId( _id );
		  
		String tmp = "";
      	if( cell_ocean!=null ) 
          {
	  		
	  		tmp+=
	  		
		 			"<u><font color="+color_bold+">"  + CountriesInfo_TXT.Area +
		 			":</font></u> "+ cell_ocean.get_area() + 
		 			" "+ CountriesInfo_TXT.millions+
		 			" "+ CountriesInfo_TXT.km_2+
		 			"<br>"
		 			;
	  		
	  		tmp+=
	  		
		 			"<u><font color="+color_bold+">"  + CountriesInfo_TXT.Volume +
		 			":</font></u> "+ cell_ocean.get_volume() +
		 			" "+ CountriesInfo_TXT.millions +
		 			" "+ CountriesInfo_TXT.km_3 +
		 			"<br>"
		 			;
	  		
	  		tmp+=
	  		
		 			"<u><font color="+color_bold+">"  + CountriesInfo_TXT.Average_depth +
		 			":</font></u> "+ cell_ocean.get_average_depth() +
		 			" "+ CountriesInfo_TXT.meters +
		 			"<br>"
		 			;
	  		
	  		tmp+=
	  		
		 			"<u><font color="+color_bold+">"  + CountriesInfo_TXT.Maximum_depth +
		 			":</font></u> "+ cell_ocean.get_maximum_depth() +
		 			" "+ CountriesInfo_TXT.meters 
		 			;
           
          }
  	  
      return tmp ;

    }
	
	/**
	 * Clears only the description and the country list; the heading, the figures and the countries
	 * label keep their text.
	 */
	public void DefaultText()
	{
        tv_description.setText( "" );
        l_list_country.removeAllViews();
        
    }
	
	public void UpdateFont()
    {
    	// The control view's size is the base for scaling. It is not resized here, so calling this
    	// again does not compound the factor.
    	TextView tv_control = 
    			(TextView)findViewById(R.id.frame_ocean_0_tv_control);
    	
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(m_activity.dbOpenHelper.getWritableDatabase()); 
    	
    	CountriesInfo_cell_app_preferences cell_app_preferences = 
    			dbta_app_preferences.selectFontSize();

    	// Example: a base of 40 px at 150 gives 60. getTextSize returns pixels, so setTextSize
    	// is given pixels too.
    	float size = (tv_control.getTextSize() * cell_app_preferences.get_value_int())/100;

    	// Only the three content views are resized; the heading keeps its size.
    	this.tv_global_description.setTextSize( TypedValue.COMPLEX_UNIT_PX, size );
    	this.tv_description.setTextSize( TypedValue.COMPLEX_UNIT_PX, size );
    	this.tv_countries.setTextSize( TypedValue.COMPLEX_UNIT_PX, size );
    }
    
    /**
     * Reset entry point; same as DefaultText.
     */
    public void DefaultData()
    {
		DefaultText();
    }
    
    /**
     * Fill entry point; same as LoadText.
     */
    public void LoadData()
    {
    	LoadText();
    }
	
	public int get_id()
	{
		return(_id);
	}
}
