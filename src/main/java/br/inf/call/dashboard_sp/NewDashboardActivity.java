/*
 * Builds a screen of dashboard cards plus a city-state card and a tweet card. On creation and on
 * each refresh it starts six background tasks, and their callbacks fill one card each or mark it
 * unavailable. Callbacks report completion to configurarUpdateActionBar, which counts finished
 * tasks in itensAtualizados. When that count reaches ITENS_UPDATE_DASH, the refresh item returns
 * to the options menu and the progress spinner is hidden. Each card helper keeps its last fetched
 * DTO as the view tag, and the click listeners read those tags to hand them to detail screens.
 */
package br.inf.call.dashboard_sp;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import br.inf.call.dashboard_sp.asynctask.ArAsyncTask;
import br.inf.call.dashboard_sp.asynctask.ClimaArAsyncTask;
import br.inf.call.dashboard_sp.asynctask.EstadoCidadeAsyncTask;
import br.inf.call.dashboard_sp.asynctask.RodizioAsyncTask;
import br.inf.call.dashboard_sp.asynctask.TransitoAsyncTask;
import br.inf.call.dashboard_sp.asynctask.TweetsAsyncTask;
import br.inf.call.dashboard_sp.callback.Callback;
import br.inf.call.dashboard_sp.componente.BackgroundView;
import br.inf.call.dashboard_sp.dto.ArDTO;
import br.inf.call.dashboard_sp.dto.ClimaDTO;
import br.inf.call.dashboard_sp.dto.EstadoCidadeDTO;
import br.inf.call.dashboard_sp.dto.RodizioDTO;
import br.inf.call.dashboard_sp.dto.TransitoDTO;
import br.inf.call.dashboard_sp.dto.TweetDTO;
import br.inf.call.dashboard_sp.enums.EstadoOperacaoEnum;
import br.inf.call.dashboard_sp.uihelper.ItemDashboardUIHelper;
import br.inf.call.dashboard_sp.uihelper.ItemPontoAtencaoUIHelper;
import br.inf.call.dashboard_sp.uihelper.ItemTwitterUIHelper;
import br.inf.call.dashboard_sp.util.DialogUtil;
import br.inf.call.dashboard_sp.util.HTTPUtil;
import br.inf.call.dashboard_sp.util.NavegacaoUtil;
import br.inf.call.dashboard_sp.util.SessaoUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewDashboardActivity extends Activity {
	/**
	 * Matches the six tasks that updateAllDash starts: Clima, Ar, Transito, Rodizio, EstadoCidade
	 * and Tweets. The airport and public transport cards start no task, so they are not counted.
	 */
	private static final int ITENS_UPDATE_DASH = 6;
	private LinearLayout dashCardsPrimeiraPosicao;
	private LinearLayout dashCardsSegundaPosicao;
	private LinearLayout dashTweets;
	private LinearLayout dashMapaDeServicos;
	/**
	 * Null until onCreateOptionsMenu runs. It is kept so task callbacks and the offline dialog can
	 * clear and rebuild the menu outside the framework's own menu calls.
	 */
	private Menu menu;
	private ItemDashboardUIHelper itemClima;
	private ItemDashboardUIHelper itemAr;
	private ItemDashboardUIHelper itemAeroporto;
	private ItemDashboardUIHelper itemTransportePublico;
	private ItemDashboardUIHelper itemTransito;
	private ItemDashboardUIHelper itemRodizio;
	/**
	 * Gets its click listener only when the EstadoCidade task succeeds, because the listener
	 * depends on the fetched state.
	 */
	private ItemPontoAtencaoUIHelper itemPontoDeAtencao;
	private ItemTwitterUIHelper itemTwitter;
	/**
	 * Incremented once per finished task by configurarUpdateActionBar and reset to 0 when a refresh
	 * starts, so it stays at ITENS_UPDATE_DASH, and the refresh item with it, between refreshes.
	 */
	private int itensAtualizados;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, and this feature is what lets
		// setProgressBarIndeterminateVisibility show the title-bar spinner during a refresh.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_new_dashboard);

		// init must run first, because every update method dereferences the card helpers that init
		// creates.
		init();
		updateAllDash();
	}

	private void init() {
		configurarBackground();

		dashCardsPrimeiraPosicao = (LinearLayout) findViewById(R.id.dashCardsPrimeiraPosicao);
		dashCardsSegundaPosicao = (LinearLayout) findViewById(R.id.dashCardsSegundaPosicao);
		dashMapaDeServicos = (LinearLayout) findViewById(R.id.dashMapaDeAtencao);
		dashTweets = (LinearLayout) findViewById(R.id.dashTweets);

		carregarCardsPrimeiraPosicao();
		carregarCardsSegundaPosicao();
		carregarMapaDeServicos();
		carregarTweets();
	}

	private void carregarMapaDeServicos() {
		// The click listener is null at first; updateEstadoCidade installs the real one once the
		// state is known.
		itemPontoDeAtencao = new ItemPontoAtencaoUIHelper(getLayoutInflater().inflate(R.layout.item_ponto_de_atencao, null), null);
		dashMapaDeServicos.addView(itemPontoDeAtencao.getView());
	}

	private void carregarTweets() {
		itemTwitter = new ItemTwitterUIHelper(this, getLayoutInflater().inflate(R.layout.item_twitter, null));
		dashTweets.addView(itemTwitter.getView());
	}

	private void updateAllDash() {
		try {

			// The connection check comes before the counter reset and before any task starts. If
			// the check throws, no task starts and the counter and menu are left as they were.
			HTTPUtil.verificaConexao(this);

			// Resets the counter to 0 before any task can finish and increment it.
			configurarUpdateMenu();
			updateClima();
			updateAr();
			updateTransito();
			updateRodizio();
			updateEstadoCidade();
			updateTweets();

		} catch (Exception e) {
			e.printStackTrace();
			// The OK handler marks the dashboard as fully updated so the refresh item reappears
			// and the user can retry.
			DialogUtil.show(this, R.string.sem_conexao, R.string.sem_internet, configurarOnPositiveSemInternetClickListener(), R.string.btn_ok, null, 0);
		}
	}

	private DialogInterface.OnClickListener configurarOnPositiveSemInternetClickListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// finge que atualizou para deixar az barras disponiveis
				itensAtualizados = ITENS_UPDATE_DASH;
				// Called directly because the menu must change now, not when the framework next
				// prepares it; with the count at ITENS_UPDATE_DASH this inflates the refresh item.
				onPrepareOptionsMenu(menu);
				dialog.dismiss();
			}
		};
	}

	/**
	 * Colours the action bar and attention card by the city's operating state. The state is
	 * compared with string resources, so the server text must match them exactly; any other text
	 * leaves the card unavailable.
	 */
	private void updateEstadoCidade() {
		new EstadoCidadeAsyncTask(new Callback() {

			@Override
			public void onSucess(Object... objects) {
				EstadoCidadeDTO estadoCidade = (EstadoCidadeDTO) objects[0];
				// The listener is replaced on each success and captures this DTO, so a tap routes
				// by the most recently fetched state.
				itemPontoDeAtencao.setOnClickListener(configurarOnClickListener(estadoCidade));

				// ATENCAO, ALERTA and ALERTA_MAXIMO are tested in that order. Each one sets the
				// action bar subtitle, icon and colour from its enum entry and sets the card image
				// for that state.
				if (estadoCidade.getEstadoOperacaoVerao().equals(getResources().getString(EstadoOperacaoEnum.ATENCAO.getEstado()))) {
					configurarDashParaEstadoDeAtencao(EstadoOperacaoEnum.ATENCAO.getDescricao(), EstadoOperacaoEnum.ATENCAO.getResourceIcon(), EstadoOperacaoEnum.ATENCAO.getResourceFontColor(),
							EstadoOperacaoEnum.ATENCAO.getResourceImageEstado());
				}
				else if (estadoCidade.getEstadoOperacaoVerao().equals(getResources().getString(EstadoOperacaoEnum.ALERTA.getEstado()))) {
					configurarDashParaEstadoDeAtencao(EstadoOperacaoEnum.ALERTA.getDescricao(), EstadoOperacaoEnum.ALERTA.getResourceIcon(), EstadoOperacaoEnum.ALERTA.getResourceFontColor(),
							EstadoOperacaoEnum.ALERTA.getResourceImageEstado());
				}
				else if (estadoCidade.getEstadoOperacaoVerao().equals(getResources().getString(EstadoOperacaoEnum.ALERTA_MAXIMO.getEstado()))) {
					configurarDashParaEstadoDeAtencao(EstadoOperacaoEnum.ALERTA_MAXIMO.getDescricao(), EstadoOperacaoEnum.ALERTA_MAXIMO.getResourceIcon(), EstadoOperacaoEnum.ALERTA_MAXIMO.getResourceFontColor(),
							EstadoOperacaoEnum.ALERTA_MAXIMO.getResourceImageEstado());
				}
				else if (estadoCidade.getEstadoOperacaoVerao().equals(getResources().getString(EstadoOperacaoEnum.NORMAL.getEstado()))
						|| estadoCidade.getEstadoOperacaoVerao().equals(getResources().getString(EstadoOperacaoEnum.OBSERVACAO.getEstado()))) {
					// NORMAL and OBSERVACAO share one look: no subtitle, the launcher icon, the
					// NORMAL font colour and the occurrences-map wording.
					SessaoUtil.setTitleEImagemActionBar(NewDashboardActivity.this, null, R.drawable.ic_launcher, EstadoOperacaoEnum.NORMAL.getResourceFontColor());
					itemPontoDeAtencao.getDescricaoPrincipal().setText(R.string.mapa_de_ocorrencias);
					itemPontoDeAtencao.getLinearImagem().setBackgroundResource(R.drawable.icon_home_pontos_atencao1);
					itemPontoDeAtencao.setCarregando(false);
					itemPontoDeAtencao.verificarStatusCarregando();
					configurarUpdateActionBar();
				}
				else {
					// A state that matches none of the five is shown as unavailable, and still counted.
					onError(null);
				}
			}

			private OnClickListener configurarOnClickListener(final EstadoCidadeDTO estadoCidade) {
				return new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Any state other than NORMAL or OBSERVACAO opens PontosDeAtencaoActivity;
						// those two open MapaActivity. Because it compares text, an unrecognised
						// state also goes to PontosDeAtencaoActivity.
						if (!estadoCidade.getEstadoOperacaoVerao().equals(getResources().getString(EstadoOperacaoEnum.NORMAL.getEstado()))
								&& !estadoCidade.getEstadoOperacaoVerao().equals(getResources().getString(EstadoOperacaoEnum.OBSERVACAO.getEstado())))
							NavegacaoUtil.navegar(NewDashboardActivity.this, PontosDeAtencaoActivity.class);
						else
							NavegacaoUtil.navegar(NewDashboardActivity.this, MapaActivity.class);
					}
				};
			}

			@Override
			public void onError(Exception e) {
				// Marks the card unavailable and still counts the task, so one failure cannot keep
				// the refresh item hidden.
				itemPontoDeAtencao.setIndisponivel();
				configurarUpdateActionBar();
			}

			private void configurarDashParaEstadoDeAtencao(int subTitleActionBar, int imageActionBar, int fontColorActionBar, int resourceImagemEstado) {
				// The int arguments are resource ids; the subtitle is resolved from the string
				// resource before it is passed on.
				SessaoUtil.setTitleEImagemActionBar(NewDashboardActivity.this, getResources().getString(subTitleActionBar), imageActionBar, fontColorActionBar);
				itemPontoDeAtencao.getDescricaoPrincipal().setText(R.string.pontos_atencao);
				itemPontoDeAtencao.getLinearImagem().setBackgroundResource(resourceImagemEstado);
				itemPontoDeAtencao.setCarregando(false);
				itemPontoDeAtencao.verificarStatusCarregando();
				configurarUpdateActionBar();
			}
		}).execute();
	}

	private void updateTweets() {
		// The card is set to its loading state before the task starts, so the spinner shows until
		// a callback replaces it.
		itemTwitter.setCarregando(true);
		itemTwitter.verificarStatusCarregando();

		new TweetsAsyncTask(new Callback() {

			@Override
			public void onSucess(Object... objects) {
				@SuppressWarnings("unchecked")
				List<TweetDTO> tweets = (List<TweetDTO>) objects[0];
				if (tweets != null) {
					// The flipper is built from the fetched list before the loading flag is
					// cleared.
					itemTwitter.criarFlipperTweets(NewDashboardActivity.this, tweets);
					itemTwitter.setCarregando(false);
					itemTwitter.verificarStatusCarregando();
					configurarUpdateActionBar();
				}
			}

			@Override
			public void onError(Exception e) {
				itemTwitter.setIndisponivel();
				configurarUpdateActionBar();
			}
		}).execute();
	}

	private void updateRodizio() {
		itemRodizio.setCarregando(true);
		itemRodizio.verificarStatusCarregando();

		new RodizioAsyncTask(new Callback() {
			@Override
			public void onSucess(Object... objects) {
				RodizioDTO rodizio = (RodizioDTO) objects[0];
				// Both plates must be non-null and must also differ from the literal text "null".
				// For example, plates "3" and "4" are shown as "3 e 4"; if either is missing, the
				// card shows the inactive text.
				if (rodizio.getPlaca1() != null && !rodizio.getPlaca1().equals("null") && rodizio.getPlaca2() != null && !rodizio.getPlaca2().equals("null")) {
					itemRodizio.getDescricaoSecundaria().setText(rodizio.getPlaca1() + " e " + rodizio.getPlaca2());
					itemRodizio.getDescricaoSecundaria().setTextSize(20.0f);

					itemRodizio.getDescricaoPrincipal().setText(R.string.rodizio_placas_txt);
					itemRodizio.getDescricaoPrincipal().setTypeface(null, Typeface.BOLD);
					itemRodizio.getDescricaoPrincipal().setTextSize(20.0f);
					// The DTO stored as the tag is what onClickRodizio passes to DetalheActivity.
					itemRodizio.getView().setTag(rodizio);
				}
				else {
					itemRodizio.getDescricaoPrincipal().setText(R.string.inativo);
					itemRodizio.getDescricaoSecundaria().setText(null);
					// Clears any tag from an earlier refresh, so a tap while inactive passes null
					// as the object.
					itemRodizio.getView().setTag(null);
				}
				itemRodizio.setCarregando(false);
				itemRodizio.verificarStatusCarregando();
				configurarUpdateActionBar();
			}

			@Override
			public void onError(Exception e) {
				itemRodizio.setIndisponivel();
				configurarUpdateActionBar();
			}
		}).execute();
	}

	private void updateTransito() {
		itemTransito.setCarregando(true);
		itemTransito.verificarStatusCarregando();

		new TransitoAsyncTask(new Callback() {
			@Override
			public void onSucess(Object... objects) {
				TransitoDTO transito = (TransitoDTO) objects[0];
				// Joins the total with the R.string.kilometros text and stores the DTO as the tag
				// for the detail screen.
				itemTransito.getDescricaoSecundaria().setText(transito.getTotal() + getResources().getString(R.string.kilometros));
				itemTransito.getDescricaoSecundaria().setTextSize(30.0f);
				itemTransito.getView().setTag(transito);
				itemTransito.setCarregando(false);
				itemTransito.verificarStatusCarregando();
				configurarUpdateActionBar();
			}

			@Override
			public void onError(Exception e) {
				itemTransito.setIndisponivel();
				configurarUpdateActionBar();
			}
		}).execute();
	}

	private void updateAr() {
		itemAr.setCarregando(true);
		itemAr.verificarStatusCarregando();

		new ArAsyncTask(new Callback() {
			@Override
			public void onSucess(Object... objects) {
				ArDTO ar = (ArDTO) objects[0];
				if (ar.getCondicao() != null && !ar.getCondicao().equals("")) {
					itemAr.getDescricaoSecundaria().setText(ar.getCondicao());
					itemAr.getDescricaoSecundaria().setTextSize(30.0f);
					// The text is drawn at 30 and shrinks to 19 when the condition is longer than
					// five characters; a six-letter condition therefore ends at 19.
					verificarTamanhoFonte(ar.getCondicao());
					itemAr.getView().setTag(ar);
					itemAr.setCarregando(false);
					// Humidity is copied from whatever ClimaDTO the Clima card holds at this
					// moment. If the Clima task has not yet finished in this refresh, the values
					// come from an earlier refresh, or are not set at all.
					if (itemClima.getView().getTag() != null) {
						ar.setUmidademax(((ClimaDTO) itemClima.getView().getTag()).getUmidademax() + getResources().getString(R.string.porcentagem));
						ar.setUmidademin(((ClimaDTO) itemClima.getView().getTag()).getUmidademin() + getResources().getString(R.string.porcentagem));
					}
					itemAr.verificarStatusCarregando();
				}
				else {
					// An empty or null condition is treated like a failed fetch, but it is still
					// counted below.
					itemAr.setIndisponivel();
				}
				configurarUpdateActionBar();
			}

			private void verificarTamanhoFonte(String condicao) {
				if (condicao.length() > 5) {
					itemAr.getDescricaoSecundaria().setTextSize(19.0f);
				}
			}

			@Override
			public void onError(Exception e) {
				itemAr.setIndisponivel();
				configurarUpdateActionBar();
			}
		}).execute();
	}

	private void updateClima() {
		itemClima.setCarregando(true);
		itemClima.verificarStatusCarregando();

		new ClimaArAsyncTask(new Callback() {
			@Override
			public void onSucess(Object... objects) {
				@SuppressWarnings("unchecked")
				List<ClimaDTO> lista = (List<ClimaDTO>) objects[0];

				// Uses the first entry whose tmomento is positive and ignores the rest. For
				// example, readings 0 then 23 display 23.
				for (ClimaDTO t : lista) {
					if (t.getTmomento() <= 0) {
						continue;
					}
					itemClima.getDescricaoSecundaria().setText(t.getTmomento() + getResources().getString(R.string.celsius));
					itemClima.getDescricaoSecundaria().setTextSize(30.0f);
					itemClima.getView().setTag(t);
					itemClima.setCarregando(false);
					itemClima.verificarStatusCarregando();
					break;
				}
				// Counted once whether or not an entry was found. With no positive reading, the
				// card keeps the state it was given before the task started.
				configurarUpdateActionBar();
			}

			@Override
			public void onError(Exception e) {
				itemClima.setIndisponivel();
				configurarUpdateActionBar();
			}
		}).execute();
	}

	private void carregarCardsPrimeiraPosicao() {

		itemClima = configurarItemDashboard(getLayoutInflater().inflate(R.layout.item_card_dashboard, null), R.string.clima, R.drawable.icon_home_clima, onClick(R.id.item_dash_clima));
		// Starts unavailable and stays so unless updateClima succeeds.
		itemClima.setIndisponivel();
		itemAr = configurarItemDashboard(getLayoutInflater().inflate(R.layout.item_card_dashboard, null), R.string.str_ar, R.drawable.icon_home_ar, onClick(R.id.item_dash_ar));
		itemAr.setIndisponivel();
		itemAeroporto = configurarItemDashboard(getLayoutInflater().inflate(R.layout.item_card_dashboard, null), R.string.aeroportos, R.drawable.icon_home_aviao, onClick(R.id.item_dash_aeroporto));
		// The airport card has no task; it shows fixed text and only navigates.
		itemAeroporto.getDescricaoSecundaria().setText(R.string.ver_mais);

		dashCardsPrimeiraPosicao.addView(itemClima.getView());
		dashCardsPrimeiraPosicao.addView(itemAr.getView());
		dashCardsPrimeiraPosicao.addView(itemAeroporto.getView());
	}

	/**
	 * Builds one listener per card, keyed by a resource id rather than the clicked view. An id not
	 * listed falls to default and does nothing.
	 */
	private OnClickListener onClick(final int id) {
		return new OnClickListener() {
			public void onClick(View v) {
				// A fresh map for each tap, so extras from one card never leak into another.
				Map<String, Serializable> extras = new HashMap<String, Serializable>();
				switch (id) {
				case R.id.item_dash_clima:
					onClickClima(extras);
					break;
				case R.id.item_dash_ar:
					onClickAr(extras);
					break;
				case R.id.item_dash_transporte_publico:
					onClickTransportePublico(extras);
					break;
				case R.id.item_dash_transito:
					onClickTransito(extras);
					break;
				case R.id.item_dash_rodizio:
					onClickRodizio(extras);
					break;
				case R.id.item_dash_aeroporto:
					NavegacaoUtil.navegar(NewDashboardActivity.this, AeroportosActivity.class);
					break;
				default:
					break;
				}
			}

			private void onClickRodizio(Map<String, Serializable> extras) {
				// The tag is null until the Rodizio task succeeds, and is passed on as it stands.
				extras.put("objeto", (RodizioDTO) itemRodizio.getView().getTag());
				extras.put("item", R.layout.activity_rodizio);
				NavegacaoUtil.navegarComExtra(NewDashboardActivity.this, DetalheActivity.class, extras);
			}

			private void onClickTransportePublico(Map<String, Serializable> extras) {
				extras.put("item", R.layout.activity_transporte);
				NavegacaoUtil.navegarComExtra(NewDashboardActivity.this, TransporteActivity.class, extras);
			}

			private void onClickTransito(Map<String, Serializable> extras) {
				extras.put("objeto", (TransitoDTO) itemTransito.getView().getTag());
				extras.put("item", R.layout.activity_transito);
				NavegacaoUtil.navegarComExtra(NewDashboardActivity.this, DetalheActivity.class, extras);
			}

			private void onClickAr(Map<String, Serializable> extras) {
				extras.put("objeto", (ArDTO) itemAr.getView().getTag());
				extras.put("item", R.layout.activity_ar);
				NavegacaoUtil.navegarComExtra(NewDashboardActivity.this, DetalheActivity.class, extras);
			}

			private void onClickClima(Map<String, Serializable> extras) {
				extras.put("objeto", (ClimaDTO) itemClima.getView().getTag());
				extras.put("item", R.layout.activity_clima);
				// Unlike the other cards, Clima opens its own activity rather than
				// DetalheActivity, though it still passes the tag and layout id.
				NavegacaoUtil.navegarComExtra(NewDashboardActivity.this, ClimaActivity.class, extras);
			}
		};
	}

	/**
	 * Sets the title text and icon shared by every card; any per-card text is set by the caller
	 * afterwards.
	 */
	private ItemDashboardUIHelper configurarItemDashboard(View view, int resourceTextTitulo, int resourceImagem, OnClickListener onClickListener) {
		ItemDashboardUIHelper item = new ItemDashboardUIHelper(this, view, onClickListener);
		item.getTitulo().setText(resourceTextTitulo);
		item.getImagem().setImageResource(resourceImagem);
		return item;
	}

	private void carregarCardsSegundaPosicao() {
		itemTransportePublico = configurarItemDashboard(getLayoutInflater().inflate(R.layout.item_card_dashboard, null), R.string.transporte_publico, R.drawable.icon_home_transporte,
				onClick(R.id.item_dash_transporte_publico));
		// Like the airport card, public transport has no task and shows fixed text.
		itemTransportePublico.getDescricaoSecundaria().setText(R.string.ver_mais);
		itemTransito = configurarItemDashboard(getLayoutInflater().inflate(R.layout.item_card_dashboard, null), R.string.transito, R.drawable.icon_home_transito, onClick(R.id.item_dash_transito));
		itemTransito.setIndisponivel();
		itemRodizio = configurarItemDashboard(getLayoutInflater().inflate(R.layout.item_card_dashboard, null), R.string.rodizio, R.drawable.icon_home_rodizio, onClick(R.id.item_dash_rodizio));
		itemRodizio.setIndisponivel();

		dashCardsSegundaPosicao.addView(itemTransportePublico.getView());
		dashCardsSegundaPosicao.addView(itemTransito.getView());
		dashCardsSegundaPosicao.addView(itemRodizio.getView());
	}

	private void configurarBackground() {
		// The background view is added into relativeFundo, which must exist in
		// activity_new_dashboard.
		BackgroundView bgImageView = new BackgroundView(this, R.drawable.home_bg_640x960);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeFundo);
		layout.addView(bgImageView);
	}

	private void configurarUpdateActionBar() {
		// With six tasks, the fifth finish leaves the count at 5 and changes nothing; the sixth
		// brings it to 6 and restores the bar.
		itensAtualizados++;

		// Only the last task to finish rebuilds the menu, hides the spinner and restores the
		// action bar title.
		if (itensAtualizados == ITENS_UPDATE_DASH) {
			onPrepareOptionsMenu(menu);
			setProgressBarIndeterminateVisibility(false);
			SessaoUtil.atualizarTitleEImagemActionBar(this);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// No items are inflated here; onPrepareOptionsMenu adds the refresh item only when the
		// count is complete, so the menu starts empty while the first load runs.
		this.menu = menu;
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (menu != null) {
			// Clearing first keeps the refresh item from being inflated twice when this runs again
			// with the count complete.
			menu.clear();
		}
		// While tasks are still running, the menu stays empty, so a second refresh cannot start
		// mid-update.
		if (itensAtualizados == ITENS_UPDATE_DASH) {
			getMenuInflater().inflate(R.menu.dashboard, menu);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_atualizar:
			// updateAllDash resets the counter and clears the menu itself, so the refresh item
			// disappears until this new round completes.
			updateAllDash();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Removes the refresh item and shows the spinner for the duration of the refresh, whose tasks
	 * are counted from 0.
	 */
	private void configurarUpdateMenu() {
		itensAtualizados = 0;
		if (menu != null) {
			menu.clear();
		}
		// Shown until configurarUpdateActionBar sees the count reach ITENS_UPDATE_DASH.
		setProgressBarIndeterminateVisibility(true);
	}
}
