/*
 * Adapts a prebuilt list of page views to a ViewPager for the sea activity. The page at a position
 * is the same View object each time: instantiateItem attaches and refills it and returns it as its
 * own key, and destroyItem detaches and resets it. The activity's updateTop runs after both steps.
 */
package me.sory.countriesinfo.es.gui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

import me.sory.countriesinfo.es.CountriesInfo_Activity_sea;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;

/**
 * A pager over a fixed list of CountriesInfo_gui_SeaFrame pages. Each page is filled with data when
 * it is created and cleared when it is destroyed.
 */
public class CountriesInfo_gui_SeaSamplePagerAdapter extends PagerAdapter {
	CountriesInfo_Activity_sea activity;
	
	List<View> pages = null;

	public CountriesInfo_gui_SeaSamplePagerAdapter(CountriesInfo_Activity_sea activity,List<View> pages) {
		super();
		this.activity=activity;
		this.pages = pages;
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		CountriesInfo_Log.d("CountriesInfo_gui_SeaSamplePagerAdapter", "instantiateItem"+position);

		View v = pages.get(position);
		
		((ViewPager) collection).addView(v, 0);

		// Every entry in pages must be a CountriesInfo_gui_SeaFrame, or this cast throws
		// ClassCastException.
		CountriesInfo_gui_SeaFrame vc=(CountriesInfo_gui_SeaFrame)v;
		vc.LoadData();
		vc.UpdateFont();
		
		activity.updateTop();
		return v;
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		CountriesInfo_Log.d("CountriesInfo_gui_SeaSamplePagerAdapter", "destroyItem"+position);
	    ((ViewPager) collection).removeView((View)view);		
		CountriesInfo_gui_SeaFrame vc=(CountriesInfo_gui_SeaFrame)view;	
		vc.DefaultData();
		activity.updateTop();
	}

	@Override
	public int getCount() {
		return pages.size();
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The key from instantiateItem is the page view itself, so a view matches only its own
		// key.
		return arg0.equals(arg1);
	}
}
