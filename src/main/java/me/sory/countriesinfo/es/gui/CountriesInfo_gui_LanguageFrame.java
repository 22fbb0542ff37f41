/*
 * Shows the details of one language inside a language activity. The constructor inflates
 * frame_language and sets the font on the name and text views. LoadText reads the language row for
 * _id and writes the name. It puts only the fixed "official language in" heading into the text
 * view, then rebuilds the country list from the main-table rows for that language. DefaultText
 * empties the heading and the list, and UpdateFont scales the heading from a stored percentage.
 * LoadData and DefaultData only forward to LoadText and DefaultText.
 */
package me.sory.countriesinfo.es.gui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.CountriesInfo_Activity_language;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_language;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_gui_LanguageFrame extends RelativeLayout {

    private CountriesInfo_Activity_language m_activity;

    private int _id;

    private TextView tv_name_language;
    private TextView tv_description;
    private LinearLayout l_list_country;

    /**
     * The single quotes are part of the value, so it can be placed directly after color= in the
     * markup.
     */
    private String color_bold = "'#14445b'";

    public CountriesInfo_gui_LanguageFrame(CountriesInfo_Activity_language activity, int id) {
        // The view is built on the application context, while layout inflation goes through the
        // activity.
        super(activity.getApplicationContext());
        m_activity = activity;

        _id = id;

        InitView();
    }

    private void InitView() {
        LayoutInflater layoutInflater = (LayoutInflater) m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.frame_language, this);

        tv_name_language = (TextView) findViewById(R.id.frame_language_0_tv_country_name);
        tv_description = (TextView) findViewById(R.id.frame_language_0_tv_global_text);
        l_list_country = (LinearLayout) findViewById(R.id.frame_language_0_l_list_country);

        Typeface font = Typeface.createFromAsset(getContext().getAssets(), CountriesInfo_Font.FONT);

        tv_name_language.setTypeface(font);
        tv_description.setTypeface(font);
    }

    public void UpdateLayout() {

    }

    public void LoadText() {
        // The id must match a language row, because the result is used without a null check.
        CountriesInfo_cell_language cell_language = m_activity.dbta_language.selectFromId(_id);

        tv_name_language.setText(CountriesInfo_TXT.Language + ": " + cell_language.get_language());

        // Unlike the currency frame, this view holds only a heading and no description; the
        // countries appear in the list below.
        tv_description.setText(Html.fromHtml(string_countries()));

        CountriesInfo_cell_main[] cell_m = m_activity.dbta_main.selectFromLanguage(this._id);

        // The list is cleared first, so that repeated loads replace the previous country list
        // instead of adding to it.
        l_list_country.removeAllViews();
        l_list_country.addView(new CountriesInfo_gui_CountryLayout(m_activity.getApplicationContext(), cell_m, m_activity.dbOpenHelper.getWritableDatabase(),
                m_activity.app_settings, 0));

        // The cell is released only after its name has been read.
        cell_language.destroy();
    }

    /**
     * Builds a constant underlined, colored heading and does no database access.
     */
    public String string_countries() {
        String tmp = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.Is_an_official_language_in_the_following_countries + ":</font></u> ";

        return tmp;
    }

    /**
     * The language name is left as it is, and only the heading and the list are emptied.
     */
    public void DefaultText() {
        tv_description.setText("");
        l_list_country.removeAllViews();
    }

    public void UpdateFont() {
        // The hidden control view gives a fixed baseline size. A control size of 30 px at 120
        // gives 36 px, and calling again still gives 36 px.
        TextView tv_control = (TextView) this.findViewById(R.id.frame_language_0_tv_control);

        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(m_activity.dbOpenHelper.getWritableDatabase());
        CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();

        float fontSize = (tv_control.getTextSize()) * cell_app_preferences.get_value_int() / 100; // Gets
                                                                                                          // the pixel
                                                                                                          // size of the
                                                                                                          // text

        tv_description.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    public void DefaultData() {

        DefaultText();

    };

    public void LoadData() {

        LoadText();

    };

    public int get_id() {
        return _id;
    };

}
