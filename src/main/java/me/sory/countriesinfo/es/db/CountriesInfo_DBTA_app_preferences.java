/*
 * Stores app settings as name/value text rows in one SQLite table, working on a database handle
 * the caller passes in. Most named settings are read through selectSortUniversal, which returns
 * the first row with a given name. They are written through insert_update, which updates every row
 * with that name or inserts one when none exists. The quiz question count, quiz regions and font
 * size readers write a default when the setting is missing and return it with id 0. The sort,
 * default fon and star-help readers return null instead. Values are kept as text, so integers are
 * stored by concatenating them with "" and are parsed back only where a caller or
 * insertStarHelpMinus needs a number.
 */
package me.sory.countriesinfo.es.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;

public class CountriesInfo_DBTA_app_preferences {
	public static final int STARS = 20;
	/**
	 * Row name under which selectFontSize and insertFontSize keep the font size.
	 */
	public static final String FONT = "font_size";
	
	public static final String TABLE_NAME = "country_app_preferences";
	public static final String COL_id = "_id";
	public static final String COL_name = "name";	
	public static final String COL_value = "value";	
	/**
	 * "if not exists" lets this run again on an existing database without error. name has no
	 * unique constraint, so several rows can share a name. An INTEGER primary key aliases SQLite's
	 * rowid, so an insert that leaves out _id gets the next free id.
	 */
	public static final String CREATE_TABLE = "create table if not exists "
			+ TABLE_NAME + " ( " + COL_id + " INTEGER primary key , "
			+ COL_name + " TEXT, " + COL_value + " TEXT)";
	
	/**
	 * Every method runs against this handle, and it is public, so callers share the same
	 * connection.
	 */
	public SQLiteDatabase m_database;
	
	public CountriesInfo_DBTA_app_preferences(SQLiteDatabase _database)
	{
		m_database = _database;
	}
	public static void dropData(SQLiteDatabase database)
	{
		database.execSQL("delete from " + TABLE_NAME);
	}
	/**
	 * Insert a single preference row
	 * @return row id of the inserted row
	 */
	public long insert(int id, String name, String value) {
		ContentValues values = new ContentValues();
		values.put(COL_id, id);
		values.put(COL_name, name);
		values.put(COL_value, value);
		
		long ret = m_database.insert(TABLE_NAME, null, values);
		values.clear();
		return ret;
	}
	/**
	 * Leaves _id out so SQLite assigns it, and it does not check for an existing row with this
	 * name, so repeated calls add duplicates.
	 */
	public long insert(String name, String value) {
		ContentValues values = new ContentValues();
		values.put(COL_name, name);
		values.put(COL_value, value);
		
		long ret = m_database.insert(TABLE_NAME, null, values);
		values.clear();
		return ret;
	}

	/**
	 * Select all rows from table
	 * @return
	 */
	public CountriesInfo_cell_app_preferences[] select()
	{
		// Ordering by _id returns rows in id order, which for auto-assigned ids is the insertion
		// order.
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_name, COL_value},
										 null, null, null, null, " " + COL_id);
		CountriesInfo_cell_app_preferences[] cell = new CountriesInfo_cell_app_preferences[cursor.getCount()];
		if (cursor.moveToFirst()) {
			for (int i = 0; i < cursor.getCount(); i++) {
				cell[i] = new CountriesInfo_cell_app_preferences(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
				cursor.moveToNext();
			}
		} else {
			// An empty table yields null rather than a zero-length array, so callers must check
			// for null.
			cell = null;
		}
		cursor.close();
		return cell;
	}
	public CountriesInfo_cell_app_preferences selectFromId(int id)
	{
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_name, COL_value},
				COL_id + "='" + id + "'", null, null, null, " " + COL_id);
		// The result of moveToFirst is not checked, so id must name an existing row before the
		// columns are read.
		cursor.moveToFirst();
		CountriesInfo_cell_app_preferences cell = new CountriesInfo_cell_app_preferences(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
		cursor.close();
		return cell;
	}
	
	/**
	 *  Default fon + ind
	 */
	public CountriesInfo_cell_app_preferences selectFromDefaultFon()
	{
		return selectSortUniversal("default_fon");
	}
	public void insertDefaultFon(int ind)
	{
		// The index is stored as text, for example 3 becomes "3".
		insert_update("default_fon", ""+ind);
	}
	/**
	 *  Default sort country + ind
	 */
	public CountriesInfo_cell_app_preferences selectSortCountry()
	{
		return selectSortUniversal("default_sort_country");
	}
	public void insertSortCountry(int ind)
	{
		insert_update("default_sort_country", ""+ind);
	}
	/**
	 *  Default sort region + ind
	 */
	public CountriesInfo_cell_app_preferences selectSortRegion()
	{
		return selectSortUniversal("default_sort_region");
	}
	public void insertSortRegion(int ind)
	{
		insert_update("default_sort_region", ""+ind);
	}
	/**
	 *  Default sort ocean + ind
	 */
	public CountriesInfo_cell_app_preferences selectSortOcean()
	{
		return selectSortUniversal("default_sort_ocean");
	}
	public void insertSortOcean(int ind)
	{
		insert_update("default_sort_ocean", ""+ind);
	}
	/**
	 *  Default sort sea + ind
	 */
	public CountriesInfo_cell_app_preferences selectSortSea()
	{
		return selectSortUniversal("default_sort_sea");
	}
	public void insertSortSea(int ind)
	{
		insert_update("default_sort_sea", ""+ind);
	}
	/**
	 *  Default sort language + ind
	 */
	public CountriesInfo_cell_app_preferences selectSortLanguage()
	{
		return selectSortUniversal("default_sort_language");
	}
	public void insertSortLanguage(int ind)
	{
		insert_update("default_sort_language", ""+ind);
	}
	/**
	 *  Default sort currency + ind
	 */
	public CountriesInfo_cell_app_preferences selectSortCurrency()
	{
		return selectSortUniversal("default_sort_currency");
	}
	public void insertSortCurrency(int ind)
	{
		insert_update("default_sort_currency", ""+ind);
	}
	/**
	 *  Default sort organization + ind
	 */
	public CountriesInfo_cell_app_preferences selectSortOrganization()
	{
		return selectSortUniversal("default_sort_organization");
	}
	public void insertSortOrganization(int ind)
	{
		insert_update("default_sort_organization", ""+ind);
	}
	/**
	 *  Default sort board + ind
	 */
	public CountriesInfo_cell_app_preferences selectSortBoard()
	{
		return selectSortUniversal("default_sort_board");
	}
	public CountriesInfo_cell_app_preferences selectSortUniversal(String name)
	{
		// If several rows share the name, the first row the query yields is returned. No order is
		// given, so SQLite's default row order applies.
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_name, COL_value},
				COL_name + "='" + name + "'", null, null, null, null);
		CountriesInfo_cell_app_preferences cell;
		// A missing setting gives null, and the cursor is closed on both branches.
		if( cursor.moveToFirst() )
		{
			cell = new CountriesInfo_cell_app_preferences(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
			cursor.close();
		} else
		{
			cell = null;
			cursor.close();
		}
		return cell;
	}
	public void insertSortBoard(int ind)
	{
		insert_update("default_sort_board", ""+ind);
	}
	/**
	 * Count help stars
	 */
	public CountriesInfo_cell_app_preferences selectStarHelp()
	{
		CountriesInfo_cell_app_preferences cell;
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_name, COL_value},
										 COL_name + "='count_star_help'", null, null, null, null);
		// Unlike the quiz and font readers, a missing star count is not created here, so the
		// result may be null.
		if( cursor.getCount() > 0 )
		{	cursor.moveToFirst();
			cell = new CountriesInfo_cell_app_preferences(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
			cursor.close();
		} else
		{
			cell = null;
			cursor.close();
		}
		return cell;
	}
	/**
	 * TEST module
	 */
	public CountriesInfo_cell_app_preferences selectQuizQuestionCount()
	{
		CountriesInfo_cell_app_preferences cell;
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_name, COL_value},
				COL_name + "='quiz_question_count'", null, null, null, null);
		if( cursor.getCount() > 0 )
		{	cursor.moveToFirst();
		cell = new CountriesInfo_cell_app_preferences(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
		cursor.close();
		} else
		{
			cursor.close();
			// Creates the setting with the default of 10, but the returned cell carries id 0, not
			// the real id of the new row.
			insert_update("quiz_question_count", "10");
			cell = new CountriesInfo_cell_app_preferences(0, "quiz_question_count", "10");
		}
			
		return cell;
	}
	public void insertQuizQuestionCount(int _count)
	{
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_name, COL_value},
				COL_name + "='quiz_question_count'", null, null, null, null);
		if( cursor.getCount() == 0 )
		{
			insert("quiz_question_count", ""+_count);
		} else
		{
			// The update sets the value on every row named quiz_question_count, so duplicates stay
			// in step.
			m_database.execSQL("update " + TABLE_NAME + " set " + COL_value + "='" + _count + "'" +
		            "where " + COL_name + "='quiz_question_count';");
		}
		cursor.close();
		return;
	}
	
	public CountriesInfo_cell_app_preferences selectQuizRegions()
	{
		CountriesInfo_cell_app_preferences cell;
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_name, COL_value},
				COL_name + "='quiz_regions'", null, null, null, null);
		if( cursor.getCount() > 0 )
		{	cursor.moveToFirst();
			cell = new CountriesInfo_cell_app_preferences(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
			cursor.close();
		} else
		{
			cursor.close();
			// The default list ends with a comma. selectRandomCapital_Region splits on commas and
			// Java's split drops trailing empty parts, so this yields eight region ids.
			insert_update("quiz_regions", "1,2,3,4,5,6,7,8,");
			cell = new CountriesInfo_cell_app_preferences(0, "quiz_regions", "1,2,3,4,5,6,7,8,");
		}
			
		return cell;
	}
	public void insertQuizRegions(String regions)
	{
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_name, COL_value},
				COL_name + "='quiz_regions'", null, null, null, null);
		if( cursor.getCount() == 0 )
		{
			insert("quiz_regions", regions);
		} else
		{
			// The regions string is placed into the SQL text as given, and every row named
			// quiz_regions is updated.
			m_database.execSQL("update " + TABLE_NAME + " set " + COL_value + "='" + regions + "'" +
		            "where " + COL_name + "='quiz_regions';");
		}
		cursor.close();
		return;
	}
	/**
	 * FONT
	 */
	public CountriesInfo_cell_app_preferences selectFontSize()
	{
		CountriesInfo_cell_app_preferences cell;
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_name, COL_value},
										 COL_name + "='" + FONT +"'", null, null, null, null);
		if( cursor.getCount() > 0 )
		{	cursor.moveToFirst();
			cell = new CountriesInfo_cell_app_preferences(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
			cursor.close();
		} else
		{
			cursor.close();
			// The default size of 120 is written so that later reads find a row, and the returned
			// cell has id 0.
			insert_update(FONT, "120");
			cell = new CountriesInfo_cell_app_preferences(0, FONT, "120");
		}
		return cell;
	}
	/**
	 * Keeps the last row in cursor order and deletes the rest. With three rows named NAME_PREF,
	 * the loop runs twice and deletes the first two.
	 */
	public void delete_duplicate(String NAME_PREF)
	{
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_name, COL_value},
				 COL_name + "='" + NAME_PREF +"'", null, null, null, null);
		if( cursor.getCount() > 1 )
		{	cursor.moveToFirst();
			for(int i = 1; i < cursor.getCount(); i++)
			{
				// Each delete uses the id under the cursor before it advances. The cursor was
				// already filled, so the rows it still holds remain readable.
				m_database.delete(TABLE_NAME, COL_id + "='" + cursor.getInt(0) + "'", null);
				cursor.moveToNext();
			}
		}
		cursor.close();
	}
	public void insertFontSize(int ind)
	{
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_name, COL_value},
				 COL_name + "='" + FONT +"'", null, null, null, null);
		// Inserts when no font row exists; otherwise insert_update rewrites every row named FONT.
		if( cursor.getCount() == 0 )
			insert(FONT, ind+"");
		else
			insert_update(FONT, ind+"");
		cursor.close();
	}
	/**
	 * Set count of help stars
	 * @param StarCount
	 */
	public void insertStarHelp(int StarCount)
	{
		insert_update("count_star_help", ""+StarCount);
	}
	
	/**
	 * StarCount is used only to create the row when none exists. Otherwise the stored count is
	 * lowered by one and never goes below zero: "3" becomes "2", and "0" stays "0".
	 */
	public void insertStarHelpMinus(int StarCount)
	{
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_name, COL_value},
					 COL_name + "='count_star_help'", null, null, null, null);
		if( cursor.getCount() == 0 )
		{
			insert("count_star_help", ""+StarCount);
		} else
		{
			cursor.moveToFirst();
			// Integer.parseInt throws NumberFormatException if the stored value is not an integer
			// string.
			int count_star = Integer.parseInt(cursor.getString(2));
			if( count_star > 0)
				count_star--;
			m_database.execSQL("update " + TABLE_NAME + " set " + COL_value + "='" + count_star + "'" +
		            "where " + COL_name + "='count_star_help';");
		}
		cursor.close();
	}

	/**
	 * Insert or update
	 * @param _name
	 * @param _value
	 */
	public void insert_update(String _name, String _value)
	{
		// Runs one query to decide between inserting and updating. If the row is missing it
		// inserts a single row with an auto id; if rows exist it updates all of them.
		Cursor cursor = m_database.query(TABLE_NAME, new String[] {COL_id, COL_name, COL_value},
				 COL_name + "='" + _name+ "'", null, null, null, null);
		if( cursor.getCount() == 0 )
		{
			insert(_name, _value);
		} else
		{
			m_database.execSQL("update " + TABLE_NAME + " set " + COL_value + "='" + _value + "'" +
		            "where " + COL_name + "='" + _name + "';");
		}
		cursor.close();
	}
	
	/**
	 * Get total rows count
	 * @return
	 */
	public long getCount() {
		// count(*) returns one row holding the number of rows, which is read from column 0.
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
	 * Static form of getCount for callers that have a database but no instance of this class.
	 */
	public static long Count(SQLiteDatabase _m_database) {
		Cursor cursor = _m_database.query(TABLE_NAME, new String[]{"count(*)"}, null,
										   null, null, null, null, null);
		int count = 0;
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
			cursor.close();
		}
		return count;
	}
}
