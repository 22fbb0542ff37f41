/*
 * Records which of eight search categories are selected, as one boolean per category, and flattens
 * them into an int array of ones and zeros. The three constructors select every category, an
 * explicit set, or exactly one category picked by its selector constant.
 */
package me.sory.countriesinfo.es.other;

public class CountriesInfo_Find_BundleList {
  /**
   * Selector values for the single-category constructor; each one equals that flag's index in
   * bundle_list plus one.
   */
  public final static int COUNTRY=1;
  public final static int REGION=2;
  public final static int OCEAN=3;
  public final static int SEA=4;
  public final static int LANGUAGE=5;
  public final static int CURRENCY=6;
  public final static int ORGANIZATION=7;
  public final static int BOARD=8;
  
  public boolean country=false;
  public boolean region=false;
  public boolean ocean=false;
  public boolean sea=false;
  public boolean language=false;
  public boolean currency=false;
  public boolean organization=false;
  public boolean board=false;
  
  public CountriesInfo_Find_BundleList(boolean mCountry,boolean mRegion,boolean mOcean,boolean mSea,boolean mLanguage,
      boolean mCurrency,boolean mOrganization,boolean mBoard){
    country=mCountry;
    region=mRegion;
    ocean=mOcean;
    sea=mSea;
    language=mLanguage;
    currency=mCurrency;
    organization=mOrganization;
    board=mBoard;
  }
  
  /**
   * all-true
   * */
  public CountriesInfo_Find_BundleList(){
    country=true;
    region=true;
    ocean=true;
    sea=true;
    language=true;
    currency=true;
    organization=true;
    board=true;
  }
  
  /**
   * select-true-other-false
   * */
  public CountriesInfo_Find_BundleList(int select){
    // A selector outside 1 to 8 matches no case, so every flag keeps its default false.
    switch(select){
    case COUNTRY:
      country=true;
    break;
    case REGION:
      region=true;
    break;
    case OCEAN:
      ocean=true;
    break;
    case SEA:
      sea=true;
    break;
    case LANGUAGE:
      language=true;
    break;
    case CURRENCY:
      currency=true;
    break;
    case ORGANIZATION:
      organization=true;
    break;
    case BOARD:
      board=true;
    break;
    }
  }
  
  /**
   * Fixed order is country, region, ocean, sea, language, currency, organization, board; for
   * example, the SEA constructor gives 0,0,0,1,0,0,0,0.
   */
  public int [] bundle_list(){
    int bundle[]=new int[8];
    
    bundle[0]=((country==true)?1:0);
    bundle[1]=((region==true)?1:0);
    bundle[2]=((ocean==true)?1:0);
    bundle[3]=((sea==true)?1:0);
    bundle[4]=((language==true)?1:0);
    bundle[5]=((currency==true)?1:0);
    bundle[6]=((organization==true)?1:0);
    bundle[7]=((board==true)?1:0);
    
    return bundle;
  }
}
