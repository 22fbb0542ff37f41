/*
 * Renders one language row. It shows the row's 1-based position, the language name and the number
 * of countries for that language, read with one count query per row. Even indexes get an alternate
 * background. A click marks the row as touched and starts CountriesInfo_Activity_language with
 * every listed language id and this row's position.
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

import me.sory.countriesinfo.es.CountriesInfo_Activity_language;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_gui_Language_ListItemView extends LinearLayout {
    CountriesInfo_gui_LanguageLayout parent;

    private TextView tv_nr;
    private TextView tv_name;
    private TextView tv_post;
    private LinearLayout ll_fon;

    /**
     * This is the index into parent.cell_language, not a database id.
     */
    public int _id = 0;

    /**
     * Touch sets this to 1, and nothing here resets it.
     */
    public int touched = 0;

    public CountriesInfo_gui_Language_ListItemView(CountriesInfo_gui_LanguageLayout linearLayout, int nr, Typeface font) {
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

        // Indexes 0, 2, 4, which are displayed as rows 1, 3, 5, get the alternate background.
        if (nr % 2 == 0) {
            ll_fon.setBackgroundResource(R.drawable.list_item_bgk_pare);
        }

        // number of countries using this language

        tv_nr.setText("" + (_id + 1));

        // A fresh table helper is made per row, so building n rows runs n count queries.
        CountriesInfo_DBTA_main dbta_main = new CountriesInfo_DBTA_main(linearLayout.context, (parent.database));

        // The count query uses the language's database id from the parent array, not the row
        // index.
        int count = dbta_main.selectCountFromLanguageId(linearLayout.cell_language[nr].get_id());

        // The name passes through Html.fromHtml, so entities or tags stored in it are rendered
        // rather than shown as text.
        tv_name.setText(Html.fromHtml(linearLayout.cell_language[nr].get_language()));

        tv_post.setText(Html.fromHtml("<font color='#777777'>" + count + " " + CountriesInfo_TXT.countries + "</font>"));

        setOnClickListener(ocl);
    }

    View.OnClickListener ocl = new View.OnClickListener() {
        public void onClick(View v) {
            Touch();

            // The ids are collected in display order, so the started activity gets the full list
            // plus the tapped index. Tapping the first row sends position 0.
            int list_array[] = new int[parent.cell_language.length];

            for (int i = 0; i < parent.cell_language.length; i++) {
                list_array[i] = parent.cell_language[i].get_id();
            }

            Intent intent_single_item = new Intent();
            intent_single_item.setClass(parent.context, CountriesInfo_Activity_language.class);
            intent_single_item.putExtra("protocol_list_id", list_array);
            intent_single_item.putExtra("protocol_position", _id);
            // Android requires this flag when startActivity is called from a context that is not
            // an Activity.
            intent_single_item.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            parent.context.startActivity(intent_single_item);
        }
    };

    /**
     * This overrides any zebra background with the touched drawable until the row is rebuilt.
     */
    public void Touch() {
        touched = 1;
        findViewById(R.id.list_item_frame_simple_0_l_item).setBackgroundResource(R.drawable.list_item_bgk_touched);
    }

}
