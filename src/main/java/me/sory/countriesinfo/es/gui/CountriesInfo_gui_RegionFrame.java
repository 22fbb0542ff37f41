/*
 * Shows one region as a page of the region activity: an inflated layout with the region name, a
 * description that can be expanded and collapsed, and a list of the region's countries. The
 * constructor inflates the layout and applies the asset font to the text views. LoadData, through
 * LoadText, reads the region row and its countries using the activity's table helpers and fills
 * the views. DefaultData, through DefaultText, clears the description and the country list again.
 * UpdateFont resizes the text from a stored preference and does not depend on data having been
 * loaded.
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

import me.sory.countriesinfo.es.CountriesInfo_Activity_region;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_region;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_gui_RegionFrame  extends RelativeLayout{
	
		/**
		 * The single quotes are part of the value so that the font tags built below get a quoted
		 * color attribute.
		 */
		private String color_bold = "'#14445b'";
		
		private CountriesInfo_Activity_region m_activity;
		private int _id;
		
		private TextView tv_name_region;
		private TextView tv_description;
		private TextView tv_countries;
		private LinearLayout l_list_country;
				
		public CountriesInfo_gui_RegionFrame(CountriesInfo_Activity_region activity, int id){
			
			super(activity.getApplicationContext());
			
			m_activity = activity;
			_id = id;
			
			InitView();
		}
		
		/**
		 * Inflates frame_region into this view itself, so the findViewById calls that follow
		 * search the children just added and must run after the inflate.
		 */
		private void InitView(){
	        LayoutInflater vi = (LayoutInflater) m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        vi.inflate(R.layout.frame_region, this);                
	        
	        tv_name_region = (TextView)findViewById(R.id.frame_region_0_tv_country_name);
			tv_description = (TextView)findViewById(R.id.frame_region_0_tv_description);
			tv_countries = (TextView)findViewById(R.id.frame_region_0_tv_countries);
			l_list_country = (LinearLayout)findViewById(R.id.frame_region_0_l_list_country);
			
			Typeface tf = Typeface.createFromAsset(getContext().getAssets(), CountriesInfo_Font.FONT);
			tv_name_region.setTypeface(tf);
			tv_description.setTypeface(tf);
			tv_countries.setTypeface(tf);
		}
		
		public void UpdateLayout(){
			
		}
		
		public void LoadText(){
			
			// The collapsed description is cut at this many characters of the raw HTML string,
			// title markup included, not of the visible text; TextViewOnClickListener uses the
			// same 200 when it collapses.
			int max_length = 200;
			
			//Fill Region
			CountriesInfo_cell_region cell_region = m_activity.dbta_region.selectFromId(_id);
			tv_name_region.setText(CountriesInfo_TXT.Region +": "+ cell_region.get_region());
			
			//Fill Description
			String tmp = "<u><font color="+color_bold+">"+CountriesInfo_TXT.tv_description_title+"</font></u> "+ cell_region.get_description();
			// An empty description shows only the underlined title, with no truncation, list
			// background or tap toggle.
			if(!cell_region.get_description().equals("")){
				// For example, a 350-character string is shown as its first 200 characters, while
				// a 150-character string is shown whole.
				int end_index = (tmp.length()<=max_length)?tmp.length():max_length;
				tv_description.setText(Html.fromHtml(tmp.substring(0, end_index)));
				tv_description.setBackgroundResource(R.drawable.list);
				tv_description.setSingleLine(true);
				// The listener keeps the full string, so one tap expands to it and the next tap
				// collapses back to the 200-character prefix.
				tv_description.setOnClickListener(new TextViewOnClickListener(tmp));
			} else {
				tv_description.setText(Html.fromHtml(tmp));
			}

			//Fill Country
			tv_countries.setText(Html.fromHtml(
									"<u><font color="+color_bold+">"+ 
									CountriesInfo_TXT.name_module_country+
									":</font></u> "
									)
								);		
			
			// The countries are selected by the same id used for the region row.
			CountriesInfo_cell_main[] cell_main = 
				m_activity.dbta_main.selectFromRegionId(_id);
			
			// Old children are removed first so that repeated loads do not stack a second country
			// list under the first.
			l_list_country.removeAllViews();
			l_list_country.addView(new CountriesInfo_gui_CountryLayout(m_activity.getApplicationContext(), cell_main, m_activity.dbOpenHelper.getWritableDatabase(), m_activity.app_settings, 0));
			
			
			// Called only after every value needed from the region row has been read.
			cell_region.destroy();
		}
		
		/**
		 * Resets only the description and the country list; the region name and the countries
		 * heading keep their text.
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
			
			TextView tv_control = (TextView)findViewById(R.id.frame_region_0_tv_control);
			
			CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences( m_activity.dbOpenHelper.getWritableDatabase());		
			CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();
			
			float text_size = tv_control.getTextSize();
			float percent = cell_app_preferences.get_value_int();
			
			// The stored integer acts as a percentage of the control size, so 100 keeps the size
			// from the layout and 50 halves it.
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
