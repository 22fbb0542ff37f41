/*
 * Drives the country list and the country page the way a user would: each test starts the menu,
 * clicks a button and picks up the started screen with AppRunner.startNext. It checks the list's
 * default sort order and a chosen one, and that the chosen order survives reopening the list. It
 * also checks the page counter while swiping, the font-size buttons and the preference they save,
 * and the flag, map and toolbar buttons. Two tests build the country page straight from an intent
 * whose extras give a one-element id list, a position and a map flag.
 */
package me.sory.countriesinfo.es;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CountryScreensTest {

	/**
	 * Clicks the menu's country-list button and returns the list screen that the click started.
	 */
	private static CountriesInfo_Activity_country_list openList(CountriesInfo_Activity main) {
		main.findViewById(R.id.main_0_btn_21).performClick();
		return AppRunner.startNext(main, CountriesInfo_Activity_country_list.class);
	}

	/**
	 * Reads the name label of every row in the list layout, in on-screen order.
	 */
	private static List<String> names(CountriesInfo_Activity_country_list list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.layout.getChildCount(); i++)
			names.add(((TextView) list.layout.getChildAt(i).findViewById(R.id.list_item_frame_country_0_tv_name)).getText().toString());
		return names;
	}

	@Test
	public void listSortsByTheChosenOrderAndKeepsIt() {
		CountriesInfo_Activity main = AppRunner.startMain();
		CountriesInfo_Activity_country_list list = openList(main);
		// All 13 countries are shown, and the default order puts Brasil first.
		assertEquals(13, list.layout.getChildCount());
		assertEquals("Brasil", names(list).get(0));

		list.findViewById(R.id.main_page_list_0_btn_sort).performClick();
		// Checks one label among the sort choices, then picks item 2 and confirms it with the
		// positive button.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Densidad de población (descendente)", dialog.getListView().getAdapter().getItem(8));
		shadowOf(dialog).clickOnItem(2);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the main looper's queued tasks lets the dialog's handler re-sort the list before
		// the names are read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Canadá", names(list).get(0));
		assertEquals("Haití", names(list).get(12));
		// Reopening the list from the menu still puts Canadá first, so the choice is saved rather
		// than held only by the old screen.
		assertEquals("Canadá", names(openList(main)).get(0));
	}

	@Test
	public void aRowOpensTheCountryPageThatSwipesThroughTheList() {
		CountriesInfo_Activity main = AppRunner.startMain();
		CountriesInfo_Activity_country_list list = openList(main);

		// Row 3 is the fourth country in the default order, so the page opens on page 4 of 13. The
		// counter text contains two spaces, exactly as the screen writes it.
		list.layout.getChildAt(3).performClick();
		CountriesInfo_Activity_country page = AppRunner.startNext(list, CountriesInfo_Activity_country.class);

		TextView top = (TextView) page.findViewById(R.id.main_page_0_tv_count_center);
		assertEquals("Página: 4 de  13", top.getText().toString());
		// Reads only the page that the pager currently shows.
		String shown = AppRunner.texts(page.pages.get(page.viewPager.getCurrentItem())).toString();
		assertTrue(shown, shown.contains("País: España"));
		assertTrue(shown, shown.contains("Capital: Madrid"));
		assertTrue(shown, shown.contains("(6 en el mundo)"));
		assertTrue(shown, shown.contains("Compartir fronteras terrestres: Marruecos"));

		// Moving the pager updates the top counter without reopening the screen.
		page.viewPager.setCurrentItem(4);
		assertEquals("Página: 5 de  13", top.getText().toString());
	}

	@Test
	public void aPlusAndAMinusChangeTheSavedTextSize() {
		CountriesInfo_Activity main = AppRunner.startMain();
		CountriesInfo_Activity_country_list list = openList(main);
		list.layout.getChildAt(0).performClick();
		CountriesInfo_Activity_country page = AppRunner.startNext(list, CountriesInfo_Activity_country.class);
		// Reads the saved preference from the page's own database, so the check sees what the
		// buttons wrote.
		CountriesInfo_DBTA_app_preferences preferences = new CountriesInfo_DBTA_app_preferences(page.dbOpenHelper.getWritableDatabase());
		TextView row = (TextView) page.pages.get(0).findViewById(R.id.frame_country_0_tv_vvp);
		float before = row.getTextSize();

		// The saved percent moves in steps of 20. One plus gives 140, so the start was 120, and
		// two minuses bring it to 100.
		page.findViewById(R.id.main_page_0_btn_a_plus).performClick();
		assertEquals(140, preferences.selectFontSize().get_value_int());
		// Looked up again rather than reusing the earlier view, so the check sees the view the
		// pager shows after the change.
		row = (TextView) page.pages.get(0).findViewById(R.id.frame_country_0_tv_vvp);
		assertTrue(row.getTextSize() > before);

		page.findViewById(R.id.main_page_0_btn_a_minus).performClick();
		page.findViewById(R.id.main_page_0_btn_a_minus).performClick();
		assertEquals(100, preferences.selectFontSize().get_value_int());
	}

	@Test
	public void theFlagOpensTheImageScreenThatATapCloses() {
		CountriesInfo_Activity main = AppRunner.startMain();
		// A one-element id list at position 0 opens exactly one page, for country 6, which shows
		// as Japón.
		Intent intent = new Intent(main, CountriesInfo_Activity_country.class)
				.putExtra("protocol_list_id", new int[] {6}).putExtra("protocol_position", 0).putExtra("map_disabled", 0);
		CountriesInfo_Activity_country page = org.robolectric.Robolectric.buildActivity(CountriesInfo_Activity_country.class, intent).setup().get();

		page.findViewById(R.id.frame_country_0_img_flag).performClick();
		CountriesInfo_Activity_image image = AppRunner.startNext(page, CountriesInfo_Activity_image.class);

		assertTrue(((TextView) image.findViewById(R.id.main_image_0_tv_count_center)).getText().toString().contains("Japón"));
		ImageView picture = (ImageView) image.findViewById(R.id.main_image_0_iv_image);
		// The image screen shows the default image resource, and a tap on the picture finishes the
		// screen.
		assertEquals(R.drawable.ic_image_default, shadowOf(picture.getDrawable()).getCreatedFromResId());
		picture.performClick();
		assertTrue(image.isFinishing());
	}

	@Test
	public void theMapIconOpensTheMapOnThatCountry() {
		CountriesInfo_Activity main = AppRunner.startMain();
		Intent intent = new Intent(main, CountriesInfo_Activity_country.class)
				.putExtra("protocol_list_id", new int[] {6}).putExtra("protocol_position", 0).putExtra("map_disabled", 0);
		CountriesInfo_Activity_country page = org.robolectric.Robolectric.buildActivity(CountriesInfo_Activity_country.class, intent).setup().get();

		page.findViewById(R.id.frame_country_0_img_map).performClick();
		CountriesInfo_Activity_map map = AppRunner.startNext(page, CountriesInfo_Activity_map.class);

		// The map screen titles itself with the country it was opened on.
		assertEquals("Japón", ((TextView) map.findViewById(R.id.main_map_0_tv_count_center)).getText().toString());
	}

	@Test
	public void listAndPageButtonsOpenTheirScreens() {
		CountriesInfo_Activity main = AppRunner.startMain();
		CountriesInfo_Activity_country_list list = openList(main);
		list.layout.getChildAt(0).performClick();
		CountriesInfo_Activity_country page = AppRunner.startNext(list, CountriesInfo_Activity_country.class);

		AppRunner.assertButtons(list, R.id.main_page_list_0_search, R.id.main_page_list_0_btn_share,
				R.id.main_page_list_0_btn_settings, R.id.main_page_list_0_btn_about, R.id.main_page_list_0_btn_exit);
		// Passes 0 in the slot where the list screen passes its search button.
		AppRunner.assertButtons(page, 0, R.id.main_page_0_btn_share, R.id.main_page_0_btn_settings,
				R.id.main_page_0_btn_about, R.id.main_page_0_btn_exit);
	}
}
