/*
 * Shows the outcome of a finished quiz: each question with its country, its answer options, the
 * correct option, the option the user picked, and a final right/wrong tally. onCreate unpacks
 * parallel per-question arrays from the launching Intent's extras and wires the buttons. onStart
 * sets the about icon from a stored preference and calls UpdateLayout, which rebuilds the whole
 * list. The font buttons move a stored percentage through 100, 120, 140 and 150, then rebuild the
 * list with the new size. The database helper opened in onCreate is used by every preference read
 * and write and is closed in onDestroy.
 */
package me.sory.countriesinfo.es;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_Activity_quiz_result extends Activity {

	public CountriesInfo_DBOpenHelper dbOpenHelper;
	public CountriesInfo_MainSettings app_settings;

	public LinearLayout m_list_layout;
	TextView tv_title;
	TextView tv_answer;
	TextView tv_last_answers;

	private ImageButton btn_a_minus;
	private ImageButton btn_a_plus;
	private ImageButton btn_general;
	private ImageButton btn_share;
	private ImageButton btn_settings;
	private ImageButton btn_about;
	private ImageButton btn_exit;

	/**
	 * Per-question outcome code: 1 counts as right and -1 as wrong; any other value is counted as
	 * neither.
	 */
	public int[] result;
	public int QUESTION_COUNT;
	public int VARIANTES_COUNT;
	public int[] _id;
	public String[] _name;
	/**
	 * variantes[i][v] is the text of option v for question i, and post_variantes[i][v] is extra
	 * text shown after it.
	 */
	public String[][] variantes;
	public String[][] post_variantes;
	/**
	 * correct_id and answer_id hold option indices into the same row of variantes, so each must
	 * lie in 0..VARIANTES_COUNT-1 to match an option.
	 */
	public int[] correct_id;
	public int[] answer_id;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CountriesInfo_Log.d(this.getClass().getName(), "onCreate()");

		this.setContentView(R.layout.main_quiz_result);

		Bundle extras = getIntent().getExtras();
		VARIANTES_COUNT = extras.getInt("VARIANTES_COUNT");
		QUESTION_COUNT = extras.getInt("QUESTION_COUNT");
		// These allocations are replaced by the arrays taken from the extras below, so the real
		// lengths are whatever the sender supplied; only the outer variantes arrays keep
		// QUESTION_COUNT rows.
		result = new int[QUESTION_COUNT];
		_id = new int[QUESTION_COUNT];
		_name = new String[QUESTION_COUNT];
		correct_id = new int[QUESTION_COUNT];
		answer_id = new int[QUESTION_COUNT];
		variantes = new String[QUESTION_COUNT][VARIANTES_COUNT];
		post_variantes = new String[QUESTION_COUNT][VARIANTES_COUNT];
		result = extras.getIntArray("result");
		_name = extras.getStringArray("_name");
		// The sender must supply one "variantes_i" and one "post_variantes_i" array for each
		// question index, e.g. keys "variantes_0" to "variantes_4" when QUESTION_COUNT is 5.
		for (int i = 0; i < QUESTION_COUNT; i++)
		{
			variantes[i] = extras.getStringArray("variantes_" + i);
			post_variantes[i] = extras.getStringArray("post_variantes_" + i);
		}
		correct_id = extras.getIntArray("correct_id");
		answer_id = extras.getIntArray("answer_id");

		app_settings = new CountriesInfo_MainSettings();
		dbOpenHelper = new CountriesInfo_DBOpenHelper(this);

		m_list_layout = (LinearLayout) findViewById(R.id.main_quiz_result_0_center);

		tv_title = (TextView) findViewById(R.id.main_quiz_result_0_tv_name);
		tv_answer = (TextView) findViewById(R.id.main_quiz_result_0_tv_answer);
		tv_last_answers = (TextView) findViewById(R.id.main_quiz_result_0_tv_last_answers);

		btn_a_minus = (ImageButton) findViewById(R.id.main_quiz_result_0_btn_a_minus);
		btn_a_plus = (ImageButton) findViewById(R.id.main_quiz_result_0_btn_a_plus);
		btn_general = (ImageButton) findViewById(R.id.main_quiz_result_0_btn_general);
		btn_share = (ImageButton) findViewById(R.id.main_quiz_result_0_btn_share);
		btn_settings = (ImageButton) findViewById(R.id.main_quiz_result_0_btn_settings);
		btn_about = (ImageButton) findViewById(R.id.main_quiz_result_0_btn_about);
		btn_exit = (ImageButton) findViewById(R.id.main_quiz_result_0_btn_exit);

		btn_a_minus.setOnClickListener(oclBtn_a_minus);
		btn_a_plus.setOnClickListener(oclBtn_a_plus);
		// The general button shares the exit listener, so it also finishes this screen.
		btn_general.setOnClickListener(oclBtn_exit);
		btn_share.setOnClickListener(oclBtn_share);
		btn_settings.setOnClickListener(oclBtn_settings);
		btn_about.setOnClickListener(oclBtn_about);
		btn_exit.setOnClickListener(oclBtn_exit);

		// The typeface is applied here only to the three fixed views; the list rows get it as they
		// are created in UpdateLayout.
		CorrectFontSize();
	}

	View.OnClickListener oclBtn_a_minus = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			InitAMinus();
		}
	};
	View.OnClickListener oclBtn_a_plus = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			InitAPlus();
		}
	};
	View.OnClickListener oclBtn_share = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			InitSendApp();
		}
	};
	View.OnClickListener oclBtn_settings = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			InitSettingsApp();
		}
	};
	View.OnClickListener oclBtn_about = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			InitAboutApp();
		}
	};
	View.OnClickListener oclBtn_exit = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			InitExitApp();
		}
	};

	public void CorrectFontSize() {
		Typeface font = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
		tv_title.setTypeface(font);
		tv_answer.setTypeface(font);
		tv_last_answers.setTypeface(font);
	}

	public void UpdateFont() {
		UpdateLayout();
	}

	/**
	 * Steps the stored size down one level: 150 to 140, 140 to 120, 120 to 100; 100 is left as is.
	 * The checks run in ascending order, so a value just written cannot match a later check. With
	 * no stored row it writes 120 and does not redraw.
	 */
	public void InitAMinus() {
		CountriesInfo_DBTA_app_preferences dbta_app_preferences;
		dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences;
		cell_app_preferences = dbta_app_preferences.selectFontSize();
		if (cell_app_preferences != null) {
			if (cell_app_preferences.get_value_int() == 120) {
				dbta_app_preferences.insertFontSize(100);
				UpdateFont();
			}
			if (cell_app_preferences.get_value_int() == 140) {
				dbta_app_preferences.insertFontSize(120);
				UpdateFont();
			}
			if (cell_app_preferences.get_value_int() == 150) {
				dbta_app_preferences.insertFontSize(140);
				UpdateFont();
			}
		} else {
			dbta_app_preferences.insertFontSize(120);
		}
	}

	/**
	 * Steps the stored size up one level: 100 to 120, 120 to 140, 140 to 150; 150 is left as is.
	 * With no stored row it writes 120 and does not redraw.
	 */
	public void InitAPlus() {
		CountriesInfo_DBTA_app_preferences dbta_app_preferences;
		dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences;
		cell_app_preferences = dbta_app_preferences.selectFontSize();
		if (cell_app_preferences != null) {
			
			if (cell_app_preferences.get_value_int() == 100) {
				dbta_app_preferences.insertFontSize(120);
				UpdateFont();
			}
			if (cell_app_preferences.get_value_int() == 120) {
				dbta_app_preferences.insertFontSize(140);
				UpdateFont();
			}
			if (cell_app_preferences.get_value_int() == 140) {
				dbta_app_preferences.insertFontSize(150);
				UpdateFont();
			}
		} else {
			dbta_app_preferences.insertFontSize(120);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		CountriesInfo_Log.d(this.getClass().getName(), "onStart()");

		// A stored value of 0 shows the "new" about icon. Any other value is reduced by STARS and
		// shows the plain icon. With no row, 0 is stored and the "new" icon is shown.
		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectStarHelp();
		if (cell_app_preferences != null) {

			if (cell_app_preferences.get_value_int() == 0) btn_about.setImageResource(R.drawable.ic_menu_about_new);
			else
			{
				dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);
				btn_about.setImageResource(R.drawable.ic_menu_about);
			}
		} else {
			dbta_app_preferences.insertStarHelp(0);
			btn_about.setImageResource(R.drawable.ic_menu_about_new);
		}

		// Rebuilding on every start means the list reads the stored font size again whenever this
		// screen becomes visible, for example after returning from settings.
		UpdateLayout();

		System.gc();

	}

	@Override
	public void onResume() {
		super.onResume();
		CountriesInfo_Log.d(this.getClass().getName(), "onResume()");
	}

	@Override
	public void onPause() {
		super.onPause();
		CountriesInfo_Log.d(this.getClass().getName(), "onPause()");
	}

	@Override
	public void onStop() {
		super.onStop();
		CountriesInfo_Log.d(this.getClass().getName(), "onStop()");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CountriesInfo_Log.d(this.getClass().getName(), "onDestroy()");
		// The helper is closed here, after which no preference can be read or written by this
		// instance.
		dbOpenHelper.close();
		dbOpenHelper = null;
		System.gc();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		CountriesInfo_Log.d(this.getClass().getName(), "onRestart()");
	}
	
	/**
	 * Builds one HTML-formatted TextView per question, each followed by a divider, and then fills
	 * in the score texts.
	 */
	public void UpdateLayout() {
		tv_title.setText(CountriesInfo_TXT.quiz_result);

		CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
		CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();
		ImageView iv = (ImageView) findViewById(R.id.main_quiz_result_0_iv_line);
		// Clearing first is required because this runs on each start and on each font change;
		// without it the rows would be appended again.
		m_list_layout.removeAllViews();
		Typeface font = Typeface.createFromAsset(getAssets(), CountriesInfo_Font.FONT);
		
		// Вопросы с правильным вариантом
		TextView tv_control = (TextView) findViewById(R.id.main_quiz_0_tv_control);
		// Text size is the size of the hidden control view scaled by the stored percentage, e.g.
		// 20px at 140 gives 28. selectFontSize stores and returns 120 when no row exists yet.
		// getTextSize returns pixels, so setTextSize below is given pixels too.
		float fontSize = tv_control.getTextSize()*cell_app_preferences.get_value_int()/100;
		String tmp = "";
		// This loop runs over result.length, while the scoring loop runs over QUESTION_COUNT; the
		// name, option and id arrays are indexed with the same i, so all of them need at least
		// that many entries.
		for (int i = 0; i < result.length; i++)
		{
			tmp = "   <font color=black>" + (i + 1) + ". " + CountriesInfo_TXT.Country + ":</font> <font color=blue>" + this._name[i] + "</font>";
			for (int variant=0; variant<VARIANTES_COUNT; variant++)
			{
				// Example: with correct_id 2 and answer_id 1, option 2 is green with no tag, and
				// option 1 is black with a red "your answer" tag. When the two ids are equal, the
				// correct option gets a green tag.
				if (this.correct_id[i] == variant) 
				{
					tmp += "<br>&nbsp;&nbsp;&nbsp;<font color=black>-</font> <font color=green>" + this.variantes[i][variant] + "</font> "+ this.post_variantes[i][variant];
					if (this.answer_id[i] == variant) tmp += " (<font color=green>" + CountriesInfo_TXT.quiz_your_answer + "</font>)";
				}
				else
				{
					tmp += "<br>&nbsp;&nbsp;&nbsp;<font color=black>-</font> <font color=black>" + this.variantes[i][variant] + "</font> "+ this.post_variantes[i][variant];
					if (this.answer_id[i] == variant) tmp += " (<font color=red>" + CountriesInfo_TXT.quiz_your_answer + "</font>)";
				}
					
			}

			TextView tv_item = new TextView(this);
			// The style is applied before the explicit size so that the pixel size set next
			// overrides the style's own text size.
			tv_item.setTextAppearance(this, R.style.txt_h16);
			tv_item.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
			tv_item.setText(Html.fromHtml(tmp));
			tv_item.setTypeface(font);
			tv_item.setPadding(10, 10, 10, 10);
			this.m_list_layout.addView(tv_item);

			ImageView iv_new = new ImageView(this);
			// Each divider copies the layout parameters of the template line from the layout, so
			// it is sized like it.
			iv_new.setLayoutParams(iv.getLayoutParams());
			iv_new.setBackgroundResource(R.drawable.bottom_line_pixel);
			this.m_list_layout.addView(iv_new);
		}

		// расчет счета за тест
		int count_right = 0;
		int count_wrong = 0;
		String string_answers = "";
		// Example: result {1, -1, 0} gives 1 right and 1 wrong; the third question is counted in
		// neither.
		for (int i = 0; i < QUESTION_COUNT; i++)
		{
			if (result[i] == 1) count_right++;
			if (result[i] == -1) count_wrong++;
		}
		// The good message appears only when every question is counted right; otherwise the wrong
		// message is shown with the number of right answers.
		if (count_right == QUESTION_COUNT) tv_answer.setText(CountriesInfo_TXT.get_quiz_good_answer(count_right));
		else tv_answer.setText(CountriesInfo_TXT.get_quiz_wrong_answer(count_right));
		
		// Renders as "your answer: 3/2", with the right count in green and the wrong count in red.
		string_answers += CountriesInfo_TXT.quiz_your_answer + ": " + "<font color=green>" + count_right + "</font>" + "/" + "<font color=red>" + count_wrong + "</font>";
		tv_last_answers.setText(Html.fromHtml(string_answers));

	}

	public void InitAboutApp() {
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_about.class);
		startActivity(intent);
	}

	public void InitSettingsApp() {
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_preference.class);
		startActivity(intent);
	}

	/**
	 * Sends a fixed plain-text subject and body through the system chooser, so the user picks the
	 * target app.
	 */
	public void InitSendApp() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
		startActivity(Intent.createChooser(sharingIntent, CountriesInfo_TXT.send_name));
	}

	/**
	 * Opens the same about screen as InitAboutApp.
	 */
	public void InitHelpApp() {
		Intent intent = new Intent();
		intent.setClass(this, CountriesInfo_Activity_about.class);
		startActivity(intent);
	}

	/**
	 * Finishing returns to whichever activity is beneath this one in the back stack.
	 */
	public void InitExitApp() {
		finish();
	}

}
