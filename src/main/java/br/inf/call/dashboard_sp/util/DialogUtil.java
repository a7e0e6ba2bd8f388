/*
 * Builds and shows an AlertDialog from resource ids in a single call; the activities use it for
 * their offline dialog.
 */
package br.inf.call.dashboard_sp.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

	/**
	 * Title, message and button texts are string resources. A button whose text id is 0 is left
	 * out.
	 */
	public static void show(Context context, int titulo, int mensagem, DialogInterface.OnClickListener onPositivo, int textoPositivo,
			DialogInterface.OnClickListener onNegativo, int textoNegativo) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(context);
		dlg.setTitle(titulo);
		dlg.setMessage(mensagem);
		// With 0 the listener is ignored too; the activities pass null and 0 for the negative
		// side, so their dialogs offer OK only.
		if (textoPositivo != 0) {
			dlg.setPositiveButton(textoPositivo, onPositivo);
		}
		if (textoNegativo != 0) {
			dlg.setNegativeButton(textoNegativo, onNegativo);
		}
		dlg.show();
	}
}
