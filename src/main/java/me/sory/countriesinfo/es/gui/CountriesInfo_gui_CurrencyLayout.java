/*
 * Builds a vertical list with one CountriesInfo_gui_Currency_ListItemView per entry of the given
 * currency array. The fields are package-visible because each row reads the context, database and
 * array from its parent.
 */
package me.sory.countriesinfo.es.gui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_currency;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;

public class CountriesInfo_gui_CurrencyLayout extends LinearLayout {

    Context context;
    public CountriesInfo_cell_currency[] cell_currency;
    SQLiteDatabase database;
    CountriesInfo_MainSettings app_settings;

    public CountriesInfo_gui_CurrencyLayout(Context context, CountriesInfo_cell_currency[] cell_currency, SQLiteDatabase database,
            CountriesInfo_MainSettings app_settings) {
        super(context);
        this.context = context;
        this.database = database;
        this.app_settings = app_settings;

        setOrientation(LinearLayout.VERTICAL);

        // This must be assigned before the loop below, because every row's constructor indexes
        // into it.
        this.cell_currency = cell_currency;
        this.removeAllViews();

        // The bold-italic typeface is loaded from assets once and shared by all rows.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), CountriesInfo_Font.FONTBI);

        for (int i = 0; i < cell_currency.length; i++) {
            // Each row receives its array index i, not the currency's database id.
            CountriesInfo_gui_Currency_ListItemView list_class = new CountriesInfo_gui_Currency_ListItemView(this, i, font);

            this.addView(list_class);
        }

    }

    /**
     * This equals the number of rows added, since one row is created per array element.
     */
    public int CountItem() {
        return cell_currency.length;
    }
}
