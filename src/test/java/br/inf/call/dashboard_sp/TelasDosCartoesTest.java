/*
 * Opens a fresh dashboard through dashboard(), clicks one card, opens the activity that the click
 * started, and checks that screen's text, images and views against the copied data folder. Cards
 * are addressed by row id and child index. In the first row, 0 is weather, 1 is air and 2 is
 * airports. In the second row, 1 is traffic and 2 is rodízio. The airports test also deletes a
 * served file to drive the screen's failure path.
 */
package br.inf.call.dashboard_sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.inf.call.dashboard_sp.componente.AnimMapa;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TelasDosCartoesTest extends TesteComServidor {

	/**
	 * Drawables loaded from the same resource share one ConstantState even when the Drawable
	 * objects differ, so comparing the states by identity checks which resource the status
	 * ImageView shows.
	 */
	private static void assertImagem(int esperada, View previsao) {
		ImageView status = (ImageView) previsao.findViewById(R.id.tempo_detalhe_status);
		assertSame(previsao.getContext().getDrawable(esperada).getConstantState(), status.getDrawable().getConstantState());
	}

	@Test
	public void climaEArMostramOsDadosDosCartoes() {
		NewDashboardActivity tela = dashboard();

		ClimaActivity clima = abrirCartao(tela, R.id.dashCardsPrimeiraPosicao, 0, ClimaActivity.class);
		ViewGroup previsoes = (ViewGroup) clima.findViewById(R.id.linearPrevisao);
		// The forecast rows are added after a task answers, so the checks wait for all four rows;
		// checking earlier would find fewer.
		esperar(() -> previsoes.getChildCount() == 4);
		View decor = clima.getWindow().getDecorView();
		assertEquals("24°C", texto(decor, R.id.detalhe_clima_temperatura_atual));
		assertEquals("19°C", texto(decor, R.id.detalhe_clima_min));
		assertEquals("29°C", texto(decor, R.id.detalhe_clima_max));
		assertEquals("05:17", texto(decor, R.id.detalhe_nascer_sol));
		// Rows follow the forecast periods in order: row 0 is Madrugada, and rows 0 to 3 must show
		// night, day, rain and cloudy-night icons.
		assertEquals("Madrugada", texto(previsoes.getChildAt(0), R.id.tempo_detalhe_periodo));
		assertImagem(R.drawable.poucas_nuvens_noite, previsoes.getChildAt(0));
		assertImagem(R.drawable.ceu_aberto_dia, previsoes.getChildAt(1));
		assertImagem(R.drawable.chuva_dia, previsoes.getChildAt(2));
		assertImagem(R.drawable.nublado_noite, previsoes.getChildAt(3));
		assertEquals("60%", texto(previsoes.getChildAt(2), R.id.tempo_detalhe_chuva));

		// The same dashboard is clicked again; abrirSeguinte takes the oldest started Intent, and
		// the weather click's Intent was already taken.
		DetalheActivity ar = abrirCartao(tela, R.id.dashCardsPrimeiraPosicao, 1, DetalheActivity.class);
		assertEquals("Boa", texto(ar.getWindow().getDecorView(), R.id.detalhe_ar_qualidade));
		assertEquals("85%", texto(ar.getWindow().getDecorView(), R.id.umidade_max));
		assertEquals("45%", texto(ar.getWindow().getDecorView(), R.id.umidade_min));
	}

	@Test
	public void transitoMostraRegioesEMapaQueExpandeERecolhe() {
		DetalheActivity transito = abrirCartao(dashboard(), R.id.dashCardsSegundaPosicao, 1, DetalheActivity.class);
		View decor = transito.getWindow().getDecorView();
		assertEquals("70km", texto(decor, R.id.desc_total));
		assertEquals("12km", texto(decor, R.id.desc_norte));
		assertEquals("6km", texto(decor, R.id.desc_centro));

		// The fragment is the test's SupportMapFragment, so getMap returns the GoogleMap that the
		// activity configured and the test can read its settings.
		GoogleMap mapa = ((SupportMapFragment) transito.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		assertTrue(mapa.isTrafficEnabled());
		// The latitude is compared within 1e-9, and the zoom must match exactly.
		assertEquals(-23.548848, mapa.getCamera().target.latitude, 1e-9);
		assertEquals(14f, mapa.getCamera().zoom, 0f);

		View informacao = transito.findViewById(R.id.transito_informacao);
		View areaDoMapa = transito.findViewById(R.id.transito_expand_inf);
		View botao = transito.findViewById(R.id.transito_expand_collapse);
		// The first click expands the map: the information panel is hidden, the map area takes the
		// full height and an AnimMapa is set on it. The second click restores the panel and a
		// layout weight of 1.
		botao.performClick();
		assertEquals(View.GONE, informacao.getVisibility());
		assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, areaDoMapa.getLayoutParams().height);
		assertTrue(areaDoMapa.getAnimation() instanceof AnimMapa);
		botao.performClick();
		assertEquals(View.VISIBLE, informacao.getVisibility());
		assertEquals(1f, ((LinearLayout.LayoutParams) areaDoMapa.getLayoutParams()).weight, 0f);
	}

	@Test
	public void rodizioMostraAsPlacasOuIndisponivel() {
		DetalheActivity rodizio = abrirCartao(dashboard(), R.id.dashCardsSegundaPosicao, 2, DetalheActivity.class);
		assertEquals("1 e 2", texto(rodizio.getWindow().getDecorView(), R.id.rodizio_detalhe_placas));

		// A hand-built Intent with only the ITEM extra for the rodízio layout, without whatever
		// else the card's click supplies, so the screen shows Indisponível instead of plates.
		Intent semPlacas = new Intent(RuntimeEnvironment.getApplication(), DetalheActivity.class).putExtra(DetalheActivity.ITEM, R.layout.activity_rodizio);
		DetalheActivity indisponivel = abrir(DetalheActivity.class, semPlacas);
		assertEquals("Indisponível", texto(indisponivel.getWindow().getDecorView(), R.id.rodizio_detalhe_placas));
	}

	@Test
	public void aeroportosListaOsQuatroEFalhaComAviso() throws Exception {
		AeroportosActivity aeroportos = abrirCartao(dashboard(), R.id.dashCardsPrimeiraPosicao, 2, AeroportosActivity.class);
		ViewGroup lista = (ViewGroup) aeroportos.findViewById(R.id.aeroporto_informacoes);
		esperar(() -> lista.getChildCount() == 4);
		// The list must hold the airports in exactly this order.
		String[] siglas = { "GRU", "CGH", "VCP", "MAE" };
		for (int i = 0; i < siglas.length; i++) {
			assertEquals(siglas[i], texto(lista.getChildAt(i), R.id.item_aeroporto_abreviacao));
		}
		assertEquals("Campo de Marte", texto(lista.getChildAt(3), R.id.item_aeroporto_nome));

		// With the file gone the server answers 404, so the refresh started from the menu fails.
		// The list is then hidden and the unavailable message is shown.
		remover("web_dashboard/dashboard.svc/aeroporto");
		shadowOf(aeroportos).clickMenuItem(R.id.menu_atualizar);
		esperar(() -> lista.getVisibility() == View.GONE);
		assertEquals("Serviço indisponível", texto(aeroportos.getWindow().getDecorView(), R.id.aeroporto_carregando_indisponivel));
		assertEquals(View.VISIBLE, aeroportos.findViewById(R.id.aeroporto_carregando_indisponivel).getVisibility());
	}
}
