/*
 * Exercises the language, currency, organization and board screens, which share a simple row with
 * a name label and a country-count label. For the first three, a test picks a sort choice on one
 * list, reopens the list from the menu and calls the sort helper with -1 instead of an index. It
 * then checks that the reopened list follows the saved choice and that the choice index is stored
 * in the preferences table. A row then opens the detail page, and the test reads the page's
 * country list. The board test sorts within one list and follows a country on the board page to
 * the intent for the country page.
 */
package me.sory.countriesinfo.es;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageCurrencyOrganizationBoardTest {

	/**
	 * NAME and POST are the two labels of the simple row: the item's name and a count such as "3
	 * paises".
	 */
	private static final int NAME = R.id.list_item_frame_simple_0_tv_name;
	private static final int POST = R.id.list_item_frame_simple_0_tv_post;

	/**
	 * Clicks a menu button and returns the screen of the given class that the click started.
	 */
	private static <T extends Activity> T open(CountriesInfo_Activity main, int button, Class<T> type) {
		main.findViewById(button).performClick();
		return AppRunner.startNext(main, type);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * A fresh table accessor over the menu's database, used to read which sort choice was saved.
	 */
	private static CountriesInfo_DBTA_app_preferences preferences(CountriesInfo_Activity main) {
		return new CountriesInfo_DBTA_app_preferences(main.dbOpenHelper.getWritableDatabase());
	}

	@Test
	public void languageListCountsSortsKeepsItsOrderAndItsPageListsCountries() {
		CountriesInfo_Activity main = AppRunner.startMain();
		CountriesInfo_Activity_language_list list = open(main, R.id.main_0_btn_23, CountriesInfo_Activity_language_list.class);
		// The first row's count label shows that francés is spoken in 3 countries.
		assertEquals(Arrays.asList("francés", "inglés", "árabe"), AppRunner.rowNames(list, NAME).subList(0, 3));
		assertEquals("3 paises", text(AppRunner.rows(list).get(0), POST));

		// Choice 2 is made on one screen and checked on a freshly opened one. alemán comes first
		// there and value 2 is in the preferences table, which shows the choice was saved.
		AppRunner.sort(list, 2);
		CountriesInfo_Activity_language_list again = open(main, R.id.main_0_btn_23, CountriesInfo_Activity_language_list.class);
		AppRunner.sort(again, -1);
		assertEquals("alemán", AppRunner.rowNames(again, NAME).get(0));
		assertEquals(2, preferences(main).selectSortLanguage().get_value_int());

		// Rows are found by name rather than by position, because the sort has moved them.
		AppRunner.rows(again).get(AppRunner.rowNames(again, NAME).indexOf("francés")).performClick();
		View page = AppRunner.currentPage(AppRunner.startNext(again, CountriesInfo_Activity_language.class));
		// Canadá, Haití and Suiza are the three countries counted for francés.
		assertEquals(Arrays.asList("Canadá", "Haití", "Suiza"), AppRunner.pageCountries(page, R.id.frame_language_0_l_list_country));
	}

	@Test
	public void currencyListShowsCodesKeepsItsOrderAndItsPageExpandsTheDescription() {
		CountriesInfo_Activity main = AppRunner.startMain();
		CountriesInfo_Activity_currency_list list = open(main, R.id.main_0_btn_31, CountriesInfo_Activity_currency_list.class);
		// Currency names carry their letter code and number code in parentheses.
		assertEquals("euro (EUR/978)", AppRunner.rowNames(list, NAME).get(0));
		assertEquals("1 paises", text(AppRunner.rows(list).get(0), POST));

		// Choice 3 puts yen first and is saved as 3.
		AppRunner.sort(list, 3);
		CountriesInfo_Activity_currency_list again = open(main, R.id.main_0_btn_31, CountriesInfo_Activity_currency_list.class);
		AppRunner.sort(again, -1);
		assertEquals("yen (JPY/392)", AppRunner.rowNames(again, NAME).get(0));
		assertEquals(3, preferences(main).selectSortCurrency().get_value_int());

		AppRunner.rows(again).get(AppRunner.rowNames(again, NAME).indexOf("euro (EUR/978)")).performClick();
		View page = AppRunner.currentPage(AppRunner.startNext(again, CountriesInfo_Activity_currency.class));
		TextView description = (TextView) page.findViewById(R.id.frame_currency_0_tv_description);
		// The description does not end with the full sentence until it is tapped, so a tap expands
		// it.
		assertTrue(!description.getText().toString().endsWith("Unión Europea."));
		description.performClick();
		assertTrue(description.getText().toString().endsWith("Unión Europea."));
		assertEquals(Arrays.asList("España"), AppRunner.pageCountries(page, R.id.frame_currency_0_l_list_country));
	}

	@Test
	public void organizationListCountsMembersKeepsItsOrderAndItsPageListsThem() {
		CountriesInfo_Activity main = AppRunner.startMain();
		CountriesInfo_Activity_organization_list list = open(main, R.id.main_0_btn_32, CountriesInfo_Activity_organization_list.class);
		assertEquals(Arrays.asList("ONU", "OCDE", "OTAN"), AppRunner.rowNames(list, NAME).subList(0, 3));
		// ONU counts all 13 countries.
		assertEquals("13 paises", text(AppRunner.rows(list).get(0), POST));

		AppRunner.sort(list, 2);
		CountriesInfo_Activity_organization_list again = open(main, R.id.main_0_btn_32, CountriesInfo_Activity_organization_list.class);
		AppRunner.sort(again, -1);
		assertEquals(Arrays.asList("G20", "LEA", "Mercosur"), AppRunner.rowNames(again, NAME).subList(0, 3));
		assertEquals(2, preferences(main).selectSortOrganization().get_value_int());

		// The UE page names the organization in full and lists its three member countries.
		AppRunner.rows(again).get(AppRunner.rowNames(again, NAME).indexOf("UE")).performClick();
		View page = AppRunner.currentPage(AppRunner.startNext(again, CountriesInfo_Activity_organization.class));
		assertEquals("Organización: Unión Europea", text(page, R.id.frame_organization_0_tv_country_name));
		assertEquals(Arrays.asList("España", "Polonia", "República Checa"), AppRunner.pageCountries(page, R.id.frame_organization_0_l_list_country));
	}

	@Test
	public void boardListOrdersByCountriesAndACountryRowOpensTheCountryPage() {
		CountriesInfo_Activity main = AppRunner.startMain();
		CountriesInfo_Activity_board_list list = open(main, R.id.main_0_btn_33, CountriesInfo_Activity_board_list.class);
		assertEquals("Monarquía parlamentaria", AppRunner.rowNames(list, NAME).get(0));
		assertEquals("4 paises", text(AppRunner.rows(list).get(0), POST));
		// Choice 1 applies on the same screen. Rows 3 to 5 rise from 2 to 4 countries, so row 5 is
		// the board that has four countries.
		AppRunner.sort(list, 1);
		assertEquals(Arrays.asList("2 paises", "3 paises", "4 paises"), Arrays.asList(text(AppRunner.rows(list).get(3), POST),
				text(AppRunner.rows(list).get(4), POST), text(AppRunner.rows(list).get(5), POST)));

		AppRunner.rows(list).get(5).performClick();
		View page = AppRunner.currentPage(AppRunner.startNext(list, CountriesInfo_Activity_board.class));
		assertEquals(Arrays.asList("Canadá", "España", "Japón", "Nueva Zelanda"), AppRunner.pageCountries(page, R.id.frame_board_0_l_list_country));

		// The page's country rows are children of the first child of the list layout. Child 2 is
		// Japón, the country with id 6.
		ViewGroup countries = (ViewGroup) ((ViewGroup) page.findViewById(R.id.frame_board_0_l_list_country)).getChildAt(0);
		countries.getChildAt(2).performClick();
		// Checked as a recorded intent rather than a started screen: the id at the given position
		// of the id array must be 6.
		Intent country = AppRunner.nextIntent(list);
		assertEquals(CountriesInfo_Activity_country.class.getName(), country.getComponent().getClassName());
		assertEquals(6, country.getIntArrayExtra("protocol_list_id")[country.getIntExtra("protocol_position", -1)]);
	}

	@Test
	public void listAndPageButtonsOpenTheirScreens() {
		CountriesInfo_Activity main = AppRunner.startMain();
		Activity[] screens = {open(main, R.id.main_0_btn_23, CountriesInfo_Activity_language_list.class),
				open(main, R.id.main_0_btn_31, CountriesInfo_Activity_currency_list.class),
				open(main, R.id.main_0_btn_32, CountriesInfo_Activity_organization_list.class),
				open(main, R.id.main_0_btn_33, CountriesInfo_Activity_board_list.class)};
		for (Activity list : screens) {
			AppRunner.assertButtons(list, R.id.main_page_list_0_search, R.id.main_page_list_0_btn_share,
					R.id.main_page_list_0_btn_settings, R.id.main_page_list_0_btn_about, R.id.main_page_list_0_btn_exit);
		}
		// Only the language page is opened to check page buttons, with 0 in the slot that lists
		// fill with their search button.
		AppRunner.rows(screens[0]).get(0).performClick();
		Activity page = AppRunner.startNext(screens[0], CountriesInfo_Activity_language.class);
		AppRunner.assertButtons(page, 0, R.id.main_page_0_btn_share, R.id.main_page_0_btn_settings,
				R.id.main_page_0_btn_about, R.id.main_page_0_btn_exit);
	}
}
