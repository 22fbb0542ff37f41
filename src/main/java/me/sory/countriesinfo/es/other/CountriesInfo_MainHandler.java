/*
 * Runs on its Looper's thread and turns messages from the data import thread into updates of the
 * activity's import progress dialog. A message counts only when its data Bundle holds exactly one
 * key, either an int state or a text string; anything else is dropped.
 */
package me.sory.countriesinfo.es.other;

import android.os.Handler;
import android.os.Message;

import me.sory.countriesinfo.es.CountriesInfo_Activity;
import me.sory.countriesinfo.es.R;

public class CountriesInfo_MainHandler extends Handler {
  CountriesInfo_Activity m_activity;
  
  public static final int APP_IMPORT_THREAD_STATE_START=1;
  public static final int APP_IMPORT_THREAD_STATE_RUNNING=2;
  public static final int APP_IMPORT_THREAD_STATE_FINISH=3;
  public static final int APP_IMPORT_THREAD_STATE_ERROR=4;
  
  public static final String KEY_MESS_MESSAGE="string_message";
  public static final String KEY_MESS_STATE="int_state";
  
  public CountriesInfo_MainHandler(CountriesInfo_Activity activity){
    m_activity=activity;
  }
  
  @Override
  public void handleMessage(Message mess) {
    // A Bundle that carries both keys, or any extra key, fails both size checks and is ignored.
    if(mess.getData().size()==1 && mess.getData().containsKey(KEY_MESS_STATE)){
      ProceedState(mess.getData().getInt(KEY_MESS_STATE));   
    }
    else if (mess.getData().size()==1 && mess.getData().containsKey(KEY_MESS_MESSAGE)){
      ProceedMessage(mess.getData().getString(KEY_MESS_MESSAGE));
    }
  }
  
  /**
   * Only FINISH, which dismisses the import dialog, and ERROR, which shows the error text, act;
   * START and RUNNING change nothing.
   */
  public void ProceedState(int state){
    switch (state){
      case APP_IMPORT_THREAD_STATE_FINISH:
        m_activity.dismissDialog(CountriesInfo_Activity.ID_DIALOG_IMPORT_DATA);
        break;
      case APP_IMPORT_THREAD_STATE_ERROR:
        m_activity.getProgressdialog_import().setMessage(m_activity.
        getResources().getString(R.string.progress_error));
        break;
    }    
  }
  
  public void ProceedMessage(String mess){
    m_activity.getProgressdialog_import().setMessage(mess);
  }
}
