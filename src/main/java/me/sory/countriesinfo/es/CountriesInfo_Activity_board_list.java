/*
 * Shows a list of board rows read from the app database in one of four orders and puts the row
 * count in the header. The chosen order is kept in the app_preferences table, so it is loaded in
 * onCreate and saved when the sort dialog's OK changes it. onCreate opens one
 * CountriesInfo_DBOpenHelper, every database call borrows its writable database, and onDestroy
 * closes it. onStart applies the stored background and the about-icon state each time the screen
 * becomes visible. The toolbar buttons open the search, settings and about screens, share a text
 * through the system chooser, open the sort dialog, or finish the activity.
 */
package me.sory.countriesinfo.es;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_board;
import me.sory.countriesinfo.es.db.CountriesInfo_DBOpenHelper;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_board;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.gui.CountriesInfo_gui_BoardLayout;
import me.sory.countriesinfo.es.other.CountriesInfo_Find_BundleList;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_Log;
import me.sory.countriesinfo.es.other.CountriesInfo_MainSettings;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

/**
<p>Страница main_page_list.xml<br/>отображение списка стран</p>
*/
public class CountriesInfo_Activity_board_list extends Activity {
	
	/**
     * id диалога выбора сортировки
     */
    private static final int IDD_DIALOG_SORT = 3;
	
	/**
     * Отображаемый список
     */    
    public CountriesInfo_gui_BoardLayout layout;

    /**
     * тип сортировки списка
     */
    private int sort_order = 0;
    /**
     * Holds the pending choice while the sort dialog is open. Outside the dialog it equals
     * sort_order; OK copies it into sort_order and Cancel resets it.
     */
    private int new_sort_order = 0;

    /**
     * настройки приложения
     */
    public CountriesInfo_MainSettings app_settings;

    /**
     * контейнер списка
     */
    public LinearLayout m_list_layout;

    /**
     * Кнопка общего меню
     */
    private ImageButton btn_general;
    
    /**
     * Кнопка поиска
     */
    private ImageButton btn_search;
    
    /**
     * Кнопка сортировки
     */
    private ImageButton btn_sort;
    
    /**
     * Кнопка отправки
     */
    private ImageButton btn_share;
    
    /**
     * Кнопка настроек
     */
    private ImageButton btn_settings;
    
    /**
     * Кнопка о приложении
     */
    private ImageButton btn_about;

    /**
     * Кнопка выхода
     */
    private ImageButton btn_exit;

    /**
     * фон приложения
     */
    public LinearLayout ll_fon;

    /**
     * Базы данных
     */
    public CountriesInfo_DBOpenHelper dbOpenHelper;
    /**
     * Built in onCreate from the shared helper. The alphabet-sorted methods declare their own
     * local with the same name instead of reading this field.
     */
    public CountriesInfo_DBTA_board dbta_board;

    /**
     * Header text, rewritten by every UpdateLayoutSort method as the title followed by the row
     * count.
     */
    public TextView tv_main_country_count_center;

    /**
     * The order of steps matters: the database helper must exist before the stored sort order is
     * read, and sort_order must be set before UpdateLayout draws the list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CountriesInfo_Log.d(getClass().getName(),"onCreate()");
        
        //прорисовка интерфейса
		setContentView(R.layout.main_page_list);

        //фон
        ll_fon = (LinearLayout)findViewById(R.id.main_page_list_0_fon);

        //доступ на БД
	    dbOpenHelper = new CountriesInfo_DBOpenHelper(getApplicationContext());
        // The helper stays open until onDestroy. Every query in this class calls
        // getWritableDatabase on it rather than opening a new helper.
        dbta_board = new CountriesInfo_DBTA_board(getApplicationContext(), dbOpenHelper.getWritableDatabase());

        tv_main_country_count_center = (TextView)findViewById(R.id.main_page_list_0_tv_top);

        //кнопки быстрого доступа
        btn_general = (ImageButton)findViewById(R.id.main_page_list_0_btn_general);
        btn_search = (ImageButton)findViewById(R.id.main_page_list_0_search);
        btn_sort = (ImageButton)findViewById(R.id.main_page_list_0_btn_sort);
        btn_share = (ImageButton)findViewById(R.id.main_page_list_0_btn_share);
        btn_settings = (ImageButton)findViewById(R.id.main_page_list_0_btn_settings);
        btn_about = (ImageButton)findViewById(R.id.main_page_list_0_btn_about);
        btn_exit = (ImageButton)findViewById(R.id.main_page_list_0_btn_exit);

        //слушатели кнопок
        btn_general.setOnClickListener(oclBtn_exit);
        // The listener fields are instance initializers, so they are already assigned when this
        // body runs.
        btn_search.setOnClickListener(oclBtn_search);
        btn_sort.setOnClickListener(oclBtn_sort);
        btn_share.setOnClickListener(oclBtn_share);
        btn_settings.setOnClickListener(oclBtn_settings);
        btn_about.setOnClickListener(oclBtn_about);
        btn_exit.setOnClickListener(oclBtn_exit);

        //контейнер списка
        m_list_layout = (LinearLayout)findViewById(R.id.main_page_list_0_layout_center_vertical);

        //настройки
        app_settings = new CountriesInfo_MainSettings();
        
        //берем доступ на таблицу app_preferences
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());

        //получаем тип сортировки
        CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectSortBoard();
        // With no stored row, sort_order keeps its default of 0, which is count descending.
        if(cell_app_preferences != null)
            sort_order = cell_app_preferences.get_value_int();
        // Syncing here makes OK without a new selection a no-op, because the two values stay
        // equal.
        new_sort_order = sort_order;

        // Sets the header font once; the UpdateLayoutSort methods change only the text, so the
        // typeface is kept.
        CorrectFontSize();

        //рисуем с текущей сортировкой
        UpdateLayout();
    }

    //установка шрифта заголовка
    public void CorrectFontSize(){

        // The typeface is loaded from the asset path in CountriesInfo_Font.FONT on each call.
        Typeface font = Typeface.createFromAsset(getAssets(),
                CountriesInfo_Font.FONT);

        tv_main_country_count_center.setTypeface(font);
    }

    //формирование списка в зависимости от выбранной сортировки
    public void UpdateLayout(){
        // Codes 0 to 3 pick the four orders. Any other stored value, for example 7, draws the
        // count-descending list, the same as 0.
        if (sort_order == 0)
            UpdateLayoutSortCountCountryDescending();
        else if (sort_order == 1)
            UpdateLayoutSortCountCountryAscending();
        else if (sort_order == 2)
            UpdateLayoutSortAlphabetAscending();
        else if (sort_order == 3)
            UpdateLayoutSortAlphabetDescending();
        else
            UpdateLayoutSortCountCountryDescending();
    }

    //отображение списка с сортировкой по количеству стран в порядке убывания
    public void UpdateLayoutSortCountCountryDescending() {

        // The string argument sets the direction of the count query; the ascending variant passes
        // " asc" instead.
        CountriesInfo_DBTA_main dbta_main = new CountriesInfo_DBTA_main(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        CountriesInfo_cell_board[] cell_board = dbta_main.selectBoardGroupFromMain_count(" desc");

        //Отображаем
        m_list_layout.removeAllViews();
        // removeAllViews runs first so that the container holds only the newly built layout, and
        // the layout field is replaced each time.
        layout = new CountriesInfo_gui_BoardLayout(getApplicationContext(), cell_board, dbOpenHelper.getWritableDatabase(), app_settings);
        m_list_layout.addView(layout);

        // Html.fromHtml renders the font tag, so with 12 rows the header reads the title followed
        // by a gray "(12)".
        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Board_List + " <font color=gray>(" + cell_board.length + ")</font>"));
    }

    //отображение списка с сортировкой по количеству стран в порядке возрастания
    public void UpdateLayoutSortCountCountryAscending() {

        //получаем массив данных
        CountriesInfo_DBTA_main dbta_main = new CountriesInfo_DBTA_main(getApplicationContext(), dbOpenHelper.getWritableDatabase());
        // Same steps as the descending variant; only the direction string differs.
        CountriesInfo_cell_board[] cell_board = dbta_main.selectBoardGroupFromMain_count(" asc");

        //Отображаем
        m_list_layout.removeAllViews();
        layout = new CountriesInfo_gui_BoardLayout(getApplicationContext(), cell_board, dbOpenHelper.getWritableDatabase(), app_settings);
        m_list_layout.addView(layout);

        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Board_List + " <font color=gray>(" + cell_board.length + ")</font>"));
    }

    //отображение списка с сортировкой по алфавиту в порядке возрастания
    public void UpdateLayoutSortAlphabetAscending() {

        //доступ к БД
        CountriesInfo_DBTA_board dbta_board = new CountriesInfo_DBTA_board(getApplicationContext(), dbOpenHelper.getWritableDatabase());

        //получаем массив данных
        CountriesInfo_cell_board[] cell_board = dbta_board.select_alphabet_asc();

        //Отображаем
        m_list_layout.removeAllViews();
        // Gets the same rebuild as the count-sorted lists, but the rows come from the board
        // table's alphabet query.
        layout = new CountriesInfo_gui_BoardLayout(getApplicationContext(), cell_board, dbOpenHelper.getWritableDatabase(), app_settings);
        m_list_layout.addView(layout);

        // The count comes from the array length, so it always matches the rows just drawn.
        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Board_List + " <font color=gray>(" + cell_board.length + ")</font>"));

    }

    //отображение списка с сортировкой по алфавиту в порядке убывания
    public void UpdateLayoutSortAlphabetDescending() {

        //доступ к БД
        CountriesInfo_DBTA_board dbta_board = new CountriesInfo_DBTA_board(getApplicationContext(), dbOpenHelper.getWritableDatabase());

        //получаем массив данных
        CountriesInfo_cell_board[] cell_board = dbta_board.select_alphabet_desc();

        //Отображаем
        m_list_layout.removeAllViews();
        // The list is rebuilt from scratch here too, so switching orders never stacks two layouts.
        layout = new CountriesInfo_gui_BoardLayout(getApplicationContext(), cell_board, dbOpenHelper.getWritableDatabase(), app_settings);
        m_list_layout.addView(layout);

        // Same header format as the other three orders.
        tv_main_country_count_center.setText(Html.fromHtml(CountriesInfo_TXT.Board_List + " <font color=gray>(" + cell_board.length + ")</font>"));
    }

    /**
     * onStart runs again after onRestart, so a background or icon value changed while another
     * screen was in front is applied on return.
     */
    @Override
    public void onStart() {
        super.onStart();
        CountriesInfo_Log.d(getClass().getName(),"onStart()");

        //получение статуса фона
        CountriesInfo_cell_app_preferences cell_app_preferences;
        CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
        // Background codes 1 and 2 pick a drawable. Any other value is still copied into
        // app_settings but leaves the current background unchanged.
        cell_app_preferences = dbta_app_preferences.selectFromDefaultFon();

        if(cell_app_preferences != null){
            app_settings.setFon(cell_app_preferences.get_value_int());
            if(app_settings.getFon()==1)
                ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
            if(app_settings.getFon()==2)
                ll_fon.setBackgroundResource(R.drawable.fon_world_setka);
        }
        else{
            // First run: stores 1 and shows the matching drawable. app_settings is not updated on
            // this path.
            dbta_app_preferences.insertDefaultFon(1);
            ll_fon.setBackgroundResource(R.drawable.bg_center_repeat);
        }

        // The same variable is reused; the background row has already been applied above.
        cell_app_preferences = dbta_app_preferences.selectStarHelp();

        // A stored 0 shows the highlighted about icon. Any other value is passed through
        // insertStarHelpMinus(STARS) and the plain icon is shown.
        if(cell_app_preferences != null ){
            if(cell_app_preferences.get_value_int() == 0)
                btn_about.setImageResource(R.drawable.ic_menu_about_new);
            else{
                dbta_app_preferences.insertStarHelpMinus(CountriesInfo_DBTA_app_preferences.STARS);
                btn_about.setImageResource(R.drawable.ic_menu_about);
            }
        }
        else{
            // With no stored row, 0 is written, the value that shows the highlighted icon, so the
            // next start takes the first branch.
            dbta_app_preferences.insertStarHelp(0);
            btn_about.setImageResource(R.drawable.ic_menu_about_new);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CountriesInfo_Log.d(getClass().getName(),"onResume()");
    }

    @Override
    public void onPause() {
        super.onPause();
        CountriesInfo_Log.d(getClass().getName(),"onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        CountriesInfo_Log.d(getClass().getName(),"onStop()");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        CountriesInfo_Log.d(getClass().getName(),"onRestart()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CountriesInfo_Log.d(getClass().getName(),"onDestroy()");

        // The helper is released only here; any database access after this point would use a null
        // reference.
        dbOpenHelper.close();
        dbOpenHelper = null;
        System.gc();
    }

    //Выбор search
    View.OnClickListener oclBtn_search = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener only forwards to the matching Init method, and the other button
            // listeners follow the same pattern.
            CountriesInfo_Activity_board_list.this.InitSearchApp();
        }
    };

    //Выбор sort
    View.OnClickListener oclBtn_sort = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //отображаем список для выбора сортировки
            CountriesInfo_Activity_board_list.this.InitSortApp();
        }
    };

    //Выбор share
    View.OnClickListener oclBtn_share = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CountriesInfo_Activity_board_list.this.InitSendApp();
        }
    };

    /**
     * Forwards to InitSettingsApp; the settings screen it opens is shown over this one.
     */
    View.OnClickListener oclBtn_settings = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CountriesInfo_Activity_board_list.this.InitSettingsApp();
        }
    };

    //Выбор about
    View.OnClickListener oclBtn_about = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CountriesInfo_Activity_board_list.this.InitAboutApp();
        }
    };

    //Выход
    View.OnClickListener oclBtn_exit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CountriesInfo_Activity_board_list.this.InitExitApp();
        }
    };

    //Открытие поиска
    public void InitSearchApp(){
        // The bundle is tagged with BOARD and sent under "protocol_list_id"; the receiving
        // activity must read that same key.
        CountriesInfo_Find_BundleList bundle_list = new CountriesInfo_Find_BundleList(CountriesInfo_Find_BundleList.BOARD);

        Intent intent = new Intent();
        intent.setClass(CountriesInfo_Activity_board_list.this, CountriesInfo_Activity_find.class);
        intent.putExtra("protocol_list_id", bundle_list.bundle_list());
        startActivity(intent);
    }

    //Открытие настроек
    public void InitSettingsApp(){
        Intent intent = new Intent();
        intent.setClass(CountriesInfo_Activity_board_list.this, CountriesInfo_Activity_preference.class);
        startActivity(intent);
    }

    //Отправка ссылки на приложение
    public void InitSendApp(){
        // A plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app;
        // subject, text and chooser title come from CountriesInfo_TXT.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, CountriesInfo_TXT.send_subject);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CountriesInfo_TXT.send_text);
        startActivity(Intent.createChooser(sharingIntent,CountriesInfo_TXT.send_name));
    }

    //Выбор about
    public void InitAboutApp(){
        Intent intent = new Intent();
        intent.setClass(CountriesInfo_Activity_board_list.this, CountriesInfo_Activity_about.class);
        startActivity(intent);
    }

    //Выбор sort
    public void InitSortApp(){
        // The first call builds the dialog through onCreateDialog, and later calls reuse it until
        // removeDialog drops it.
        showDialog(IDD_DIALOG_SORT);
    }

    //Выход
    public void InitExitApp(){
        // The general button is also wired to this, so both buttons close the screen.
        finish();
    }

    //диалог `сортировка`
    @Override
    protected Dialog onCreateDialog(int id_dialog) {
        // Stays null for any id other than IDD_DIALOG_SORT, and null is returned.
        AlertDialog dialog=null;
        switch (id_dialog) {
            case IDD_DIALOG_SORT:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(CountriesInfo_TXT.order_by);
                // The checked item is the current sort_order. Item positions must match the codes
                // in UpdateLayout: 0 and 1 by count, 2 and 3 by alphabet. showDialog reuses this
                // dialog after OK; Cancel removes it, so the next opening checks sort_order again.
                builder.setSingleChoiceItems(CountriesInfo_TXT.get_type_sort_board_list(), sort_order,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                // Only records the pick; nothing is saved or redrawn until OK.
                                new_sort_order = item;
                            }
                        }
                );

                builder.setPositiveButton(CountriesInfo_TXT.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // An unchanged choice skips both the database write and the list rebuild.
                        if(new_sort_order != sort_order){
                            sort_order = new_sort_order;

                            //записываем новый тип сортировки
                            CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(dbOpenHelper.getWritableDatabase());
                            // Saved so that the next onCreate restores this order.
                            dbta_app_preferences.insertSortBoard(sort_order);

                            //рисуем с новой сортировкой
                            UpdateLayout();
                        }
                    }
                });
                builder.setNegativeButton(CountriesInfo_TXT.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // After cancel, the pending choice is reset and the dialog removed, so the
                        // next showDialog rebuilds it with the current sort_order checked.
                        dialog.cancel();
                        new_sort_order = sort_order;
                        removeDialog(IDD_DIALOG_SORT);
                    }
                });
                // With cancelable set to false, Back cannot close the dialog, so it closes only
                // through OK or Cancel, and both paths leave new_sort_order equal to sort_order.
                builder.setCancelable(false);
                dialog = builder.create();
        }
        // Returning the built dialog lets showDialog keep it for reuse by id.
        return dialog;
    }
}
