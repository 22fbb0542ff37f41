/*
 * Builds a vertical list with one row per ocean in the given array, numbered by array index and
 * sharing one asset typeface. Each row reads the array, context and database back through this
 * layout's package-visible fields, so those fields are set before any row is built.
 */
package me.sory.countriesinfo.es.gui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_ocean;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;

public class CountriesInfo_gui_OceanLayout extends LinearLayout {

	Context context;
	
    public CountriesInfo_cell_ocean[] cell_ocean;
    SQLiteDatabase database;
    CountriesInfo_MainSettings app_settings ;

    public CountriesInfo_gui_OceanLayout( Context _context,
        				             	  CountriesInfo_cell_ocean[] value_cell_ocean, 
        				             	  SQLiteDatabase db,
        				             	  CountriesInfo_MainSettings app_set
        				             	) 
    {
		super(_context);
		
        this.context = _context;
		
		this.database =  db;
		
		this.app_settings = app_set;
		
		this.setOrientation(LinearLayout.VERTICAL);

		cell_ocean = value_cell_ocean;

		this.removeAllViews();

		Typeface tf = Typeface.createFromAsset( getContext().getAssets(), CountriesInfo_Font.FONTBI );
		
		// Rows are added in array order; an empty array leaves the layout empty.
		for (int i = 0; i < cell_ocean.length; i++) 
		{
				CountriesInfo_gui_Ocean_ListItemView item_view = new CountriesInfo_gui_Ocean_ListItemView(this, i, tf);
				this.addView(item_view);
		}
	}
    /**
     * Equals the number of rows added in the constructor.
     */
    public int CountItem()
    {
    	return cell_ocean.length;
    }


}
