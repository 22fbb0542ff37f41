/*
 * Loads an image from the app's assets by path and decodes it into a Drawable, using the bundled
 * default image resource instead whenever opening or reading the asset throws an IOException.
 */
package me.sory.countriesinfo.es.other;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

import me.sory.countriesinfo.es.R;

public class CountriesInfo_AssetsImage {
  
  public static Drawable getAssetsImage(Context ctx,final String dir){
    Drawable d; 
    try {
      AssetManager assets = ctx.getAssets();
      InputStream ims = assets.open(dir);
      d = Drawable.createFromStream(ims,null);
      ims.close();
    } 
    catch(IOException ex) {
      d = ctx.getResources().getDrawable(R.drawable.ic_image_default);
    }
    return d; 
  }
}
