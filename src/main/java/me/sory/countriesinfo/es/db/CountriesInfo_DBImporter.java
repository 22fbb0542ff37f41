/*
 * Loads the bundled reference data into a shared SQLite database, one table group per method. Each
 * method builds a fresh table-specific helper from the stored context and database. It hands that
 * helper the activity for its importFromRes call and returns the helper's boolean unchanged. The
 * class keeps no state beyond those two references, so the methods can be called in any order and
 * each call is independent.
 */
package me.sory.countriesinfo.es.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import me.sory.countriesinfo.es.CountriesInfo_Activity;

public class CountriesInfo_DBImporter {
	/**
	 * Passed to every table helper. It is kept as given and is neither copied nor checked for
	 * null.
	 */
	Context m_context;
	/**
	 * The one database handle that all ten helpers write through. The caller owns its lifetime and
	 * must keep it open until the imports finish.
	 */
	SQLiteDatabase m_database;
	
	public CountriesInfo_DBImporter(Context _context, SQLiteDatabase _database)
	{
		m_context = _context;
		m_database = _database;
	}
	
	/**
	 * A new helper is built on every call and then dropped, so nothing is cached between repeated
	 * imports of the same table.
	 */
	public boolean importData_board(CountriesInfo_Activity _countriesinfo_activity)
	{
		CountriesInfo_DBTA_board boards = new CountriesInfo_DBTA_board(m_context, m_database);
		
		return boards.importFromRes(_countriesinfo_activity);
	}
	
	public boolean importData_capital(CountriesInfo_Activity _countriesinfo_activity)
	{
		CountriesInfo_DBTA_capital capitals = new CountriesInfo_DBTA_capital(m_context, m_database);
		
		return capitals.importFromRes(_countriesinfo_activity);
	}
	
	public boolean importData_currency(CountriesInfo_Activity _countriesinfo_activity)
	{
		CountriesInfo_DBTA_currency currencys = new CountriesInfo_DBTA_currency(m_context, m_database);
		
		return currencys.importFromRes(_countriesinfo_activity);
	}
	
	public boolean importData_language(CountriesInfo_Activity _countriesinfo_activity)
	{
		CountriesInfo_DBTA_language languages = new CountriesInfo_DBTA_language(m_context, m_database);
		
		return languages.importFromRes(_countriesinfo_activity);
	}
	
	/**
	 * Like the other nine methods, this one only reports the helper's result. A false return from
	 * one table does not stop or undo imports already run for other tables.
	 */
	public boolean importData_main(CountriesInfo_Activity _countriesinfo_activity)
	{
		CountriesInfo_DBTA_main mains = new CountriesInfo_DBTA_main(m_context, m_database);
		
		return mains.importFromRes(_countriesinfo_activity);
	}
	
	public boolean importData_map(CountriesInfo_Activity _countriesinfo_activity)
	{
		CountriesInfo_DBTA_map maps = new CountriesInfo_DBTA_map(m_context, m_database);
		
		return maps.importFromRes(_countriesinfo_activity);
	}
	
	public boolean importData_ocean(CountriesInfo_Activity _countriesinfo_activity)
	{
		CountriesInfo_DBTA_ocean oceans = new CountriesInfo_DBTA_ocean(m_context, m_database);
		
		return oceans.importFromRes(_countriesinfo_activity);
	}
	
	public boolean importData_organization(CountriesInfo_Activity _countriesinfo_activity)
	{
		CountriesInfo_DBTA_organization organizations = new CountriesInfo_DBTA_organization(m_context, m_database);
		
		return organizations.importFromRes(_countriesinfo_activity);
	}
	
	public boolean importData_region(CountriesInfo_Activity _countriesinfo_activity)
	{
		CountriesInfo_DBTA_region regions = new CountriesInfo_DBTA_region(m_context, m_database);
		
		return regions.importFromRes(_countriesinfo_activity);
	}
	
	public boolean importData_sea(CountriesInfo_Activity _countriesinfo_activity)
	{
		CountriesInfo_DBTA_sea seas = new CountriesInfo_DBTA_sea(m_context, m_database);
		
		return seas.importFromRes(_countriesinfo_activity);
	}
}
