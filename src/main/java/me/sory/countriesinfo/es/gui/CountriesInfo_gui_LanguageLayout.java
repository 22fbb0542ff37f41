/*
 * Builds a vertical list with one CountriesInfo_gui_Language_ListItemView per entry of the given
 * language array. Each row reads the context, database and array through these package-visible
 * fields.
 */
package me.sory.countriesinfo.es.gui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_language;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;

public class CountriesInfo_gui_LanguageLayout extends LinearLayout {

    Context context;
    public CountriesInfo_cell_language[] cell_language;
    SQLiteDatabase database;
    CountriesInfo_MainSettings app_settings;

    public CountriesInfo_gui_LanguageLayout(Context context, CountriesInfo_cell_language[] cell_language, SQLiteDatabase database,
            CountriesInfo_MainSettings app_settings) {
        super(context);
        this.context = context;
        this.database = database;
        this.app_settings = app_settings;

        setOrientation(LinearLayout.VERTICAL);

        // This must be set before the loop, because every row's constructor indexes into this
        // array.
        this.cell_language = cell_language;

        this.removeAllViews();

        // The bold-italic typeface is loaded from assets once and passed to every row.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), CountriesInfo_Font.FONTBI);

        for (int i = 0; i < this.cell_language.length; i++) {
            // Each row is given its index i in the array, not the language's database id.
            CountriesInfo_gui_Language_ListItemView list_class = new CountriesInfo_gui_Language_ListItemView(this, i, font);

            this.addView(list_class);
        }

    }

    /**
     * This equals the number of rows built, since one row is added per array element.
     */
    public int CountItem() {
        return cell_language.length;
    }

}
