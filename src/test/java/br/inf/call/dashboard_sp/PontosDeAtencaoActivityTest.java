/*
 * Opens PontosDeAtencaoActivity from the dashboard's attention card against the stub servers. It
 * checks the three rows and the map button, then checks that a failed alert fetch leaves the
 * single unavailable text.
 */
package br.inf.call.dashboard_sp;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;

public class PontosDeAtencaoActivityTest extends TesteComServidor {

	@Test
	public void listaAsTresContagensELevaAoMapa() {
		PontosDeAtencaoActivity tela = abrirCartao(dashboard(), R.id.dashMapaDeAtencao, 0, PontosDeAtencaoActivity.class);
		ViewGroup itens = (ViewGroup) tela.findViewById(R.id.linear_pontos_de_atencao);
		// Rows are added only when the fetch answers, so the test waits for the count instead of
		// reading the list at once.
		esperar(() -> itens.getChildCount() == 3);

		String[][] esperados = { { "Semáforos", "desligados", "12" }, { "Pontos", "de alagamento", "5" }, { "Quedas", "de árvores", "3" } };
		for (int i = 0; i < esperados.length; i++) {
			assertEquals(esperados[i][0], texto(itens.getChildAt(i), R.id.item_alerta_label_principal));
			// The label and the stub's change date are joined by " - ", the same date on every
			// row.
			assertEquals(esperados[i][1] + " - 15/12/2026 14:05:00", texto(itens.getChildAt(i), R.id.item_alerta_label_secundaria));
			assertEquals(esperados[i][2], texto(itens.getChildAt(i), R.id.item_alerta_descricao_principal));
		}

		tela.findViewById(R.id.ponto_de_atencao_mapa_de_ocorrencia).performClick();
		abrirSeguinte(tela, MapaActivity.class);
	}

	@Test
	public void falhaMostraServicoIndisponivel() throws Exception {
		// Removing the alert stub makes the fetch fail, so the list holds one TextView instead of
		// three rows.
		remover("cms-ws/controleDashboard/find");
		PontosDeAtencaoActivity tela = abrirCartao(dashboard(), R.id.dashMapaDeAtencao, 0, PontosDeAtencaoActivity.class);
		ViewGroup itens = (ViewGroup) tela.findViewById(R.id.linear_pontos_de_atencao);
		esperar(() -> itens.getChildCount() == 1);
		assertEquals("Serviço indisponível", ((android.widget.TextView) itens.getChildAt(0)).getText().toString());
	}
}
