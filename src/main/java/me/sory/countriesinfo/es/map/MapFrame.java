/*
 * Builds the map screen: the three-argument constructor inflates the map layout into this frame,
 * wires the zoom and info buttons, and fills the map area with a ViewDraw. Saving, restoring and
 * recycling are passed straight to that ViewDraw, whose selected country id the info button sends
 * to the country screen.
 */
package me.sory.countriesinfo.es.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import me.sory.countriesinfo.es.CountriesInfo_Activity_country;
import me.sory.countriesinfo.es.CountriesInfo_Activity_map;
import me.sory.countriesinfo.es.R;

public class MapFrame extends RelativeLayout 
{	
	/**
	 * Owning activity, used as the Context of the info Intent and to start it.
	 */
	CountriesInfo_Activity_map m_activity;
		
	LinearLayout layout_map;
	ImageButton im_btn_plus, im_btn_minus, im_btn_info;
	ViewDraw drawSurface;

	
	/**
	 * Only the three-argument constructor inflates the layout and creates drawSurface; with this
	 * one or the next, those fields stay null.
	 */
	public MapFrame(Context context, AttributeSet attrs) {
    	super(context, attrs);
    }

    public MapFrame(Context context) {
        super(context);
    }
    
    
    public MapFrame(Context context, CountriesInfo_Activity_map activity, int country_id) 
    {
    	super(context);
    	
    	m_activity = activity;
    	
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated views to the frame, so the findViewById calls
        // below can find them.
        li.inflate(R.layout.map, this); 	    	    	    	
        
        layout_map = (LinearLayout) findViewById(R.id.map_0_layout_map);
        
        im_btn_plus = (ImageButton) findViewById(R.id.map_0_btn_scale_plus);
        im_btn_minus = (ImageButton) findViewById(R.id.map_0_btn_scale_minus);
        im_btn_info = (ImageButton) findViewById(R.id.map_0_btn_info);
        
        im_btn_plus.setOnClickListener(oclBtn_plus);
        im_btn_minus.setOnClickListener(oclBtn_minus);
        im_btn_info.setOnClickListener(oclBtn_info);
                            
        drawSurface = new ViewDraw(context, m_activity, country_id);
        // MATCH_PARENT both ways with weight 1 lets the drawing view take all of layout_map.
        layout_map.addView(drawSurface,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        
    }  

	public void SaveInstance (Bundle outState)
	{
        drawSurface.SaveInstance(outState);		
	}
	
	public void RestoreInstance (Bundle savedInstanceState)	
	{		
        drawSurface.RestoreInstance(savedInstanceState);		
	}
	

    public void recycle()
    {
    	drawSurface.recycle();
    }
    
	
	View.OnClickListener oclBtn_plus = new View.OnClickListener() 
	{
		public void onClick(View v)
		{
			// invalidate after the zoom call makes Android redraw the view.
			drawSurface.ZoomPlus();			
			drawSurface.invalidate();
		}				
	};
		
	View.OnClickListener oclBtn_minus = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			drawSurface.ZoomMinus();
			drawSurface.invalidate();
		}				
	};	

	// Opens the info screen for the currently selected country
	View.OnClickListener oclBtn_info = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			int[] list_array;
			// A one-element list holding the selected country, with position 0 pointing at it, so
			// the country screen opens on that country alone.
			list_array = new int [1];			
			list_array[0] = drawSurface.selected;

			Intent intent = new Intent();
			intent.setClass(m_activity, CountriesInfo_Activity_country.class);
			intent.putExtra("protocol_list_id", list_array);
			intent.putExtra("protocol_position", 0);
			intent.putExtra("map_disabled", 1);																
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			m_activity.startActivity(intent);						
		}				
	};
}
