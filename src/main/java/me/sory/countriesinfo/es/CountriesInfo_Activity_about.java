/*
 * Runs an about screen that shows the app name, the version, a text about the author, donation
 * text, links to three other store apps and contact and web links, all taken from
 * CountriesInfo_TXT and rendered through Html.fromHtml. onCreate inflates the layout, binds every
 * view field, attaches the click listeners, fills the texts and then sets the font, so views must
 * be bound before UpdateLayout and CorrectFontSize touch them. Each onStart reads the background
 * choice from the preferences table and applies it, writing a default when no row exists.
 * dbOpenHelper is created in onCreate, used in onStart and closed in onDestroy, so it is only
 * valid between those calls.
 */
package me.sory.countriesinfo.es;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_about extends Activity{
//--------------------------------------------------------------------------------------------------------------------------
//	member's
//--------------------------------------------------------------------------------------------------------------------------
	
public CountriesInfo_DBOpenHelper dbOpenHelper;		// обьект - База данных
	
/**
 * Holds the background value read in onStart, which then chooses the drawable for ll_fon.
 */
public CountriesInfo_MainSettings app_settings;

/**
 * Root layout whose background drawable is switched in onStart.
 */
public LinearLayout ll_fon;			// фон 
 
public TextView tv_name;			// название приложения
public TextView tv_version;			// версия приложения
/**
 * Each of the three text and button pairs below links to a different store app; only the button
 * carries a click listener.
 */
public TextView tv_google_play_web_ww;	// ссылка на скачку приложения
public ImageButton btn_go_to_google_ww;
public TextView tv_google_play_web_gp;	// ссылка на скачку приложения
public ImageButton btn_go_to_google_gp;
public TextView tv_google_play_web_wb;	// ссылка на скачку приложения
public ImageButton btn_go_to_google_wb;
public TextView tv_about;			// обо мне
public TextView tv_about_text;		// текст обо мне
public TextView tv_donate;			// пожертвовать на развитие приложения
public TextView tv_donate_text;		// ссылка для пожертвования
public TextView tv_mailto;			// пишите нам
public ImageButton btn_mailto;
public TextView tv_official_web;	// посетите сайт приложения
public ImageButton btn_go_to_www;
public TextView tv_google_play_web;	// ссылка на скачку приложения
public ImageButton btn_go_to_google;
public TextView tv_copyright;		// copyright
	
private ImageButton btn_general;
private ImageButton btn_share;

private ImageButton btn_settings;
private ImageButton btn_exit;
	
//--------------------------------------------------------------------------------------------------------------------------
//	ОБЩИЕ ФУНКЦИИ
//--------------------------------------------------------------------------------------------------------------------------

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	CountriesInfo_Log.d(getClass().getName(), "onCreate()");
	
	// Must come before any findViewById call; otherwise every lookup below returns null.
	setContentView(R.layout.main_about);
	
	app_settings = new CountriesInfo_MainSettings();
	dbOpenHelper = new CountriesInfo_DBOpenHelper(this);
	
	ll_fon						= (LinearLayout) findViewById(R.id.main_about_0_fon);
	tv_name						= (TextView) findViewById(R.id.main_about_0_tv_name);
	tv_version					= (TextView) findViewById(R.id.main_about_0_tv_version);
	tv_google_play_web_ww		= (TextView) findViewById(R.id.main_about_0_tv_google_play_web_ww);
	btn_go_to_google_ww 		= (ImageButton) findViewById(R.id.main_about_0_btn_go_to_google_ww);
	tv_google_play_web_gp		= (TextView) findViewById(R.id.main_about_0_tv_google_play_web_gp);
	btn_go_to_google_gp 		= (ImageButton) findViewById(R.id.main_about_0_btn_go_to_google_gp);
	tv_google_play_web_wb		= (TextView) findViewById(R.id.main_about_0_tv_google_play_web_wb);
	btn_go_to_google_wb 		= (ImageButton) findViewById(R.id.main_about_0_btn_go_to_google_wb);
	tv_about					= (TextView) findViewById(R.id.main_about_0_tv_about);
	tv_about_text				= (TextView) findViewById(R.id.main_about_0_tv_about_text);
	tv_donate					= (TextView) findViewById(R.id.main_about_0_tv_donate);
	tv_donate_text				= (TextView) findViewById(R.id.main_about_0_tv_donate_text);
	tv_mailto					= (TextView) findViewById(R.id.main_about_0_tv_mailto);
	btn_mailto					= (ImageButton) findViewById(R.id.main_about_0_btn_mailto);
	tv_official_web				= (TextView) findViewById(R.id.main_about_0_tv_official_web);
	btn_go_to_www				= (ImageButton) findViewById(R.id.main_about_0_btn_go_to_www);
	tv_google_play_web			= (TextView) findViewById(R.id.main_about_0_tv_google_play_web);
	btn_go_to_google			= (ImageButton) findViewById(R.id.main_about_0_btn_go_to_google);		
	tv_copyright				= (TextView) findViewById(R.id.main_about_0_tv_copyright);
	
	btn_general					= (ImageButton) findViewById(R.id.main_about_0_btn_general);
	btn_share					= (ImageButton) findViewById(R.id.main_about_0_btn_share);
	btn_settings				= (ImageButton) findViewById(R.id.main_about_0_btn_settings);
	btn_exit					= (ImageButton) findViewById(R.id.main_about_0_btn_exit);
	
	btn_go_to_www.setOnClickListener(oclBtn_go_to_www);
	btn_go_to_google.setOnClickListener(oclBtn_go_to_google);
	btn_go_to_google_gp.setOnClickListener(oclBtn_go_to_google_gp);
	btn_go_to_google_ww.setOnClickListener(oclBtn_go_to_google_ww);
	btn_go_to_google_wb.setOnClickListener(oclBtn_go_to_google_wb);
	btn_mailto.setOnClickListener(oclBtn_mailto);
	
	// The general button shares the exit listener, so it also just finishes this activity.
	btn_general.setOnClickListener(oclBtn_exit);
	btn_share.setOnClickListener(oclBtn_share);
	btn_settings.setOnClickListener(oclBtn_settings);
	btn_exit.setOnClickListener(oclBtn_exit);
	
//ФУНКЦИИ
	
	UpdateLayout();			// обновить меню
	// Runs after UpdateLayout, so the texts are already set when the typeface is applied.
	CorrectFontSize();
}

/**
 * Despite the name, only sets the typeface and changes no sizes. The font is loaded once from the
 * assets path in CountriesInfo_Font.FONT and shared by the text views; image buttons are left as
 * they are.
 */
public void CorrectFontSize(){
	final Typeface typeface = Typeface.createFromAsset(getAssets(),CountriesInfo_Font.FONT);
	tv_name.setTypeface(typeface);
	tv_version.setTypeface(typeface);
	tv_google_play_web_ww.setTypeface(typeface);
	tv_google_play_web_gp.setTypeface(typeface);
	tv_google_play_web_wb.setTypeface(typeface);
	tv_about.setTypeface(typeface);
	tv_about.setTypeface(typeface);
	tv_about_text.setTypeface(typeface);
	tv_donate.setTypeface(typeface);
	tv_donate_text.setTypeface(typeface);
	tv_mailto.setTypeface(typeface);
	tv_official_web.setTypeface(typeface);
	tv_google_play_web.setTypeface(typeface);
	tv_copyright.setTypeface(typeface);
}

@Override
public void onStart() {
    super.onStart();
    CountriesInfo_Log.d(getClass().getName(), "onStart()");	
    
    // A writable database is needed because this method may insert rows as well as read them.
    CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
    dbta_app_preferences.insertStarHelp(30);
    
	// A null result means no background row is stored yet, which sends the code to the else branch
	// below.
	CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();	// выборка данных для фона
	if (cell_app_preferences != null){											// данные не пустые
		app_settings.setFon(cell_app_preferences.get_value_int());				// задаем установки для фона
		// Only values 1 and 2 map to a drawable; any other stored value leaves ll_fon with the
		// background it already had from the layout or an earlier start.
		if (app_settings.getFon() == 1)				ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
		if (app_settings.getFon() == 2)				ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
	} else {																	// данные пустые
		// Stores 1 so later starts find a row, and applies the drawable that value 1 maps to, so
		// the first start looks the same as later ones.
		dbta_app_preferences.insertDefaultFon(1);								// ввели инфу по умолчанию
		ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
	}
}

@Override
public void onResume() {
    super.onResume();
    CountriesInfo_Log.d(getClass().getName(), "onResume()");
}

@Override
public void onPause() {
    super.onPause();
    CountriesInfo_Log.d(getClass().getName(), "onPause()");
}

@Override
public void onStop() {
    super.onStop();
    CountriesInfo_Log.d(getClass().getName(), "onStop()");	
}

@Override
public void onDestroy() {
    super.onDestroy();
    CountriesInfo_Log.d(getClass().getName(), "onDestroy()");
    
    // Releases the database behind the helper; after this, onStart cannot run again for this
    // instance.
    dbOpenHelper.close();
    dbOpenHelper = null;
    
    // Only asks the runtime to collect garbage; it does not force a collection.
    System.gc();
}

@Override
public void onRestart() {
    super.onRestart();
    CountriesInfo_Log.d(getClass().getName(), "onRestart()");
}

//--------------------------------------------------------------------------------------------------------------------------
// 	обновить меню
//--------------------------------------------------------------------------------------------------------------------------
public void UpdateLayout(){
	// Kept as the shown version when the package lookup below throws.
	String versionName = "not found";		// версии приложения
	try {									// версия приложения
		// Flags 0 request no extra package details; only versionName is read.
		versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
	} catch (PackageManager.NameNotFoundException e)		{};
	
	tv_name.setText(Html.fromHtml(CountriesInfo_TXT.app_name));
	// The + turns the Spanned label into plain text, so any HTML styling of it is not kept here,
	// unlike the other lines; for versionName "1.2" the view shows the label, a space, then 1.2.
	tv_version.setText(Html.fromHtml(CountriesInfo_TXT.version)+" "+versionName);
	tv_google_play_web_ww.setText(Html.fromHtml(CountriesInfo_TXT.google_play_web_ww));
	tv_google_play_web_gp.setText(Html.fromHtml(CountriesInfo_TXT.google_play_web_gp));
	tv_google_play_web_wb.setText(Html.fromHtml(CountriesInfo_TXT.google_play_web_wb));
	tv_about.setText(Html.fromHtml(CountriesInfo_TXT.about));
	tv_about_text.setText(Html.fromHtml(CountriesInfo_TXT.about_text));
	tv_donate.setText(Html.fromHtml(CountriesInfo_TXT.donate));
	tv_donate_text.setText(Html.fromHtml(CountriesInfo_TXT.donate_text));
	tv_mailto.setText(Html.fromHtml(CountriesInfo_TXT.mailto));
	tv_official_web.setText(Html.fromHtml(CountriesInfo_TXT.official_web));
	tv_google_play_web.setText(Html.fromHtml(CountriesInfo_TXT.google_play_web));
	tv_copyright.setText(Html.fromHtml(CountriesInfo_TXT.copyright));
}

//--------------------------------------------------------------------------------------------------------------------------
//	переход в настройки приложения
//--------------------------------------------------------------------------------------------------------------------------
public void InitSettingsApp(){
	Intent intent = new Intent(); 
    // Explicit intent to the preference activity; when it closes and this screen comes back,
    // onStart runs again and reapplies the stored background.
    intent.setClass(this, CountriesInfo_Activity_preference.class); 
    CountriesInfo_Activity_about.this.startActivity(intent);
}

//--------------------------------------------------------------------------------------------------------------------------
//	переход в переслать приложения
//--------------------------------------------------------------------------------------------------------------------------
public void InitSendApp(){		// переслать 

	// ACTION_SEND with type text/plain lets any app that accepts plain text receive the subject
	// and body below.
	Intent sharingIntent = new Intent(Intent.ACTION_SEND);	
  
	sharingIntent.setType("text/plain");
  
	sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
  
	// The chooser, titled with send_name, makes the system list the target apps instead of picking
	// a default handler.
	startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
} 

//--------------------------------------------------------------------------------------------------------------------------
//	выйти из приложения
//--------------------------------------------------------------------------------------------------------------------------
public void InitExitApp(){
	// Ends only this activity, which then runs onDestroy and closes the database helper.
	finish();
} 
//--------------------------------------------------------------------------------------------------------------------------
//	СОБЫТИЕ от кнопок
//--------------------------------------------------------------------------------------------------------------------------
View.OnClickListener oclBtn_go_to_www= new View.OnClickListener() {     
    @Override
    public void onClick(View v) {
    	// Opened with a plain ACTION_VIEW and no try block, so it depends on an app being there to
    	// handle the http link.
    	final String url = "http://www.site.example";
    	Intent i = new Intent(Intent.ACTION_VIEW);
    	i.setData(Uri.parse(url));
    	startActivity(i);
    }
};

View.OnClickListener oclBtn_go_to_google= new View.OnClickListener() {     
    @Override
    public void onClick(View v) {
    	// Same pattern as the site button: one https store page link, with no market scheme
    	// attempt first.
    	final String url = "https://play.google.com/store/apps/details?id=me.sory.countriesinfo";
    	Intent i = new Intent(Intent.ACTION_VIEW);
    	i.setData(Uri.parse(url));
    	startActivity(i);
    }
};

View.OnClickListener oclBtn_go_to_google_gp= new View.OnClickListener() {     
    @Override
    public void onClick(View v) {
    	// Tries the market scheme first so a store app can open the page directly; if no activity
    	// handles it, startActivity throws ActivityNotFoundException and the http store page is
    	// tried instead.
    	try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=me.sory.greatpersonalities"));
            startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            try {
            	final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://play.google.com/details?id=me.sory.greatpersonalities"));
                startActivity(intent);
            }
            catch (ActivityNotFoundException ex) { }
        }
    }
};

View.OnClickListener oclBtn_go_to_google_ww= new View.OnClickListener() {     
    @Override
    public void onClick(View v) {
    	// Same two-step fallback as the listener above, for a different package id: market scheme
    	// first, then the http store page.
    	try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=me.sory.worldwonders"));
            startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            try {
            	final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://play.google.com/details?id=me.sory.worldwonders"));
                startActivity(intent);
            }
            catch (ActivityNotFoundException ex) { }
        }
    }
};

View.OnClickListener oclBtn_go_to_google_wb= new View.OnClickListener() {     
    @Override
    public void onClick(View v) {
    	// Same two-step fallback again, for a third package id; a failed second attempt is
    	// silently ignored.
    	try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=me.sory.worldbattle"));
            startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            try {
            	final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://play.google.com/details?id=me.sory.worldbattle"));
                startActivity(intent);
            }
            catch (ActivityNotFoundException ex) { }
        }
    }
};

View.OnClickListener oclBtn_mailto= new View.OnClickListener() {     
    @Override
    public void onClick(View v) {
    	final Intent mailto = new Intent (Intent.ACTION_SEND);
    	// The message/rfc822 type limits the chooser to apps that declare that type, usually email
    	// clients.
    	mailto.setType("message/rfc822");
    	// EXTRA_EMAIL takes an array of recipient addresses; here there is one, and no subject or
    	// body is set.
    	mailto.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
    	startActivity(Intent.createChooser(mailto, "Select email application:"));
    }
};

View.OnClickListener oclBtn_share= new View.OnClickListener() {     
    @Override
    public void onClick(View v) {
        // Delegates to InitSendApp, so the share button and any other caller build the same share
        // intent.
        InitSendApp();
    }
};

View.OnClickListener oclBtn_settings= new View.OnClickListener() {     
    @Override
    public void onClick(View v) {
    	InitSettingsApp();
    }
};

View.OnClickListener oclBtn_exit= new View.OnClickListener() {     
    @Override
    public void onClick(View v) {
    	InitExitApp();
    }
};
}
