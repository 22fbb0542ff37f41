/*
 * Formats the current date and time as a fixed-width text stamp, in a caller-supplied time zone or
 * in the device default when none is given. The two static methods share the same layout; the
 * second one adds the millisecond field.
 */
package me.sory.countriesinfo.es.datetime;

import java.util.Calendar;
import java.util.TimeZone;

public class CountriesInfo_DateTime {

	/**
	 * Package-private and empty, so code outside this package reaches the class only through its
	 * static methods.
	 */
	CountriesInfo_DateTime()
	{
		
	}
	
	// format dd/mm/yyyy hh:mm:ss
	public static String getDatetime(TimeZone _timezone)
	{
		String str;
		
		// A null zone selects Calendar.getInstance(), which uses the default time zone and locale;
		// otherwise the given zone is applied.
		if(_timezone == null)
		{
			Calendar calendar = Calendar.getInstance();
			
			// Calendar.MONTH is zero-based, so it needs the + 1. For example, 5 March 2024 at
			// 09:07:03 gives "05/03/2024 09:07:03".
			str = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)) + "/" + 
					String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "/" + 
					String.format("%04d", calendar.get(Calendar.YEAR)) + " " +
					String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)) + ":" +
					String.format("%02d", calendar.get(Calendar.MINUTE)) + ":" + 
					String.format("%02d", calendar.get(Calendar.SECOND));			
		}
		else
		{
			Calendar calendar = Calendar.getInstance(_timezone);
			
			str = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)) + "/" + 
					String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "/" + 
					String.format("%04d", calendar.get(Calendar.YEAR)) + " " +
					String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)) + ":" +
					String.format("%02d", calendar.get(Calendar.MINUTE)) + ":" + 
					String.format("%02d", calendar.get(Calendar.SECOND));
		}
		
		
		return str;
	}
	
	// format dd/mm/yyyy hh:mm:ss milliseconds
	public static String getDatetime_mili(TimeZone _timezone)
	{
		String str;
		
		if(_timezone == null)
		{
			Calendar calendar = Calendar.getInstance();					
			
			// MILLISECOND ranges from 0 to 999, so "%02d" pads only values below 10. For example,
			// 7 becomes "07" and 123 stays "123". A trailing space follows the value.
			str = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)) + "/" + 
					String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "/" + 
					String.format("%04d", calendar.get(Calendar.YEAR)) + " " +
					String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)) + ":" +
					String.format("%02d", calendar.get(Calendar.MINUTE)) + ":" + 
					String.format("%02d", calendar.get(Calendar.SECOND)) + " " + 
							String.format("%02d", calendar.get(Calendar.MILLISECOND)) + " ";
		}
		else
		{
			Calendar calendar = Calendar.getInstance(_timezone);					
			
			str = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)) + "/" + 
					String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "/" + 
					String.format("%04d", calendar.get(Calendar.YEAR)) + " " +
					String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)) + ":" +
					String.format("%02d", calendar.get(Calendar.MINUTE)) + ":" + 
					String.format("%02d", calendar.get(Calendar.SECOND)) + " " + 
							String.format("%02d", calendar.get(Calendar.MILLISECOND)) + " ";
		}
		
		
		return str;
	}

}
