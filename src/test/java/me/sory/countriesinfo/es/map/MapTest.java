/*
 * Robolectric tests for the world map: selecting a country by touch, opening its page and zooming.
 * The map view is found by searching the activity's view tree and is drawn once onto a bitmap
 * before any touch. A tap converts longitude and latitude into screen coordinates from the view's
 * `cut`, `scale`, `real_l` and `real_t`. The selected id and the title shown in the activity are
 * then read back from the view.
 */
package me.sory.countriesinfo.es.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.sory.countriesinfo.es.AppRunner;
import me.sory.countriesinfo.es.CountriesInfo_Activity;
import me.sory.countriesinfo.es.CountriesInfo_Activity_country;
import me.sory.countriesinfo.es.CountriesInfo_Activity_map;
import me.sory.countriesinfo.es.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

	/** Opens the map from the main menu ("Mapa" shows country 1) and draws it once. */
	private static ViewDraw openMap(CountriesInfo_Activity main) {
		// Opening from the main menu first shows España, as the first test checks.
		main.findViewById(R.id.main_0_btn_12).performClick();
		CountriesInfo_Activity_map map = AppRunner.startNext(main, CountriesInfo_Activity_map.class);
		ViewDraw view = find(map.getWindow().getDecorView());
		draw(view);
		return view;
	}

	/**
	 * Depth-first search that returns the first ViewDraw found, or null if the tree holds none.
	 */
	private static ViewDraw find(View view) {
		if (view instanceof ViewDraw)
			return (ViewDraw) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ViewDraw found = find(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	private static void draw(ViewDraw view) {
		// Draws onto an off-screen bitmap of the view's own size. `openMap` does this before any
		// tap.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** Taps the view where the map pixel (x, y) is drawn. */
	private static void tap(ViewDraw view, double lon, double lat) {
		// Converts degrees to map pixels at two per degree, then applies the offset and zoom. For
		// example, longitude -6 gives (174)*2 = 348 and latitude 32 gives (58)*2 = 116, before
		// `cut` is subtracted.
		float x = (float) (((lon + 180) * 2 - view.cut.x) * view.scale + view.real_l);
		float y = (float) (((90 - lat) * 2 - view.cut.y) * view.scale + view.real_t);
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same place and time make a tap, not a drag.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static String title(ViewDraw view) {
		return ((TextView) view.m_activity.findViewById(R.id.main_map_0_tv_count_center)).getText().toString();
	}

	@Test
	public void aTapOnACountrySelectsItAndInfoOpensItsPage() {
		ViewDraw view = openMap(AppRunner.startMain());
		assertEquals("España", title(view));

		tap(view, -6.0, 32.0);

		assertEquals(7, view.selected);
		assertEquals("Marruecos", title(view));
		view.m_activity.findViewById(R.id.map_0_btn_info).performClick();
		Intent page = AppRunner.nextIntent(view.m_activity);
		assertEquals(CountriesInfo_Activity_country.class.getName(), page.getComponent().getClassName());
		assertEquals(7, page.getIntArrayExtra("protocol_list_id")[0]);
	}

	@Test
	public void aTapOnTheSeaKeepsTheSelectionAndInfoOpensIt() {
		ViewDraw view = openMap(AppRunner.startMain());
		tap(view, -6.0, 32.0);

		// A point in open ocean selects nothing new, so Marruecos (7) stays selected and Info
		// still opens its page.
		tap(view, -20.0, 40.0);

		assertEquals(7, view.selected);
		assertEquals("Marruecos", title(view));
		view.m_activity.findViewById(R.id.map_0_btn_info).performClick();
		CountriesInfo_Activity_country page = AppRunner.startNext(view.m_activity, CountriesInfo_Activity_country.class);
		String shown = AppRunner.texts(page.pages.get(0)).toString();
		assertTrue(shown, shown.contains("País: Marruecos"));
	}

	@Test
	public void plusAndMinusZoom() {
		ViewDraw view = openMap(AppRunner.startMain());
		float scale = view.scale;

		// One minus press lowers the scale; two plus presses then end above the starting scale.
		view.m_activity.findViewById(R.id.map_0_btn_scale_minus).performClick();
		assertTrue(view.scale < scale);
		view.m_activity.findViewById(R.id.map_0_btn_scale_plus).performClick();
		view.m_activity.findViewById(R.id.map_0_btn_scale_plus).performClick();
		assertTrue(view.scale > scale);
	}
}
