/*
 * Robolectric tests for search, its results, the facts list, the about screen and the settings
 * screen. Search is opened either from a list, which preselects only that list's category, or from
 * the main menu, which checks all eight categories. The search text travels in the "sting" extra
 * to the results screen, and the checked categories are passed as the "protocol_list_id" flags
 * array. Facts and settings are checked against the values stored in the preferences database,
 * which the main screen reads again in `onStart`.
 */
package me.sory.countriesinfo.es;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchFactsAboutSettingsTest {

	/**
	 * Category checkboxes in the order that the expected boolean arrays and the result flags below
	 * use: country, region, ocean, sea, language, currency, organization, board.
	 */
	private static final int[] CATEGORIES = {R.id.main_find_0_chkb_country, R.id.main_find_0_chkb_region,
			R.id.main_find_0_chkb_ocean, R.id.main_find_0_chkb_sea, R.id.main_find_0_chkb_language,
			R.id.main_find_0_chkb_currency, R.id.main_find_0_chkb_organization, R.id.main_find_0_chkb_board};

	private static boolean[] checked(CountriesInfo_Activity_find find) {
		boolean[] out = new boolean[CATEGORIES.length];
		for (int i = 0; i < CATEGORIES.length; i++)
			out[i] = ((CheckBox) find.findViewById(CATEGORIES[i])).isChecked();
		return out;
	}

	/**
	 * Opens search from the main menu and types the text without pressing any button, so each test
	 * chooses between the search and map buttons.
	 */
	private static CountriesInfo_Activity_find search(CountriesInfo_Activity main, String text) {
		main.findViewById(R.id.main_0_btn_11).performClick();
		CountriesInfo_Activity_find find = AppRunner.startNext(main, CountriesInfo_Activity_find.class);
		((EditText) find.findViewById(R.id.main_find_0_auto_complete_textview)).setText(text);
		return find;
	}

	@Test
	public void searchStartsWithTheOpenerCategoriesAndOpensResultsOrTheMap() {
		CountriesInfo_Activity main = AppRunner.startMain();
		main.findViewById(R.id.main_0_btn_21).performClick();
		CountriesInfo_Activity_country_list list = AppRunner.startNext(main, CountriesInfo_Activity_country_list.class);
		list.findViewById(R.id.main_page_list_0_search).performClick();
		// Opened from the country list, search checks only the first category (countries).
		assertTrue(Arrays.equals(new boolean[] {true, false, false, false, false, false, false, false},
				checked(AppRunner.startNext(list, CountriesInfo_Activity_find.class))));

		CountriesInfo_Activity_find find = search(main, "marru");
		assertTrue(Arrays.equals(new boolean[] {true, true, true, true, true, true, true, true}, checked(find)));
		find.findViewById(R.id.main_find_0_find_button).performClick();
		Intent results = AppRunner.nextIntent(find);
		assertEquals(CountriesInfo_Activity_find_list.class.getName(), results.getComponent().getClassName());
		assertEquals("marru", results.getStringExtra("sting"));

		find.findViewById(R.id.main_find_0_map_button).performClick();
		Intent map = AppRunner.nextIntent(find);
		assertEquals(CountriesInfo_Activity_map.class.getName(), map.getComponent().getClassName());
		// For "marru" the map opens on id 7, the id that MapTest shows as Marruecos.
		assertEquals(7, map.getIntExtra(CountriesInfo_Activity_map.PROTOCOL_ID, 0));
	}

	@Test
	public void anEmptySearchShowsTheToastInstead() {
		// Text of only spaces counts as empty: a toast appears and no screen starts, so the next
		// intent is null.
		CountriesInfo_Activity_find find = search(AppRunner.startMain(), "   ");

		find.findViewById(R.id.main_find_0_find_button).performClick();

		assertEquals(CountriesInfo_TXT.find_is_empty, ShadowToast.getTextOfLatestToast());
		assertNull(AppRunner.nextIntent(find));
	}

	private static List<String> headings(CountriesInfo_Activity_find_list results) {
		LinearLayout blocks = (LinearLayout) results.findViewById(R.id.main_find_0_layout_center_vertical);
		List<String> out = new ArrayList<String>();
		// The result layout alternates a heading and its block of matches, so every second child
		// from 0 is a heading.
		for (int i = 0; i < blocks.getChildCount(); i += 2)
			out.add(((TextView) blocks.getChildAt(i)).getText().toString());
		return out;
	}

	private static CountriesInfo_Activity_find_list results(CountriesInfo_Activity main, String text, int... flags) {
		Intent intent = new Intent(main, CountriesInfo_Activity_find_list.class)
				.putExtra("protocol_list_id", flags).putExtra("sting", text);
		return Robolectric.buildActivity(CountriesInfo_Activity_find_list.class, intent).setup().get();
	}

	@Test
	public void resultsHoldOneBlockPerCheckedCategoryWithMatches() {
		CountriesInfo_Activity main = AppRunner.startMain();

		// With all eight flags set, only the categories that match "mar" get a block; with only
		// countries and seas checked, two blocks remain.
		assertEquals(Arrays.asList("Países", "Mar", "Moneda"), headings(results(main, "mar", 1, 1, 1, 1, 1, 1, 1, 1)));
		CountriesInfo_Activity_find_list some = results(main, "mar", 1, 0, 0, 1, 0, 0, 0, 0);
		assertEquals(Arrays.asList("Países", "Mar"), headings(some));

		LinearLayout blocks = (LinearLayout) some.findViewById(R.id.main_find_0_layout_center_vertical);
		((LinearLayout) blocks.getChildAt(1)).getChildAt(0).performClick();
		Intent page = AppRunner.nextIntent(some);
		assertEquals(CountriesInfo_Activity_country.class.getName(), page.getComponent().getClassName());
		assertEquals(7, page.getIntArrayExtra("protocol_list_id")[0]);
	}

	@Test
	public void factsAreNumberedExpandOnATapAndFollowTheTextSize() {
		CountriesInfo_Activity main = AppRunner.startMain();
		main.findViewById(R.id.main_0_btn_13).performClick();
		CountriesInfo_Activity_facts facts = AppRunner.startNext(main, CountriesInfo_Activity_facts.class);
		LinearLayout list = (LinearLayout) facts.findViewById(R.id.main_facts_center);
		assertEquals(20, list.getChildCount());
		TextView first = (TextView) list.getChildAt(0);
		// Each fact is numbered and indented with three spaces, starting from 1.
		assertTrue(first.getText().toString().startsWith("   1. "));

		first.performClick();
		// A tap expands a fact to unlimited lines and a second tap folds it back to one line.
		assertEquals(Integer.MAX_VALUE, first.getMaxLines());
		first.performClick();
		assertEquals(1, first.getMaxLines());

		float size = first.getTextSize();
		facts.findViewById(R.id.main_facts_0_btn_a_plus).performClick();
		// One A+ press stores the font size as 140 and enlarges the facts already shown.
		assertEquals(140, new CountriesInfo_DBTA_app_preferences(facts.dbOpenHelper.getWritableDatabase()).selectFontSize().get_value_int());
		assertTrue(((TextView) list.getChildAt(0)).getTextSize() > size);
	}

	@Test
	public void aboutShowsTheVersionAndItsButtonsSendTheirIntents() {
		CountriesInfo_Activity main = AppRunner.startMain();
		main.findViewById(R.id.main_0_btn_about).performClick();
		CountriesInfo_Activity_about about = AppRunner.startNext(main, CountriesInfo_Activity_about.class);
		assertEquals("Versión 1.0", ((TextView) about.findViewById(R.id.main_about_0_tv_version)).getText().toString());

		about.findViewById(R.id.main_about_0_btn_go_to_google_ww).performClick();
		// The first link opens the store page by its market URI; the second is a plain ACTION_VIEW
		// web link to the store.
		assertEquals("market://details?id=me.sory.worldwonders", AppRunner.nextIntent(about).getDataString());
		about.findViewById(R.id.main_about_0_btn_go_to_google).performClick();
		Intent web = AppRunner.nextIntent(about);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertTrue(web.getDataString().startsWith("https://play.google.com/"));
		about.findViewById(R.id.main_about_0_btn_mailto).performClick();
		// The mail button sends a chooser, so the ACTION_SEND intent is unwrapped from
		// EXTRA_INTENT; it must carry exactly one address.
		Intent mail = AppRunner.nextIntent(about).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
	}

	@Test
	public void settingsStoreEachChoiceAndKeepFourCountriesForTheQuiz() {
		CountriesInfo_Activity main = AppRunner.startMain();
		main.findViewById(R.id.main_0_btn_settings).performClick();
		CountriesInfo_Activity_preference settings = AppRunner.startNext(main, CountriesInfo_Activity_preference.class);
		CountriesInfo_DBTA_app_preferences preferences = new CountriesInfo_DBTA_app_preferences(main.dbOpenHelper.getWritableDatabase());
		CheckBox europe = (CheckBox) settings.findViewById(R.id.main_preference_0_chkb_region_0);
		CheckBox asia = (CheckBox) settings.findViewById(R.id.main_preference_0_chkb_region_1);
		assertEquals("Europa", europe.getText().toString());
		assertEquals("Asia", asia.getText().toString());

		// Each radio button changes the screen or the stored value at once: the grid background is
		// stored as 2, the question count as 20 and the font as 90.
		settings.findViewById(R.id.main_preference_0_radio_fon_setka).performClick();
		assertEquals(R.drawable.fon_world_setka, shadowOf(settings.findViewById(R.id.main_preference_0_fon).getBackground()).getCreatedFromResId());
		settings.findViewById(R.id.main_preference_0_radio_quiz_count_20).performClick();
		settings.findViewById(R.id.main_preference_0_radio_font_size_90).performClick();
		assertEquals(2, preferences.selectFromDefaultFon().get_value_int());
		assertEquals(20, preferences.selectQuizQuestionCount().get_value_int());
		assertEquals(90, preferences.selectFontSize().get_value_int());

		// Unchecking Europe (region 1) stores the other seven ids, each followed by a comma.
		europe.performClick();
		assertFalse(europe.isChecked());
		assertEquals("2,3,4,5,6,7,8,", preferences.selectQuizRegions().get_value_string());
		for (int id : new int[] {R.id.main_preference_0_chkb_region_2, R.id.main_preference_0_chkb_region_3,
				R.id.main_preference_0_chkb_region_4})
			settings.findViewById(id).performClick();
		// Unchecking regions 3, 4 and 5 leaves "2,6,7,8,".
		assertEquals("2,6,7,8,", preferences.selectQuizRegions().get_value_string());
		// Unchecking region 6 would leave too few countries for a four-answer quiz. An error toast
		// appears, Europe is checked again and the stored list becomes "1,2,7,8,", with 6 left
		// out.
		settings.findViewById(R.id.main_preference_0_chkb_region_5).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("error: low many countries"));
		assertTrue(europe.isChecked());
		assertEquals("1,2,7,8,", preferences.selectQuizRegions().get_value_string());

		// Calls `onStart` directly so the main screen reads the stored background again; it must
		// now use the grid drawable.
		main.onStart();
		assertEquals(R.drawable.fon_world_setka, shadowOf(main.ll_fon.getBackground()).getCreatedFromResId());
	}
}
