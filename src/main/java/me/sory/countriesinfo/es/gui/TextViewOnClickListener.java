/*
 * Toggles a TextView between a collapsed single-line view of the first 200 characters of an HTML
 * string and the full multi-line text, switching the background each time. The open flag records
 * the current state and starts false, so the first tap expands. One listener must be used per
 * view, because the state is held here and not in the view.
 */
package me.sory.countriesinfo.es.gui;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import me.sory.countriesinfo.es.R;

public class TextViewOnClickListener implements View.OnClickListener{

	String text;
	boolean open;
	
	public TextViewOnClickListener(String  text){
		this.text = text;
		open = false;
	}
	
	public void onClick(View v) {
		
		// The cut mirrors the 200 used when the frame first sets the collapsed text, so collapsing
		// restores exactly that prefix.
		int tmp_lenght = (text.length()<=200)?text.length():200;
		
		TextView tmp = (TextView)v;
		
		if(!open){
			tmp.setSingleLine(false);
			tmp.setBackgroundResource(R.drawable.list_open);
			tmp.setText(Html.fromHtml(text));
			open = true;
		}
		else{
			tmp.setText(Html.fromHtml(text.substring(0, tmp_lenght)));
			tmp.setSingleLine(true);
			tmp.setBackgroundResource(R.drawable.list);
			open = false;
		}
	}
}
