/*
 * Holds one preference entry: an int id, a name and a text value. All three can be changed through
 * setters, and destroy resets them to the same values the no-argument constructor sets.
 */
package me.sory.countriesinfo.es.cell;

public class CountriesInfo_cell_app_preferences {
	private int _id;
	private String name;
	private String value;
	
	CountriesInfo_cell_app_preferences() {
        this._id = 0;
        this.name = "";
        this.value = "";
	}
	
	public CountriesInfo_cell_app_preferences(final int _id, final String name, final String value) {
		this._id = _id;
		this.name = name;
		this.value = value;
	}
	
	public void set_id(int _id) {
		this._id = _id;
	}
	
	public void set_name(String name) {
		this.name = name;
	}
	
	public void set_value(String value) {
		this.value = value;
	}
	
	public int get_id() {
		return _id;
	}
	
	public String get_name() {
		return name;
	}
	
	public String get_value_string() {
		return value;
	}
	
	/**
	 * Parses value on every call, so "42" gives 42, while text that is not a decimal int throws
	 * NumberFormatException.
	 */
	public int get_value_int() {
		return Integer.parseInt(value);
	}
	
	public void destroy() {
		this._id = 0;
		this.name = "";
		this.value = "";
	}
}
