/*
 * Holds the eight text sections for one country plus its id. They are filled either by the full
 * constructor or by LoadFromId, which pulls them from an Android string-array resource looked up
 * by name. Getters return the stored strings, and destroy leaves every string null.
 */
package me.sory.countriesinfo.es.cell;

import android.content.Context;

public class CountriesInfo_cell_description {
    private int _id;
    private String description;
    private String population;
    private String language;
    private String religion;
    private String geography;
    private String climate;
    private String political_status;
    private String main_attraction;

    /**
     * This constructor is public and starts every section as empty text, so getters return
     * non-null values before LoadFromId is called.
     */
    public CountriesInfo_cell_description() {
        _id = 0;
        description = "";
        population = "";
        language = "";
        religion = "";
        geography = "";
        climate = "";
        political_status = "";
        main_attraction = "";
    }

    /**
     * Builds the resource name from id, so id 5 looks up the array country_description_string_5 in
     * the app's own package. If no such array exists, getIdentifier returns 0 and getStringArray
     * throws Resources.NotFoundException before any field changes.
     */
    public void LoadFromId(final Context context, final int id) {
        final String[] data = context.getResources().getStringArray(context.getResources().getIdentifier("country_description_string_" + id, "array", context.getPackageName()));
        // The array must hold at least eight items in this fixed order, from description through
        // main_attraction. A shorter array throws ArrayIndexOutOfBoundsException after _id and the
        // earlier fields have already been overwritten.
        _id = id;
        description = data[0];
        population = data[1];
        language = data[2];
        religion = data[3];
        geography = data[4];
        climate = data[5];
        political_status = data[6];
        main_attraction = data[7];
    }

    public CountriesInfo_cell_description(final int _id, final String description, final String population, final String language, final String religion, final String geography, final String climate, final String political_status, final String main_attraction) {
        this._id = _id;
        this.description = description;
        this.population = population;
        this.language = language;
        this.religion = religion;
        this.geography = geography;
        this.climate = climate;
        this.political_status = political_status;
        this.main_attraction = main_attraction;
    }

    public int get_id() {
        return _id;
    }

    public String get_description() {
        return description;
    }

    public String get_population() {
        return population;
    }

    public String get_language() {
        return language;
    }

    public String get_religion() {
        return religion;
    }

    public String get_geography() {
        return geography;
    }

    public String get_climate() {
        return climate;
    }

    public String get_political_status() {
        return political_status;
    }

    public String get_main_attraction() {
        return main_attraction;
    }

    public void destroy() {
        this._id = 0;
        this.description = "";
        this.population = "";
        this.language = "";
        this.religion = "";
        this.geography = "";
        this.climate = "";
        this.political_status = "";
        this.main_attraction = "";
        this.description = null;
        this.population = null;
        this.language = null;
        this.religion = null;
        this.geography = null;
        this.climate = null;
        this.political_status = null;
        this.main_attraction = null;
    }
}
