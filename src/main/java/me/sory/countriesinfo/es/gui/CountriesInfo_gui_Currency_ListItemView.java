/*
 * Renders one currency row in the list. It shows the row's 1-based position, then "name
 * (iso/iso_int)", then how many countries use the currency, read with one count query per row.
 * Even indexes get an alternate background. A click marks the row as touched and opens
 * CountriesInfo_Activity_currency with the ids of every listed currency and this row's position.
 */
package me.sory.countriesinfo.es.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.CountriesInfo_Activity_currency;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_gui_Currency_ListItemView extends LinearLayout{
    CountriesInfo_gui_CurrencyLayout parent;
    
    private TextView tv_nr;
    private TextView tv_name;
    private TextView tv_post;
    private LinearLayout ll_fon;

    /**
     * This is the position in parent.cell_currency, not a database id; the id is read from the
     * array when needed.
     */
    public int _id = 0;
    
    /**
     * Touch sets this to 1, and nothing in this class sets it back.
     */
    public int touched = 0;
    
    public CountriesInfo_gui_Currency_ListItemView(CountriesInfo_gui_CurrencyLayout linearLayout, int nr, Typeface font) {
        super(linearLayout.context);
        parent = linearLayout;
        _id = nr;

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.list_item_frame_simple, this);

        ll_fon = (LinearLayout) findViewById(R.id.list_item_frame_simple_0_l_item);

        tv_nr = (TextView) findViewById(R.id.list_item_frame_simple_0_tv_nr);
        tv_name = (TextView) findViewById(R.id.list_item_frame_simple_0_tv_name);
        tv_post = (TextView) findViewById(R.id.list_item_frame_simple_0_tv_post);

        tv_nr.setTypeface(font);
        tv_name.setTypeface(font);
        tv_post.setTypeface(font);

        // Indexes 0, 2, 4 (shown as rows 1, 3, 5) get the alternate background, and odd rows keep
        // the layout default.
        if(nr % 2 == 0)
        {
            ll_fon.setBackgroundResource(R.drawable.list_item_bgk_pare);
        }
        
        // number of countries using this currency
        
        tv_nr.setText(""+(_id+1));
        
        // A new table helper and one count query are created per row, so a list of n currencies
        // runs n queries while being built.
        CountriesInfo_DBTA_main dbta_main = new CountriesInfo_DBTA_main(linearLayout.context, (parent.database));
        
        // The count is looked up by the currency's database id taken from the parent array.
        int count = dbta_main.selectCountFromCurrencyId(linearLayout.cell_currency[nr].get_id());
        
        tv_name.setText(linearLayout.cell_currency[nr].get_currency()+" ("+linearLayout.cell_currency[nr].get_iso()+"/"+linearLayout.cell_currency[nr].get_iso_int()+")");
        tv_post.setText(Html.fromHtml("<font color='#777777'>"+ count+" "+ CountriesInfo_TXT.countries + "</font>"));

        setOnClickListener(ocl);
    }

    View.OnClickListener ocl = new View.OnClickListener() { 
        public void onClick(View v)
        {
            Touch();

            // The database ids are gathered in list order, so the started activity receives the
            // whole list plus the tapped position. For example, tapping the third row sends
            // position 2.
            int list_array[] = new int[parent.cell_currency.length];

            for (int i = 0; i < parent.cell_currency.length; i++) {
                list_array[i] = parent.cell_currency[i].get_id();
            }

            Intent intent_single_item = new Intent();
            intent_single_item.setClass(parent.context, CountriesInfo_Activity_currency.class);
            intent_single_item.putExtra("protocol_list_id", list_array);
            intent_single_item.putExtra("protocol_position", _id);
            // Android requires this flag when startActivity is called from a context that is not
            // an Activity.
            intent_single_item.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            parent.context.startActivity(intent_single_item);
        }
    };

    /**
     * This replaces the zebra background with the touched drawable, which stays until the view is
     * rebuilt.
     */
    public void Touch() {
        touched = 1;
        findViewById(R.id.list_item_frame_simple_0_l_item).setBackgroundResource(R.drawable.list_item_bgk_touched);
    }
    
    
}
