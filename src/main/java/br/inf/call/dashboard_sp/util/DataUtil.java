/*
 * Formats a Date as text with a new SimpleDateFormat per call, using the default locale and time
 * zone.
 */
package br.inf.call.dashboard_sp.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataUtil {

	public static String transformDateToSting(Date data, String pattern) {
		return new SimpleDateFormat(pattern).format(data);
	}
}
