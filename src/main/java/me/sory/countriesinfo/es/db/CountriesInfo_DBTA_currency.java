/*
 * Wraps the country_currency SQLite table: it holds the table's schema string, fills the table one
 * row at a time or in bulk from a string-array resource, and reads rows back as
 * CountriesInfo_cell_currency arrays. Instance methods share the database and context given to the
 * constructor, while the static members work on whatever database is passed in. isFull compares
 * the row count with the first entry of an int-array resource, so it reports true only once the
 * bulk import has loaded every row. selectGroupFromMain joins this table with a country_main table
 * whose currency column holds comma-separated currency ids.
 */
package me.sory.countriesinfo.es.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import me.sory.countriesinfo.es.CountriesInfo_Activity;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_currency;

public class CountriesInfo_DBTA_currency
{
	//DB columns
	public static final String TABLE_NAME 			= "country_currency";
	/**
	 * Primary key that insert sets explicitly, so a duplicate id makes SQLiteDatabase.insert fail
	 * and return -1.
	 */
	public static final String COL_id 				= "_id";
	/**
	 * Search key matched by selectLikeCurrency; it is NOT NULL, so insert needs a non-null
	 * find_text.
	 */
	public static final String COL_find_text 		= "find_text";
	public static final String COL_iso 				= "iso";
	public static final String COL_currency 		= "currency";
	public static final String COL_iso_int 			= "iso_int";
	public static final String COL_description 		= "description";
	
	//DB create string
	public static final String CREATE_TABLE = "create table " + TABLE_NAME + " ( " +
		COL_id 			+ " INTEGER primary key, " +
		COL_find_text 	+ " TEXT NOT NULL, " +
		COL_iso 		+ " TEXT NULL, " +
		COL_currency 	+ " TEXT NULL, " +
		COL_iso_int 	+ " INTEGER NULL, " +
		COL_description	+ " TEXT NULL)";
	//end table create
	
	//private fields
	private SQLiteDatabase m_database;
	/**
	 * Used only to reach resources in importFromRes.
	 */
	private Context m_context;
	
	//constructors
	public CountriesInfo_DBTA_currency(Context context, SQLiteDatabase database)
	{
		m_context = context;
		m_database = database;
	}
	//end constructors
	
	public static void dropData(SQLiteDatabase database)
	{
		// Removes every row but keeps the table itself.
		database.execSQL("delete from " + TABLE_NAME);
	}
	
	//insert a row data
	public long insert(int id, String find_text, String currency_iso, int currency_iso_int, String currency, String currency_descr)
	{
		//Create a new row of values to insert.
		ContentValues newValues = new ContentValues();
		
		//Assign values for each row.
		newValues.put(COL_id, id);
		newValues.put(COL_find_text, find_text);
		newValues.put(COL_iso, currency_iso);
		newValues.put(COL_iso_int, currency_iso_int);
		newValues.put(COL_currency, currency);
		newValues.put(COL_description, currency_descr);
		
		//Insert the row.
		long row_id = m_database.insert(TABLE_NAME, null, newValues);
		newValues.clear();
		return row_id;
	}//end inserting a row
	
	//insert all data from R.array resource; stops early once the activity state becomes 0
	public boolean importFromRes(CountriesInfo_Activity m_activity)
	{
		// Element 0 holds the target table name and each later element is one VALUES list, so the
		// loop starts at 1; a three-element array gives two inserts.
		String[] resIdsArray = m_context.getResources().getStringArray(R.array.country_currency_insert);
		// STATE is checked before each row, so setting it to 0 elsewhere stops the import after
		// the current insert.
		for (int i = 1; i < resIdsArray.length && m_activity.STATE != 0; i++) {
			m_database.execSQL("insert into " + resIdsArray[0] + " values(" +
					resIdsArray[i] +
					");");
		}
		// Returns true even when the loop stopped early, so callers must use isFull to tell
		// whether the import finished.
		return true;
	}//end importing all data from res array
	
	//select with sort
	public CountriesInfo_cell_currency[] select_alphabetic(String asc_desc)
	{
		// asc_desc is appended right after the column name, so it must begin with a space, e.g. "
		// desc" gives " currency desc".
		Cursor cursor = m_database.query(TABLE_NAME, 
				new String[] {COL_id, COL_iso, COL_iso_int, COL_currency, COL_description }, 
				null, 
				null, 
				null, 
				null, 
				" " + COL_currency + asc_desc);
		// The array is sized from the row count; an empty table yields a zero-length array and the
		// loop body never runs.
		CountriesInfo_cell_currency[] currencyArray = new CountriesInfo_cell_currency[cursor.getCount()];
		cursor.moveToFirst();
		for(int i = 0; i < cursor.getCount(); i++)
		{
			currencyArray[i] = new CountriesInfo_cell_currency(
					cursor.getInt(0), 	//id
					cursor.getString(1),//iso
					cursor.getInt(2),
					cursor.getString(3),//currency
					cursor.getString(4));//description
			cursor.moveToNext();
		}
		cursor.close();
		return currencyArray;
	}//end select sort
	
	//select by id
	public CountriesInfo_cell_currency selectFromId(int m_id)
	{
		// The id is compared as a quoted literal such as '5', which SQLite converts to match the
		// INTEGER column.
		Cursor valueFromDB=m_database.query(
				TABLE_NAME, 
				new String[] {COL_id, COL_iso, COL_iso_int, COL_currency, COL_description }, 
				" " + COL_id + "='" + m_id + "'", 
				null, 
				null, 
				null, 
				" " + COL_id);

		// The id must exist: with no row, moveToFirst returns false and the getInt call below
		// throws.
		valueFromDB.moveToFirst();
		
		CountriesInfo_cell_currency cell_currency = new CountriesInfo_cell_currency(
				valueFromDB.getInt(0), 		//id
				valueFromDB.getString(1),	//iso
				valueFromDB.getInt(2),
				valueFromDB.getString(3),	//currency
				valueFromDB.getString(4));	//description
		valueFromDB.close();
		return cell_currency;
	}//end select by id
	
	public CountriesInfo_cell_currency[] selectLikeCurrency(String m_template)
	{
		// The template is wrapped in % for a substring match and passed as a bound argument; a %
		// or _ inside it still acts as a wildcard.
		Cursor cursor = m_database.query(TABLE_NAME, 
				new String[] {COL_id, COL_iso, COL_iso_int, COL_currency, COL_description }, 
				" " + COL_find_text  + " like ? ", 
				new String[] { "%" + m_template + "%" }, 
				null, 
				null, 
				" " + COL_id);
		CountriesInfo_cell_currency[] currencyArray = new CountriesInfo_cell_currency[cursor.getCount()];
		cursor.moveToFirst();
		for(int i = 0; i < cursor.getCount(); i++)
		{
			currencyArray[i] = new CountriesInfo_cell_currency(
					cursor.getInt(0), 	//id
					cursor.getString(1),//iso
					cursor.getInt(2),
					cursor.getString(3),//currency
					cursor.getString(4));//description
			cursor.moveToNext();
		}
		cursor.close();
		return currencyArray;
	}//end select like
	
	public CountriesInfo_cell_currency[] selectGroupFromMain(String orderBy)
	{
		// A currency matches when the country's list starts with "id," or contains ",id,". For a
		// list "3,12," ids 3 and 12 match but 2 does not, and a last id without a trailing comma
		// is missed. count(*) per currency is the number of matching countries. orderBy follows
		// "count" directly, so it needs a leading space.
		Cursor cursor = m_database.rawQuery("select count(*) as count, cc._id, cc.iso, cc.iso_int, cc.currency, cc.description from " + 
				"country_main" + " as cm, " + 
				CountriesInfo_DBTA_currency.TABLE_NAME + " as cc where " + 
				// id found in the comma-separated currency list of the main table
				"cm." + "currency" + " like cc." + CountriesInfo_DBTA_currency.COL_id + " || ',%' or " +
				"cm." + "currency" + " like '%,' || cc." + CountriesInfo_DBTA_currency.COL_id + " || ',%'" +
				// group by
				" group by cc." + CountriesInfo_DBTA_currency.COL_id +
				" order by count" + orderBy
				, null);
		CountriesInfo_cell_currency[] currencyArray = new CountriesInfo_cell_currency[cursor.getCount()];
		cursor.moveToFirst();
		for(int i = 0; i < cursor.getCount(); i++)
		{
			// Column 0 holds the count, so the cell's fields are read from columns 1 to 5.
			currencyArray[i] = new CountriesInfo_cell_currency(
					cursor.getInt(1), 	//id
					cursor.getString(2),//iso
					cursor.getInt(3),
					cursor.getString(4),//currency
					cursor.getString(5));//description
			cursor.moveToNext();
		}
		cursor.close();
		return currencyArray;
	}//end get group data from main table

	//get count
	public long getCount()
	{
		// count(*) returns a single row even for an empty table, giving 0.
		Cursor cursor = m_database.query(TABLE_NAME, new String[] { "count(*)" }, null, null, null, null, null, null);
		int count = 0;
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
			cursor.close();
		}
		return count;
	}

	//static count
	public static long Count(SQLiteDatabase in_database)
	{
		Cursor cursor = in_database.query(TABLE_NAME, new String[] { "count(*)" }, null, null, null, null, null, null);
		int count = 0;
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
			cursor.close();
		}
		return count;
	}
	
	//static is full
	public static boolean isFull(CountriesInfo_Activity m_activity, SQLiteDatabase in_database)
	{
		// The first element of the resource is the expected row count, and only an exact match
		// counts as full.
		int[] fullCount = m_activity.getResources().getIntArray(R.array.country_currency_count);
		return Count(in_database) == fullCount[0];
	}
	//end check overall count
}//end class
