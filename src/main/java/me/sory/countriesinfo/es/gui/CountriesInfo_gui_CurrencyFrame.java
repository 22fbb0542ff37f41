/*
 * Shows the details of one currency inside a currency activity. The constructor inflates
 * frame_currency and sets the custom font. LoadText then reads the currency row for _id from the
 * activity's table and fills three things: the name, a one-line description cut to 200 characters,
 * and a list of countries whose main-table rows match the currency. DefaultText empties these
 * areas. UpdateFont scales two of the text views from a stored percentage. LoadData and
 * DefaultData only forward to LoadText and DefaultText.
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

import me.sory.countriesinfo.es.CountriesInfo_Activity_currency;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_currency;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_gui_CurrencyFrame extends RelativeLayout {

    private CountriesInfo_Activity_currency m_activity;
    
    private int _id;
    
    private TextView  tv_name_currency;
    private TextView  tv_description;
    private TextView  tv_countries;
    private LinearLayout  l_list_country;
    
    /**
     * The single quotes are part of the value, so it can be placed straight after color= in the
     * font tags built below.
     */
    private String color_bold = "'#14445b'";   
    
    public CountriesInfo_gui_CurrencyFrame(CountriesInfo_Activity_currency activity, int id)
    {
        // The view is built on the application context, while the inflater below comes from the
        // activity.
        super(activity.getApplicationContext());
        m_activity = activity;
        
        _id = id;
        
        InitView();
    }
    
    private void InitView()
    {
        LayoutInflater layoutInflater = (LayoutInflater) m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.frame_currency, this);
        
        tv_name_currency = (TextView)findViewById(R.id.frame_currency_0_tv_country_name);
        tv_description = (TextView)findViewById(R.id.frame_currency_0_tv_description);
        tv_countries = (TextView)findViewById(R.id.frame_currency_0_tv_countries);
        
        l_list_country = (LinearLayout)findViewById(R.id.frame_currency_0_l_list_country); 
        
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), CountriesInfo_Font.FONT);
        
        tv_name_currency.setTypeface(font);
        tv_description.setTypeface(font);
        tv_countries.setTypeface(font);
    }
    
    public void UpdateLayout()
    {
        
    }
    
    public void LoadText() 
    {
        // The id must match a currency row, because the result is dereferenced right away without
        // a null check.
        CountriesInfo_cell_currency cell_currency = m_activity.dbta_currency.selectFromId(_id);
        
        
        tv_name_currency.setText(CountriesInfo_TXT.Currency+": "+cell_currency.get_currency());
        
        // This queries the same row a second time and returns the full HTML string, label
        // included.
        String string_global_description = string_global_description();
        
        int substr_count = 200;
        
        // The cut is taken from the raw markup before Html.fromHtml parses it. A 350-character
        // string keeps its first 200 characters, and a 120-character string is kept whole.
        if(string_global_description.length()>substr_count)
        {
            substr_count = 200;
        }
        else
        {
            substr_count = string_global_description.length();
        }
        tv_description.setText(Html.fromHtml(string_global_description.substring(0, substr_count)));
        tv_description.setBackgroundResource(R.drawable.list);
        tv_description.setSingleLine(true);
        // The listener gets the full, uncut string, so the shortened text is only a preview.
        tv_description.setOnClickListener(new TextViewOnClickListener(string_global_description));
        
        
        
        tv_countries.setText(Html.fromHtml("<u><font color="+color_bold+">"+CountriesInfo_TXT.Is_the_official_currency_in_the_following_countries+":</font></u> "));
        
        CountriesInfo_cell_main[] cell_m = m_activity.dbta_main.selectFromCurrency(this._id);
        
        // The list is cleared first, so that calling LoadText again does not add a second country
        // list below the first.
        l_list_country.removeAllViews();
        l_list_country.addView(new CountriesInfo_gui_CountryLayout(m_activity.getApplicationContext(), cell_m, m_activity.dbOpenHelper.getWritableDatabase(),
                m_activity.app_settings, 0));
        
        // destroy is called only after every getter on the cell has been used above.
        cell_currency.destroy();
    }
    
    
    /**
     * Returns an empty string when no row matches _id. Otherwise it returns an underlined, colored
     * "Currency:" label, then "(iso/iso_int)", then the description.
     */
    public String string_global_description()
    {
        CountriesInfo_cell_currency cell_currency = m_activity.dbta_currency.selectFromId(_id);
        
        String tmp = "";
        
        if(cell_currency != null)
        {
            tmp += "<u><font color="+color_bold+">"+CountriesInfo_TXT.Currency+":</font></u> "+"("+cell_currency.get_iso()+"/"+cell_currency.get_iso_int()+") "+cell_currency.get_description();
        }
        
        return tmp;
    }
    
    /**
     * The currency name is not cleared here, so it stays visible after a reset.
     */
    public void DefaultText()
    {
        tv_description.setText("");
        tv_countries.setText("");
        l_list_country.removeAllViews();
    }
    
    public void UpdateFont()
    {
        // This view's text size is the fixed baseline, so calling UpdateFont again does not
        // compound the scaling.
        TextView tv_control = (TextView)this.findViewById(R.id.frame_currency_0_tv_control);
        
        
        
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(m_activity.dbOpenHelper.getWritableDatabase());
        CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();
        
        // The preference is a percentage of the control view's text size. For example, 40 px at
        // 150 gives 60. getTextSize returns pixels, so setTextSize is given pixels too.
        float fontSize = (tv_control.getTextSize())*cell_app_preferences.get_value_int()/100; // Gets the pixel size of the text
        
        // Only the description and the countries heading are scaled; the name keeps its layout
        // size.
        tv_description.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tv_countries.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }
    
    public void DefaultData() { 
       
        DefaultText();
        
    }; 
    
    public void LoadData() { 
        
        LoadText();
        
    }; 
    
    public int get_id() 
    {  
        return _id;  
    };
    
}
