/*
 * Stores one int setting, fon, starting at 0, behind a getter and setter.
 */
package me.sory.countriesinfo.es.other;

public class CountriesInfo_MainSettings {
  private int m_fon=0;

  public void setFon(int fon){
    m_fon=fon;
  }

  public int getFon(){
    return m_fon;
  }
}
