/*
 * One numbered row of the organization list. It shows the organization's abbreviation and the
 * number of member countries, and a tap opens the organization screen with the full list. The
 * country count comes from a query run per row while the row is built, against the parent's
 * database.
 */
package me.sory.countriesinfo.es.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.CountriesInfo_Activity_organization;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_gui_Organization_ListItemView extends LinearLayout {

	/**
	 * Index of this row in the parent's array, not a record id; it is passed as the start
	 * position.
	 */
	public int _id = 0;
	/**
	 * Becomes 1 after the row is tapped.
	 */
	public int touched = 0;

	CountriesInfo_gui_OrganizationLayout parent;

	View.OnClickListener ocl = new View.OnClickListener() 
	{
		public void onClick(View view) 
		{
			Touch();

			// Ids of every organization in row order; the position indexes into this array, so row
			// 3 pairs with list_array[3].
			int[] list_array = new int[ parent.cell_organization.length ];

			for (int i = 0; i < parent.cell_organization.length; i++) 
			{
				list_array[i] = parent.cell_organization[i].get_id();
			}
 
			
		   Intent intent = new Intent( );
		   
		   intent.setClass( 
				   			parent.context,
				   			CountriesInfo_Activity_organization.class 
				   	  	  );	   
		    
		   intent.putExtra( "protocol_list_id" , list_array );
		   intent.putExtra( "protocol_position" , _id );
		   
		   // Required when the context used to start the activity is not an Activity, such as an
		   // application context.
		   intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		   
		   parent.context.startActivity(intent);	
		}


	};

	private TextView tv_nr;
	private TextView tv_name;
	private TextView tv_post;
	
	private LinearLayout ll_fon;

	public CountriesInfo_gui_Organization_ListItemView( 
														CountriesInfo_gui_OrganizationLayout parent , 
														int nr,
														Typeface tf) 
	{
		super( parent.context );

		this.parent = parent;
		this._id = nr;

		LayoutInflater linf = (LayoutInflater)
		getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        
        linf.inflate( R.layout.list_item_frame_simple, this );
              
        ll_fon    = (LinearLayout)findViewById( R.id.list_item_frame_simple_0_l_item );
        
        tv_nr   = (TextView)findViewById( R.id.list_item_frame_simple_0_tv_nr );
        
        tv_name = (TextView)findViewById( R.id.list_item_frame_simple_0_tv_name); 
        tv_post = (TextView)findViewById( R.id.list_item_frame_simple_0_tv_post );
        
        tv_nr.setTypeface( tf );
        
        tv_name.setTypeface( tf );
        tv_post.setTypeface( tf );
        
        
        // Even indices 0, 2, 4 (displayed 1, 3, 5) get the alternate background; odd ones keep the
        // layout default.
        if( nr%2 ==0 ) {
			ll_fon.setBackgroundResource( R.drawable.list_item_bgk_pare   );
		} 
        
        // Shown numbering starts at 1 for index 0.
        tv_nr.setText( ""+(_id+1) );
        
        CountriesInfo_DBTA_main dbta_main = 
        		new CountriesInfo_DBTA_main( parent.context, parent.database );
        
        // Only the array's length is used, as the member count shown in tv_post.
        CountriesInfo_cell_main[] cell_main = 
        		dbta_main.selectFromOrganizationId( parent.cell_organization[nr].get_id() ); 

        // The abbreviation, not the full name, is shown as the row title.
        tv_name.setText( (parent.cell_organization[nr]).get_abreviature() );     
        
        tv_post.setText( ""+cell_main.length+" "+ CountriesInfo_TXT.countries );
        
        this.setOnClickListener(ocl);

	}

	public void Touch() 
	{
		touched = 1;
		View v = this.findViewById( R.id.list_item_frame_simple_0_l_item );
		v.setBackgroundResource( R.drawable.list_item_bgk_touched );
	}
}
