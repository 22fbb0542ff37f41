/*
 * Renders one numbered row of the sea list and opens the sea screen when tapped. The constructor
 * inflates the simple row layout, shades even positions, and shows the 1-based number, the sea
 * name parsed as HTML and a grey count of the countries it touches from a database query. A tap
 * marks the row as touched and starts CountriesInfo_Activity_sea with every sea id of the parent
 * list and this row's position, so that screen knows the whole list and where to begin.
 */
package me.sory.countriesinfo.es.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.CountriesInfo_Activity_sea;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_gui_Sea_ListItemView extends LinearLayout{

	/**
	 * Position of this row in the parent's sea array, not a database id.
	 */
	public int _id;
	CountriesInfo_gui_SeaLayout parent;
	
	private LinearLayout ll_fon;
	private TextView tv_nr;
	private TextView tv_name;
	private TextView tv_post;
	
	/**
	 * Starts at 0 and is set to 1 by Touch.
	 */
	public int touched;

	public CountriesInfo_gui_Sea_ListItemView(CountriesInfo_gui_SeaLayout p,  int nr, Typeface tf) {
		
		super(p.context);
		
		touched = 0;
		parent = p;
		this._id = nr;
		

        LayoutInflater vi = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.list_item_frame_simple, this);		
		
		ll_fon = (LinearLayout) findViewById(R.id.list_item_frame_simple_0_l_item);
		tv_nr = (TextView) findViewById(R.id.list_item_frame_simple_0_tv_nr);
		tv_name = (TextView) findViewById(R.id.list_item_frame_simple_0_tv_name);
		tv_post = (TextView) findViewById(R.id.list_item_frame_simple_0_tv_post);
		
		tv_nr.setTypeface(tf);
		tv_name.setTypeface(tf);
		tv_post.setTypeface(tf);
		
		// Rows 0, 2, 4 get the alternate background; odd rows keep the one from the layout.
		if(nr%2 == 0) ll_fon.setBackgroundResource(R.drawable.list_item_bgk_pare);
		// The integer addition happens before the string append, so position 0 shows "1".
		tv_nr.setText(_id+1+"");
		
		// Runs one query per row while the list is built, only to count the countries on this sea.
		CountriesInfo_DBTA_main dbta_main = new CountriesInfo_DBTA_main(p.context, parent.database);
		CountriesInfo_cell_main cell_main[] = dbta_main.selectFromSea(p.cell_sea[nr].get_id());
		
		// The name is parsed as HTML, so any entities or tags stored in it are rendered, not shown
		// literally.
		tv_name.setText(Html.fromHtml(p.cell_sea[nr].get_sea()));		
		tv_post.setText(Html.fromHtml("<font color='#777777'> "+cell_main.length + " " + CountriesInfo_TXT.countries+"</font>"));
		
		setOnClickListener(ocl);
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor sets it.
	 */
	OnClickListener ocl = new OnClickListener(){
		
		public void onClick(View v) {
			Touch();
			// Collects the database ids of all seas in list order; the position sent with them
			// picks this row's id from that array.
			int list_array[] = new int[parent.cell_sea.length];
			for(int i=0;i<parent.cell_sea.length;i++){
				list_array[i] = parent.cell_sea[i].get_id();
			}
			
			Intent intent = new Intent();
			intent.setClass(parent.context, CountriesInfo_Activity_sea.class);
			intent.putExtra("protocol_list_id", list_array);
			intent.putExtra("protocol_position", _id);
			// Android requires this flag when an activity is started from a context that is not an
			// Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			parent.context.startActivity(intent);
		}
	};
	
	public void Touch(){
		touched = 1;
		findViewById(R.id.list_item_frame_simple_0_l_item).setBackgroundResource(R.drawable.list_item_bgk_touched);
	}
}
