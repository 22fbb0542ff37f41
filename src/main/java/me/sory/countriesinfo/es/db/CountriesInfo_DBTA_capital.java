/*
 * Holds the capital table, where each row has an id, a find_text and the capital text, and loads
 * it from resources like the other tables. It adds random selection: selectRandomCapital picks up
 * to count random rows from the whole table. selectRandomCapital_Region joins with country_main by
 * id and keeps only the countries whose region matches one of the comma-separated ids given.
 * isFull compares the row count with the first entry of a matching integer resource to tell
 * whether the import finished.
 */
package me.sory.countriesinfo.es.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import me.sory.countriesinfo.es.CountriesInfo_Activity;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_capital;

public class CountriesInfo_DBTA_capital {
	public static final String TABLE_NAME = "country_capital";
	public static final String COL_id = "_id";
	public static final String COL_find_text = "find_text";
	public static final String COL_capital = "capital";

	/**
	 * Without "if not exists", running this on a database that already has the table throws
	 * SQLiteException.
	 */
	public static final String CREATE_TABLE = "create table " + TABLE_NAME + " ( "
			+ COL_id + " INTEGER primary key, "
			+ COL_find_text + " TEXT NOT NULL, "
			+ COL_capital + " TEXT NULL)";
	
	private SQLiteDatabase m_database;
	private Context m_context;

	public CountriesInfo_DBTA_capital(Context _m_context, SQLiteDatabase _m_database)
	{
		m_context = _m_context;
		m_database = _m_database;
	}
	public static void dropData(SQLiteDatabase m_database)
	{
		m_database.execSQL("delete from " + TABLE_NAME);
	}
	public long insert(int id, String find_text, String capital) {
		ContentValues values = new ContentValues();
		values.put(COL_id, id);
		values.put(COL_find_text, find_text);
		values.put(COL_capital, capital);
		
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
		String[] insert = m_context.getResources().getStringArray(R.array.country_capital_insert);

		// insert[0] holds the target table, the rest are value lists; stops when STATE becomes 0
		for(int i = 1; i < insert.length && m_activity.STATE != 0; i++)
		{
			// Each entry after the first is spliced into an INSERT statement; setting STATE to 0
			// ends the loop before the next row.
			m_database.execSQL("insert into " +insert[0]+ " values(" + insert[i] + ");");
		}
		
		return true;
	}
	/**
	 * Select random rows from table
	 * @return
	 */
	public CountriesInfo_cell_capital[] selectRandomCapital(int count)
	{
		// The limit "0,count" means offset 0 and at most count rows in random order. Asking for 4
		// gives 4 random capitals, or fewer if the table is smaller.
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_capital},
				null, null, null, null, " random() ", " 0," + count);
		CountriesInfo_cell_capital[] cell;
		if( cursor != null )
		{
			cell = new CountriesInfo_cell_capital[cursor.getCount()];

			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				cell[i] = new CountriesInfo_cell_capital(cursor.getInt(0), cursor.getString(1));
				cursor.moveToNext();
			}
			cursor.close();
		} else cell = null;
		return cell;
	}
	public CountriesInfo_cell_capital[] selectRandomCapital_Region(int count, String regions)
	{
		CountriesInfo_cell_capital[] cell = null;
		// Java's split drops trailing empty parts, so "1,3," gives ["1","3"]. An empty string
		// gives [""], which matches regions that start with "(:".
		String[] arr_region = regions.split(",");
		
		// matches main rows whose region field starts with "(<id>:"
		String where_region = "( region like '(' || '" + arr_region[0] + "' || ':%') ";
		for(int i = 1; i < arr_region.length; i++)
			where_region += " or ( region like '(' || '" + arr_region[i] + "' || ':%') ";
		
		// The join keeps capitals whose id also appears in country_main. group by cc._id returns
		// each capital once even if several main rows share that id, and then random order and the
		// limit pick up to count of them.
		Cursor cursor = m_database.rawQuery("select cc." + COL_id + ", cc." + COL_capital 
									+ " from " + TABLE_NAME + " as cc, "
									+ "country_main as cm "
									+ "where cm." + COL_id + "=cc." + COL_id
									+ " and ( " + where_region + " ) group by cc." + COL_id + " order by random() limit 0," + count, null);
		if( cursor != null )
		{
			cell = new CountriesInfo_cell_capital[cursor.getCount()];

			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				cell[i] = new CountriesInfo_cell_capital(cursor.getInt(0), cursor.getString(1));
				cursor.moveToNext();
			}
			cursor.close();
		} else cell = null;
		return cell;
	}
	/**
	 * Select all rows from table
	 * @return
	 */
	public CountriesInfo_cell_capital[] select()
	{
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_capital},
				null, null, null, null, " " + COL_id);
		CountriesInfo_cell_capital[] cell = new CountriesInfo_cell_capital[cursor.getCount()];
		
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			cell[i] = new CountriesInfo_cell_capital(cursor.getInt(0), cursor.getString(1));
			cursor.moveToNext();
		}
		cursor.close();
		return cell;
	}
	/**
	 * Select row by id
	 * @return
	 */
	public CountriesInfo_cell_capital selectFromId(int id)
	{
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_capital},
				COL_id + "='" + id + "'", null, null, null, " " + COL_id);
		CountriesInfo_cell_capital cell;
		
		// moveToFirst is not checked before the columns are read, so id must name an existing row.
		if( cursor != null )
		{
			cursor.moveToFirst();
			cell = new CountriesInfo_cell_capital(cursor.getInt(0), cursor.getString(1));
			cursor.close();
		} else cell = null;
		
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
		int count[] = m_activity.getResources().getIntArray(R.array.country_capital_count);
		
		// True only when the row count exactly equals the first resource entry; a partial import
		// or extra rows give false.
		if( Count(m_database) == count[0] )
			return true;
		return false;
	}
}
