package me.sory.countriesinfo.es.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import me.sory.countriesinfo.es.CountriesInfo_Activity;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_map;
import me.sory.countriesinfo.es.map.Point;

/**
 * Table adapter for the map rectangles; each row is a box from (x_s, y_s) to (x_f, y_f) belonging
 * to one country, and the adapter shares the caller's database.
 */
public class CountriesInfo_DBTA_map
{
	//DB columns
	public static final String TABLE_NAME 		= "country_map";
	public static final String COL_id 			= "_id";
	public static final String COL_country_id	= "country_id";
	public static final String COL_x_s 			= "x_s";
	public static final String COL_y_s 			= "y_s";
	public static final String COL_x_f 			= "x_f";
	public static final String COL_y_f 			= "y_f";
	public static final String COL_map 			= "map";
	public static final String COL_order 		= "sort_order";
	
	//DB create string
	public static final String CREATE_TABLE = "create table " + TABLE_NAME + " ( " +
		COL_id 			+ " INTEGER primary key, " +
		COL_country_id 	+ " INTEGER, " +
		COL_x_s 		+ " INTEGER, " +
		COL_y_s 		+ " INTEGER, " +
		COL_x_f 		+ " INTEGER, " +
		COL_y_f 		+ " INTEGER, " +
		COL_map 		+ " TEXT, " +
		COL_order 		+ " INTEGER)";
	//end table create
	
	//private fields
	private SQLiteDatabase m_database;
	private Context m_context;
	
	//constructors
	public CountriesInfo_DBTA_map(Context context, SQLiteDatabase database)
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
	public long insert(int m_id, int country_id, int x_start, int y_start, int x_finish, int y_finish, String map, int order)
	{
		//Create a new row of values to insert.
		ContentValues newValues = new ContentValues();
		
		//Assign values for each row.
		newValues.put(COL_id, m_id);
		newValues.put(COL_country_id, country_id);
		newValues.put(COL_x_s, x_start);
		newValues.put(COL_y_s, y_start);
		newValues.put(COL_x_f, x_finish);
		newValues.put(COL_y_f, y_finish);
		newValues.put(COL_map, map);
		newValues.put(COL_order, order);
		
		//Insert the row.
		long m_row_id = m_database.insert(TABLE_NAME, null, newValues);
		newValues.clear();
		return m_row_id;
	}
	//end inserting a row
	
	//insert all data from R.array resources; stops early once the activity state becomes 0
	public boolean importFromRes(CountriesInfo_Activity m_activity)
	{
		String[] map_temp;
		// The rows are split across two resource arrays; each has the table name at index 0, so
		// both loops start at 1 and both stop once STATE becomes 0.
		map_temp = m_context.getResources().getStringArray(R.array.country_map_insert_1);
		for (int k = 1;k<map_temp.length&&m_activity.STATE != 0;k++)
		{
			m_database.execSQL("insert into " + map_temp[0] + " values(" + map_temp[k] + ");");
		}
		// Drops the reference to the first array before the second is loaded, so both large arrays
		// need not be live at once; System.gc is only a hint.
		System.gc(); //collecting a garbage
		map_temp = m_context.getResources().getStringArray(R.array.country_map_insert_2);
		for (int k = 1;k<map_temp.length&&m_activity.STATE != 0;k++)
		{
			m_database.execSQL("insert into " + map_temp[0] + " values(" + map_temp[k] + ");");
		}
		return true;
	}//end importing all data from res array
	
	//select with sort
	public CountriesInfo_cell_map[] select()
	{
		Cursor cursor = m_database.query(TABLE_NAME, 
				new String[] {COL_id, COL_country_id, COL_x_s, COL_y_s, COL_x_f, COL_y_f, COL_map, COL_order }, 
				null, 
				null, 
				null, 
				null, 
				" " + COL_order);
		CountriesInfo_cell_map[] m_mapArray = new CountriesInfo_cell_map[cursor.getCount()];
		cursor.moveToFirst();
		for(int i = 0; i < cursor.getCount(); i++)
		{
			m_mapArray[i] = new CountriesInfo_cell_map(
					cursor.getInt(0), 	//id 
					cursor.getInt(1), 	//country_id
					cursor.getInt(2), 	//x_start 
					cursor.getInt(3), 	//y_start
					cursor.getInt(4), 	//x_finish 
					cursor.getInt(5), 	//y_finish 
					cursor.getString(6),//map
					cursor.getInt(7)); 	// order
			cursor.moveToNext();
		}
		cursor.close();
		return m_mapArray;
	}//end select sort

	//select with sort and limit
	public CountriesInfo_cell_map[] select_limit(String limit)
	{
		// limit is passed through as the LIMIT clause, e.g. "0,10" for the first ten rows in
		// sort_order.
		Cursor cursor = m_database.query(TABLE_NAME, 
				new String[] {COL_id, COL_country_id, COL_x_s, COL_y_s, COL_x_f, COL_y_f, COL_map, COL_order }, 
				null, 
				null, 
				null, 
				null, 
				" " + COL_order + " ",
				limit);
		CountriesInfo_cell_map[] m_mapArray = new CountriesInfo_cell_map[cursor.getCount()];
		cursor.moveToFirst();
		for(int i = 0; i < cursor.getCount(); i++)
		{
			m_mapArray[i] = new CountriesInfo_cell_map(
					cursor.getInt(0), 	//id
					cursor.getInt(1), 	//country_id
					cursor.getInt(2), 	//x_start
					cursor.getInt(3), 	//y_start
					cursor.getInt(4), 	//x_finish
					cursor.getInt(5), 	//y_finish
					cursor.getString(6),//map
					cursor.getInt(7)); 	//order
			cursor.moveToNext();
		}
		cursor.close();
		return m_mapArray;
	}//end select sort and limit

	//select by id
	public CountriesInfo_cell_map selectFromId(int m_id)
	{
		Cursor m_valueFromDB = m_database.query(
				TABLE_NAME, 
				new String[] {COL_id, COL_country_id, COL_x_s, COL_y_s, COL_x_f, COL_y_f, COL_map, COL_order }, 
				" " + COL_id + "='" + m_id + "'", 
				null, 
				null, 
				null, 
				" " + COL_id);
		// Assumes the id exists; with no row the reads below throw.
		m_valueFromDB.moveToFirst();
		CountriesInfo_cell_map cell_map = new CountriesInfo_cell_map(
				m_valueFromDB.getInt(0), 	//id 
				m_valueFromDB.getInt(1), 	//country_id
				m_valueFromDB.getInt(2), 	//x_start 
				m_valueFromDB.getInt(3), 	//y_start
				m_valueFromDB.getInt(4), 	//x_finish 
				m_valueFromDB.getInt(5), 	//y_finish
				m_valueFromDB.getString(6), //map
				m_valueFromDB.getInt(7));	//order
		m_valueFromDB.close();
		return cell_map;
	}//end select by id
	
	//select all rectangles containing the point; null when none
	public CountriesInfo_cell_map[] selectFromPoint(Point m_point)
	{
		Cursor cursor = m_database.query(TABLE_NAME, 
				new String[] {COL_id, COL_country_id, COL_x_s, COL_y_s, COL_x_f, COL_y_f, COL_map, COL_order }, 
				" " + (int)m_point.x + ">`" + COL_x_s + "` and " + (int)m_point.y + ">`" + COL_y_s + "` and " + (int)m_point.x + "<`" + COL_x_f  + "` and " + (int)m_point.y + "<`" + COL_y_f  + "`" , 
				null, 
				null, 
				null, 
				" " + COL_id);
		
		if (cursor.moveToFirst())
		{
			CountriesInfo_cell_map[] m_mapArray = new CountriesInfo_cell_map[cursor.getCount()];
			
			for(int i = 0; i < cursor.getCount(); i++)
			{
				m_mapArray[i] = new CountriesInfo_cell_map(
						cursor.getInt(0),	//id 
						cursor.getInt(1), 	//country_id
						cursor.getInt(2), 	//x_start 
						cursor.getInt(3), 	//y_start
						cursor.getInt(4), 	//x_finish 
						cursor.getInt(5), 	//y_finish
						cursor.getString(6),//map
						cursor.getInt(7));	//order
				cursor.moveToNext();
			}
			cursor.close();
			return m_mapArray;
		}
		else
		{
			cursor.close();
			return null;
		}
	}//end select from point

	//select all map parts of a country; null when none
	public CountriesInfo_cell_map[] selectFromCountry(int m_country_id)
	{
		Cursor cursor = m_database.query(TABLE_NAME, 
				new String[] {COL_id, COL_country_id, COL_x_s, COL_y_s, COL_x_f, COL_y_f, COL_map, COL_order }, 
				" " + COL_country_id  + "='" + m_country_id + "'", 
				null, 
				null, 
				null, 
				" " + COL_id);
		
		// Returns null when the country has no map parts, unlike the other multi-row selects,
		// which return an empty array.
		if (cursor.getCount()>0)
		{
			CountriesInfo_cell_map[] m_mapArray = new CountriesInfo_cell_map[cursor.getCount()];
			
			cursor.moveToFirst();
			for(int i = 0; i < cursor.getCount(); i++)
			{
				m_mapArray[i] = new CountriesInfo_cell_map(
						cursor.getInt(0),	//id
						cursor.getInt(1), 	//country_id
						cursor.getInt(2), 	//x_start 
						cursor.getInt(3), 	//y_start
						cursor.getInt(4), 	//x_finish 
						cursor.getInt(5), 	//y_finish
						cursor.getString(6),//map
						cursor.getInt(7));	//order
				cursor.moveToNext();
			}
			cursor.close();
			return m_mapArray;
		}
		else
		{
			cursor.close();
			return null;
		}
	}//end select from country
	
	/**
	 * Largest x_f over all rows, read from the first row sorted descending; 0 when the table is
	 * empty.
	 */
	public int selectMaxXF()
	{
		Cursor cursor = m_database.query(TABLE_NAME, 
				new String[] {COL_id, COL_country_id, COL_x_s, COL_y_s, COL_x_f, COL_y_f, COL_map, COL_order }, 
				null, 
				null, 
				null, 
				null, 
				" " + COL_x_f + " desc",
				" 0,1 ");
		if (cursor.moveToFirst())
		{
			// Index 4 is x_f in the column list above.
			int x_f = cursor.getInt(4);
			cursor.close();
			return x_f;
		}
		else
		{
			cursor.close();
			return 0;
		}
	}
	/**
	 * Largest y_f, the same way; 0 when the table is empty.
	 */
	public int selectMaxYF()
	{
		Cursor cursor = m_database.query(TABLE_NAME, 
				new String[] {COL_id, COL_country_id, COL_x_s, COL_y_s, COL_x_f, COL_y_f, COL_map, COL_order }, 
				null, 
				null, 
				null, 
				null, 
				" " + COL_y_f + " desc",
				" 0,1 ");
		if (cursor.moveToFirst())
		{
			// Index 5 is y_f in the column list.
			int y_f = cursor.getInt(5);
			cursor.close();
			return y_f;
		}
		else
		{
			cursor.close();
			return 0;
		}
	}
	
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
	public static boolean isFull(CountriesInfo_Activity m_activity, SQLiteDatabase in_database)
	{
		int[] fullCount = m_activity.getResources().getIntArray(R.array.country_map_count);
		// Full only when the row count equals the first value of the map count resource, covering
		// both import arrays together.
		return Count(in_database) == fullCount[0];
	}
	//end check overall count
}//end class
