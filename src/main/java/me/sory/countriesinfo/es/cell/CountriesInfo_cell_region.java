/*
 * Holds a region's id, name, description and a pre_region string, read through getters. The getter
 * for pre_region is named get_preregion, without the underscore.
 */
package me.sory.countriesinfo.es.cell;

public class CountriesInfo_cell_region {
	private int _id;
	private String region;
	private String description;
	private String pre_region;
	
	CountriesInfo_cell_region() {
		this._id = 0;
		this.region = "";
		this.description = "";
		this.pre_region = "";
	}
	
	public CountriesInfo_cell_region(final int _id, final String region, final String description, final String pre_region) {
		this._id = _id;
		this.region = region;
		this.description = description;
		this.pre_region = pre_region;
	}
	
	public int get_id() {
		return _id;
	}
	
	public String get_region() {
		return region;
	}
	
	public String get_description() {
		return description;
	}
	
	public String get_preregion() {
		return pre_region;
	}
	
	/**
	 * Resets only _id, region and description; pre_region keeps whatever value it had.
	 */
	public void destroy() {
		this._id = 0;
		this.region = "";
		this.description = "";
	}
}
