/*
 * Shows a no-connection alert. Its title and message come from string resources, and each of its
 * two buttons passes the click to a listener the caller supplies.
 */
package br.inf.call.dashboard_sp.componente;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import br.inf.call.dashboard_sp.R;

@SuppressWarnings("deprecation")
public class DialogInternet {

	private static final int TITULO = R.string.sem_conexao;
	private static final int MENSAGEM = R.string.erro_conexao;
	/**
	 * The button captions are literal strings rather than resources, so they are shown as written.
	 */
	private static final String BTN_POSIT = "repetir";
	private static final String BTN_NEGATIV = "sair";

	public static void show(Context context, DialogInterface.OnClickListener onSim, DialogInterface.OnClickListener onNao) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(context);
		dlg.setMessage(MENSAGEM);
		dlg.setTitle(TITULO);
		// The positive button runs onSim and the negative button runs onNao.
		dlg.setPositiveButton(BTN_POSIT, onSim);
		dlg.setNegativeButton(BTN_NEGATIV, onNao);
		dlg.show();
	}

}
