package me.sory.countriesinfo.es.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import me.sory.countriesinfo.es.CountriesInfo_Activity;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_board;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;

/**
 * Main country table. The relation fields hold ids: language, currency, borders, sea and ocean
 * as "3,7," lists, organization as "(3:1945)(7:)" and region as "(2:1)(5:0)" groups, board as
 * one id of the board table.
 */
public class CountriesInfo_DBTA_main {
	public static final String TABLE_NAME = "country_main";
	public static final String COL_id = "_id";
	public static final String COL_find_text = "find_text";
	public static final String COL_name = "name";
	public static final String COL_area = "area";
	public static final String COL_population = "population";
	public static final String COL_vvp_fond = "vvp_fond";
	public static final String COL_vvp_bank = "vvp_bank";
	public static final String COL_vvp_cia = "vvp_cia";
	public static final String COL_board = "board";

	/**
	 * Every column but find_text, in table order, as the 27-argument cell constructor takes them.
	 */
	private static final String COLUMNS = "_id, global_name, full_name, name, area, population, "
			+ "population_date_update, population_growth, average_life_mas, average_life_fem, "
			+ "currency, vvp_fond, year_vvp_fond, vvp_bank, year_vvp_bank, vvp_cia, year_vvp_cia, "
			+ "phone_code, net_zone, time_zone, language, board, borders, sea, ocean, "
			+ "organization, region";

	/* an id in a "3,7," list */
	private static final String WHERE_IN_LIST = "(%1$s like ? || ',%%' or %1$s like '%%,' || ? || ',%%')";
	/* an id in a "(3:1945)(7:)" group list */
	private static final String WHERE_IN_GROUPS = "(%1$s like '(' || ? || ':%%' or %1$s like '%%(' || ? || ':%%')";

	/**
	 * Shared with the caller; this class only reads and writes through it and never closes it.
	 */
	private SQLiteDatabase m_database;
	private Context m_context;

	public CountriesInfo_DBTA_main(Context _m_context, SQLiteDatabase _m_database)
	{
		m_context = _m_context;
		m_database = _m_database;
	}
	/**
	 * Removes every row but keeps the table, so importFromRes can fill it again.
	 */
	public static void dropData(SQLiteDatabase m_database)
	{
		m_database.execSQL("delete from " + TABLE_NAME);
	}

	/**
	 * Loads all cells from resources array string
	 * @param m_activity
	 * @return true or false
	 */
	public boolean importFromRes(CountriesInfo_Activity m_activity)
	{
		// Rows inserted before STATE becomes 0 stay in the table; isFull then reports false, since
		// the count falls short.
		String[] insert = m_context.getResources().getStringArray(R.array.country_main_insert);

		// insert[0] holds the target table, the rest are value lists; stops when STATE becomes 0
		for(int i = 1; i < insert.length && m_activity.STATE != 0; i++)
		{
			m_database.execSQL("insert into " +insert[0]+ " values(" + insert[i] + ");");
		}

		// Always true, even when the loop stopped early on STATE.
		return true;
	}

	/**
	 * Select rows matching a where text written by the caller, e.g. "area>'123.0'"
	 */
	public CountriesInfo_cell_main[] selectWhere(String where)
	{
		// The where text goes into the SQL unchanged with no bound arguments, so any value in it
		// must be quoted there, as in the example.
		return select(where, null, COL_id);
	}
	/**
	 * Select row by id; null when no row has it
	 */
	public CountriesInfo_cell_main selectFromId(int id)
	{
		// An empty result gives null; when more rows share the id, only the first is returned.
		CountriesInfo_cell_main[] cell = select(COL_id + "=?", new String[] {String.valueOf(id)}, COL_id);
		return cell.length > 0 ? cell[0] : null;
	}
	/**
	 * Select rows whose find_text holds the (upper case) text
	 */
	public CountriesInfo_cell_main[] selectLikeName(String value)
	{
		// The % on both sides make a substring match; a % or _ inside value also acts as a
		// wildcard.
		return select(COL_find_text + " like ?", new String[] {"%" + value + "%"}, COL_id);
	}

	/**
	 * Sorted selects; order is " asc" or " desc"
	 */
	public CountriesInfo_cell_main[] select_alfabet(String order)
	{
		// order is appended with no space, so it must start with one: " asc" gives "name asc".
		return select(null, null, COL_name + order);
	}
	public CountriesInfo_cell_main[] select_area(String order)
	{
		return select(null, null, COL_area + order);
	}
	public CountriesInfo_cell_main[] select_population(String order)
	{
		return select(null, null, COL_population + order);
	}
	public CountriesInfo_cell_main[] select_average_life(String order)
	{
		// The sum sorts rows the same way as the mean of the two columns, so no division is
		// needed.
		return select(null, null, "(average_life_mas + average_life_fem)" + order);
	}
	public CountriesInfo_cell_main[] select_density(String order)
	{
		// 1.0 * forces real division; with integer columns 150 / 100 would give 1 instead of 1.5.
		// An area of 0 gives null in SQLite, and nulls sort first in asc.
		return select(null, null, "(1.0 * population / area)" + order);
	}
	public CountriesInfo_cell_main[] select_vvp_fond(String order)
	{
		return select(null, null, COL_vvp_fond + order);
	}
	public CountriesInfo_cell_main[] select_vvp_bank(String order)
	{
		return select(null, null, COL_vvp_bank + order);
	}
	public CountriesInfo_cell_main[] select_vvp_cia(String order)
	{
		return select(null, null, COL_vvp_cia + order);
	}

	/**
	 * Select random countries whose region field starts with one of the comma-separated region ids
	 */
	public CountriesInfo_cell_main[] selectRandomMain_Region(int count, String regions)
	{
		// regions "2,5" gives two args and two or-terms, one per id. Each pattern is anchored at
		// the start, so only the first group counts: "(2:1)(5:0)" matches 2 but not 5.
		String[] arr_region = regions.split(",");

		String where_region = "( region like '(' || ? || ':%') ";
		for(int i = 1; i < arr_region.length; i++)
			where_region += " or ( region like '(' || ? || ':%') ";

		// The limit rides in the order text; random() makes each call return a new pick of count
		// rows.
		return select(where_region, arr_region, "random() limit " + count);
	}

	/**
	 * Countries in a relation with one id of another table
	 */
	public CountriesInfo_cell_main[] selectFromRegionId(int id)
	{
		return selectInGroups("region", id);
	}
	public CountriesInfo_cell_main[] selectFromOrganizationId(int id)
	{
		return selectInGroups("organization", id);
	}
	public CountriesInfo_cell_main[] selectFromLanguage(int id)
	{
		return selectInList("language", id);
	}
	public CountriesInfo_cell_main[] selectFromCurrency(int id)
	{
		return selectInList("currency", id);
	}
	public CountriesInfo_cell_main[] selectFromSea(int id)
	{
		return selectInList("sea", id);
	}
	public CountriesInfo_cell_main[] selectFromOcean(int id)
	{
		return selectInList("ocean", id);
	}
	public CountriesInfo_cell_main[] selectFromBoard(int id)
	{
		// board holds a single id, so plain equality is enough here.
		return select(COL_board + "=?", new String[] {String.valueOf(id)}, COL_name);
	}
	public int selectCountFromLanguageId(int id)
	{
		// Counts by building every matching cell and taking the array length.
		return selectFromLanguage(id).length;
	}
	public int selectCountFromCurrencyId(int id)
	{
		return selectFromCurrency(id).length;
	}

	/**
	 * Boards that countries have, ordered by their number of countries; order is " asc" or " desc"
	 */
	public CountriesInfo_cell_board[] selectBoardGroupFromMain_count(String order)
	{
		// The join drops boards that no country refers to, so each returned board has a count of
		// at least 1. Equal counts are ordered by board name.
		Cursor cursor = m_database.rawQuery("select count(*) as count, cb._id, cb.board"
				+ " from " + TABLE_NAME + " as cm, " + CountriesInfo_DBTA_board.TABLE_NAME + " as cb"
				+ " where cm." + COL_board + "=cb._id"
				+ " group by cb._id order by count" + order + ", cb.board", null);
		// Column 0 (count) only steers the order; the cell keeps the id and the name.
		CountriesInfo_cell_board[] cell = new CountriesInfo_cell_board[cursor.getCount()];

		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			cell[i] = new CountriesInfo_cell_board(cursor.getInt(1), cursor.getString(2));
			cursor.moveToNext();
		}
		cursor.close();
		return cell;
	}

	private CountriesInfo_cell_main[] selectInList(String column, int id)
	{
		String arg = String.valueOf(id);
		// For id 7 this matches "7,..." at the start or ",7," inside, so "17,3," does not match.
		// The id is bound twice, once per like.
		return select(String.format(WHERE_IN_LIST, column), new String[] {arg, arg}, COL_name);
	}
	private CountriesInfo_cell_main[] selectInGroups(String column, int id)
	{
		String arg = String.valueOf(id);
		// For id 7 this matches "(7:" at the start or anywhere; the colon keeps "(17:" and "(70:"
		// from matching.
		return select(String.format(WHERE_IN_GROUPS, column), new String[] {arg, arg}, COL_name);
	}

	private CountriesInfo_cell_main[] select(String where, String[] args, String order)
	{
		// An order by is always added; selectRandomMain_Region also passes its limit through
		// order.
		Cursor cursor = m_database.rawQuery("select " + COLUMNS + " from " + TABLE_NAME
				+ (where == null ? "" : " where " + where) + " order by " + order, args);
		// An empty result gives an empty array, never null; moveToFirst then fails and the loop
		// does not run.
		CountriesInfo_cell_main[] cell = new CountriesInfo_cell_main[cursor.getCount()];

		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			// Indexes follow COLUMNS one to one, 0 to 26; adding or moving a column means changing
			// both together.
			cell[i] = new CountriesInfo_cell_main(cursor.getInt(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3), cursor.getDouble(4), cursor.getInt(5),
					cursor.getString(6), cursor.getDouble(7), cursor.getDouble(8), cursor.getDouble(9),
					cursor.getString(10), cursor.getDouble(11), cursor.getInt(12), cursor.getDouble(13),
					cursor.getInt(14), cursor.getDouble(15), cursor.getInt(16), cursor.getString(17),
					cursor.getString(18), cursor.getString(19), cursor.getString(20), cursor.getInt(21),
					cursor.getString(22), cursor.getString(23), cursor.getString(24), cursor.getString(25),
					cursor.getString(26));
			cursor.moveToNext();
		}
		cursor.close();
		return cell;
	}

	public static long Count(SQLiteDatabase m_database) {
		Cursor cursor = m_database.query(TABLE_NAME, new String[]{"count(*)"}, null,
										   null, null, null, null, null);
		int count = 0;
		// count(*) always yields one row, even on an empty table.
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
			cursor.close();
		}
		return count;
	}

	/**
	 * Is table full
	 * @param m_activity
	 */
	public static boolean isFull(CountriesInfo_Activity m_activity,SQLiteDatabase m_database)
	{
		// count[0] is the expected row count; any other count, higher or lower, reads as not full.
		int count[] = m_activity.getResources().getIntArray(R.array.country_main_count);

		if( Count(m_database) == count[0] )
			return true;
		return false;
	}
}
