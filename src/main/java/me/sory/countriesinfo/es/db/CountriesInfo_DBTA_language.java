package me.sory.countriesinfo.es.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import me.sory.countriesinfo.es.CountriesInfo_Activity;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_language;

/**
 * Table adapter for the language table; it shares the caller's SQLiteDatabase and never closes it.
 */
public class CountriesInfo_DBTA_language 
{
	//DB columns
	public static final String TABLE_NAME 		= "country_language";
	public static final String COL_id 			= "_id";
	public static final String COL_find_text 	= "find_text";
	public static final String COL_language 	= "language";
	
	//DB create string
	public static final String CREATE_TABLE = "create table " + TABLE_NAME + " ( " +
		COL_id 			+ " INTEGER primary key, " +
		COL_find_text 	+ " TEXT NOT NULL, " +
		COL_language 	+ " TEXT NOT NULL)";
	//end table create
	
	//private fields
	private SQLiteDatabase m_database;
	private Context m_context;
	
	//constructors
	public CountriesInfo_DBTA_language(Context context, SQLiteDatabase database)
	{
		m_context = context;
		m_database = database;
	}
	//end constructors
	
	public static void dropData(SQLiteDatabase database) 
	{
		database.execSQL("delete from " + TABLE_NAME);
	}
	
	//insert a row data
	public long insert(int m_id, String m_find_text, String m_language)
	{
		//Create a new row of values to insert.
		ContentValues m_newValues = new ContentValues();
		
		//Assign values for each row.
		m_newValues.put(COL_id, m_id);
		m_newValues.put(COL_find_text, m_find_text);
		m_newValues.put(COL_language, m_language);
		
		//Insert the row.
		long m_row_id = m_database.insert(TABLE_NAME, null, m_newValues);
		m_newValues.clear();
		return m_row_id;
	}
	//end inserting a row
	
	//insert all data from R.array resource; stops early once the activity state becomes 0
	public boolean importFromRes(CountriesInfo_Activity m_activity)
	{
		String[] language_temp;
		language_temp = m_context.getResources().getStringArray(R.array.country_language_insert);
		// Element 0 is the table name and the rest are row value lists, so k starts at 1; the loop
		// ends early once the activity STATE becomes 0.
		for (int k = 1;k<language_temp.length&&m_activity.STATE != 0;k++)
		{
			m_database.execSQL("insert into " + language_temp[0] + " values(" + language_temp[k] + ");");
		}
		return true;
	}//end importing all data from res array
	
	//select with sort
	public CountriesInfo_cell_language[] select_alphabetic(String asc_desc)
	{
		// asc_desc is concatenated straight after the column name and needs a leading space, e.g.
		// " asc".
		Cursor cursor = m_database.query(
				TABLE_NAME, 
				new String[] {COL_id, COL_language }, 
				null, 
				null, 
				null, 
				null, 
				" " + COL_language + asc_desc);
		CountriesInfo_cell_language[] languageArray = new CountriesInfo_cell_language[cursor.getCount()];
		cursor.moveToFirst();
		for(int i = 0; i < cursor.getCount(); i++)
		{
			languageArray[i] = new CountriesInfo_cell_language(
					cursor.getInt(0), 	//id
					cursor.getString(1));//language
			cursor.moveToNext();
		}
		cursor.close();
		return languageArray;
	}//end select sort

	//select by id
	public CountriesInfo_cell_language selectFromId(int m_id)
	{
		Cursor m_valueFromDB = m_database.query(
				TABLE_NAME, 
				new String[] {COL_id, COL_language }, 
				" " + COL_id + "='" + m_id + "'", 
				null, 
				null, 
				null, 
				" " + COL_id);
		// Assumes a row with this id exists; otherwise reading the columns below throws.
		m_valueFromDB.moveToFirst();
		CountriesInfo_cell_language cell_language = new CountriesInfo_cell_language(
				m_valueFromDB.getInt(0), 	//id 
				m_valueFromDB.getString(1));	//language
		m_valueFromDB.close();
		return cell_language;
	}//end select by id
	
	/**
	 * Substring search on find_text; % and _ inside the template still act as wildcards.
	 */
	public CountriesInfo_cell_language[] selectLikeLanguage(String m_template)
	{
		Cursor cursor = m_database.query(TABLE_NAME, 
				new String[] {COL_id, COL_language }, 
				" " + COL_find_text  + " like ? ", 
				new String[] { "%" + m_template + "%" }, 
				null, 
				null, 
				" " + COL_id);
		CountriesInfo_cell_language[] languageArray = new CountriesInfo_cell_language[cursor.getCount()];
		cursor.moveToFirst();
		for(int i = 0; i < cursor.getCount(); i++)
		{
			languageArray[i] = new CountriesInfo_cell_language(
					cursor.getInt(0), 	//id
					cursor.getString(1));//language
			cursor.moveToNext();
		}
		cursor.close();
		return languageArray;
	}//end select like
	
	public CountriesInfo_cell_language[] selectGroupFromMain(String orderBy)
	{
		// Counts the countries whose comma-separated language list contains each id, e.g. id 4
		// matches "4,9," and "2,4,"; an id must be followed by a comma to match.
		Cursor cursor = m_database.rawQuery("select count(*) as count, cl._id, cl.language from " + 
				"country_main" + " as cm, " + 
				CountriesInfo_DBTA_language.TABLE_NAME + " as cl where " + 
				// id found in the comma-separated language list of the main table
				"cm." + "language" + " like cl." + CountriesInfo_DBTA_language.COL_id + " || ',%' or " +
				"cm." + "language" + " like '%,' || cl." + CountriesInfo_DBTA_language.COL_id + " || ',%'" +
				// group by
				" group by cl." + CountriesInfo_DBTA_language.COL_id +
				" order by count" + orderBy
				, null);
		CountriesInfo_cell_language[] languageArray = new CountriesInfo_cell_language[cursor.getCount()];
		cursor.moveToFirst();
		for(int i = 0; i < cursor.getCount(); i++)
		{
			// Column 0 is the count, so id and language come from columns 1 and 2.
			languageArray[i] = new CountriesInfo_cell_language(
					cursor.getInt(1), 	//id
					cursor.getString(2));//language
			cursor.moveToNext();
		}
		cursor.close();
		return languageArray;
	}//end get group data from main table

	//get count
	public long getCount()
	{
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
	public static boolean isFull(CountriesInfo_Activity m_activity, SQLiteDatabase database)
	{
		int[] fullCount = m_activity.getResources().getIntArray(R.array.country_language_count);
		// Full only when the row count equals the first value of the language count resource
		// exactly.
		return Count(database) == fullCount[0];
	}
	//end check overall count
}//end class
