/*
 * Runs the whole app in Robolectric against the stub servers and prints every visible non-empty
 * text of the dashboard's window, top to bottom.
 */
package br.inf.call.dashboard_sp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, with Robolectric as the phone: it serves stubs/dados as the city's servers, launches
 * the manifest's launcher activity, waits until the dashboard's six feeds have answered and
 * prints the texts that the screen shows. Run: mvn -q test -Dtest=Iniciar
 */
public class Iniciar extends TesteComServidor {

	@Test
	public void iniciar() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launcher is read from the manifest, so changing the launcher activity changes what
		// this runs without editing the test.
		Intent inicio = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity tela = abrir(Class.forName(inicio.getComponent().getClassName()).asSubclass(Activity.class), inicio);
		imprimir(esperarAtualizar(tela).getWindow().getDecorView());
	}

	/**
	 * Walks the tree depth first. A view that is not VISIBLE is skipped along with all its
	 * children, and a ViewFlipper contributes only its page on screen, so the output follows what
	 * the screen shows.
	 */
	private static void imprimir(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewFlipper) {
			imprimir(((ViewFlipper) view).getCurrentView());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				imprimir(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
