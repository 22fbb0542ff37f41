/*
 * Checks the first-start import that fills the country tables. Each table's expected row count
 * comes from an integer array resource named after the table with a "_count" suffix. A second
 * start with full tables imports nothing and leaves both the import thread field and the progress
 * dialog null. One table short of its count brings the import back. A last test wraps the database
 * in a recording cursor factory to show that two lookups close the cursors they open.
 */
package me.sory.countriesinfo.es;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_map;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_region;
import me.sory.countriesinfo.es.map.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImportTest {

	/**
	 * These are the ten table suffixes; each real table and its count array take the country_
	 * prefix.
	 */
	private static final String[] TABLES = {"board", "capital", "currency", "language", "main",
			"map", "ocean", "organization", "region", "sea"};

	private static long rows(CountriesInfo_Activity main, String table) {
		return DatabaseUtils.queryNumEntries(main.dbOpenHelper.getWritableDatabase(), table);
	}

	/**
	 * Finds the array by name at run time; its element 0 holds the expected row count.
	 */
	private static int count(CountriesInfo_Activity main, String table) {
		int id = main.getResources().getIdentifier(table + "_count", "array", main.getPackageName());
		return main.getResources().getIntArray(id)[0];
	}

	@Test
	public void firstStartFillsEveryTableAndClosesTheDialog() {
		CountriesInfo_Activity main = AppRunner.startMain();

		assertNotNull(main.m_ImportDataThread);
		for (String table : TABLES) {
			String name = "country_" + table;
			assertEquals(name, count(main, name), rows(main, name));
		}
		assertEquals(13, rows(main, "country_main"));
		// The import dialog exists after a first start but is no longer showing once the import
		// has finished.
		assertFalse(main.getProgressdialog_import().isShowing());
	}

	@Test
	public void secondStartImportsNothing() {
		AppRunner.startMain();

		CountriesInfo_Activity again = AppRunner.startMain();

		assertNull(again.m_ImportDataThread);
		assertNull(again.getProgressdialog_import());
	}

	@Test
	public void aTableShortOfItsCountIsImportedAgain() {
		CountriesInfo_Activity first = AppRunner.startMain();
		SQLiteDatabase db = first.dbOpenHelper.getWritableDatabase();
		// The sea table is left one row short and the board table one row over its count. After
		// the next start both match their counts exactly, so the import rewrites tables rather
		// than only adding rows.
		db.execSQL("delete from country_sea where _id = 3");
		db.execSQL("insert into country_board values(99, 'X', 'X')");

		CountriesInfo_Activity again = AppRunner.startMain();

		assertNotNull(again.m_ImportDataThread);
		assertEquals(count(again, "country_sea"), rows(again, "country_sea"));
		assertEquals(count(again, "country_board"), rows(again, "country_board"));
		// country_main was left untouched and still matches its count after the import.
		assertEquals(count(again, "country_main"), rows(again, "country_main"));
	}

	@Test
	public void aMissOnTheMapAndARegionCountCloseTheirCursors() {
		CountriesInfo_Activity main = AppRunner.startMain();
		final List<Cursor> opened = new ArrayList<Cursor>();
		// Opens a second connection on the same file. Its factory records each cursor created, so
		// the test can check them afterwards.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.dbOpenHelper.getWritableDatabase().getPath(),
				new SQLiteDatabase.CursorFactory() {
					public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String table, SQLiteQuery query) {
						Cursor cursor = new SQLiteCursor(driver, table, query);
						opened.add(cursor);
						return cursor;
					}
				}, SQLiteDatabase.OPEN_READWRITE);

		// No map entry matches the point (-5, -5), so the lookup returns null. Regions 1 to 8
		// together cover all 13 countries.
		assertNull(new CountriesInfo_DBTA_map(main, db).selectFromPoint(new Point(-5, -5)));
		assertEquals(13, new CountriesInfo_DBTA_region(main, db).selectCountCountryRegion("1,2,3,4,5,6,7,8"));

		// Exactly one cursor was created per lookup, and both are closed by the time the lookups
		// return.
		assertEquals(2, opened.size());
		for (Cursor cursor : opened)
			assertTrue(cursor.isClosed());
		db.close();
	}
}
