package me.sory.countriesinfo.es.cell;

/**
 * One language row: an id and the language name.
 */
public class CountriesInfo_cell_language {
	private int _id;
	private String language;
	
	CountriesInfo_cell_language() {
		this._id = 0;
		this.language = "";
	}
	
	public CountriesInfo_cell_language(final int _id, final String language) {
		this._id = _id;
		this.language = language;
	}
	
	public int get_id() {
		return _id;
	}
	
	public String get_language() {
		return language;
	}
	
	/**
	 * Leaves language null after the reset.
	 */
	public void destroy() {
		this._id = 0;
		this.language = "";
		this.language = null;
	}
}
