/*
 * Manages the country_region SQLite table in the same way: it creates, inserts and bulk-imports
 * rows from resources, then reads rows into CountriesInfo_cell_region objects. It also resolves
 * the regions of one country by parsing that country's country_main.region text, a run of "(id:n)"
 * entries, and looking up each id here. The same text is matched with LIKE patterns to count
 * countries per region. Instance methods share the constructor's database handle, and the static
 * dropData, Count and isFull take it as a parameter. Cells get "" as their fourth value, except in
 * selectFromCountryId_preregion, which fills it from the number after each colon.
 */
package me.sory.countriesinfo.es.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import me.sory.countriesinfo.es.CountriesInfo_Activity;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_region;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

/**
 * TSK : table.
 * CELL : java-class for table.
 */

public class CountriesInfo_DBTA_region 
{
	/* used to read the import data from resources */
	private Context m_context = null;

	final public static String TABLE_NAME		= "country_region";
	public static final String COL_id 			= "_id"; 			 // Id
	public static final String COL_find_text 	= "find_text";		 // text used by search
	public static final String COL_region 		= "region";
	public static final String COL_description	= "description"; 	 // text describe of region
	/* CREATE_TABLE with input data. */
	public static final String CREATE_TABLE = "create table "	+ TABLE_NAME + 
									    " ( " 
									    		+ COL_id 		    + " INTEGER primary key" + ", " + 
									    		  COL_find_text 	+ " TEXT NOT NULL" + ", " +
									    		  COL_region	 	+ " TEXT NOT NULL" + ", " + 
									    		  COL_description 	+ " TEXT NOT NULL" +
									    ")";
							
	/**
	 * Owned by the caller and must be open before any query here.
	 */
	private SQLiteDatabase m_database;
		
	public CountriesInfo_DBTA_region(Context activity, SQLiteDatabase database)
	{
		this.m_context = activity;
		this.m_database = database;
	}

	public static void dropData(SQLiteDatabase m_database){
		// Deletes all rows but leaves the table and its schema in place.
		m_database.execSQL("delete from " + TABLE_NAME);
	}

	/* insert in table new data from user input; type : CELL */
	public long insert(int id, String find_text, String region, String description)
	{
		ContentValues values;
		long ret;		
		
		values = new ContentValues();
		// The caller chooses the primary key. insert returns -1 rather than throwing if the row is
		// rejected, for example when the id already exists.
		values.put(COL_id, id);
		values.put(COL_find_text, find_text);
		values.put(COL_region, region);
		values.put(COL_description, description);
				
		ret =  m_database.insert(TABLE_NAME, null, values);
		values.clear(); 
	    return ret;
	}

	
	/**
	 * Item 0 of the resource array is the table name, and each later item is placed inside
	 * "values(...)". The method returns true whether it finished or was stopped, so use isFull to
	 * check completeness. An SQLException from execSQL propagates out, and earlier rows remain.
	 */
	public boolean importFromRes(CountriesInfo_Activity m_activity){
		// Read insert rows from resources; the first item is the table name
  		String[] country_region_insert = m_context.getResources().getStringArray(R.array.country_region_insert);
  		StringBuilder query_string = null;
  				
  		for (int i = 1; i < country_region_insert.length; i++){
  			// STATE is checked before each row, so a value of 0 halts the import between rows.
  			if (m_activity.STATE != 0)
  			{
  				query_string = new StringBuilder();
  		  		
  				String TABLE_ELEMENT = "insert into " + country_region_insert[0] + " values(";
  				query_string.append(TABLE_ELEMENT);
  				query_string.append(country_region_insert[i]);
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
	

	/* select CELL[] for queue by COL_region(in message) */
 	public CountriesInfo_cell_region[] select_alphabet(String order){
		// Rows are sorted by region name. order is appended directly to the column, so it must be
		// empty or start with a space, such as " desc".
		Cursor cur_region = m_database.query(TABLE_NAME
											, new String[] {CountriesInfo_DBTA_region.COL_id, CountriesInfo_DBTA_region.COL_region, CountriesInfo_DBTA_region.COL_description}
											, null
											, null
											, null, null
											, CountriesInfo_DBTA_region.COL_region + order);
		/* CELL start */
		CountriesInfo_cell_region[] cell_region = new CountriesInfo_cell_region[cur_region.getCount()];
		cur_region.moveToFirst();
		for (int i = 0; i < cur_region.getCount(); i++){
			// The fourth value is left empty here; only selectFromCountryId_preregion fills it.
			cell_region[i] = 
					new CountriesInfo_cell_region(
												cur_region.getInt(0), 
												cur_region.getString(1),
												cur_region.getString(2),
												"");
			cur_region.moveToNext();	
		}
		cur_region.close();
		return cell_region;
	}

	/* select CELL[] for the regions of a country */
 	public CountriesInfo_cell_region[] selectFromCountryId(int country_id){

 		/*
 		 * in fields- region in country_main.
 		 */
 		Cursor cursor_tmp = m_database
									.rawQuery("select " + "region" 
											+" from "+ "country_main" 
											+ " where " + "_id" + "=" + "'" + country_id + "'"
											, null);
 		// Assumes country_id exists in country_main; with no row, reading the empty cursor fails.
 		cursor_tmp.moveToFirst();
		String region = cursor_tmp.getString(0);
		cursor_tmp.close();
		
		// An empty region field returns null, not an empty array, so callers must check for null.
		if (!region.equals("")) {
		// Select Id:Region from region-col
		String[] regions = region.split("\\(");
		
		// Splitting on "(" keeps an empty leading piece because the text starts with "(". So
		// "(2:1)(5:3)" becomes "", "2:1)", "5:3)", which is one more piece than there are entries.
		CountriesInfo_cell_region[] cell_region = new CountriesInfo_cell_region[regions.length - 1];
		/* regions - have "" (null) first element because region field is start wits "(" digit (look at if up) */
		for (int i = 1;i < regions.length; i++){
			// "2:1)" is cut at ")" to "2:1" and then at ":" to ["2", "1"]. Element 0 is the region
			// id looked up below.
			String[] data_country = regions[i].split("\\)")[0].split(":");

			/* BEGIN --- SELECT REGIONS parts for region requered on country */
			Cursor cur_region = m_database.query(TABLE_NAME
					, new String[] {CountriesInfo_DBTA_region.COL_id, CountriesInfo_DBTA_region.COL_region, CountriesInfo_DBTA_region.COL_description}
					, CountriesInfo_DBTA_region.COL_id + "=" + "'" + data_country[0] + "'"
					 , null
					, null, null 
					, CountriesInfo_DBTA_region.COL_id);
			
			// Each id parsed from country_main must exist in this table; otherwise reading the
			// empty cursor fails.
			cur_region.moveToFirst();
			/* CELL start */
			cell_region[i-1] = 
					new CountriesInfo_cell_region(
										cur_region.getInt(0), 
										cur_region.getString(1),
										cur_region.getString(2),
										"");
			cur_region.close();
			/* END ---------------------------------------------- */
		}
		return cell_region;
		}
		return null;
	}
	
	/* select CELL[] for the regions of a country, with the region prefix text */
 	public CountriesInfo_cell_region[] selectFromCountryId_preregion(int country_id){

 		/*
 		 * in fields- region in country_main.
 		 */
 		Cursor cursor_tmp = m_database
									.rawQuery("select " + "region" 
											+" from "+ "country_main" 
											+ " where " + "_id" + "=" + "'" + country_id + "'"
											, null);
 		// Same lookup as selectFromCountryId; the country must exist in country_main.
 		cursor_tmp.moveToFirst();
		String region = cursor_tmp.getString(0);
		cursor_tmp.close();
		
		if (!region.equals("")) {
		// Select Id:Region from region-col
		String[] regions = region.split("\\(");
		
		CountriesInfo_cell_region[] cell_region = new CountriesInfo_cell_region[regions.length - 1];
		/* regions - have "" (null) first element because region field is start wits "(" digit (look at if up) */
		for (int i = 1;i < regions.length; i++){
			// data_country[1] is parsed as an int below, so every entry needs a number after the
			// colon or NumberFormatException is thrown.
			String[] data_country = regions[i].split("\\)")[0].split(":");

			/* BEGIN --- SELECT REGIONS parts for region requered on country */
			Cursor cur_region = m_database.query(TABLE_NAME
					, new String[] {CountriesInfo_DBTA_region.COL_id, CountriesInfo_DBTA_region.COL_region, CountriesInfo_DBTA_region.COL_description}
					, CountriesInfo_DBTA_region.COL_id + "=" + "'" + data_country[0] + "'"
					 , null
					, null, null 
					, CountriesInfo_DBTA_region.COL_id);
			
			cur_region.moveToFirst();
			/* CELL start */
			cell_region[i-1] = 
					new CountriesInfo_cell_region(
										cur_region.getInt(0), 
										cur_region.getString(1),
										cur_region.getString(2),
										CountriesInfo_TXT.get_pre_region(Integer.parseInt(data_country[1])));
			// Writes each parsed entry at error level, using the loop index as the tag.
			Log.e(""+i, data_country[0]+"-"+data_country[1] + "-" + Integer.parseInt(data_country[1]));
			cur_region.close();
			/* END ---------------------------------------------- */
		}
		return cell_region;
		}
		return null;
	}
	
	
	/* select CELL[] for queue by COL_id */
 	public CountriesInfo_cell_region[] select_id(String order){
		// Sorted by id. order must be empty or begin with a space because it is appended directly.
		Cursor cur_region = m_database.query(TABLE_NAME
											, new String[] {CountriesInfo_DBTA_region.COL_id, CountriesInfo_DBTA_region.COL_region, CountriesInfo_DBTA_region.COL_description}
											, null
											, null
											, null, null
											, CountriesInfo_DBTA_region.COL_id + order);
		/* CELL start */
		CountriesInfo_cell_region[] cell_region = new CountriesInfo_cell_region[cur_region.getCount()];
		cur_region.moveToFirst();
		for (int i = 0; i < cur_region.getCount(); i++){
			cell_region[i] = 
					new CountriesInfo_cell_region(
												cur_region.getInt(0), 
												cur_region.getString(1),
												cur_region.getString(2),
												"");
			cur_region.moveToNext();	
		}
		cur_region.close();
		return cell_region;
	}
	
	/* count countries with a capital whose region field starts with any of the comma-separated region ids */
	public int selectCountCountryRegion(String region){
		// Takes comma-separated region ids and builds one LIKE clause per id, binding each token
		// as an argument. For "3,7" the filter becomes (region like '(3:%') or (region like
		// '(7:%'). These patterns match only the first entry of country_main.region, unlike the
		// '%(' form in selectGroupFromMain.
		String[] tok = region.split(",");
		String where_string = "( "+"region" + " like " + "'(' || ? || ':%') ";
		
		/* fill where region from tok[] */
		for (int i = 1; i < tok.length; i++){
			where_string = where_string + " or ( "+"region" + " like " + "'(' || ? || ':%') ";
		}
		
		// The join keeps only countries that have a country_capital row. Grouping by id makes each
		// country count once, so the row count is the result.
		Cursor c = m_database.rawQuery("select country_main._id" + 
											 " from country_capital,country_main" +
											
											" where country_main._id=country_capital._id" +
												" and (" + where_string + ")" +
												" group by country_capital._id" 
									    , tok);
		
		int k = 0;
		// If the cursor is null, the method returns 0.
		if (c != null) {
			k = c.getCount();
			c.close();
		}
		
				return k;
	} 	

	/* select CELL for queue from id */
 	public CountriesInfo_cell_region selectFromId(int id){ 
		// The id is quoted, but SQLite applies the INTEGER column's numeric affinity, so it still
		// matches numeric ids.
		Cursor cur = m_database.query(TABLE_NAME, 
				new String[] {CountriesInfo_DBTA_region.COL_id, CountriesInfo_DBTA_region.COL_region, CountriesInfo_DBTA_region.COL_description}, 
				CountriesInfo_DBTA_region.COL_id + "=" + "'" + id + "'", 
				null, null, null, CountriesInfo_DBTA_region.COL_id);
		/* CELL start */
		// The id must exist; otherwise reading the empty cursor fails.
		cur.moveToFirst();

		CountriesInfo_cell_region cell_region = 
				new CountriesInfo_cell_region(
											cur.getInt(0), 
											cur.getString(1),
											cur.getString(2),
											"");
				
		cur.close();
		return cell_region;
	}
	/* select CELL for queue like search */
 	public CountriesInfo_cell_region[] selectLikeRegion(String str){ 
		// str is bound inside %…%, so it matches any substring of find_text. Any % or _ in it acts
		// as a wildcard. Results are sorted by id.
		Cursor cur = m_database.query(TABLE_NAME, 
				new String[] {CountriesInfo_DBTA_region.COL_id, CountriesInfo_DBTA_region.COL_region, CountriesInfo_DBTA_region.COL_description}, 
				CountriesInfo_DBTA_region.COL_find_text + " like ? ", 
				new String[] {"%" + str + "%"}, null, null, CountriesInfo_DBTA_region.COL_id);
		/* CELL start */
		CountriesInfo_cell_region[] cell_region = new CountriesInfo_cell_region[cur.getCount()];
		cur.moveToFirst();
		for (int i = 0; i < cur.getCount(); i++){
			cell_region[i] = 
				new CountriesInfo_cell_region(
											cur.getInt(0), 
											cur.getString(1),
											cur.getString(2),
											"");
			cur.moveToNext();	
		}
		cur.close();
		return cell_region;
	}

	/* select CELL[] for queue for "generate full info about country from main" data exist. */
	public CountriesInfo_cell_region[] selectGroupFromMain	(String order){
		Cursor cur_main = null;
		
		// Counts, per region, the country_main rows whose region text contains "(" + id + ":". The
		// second pattern already covers the first. The colon separates ids: '%(1:%' does not match
		// "(12:". Regions used by no country are absent. order follows "count" directly, so it
		// must be empty or start with a space.
		cur_main = m_database.rawQuery("select count(*) as count, "+
									   "cr"	 		+"."+ CountriesInfo_DBTA_region.COL_id			+ ", " +
									   " cr"	 	+"."+ CountriesInfo_DBTA_region.COL_region	+ ", " +
									   	"cr"		+"."+ CountriesInfo_DBTA_region.COL_description	+ " " +

									   " from " + "country_main" 			+ " as cm" +
									   ", " + CountriesInfo_DBTA_region.TABLE_NAME 	+ " as cr" +

									   " where " + "cm" +"."+ "region" + " like" + " '('" + " || cr." + CountriesInfo_DBTA_region.COL_id + " || ':%'"

									             + " or" + " cm" +"."+ "region" + " like" + " '%('" + " || cr." + CountriesInfo_DBTA_region.COL_id + " || ':%'" 
									    
									   + " group by cr" + "."+ CountriesInfo_DBTA_region.COL_id + 
									   " order by count" + order, null);
		
		/* CELL start */
		CountriesInfo_cell_region[] cell_region = new CountriesInfo_cell_region[cur_main.getCount()];
		// Column 0 holds the count and is skipped; columns 1 to 3 fill the cell.
		cur_main.moveToFirst();
		for (int i = 0; i < cur_main.getCount(); i++){

		cell_region[i] = 
			new CountriesInfo_cell_region(
										cur_main.getInt(1), 
										cur_main.getString(2),
										cur_main.getString(3),
										"");
		cur_main.moveToNext();	
		}
		cur_main.close();
		return cell_region;
	}
	
	
	
	public long getCount(){
		// count(*) returns a single row, whose int value is widened to long.
		long ret = 0;
		Cursor cur = m_database.query(TABLE_NAME, 
				     			new String[] { "count(*)" }, 
				     			null, null, null, null, null, null);
	    if (cur.moveToFirst()) {
	    	ret = cur.getInt(0);
	    	cur.close();
	    }
	    return ret;
	}
	
	public static long Count(SQLiteDatabase m_database){
		// Static form of getCount, so isFull can call it without an instance.
		long ret = 0;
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
		// Item 0 of country_region_count is the expected row count. Only an exact match returns
		// true, so a partial import reports false.
		country_count = m_activity.getResources().getIntArray(R.array.country_region_count);
		
		/* m_database should be open */
		if (Count(m_database) == country_count[0]) return true;
		
		return false;
	}
}
