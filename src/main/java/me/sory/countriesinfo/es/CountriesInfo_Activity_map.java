/*
 * Shows a full-screen map for one country, whose id comes in the launching intent, with the
 * country's name as the title. A MapFrame built with the activity and that id fills the middle
 * layout, and UpdateLayout reads the country's name from the database into the title.
 * ChangeSelectedCountry swaps the id and refreshes the title. The map's state is saved and
 * restored through MapFrame across instance-state changes, and the frame is recycled before the
 * database closes.
 */
package me.sory.countriesinfo.es;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.map.MapFrame;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;

//=====================================================================================
public class CountriesInfo_Activity_map extends Activity{
	//Переменные
	int _id=0;  						   //id страны у которой показываем карту в приложении
	//Extras
	public static String PROTOCOL_ID="_id";			//параметр - id страны
	public static String PROTOCOL_TITLE="title";	//параметр - наименование
	
	public CountriesInfo_DBOpenHelper dbOpenHelper; //База данных
	LinearLayout layout_middle;
	public TextView title; //Название активности
	MapFrame map_frame;
	public CountriesInfo_MainSettings app_settings;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CountriesInfo_Log.d(getClass().getName(), "onCreate()");
		
		//Убираем строку состояния
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.main_map);
		dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());	
		app_settings= new CountriesInfo_MainSettings();
		
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras; if the PROTOCOL_ID key is absent, getInt returns
		// 0.
		_id = extras.getInt(PROTOCOL_ID);
		title=(TextView) this.findViewById(R.id.main_map_0_tv_count_center);
		layout_middle= (LinearLayout) this.findViewById(R.id.main_map_0_layout_center_midle);
		// The frame gets the starting country id and becomes the only child added to the middle
		// layout.
		map_frame=new MapFrame(this, this, _id); 
		layout_middle.addView(map_frame); 
		UpdateLayout();		
		CorrectFontSize();
	}
	
	public void CorrectFontSize(){
		Typeface typeface = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONTBI);
		title.setTypeface(typeface);
	}
	
	/**
	 * Looks up the row for the current _id and shows its name; it runs on creation and again each
	 * time the selected country changes.
	 */
	public void UpdateLayout(){
		CountriesInfo_DBTA_main dbta_main = new CountriesInfo_DBTA_main(this,dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_main cell_main =dbta_main.selectFromId(_id);
		String tmp=cell_main.get_name();
		title.setText(tmp);
	}
	
	/**
	 * Only updates _id and the title; map_frame itself is not told about the change here.
	 */
	public void ChangeSelectedCountry(int country_id){
		_id=country_id;
		UpdateLayout();
	}

	@Override
	public void onStart() {
		super.onStart();
		CountriesInfo_Log.d(getClass().getName(), "onStart()");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		CountriesInfo_Log.d(getClass().getName(), "onResume()");
	}

	@Override
	public void onPause() {
		super.onPause();
		CountriesInfo_Log.d(getClass().getName(), "onPause()");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		CountriesInfo_Log.d(getClass().getName(), "onStop()");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		CountriesInfo_Log.d(getClass().getName(), "onDestroy()");
		// The frame is recycled before the database helper is closed and dropped.
		map_frame.recycle();
		dbOpenHelper.close();	//Закрываем базу
		dbOpenHelper = null;
		System.gc();
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		CountriesInfo_Log.d(getClass().getName(), "onRestart()");
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		// The map keeps its own state in the same bundle that onRestoreInstanceState later hands
		// back to RestoreInstance.
		map_frame.SaveInstance(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		map_frame.RestoreInstance(savedInstanceState);
	}
	
	
}
