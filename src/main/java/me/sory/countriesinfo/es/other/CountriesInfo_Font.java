/*
 * Holds constant asset paths to four font files in the fonts folder, so every caller loads the
 * same files.
 */
package me.sory.countriesinfo.es.other;

public class CountriesInfo_Font {
  public static final String FONT="fonts/TIMES.TTF";
  public static final String FONTBD="fonts/TIMESBD.TTF";
  public static final String FONTI="fonts/TIMESI.TTF";
  public static final String FONTBI="fonts/TIMESBI.TTF";
}
