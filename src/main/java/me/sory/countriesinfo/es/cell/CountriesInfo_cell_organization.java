/*
 * Holds one organization record: an id with abreviature, organization and description strings. The
 * fields are set only by a constructor and read through getters.
 */
package me.sory.countriesinfo.es.cell;

public class CountriesInfo_cell_organization {
	private int _id;
	private String abreviature;
	private String organization;
	private String description;
	
	CountriesInfo_cell_organization() {
		this._id = 0;
		this.abreviature = "";
		this.organization = "";
		this.description = "";
	}
	
	public CountriesInfo_cell_organization(final int _id, final String abreviature, final String organization, final String description) {
		this._id = _id;
		this.abreviature = abreviature;
		this.organization = organization;
		this.description = description;
	}
	
	public int get_id() {
		return _id;
	}
	
	public String get_abreviature() {
		return abreviature;
	}
	
	public String get_organization() {
		return organization;
	}
	
	public String get_description() {
		return description;
	}
	
	/**
	 * Sets each string to empty text and then to null. After this, get_id returns 0 and every
	 * other getter returns null.
	 */
	public void destroy() {
		this._id = 0;
		this.abreviature = "";
		this.organization = "";
		this.description = "";
		this.abreviature = null;
		this.organization = null;
		this.description = null;
	}
}
