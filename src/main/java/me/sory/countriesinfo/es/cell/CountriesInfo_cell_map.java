/*
 * Holds one map placement record: its own id, a country_id, two x/y int pairs, a map string and an
 * int order, all read-only after construction. destroy resets every field to the no-argument
 * values, which puts map back to empty text rather than null.
 */
package me.sory.countriesinfo.es.cell;

public class CountriesInfo_cell_map {
	private int _id;
	private int country_id;
	/**
	 * x_s, y_s, x_f and y_f are independent ints; nothing here requires one pair to be smaller
	 * than the other.
	 */
	private int x_s;
	private int y_s;
	private int x_f;
	private int y_f;
	private String map;
	private int order;
	
	CountriesInfo_cell_map() {
	    this._id = 0;
	    this.country_id = 0;
	    this.x_s = 0;
	    this.y_s = 0;
	    this.x_f = 0;
	    this.y_f = 0;
	    this.map = "";
	    this.order = 0;
	}
	
	public CountriesInfo_cell_map(final int _id, final int country_id, final int x_s, final int y_s, final int x_f, final int y_f, final String map, final int order) {
		this._id = _id;
		this.country_id = country_id;
		this.x_s = x_s;
		this.y_s = y_s;
		this.x_f = x_f;
		this.y_f = y_f;
		this.map = map;
		this.order = order;
	}
	
	public int get_id() {
		return _id;
	}
	
	public int get_country_id() {
		return country_id;
	}
	
	public int get_x_s() {
		return x_s;
	}
	
	public int get_y_s() {
		return y_s;
	}
	
	public int get_x_f() {
		return x_f;
	}
	
	public int get_y_f() {
		return y_f;
	}
	
	public String get_map() {
		return map;
	}
	
	public int get_order() {
		return order;
	}
	
	public void destroy() {
	    this._id = 0;
	    this.country_id = 0;
	    this.x_s = 0;
	    this.y_s = 0;
	    this.x_f = 0;
	    this.y_f = 0;
	    this.map = "";
	    this.order = 0;
	}
}
