/*
 * Holds the board table, where each row has an id, a find_text used only for searching, and the
 * board text returned to callers. importFromRes fills the table in bulk from a string-array
 * resource. isFull compares the row count with the first entry of a matching integer resource to
 * tell whether that import finished. The readers build CountriesInfo_cell_board objects from the
 * id and board columns only. They order rows by id or by board text, or filter them with LIKE on
 * find_text.
 */
package me.sory.countriesinfo.es.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import me.sory.countriesinfo.es.CountriesInfo_Activity;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_board;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;

public class CountriesInfo_DBTA_board {
	public static final String TABLE_NAME = "country_board";
	public static final String COL_id = "_id";
	public static final String COL_find_text = "find_text";
	public static final String COL_board = "board";

	/**
	 * Without "if not exists", running this on a database that already has the table throws
	 * SQLiteException.
	 */
	public static final String CREATE_TABLE = "create table " + TABLE_NAME + " ( "
			+ COL_id + " INTEGER primary key, "
			+ COL_find_text + " TEXT NOT NULL, "
			+ COL_board + " TEXT NULL)";
	
	private SQLiteDatabase m_database;
	private Context m_context;
	
	public CountriesInfo_DBTA_board(Context _m_context, SQLiteDatabase _m_database)
	{
		m_context = _m_context;
		m_database = _m_database;
	}

	/**
	 * Checks for the table by querying it: any exception, such as a missing table, gives false,
	 * and the probe cursor is closed at once.
	 */
	public boolean exist()
	{
		try {
			m_database.query(TABLE_NAME, null, null, null, null, null, null).close();
			return true;
		} catch (Exception e) {
			CountriesInfo_Log.d("exist", TABLE_NAME + " doesn't exist :(((");
			return false;
		}
	}
	
	public static void dropData(SQLiteDatabase m_database)
	{
		m_database.execSQL("delete from " + TABLE_NAME);
	}
	public long insert(int id, String find_text, String board) {
		ContentValues values = new ContentValues();
		values.put(COL_id, id);
		values.put(COL_find_text, find_text);
		values.put(COL_board, board);
		
		long ret = m_database.insert(TABLE_NAME, null, values);
		values.clear();
		return ret;
	}
	
	/**
	 * Loads all cells from resources array string
	 * @param m_activity
	 * @return true or false
	 */
	public boolean importFromRes(CountriesInfo_Activity m_activity)
	{
		// Each resource entry after the first is placed as-is into an INSERT statement, so entries
		// must be complete SQL value lists.
		String[] insert = m_context.getResources().getStringArray(R.array.country_board_insert);

		// insert[0] holds the target table, the rest are value lists; stops when STATE becomes 0
		for(int i = 1; i < insert.length && m_activity.STATE != 0; i++)
		{
			// execSQL throws on a constraint failure such as a repeated _id. The loop checks STATE
			// before each row, so setting STATE to 0 stops the import partway.
			m_database.execSQL("insert into " +insert[0]+ " values(" + insert[i] + ");");
		}
		
		// Returns true even after an early stop; isFull is what shows whether every row was
		// loaded.
		return true;
	}
	/**
	 * Select all rows from table
	 * @return
	 */
	public CountriesInfo_cell_board[] select()
	{
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_board},
				null, null, null, null, " " + COL_id);
		// The array is sized from the cursor count. An empty table gives a zero-length array,
		// because moveToFirst fails and the loop does not run.
		CountriesInfo_cell_board[] cell = new CountriesInfo_cell_board[cursor.getCount()];
		
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			cell[i] = new CountriesInfo_cell_board(cursor.getInt(0), cursor.getString(1));
			cursor.moveToNext();
		}
		cursor.close();
		return cell;
	}
	/**
	 * Select all rows from table - sort by alphabet
	 * @return
	 */
	public CountriesInfo_cell_board[] select_alphabet_asc()
	{
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_board},
				null, null, null, null, " " + COL_board + " asc");
		CountriesInfo_cell_board[] cell = new CountriesInfo_cell_board[cursor.getCount()];
		
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			cell[i] = new CountriesInfo_cell_board(cursor.getInt(0), cursor.getString(1));
			cursor.moveToNext();
		}
		cursor.close();
		return cell;
	}
	public CountriesInfo_cell_board[] select_alphabet_desc()
	{
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_board},
				null, null, null, null, " " + COL_board + " desc");
		CountriesInfo_cell_board[] cell = new CountriesInfo_cell_board[cursor.getCount()];
		
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			cell[i] = new CountriesInfo_cell_board(cursor.getInt(0), cursor.getString(1));
			cursor.moveToNext();
		}
		cursor.close();
		return cell;
	}
	
	/**
	 * Select row by id
	 * @return
	 */
	public CountriesInfo_cell_board selectFromId(int id)
	{
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_board},
				COL_id + "='" + id + "'", null, null, null, " " + COL_id);
		CountriesInfo_cell_board cell;
		// Returns null when no row has this id.
		if( cursor.moveToFirst() )
		{
			cell = new CountriesInfo_cell_board(cursor.getInt(0), cursor.getString(1));
			cursor.close();
		} else
		{
			cell = null;
			cursor.close();
		}
		
		return cell;
	}

	/**
	 * Select all rows from table like text
	 * @param value
	 * @return
	 */
	public CountriesInfo_cell_board[] selectLikeBoard(String value) {
		// The search text is bound as a parameter and wrapped in %, so it matches anywhere in
		// find_text: "ame" matches "America". SQLite's LIKE ignores case for ASCII letters only.
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_board},
				COL_find_text + " like ? ", new String[] {"%" + value + "%"}, null, null, " " + COL_id);
		CountriesInfo_cell_board[] cell = new CountriesInfo_cell_board[cursor.getCount()];
		
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			cell[i] = new CountriesInfo_cell_board(cursor.getInt(0), cursor.getString(1));
			cursor.moveToNext();
		}
		cursor.close();
		return cell;
	}
	/**
	 * Get total rows count
	 * @return
	 */
	public long getCount() {
		Cursor cursor = m_database.query(TABLE_NAME, new String[]{"count(*)"}, null,
										 null, null, null, null, null);
		int count = 0;
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
			cursor.close();
		}
		return count;
	}
	public static long Count(SQLiteDatabase m_database) {
		Cursor cursor = m_database.query(TABLE_NAME, new String[]{"count(*)"}, null,
										   null, null, null, null, null);
		int count = 0;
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
		// Only the first entry of the integer array is used, as the expected row count.
		int count[] = m_activity.getResources().getIntArray(R.array.country_board_count);
		
		// True only on an exact match, so a partial import or extra rows both give false.
		if( Count(m_database) == count[0] )
			return true;
		return false;
	}
}
