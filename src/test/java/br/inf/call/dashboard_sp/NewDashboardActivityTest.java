package br.inf.call.dashboard_sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ViewFlipper;

import org.junit.Test;

public class NewDashboardActivityTest extends TesteComServidor {

	private static String cartao(NewDashboardActivity tela, int linha, int posicao, int id) {
		ViewGroup cartoes = (ViewGroup) tela.findViewById(linha);
		return texto(cartoes.getChildAt(posicao), id);
	}

	@Test
	public void preencheOsCartoesComOsSeisServicos() {
		NewDashboardActivity tela = esperarAtualizar(abrir(NewDashboardActivity.class, null));

		assertEquals("24°C", cartao(tela, R.id.dashCardsPrimeiraPosicao, 0, R.id.item_card_dashboard_descricao_secundaria));
		assertEquals("Boa", cartao(tela, R.id.dashCardsPrimeiraPosicao, 1, R.id.item_card_dashboard_descricao_secundaria));
		assertEquals("70 km", cartao(tela, R.id.dashCardsSegundaPosicao, 1, R.id.item_card_dashboard_descricao_secundaria));
		assertEquals("1 e 2", cartao(tela, R.id.dashCardsSegundaPosicao, 2, R.id.item_card_dashboard_descricao_secundaria));
		assertEquals("Estado de alerta", tela.getActionBar().getTitle());

		ViewFlipper tweets = (ViewFlipper) tela.findViewById(R.id.item_twitter_flipperTweets);
		assertEquals(3, tweets.getChildCount());
	}
}
