/*
 * Starts another activity from the current one, optionally with Serializable extras named by map
 * keys.
 */
package br.inf.call.dashboard_sp.util;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

public class NavegacaoUtil {

	public static void navegar(Activity activity, Class<?> destino) {
		activity.startActivity(new Intent(activity, destino));
	}

	/**
	 * Each map entry becomes an Intent extra.
	 */
	public static void navegarComExtra(Activity activity, Class<?> destino, Map<String, Serializable> extras) {
		Intent intent = new Intent(activity, destino);
		// An empty map starts the destination with no extras; each key becomes one extra name.
		for (Map.Entry<String, Serializable> extra : extras.entrySet()) {
			intent.putExtra(extra.getKey(), extra.getValue());
		}
		activity.startActivity(intent);
	}
}
