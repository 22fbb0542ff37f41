/*
 * Wraps Android's debug, info, error and verbose logging behind one constant switch, so every call
 * here is silent while view is false.
 */
package me.sory.countriesinfo.es.other;

import android.util.Log;

public class CountriesInfo_Log {
  /**
   * Set to true to send messages to Logcat.
   */
  public final static boolean view=false;

  /*log (debug)*/
  public static void d(String name,String message){
    if(view){
      Log.d(name,message);
    }
  }

  /*log (info)*/
  public static void i(String name,String message){
    if(view){
      Log.i(name,message);
    }
  }

  /*log (error)*/
  public static void e(String name,String message){
    if(view){
      Log.e(name,message);
    }
  }

  /*log (verbose)*/
  public static void v(String name,String message){
    if(view){
      Log.v(name,message);
    }
  } 
}
