/*
 * Fills the app database in the background: it opens a writable database, then goes through ten
 * tables in fixed order, board through sea, and re-imports any table that is not full while the
 * activity's STATE is non-zero. Progress texts and state changes travel to the activity's handler
 * as Message bundles holding a single key, which CountriesInfo_MainHandler shows in the import
 * dialog or uses to dismiss it. The activity's handler must exist before the thread is built,
 * because the constructor already posts a state.
 */
package me.sory.countriesinfo.es.other;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Message;

import me.sory.countriesinfo.es.CountriesInfo_Activity;
import me.sory.countriesinfo.es.db.CountriesInfo_DBImporter;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_board;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_capital;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_currency;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_language;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_main;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_map;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_ocean;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_organization;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_region;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_sea;

public class CountriesInfo_MainThread_ImportData extends Thread {
  /**
   * Supplies the handler, database helper, application context and STATE flag used throughout the
   * import.
   */
  CountriesInfo_Activity m_activity;
  
  public CountriesInfo_MainThread_ImportData(CountriesInfo_Activity activity){
    m_activity=activity;
    setState(CountriesInfo_MainHandler.APP_IMPORT_THREAD_STATE_START);
  }
  
  /**
   * Posts the current mState under KEY_MESS_STATE, the one-key form that the handler turns into a
   * dialog action.
   */
  public void SendHandleMessageState(){
    Message message = m_activity.getHandler().obtainMessage();
    Bundle bundle = new Bundle();
    bundle.putInt(CountriesInfo_MainHandler.KEY_MESS_STATE, this.getThreadState());
    message.setData(bundle);
    m_activity.getHandler().sendMessage(message);  
  }
  
  /**
   * The handler acts only when name is KEY_MESS_STATE; with any other key the message is ignored.
   */
  public void SendHandleMessageInt(String name,int value){
    Message message = m_activity.getHandler().obtainMessage();
    Bundle bundle = new Bundle();
    bundle.putInt(name,value);
    message.setData(bundle);
    m_activity.getHandler().sendMessage(message);  
  }
  
  /**
   * With KEY_MESS_MESSAGE as name, the handler puts value into the progress dialog; other keys are
   * ignored.
   */
  public void SendHandleMessageString(String name,String value){
    Message message = m_activity.getHandler().obtainMessage();
    Bundle bundle = new Bundle();
    bundle.putString(name,value);
    message.setData(bundle);
    m_activity.getHandler().sendMessage(message);  
  }
  
  // each table is imported only while the activity state is not 0
  @Override
  public void run(){
    // Posts START again at the moment the work begins, separate from the message sent at
    // construction.
    setState(CountriesInfo_MainHandler.APP_IMPORT_THREAD_STATE_START);
    
    // Opened on this worker thread, so any creation or upgrade the helper performs stays off the
    // UI thread.
    SQLiteDatabase db = m_activity.dbOpenHelper.getWritableDatabase();
    CountriesInfo_DBImporter db_importer=new CountriesInfo_DBImporter(m_activity.getApplicationContext(), db);
    
    // Each text is posted before the next table's check, so it names the table just handled; the
    // percentages are fixed, not measured.
    SendHandleMessageString(CountriesInfo_MainHandler.KEY_MESS_MESSAGE,"Import app_settings data - 0% Please wait!");
    // A table for which isFull returns false is cleared with dropData and imported again, so an
    // incomplete table is rebuilt from empty; a full table is skipped. STATE is tested only here,
    // between tables, so a table that is already importing runs to its end.
    if((CountriesInfo_DBTA_board.isFull(m_activity,db)==false)&&
        (m_activity.STATE != 0)){
      CountriesInfo_DBTA_board.dropData(db);
      db_importer.importData_board(m_activity);
    }
    
    SendHandleMessageString(CountriesInfo_MainHandler.KEY_MESS_MESSAGE,"Import board data - 10% Please wait!");
   if((CountriesInfo_DBTA_capital.isFull(m_activity,db)==false)&&
      (m_activity.STATE != 0)){
     CountriesInfo_DBTA_capital.dropData(db);
     db_importer.importData_capital(m_activity);
   }
    
    SendHandleMessageString(CountriesInfo_MainHandler.KEY_MESS_MESSAGE,"Import capital data - 15% Please wait!");
    if((CountriesInfo_DBTA_currency.isFull(m_activity,db)==false)&&
       (m_activity.STATE != 0)){
      CountriesInfo_DBTA_currency.dropData(db);
      db_importer.importData_currency(m_activity);
    }
    
    SendHandleMessageString(CountriesInfo_MainHandler.KEY_MESS_MESSAGE,"Import currency data - 20% Please wait!");
    if((CountriesInfo_DBTA_language.isFull(m_activity,db)==false)&&
       (m_activity.STATE != 0)){
      CountriesInfo_DBTA_language.dropData(db);
      db_importer.importData_language(m_activity);
     }
    
    SendHandleMessageString(CountriesInfo_MainHandler.KEY_MESS_MESSAGE,"Import language data - 70% Please wait!");
    if((CountriesInfo_DBTA_main.isFull(m_activity,db)==false)&&
       (m_activity.STATE != 0)){
      CountriesInfo_DBTA_main.dropData(db);
      db_importer.importData_main(m_activity);
     }
    
    SendHandleMessageString(CountriesInfo_MainHandler.KEY_MESS_MESSAGE,"Import main data - 75% Please wait!");
    if((CountriesInfo_DBTA_map.isFull(m_activity,db)==false)&&
      (m_activity.STATE != 0)){
     CountriesInfo_DBTA_map.dropData(db);
     db_importer.importData_map(m_activity);
     }
    
    SendHandleMessageString(CountriesInfo_MainHandler.KEY_MESS_MESSAGE,"Import map data - 78% Please wait!");
    if((CountriesInfo_DBTA_ocean.isFull(m_activity,db)==false)&&
       (m_activity.STATE != 0)){
      CountriesInfo_DBTA_ocean.dropData(db);
      db_importer.importData_ocean(m_activity);
     }
    
    SendHandleMessageString(CountriesInfo_MainHandler.KEY_MESS_MESSAGE,"Import ocean data - 85% Please wait!");
    if((CountriesInfo_DBTA_organization.isFull(m_activity,db)==false)&&
       (m_activity.STATE != 0)){
      CountriesInfo_DBTA_organization.dropData(db);
      db_importer.importData_organization(m_activity);
     }
    
    SendHandleMessageString(CountriesInfo_MainHandler.KEY_MESS_MESSAGE,"Import include organization data - 90% Please wait!");
    if((CountriesInfo_DBTA_region.isFull(m_activity,db)==false)&&
      (m_activity.STATE != 0)){
      CountriesInfo_DBTA_region.dropData(db);
      db_importer.importData_region(m_activity);
      }
    
    SendHandleMessageString(CountriesInfo_MainHandler.KEY_MESS_MESSAGE,"Import region data - 95% Please wait!");
    if((CountriesInfo_DBTA_sea.isFull(m_activity,db)==false)&&
      (m_activity.STATE != 0)){
      CountriesInfo_DBTA_sea.dropData(db);
      db_importer.importData_sea(m_activity);
      }
    
    // FINISH is posted only if STATE is still non-zero, and it makes the handler dismiss the
    // dialog; otherwise the database is closed and no final state is sent.
    if(m_activity.STATE != 0){
      SendHandleMessageString(CountriesInfo_MainHandler.KEY_MESS_MESSAGE,"Import sea data - 100% Please wait!");
      setState(CountriesInfo_MainHandler.APP_IMPORT_THREAD_STATE_FINISH);
    }
    else{
     db.close();
    }
  }
  public void app_destroy(){
  }
  
    private int mState;
    
    /**
     * Stores the new state first so the posted message carries it; every call posts exactly one
     * message.
     */
    public void setState(int state) {
        mState = state;
        this.SendHandleMessageState();
    }
    
    /**
     * Returns the status of the thread.
     *
     * @return The current status.
     */
    public int getThreadState() {
        return mState;
    }  
}
