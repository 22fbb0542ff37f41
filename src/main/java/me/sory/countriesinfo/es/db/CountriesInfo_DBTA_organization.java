/*
 * Wraps the country_organization SQLite table: CREATE_TABLE defines it, insert adds one row,
 * importFromRes bulk-loads rows from a string-array resource, and the select methods turn rows
 * into CountriesInfo_cell_organization objects. Every instance method uses the one database handle
 * given to the constructor, while dropData, Count and isFull are static and take the handle as a
 * parameter. isFull compares the row count with an expected count from an integer resource, so a
 * caller can tell a complete import from an interrupted one. selectGroupFromMain also reads
 * country_main, whose organization column references ids here as "(id:" entries.
 */
package me.sory.countriesinfo.es.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import me.sory.countriesinfo.es.CountriesInfo_Activity;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_organization;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;

/**
 * TSK : table.
 * CELL : java-class for table.
 */

public class CountriesInfo_DBTA_organization 
{
	/**
	 * Supplied by the caller and never opened or closed here; it must stay open while this object
	 * is used.
	 */
	private SQLiteDatabase m_database = null;

	/* used to read the import data from resources */
	private Context m_context = null;
	
	final public static String TABLE_NAME		= "country_organization";
	public static final String COL_id 			= "_id"; 			 							 // Id
	public static final String COL_find_text 	= "find_text"; 		 							 // text used by search
	public static final String COL_abreviature 	= "abreviature";
	public static final String COL_organization = "organization";
	public static final String COL_description 	= "description"; 	 							 // text describe of org.
	/*CREATE_TABLE with input data. */
	public static final String CREATE_TABLE = "create table "	+ TABLE_NAME + 
									    " ( " 
									    		+ COL_id 		    + " INTEGER primary key" + ", " + 
									    		  COL_find_text 	+ " TEXT NOT NULL" + ", " +
									    		  COL_abreviature	+ " TEXT NOT NULL" + ", " +
									    		  COL_organization 	+ " TEXT NOT NULL" + ", " +	
									    		  COL_description 	+ " TEXT NULL" +
									    ")";
	
	public CountriesInfo_DBTA_organization(Context activity, SQLiteDatabase database)
	{
		this.m_context = activity;
		this.m_database = database;
	}

	/* table exist (checking for a initial status) */
	public boolean exist(){
		// Only whether the query throws matters. Its cursor is closed at once, so nothing is read.
		boolean exist = false;
		try 
		{
			/* The try block solves the error android.database.SQLException: no such table: */
			/* Select all from table organization. */
			/* table doesn't exist -> exception. */
            m_database.query(TABLE_NAME, null, null, null, null, null, null).close();
            // Reached only if the query did not throw. Any exception, not just a missing table,
            // leaves the result false.
            exist = true;
    	} 
        catch (Exception e) {
        	CountriesInfo_Log.d("exist", TABLE_NAME + " doesn't exist :(((");
    	}
		return exist;
	}
	  
	/* delete table data; type : DB */
	public static void dropData(SQLiteDatabase m_database){
		// Removes every row but keeps the table, so exist() still returns true afterwards.
		m_database.execSQL("delete from " + TABLE_NAME);
	}
	 
	/* insert in table new data from user input; type : CELL */
	public long insert(int id, String find_text, String abreviature, String organization, String description)
	{
		ContentValues values = new ContentValues();
		long ret;		
		// The id is given explicitly and becomes the INTEGER primary key. SQLiteDatabase.insert
		// returns -1 instead of throwing when the row is rejected, for example on a duplicate id.
		values.put(COL_id, id);
		values.put(COL_find_text, find_text);
		values.put(COL_abreviature, abreviature);
		values.put(COL_organization, organization);
		values.put(COL_description, description);
				
		ret =  m_database.insert(TABLE_NAME, null, values);
		values.clear(); 
	    return ret;
	}
	
	/**
	 * Item 0 of the resource array is the table name, and each later item is the body of a values
	 * list. An item "7, 'a', 'b', 'c', 'd'" runs as "insert into <name> values(7, 'a', 'b', 'c',
	 * 'd');". The method returns true even when it stops early, so only isFull shows whether every
	 * row arrived. An SQLException from execSQL propagates, and rows already inserted stay.
	 */
	public boolean importFromRes(CountriesInfo_Activity m_activity){
		
		// Read insert rows from resources; the first item is the table name
  		String[] country_organization_insert = m_context.getResources().getStringArray(R.array.country_organization_insert);
  		StringBuilder query_string = null;
  				
  		for (int i = 1; i < country_organization_insert.length; i++){
  			// STATE is re-read before every row, so setting it to 0 stops the import between two
  			// rows.
  			if (m_activity.STATE != 0)
  			{
  				query_string = new StringBuilder();
  		  		
  				String TABLE_ELEMENT = "insert into " + country_organization_insert[0] + " values(";
  				query_string.append(TABLE_ELEMENT);
  				query_string.append(country_organization_insert[i]);
  				query_string.append(");");
  				
  				m_database.execSQL(query_string.toString());				
  			}
  			else 
  			{
  				/* import interrupted */
  				return true; 
  			}
  		}	
		return true;
	}
	
	/* select CELL[] for queue for "generate full info about country from main" data exist. */
	public CountriesInfo_cell_organization[] selectGroupFromMain(String order){
		Cursor cur_main = null;
		
		// Pairs each country_main row with every organization and keeps the pairs where
		// cm.organization contains "(" + id + ":", then groups by organization id. count is the
		// number of countries that list it. The colon keeps ids apart: id 1 gives '%(1:%', which
		// does not match "(12:". Organizations listed by no country are absent. order is appended
		// straight after "count", so it must be empty or start with a space, such as " desc".
		cur_main = m_database.rawQuery("select count(*) as count, "+
									   "co"	 		+"."+ CountriesInfo_DBTA_organization.COL_id			+ ", " +
									   " co"	 	+"."+ CountriesInfo_DBTA_organization.COL_abreviature	+ ", " +
									   	"co"		+"."+ CountriesInfo_DBTA_organization.COL_organization	+ ", " +
									   	"co"		+"."+ CountriesInfo_DBTA_organization.COL_description	+ " " +

									   " from " + "country_main" 			+ " as cm" +
									   ", " + CountriesInfo_DBTA_organization.TABLE_NAME 	+ " as co" +


									   " where " + "cm" +"."+ "organization" + " like" + " '('" + " || co." + CountriesInfo_DBTA_organization.COL_id + " || ':%'"

									             + " or" + " cm" +"."+ "organization" + " like" + " '%('" + " || co." + CountriesInfo_DBTA_organization.COL_id + " || ':%'" 
									    
									   + " group by co" + "."+ CountriesInfo_DBTA_organization.COL_id + 
									   " order by count" + order, null);
		
		/* CELL start */
		CountriesInfo_cell_organization[] cell_organization = new CountriesInfo_cell_organization[cur_main.getCount()];
		// Column 0 is the count and is not stored; the cell takes columns 1 to 4.
		cur_main.moveToFirst();
		for (int i = 0; i < cur_main.getCount(); i++){

		cell_organization[i] = 
			new CountriesInfo_cell_organization(
										cur_main.getInt(1), 
										cur_main.getString(2),
										cur_main.getString(3),
										cur_main.getString(4));
		cur_main.moveToNext();	
		}
		cur_main.close();
		return cell_organization;
	}

	
	/* select CELL[] for queue by COL_abreviature(in message) */
 	public CountriesInfo_cell_organization[] select_abreviature(String order){ 
		// order is appended straight after the column name, so it must be empty or begin with a
		// space.
		Cursor cur = m_database.query(TABLE_NAME, 
				new String[] {CountriesInfo_DBTA_organization.COL_id, CountriesInfo_DBTA_organization.COL_abreviature, CountriesInfo_DBTA_organization.COL_organization, CountriesInfo_DBTA_organization.COL_description}, 
				null, 
				null, null, null, CountriesInfo_DBTA_organization.COL_abreviature + order);
		/* CELL start */
		CountriesInfo_cell_organization[] cell_organization = new CountriesInfo_cell_organization[cur.getCount()];
		cur.moveToFirst();
		for (int i = 0; i < cur.getCount(); i++){
			cell_organization[i] = 
				new CountriesInfo_cell_organization(
											cur.getInt(0), 
											cur.getString(1),
											cur.getString(2),
											cur.getString(3));
			cur.moveToNext();	
		}
		cur.close();
		return cell_organization;
	}

	/* select CELL for queue from id */
 	public CountriesInfo_cell_organization selectFromId(int id){ 
		Cursor cur = m_database.query(TABLE_NAME, 
				new String[] {CountriesInfo_DBTA_organization.COL_id, CountriesInfo_DBTA_organization.COL_abreviature, CountriesInfo_DBTA_organization.COL_organization, CountriesInfo_DBTA_organization.COL_description}, 
				CountriesInfo_DBTA_organization.COL_id + "=" + "'" + id + "'", 
				null, null, null, CountriesInfo_DBTA_organization.COL_id);
		/* CELL start */
		// Expects exactly one row for the id; with no match, the reads below fail on an empty
		// cursor.
		cur.moveToFirst();

		CountriesInfo_cell_organization cell_organization = 
				new CountriesInfo_cell_organization(
											cur.getInt(0), 
											cur.getString(1),
											cur.getString(2),
											cur.getString(3));
		
		cur.close();
		return cell_organization;
	}
	/* select CELL[] for queue like search */
 	public CountriesInfo_cell_organization[] selectLikeOrganization(String str){ 
		// The text is bound as an argument inside %…%, so it matches anywhere in find_text. Any %
		// or _ in str acts as a wildcard. Results are sorted by id.
		Cursor cur = m_database.query(TABLE_NAME, 
				new String[] {CountriesInfo_DBTA_organization.COL_id, CountriesInfo_DBTA_organization.COL_abreviature, CountriesInfo_DBTA_organization.COL_organization, CountriesInfo_DBTA_organization.COL_description}, 
				CountriesInfo_DBTA_organization.COL_find_text + " like ? ", 
				new String[] {"%" + str + "%"}, null, null, CountriesInfo_DBTA_organization.COL_id);
		/* CELL start */
		CountriesInfo_cell_organization[] cell_organization = new CountriesInfo_cell_organization[cur.getCount()];
		cur.moveToFirst();
		for (int i = 0; i < cur.getCount(); i++){
			cell_organization[i] = 
				new CountriesInfo_cell_organization(
											cur.getInt(0), 
											cur.getString(1),
											cur.getString(2),
											cur.getString(3));
			cur.moveToNext();	
		}
		cur.close();
		return cell_organization;
	}

	
	/* select count(*) from table organization; */
	public long getCount(){
		long ret = 0;
		// count(*) always yields exactly one row. Its int value is widened to long.
		Cursor cur = m_database.query(TABLE_NAME, 
				     			new String[] { "count(*)" }, 
				     			null, null, null, null, null, null);
	    if (cur.moveToFirst()) {
	    	ret = cur.getInt(0);
	    	cur.close();
	    }
	    return ret;
	}	
	
	/* select count(*) from table organization; */
	public static long Count(SQLiteDatabase m_database){
		long ret = 0;
		// Same count as getCount, but static, so isFull can use it without an instance.
		Cursor cur = m_database.query(TABLE_NAME, 
				     			new String[] { "count(*)" }, 
				     			null, null, null, null, null, null);
	    if (cur.moveToFirst()) {
	    	ret = cur.getInt(0);
	    	cur.close();
	    }
	    return ret;
	}
	
	/* check full table */
	public static boolean isFull(CountriesInfo_Activity m_activity, SQLiteDatabase m_database)
	{
		int [] country_count = null;
		// Item 0 of country_organization_count is the expected number of rows. Only an exact match
		// returns true, so an interrupted import gives false.
		country_count = m_activity.getResources().getIntArray(R.array.country_organization_count);
		
		/* m_database should be open */
		if (Count(m_database) == country_count[0])
			return true;
		
		return false;
	}
}
