/*
 * Shows one organization record, picked by the id given at construction, as a detail panel: a
 * heading, a one-line clickable description preview and a nested list of its member countries.
 * InitView inflates the layout and sets the asset font. LoadText, reached through LoadData, reads
 * the record and its countries through the owning activity's table helpers. DefaultText clears the
 * content, and UpdateFont rescales text from a control view and the stored font-size preference.
 * The activity's helpers must be ready before LoadData runs.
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

import me.sory.countriesinfo.es.CountriesInfo_Activity_organization;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_organization;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

@SuppressWarnings("unused")
public class CountriesInfo_gui_OrganizationFrame extends RelativeLayout{

	private CountriesInfo_Activity_organization m_activity;
	private int _id;
	
	private TextView  tv_name_organization;
    private TextView  tv_description;
    private TextView  tv_countries;
    
    /**
     * Includes single quotes so concatenation produces a quoted font color attribute.
     */
    private String color_bold = "'#14445b'";
    private LinearLayout l_list_country;

	public CountriesInfo_gui_OrganizationFrame( CountriesInfo_Activity_organization activity,
			int id) 
	{
		super( activity.getApplicationContext() );
		m_activity = activity;
		_id = id;
		
		InitView();
	}

	private void InitView()
	{
		LayoutInflater linf = (LayoutInflater)m_activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );  
		// Attaching to this frame is what lets the findViewById calls below find the inflated
		// views.
		linf.inflate( R.layout.frame_organization , this, true );
		
		tv_name_organization   = (TextView)findViewById( R.id.frame_organization_0_tv_country_name );
        tv_description         = (TextView)findViewById( R.id.frame_organization_0_tv_description );
        tv_countries           = (TextView)findViewById( R.id.frame_organization_0_tv_countries );
        l_list_country         = (LinearLayout)findViewById( R.id.frame_organization_0_l_list_country );
        
        
        Typeface tf = Typeface.createFromAsset( getContext().getAssets(), CountriesInfo_Font.FONT );
        
        tv_name_organization.setTypeface( tf );
        tv_description.setTypeface( tf );
        tv_countries.setTypeface( tf );
	}
	
	public void UpdateLayout()
	{
		
	}
	
	public void LoadText()
	{
		int lng = 200;
		
		// This copy only feeds the heading; string_description fetches the record again. It is
		// released after the country list is added.
		CountriesInfo_cell_organization cell_organization = 
		   		 				    m_activity.dbta_organization.selectFromId( _id );
        tv_name_organization.setText(CountriesInfo_TXT.Organization+ ": "+cell_organization.get_organization());

        String tmp = string_description();
        
        
        
        // only a preview of the description is shown; the full text opens on click
        int sym=0;
        // With lng 200, a 260-character string is cut to 200 and a 90-character one is kept whole.
        // Title markup counts toward the limit.
        if( tmp.length()>lng )
        {
        	sym = lng;
        } else {
        	sym = tmp.length();
        }
        
        tv_description.setText( Html.fromHtml( tmp.substring(0, sym) ) );
        
        tv_description.setBackgroundResource( R.drawable.list );
        tv_description.setSingleLine( true );
        // The listener receives the uncut string.
        TextViewOnClickListener ocl = new TextViewOnClickListener( tmp );
        tv_description.setOnClickListener(ocl); 
        
        tv_countries.setText( Html.fromHtml( "<u><font color="+color_bold+">" +
	    									CountriesInfo_TXT.name_module_country+
	    									":</font></u> " ) );
	    
	    
	    
	    // Countries linked to this organization's id.
	    CountriesInfo_cell_main[] cell_main = m_activity.dbta_main.selectFromOrganizationId( _id );
        
        // Clearing first stops repeated loads from stacking country lists.
        l_list_country.removeAllViews();
        l_list_country.addView( new CountriesInfo_gui_CountryLayout( m_activity.getApplicationContext(), cell_main, m_activity.dbOpenHelper.getWritableDatabase(), m_activity.app_settings, 0 ));   
        


        cell_organization.destroy();
	}
	
	/**
	 * Returns the title markup followed by the description and ", ". If no record matches the id,
	 * only the title is returned.
	 */
	public String string_description()
    {
  	  CountriesInfo_cell_organization cell_organization = 
   		  		m_activity.
   		  		dbta_organization.
		   		  		 selectFromId( _id );

		String tmp = "";

      	if( cell_organization!=null ) 
          {
	  		
	  				tmp+= 
		 			cell_organization.get_description()+ ", ";
           
          }
  	  
      tmp = ""+
	 		"<u><font color="+color_bold+">"  + CountriesInfo_TXT.tv_description_title +
	 		"</font></u>"+
	 		tmp;
      return tmp ;

    }
	
	
	/**
	 * Only the description and the country list are cleared; the heading and the label stay.
	 */
	public void DefaultText()
	{
        tv_description.setText( "" );
        l_list_country.removeAllViews();
        
    }
	
	public void UpdateFont()
    {
    	TextView tv_control = 
    			(TextView)findViewById(R.id.frame_organization_0_tv_control);
    	
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(m_activity.dbOpenHelper.getWritableDatabase()); 
    	
    	CountriesInfo_cell_app_preferences cell_app_preferences = 
    			dbta_app_preferences.selectFontSize();

    	// Example: a 40 px base at 80 gives 32 px. The base view is not resized, so repeated calls
    	// do not compound.
    	float size = (tv_control.getTextSize() * cell_app_preferences.get_value_int())/100;
    	
    	// The heading is left at its own size.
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
