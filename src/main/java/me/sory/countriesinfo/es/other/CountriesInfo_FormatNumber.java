/*
 * Turns an int into its decimal text with a space between each group of three digits counted from
 * the right, building the result right to left one character at a time. It handles up to twelve
 * characters, which is enough for any int including a minus sign.
 */
package me.sory.countriesinfo.es.other;

public class CountriesInfo_FormatNumber {
  public static String FormatInteger(int num){

    String tmp=num+"";
    int lenght=tmp.length();
    /*
     * 123456789  1
     * 0          1 1
     * 00         1 2
     * 000        1 3
     */
    String new_tmp="";
    if(lenght>0)
    {
      new_tmp=tmp.charAt((lenght-1))+new_tmp;
    }
    if(lenght>1)
    {
      new_tmp=tmp.charAt((lenght-2))+new_tmp;
    }
    if(lenght>2)
    {
      new_tmp=tmp.charAt((lenght-3))+new_tmp;
    }
    new_tmp=" "+new_tmp;
    
    /*
     * 0000       2 4
     * 00000      2 5
     * 000000     2 6
     */
    if(lenght>3)
    {
      new_tmp=tmp.charAt((lenght-4))+new_tmp;
    }
    if(lenght>4)
    {
      new_tmp=tmp.charAt((lenght-5))+new_tmp;
    }
    if(lenght>5)
    {
      new_tmp=tmp.charAt((lenght-6))+new_tmp;
    }
    new_tmp=" "+new_tmp;
    
    /*
     * 0000000    3 7
     * 00000000   3 8
     * 000000000  3 9
     */
    if(lenght>6)
    {
      new_tmp=tmp.charAt((lenght-7))+new_tmp;
    }
    if(lenght>7)
    {
      new_tmp=tmp.charAt((lenght-8))+new_tmp;
    }
    if(lenght>8)
    {
      new_tmp=tmp.charAt((lenght-9))+new_tmp;
    }
    new_tmp=" "+new_tmp;
    
    /*
     * 0000000000    4 10
     * 00000000000   4 11
     * 000000000000  4 12
     */
    
    if(lenght>9)
    {
      new_tmp=tmp.charAt((lenght-10))+new_tmp;
    }
    if(lenght>10)
    {
      new_tmp=tmp.charAt((lenght-11))+new_tmp;
    }
    if(lenght>11)
    {
      new_tmp=tmp.charAt((lenght-12))+new_tmp;
    }
    
    // Trim removes the leading separators added for groups that have no digits: 1234567 builds " 1
    // 234 567" and returns "1 234 567", while 42 builds "   42" and returns "42".
    return new_tmp.trim(); 
  }
}
