/*
 * Checks the queries of the main country table against the imported data set. Each sort method
 * puts the expected country first, or at a set position, and relation lookups by id match whole
 * ids. Counting rows with a larger figure gives a world rank. Every test imports the data by
 * starting the main activity, then queries through the writable database that the activity's
 * helper opened.
 */
package me.sory.countriesinfo.es;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the main country table that the country screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CountryRulesTest {

	/**
	 * Rebuilt before each test over the database of the freshly started activity.
	 */
	private CountriesInfo_DBTA_main main;

	@Before
	public void importData() {
		CountriesInfo_Activity activity = AppRunner.startMain();
		main = new CountriesInfo_DBTA_main(activity, activity.dbOpenHelper.getWritableDatabase());
	}

	/**
	 * Keeps the query's row order, so index 0 is the first row that the sort returned.
	 */
	private static List<String> names(CountriesInfo_cell_main[] cells) {
		List<String> names = new ArrayList<String>();
		for (CountriesInfo_cell_main cell : cells)
			names.add(cell.get_name());
		return names;
	}

	@Test
	public void sortOrdersFollowTheirFigure() {
		// Descending alphabetical order puts Turquía first. The other sort methods take their
		// order as a plain string.
		assertEquals("Turquía", names(main.select_alfabet(CountriesInfo_DBOpenHelper.RESULT_ORDER_DESC)).get(0));
		assertEquals("Haití", names(main.select_area(" asc")).get(0));
		assertEquals("Estados Unidos", names(main.select_population(" desc")).get(0));
		assertEquals("Japón", names(main.select_average_life(" desc")).get(0));
		assertEquals("Haití", names(main.select_average_life(" asc")).get(0));
		assertEquals(Arrays.asList("Haití", "Japón", "Suiza"), names(main.select_density(" desc")).subList(0, 3));
		assertEquals("Canadá", names(main.select_density(" asc")).get(0));
		assertEquals("Canadá", names(main.select_vvp_fond(" desc")).get(2));
		assertEquals("Brasil", names(main.select_vvp_bank(" desc")).get(2));
		assertEquals("Haití", names(main.select_vvp_cia(" asc")).get(0));
	}

	@Test
	public void aRelationToId1DoesNotTakeId11() {
		// Marruecos speaks languages 10 and 11; only España speaks language 1
		assertEquals(Arrays.asList("España"), names(main.selectFromLanguage(1)));
		assertEquals(Arrays.asList("Marruecos"), names(main.selectFromLanguage(11)));
		assertEquals(Arrays.asList("Brasil"), names(main.selectFromCurrency(11)));
		// Counts rather than lists: exactly one country uses currency 1.
		assertEquals(1, main.selectCountFromCurrencyId(1));
		// All 13 countries belong to organization 1.
		assertEquals(13, main.selectFromOrganizationId(1).length);
		// Region membership is kept per country, so Egipto appears under both region 3 and region
		// 7.
		assertEquals(Arrays.asList("Egipto", "Marruecos"), names(main.selectFromRegionId(3)));
		assertEquals(Arrays.asList("Egipto", "Turquía"), names(main.selectFromRegionId(7)));
	}

	@Test
	public void worldRankCountsTheLargerCountries() {
		// A rank is one plus the number of countries with a larger figure. Five countries are
		// larger than España, which makes it sixth.
		CountriesInfo_cell_main spain = main.selectFromId(1);
		assertEquals(5, main.selectWhere("area>'" + spain.get_area() + "'").length);
		// No country has more people than country 10, so it would rank first.
		assertEquals(0, main.selectWhere("population>'" + main.selectFromId(10).get_population() + "'").length);
	}
}
