/*
 * Finds a place for the app's SQLite database and brings its schema up to a fixed version. The
 * constructor first tries the external storage path, deleting a database file there that cannot be
 * opened. If opening on external storage throws, it falls back to the phone storage path. Either
 * branch runs onUpgrade, which drops and recreates the data tables whenever the stored version
 * differs from DB_VERSION, and then cleans up files in the phone database directory. Callers get
 * the one open handle from getWritableDatabase until close is called.
 */
package me.sory.countriesinfo.es.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

import me.sory.countriesinfo.es.other.CountriesInfo_Log;

public class CountriesInfo_DBOpenHelper {

	public final static String DB_NAME = "countriesinfo";
	/**
	 * Both paths are static but assigned in the constructor, so each new instance overwrites them
	 * for every user of the class.
	 */
	public static String DB_PATH_PHONE;
	public static String DB_PATH_SD;
	
	public final static String RESULT_ORDER_ASC = " asc";
	public final static String RESULT_ORDER_DESC = " desc";
	
	public final static String DB_TABLE = "country";
	
	private static int DB_VERSION = 11;
	
	private SQLiteDatabase database;
	
	public CountriesInfo_DBOpenHelper(Context context)
	{
		// The package name p gives "/data/data/p/databases/". The SD path repeats that same layout
		// below the external storage root.
		DB_PATH_PHONE = String.format("/data/data/"
				+ context.getPackageName() + "/databases/");
			
		DB_PATH_SD = String.format(Environment.getExternalStorageDirectory().getAbsolutePath() + 
				"/data/data/"
				+ context.getPackageName() + "/databases/");
			
		// remove an unreadable database file on the external storage
		try {
			// Probe open and close. If this throws, the file is deleted so the next open can
			// create a fresh one. When the directory does not exist yet, nothing is deleted.
			database = SQLiteDatabase.openOrCreateDatabase(	DB_PATH_SD + DB_NAME, null);
			database.close();
		}
		catch(SQLException e)
		{
			File db_file = new File(DB_PATH_SD + DB_NAME);
			
			if(db_file.exists())
				db_file.delete();
		}
		
		// prefer the external storage, fall back to the phone storage
		try
		{
			CountriesInfo_Log.d("", "start try");
			
			File db_path = new File(DB_PATH_SD);
			
			if(!db_path.exists())
				db_path.mkdirs();

			// An SQLException from opening here moves control to the phone-storage branch.
			// onUpgrade catches its own SQLExceptions, so schema failures do not trigger that
			// fallback.
			database = SQLiteDatabase.openOrCreateDatabase(	DB_PATH_SD + DB_NAME, null);
			CountriesInfo_Log.d("", "open or create finish");
			onUpgrade( database, DB_VERSION);
			
			CountriesInfo_Log.d("", "onUpgrade finish-" + database.getVersion() + "_" + DB_VERSION);
			
			// Once the external copy is in use, every entry directly inside the phone database
			// directory is deleted.
			deleteOldDataPhone();
			
			CountriesInfo_Log.d("", "deleteOldData finish");
		}
		catch(SQLException e)
		{
			CountriesInfo_Log.d("", "start catch");
			
			File db_path = new File(DB_PATH_PHONE);
			
			if(!db_path.exists())
				db_path.mkdirs();
			
			// This open has no catch, so a failure here propagates out of the constructor.
			database = SQLiteDatabase.openOrCreateDatabase(	DB_PATH_PHONE + DB_NAME, null);	
			
			CountriesInfo_Log.d("", "open db phone finish");
			
			onUpgrade(database, DB_VERSION);
			
			CountriesInfo_Log.d("", "onUpgrade phone finish-" + database.getVersion() + "_" + DB_VERSION);
			
			// Only names containing "countriesinfopro" are removed, so the "countriesinfo" file
			// that is in use is kept.
			deleteOldDataPhoneDatabasePro();
			
			CountriesInfo_Log.d("", "deleteOldDatabasePro finish");
		}

	}
	
	/**
	 * Returns the shared handle opened by the constructor. After close it returns null.
	 */
	public SQLiteDatabase getWritableDatabase()
	{
		return database;
	}
	
	/**
	 * Only the preferences table uses "if not exists", and onUpgrade never drops it, so it
	 * survives version changes. The other CREATE statements fail if their table already exists, so
	 * they rely on the drops that run first.
	 */
	public void onCreate(SQLiteDatabase _db)
	{
		_db.execSQL( "create table if not exists country_app_preferences ( "+
				"_id INTEGER primary key " +
				", name TEXT" +
				", value TEXT)" );
		
		_db.execSQL( "create table country_board ( _id INTEGER primary key"
				+ ", find_text TEXT NOT NULL" 
				+ ", board TEXT NULL)" );
		
		_db.execSQL( "create table country_capital ( _id INTEGER primary key"
				+ ", find_text TEXT NOT NULL" 
				+ ", capital TEXT NULL)" );
		
		_db.execSQL( "create table country_currency ( _id INTEGER primary key"
				+ ", find_text TEXT NOT NULL" 
				+ ", iso TEXT NULL"
				+ ", currency TEXT NULL"
				+ ", iso_int INTEGER NULL"
				+ ", description TEXT NULL)" );
		
		_db.execSQL( "create table country_language ( _id INTEGER primary key"
				+ ", find_text TEXT NOT NULL" 
				+ ", language TEXT NOT NULL)" );
		
		_db.execSQL( "create table country_main ( _id INTEGER primary key"
				+ ", global_name TEXT NOT NULL"
				+ ", find_text TEXT NOT NULL"
				
				+ ", full_name TEXT NULL"
				+ ", name TEXT NULL"
				
				+ ", area INTEGER NOT NULL"
				+ ", population INTEGER NOT NULL"
				+ ", population_date_update TEXT NULL"
				+ ", population_growth REAL NOT NULL"
				+ ", average_life_mas REAL NOT NULL"
				+ ", average_life_fem REAL NOT NULL"
				+ ", currency INTEGER NOT NULL"
				+ ", vvp_fond REAL NULL"
				+ ", year_vvp_fond INTEGER NULL"
				+ ", vvp_bank REAL NULL"
				+ ", year_vvp_bank INTEGER NULL"
				+ ", vvp_cia REAL NULL"
				+ ", year_vvp_cia INTEGER NULL"
				+ ", phone_code INTEGER NOT NULL"
				+ ", net_zone TEXT NOT NULL"
				+ ", time_zone TEXT NOT NULL"

				+ ", language TEXT NOT NULL"
				+ ", board INTEGER NOT NULL"
				+ ", borders TEXT NULL"
				+ ", sea TEXT NULL"
				+ ", ocean TEXT NULL"
				+ ", organization TEXT NULL"
				+ ", region TEXT NULL "
				
				+ ")" );
		
		_db.execSQL( "create table country_map ( _id INTEGER primary key"
				+ ", country_id INTEGER"
				+ ", x_s INTEGER"
				+ ", y_s INTEGER"
				+ ", x_f INTEGER"
				+ ", y_f INTEGER"
				+ ", map TEXT"
				+ ", sort_order INTEGER"
				+ ")" );
		
		_db.execSQL( "create table country_ocean ( _id INTEGER primary key"
				+ ", find_text TEXT NOT NULL" 
				+ ", ocean TEXT NOT NULL"
				+ ", area  INTEGER NOT NULL"
				+ ", volume REAL NOT NULL"
				+ ", average_depth INTEGER NOT NULL"
				+ ", maximum_depth INTEGER NOT NULL"
				+ ", description TEXT NULL)" );
		
		_db.execSQL( "create table country_organization ( _id INTEGER primary key"
				+ ", find_text TEXT NOT NULL" 
				+ ", abreviature TEXT NOT NULL"
				+ ", organization TEXT NOT NULL"
				+ ", description TEXT NULL)" );
		
		_db.execSQL( "create table country_region ( _id INTEGER primary key"
				+ ", find_text TEXT NOT NULL" 
				+ ", region TEXT NOT NULL"
				+ ", description TEXT NOT NULL)");
		
		_db.execSQL( "create table country_sea ( _id INTEGER primary key"
				+ ", find_text TEXT NOT NULL" 
				+ ", sea TEXT NOT NULL"
				+ ", area INTEGER NOT NULL"
				+ ", maximum_depth INTEGER NOT NULL"
				+ ", ocean_id INTEGER NOT NULL)" );
	}
	
	public void onUpgrade(SQLiteDatabase _db, int newVersion)
	{		
		try
		{
			// A newly created file reports version 0. Since 0 != 11, the tables are rebuilt and
			// the version is set to 11; on the next start 11 == 11 and nothing runs.
			if(newVersion != _db.getVersion())
			{		
				_db.execSQL( "DROP TABLE IF EXISTS country_board" );	
				_db.execSQL( "DROP TABLE IF EXISTS country_capital" );
				_db.execSQL( "DROP TABLE IF EXISTS country_currency" );
				_db.execSQL( "DROP TABLE IF EXISTS country_language" );
				_db.execSQL( "DROP TABLE IF EXISTS country_main" );
				_db.execSQL( "DROP TABLE IF EXISTS country_map" );
				_db.execSQL( "DROP TABLE IF EXISTS country_ocean" );
				_db.execSQL( "DROP TABLE IF EXISTS country_organization" );
				_db.execSQL( "DROP TABLE IF EXISTS country_region" );
				_db.execSQL( "DROP TABLE IF EXISTS country_sea" );
				
				onCreate(_db);

				// The version is set last, so if any drop or create throws, the version stays
				// unchanged and the rebuild is retried on the next construction.
				_db.setVersion(newVersion);
			}
		}
		catch(SQLException e)
		{	
			// The error is only logged. The schema may be left partly rebuilt until the next
			// attempt.
			CountriesInfo_Log.e(getClass().getName(), "catch onUpgrade");
		}
	}
	
	void deleteOldDataPhone()
	{
		File file_delete_phone_path = new File(DB_PATH_PHONE);

		File[] list_file = file_delete_phone_path.listFiles();
		
		if(list_file == null)
			return;
		
		for (int i=0; i < list_file.length; i++)
		{
			File file_delete = new File(DB_PATH_PHONE + list_file[i].getName());		
			file_delete.delete();
		}
		
	}
	
	void deleteOldDataPhoneDatabasePro()
	{
		File file_delete_phone_path = new File(DB_PATH_PHONE);

		File[] list_file = file_delete_phone_path.listFiles();
		
		if(list_file == null)
			return;
		
		
		for (int i=0; i < list_file.length; i++)
		{
			// A substring match, so any file whose name contains the text, including journal
			// files, is removed.
			if(list_file[i].getName().contains("countriesinfopro"))
			{
				File file_delete = new File(DB_PATH_PHONE + list_file[i].getName());		
				file_delete.delete();			
			}
		}
		
	}
	
	/**
	 * The table name is concatenated into the SQL as given.
	 */
	public void delete_table(SQLiteDatabase _db, String _table_name)
	{
		_db.execSQL( "DROP TABLE IF EXISTS " + _table_name );
	}
	
	public void create_table(SQLiteDatabase _db, String _create_table_query)
	{
		_db.execSQL( _create_table_query );
	}
	
	public void close()
	{
		// Clearing the field means getWritableDatabase returns null after this call.
		database.close();
		
		database = null;
	}
		
}
