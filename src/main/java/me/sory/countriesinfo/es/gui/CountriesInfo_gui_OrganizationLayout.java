/*
 * Builds a vertical list with one row per organization in the given array, numbered by array index
 * and sharing one asset typeface. Rows read the array, context and database back through this
 * layout's package-visible fields, so those are assigned before any row is created.
 */
package me.sory.countriesinfo.es.gui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_organization;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;

public class CountriesInfo_gui_OrganizationLayout extends LinearLayout {

	Context context;
	
	public CountriesInfo_cell_organization[] cell_organization;

    SQLiteDatabase database;
    CountriesInfo_MainSettings app_settings;

    public CountriesInfo_gui_OrganizationLayout( Context _context,
        				             	  CountriesInfo_cell_organization[] value_cell_organization, 
        				             	  SQLiteDatabase db,
        				             	  CountriesInfo_MainSettings app_set
        				             	) 
    {
		super( _context );

		this.context = _context;
		
		this.database =  db;
		
		this.app_settings=app_set;
	   
		this.setOrientation(LinearLayout.VERTICAL);

		cell_organization = value_cell_organization;

		// Nothing has been added yet at this point, so this call leaves the layout as it is.
		this.removeAllViews();

		Typeface tf = Typeface.createFromAsset( getContext().getAssets(), CountriesInfo_Font.FONTBI );
		
		// Rows follow array order; an empty array yields an empty layout.
		for( int i = 0; i < cell_organization.length; i++ ) 
		{
			CountriesInfo_gui_Organization_ListItemView item_view = new CountriesInfo_gui_Organization_ListItemView( this, i, tf );
		    this.addView( item_view );
		}
	}
    
    /**
     * Matches the number of rows built in the constructor.
     */
    public int CountItem()
    {
    	return cell_organization.length;
    }
}
