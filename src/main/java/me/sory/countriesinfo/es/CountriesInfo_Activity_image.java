/*
 * Shows one image from the app's assets with a caption, and closes when the image is tapped.
 * onCreate reads the caption and an asset path from the launching intent's extras, sets the
 * caption text and the FONTBI font, and loads the image through CountriesInfo_AssetsImage. A
 * database helper is created in onCreate and closed in onDestroy. The settings, share, help and
 * exit methods at the end start other screens or finish this one.
 */
package me.sory.countriesinfo.es;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.other.CountriesInfo_AssetsImage;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_image extends Activity {
	/**
	 * Opened on the application context in onCreate, then closed and set to null in onDestroy.
	 */
	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_MainSettings app_settings;
	public ImageView img;
	public TextView title;
	/**
	 * Intent extra keys under which the caller passes the caption and the asset path of the image.
	 */
	public static String PROTOCOL_TITLE = "title";
	public static String PROTOCOL_DIR = "dir";
	String title_image;
	String dir_image;

	//----------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        CountriesInfo_Log.d(this.getClass().getName(),"onCreate()");
		setContentView(R.layout.main_image);
		dbOpenHelper = new CountriesInfo_DBOpenHelper(this.getApplicationContext());
		app_settings = new CountriesInfo_MainSettings();
		// Both extras are read without a fallback, so the launching intent must carry them.
		Bundle extras = getIntent().getExtras();
		title_image = extras.getString(PROTOCOL_TITLE);
		dir_image = extras.getString(PROTOCOL_DIR);
		img = (ImageView) findViewById(R.id.main_image_0_iv_image);
		title = (TextView) findViewById(R.id.main_image_0_tv_count_center);
		title.setText(title_image);
		// The PROTOCOL_DIR value is handed as the asset path from which the drawable is built.
		img.setImageDrawable(CountriesInfo_AssetsImage.getAssetsImage(this.getApplicationContext(),dir_image));
		// The image itself acts as the close button, because its click listener finishes the
		// activity.
		img.setOnClickListener(oclBtn_cancel);
		CorrectFontSize();
	}
	//----------------------------------------------------------------------------
	public void CorrectFontSize() {
		// Applies the font asset named by CountriesInfo_Font.FONTBI to the caption only.
		Typeface tf = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONTBI);
		title.setTypeface(tf);
	}
	//----------------------------------------------------------------------------
	public void UpdateLayout() {

	}
	//--------------------------------------------------------------------
	@Override
	public void onStart() {
		super.onStart();
		CountriesInfo_Log.d(this.getClass().getName(),"onStart()");
	}
	//--------------------------------------------------------------------
	@Override
    public void onResume() {
        super.onResume();
        CountriesInfo_Log.d(this.getClass().getName(),"onResume()");
    }
	//--------------------------------------------------------------------
	@Override
	public void onPause() {
		super.onPause();
        CountriesInfo_Log.d(this.getClass().getName(),"onPause()");
	}
	//--------------------------------------------------------------------
	@Override
	public void onStop() {
	    super.onStop();
        CountriesInfo_Log.d(this.getClass().getName(),"onStop()");
	}
	//--------------------------------------------------------------------
	@Override
	public void onDestroy(){
		super.onDestroy();
        CountriesInfo_Log.d(this.getClass().getName(),"onDestroy()");
        // The helper is closed after super.onDestroy and then set to null.
        dbOpenHelper.close();
        dbOpenHelper = null;

		System.gc();
	}
	//---------------------------------------------------------------------------
	@Override
	public void onRestart() {
	    super.onRestart();
        CountriesInfo_Log.d(this.getClass().getName(),"onRestart()");
	}
	//--------------------------------------------------------------------
    View.OnClickListener oclBtn_cancel = new View.OnClickListener() {
		public void onClick(View v) {
			// Finishes only this screen and returns to the one that opened the image.
			finish();
		}
	};
	//---------------------------------------------------------------------------
	public void InitSettingsApp(){
		// Opens the preferences screen on top of this one.
		Intent intent = new Intent();
        intent.setClass(this, CountriesInfo_Activity_preference.class);
        startActivity(intent);
	}
	//---------------------------------------------------------------------------
	public void InitSendApp(){
  	    // Plain-text share through the system chooser, using the same subject, body and chooser
  	    // title as the search screen.
  	    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
  	    sharingIntent.setType("text/plain");
  	    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
  	    sharingIntent.putExtra(Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
  	    startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
	}
	//---------------------------------------------------------------------------
	public void InitHelpApp(){
		// Opens the about screen on top of this one.
		Intent intent = new Intent();
        intent.setClass(this, CountriesInfo_Activity_about.class);
        startActivity(intent);	
	}
	//----------------------------------------------------------------------------
	public void InitExitApp(){	
		// Finishes only this activity.
		finish();
    }
	//----------------------------------------------------------------------------
}
