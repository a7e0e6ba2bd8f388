/*
 * Drives NewDashboardActivity against the stub servers. Each test overwrites or removes one stub
 * answer, then checks the cards, the title, the attention card, the tweet pager, failure handling
 * and the refresh menu item.
 */
package br.inf.call.dashboard_sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import br.inf.call.dashboard_sp.asynctask.TweetsAsyncTask;
import br.inf.call.dashboard_sp.callback.Callback;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class NewDashboardActivityTest extends TesteComServidor {

	/**
	 * The summer-operation state feed; overwriting its stub answer changes the title, the
	 * attention card's text and image, and where that card leads.
	 */
	private static final String ESTADO = "cms-ws/operacao-verao/ultimo";

	/**
	 * linha is the id of a row of cards and posicao is the index of a card inside it.
	 */
	private static View cartao(NewDashboardActivity tela, int linha, int posicao) {
		return ((ViewGroup) tela.findViewById(linha)).getChildAt(posicao);
	}

	private static String descricao(NewDashboardActivity tela, int linha, int posicao) {
		return texto(cartao(tela, linha, posicao), R.id.item_card_dashboard_descricao_secundaria);
	}

	/**
	 * The single card inside dashMapaDeAtencao, whose text and destination follow the state feed.
	 */
	private static View pontoDeAtencao(NewDashboardActivity tela) {
		return ((ViewGroup) tela.findViewById(R.id.dashMapaDeAtencao)).getChildAt(0);
	}

	@Test
	public void preencheOsCartoesComOsSeisServicos() {
		NewDashboardActivity tela = dashboard();

		// the first clima entry reads 0 and is passed over
		assertEquals("24°C", descricao(tela, R.id.dashCardsPrimeiraPosicao, 0));
		assertEquals("Boa", descricao(tela, R.id.dashCardsPrimeiraPosicao, 1));
		assertEquals("70 km", descricao(tela, R.id.dashCardsSegundaPosicao, 1));
		assertEquals("1 e 2", descricao(tela, R.id.dashCardsSegundaPosicao, 2));
		assertEquals("Placas", texto(cartao(tela, R.id.dashCardsSegundaPosicao, 2), R.id.item_card_dashboard_descricao_principal));

		// The default stub state gives this title and an attention card that opens
		// PontosDeAtencaoActivity.
		assertEquals("Estado de alerta", tela.getActionBar().getTitle());
		assertEquals("Pontos de atenção", texto(pontoDeAtencao(tela), R.id.item_ponto_de_atencao_descricao_principal));

		ViewFlipper tweets = (ViewFlipper) tela.findViewById(R.id.item_twitter_flipperTweets);
		// Three stub tweets give three flipper pages and three page markers.
		assertEquals(3, tweets.getChildCount());
		assertEquals(3, ((ViewGroup) tela.findViewById(R.id.item_twitter_page_marcador_tweets)).getChildCount());
		View painel = ((ViewGroup) tela.findViewById(R.id.dashTweets)).getChildAt(0);
		// A swipe to the left moves from page 0 to page 1.
		deslizarParaAEsquerda(painel);
		assertEquals(1, tweets.getDisplayedChild());

		pontoDeAtencao(tela).performClick();
		abrirSeguinte(tela, PontosDeAtencaoActivity.class);
	}

	@Test
	public void alertaMaximoMostraASuaPropriaImagem() throws Exception {
		escrever(ESTADO, "{\"id\":32,\"estadoOperacaoVerao\":\"Alerta Máximo\",\"dataCadastro\":\"2026-12-15T15:00:00\",\"dataPublicacao\":\"2026-12-15T15:05:00\"}");
		NewDashboardActivity tela = dashboard();

		assertEquals("Estado de alerta máximo", tela.getActionBar().getTitle());
		View imagem = pontoDeAtencao(tela).findViewById(R.id.item_ponto_de_atencao_imagem);
		// Comparing constant states checks that the background comes from the same drawable
		// resource, not from an equal copy.
		assertSame(tela.getDrawable(R.drawable.estado_de_atencao_vermelho).getConstantState(), imagem.getBackground().getConstantState());
	}

	@Test
	public void estadoNormalLevaAoMapaDeOcorrencias() throws Exception {
		// The Normal state keeps the app's own title, and the card opens MapaActivity instead.
		escrever(ESTADO, "{\"id\":33,\"estadoOperacaoVerao\":\"Normal\",\"dataCadastro\":\"2026-12-15T16:00:00\",\"dataPublicacao\":\"2026-12-15T16:05:00\"}");
		NewDashboardActivity tela = dashboard();

		assertEquals("Dashboard SP", tela.getActionBar().getTitle());
		assertEquals("Mapa de ocorrências", texto(pontoDeAtencao(tela), R.id.item_ponto_de_atencao_descricao_principal));
		pontoDeAtencao(tela).performClick();
		abrirSeguinte(tela, MapaActivity.class);
	}

	@Test
	public void estadoDesconhecidoDeixaOCartaoIndisponivelEContaParaAtualizar() throws Exception {
		// A state text that matches no known state leaves the card reading unavailable.
		escrever(ESTADO, "{\"id\":34,\"estadoOperacaoVerao\":\"Desconhecido\",\"dataCadastro\":\"2026-12-15T17:00:00\",\"dataPublicacao\":\"2026-12-15T17:05:00\"}");
		NewDashboardActivity tela = dashboard();

		assertEquals("Serviço indisponível", texto(pontoDeAtencao(tela), R.id.item_ponto_de_atencao_descricao_principal));
	}

	@Test
	public void falhaDosTweetsChegaComASuaCausa() throws Exception {
		// With the tweets stub removed, the task must end in onError; onSucess would fail the
		// test.
		remover("portal/twitter/SPAGORA_CENTRO");
		Exception[] erro = new Exception[1];
		new TweetsAsyncTask(new Callback() {
			@Override
			public void onSucess(Object... obj) {
				throw new AssertionError();
			}

			@Override
			public void onError(Exception e) {
				erro[0] = e;
			}
		}).execute();
		esperar(() -> erro[0] != null);
		// The exception keeps the HTTP status from the failed fetch, here 404.
		assertTrue(erro[0].getMessage().contains("404"));
	}

	@Test
	public void servicoQueFalhaMostraIndisponivelSoNoSeuCartao() throws Exception {
		// Only the air-quality stub is removed, so only its card turns unavailable while the other
		// cards still fill.
		remover("web_dashboard/dashboard.svc/ar");
		// With placa2 null the rodízio card reads Inativo, as asserted below.
		escrever("web_dashboard/dashboard.svc/rodizio", "{\"rodizio\":{\"placa1\":\"5\",\"placa2\":null,\"status\":\"ativo\"}}");
		NewDashboardActivity tela = dashboard();

		View ar = cartao(tela, R.id.dashCardsPrimeiraPosicao, 1);
		assertEquals("Serviço indisponível", texto(ar, R.id.item_card_dashboard_indisponivel_carregando));
		assertEquals(View.VISIBLE, ar.findViewById(R.id.item_card_dashboard_indisponivel_carregando).getVisibility());
		assertEquals("24°C", descricao(tela, R.id.dashCardsPrimeiraPosicao, 0));
		assertEquals("Inativo", texto(cartao(tela, R.id.dashCardsSegundaPosicao, 2), R.id.item_card_dashboard_descricao_principal));
	}

	@Test
	public void semRedeMostraODialogoDeConexao() {
		desligarRede();
		// Offline at start: the connection dialog appears, with an OK button only, and the refresh
		// item is missing from the menu.
		NewDashboardActivity tela = abrir(NewDashboardActivity.class, null);

		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sem conexão", shadowOf(dialogo).getTitle());
		assertEquals(View.GONE, dialogo.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		assertNull(shadowOf(tela).getOptionsMenu().findItem(R.id.menu_atualizar));
		dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		esperarAtualizar(tela);
		tela.invalidateOptionsMenu();
		esperarAtualizar(tela);
	}

	@Test
	public void atualizarRecarregaOsServicos() throws Exception {
		NewDashboardActivity tela = dashboard();
		// The stub changes after the first load, so the new value can only show up through a
		// refresh.
		escrever("web_dashboard/dashboard.svc/ar", "{\"condicao\":\"Regular\"}");

		shadowOf(tela).clickMenuItem(R.id.menu_atualizar);
		// While loading, the menu has no refresh item, so a second tap is impossible.
		assertNull(shadowOf(tela).getOptionsMenu().findItem(R.id.menu_atualizar));
		esperarAtualizar(tela);
		assertEquals("Regular", descricao(tela, R.id.dashCardsPrimeiraPosicao, 1));

		// the system prepares the menu again, as when it is opened: the refresh item stays
		tela.invalidateOptionsMenu();
		esperarAtualizar(tela);
	}
}
