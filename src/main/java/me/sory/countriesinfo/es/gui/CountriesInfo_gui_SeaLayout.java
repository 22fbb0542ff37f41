/*
 * Builds a vertical list with one row per sea in the given array, in array order. The array is
 * kept in a public field because each row reads its sea's name and id from it, and the row's click
 * handler reads every id. The context and database passed in are also read by the rows. A single
 * bold italic asset typeface is created once and shared by all rows.
 */
package me.sory.countriesinfo.es.gui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_sea;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;

public class CountriesInfo_gui_SeaLayout extends LinearLayout {
	
	Context context;
	SQLiteDatabase database;
	CountriesInfo_MainSettings app_settings;
	
	/**
	 * Read by each CountriesInfo_gui_Sea_ListItemView through its parent reference; row i shows
	 * element i.
	 */
	public CountriesInfo_cell_sea[] cell_sea;
	public CountriesInfo_gui_SeaLayout(Context context, CountriesInfo_cell_sea[] cell_sea,SQLiteDatabase database, CountriesInfo_MainSettings app_settings) {
		
		super(context);
		this.context = context; 
		this.database = database;
		this.app_settings = app_settings;
		
		setOrientation(VERTICAL);
		this.cell_sea = cell_sea;
		this.removeAllViews();
		
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), CountriesInfo_Font.FONTBI);
		
		// The loop index becomes the row's position, which drives its number, its shading and the
		// position sent on click; an empty array gives an empty list.
		for(int i=0;i<cell_sea.length;i++){
			CountriesInfo_gui_Sea_ListItemView item = new CountriesInfo_gui_Sea_ListItemView(this, i, tf);
			this.addView(item);
		}
		
	}
	
	
	
	public int CountItem(){
		int count = 0;
		count = cell_sea.length;
		return count;
	}
	
}
