/*
 * Static helpers that turn dates, collections and nullable amounts into display strings.
 */
package de.solnerix.preise.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class Formatters {

	private static String emptyChar = "-";
	
	public static String shortDateFormat (Date date)
	{
		if(date==null)
			return "";
		// The pattern gives day.month.year, for example 05.03 followed by the full year. A null
		// date yields an empty string.
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.y");
	    
	    return sdf.format(date);
	}
	
	public static String shortDateFormat (Calendar date)
	{
		return shortDateFormat(date.getTime());
	}
	
	public static String longDateFormat (Date date)
	{
		if(date==null)
			return "";
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.y HH:mm:ss");
	    
	    return sdf.format(date);
	}
	
	public static String longDateFormat (Calendar date)
	{
		return longDateFormat(date.getTime());
	}
	
	/**
	 * For example, a, b and c with ", " give "a, b, c"; an empty collection gives "".
	 */
	public static String join(Collection<?> s, String delimiter) {
		StringBuilder builder = new StringBuilder();
		Iterator<?> iter = s.iterator();
		while (iter.hasNext()) {
			builder.append(iter.next());
			if (!iter.hasNext()) {
				break;
			}
			builder.append(delimiter);
		}
		return builder.toString();
	}
	
	public static String currencyFromDouble(Double val) {
        // The output uses the default locale's decimal separator. In a locale that uses a point,
        // 3.5 gives "3.50€"; with the plus flag below, it gives "+3.50€", and -1.2 gives "-1.20€".
        // Null shows "-".
        return ((val == null) ? emptyChar : String.format("%.2f€", val));
	}
	
	public static CharSequence currencyChangeFromDouble(Double val) {
        return ((val == null) ? emptyChar : String.format("%+.2f€", val));
	}
}
