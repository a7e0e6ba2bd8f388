package br.inf.call.dashboard_sp;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import org.junit.Test;

public class TransporteActivityTest extends TesteComServidor {

	private static TransporteActivity abrirPeloDashboard() {
		NewDashboardActivity dashboard = esperarAtualizar(abrir(NewDashboardActivity.class, null));
		((ViewGroup) dashboard.findViewById(R.id.dashCardsSegundaPosicao)).getChildAt(0).performClick();
		return abrirSeguinte(dashboard, TransporteActivity.class);
	}

	@Test
	public void cadaLinhaMostraSuasOcorrencias() {
		TransporteActivity tela = abrirPeloDashboard();
		ViewFlipper metro = (ViewFlipper) tela.findViewById(R.id.transporte_flipperMetro);
		ViewFlipper sptrans = (ViewFlipper) tela.findViewById(R.id.transporte_flipperSptrans);
		esperar(() -> !texto(tela.getWindow().getDecorView(), R.id.transporte_ctpm_carregando_sem_ocorrencias).equals("Carregando…") && sptrans.getChildCount() == 1);

		assertEquals(2, metro.getChildCount());
		assertEquals(2, ((ViewGroup) tela.findViewById(R.id.pageMarcadorMetro)).getChildCount());
		assertEquals("Linha 3 - Vermelha", texto(metro.getChildAt(0), R.id.transporte_titulo));
		assertEquals("Velocidade reduzida entre Sé e Brás", texto(metro.getChildAt(0), R.id.transporte_descricao));
		assertEquals("Sem ocorrências", texto(tela.getWindow().getDecorView(), R.id.transporte_ctpm_carregando_sem_ocorrencias));
		assertEquals(View.GONE, sptrans.getChildAt(0).findViewById(R.id.transporte_titulo).getVisibility());

		View linhaMetro = tela.findViewById(R.id.transporte_linear_metro);
		linhaMetro.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
		linhaMetro.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 10, 0));
		assertEquals(1, metro.getDisplayedChild());
	}

	@Test
	public void linhaQueFalhaMostraIndisponivelSoNela() throws Exception {
		remover("web_dashboard/dashboard.svc/metro");
		TransporteActivity tela = abrirPeloDashboard();
		ViewFlipper sptrans = (ViewFlipper) tela.findViewById(R.id.transporte_flipperSptrans);
		esperar(() -> sptrans.getChildCount() == 1);

		View decor = tela.getWindow().getDecorView();
		assertEquals("Serviço indisponível", texto(decor, R.id.transporte_metro_carregando_sem_ocorrencias));
		assertEquals(View.GONE, tela.findViewById(R.id.transporte_flipperMetro).getVisibility());
		assertEquals(View.VISIBLE, sptrans.getVisibility());
	}
}
