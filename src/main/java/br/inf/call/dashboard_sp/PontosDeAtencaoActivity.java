/*
 * Fetches the alert counts once through AlertaAsyncTask and shows them as three rows in
 * linearPontosDeAtencao, below a button that opens MapaActivity. onCreate runs init and then
 * update. init sets up the action bar and the views, so it must come first. update checks the
 * network, empties the menu, shows the title-bar spinner and starts the task. Success and error
 * alike rebuild the list and call configurarUpdateActionBar, which puts the menu back through
 * onPrepareOptionsMenu and hides the spinner. The menu field links these steps and the refresh
 * item, which calls update again.
 */
package br.inf.call.dashboard_sp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.inf.call.dashboard_sp.asynctask.AlertaAsyncTask;
import br.inf.call.dashboard_sp.callback.Callback;
import br.inf.call.dashboard_sp.componente.BackgroundView;
import br.inf.call.dashboard_sp.dto.AlertaDTO;
import br.inf.call.dashboard_sp.uihelper.ItemAlertaUIHelper;
import br.inf.call.dashboard_sp.util.DialogUtil;
import br.inf.call.dashboard_sp.util.HTTPUtil;
import br.inf.call.dashboard_sp.util.NavegacaoUtil;
import br.inf.call.dashboard_sp.util.SessaoUtil;

/**
 * Opened from the dashboard while the city is in an alert state: the counts of switched-off
 * traffic lights, flooding points and fallen trees, with a way to the occurrences map.
 */
public class PontosDeAtencaoActivity extends Activity {

	/**
	 * Set only by onCreateOptionsMenu, so it can still be null while the first update runs from
	 * onCreate; every use checks for that.
	 */
	private Menu menu;

	/**
	 * Holds the rows; both callbacks empty it before adding, so a second answer never stacks on
	 * the first.
	 */
	private LinearLayout linearPontosDeAtencao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature only works before setContentView; this enables the indeterminate
		// spinner that update and the callbacks toggle.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_pontos_de_atencao);
		init();
		// update's callbacks write to linearPontosDeAtencao, so init must have looked it up first.
		update();
	}

	private void init() {
		SessaoUtil.atualizarTitleEImagemActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		inicializarBackground();

		linearPontosDeAtencao = (LinearLayout) findViewById(R.id.linear_pontos_de_atencao);
		findViewById(R.id.ponto_de_atencao_mapa_de_ocorrencia).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NavegacaoUtil.navegar(PontosDeAtencaoActivity.this, MapaActivity.class);
			}
		});
	}

	private void update() {
		try {

			// Throws when offline, which jumps to the catch before the spinner is shown or a task
			// is started.
			HTTPUtil.verificaConexao(this);
			// Emptying the menu removes the refresh item while loading, so it can't start a second
			// fetch; configurarUpdateActionBar restores it.
			configurarUpdateMenu();

			new AlertaAsyncTask(new Callback() {
				@Override
				public void onSucess(Object... objects) {
					AlertaDTO alerta = (AlertaDTO) objects[0];
					// A refresh replaces the rows instead of appending to them.
					linearPontosDeAtencao.removeAllViews();
					// The rows go in a fixed order: traffic lights, flooding points, trees. All
					// three carry the same dataAlteracao, and the test checks them by position.
					adicionarItem(R.drawable.pin_semaforos_queimados, R.string.pontos_atencao_semaforos, R.string.pontos_atencao_desligados,
							alerta.getQuantidadeSemaforos(), alerta.getDataAlteracao());
					adicionarItem(R.drawable.pin_pontos_alagamentos, R.string.pontos_atencao_pontos, R.string.pontos_atencao_de_alagamentos,
							alerta.getQuantidadeBuracos(), alerta.getDataAlteracao());
					adicionarItem(R.drawable.pin_arvores_caidas, R.string.pontos_atencao_quedas, R.string.pontos_atencao_de_arvores,
							alerta.getQuantidadeArvores(), alerta.getDataAlteracao());
					configurarUpdateActionBar();
				}

				@Override
				public void onError(Exception e) {
					// On failure the three rows are replaced by a single text view, so the list
					// then has one child instead of three.
					configurarUpdateActionBar();
					linearPontosDeAtencao.removeAllViews();
					TextView indisponivel = new TextView(PontosDeAtencaoActivity.this);
					indisponivel.setText(R.string.servico_indisponivel);
					linearPontosDeAtencao.addView(indisponivel);
				}
			}).execute();

		} catch (Exception e) {
			// Reached when the network check or the task start throws. The dialog has only an OK
			// button, because a text id of 0 leaves the negative one out.
			DialogUtil.show(this, R.string.sem_conexao, R.string.sem_internet,
					configurarOnPositiveSemInternetClickListener(),
					R.string.btn_ok, null, 0);
		}
	}

	/**
	 * One item_alerta row: the count, its two-part label and the time of the last change.
	 */
	private void adicionarItem(int imagem, int labelPrincipal, int labelSecundaria, int quantidade, String dataAlteracao) {
		// Inflated without a parent and then appended, so each call adds exactly one row to the
		// end of the list.
		ItemAlertaUIHelper item = new ItemAlertaUIHelper(getLayoutInflater().inflate(R.layout.item_alerta, null));
		item.getImagem().setImageResource(imagem);
		item.getLabelPrincipal().setText(labelPrincipal);
		// For example "desligados" and "15/12/2026 14:05:00" give "desligados - 15/12/2026
		// 14:05:00"; a null date would print as "null".
		item.getLabelSecundaria().setText(getResources().getString(labelSecundaria) + " - " + dataAlteracao);
		item.getDescricaoPrincipal().setText(String.valueOf(quantidade));
		linearPontosDeAtencao.addView(item.getView());
	}

	private OnClickListener configurarOnPositiveSemInternetClickListener() {
		return new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Also hides the spinner, in case configurarUpdateMenu had already shown it before
				// the exception.
				setProgressBarIndeterminateVisibility(false);
				dialog.dismiss();
			}
		};
	}

	private void configurarUpdateMenu() {
		if (menu != null) {
			menu.clear();
		}
		setProgressBarIndeterminateVisibility(true);
	}

	private void inicializarBackground() {
		BackgroundView bgImageView = new BackgroundView(this, R.drawable.home_bg_640x960);
		RelativeLayout relative = (RelativeLayout) findViewById(R.id.relativeFundo);
		relative.addView(bgImageView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		this.menu = menu;
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Rebuilds the menu from scratch: clear, then inflate R.menu.dashboard. Repeated calls
		// from configurarUpdateActionBar therefore never duplicate items.
		setProgressBarIndeterminateVisibility(false);
		SessaoUtil.atualizarTitleEImagemActionBar(this);
		if (menu != null) {
			menu.clear();
		}
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.dashboard, menu);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up finishes this activity, returning to whichever activity started it.
			finish();
			break;
		case R.id.menu_atualizar:
			update();
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	private void configurarUpdateActionBar() {

		if (menu != null) {
			// Calling the prepare method directly brings back the refresh item that
			// configurarUpdateMenu cleared.
			onPrepareOptionsMenu(menu);
		}
		setProgressBarIndeterminateVisibility(false);
		SessaoUtil.atualizarTitleEImagemActionBar(this);
	}
}
