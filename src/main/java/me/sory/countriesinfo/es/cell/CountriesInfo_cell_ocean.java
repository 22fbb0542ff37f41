/*
 * Holds one ocean's figures, read only through getters: an id and a name, area and volume as
 * doubles, average and maximum depth as ints, and a description.
 */
package me.sory.countriesinfo.es.cell;

public class CountriesInfo_cell_ocean {
	private int _id;
	private String ocean;
	private double area;
	private double volume;
	/**
	 * The constructor takes the depths as ints, so they carry no fractional part, unlike area and
	 * volume.
	 */
	private int average_depth;
	private int maximum_depth;
	private String description;
	
	CountriesInfo_cell_ocean() {
		this._id = 0;
		this.ocean = "";
		this.area = 0.0;
		this.volume = 0.0;
		this.average_depth = 0;
		this.maximum_depth = 0;
		this.description = "";
	}
	
	public CountriesInfo_cell_ocean(final int _id, final String ocean, final double area, final double volume, final int average_depth, final int maximum_depth, final String description) {
		this._id = _id;
		this.ocean = ocean;
		this.area = area;
		this.volume = volume;
		this.average_depth = average_depth;
		this.maximum_depth = maximum_depth;
		this.description = description;
	}
	
	public int get_id() {
		return _id;
	}
	
	public String get_ocean() {
		return ocean;
	}
	
	public double get_area() {
		return area;
	}
	
	public double get_volume() {
		return volume;
	}
	
	public int get_average_depth() {
		return average_depth;
	}
		
	public int get_maximum_depth() {
		return maximum_depth;
	}
	
	public String get_description() {
		return description;
	}
	
	/**
	 * Zeroes all numbers and ends with ocean and description null, not the empty text the
	 * no-argument constructor uses.
	 */
	public void destroy() {
		this._id = 0;
		this.ocean = "";
		this.area = 0.0;
		this.volume = 0.0;
		this.average_depth = 0;
		this.maximum_depth = 0;
		this.description = "";
		this.ocean = null;
		this.description = null;
	}
}
