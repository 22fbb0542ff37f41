/*
 * Robolectric tests for the region, ocean and sea lists and their detail pages, opened from
 * main-menu buttons. Each list is checked for its sort orders, where AppRunner.sort applies a
 * choice from the sort dialog. Sort choices are stored in the preferences database and reused when
 * a list opens again. Each detail page is checked for its title, figures and the countries on its
 * coast or in its region. Pages are read through AppRunner.currentPage and the list helpers.
 */
package me.sory.countriesinfo.es;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegionOceanSeaTest {

	/**
	 * Id of the name field in each list row, used to read row names in display order.
	 */
	private static final int NAME = R.id.list_item_frame_simple_0_tv_name;

	/**
	 * Clicks a main-menu button and returns the activity of the given type that the click opened.
	 */
	private static <T extends Activity> T open(CountriesInfo_Activity main, int button, Class<T> type) {
		main.findViewById(button).performClick();
		return AppRunner.startNext(main, type);
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void regionListSortsAndItsPageListsTheRegionCountries() {
		CountriesInfo_Activity main = AppRunner.startMain();
		CountriesInfo_Activity_region_list list = open(main, R.id.main_0_btn_22, CountriesInfo_Activity_region_list.class);
		assertEquals("Europa", AppRunner.rowNames(list, NAME).get(0));
		// The post field of a region row holds its country count; Europe holds 5 in this data.
		assertEquals("5 paises", text(AppRunner.rows(list).get(0), R.id.list_item_frame_simple_0_tv_post));

		AppRunner.sort(list, 2);
		// Opens the region list again to check that sort choice 2 was kept: the new list comes up
		// in alphabetical order.
		List<String> alphabet = AppRunner.rowNames(open(main, R.id.main_0_btn_22, CountriesInfo_Activity_region_list.class), NAME);
		assertEquals(Arrays.asList("América del Norte", "América del Sur", "Asia"), alphabet.subList(0, 3));

		// The fifth row of the first list must open the Europa page, whose country list is sorted
		// by name.
		AppRunner.rows(list).get(4).performClick();
		View page = AppRunner.currentPage(AppRunner.startNext(list, CountriesInfo_Activity_region.class));
		assertEquals("Región: Europa", text(page, R.id.frame_region_0_tv_country_name));
		assertEquals(Arrays.asList("España", "Polonia", "República Checa", "Suiza", "Turquía"),
				AppRunner.pageCountries(page, R.id.frame_region_0_l_list_country));
	}

	@Test
	public void aLongDescriptionShowsCutUntilTapped() {
		CountriesInfo_Activity main = AppRunner.startMain();
		// Opens a region page straight from an intent, with the id list {1} and position 0, so the
		// page shows region 1.
		Intent intent = new Intent(main, CountriesInfo_Activity_region.class)
				.putExtra("protocol_list_id", new int[] {1}).putExtra("protocol_position", 0);
		View page = AppRunner.currentPage(org.robolectric.Robolectric.buildActivity(CountriesInfo_Activity_region.class, intent).setup().get());
		TextView description = (TextView) page.findViewById(R.id.frame_region_0_tv_description);
		String cut = description.getText().toString();
		// At first the description is cut, so it does not reach its last sentence.
		assertTrue(cut, !cut.endsWith("Unión Europea."));

		// Each tap toggles between the full and the cut text, and the second tap brings back
		// exactly the first cut string.
		description.performClick();
		assertTrue(description.getText().toString().endsWith("Unión Europea."));
		description.performClick();
		assertEquals(cut, description.getText().toString());
	}

	@Test
	public void oceanListSortsByEachDepthAndItsPageShowsFiguresAndCoasts() {
		CountriesInfo_Activity main = AppRunner.startMain();
		CountriesInfo_Activity_ocean_list list = open(main, R.id.main_0_btn_42, CountriesInfo_Activity_ocean_list.class);

		// Sort indexes 6 and 8 are the descending average-depth and maximum-depth orders, per the
		// labels checked below at positions 6 to 9.
		AppRunner.sort(list, 6);
		assertEquals(Arrays.asList("Pacífico", "Índico", "Atlántico", "Antártico", "Ártico"), AppRunner.rowNames(list, NAME));
		AppRunner.sort(list, 8);
		assertEquals(Arrays.asList("Pacífico", "Atlántico", "Antártico", "Índico", "Ártico"), AppRunner.rowNames(list, NAME));
		assertEquals(Arrays.asList("Profundidad media (descendente)", "Profundidad media (ascendente)",
				"Profundidad máxima (descendente)", "Profundidad máxima (ascendente)"),
				Arrays.asList(me.sory.countriesinfo.es.other.CountriesInfo_TXT.get_type_sort_ocean_list()).subList(6, 10));

		// The second row after sorting by maximum depth is the Atlantic, whose page figures and
		// coast countries follow.
		AppRunner.rows(list).get(1).performClick();
		View page = AppRunner.currentPage(AppRunner.startNext(list, CountriesInfo_Activity_ocean.class));
		String figures = text(page, R.id.frame_ocean_0_tv_global_description);
		assertTrue(figures, figures.contains("310.41 millones km3") && figures.contains("3646 m") && figures.contains("8376 m"));
		assertEquals(Arrays.asList("Brasil", "Canadá", "España", "Estados Unidos", "Haití", "Marruecos"),
				AppRunner.pageCountries(page, R.id.frame_ocean_0_l_list_country));
	}

	@Test
	public void seaListKeepsItsSavedOrderWhenOkIsPressedWithoutATap() {
		CountriesInfo_Activity main = AppRunner.startMain();
		CountriesInfo_Activity_sea_list list = open(main, R.id.main_0_btn_41, CountriesInfo_Activity_sea_list.class);
		AppRunner.sort(list, 2);

		CountriesInfo_Activity_sea_list again = open(main, R.id.main_0_btn_41, CountriesInfo_Activity_sea_list.class);
		// Index -1 confirms the dialog with no item tapped, as the test name says. The order saved
		// before (2) must stay both on screen and in the stored preference.
		AppRunner.sort(again, -1);

		assertEquals("Mar Caribe", AppRunner.rowNames(again, NAME).get(0));
		assertEquals(2, new CountriesInfo_DBTA_app_preferences(again.dbOpenHelper.getWritableDatabase()).selectSortSea().get_value_int());
	}

	@Test
	public void seaPageShowsItsFiguresAndCoastCountries() {
		CountriesInfo_Activity main = AppRunner.startMain();
		CountriesInfo_Activity_sea_list list = open(main, R.id.main_0_btn_41, CountriesInfo_Activity_sea_list.class);

		// Row 2 of the sea list in its default order is the Mediterranean.
		AppRunner.rows(list).get(2).performClick();
		View page = AppRunner.currentPage(AppRunner.startNext(list, CountriesInfo_Activity_sea.class));

		assertEquals("Mar: Mar Mediterráneo", text(page, R.id.frame_sea_0_tv_country_name));
		String figures = text(page, R.id.frame_sea_0_tv_description);
		assertTrue(figures, figures.contains("2500000 km2") && figures.contains("5267 m"));
		assertEquals(Arrays.asList("Egipto", "España", "Marruecos", "Turquía"), AppRunner.pageCountries(page, R.id.frame_sea_0_l_list_country));
	}

	@Test
	public void listAndPageButtonsOpenTheirScreens() {
		CountriesInfo_Activity main = AppRunner.startMain();
		// Checks the same five top and bottom buttons on all three lists; then the first sea row
		// opens a page whose four buttons are checked too.
		Activity[] screens = {open(main, R.id.main_0_btn_22, CountriesInfo_Activity_region_list.class),
				open(main, R.id.main_0_btn_42, CountriesInfo_Activity_ocean_list.class),
				open(main, R.id.main_0_btn_41, CountriesInfo_Activity_sea_list.class)};
		for (Activity list : screens) {
			AppRunner.assertButtons(list, R.id.main_page_list_0_search, R.id.main_page_list_0_btn_share,
					R.id.main_page_list_0_btn_settings, R.id.main_page_list_0_btn_about, R.id.main_page_list_0_btn_exit);
		}
		AppRunner.rows(screens[2]).get(0).performClick();
		Activity page = AppRunner.startNext(screens[2], CountriesInfo_Activity_sea.class);
		AppRunner.assertButtons(page, 0, R.id.main_page_0_btn_share, R.id.main_page_0_btn_settings,
				R.id.main_page_0_btn_about, R.id.main_page_0_btn_exit);
	}
}
