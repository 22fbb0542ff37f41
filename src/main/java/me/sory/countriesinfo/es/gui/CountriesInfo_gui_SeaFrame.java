/*
 * Shows one sea as a page of the sea activity: its name, a description made of area and maximum
 * depth, and the list of countries whose coast it washes. The constructor inflates the layout and
 * applies the asset font. LoadData, through LoadText, reads the sea row and the matching countries
 * using the activity's table helpers. DefaultData, through DefaultText, clears the description and
 * the country list again. UpdateFont resizes the text from a stored preference and can be called
 * independently of loading.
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

import me.sory.countriesinfo.es.CountriesInfo_Activity_sea;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_sea;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_gui_SeaFrame  extends RelativeLayout{
	
		/**
		 * The single quotes are part of the value so that the font tags built below get a quoted
		 * color attribute.
		 */
		private String color_bold = "'#14445b'";
		
		private CountriesInfo_Activity_sea m_activity;
		private int _id;
		
		private TextView tv_name_sea;
		private TextView tv_description;
		private TextView tv_countries;
		private LinearLayout l_list_country;
				
		public CountriesInfo_gui_SeaFrame(CountriesInfo_Activity_sea activity, int id){
			
			super(activity.getApplicationContext());
			
			m_activity = activity;
			_id = id;
			
			InitView();
		}
		
		/**
		 * Inflates frame_sea into this view itself, so the findViewById calls that follow search
		 * the children just added and must run after the inflate.
		 */
		private void InitView(){
	        LayoutInflater vi = (LayoutInflater) m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        vi.inflate(R.layout.frame_sea, this);                
	        
	        tv_name_sea = (TextView)findViewById(R.id.frame_sea_0_tv_country_name);
			tv_description = (TextView)findViewById(R.id.frame_sea_0_tv_description);
			tv_countries = (TextView)findViewById(R.id.frame_sea_0_tv_countries);
			l_list_country = (LinearLayout)findViewById(R.id.frame_sea_0_l_list_country);
			
			Typeface tf = Typeface.createFromAsset(getContext().getAssets(), CountriesInfo_Font.FONT);
			tv_name_sea.setTypeface(tf);
			tv_description.setTypeface(tf);
			tv_countries.setTypeface(tf);
		}
		
		public void UpdateLayout(){
			
		}
		
		public void LoadText(){
			
			// Fill Sea
			CountriesInfo_cell_sea cell_sea = m_activity.dbta_sea.selectFromId(_id);
			tv_name_sea.setText(CountriesInfo_TXT.Sea +": "+ cell_sea.get_sea());
			
			// Fill Description
			tv_description.setText(Html.fromHtml(string_global_description()));

			// Fill Country
			tv_countries.setText(Html.fromHtml(
									"<u><font color="+color_bold+">"+ 
									CountriesInfo_TXT.Washes_the_coast_of_the_following_countries+
									":</font></u> "
									)
								);		
			
			// The countries are selected by the same sea id used for the sea row.
			CountriesInfo_cell_main[] cell_main = 
					m_activity.dbta_main.selectFromSea(_id);
			
			// Old children are removed first so that repeated loads do not stack a second country
			// list under the first.
			l_list_country.removeAllViews();
			l_list_country.addView(new CountriesInfo_gui_CountryLayout(m_activity.getApplicationContext(), cell_main, m_activity.dbOpenHelper.getWritableDatabase(), m_activity.app_settings, 0));
			
			// Called only after every value needed from the sea row has been read.
			cell_sea.destroy();
		}

		/**
		 * Builds the description HTML from a fresh lookup of the sea. It gives an underlined area
		 * line ending in a line break, followed by an underlined maximum-depth line. If no row is
		 * found, it returns an empty string.
		 */
		public String string_global_description(){
			

			String tmp = "";
			
			CountriesInfo_cell_sea cell_sea = m_activity.dbta_sea.selectFromId(_id);
			
			if(cell_sea!=null){
			    tmp += "<u><font color="+color_bold+">"+CountriesInfo_TXT.Area+":</font></u> " + cell_sea.get_area() + " " + CountriesInfo_TXT.km_2 + "<br>";
			    tmp += "<u><font color="+color_bold+">"+CountriesInfo_TXT.Maximum_depth+":</font></u> " + cell_sea.get_maximum_depth() + " " + CountriesInfo_TXT.meters;
			}
			
			return tmp;

		}

		/**
		 * Resets only the description and the country list; the sea name and the countries heading
		 * keep their text.
		 */
		public void DefaultText(){
			
			tv_description.setText("");
			l_list_country.removeAllViews();
		}
		
		/**
		 * Scales the text from the size of a hidden control view by a stored percentage; e.g. 30
		 * px at 120 gives 36. getTextSize returns pixels, and setTextSize is given pixels too.
		 */
		public void UpdateFont(){
			
			TextView tv_control = (TextView)findViewById(R.id.frame_sea_0_tv_control);
			
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences( m_activity.dbOpenHelper.getWritableDatabase());		
			CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();
			
			float text_size = tv_control.getTextSize();
			float percent = cell_app_preferences.get_value_int();
			
			// The stored integer acts as a percentage of the control size, so 100 keeps the size
			// from the layout.
			float fontSize = text_size * percent/100;	  

			tv_description.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
			tv_countries.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		}
		
		public void DefaultData(){
			
			DefaultText();
			
		}
		
		public void LoadData(){
			
			LoadText();
		}

		public int get_id() {
			return _id;
		}	
}
