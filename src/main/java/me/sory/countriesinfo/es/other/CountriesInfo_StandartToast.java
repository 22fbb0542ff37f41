/*
 * Shows a text message as an Android toast in one call, with either the short or the long platform
 * duration.
 */
package me.sory.countriesinfo.es.other;

import android.content.Context;
import android.widget.Toast;

public class CountriesInfo_StandartToast {
  /* toast (short) */
  public static void ShowShort(Context context,String message){
    Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
  }

  /* toast (long) */
  public static void ShowLong(Context context,String message){
    Toast.makeText(context,message,Toast.LENGTH_LONG).show();
  }
}
