/*
 * Vertical list that adds one CountriesInfo_gui_Country_ListItemView per country in cell_main,
 * passing each row its index, names, settings and the sort mode that picks its statistic. Rows
 * read context and cell_main back from this layout, so both are assigned before the loop runs. The
 * database argument is not used here.
 */
package me.sory.countriesinfo.es.gui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;

public class CountriesInfo_gui_CountryLayout extends LinearLayout{
	Context context;
	
	public CountriesInfo_cell_main[]cell_main;
	
	public CountriesInfo_gui_CountryLayout(Context context,CountriesInfo_cell_main[]cell_main
			,SQLiteDatabase database,CountriesInfo_MainSettings app_settings,int sort){
		super(context);

		this.context=context;
		
		setOrientation(VERTICAL);
		
		this.cell_main=cell_main;

		removeAllViews();
		
		// One typeface shared by all rows.
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), CountriesInfo_Font.FONTBI);

		for(int i=0;i<cell_main.length;i++){
			//Разметка строки
		
			CountriesInfo_gui_Country_ListItemView line=
					new CountriesInfo_gui_Country_ListItemView(this,i,cell_main[i].get_name(),cell_main[i].get_full_name(),app_settings,sort,tf);
	
			addView(line);
		}	
	}
	
	public int CountItem(){
		return cell_main.length;
	}
}
