/*
 * A RelativeLayout page that shows one board inside the owning board activity, keyed by the id
 * passed in. The constructor only inflates frame_board and sets fonts. LoadData (via LoadText)
 * fetches the board row and its countries through the activity's table helpers and fills the list
 * with a CountriesInfo_gui_CountryLayout. DefaultData clears the description and list again, so a
 * frame can be filled and emptied more than once. UpdateFont rescales only the description, using
 * a stored percentage.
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

import me.sory.countriesinfo.es.CountriesInfo_Activity_board;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_board;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

//Оболочка для отображения одной доски
public class CountriesInfo_gui_BoardFrame extends RelativeLayout {
 	/**
 	 * Holds its own single quotes so it can be spliced straight into the HTML color attribute
 	 * built in LoadText.
 	 */
 	private String color_bold="'#14445b'";
	
	private CountriesInfo_Activity_board m_activity;
	
 	private TextView tv_name_board;
 	private TextView tv_description;
	private LinearLayout l_list_country;
	
	
	/**
	 * Board row id used by both queries in LoadText; 0 until the constructor assigns it.
	 */
	private int _id=0;
	
	public CountriesInfo_gui_BoardFrame(CountriesInfo_Activity_board activity,int id){
		// The view is built on the application context, while the inflater and database helpers
		// come from the activity kept in m_activity.
		super(activity.getApplicationContext());

		this.m_activity=activity;
		_id=id;

		InitView();
	}
	
	private void InitView(){
	    LayoutInflater inflater=(LayoutInflater)m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Inflating with this frame as root attaches the layout's views to it, so the findViewById
	    // calls below search its children.
	    inflater.inflate(R.layout.frame_board,this);
	    
	    this.tv_name_board=(TextView)this.findViewById(R.id.frame_board_0_tv_country_name);
		this.tv_description=(TextView)this.findViewById(R.id.frame_board_0_tv_global_text);
	    this.l_list_country=(LinearLayout)this.findViewById(R.id.frame_board_0_l_list_country);

		Typeface tf=Typeface.createFromAsset(getContext().getAssets(), CountriesInfo_Font.FONT);

		tv_name_board.setTypeface(tf);
		tv_description.setTypeface(tf);
	}
	
	public void UpdateLayout(){
	}
	
	public void LoadText(){
		// cell_board is dereferenced below without a check, so selectFromId must return a row for
		// this id.
		CountriesInfo_cell_board cell_board= m_activity.dbta_board.selectFromId(_id);

	    tv_name_board.setText(CountriesInfo_TXT.Board+": "+cell_board.get_board());
	    // The description shows only the underlined, colored country-module label; the countries
	    // themselves go into the list below.
	    tv_description.setText(Html.fromHtml("<u><font color="+color_bold+">"+CountriesInfo_TXT.name_module_country+":</font></u> "));
		
		CountriesInfo_cell_main[]cell_main= m_activity.dbta_main.selectFromBoard(_id);

		// Clearing first keeps a repeated load from stacking a second country list in the
		// container.
		l_list_country.removeAllViews();
		// Sort mode 0 makes each country row show its net zone as the statistic.
		l_list_country.addView(new CountriesInfo_gui_CountryLayout(m_activity.getApplicationContext(),cell_main ,m_activity.dbOpenHelper.getWritableDatabase(),m_activity.app_settings,0));
		

		cell_board.destroy();
	}
	
	/**
	 * The board title keeps its loaded text; only the description and country list are reset.
	 */
	public void DefaultText(){
		tv_description.setText("");
		l_list_country.removeAllViews();
	}
	
	public void UpdateFont(){
		//Получить размер элементы управления
		float font_size_ctrl=((TextView)this.findViewById(R.id.frame_board_0_tv_control)).getTextSize();
			
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(this.m_activity.dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences=dbta_app_preferences.selectFontSize();
		float korrect=cell_app_preferences.get_value_int();
			
		//Получить корректировку
		float font_size_tv=font_size_ctrl*korrect/100;
			
		//Установить корректировку
		tv_description.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size_tv);
	}
	
	public void DefaultData(){
		DefaultText();
	}
	
	public void LoadData(){			
		LoadText();
	}

	public int get_id(){
		return _id;
	}
}
