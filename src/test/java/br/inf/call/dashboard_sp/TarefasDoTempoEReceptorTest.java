/*
 * Checks three background paths of the app against the local server that TesteComServidor starts:
 * the forecast task, which reports through a Callback; the current-weather task, whose result the
 * test reads with get(); and a C2DM push broadcast, which the test sees through Robolectric's
 * captured log. Results that arrive on the main looper are only seen after esperar runs that
 * looper.
 */
package br.inf.call.dashboard_sp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import br.inf.call.dashboard_sp.asynctask.PrevisaoDoTempoAsynctask;
import br.inf.call.dashboard_sp.asynctask.TempoAtualAsynctask;
import br.inf.call.dashboard_sp.callback.Callback;
import br.inf.call.dashboard_sp.dto.PrevisaoTempoDTO;
import br.inf.call.dashboard_sp.dto.TempoAtualDTO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class TarefasDoTempoEReceptorTest extends TesteComServidor {

	@Test
	public void previsaoLeACidadeEOPrimeiroDia() {
		// A one-element array lets the anonymous callback store its result, because the local
		// variable itself must stay effectively final.
		PrevisaoTempoDTO[] previsao = new PrevisaoTempoDTO[1];
		new PrevisaoDoTempoAsynctask(new Callback() {
			@Override
			public void onSucess(Object... obj) {
				previsao[0] = (PrevisaoTempoDTO) obj[0];
			}

			@Override
			public void onError(Exception e) {
				// Turns a failed fetch into an assertion error instead of leaving previsao[0] null
				// until esperar's 15-second limit runs out.
				throw new AssertionError(e);
			}
		}).execute();
		// onSucess is delivered on the main looper, so the looper must be run before the array is
		// read.
		esperar(() -> previsao[0] != null);

		assertEquals("São Paulo", previsao[0].getNome());
		assertEquals("SP", previsao[0].getUf());
		assertEquals("2026-12-15", previsao[0].getDia());
		assertEquals("pn", previsao[0].getTempo());
		assertEquals("29", previsao[0].getMaxima());
		assertEquals("12.0", previsao[0].getIuv());
	}

	@Test
	public void tempoAtualLeAsCondicoesDaEstacao() throws Exception {
		// get() blocks the test thread until the task's background work returns, so this test
		// needs no esperar.
		TempoAtualDTO tempo = new TempoAtualAsynctask().execute().get();

		assertEquals("SBSP", tempo.getCodigo());
		assertEquals("24", tempo.getTemperatura());
		assertEquals("Predomínio de Sol", tempo.getTempoDesc());
		assertEquals("150", tempo.getVentoDir());
	}

	@Test
	public void mensagemPushChegaAoReceptor() {
		// The test passes once some receiver for this action and category logs "Hello World" under
		// the tag "hi".
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("br.inf.call.dashboard_sp"));
		// The broadcast is delivered through the main looper, so the log stays empty until esperar
		// runs it.
		esperar(() -> !ShadowLog.getLogsForTag("hi").isEmpty());
		assertEquals("Hello World", ShadowLog.getLogsForTag("hi").get(0).msg);
	}
}
