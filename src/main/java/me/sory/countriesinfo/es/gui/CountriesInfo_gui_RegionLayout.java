/*
 * Builds a vertical list with one row per region in the given array, in array order. The array is
 * kept in a public field because each row reads its region's name and id from it, and the row's
 * click handler reads every id. The context and database passed in are also read by the rows. A
 * single bold italic asset typeface is created once and shared by all rows.
 */
package me.sory.countriesinfo.es.gui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_region;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;

public class CountriesInfo_gui_RegionLayout extends LinearLayout {
	
	Context context;
	SQLiteDatabase database;
	CountriesInfo_MainSettings app_settings;
	
	/**
	 * Read by each CountriesInfo_gui_Region_ListItemView through its parent reference; row i shows
	 * element i.
	 */
	public CountriesInfo_cell_region[] cell_region;
	public CountriesInfo_gui_RegionLayout(Context context, CountriesInfo_cell_region[] cell_region, SQLiteDatabase database, CountriesInfo_MainSettings app_settings) {
		
		super(context);
		this.context = context; 
		this.database = database;
		this.app_settings = app_settings;
		
		setOrientation(VERTICAL);
		this.cell_region = cell_region;
		this.removeAllViews();
		
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), CountriesInfo_Font.FONTBI);
		
		// The loop index becomes the row's position, which drives its number, its shading and the
		// position sent on click; an empty array gives an empty list.
		for(int i=0;i<cell_region.length;i++){
			CountriesInfo_gui_Region_ListItemView item = new CountriesInfo_gui_Region_ListItemView(this, i, tf);
			this.addView(item);
		}
		
	}
	
	
	
	public int CountItem(){
		int count = 0;
		count = cell_region.length;
		return count;
	}
	
}
