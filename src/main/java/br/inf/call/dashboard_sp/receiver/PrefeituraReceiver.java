/*
 * Receives broadcasts and only writes one debug log line, without reading the context or intent.
 */
package br.inf.call.dashboard_sp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PrefeituraReceiver extends BroadcastReceiver {

	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("hi", "Hello World");
		
	}
}
