/*
 * Checks the map screen against the stub servers: that the filter buttons add and remove markers
 * of their type, that an answer for a filter switched off in the meantime adds nothing, and that
 * the offline dialog appears.
 */
package br.inf.call.dashboard_sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MapaActivityTest extends TesteComServidor {

	private static GoogleMap mapa(MapaActivity tela) {
		// The GoogleMap of the fragment with id map in the activity's layout.
		return ((SupportMapFragment) tela.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	private static List<String> titulos(GoogleMap mapa) {
		// Marker titles in the order the markers were added, which the assertions compare as
		// lists.
		return mapa.getMarcadores().stream().map(MarkerOptions::getTitle).collect(Collectors.toList());
	}

	/** The colour at the middle of the pin's top bar. */
	private static int corDoPino(MarkerOptions marcador) {
		return marcador.getIcon().getBitmap().getPixel(16, 6);
	}

	@Test
	public void filtrosMostramSoOsPontosDosTiposEscolhidos() {
		MapaActivity tela = abrir(MapaActivity.class, null);
		GoogleMap mapa = mapa(tela);

		// Turning on the trees filter fetches its points; the stub has two.
		tela.findViewById(R.id.btn_arvores_caidas).performClick();
		esperar(() -> mapa.getMarcadores().size() == 2);
		tela.findViewById(R.id.btn_semaforos_queimados).performClick();
		// An active filter button is drawn at full alpha and an inactive one at 0.5, as checked
		// below.
		assertEquals(1f, tela.findViewById(R.id.btn_semaforos_queimados).getAlpha(), 0f);
		esperar(() -> mapa.getMarcadores().size() == 3);
		// Trees come before the traffic light because markers keep the order in which their
		// filters answered.
		assertEquals(Arrays.asList("Árvore caída na Rua Augusta", "Árvore sobre a fiação na Rua Vergueiro", "Semáforo apagado na Consolação com a Paulista"),
				titulos(mapa));
		// The first marker is a tree and the third a traffic light, so the two pins must differ in
		// colour.
		assertEquals(0xFF2E7D32, corDoPino(mapa.getMarcadores().get(0)));
		assertEquals(0xFFC62828, corDoPino(mapa.getMarcadores().get(2)));
		assertEquals(-23.5534, mapa.getMarcadores().get(0).getPosition().latitude, 1e-9);

		// A second click switches trees off again, removing their two markers and leaving the
		// traffic light.
		tela.findViewById(R.id.btn_arvores_caidas).performClick();
		assertEquals(0.5f, tela.findViewById(R.id.btn_arvores_caidas).getAlpha(), 0f);
		esperar(() -> mapa.getMarcadores().size() == 1);
		assertEquals(Arrays.asList("Semáforo apagado na Consolação com a Paulista"), titulos(mapa));
	}

	@Test
	public void filtroDesfeitoAntesDaRespostaNaoDeixaPontos() {
		MapaActivity tela = abrir(MapaActivity.class, null);
		GoogleMap mapa = mapa(tela);

		tela.findViewById(R.id.btn_arvores_caidas).performClick();
		// Switched on and off before the answer arrives.
		tela.findViewById(R.id.btn_arvores_caidas).performClick();
		// the tasks run one after another: this one runs once the fetch has answered
		boolean[] respondida = new boolean[1];
		// AsyncTask.SERIAL_EXECUTOR runs tasks one at a time, so this flag is set only after the
		// fetch ahead of it has finished.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> respondida[0] = true);
		esperar(() -> respondida[0]);
		// Runs the pending main-thread work, which delivers the fetch's answer to the activity.
		shadowOf(Looper.getMainLooper()).idle();
		// The answer came after the filter was turned off, so it must add no markers.
		assertTrue(mapa.getMarcadores().isEmpty());
	}

	@Test
	public void semRedeOfereceRepetirOuSair() {
		MapaActivity tela = abrir(MapaActivity.class, null);
		// With the network off, tapping a filter brings up the retry-or-leave dialog instead of a
		// fetch.
		desligarRede();

		tela.findViewById(R.id.btn_pontos_alagamentos).performClick();
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Não foi possível conectar ao serviço.", shadowOf(dialogo).getMessage());
		assertEquals("repetir", dialogo.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals("sair", dialogo.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
	}
}
