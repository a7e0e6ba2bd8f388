/*
 * A connectivity pre-check that callers run before starting network work, treating its IOException
 * as the offline case.
 */
package br.inf.call.dashboard_sp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

public class HTTPUtil {

	/**
	 * Throws IOException when ConnectivityManager reports no connected network.
	 */
	public static void verificaConexao(Context context) throws IOException {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo rede = connectivityManager.getActiveNetworkInfo();
		// A null NetworkInfo means no active network at all; a network that is present but not yet
		// connected also counts as offline.
		if (rede == null || !rede.isConnected()) {
			throw new IOException("sem conexao");
		}
	}
}
