/*
 * Pairs an int id with a capital string, read only through getters. The no-argument constructor is
 * package-private, so only this package can use it, and destroy leaves capital null.
 */
package me.sory.countriesinfo.es.cell;

public class CountriesInfo_cell_capital {
	private int _id;
	private String capital;
	
	CountriesInfo_cell_capital() {
		this._id = 0;
		this.capital = "";
	}
	
	public CountriesInfo_cell_capital(final int _id, final String capital) {
		this._id = _id;
		this.capital = capital;
	}
	
	public int get_id() {
		return _id;
	}
	
	public String get_capital() {
		return capital;
	}
	
	public void destroy() {
		this._id = 0;
		this.capital = "";
		this.capital = null;
	}
}
