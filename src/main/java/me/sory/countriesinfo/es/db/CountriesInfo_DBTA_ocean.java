package me.sory.countriesinfo.es.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import me.sory.countriesinfo.es.CountriesInfo_Activity;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_ocean;

/**
 * Table adapter for the ocean table; it shares the caller's SQLiteDatabase and never closes it.
 */
public class CountriesInfo_DBTA_ocean
{
	//DB columns
	public static final String TABLE_NAME 		= "country_ocean";
	public static final String COL_id 			= "_id";
	public static final String COL_find_text 	= "find_text";
	public static final String COL_ocean 		= "ocean";
	public static final String COL_area 		= "area";
	public static final String COL_volume 		= "volume";
	public static final String COL_average_depth = "average_depth";
	public static final String COL_maximum_depth = "maximum_depth";
	public static final String COL_description 	= "description";
	
	/**
	 * find_text is left out; toCells reads by these positions, so this order and toCells must
	 * change together.
	 */
	private static final String[] COLUMNS = new String[] {COL_id, COL_ocean, COL_area, COL_volume,
			COL_average_depth, COL_maximum_depth, COL_description};
	
	//private fields
	private SQLiteDatabase m_database;
	private Context m_context;
	
	//constructors
	public CountriesInfo_DBTA_ocean(Context context, SQLiteDatabase database)
	{
		m_context = context;
		m_database = database;
	}
	//end constructors
	
	public static void dropData(SQLiteDatabase database) 
	{
		database.execSQL("delete from " + TABLE_NAME);
	}
	
	//insert all data from R.array resource; stops early once the activity state becomes 0
	public boolean importFromRes(CountriesInfo_Activity m_activity)
	{
		// Element 0 names the target table; the rest are value lists. Rows inserted before STATE
		// becomes 0 stay.
		String[] ocean_temp = m_context.getResources().getStringArray(R.array.country_ocean_insert);
		for (int k = 1;k<ocean_temp.length&&m_activity.STATE != 0;k++)
		{
			m_database.execSQL("insert into " + ocean_temp[0] + " values(" + ocean_temp[k] + ");");
		}
		// Always true, even after an early stop.
		return true;
	}//end importing all data from res array
	
	//select with sort; asc_desc needs a leading space, e.g. " asc"
	public CountriesInfo_cell_ocean[] select_alphabetic(String asc_desc)
	{
		return selectOrdered(COL_ocean + asc_desc);
	}
	
	public CountriesInfo_cell_ocean[] select_area(String asc_desc)
	{
		return selectOrdered(COL_area + asc_desc);
	}
	
	public CountriesInfo_cell_ocean[] select_volume(String asc_desc)
	{
		return selectOrdered(COL_volume + asc_desc);
	}
	
	public CountriesInfo_cell_ocean[] select_average_depth(String asc_desc)
	{
		return selectOrdered(COL_average_depth + asc_desc);
	}
	
	public CountriesInfo_cell_ocean[] select_max_depth(String asc_desc)
	{
		return selectOrdered(COL_maximum_depth + asc_desc);
	}
	
	private CountriesInfo_cell_ocean[] selectOrdered(String orderBy)
	{
		// The added space is harmless; asc_desc must carry its own leading space, as in "area" + "
		// desc".
		return toCells(m_database.query(TABLE_NAME, COLUMNS, null, null, null, null, " " + orderBy));
	}//end select sort

	//select by id; the id must exist
	public CountriesInfo_cell_ocean selectFromId(int m_id)
	{
		// With no matching row, toCells returns an empty array and [0] throws
		// ArrayIndexOutOfBoundsException.
		return toCells(m_database.query(TABLE_NAME, COLUMNS, " " + COL_id + "=?",
				new String[] { String.valueOf(m_id) }, null, null, " " + COL_id))[0];
	}//end select by id
	
	//substring search on find_text
	public CountriesInfo_cell_ocean[] selectLikeOcean(String m_template)
	{
		// The % on both sides make a substring match; results come in id order.
		return toCells(m_database.query(TABLE_NAME, COLUMNS, " " + COL_find_text + " like ? ",
				new String[] { "%" + m_template + "%" }, null, null, " " + COL_id));
	}//end select like
	
	private CountriesInfo_cell_ocean[] toCells(Cursor cursor)
	{
		CountriesInfo_cell_ocean[] oceanArray = new CountriesInfo_cell_ocean[cursor.getCount()];
		cursor.moveToFirst();
		for(int i = 0; i < cursor.getCount(); i++)
		{
			// Area and volume are read as double, both depths as int; the indexes follow COLUMNS.
			oceanArray[i] = new CountriesInfo_cell_ocean(
					cursor.getInt(0), 		//id
					cursor.getString(1),	//ocean
					cursor.getDouble(2),	//area
					cursor.getDouble(3),	//volume
					cursor.getInt(4),		//average depth
					cursor.getInt(5),		//maximum depth
					cursor.getString(6));	//description
			cursor.moveToNext();
		}
		cursor.close();
		return oceanArray;
	}

	//static count
	public static long Count(SQLiteDatabase in_database)
	{
		// count(*) always yields one row, so moveToFirst succeeds.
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
		int[] fullCount = m_activity.getResources().getIntArray(R.array.country_ocean_count);
		// A partial import leaves a smaller count, so this returns false.
		return Count(database) == fullCount[0];
	}
	//end check overall count
}//end class
