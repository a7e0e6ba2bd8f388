/*
 * Opens the transport screen from the first card of the dashboard's second row and checks its
 * metro, CPTM and SPTrans panels against the served data. Each line's flipper holds one page per
 * occurrence, and a swipe turns the metro flipper. The second test deletes the metro feed before
 * opening the dashboard, then checks that only the metro panel reports unavailability while
 * SPTrans still shows.
 */
package br.inf.call.dashboard_sp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import org.junit.Test;

public class TransporteActivityTest extends TesteComServidor {

	@Test
	public void cadaLinhaMostraSuasOcorrencias() {
		TransporteActivity tela = abrirCartao(dashboard(), R.id.dashCardsSegundaPosicao, 0, TransporteActivity.class);
		ViewFlipper metro = (ViewFlipper) tela.findViewById(R.id.transporte_flipperMetro);
		ViewFlipper sptrans = (ViewFlipper) tela.findViewById(R.id.transporte_flipperSptrans);
		// Waits until the CPTM label has left its loading text and SPTrans has its single page.
		// The metro panel is checked directly afterwards.
		esperar(() -> !texto(tela.getWindow().getDecorView(), R.id.transporte_ctpm_carregando_sem_ocorrencias).equals("Carregando…") && sptrans.getChildCount() == 1);

		// Two metro occurrences give two flipper pages, and the page marker holds one child per
		// page.
		assertEquals(2, metro.getChildCount());
		assertEquals(2, ((ViewGroup) tela.findViewById(R.id.pageMarcadorMetro)).getChildCount());
		assertEquals("Linha 3 - Vermelha", texto(metro.getChildAt(0), R.id.transporte_titulo));
		assertEquals("Velocidade reduzida entre Sé e Brás", texto(metro.getChildAt(0), R.id.transporte_descricao));
		assertEquals("Sem ocorrências", texto(tela.getWindow().getDecorView(), R.id.transporte_ctpm_carregando_sem_ocorrencias));
		// SPTrans' single page has its title hidden.
		assertEquals(View.GONE, sptrans.getChildAt(0).findViewById(R.id.transporte_titulo).getVisibility());

		// A leftward swipe on the metro area moves the flipper from page 0 to page 1.
		deslizarParaAEsquerda(tela.findViewById(R.id.transporte_linear_metro));
		assertEquals(1, metro.getDisplayedChild());
	}

	@Test
	public void linhaQueFalhaMostraIndisponivelSoNela() throws Exception {
		// The file is removed before the dashboard opens, so every metro request answers 404 from
		// the start.
		remover("web_dashboard/dashboard.svc/metro");
		TransporteActivity tela = abrirCartao(dashboard(), R.id.dashCardsSegundaPosicao, 0, TransporteActivity.class);
		ViewFlipper sptrans = (ViewFlipper) tela.findViewById(R.id.transporte_flipperSptrans);
		esperar(() -> sptrans.getChildCount() == 1);

		View decor = tela.getWindow().getDecorView();
		assertEquals("Serviço indisponível", texto(decor, R.id.transporte_metro_carregando_sem_ocorrencias));
		// The metro flipper is hidden while SPTrans stays visible, so a failing line affects only
		// its own panel.
		assertEquals(View.GONE, tela.findViewById(R.id.transporte_flipperMetro).getVisibility());
		assertEquals(View.VISIBLE, sptrans.getVisibility());
	}
}
