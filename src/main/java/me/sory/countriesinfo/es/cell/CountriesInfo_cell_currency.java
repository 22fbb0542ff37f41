/*
 * Holds one currency record: an id, a text iso, an int iso_int, a currency name and a description,
 * read only through getters. destroy zeroes _id and iso_int and ends with every string field null.
 */
package me.sory.countriesinfo.es.cell;

public class CountriesInfo_cell_currency {
    private int _id;
    private String iso;
    private int iso_int;
    private String currency;
    private String description;

    /**
     * iso and iso_int are not assigned here, so they keep the Java defaults of null and 0.
     */
    CountriesInfo_cell_currency() {
        this._id = 0;
        this.currency = "";
        this.description = "";
    }

    public CountriesInfo_cell_currency(final int _id, final String iso, final int iso_int, final String currency, final String description) {
        this._id = _id;
        this.iso = iso;
        this.iso_int = iso_int;
        this.currency = currency;
        this.description = description;
    }

    public int get_id() {
        return _id;
    }

    public String get_iso() {
        return iso;
    }

    public int get_iso_int() {
        return iso_int;
    }

    public String get_currency() {
        return currency;
    }

    public String get_description() {
        return description;
    }

    public void destroy() {
        this._id = 0;
        this.iso = "";
        this.iso_int = 0;
        this.currency = "";
        this.description = "";
        this.iso = null;
        this.currency = null;
        this.description = null;
    }
}
