/*
 * Vertical list that adds one CountriesInfo_gui_Board_ListItemView per entry of the board array,
 * in array order. Each row reads context, database and cell_board back from this layout, so those
 * fields are assigned before the loop runs. app_settings is stored but not read here.
 */
package me.sory.countriesinfo.es.gui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_board;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;

public class CountriesInfo_gui_BoardLayout extends LinearLayout {
	Context context;
	SQLiteDatabase database;
	CountriesInfo_MainSettings app_settings;
	
	public CountriesInfo_cell_board[]cell_board;
	
	public CountriesInfo_gui_BoardLayout(Context context,CountriesInfo_cell_board[]cell_board,SQLiteDatabase database,CountriesInfo_MainSettings app_settings){
		super(context);

		this.context=context;
		this.database=database;
		this.app_settings=app_settings;
		
		setOrientation(VERTICAL);
		
		this.cell_board=cell_board;

		removeAllViews();
		
		// One typeface object is loaded here and shared by every row.
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), CountriesInfo_Font.FONTBI);

		for(int i=0;i<cell_board.length;i++){
			//Разметка строки
		
			CountriesInfo_gui_Board_ListItemView line=new CountriesInfo_gui_Board_ListItemView(this,i,tf);
	
			addView(line);
		}	
	}
	
	public int CountItem(){
		return cell_board.length;
	}
}
