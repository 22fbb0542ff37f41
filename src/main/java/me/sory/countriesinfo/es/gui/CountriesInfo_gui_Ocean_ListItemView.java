/*
 * One numbered row of the ocean list. It shows the ocean's name and how many countries are linked
 * to it, and a tap opens the ocean screen for the whole list. Each row runs its own country query
 * against the parent's database while it is being built.
 */
package me.sory.countriesinfo.es.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.CountriesInfo_Activity_ocean;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_gui_Ocean_ListItemView extends LinearLayout {

	/**
	 * Row index in the parent's array, not the ocean's record id; it is sent as the starting
	 * position.
	 */
	public int _id = 0;
	/**
	 * Set to 1 once the row has been tapped.
	 */
	public int touched = 0;

	CountriesInfo_gui_OceanLayout parent;

	View.OnClickListener ocl = new View.OnClickListener() 
	{
		public void onClick(View view) 
		{
			Touch();

			// Ids of all oceans in row order, so the opened screen receives the same list; the
			// position indexes into it, for example row 2 pairs with list_array[2].
			int[] list_array = new int[ parent.cell_ocean.length ];

			for (int i = 0; i < parent.cell_ocean.length; i++) 
			{
				list_array[i] = parent.cell_ocean[i].get_id();
			}
 
			
		   Intent intent = new Intent( );
		   intent.setClass( parent.context, CountriesInfo_Activity_ocean.class );
		   
		   intent.putExtra(
				   			"protocol_list_id", 
				   			list_array
				   		  );
		   
		   intent.putExtra(
				   			"protocol_position", 
				   			_id
				   		  );
		   
		   // Starting an activity from a context that is not an Activity, such as an application
		   // context, requires this flag.
		   intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		   
		   parent.context.startActivity(intent);	
		}
	};

	private TextView tv_nr;
	private TextView tv_name;
	private TextView tv_post;

	private LinearLayout ll_fon;
	
	public CountriesInfo_gui_Ocean_ListItemView( CountriesInfo_gui_OceanLayout parent , int nr, Typeface tf) 
	{
		super( parent.context );

		this.parent = parent;
		this._id = nr;

		LayoutInflater linf = (LayoutInflater)
		getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        
        linf.inflate( R.layout.list_item_frame_simple, this );
              
        ll_fon    = (LinearLayout)findViewById( R.id.list_item_frame_simple_0_l_item );
        
        tv_nr   = (TextView)findViewById( R.id.list_item_frame_simple_0_tv_nr );
        
        tv_name = (TextView)findViewById( R.id.list_item_frame_simple_0_tv_name ); 
        tv_post = (TextView)findViewById( R.id.list_item_frame_simple_0_tv_post );
        
        
       
        tv_nr.setTypeface( tf );
        
        tv_name.setTypeface( tf );
        tv_post.setTypeface( tf );
        
        
        // Rows 0, 2 and 4 (shown as 1, 3 and 5) get the alternate background; odd rows keep the
        // layout's own.
        if( nr%2 ==0 ) {
			ll_fon.setBackgroundResource( R.drawable.list_item_bgk_pare   );
		} 
        
        // The displayed number is one-based: index 0 shows "1".
        tv_nr.setText( ""+(_id+1) );
        
        CountriesInfo_DBTA_main dbta_main = 
				new CountriesInfo_DBTA_main( parent.context, parent.database );
        
        // Only the length of this result is used, as the country count in tv_post.
        CountriesInfo_cell_main[] cell_main = 
        		dbta_main.selectFromOcean( parent.cell_ocean[nr].get_id() );
        
        tv_name.setText( parent.cell_ocean[nr].get_ocean() );     
        
        tv_post.setText( ""+cell_main.length+" "+ CountriesInfo_TXT.countries );
        
        this.setOnClickListener(ocl);
	}

	public void Touch() {
		touched = 1;
		View v = this.findViewById( R.id.list_item_frame_simple_0_l_item );
		v.setBackgroundResource( R.drawable.list_item_bgk_touched );
	}
}
