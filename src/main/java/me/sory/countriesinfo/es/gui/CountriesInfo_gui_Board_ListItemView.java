/*
 * One clickable row of the board list, showing its number, the board name and how many countries
 * the board has. While being built it reads the database and board array from its parent
 * CountriesInfo_gui_BoardLayout. A click marks the row touched and opens
 * CountriesInfo_Activity_board with all board ids and this row's position.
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

import me.sory.countriesinfo.es.CountriesInfo_Activity_board;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_gui_Board_ListItemView extends LinearLayout{
	/**
	 * Zero-based row index into parent.cell_board, not a database id; it is shown as _id+1 and
	 * sent as protocol_position.
	 */
	public int _id=0;
	
	public int touched=0;
	
	CountriesInfo_gui_BoardLayout parent;

	private LinearLayout ll_fon;
	
	private TextView tv_nr;
	private TextView tv_name;
	private TextView tv_post;
	
	public CountriesInfo_gui_Board_ListItemView(final CountriesInfo_gui_BoardLayout parent,int nr,Typeface tf){
		super(parent.context);
		
		this.parent = parent;
		this._id=nr;
		
		LayoutInflater inflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.list_item_frame_simple,this);

		ll_fon=(LinearLayout)findViewById(R.id.list_item_frame_simple_0_l_item);
		
		tv_nr=(TextView)findViewById(R.id.list_item_frame_simple_0_tv_nr);
		tv_name=(TextView)findViewById(R.id.list_item_frame_simple_0_tv_name);
		tv_post=(TextView)findViewById(R.id.list_item_frame_simple_0_tv_post);
		
		tv_nr.setTypeface(tf);
		tv_name.setTypeface(tf);
		tv_post.setTypeface(tf);
		
		//Покрасить каждую вторую строку
		if(nr%2==0) ll_fon.setBackgroundResource(R.drawable.list_item_bgk_pare);
		
		//Заполнить строку
	    tv_nr.setText(""+(_id+1));
		// Runs one country query per row at construction; only the length of the result is
		// displayed.
		CountriesInfo_DBTA_main dbta_main=new CountriesInfo_DBTA_main(parent.context,parent.database);
		CountriesInfo_cell_main[]cell_main= dbta_main.selectFromBoard(parent.cell_board[nr].get_id());

		// The board name is parsed as HTML, so markup stored in it is rendered.
		tv_name.setText(Html.fromHtml(parent.cell_board[nr].get_board()));
		tv_post.setText(Html.fromHtml("<font color=\'#777777\'>"+cell_main.length+" "+CountriesInfo_TXT.countries+"</font>"));
		
		//Установить обработчик
		setOnClickListener(ocl);
	}
	
	
	
	
	OnClickListener ocl= new OnClickListener(){
		@Override
		public void onClick(View v) {
			Touch();	
			
			// Board ids are collected in list order, so protocol_position indexes this array;
			// clicking the third row sends position 2.
			int[]list_array =new int[parent.cell_board.length];
			for(int i=0;i<parent.cell_board.length;i++)list_array[i]=parent.cell_board[i].get_id();
			
			
			
			Intent intent=new Intent();
			intent.setClass(parent.context,CountriesInfo_Activity_board.class);
			intent.putExtra("protocol_list_id",list_array);
			intent.putExtra("protocol_position",_id);
			// Starting an activity from a non-activity context, such as an application context,
			// requires this flag.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			parent.context.startActivity(intent);
		}
	};
	
	/**
	 * Replaces the striped or default background with the touched drawable; touched is only ever
	 * set to 1.
	 */
	public void Touch(){
		touched=1;
		findViewById(R.id.list_item_frame_simple_0_l_item).setBackgroundResource(R.drawable.list_item_bgk_touched);
	}
}
