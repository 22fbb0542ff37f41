/*
 * One clickable country row, showing its number, small flag, short and long name, and one
 * statistic chosen by the sort code. The constructor reads the country at index nr from the parent
 * CountriesInfo_gui_CountryLayout, formats the statistic and renders it in grey through HTML. A
 * click marks the row touched and opens CountriesInfo_Activity_country with every listed country
 * id and this row's position.
 */
package me.sory.countriesinfo.es.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.CountriesInfo_Activity_country;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.other.CountriesInfo_AssetsImage;
import me.sory.countriesinfo.es.other.CountriesInfo_FormatNumber;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_gui_Country_ListItemView extends LinearLayout{
	/**
	 * Row index into parent.cell_main; it drives the statistic lookups, the visible number and
	 * protocol_position.
	 */
	public int _id=0;
	
	public int touched=0;
	
	CountriesInfo_gui_CountryLayout parent;

	private LinearLayout ll_fon;
	
	private TextView tv_nr;
	private ImageView img_flag;
	private TextView tv_name;
	private TextView tv_long_name;
	private TextView tv_post;
	
	public CountriesInfo_gui_Country_ListItemView(final CountriesInfo_gui_CountryLayout parent,
			int nr,String name,String long_name,CountriesInfo_MainSettings app_settings,int sort,Typeface tf){
		super(parent.context);
		
		this.parent = parent;
		this._id=nr;
		
		LayoutInflater inflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.list_item_frame_country,this);

		ll_fon=(LinearLayout)findViewById(R.id.list_item_frame_country_0_l_item);
		
		tv_nr=(TextView)findViewById(R.id.list_item_frame_country_0_tv_nr);
		img_flag=(ImageView)findViewById(R.id.list_item_frame_country_0_img_flag);
		tv_name=(TextView)findViewById(R.id.list_item_frame_country_0_tv_name);
		tv_long_name=(TextView)findViewById(R.id.list_item_frame_country_0_tv_long_name);
		tv_post=(TextView)findViewById(R.id.list_item_frame_country_0_tv_post);
		
		tv_nr.setTypeface(tf);
		tv_name.setTypeface(tf);
		tv_long_name.setTypeface(tf);
		tv_post.setTypeface(tf);
		
		//Заполнить строку
	    tv_nr.setText(""+(_id+1));
		
		// The flag is loaded by global name from assets; a global name X loads flag_small/X.png.
		img_flag.setImageDrawable(CountriesInfo_AssetsImage.getAssetsImage(
				parent.context,"flag_small/"+parent.cell_main[nr].get_global_name()+".png"));
		
		//Покрасить каждую вторую строку
		if(nr%2==0) ll_fon.setBackgroundResource(R.drawable.list_item_bgk_pare);
		
		//Заполнить строку
		String text;
		String color="#777777";
		// Sort codes come in pairs that show the same value: 0-1 net zone, 2-3 area, 4-5
		// population, 6-7 life expectancy, 8-9 density, and 10-11, 12-13 and 14-15 the three vvp
		// figures. Any other code falls back to the net zone.
		if(sort==0){
			text=parent.cell_main[_id].get_net_zone();
		}
		else if(sort==1){
			text=parent.cell_main[_id].get_net_zone();
		}
		else if(sort==2){
			// Area is rounded to whole km², so 1234.6 becomes 1235.
			text=String.format("%.0f",parent.cell_main[_id].get_area())+" "+CountriesInfo_TXT.km+"<sup>2</sup>";
		}
		else if(sort==3){
			text=String.format("%.0f",parent.cell_main[_id].get_area())+" "+CountriesInfo_TXT.km+"<sup>2</sup>";
		}
		else if(sort==4){
			text=CountriesInfo_FormatNumber.FormatInteger(parent.cell_main[_id].get_population())+" "+CountriesInfo_TXT.ppl;
		}
		else if(sort==5){
			text=CountriesInfo_FormatNumber.FormatInteger(parent.cell_main[_id].get_population())+" "+CountriesInfo_TXT.ppl;
		}
		else if(sort==6){
			// A zero female value counts as missing data. Otherwise the figure is the mean of the
			// female and male values, so 80 and 74 give 77.00.
			if(parent.cell_main[_id].get_average_life_fem()==0)text=CountriesInfo_TXT.no_info;
			else text=String.format("%.2f",(parent.cell_main[_id].get_average_life_fem()+parent.cell_main[_id].get_average_life_mas())/2.0)+" "+CountriesInfo_TXT.years;
		}
		else if(sort==7){
			if(parent.cell_main[_id].get_average_life_fem()==0)text=CountriesInfo_TXT.no_info;
			else text=String.format("%.2f",(parent.cell_main[_id].get_average_life_fem()+parent.cell_main[_id].get_average_life_mas())/2.0)+" "+CountriesInfo_TXT.years;
		}
		else if(sort==8){
			// Density is population over area with two decimals; 1000000 over 2000 gives 500.00.
			text=String.format("%.2f",parent.cell_main[_id].get_population()/parent.cell_main[_id].get_area())+" "+CountriesInfo_TXT.ppl+"/"+CountriesInfo_TXT.km+"<sup>2</sup>";
		}
		else if(sort==9){
			text=String.format("%.2f",parent.cell_main[_id].get_population()/parent.cell_main[_id].get_area())+" "+CountriesInfo_TXT.ppl+"/"+CountriesInfo_TXT.km+"<sup>2</sup>";
		}
		else if(sort==10){
			// Each vvp figure shows in billions with two decimals, and zero shows as no_info; 12.5
			// shows as 12.50.
			if(parent.cell_main[_id].get_vvp_fond()==0)text=CountriesInfo_TXT.no_info;
			else text=String.format("%.2f",parent.cell_main[_id].get_vvp_fond())+" "+CountriesInfo_TXT.billions+" $";
		}
		else if(sort==11){
			if(parent.cell_main[_id].get_vvp_fond()==0)text=CountriesInfo_TXT.no_info;
			else text=String.format("%.2f",parent.cell_main[_id].get_vvp_fond())+" "+CountriesInfo_TXT.billions+" $";
		}
		else if(sort==12){
			if(parent.cell_main[_id].get_vvp_bank()==0)text=CountriesInfo_TXT.no_info;
			else text=String.format("%.2f",parent.cell_main[_id].get_vvp_bank())+" "+CountriesInfo_TXT.billions+" $";
		}
		else if(sort==13){
			if(parent.cell_main[_id].get_vvp_bank()==0)text=CountriesInfo_TXT.no_info;
			else text=String.format("%.2f",parent.cell_main[_id].get_vvp_bank())+" "+CountriesInfo_TXT.billions+" $";
		}
		else if(sort==14){
			if(parent.cell_main[_id].get_vvp_cia()==0)text=CountriesInfo_TXT.no_info;
			else text=String.format("%.2f",parent.cell_main[_id].get_vvp_cia())+" "+CountriesInfo_TXT.billions+" $";
		}
		else if(sort==15){
			if(parent.cell_main[_id].get_vvp_cia()==0)text=CountriesInfo_TXT.no_info;
			else text=String.format("%.2f",parent.cell_main[_id].get_vvp_cia())+" "+CountriesInfo_TXT.billions+" $";
		}
		else {
			text=parent.cell_main[_id].get_net_zone();
		}

		tv_name.setText(name);
		tv_long_name.setText(long_name);
		// text may hold HTML such as the sup tag for km², which fromHtml renders inside the grey
		// font.
		tv_post.setText(Html.fromHtml("<font color=\'"+color+"\'>"+text+"</font>"));
		
		//Установить обработчик
		setOnClickListener(ocl);			
	}
	
	OnClickListener ocl= new OnClickListener(){
		@Override
		public void onClick(View v) {
			Touch();	
			
			// Ids are collected in list order, so protocol_position indexes this array.
			int[]list_array =new int[parent.cell_main.length];
			for(int i=0;i<parent.cell_main.length;i++)list_array[i]=parent.cell_main[i].get_id();
			
			Intent intent=new Intent();
			intent.setClass(parent.context,CountriesInfo_Activity_country.class);
			intent.putExtra("protocol_list_id",list_array);
			intent.putExtra("protocol_position",_id);
			// map_disabled is sent as 0 on every row click.
			intent.putExtra("map_disabled",0);
			// Starting an activity from a non-activity context requires this flag.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			parent.context.startActivity(intent);
		}
	};
	
	/**
	 * Replaces the current background with the touched drawable; touched is only ever set to 1.
	 */
	public void Touch(){
		touched=1;
		findViewById(R.id.list_item_frame_country_0_l_item).setBackgroundResource(R.drawable.list_item_bgk_touched);
	}
}
