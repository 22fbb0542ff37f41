/*
 * Holds one sea record, read-only after construction: an id, a name, an int area, an int maximum
 * depth and an int ocean_id.
 */
package me.sory.countriesinfo.es.cell;

public class CountriesInfo_cell_sea {
	private int _id;
	private String sea;
	private int area;
	private int maximum_depth;
	/**
	 * ocean_id is only stored and returned; this class performs no lookup with it.
	 */
	private int ocean_id;
	
	CountriesInfo_cell_sea() {
		this._id = 0;
		this.sea = "";
		this.area = 0;
		this.maximum_depth = 0;
		this.ocean_id = 0;
	}
	
	public CountriesInfo_cell_sea(final int _id, final String sea, final int area, final int maximum_depth, final int ocean_id) {
		this._id = _id;
		this.sea = sea;
		this.area = area;
		this.maximum_depth = maximum_depth;
		this.ocean_id = ocean_id;
	}
	
	public int get_id() {
		return _id;
	}
	
	public String get_sea() {
		return sea;
	}
	
	public int get_area() {
		return area;
	}
	
	public int get_maximum_depth() {
		return maximum_depth;
	}
	
	public int get_ocean_id() {
		return ocean_id;
	}
	
	/**
	 * Zeroes the numbers and ends with sea null, rather than the empty text set by the no-argument
	 * constructor.
	 */
	public void destroy() {
		this._id = 0;
		this.sea = "";
		this.area = 0;
		this.maximum_depth = 0;
		this.ocean_id = 0;
		this.sea = null;
	}
}
