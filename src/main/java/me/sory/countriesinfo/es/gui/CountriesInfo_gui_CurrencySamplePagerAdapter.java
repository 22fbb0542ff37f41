package me.sory.countriesinfo.es.gui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

import me.sory.countriesinfo.es.CountriesInfo_Activity_currency;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;

/**
 * A pager over a fixed list of pages. Each page is filled with data when it is created and cleared
 * when it is destroyed, so only the pages the pager currently keeps hold their loaded data.
 */
public class CountriesInfo_gui_CurrencySamplePagerAdapter extends PagerAdapter {
	CountriesInfo_Activity_currency activity;
	
	List<View> pages = null;

	public CountriesInfo_gui_CurrencySamplePagerAdapter(CountriesInfo_Activity_currency activity,List<View> pages) {
		super();
		this.activity=activity;
		this.pages = pages;
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		CountriesInfo_Log.d("CountriesInfo_gui_CurrencySamplePagerAdapter", "instantiateItem"+position);

		View v = pages.get(position+0) ;
		
		((ViewPager) collection).addView(v, 0);

		// Every page must be a CountriesInfo_gui_CurrencyFrame, or this cast throws.
		CountriesInfo_gui_CurrencyFrame vc=(CountriesInfo_gui_CurrencyFrame)pages.get(position);			
		
		// Data loads before the font update, so the sizing applies to text that is already in
		// place.
		vc.LoadData();
		
		//Установить размер текста
		vc.UpdateFont();
		
		activity.updateTop();
		return v;
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		CountriesInfo_Log.d("CountriesInfo_gui_CurrencySamplePagerAdapter", "destroyItem"+position);
	    ((ViewPager) collection).removeView((View)view);		
		CountriesInfo_gui_CurrencyFrame vc=(CountriesInfo_gui_CurrencyFrame)view;	
		vc.DefaultData();
		activity.updateTop();
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Pages are their own keys, because instantiateItem returns the view itself.
		return arg0.equals(arg1);
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null means the pager saves no state, and restoreState ignores whatever it is
		// given.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}
	
	
	
}
