/*
 * Shows the status of a set of airports fetched in the background, one inflated row per airport.
 * onCreate sets up the action bar and background, looks up the two views and calls update; the
 * refresh menu item calls update again. update checks connectivity, clears the options menu, shows
 * the title-bar spinner and runs AeroportoAsyncTask. Its callback either rebuilds the rows or
 * shows the unavailable text, and both branches restore the menu and hide the spinner. The menu
 * field, captured when the options menu is created, is the state these steps share.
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

import br.inf.call.dashboard_sp.asynctask.AeroportoAsyncTask;
import br.inf.call.dashboard_sp.callback.Callback;
import br.inf.call.dashboard_sp.componente.BackgroundView;
import br.inf.call.dashboard_sp.dto.AeroportoDTO;
import br.inf.call.dashboard_sp.uihelper.ItemAeroportoUIHelper;
import br.inf.call.dashboard_sp.util.DialogUtil;
import br.inf.call.dashboard_sp.util.HTTPUtil;
import br.inf.call.dashboard_sp.util.SessaoUtil;

import java.util.List;

public class AeroportosActivity extends Activity {

	/**
	 * Null until onCreateOptionsMenu runs, so the first update from onCreate may find nothing to
	 * clear; each use checks for null.
	 */
	private Menu menu;
	
	private TextView carregandoIndisponivel;
	private LinearLayout informacoes;
	
	private float lastX; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_aeroportos);
		// init must run before update, because the callbacks write into the views it looks up.
		init();
		update();
	}

	private void update() {
		try {
			
			// An exception from this check, or from building and starting the task, lands in the
			// catch below and shows the no-connection dialog instead of loading.
			HTTPUtil.verificaConexao(this);
			configurarUpdateMenu();
			
			AeroportoAsyncTask aeroportoAsyncTask = new AeroportoAsyncTask(new Callback() {
				@Override
				public void onSucess(Object... objects) {
					// The task hands back its list as the first callback argument.
					List<AeroportoDTO> aeroportos = (List<AeroportoDTO>) objects[0];
					// Old rows are removed first, so a refresh replaces the list rather than
					// appending to it.
					informacoes.removeAllViews();

					for (AeroportoDTO aeroportoDTO : aeroportos) {
						// Entries whose name or status is null or the literal text "null" are
						// skipped, so a record with name "Congonhas" and status "null" produces no
						// row.
						if(aeroportoDTO.getNome() != null  && aeroportoDTO.getStatus() != null
								&& !aeroportoDTO.getNome().equals("null") && !aeroportoDTO.getStatus().equals("null")){
							ItemAeroportoUIHelper item = new ItemAeroportoUIHelper(getLayoutInflater().inflate(R.layout.item_aeroporto, null));
							
							item.getNome().setText(aeroportoDTO.getNome());
							item.getStatus().setText(aeroportoDTO.getStatus());
							verificarAbreviado(item);
							
							informacoes.addView(item.getView());
						}
					}
					configurarUpdateActionBar();
					carregandoIndisponivel.setVisibility(View.GONE);
					informacoes.setVisibility(View.VISIBLE);
				}
				
				// Maps four airport names to codes by exact, case-sensitive match; any other name,
				// e.g. "congonhas", leaves the code text set to null.
				private void verificarAbreviado(ItemAeroportoUIHelper item) {
					String abreviacao = null;
					if (item.getNome().getText().equals("Guarulhos")) {
						abreviacao = "GRU";
					} else if(item.getNome().getText().equals("Congonhas")){
						abreviacao = "CGH";
					} else if(item.getNome().getText().equals("Viracopos")){
						abreviacao = "VCP";
					} else if(item.getNome().getText().equals("Campo de Marte")){
						abreviacao = "MAE";
					}
					item.getAbreviacao().setText(abreviacao);
				}

				@Override
				public void onError(Exception e) {
					configurarUpdateActionBar();
					// On failure the list is hidden, not emptied, and the text shows the unavailable
					// message.
					carregandoIndisponivel.setText(R.string.servico_indisponivel);
					carregandoIndisponivel.setVisibility(View.VISIBLE);
					informacoes.setVisibility(View.GONE);
				}
			});

			aeroportoAsyncTask.execute();

		} catch (Exception e) {
			DialogUtil.show(this, R.string.sem_conexao, R.string.sem_internet,
					configurarOnPositiveSemInternetClickListener(),
					R.string.btn_ok, null, 0);
		}
	}

	private OnClickListener configurarOnPositiveSemInternetClickListener() {
		return new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Hides the title-bar spinner in case it was turned on before the failure; the tag
				// set on the status text does not change what it shows.
				setProgressBarIndeterminateVisibility(false);
				carregandoIndisponivel.setTag(R.string.servico_indisponivel);
				dialog.dismiss();
			}
		};
	}

	/**
	 * Clears the menu so the refresh item is not shown while a load runs, and turns the spinner
	 * on.
	 */
	private void configurarUpdateMenu() {
		if (menu != null) {
			menu.clear();
		}
		setProgressBarIndeterminateVisibility(true);
	}

	private void init() {
		SessaoUtil.atualizarTitleEImagemActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		inicializarBackground();
		
		informacoes = (LinearLayout) findViewById(R.id.aeroporto_informacoes);
		carregandoIndisponivel = (TextView) findViewById(R.id.aeroporto_carregando_indisponivel);
	}
	
	private void inicializarBackground() {
		BackgroundView bgImageView = new BackgroundView( this, R.drawable.home_bg_640x960 );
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
		// Clears before inflating R.menu.dashboard, so repeated calls do not duplicate items.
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
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.menu_atualizar:
			// The refresh item reruns the whole load, including the connectivity check.
			update();
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Called from both callback branches to bring the menu back and stop the spinner once a load
	 * ends.
	 */
	private void configurarUpdateActionBar() {

		if (menu != null) {
			onPrepareOptionsMenu(menu);
		}
		setProgressBarIndeterminateVisibility(false);
		SessaoUtil.atualizarTitleEImagemActionBar(this);
	}
}
