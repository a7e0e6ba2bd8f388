/*
 * Shows a weather screen: current temperatures and sun times from the object passed in the
 * launching intent, plus a row of forecast cards fetched in the background. onCreate sets up the
 * action bar and background and finds the card container, then calls update. update checks
 * connectivity, clears the menu, shows the title-bar spinner and runs ClimaArAsyncTask. On
 * success, each returned entry with a current temperature above zero fills the header and adds one
 * card per status period; on error, the card container is hidden. Both branches restore the menu
 * and hide the spinner through configurarUpdateActionBar, and the refresh menu item repeats
 * update.
 */
package br.inf.call.dashboard_sp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.inf.call.dashboard_sp.asynctask.ClimaArAsyncTask;
import br.inf.call.dashboard_sp.callback.Callback;
import br.inf.call.dashboard_sp.componente.BackgroundView;
import br.inf.call.dashboard_sp.dto.ClimaDTO;
import br.inf.call.dashboard_sp.dto.Status;
import br.inf.call.dashboard_sp.enums.TipoStatusClimaEnum;
import br.inf.call.dashboard_sp.uihelper.ItemPrevisaoUIHelper;
import br.inf.call.dashboard_sp.util.DialogUtil;
import br.inf.call.dashboard_sp.util.HTTPUtil;
import br.inf.call.dashboard_sp.util.SessaoUtil;

import java.util.List;

public class ClimaActivity extends Activity {

	/**
	 * Intent extra key under which the caller passes a serializable ClimaDTO for the header.
	 */
	public static final String CHAVE_OBJETO = "objeto";
	
	/**
	 * Captured in onCreateOptionsMenu and null before then, which is why each use checks it.
	 */
	private Menu menu;

	private TextView carregandoIndisponivel;
	/**
	 * Reassigned for every card built, so it holds only the most recent helper.
	 */
	private ItemPrevisaoUIHelper itemPrevisao;
	private LinearLayout linearPrevisao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_clima);

		init();
		// update relies on linearPrevisao, so init has to run first.
		update();
	}

	private void init() {
		SessaoUtil.atualizarTitleEImagemActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		inicializarBackground();

		linearPrevisao = (LinearLayout) findViewById(R.id.linearPrevisao);
	}

	private void update() {
		
		try {
			
			// An exception here, or while building and starting the task, is caught below and
			// reported as the no-connection dialog.
			HTTPUtil.verificaConexao(this);
			configurarUpdateMenu();

			ClimaArAsyncTask climaArAsyncTask = new ClimaArAsyncTask(new Callback() {

				@Override
				public void onSucess(Object... objects) {
					List<ClimaDTO> listaClimaDTO = (List<ClimaDTO>) objects[0];
					// Clears earlier cards, so a refresh replaces them instead of appending.
					linearPrevisao.removeAllViews();
					
					for (ClimaDTO clima : listaClimaDTO) {
						// Only entries whose current temperature is above zero add cards: with
						// entries of 0 and 25, only the second does. If several entries qualify,
						// each one appends its own set of cards and rewrites the header.
						if(clima.getTmomento() > 0){
							criarTelaClima();

							itemPrevisao = new ItemPrevisaoUIHelper(ClimaActivity.this,
									getLayoutInflater().inflate(R.layout.item_tempo_previsao, null));

							for(Status status : clima.getListaStatus()){
								carregarCardsPrimeiraPosicao(status);
							}

						}
					}
					configurarUpdateActionBar();
					linearPrevisao.setVisibility(View.VISIBLE);
				}


				@Override
				public void onError(Exception e) {
					configurarUpdateActionBar();
					linearPrevisao.setVisibility(View.GONE);
				}
			});

			climaArAsyncTask.execute();
		
		} catch (Exception e) {
			 DialogUtil.show(this, R.string.sem_conexao, R.string.sem_internet,
	                 configurarOnPositiveSemInternetClickListener(),
	                 R.string.btn_ok, null, 0);
		} 
	}

	/**
	 * Fills the header from the intent's CHAVE_OBJETO extra, not from the fetched entry, appending
	 * the celsius suffix string to each temperature; for example, 22 becomes 22 followed by that
	 * suffix. Nothing is written when the extra is absent, but getExtras() itself must be
	 * non-null.
	 */
	private void criarTelaClima() {
		ClimaDTO clima = (ClimaDTO) getIntent().getExtras().getSerializable(CHAVE_OBJETO);
	
		if(clima != null){
			((TextView) findViewById(R.id.detalhe_clima_temperatura_atual))
					.setText(clima.getTmomento()
							+ getResources().getString(R.string.celsius));
			((TextView) findViewById(R.id.detalhe_clima_min))
					.setText(clima.getTminima()
							+ getResources().getString(R.string.celsius));
			((TextView) findViewById(R.id.detalhe_clima_max))
					.setText(clima.getTmaxima()
							+ getResources().getString(R.string.celsius));
			((TextView) findViewById(R.id.detalhe_nascer_sol))
					.setText(clima.getAmanhecer());
			((TextView) findViewById(R.id.detalhe_por_sol))
					.setText(clima.getEntardecer());
		}
	}
	
	/**
	 * Inflates a fresh card for one period and appends it to the container, so cards appear in
	 * list order.
	 */
	private void carregarCardsPrimeiraPosicao(Status status){
		linearPrevisao.addView(configurarItemPrevisao(
				getLayoutInflater().inflate(R.layout.item_tempo_previsao, null),
				status.getPeriodo(), verificarImagemStatus(status), status.getProbchuva()).getView());
	}

	/**
	 * Builds an enum constant name from the status text. For the MADRUGADA or NOITE periods,
	 * compared ignoring case, "_NOITE" is appended, so status S in period "noite" looks up
	 * S_NOITE. Enum.valueOf throws IllegalArgumentException when no constant has that exact name.
	 */
	private int verificarImagemStatus(Status status) {
		int imagem = 0;
		
		if(status.getPeriodo().equalsIgnoreCase("MADRUGADA")
				|| status.getPeriodo().equalsIgnoreCase("NOITE")){
			imagem = TipoStatusClimaEnum.valueOf(status.getStatus()+"_NOITE").getImagemResource();
		}else{
			imagem = TipoStatusClimaEnum.valueOf(status.getStatus()).getImagemResource();
		}
		
		return imagem;
	}

	/**
	 * Sets the period label, icon and rain probability text on the card, and stores the helper in
	 * itemPrevisao before returning it.
	 */
	private ItemPrevisaoUIHelper configurarItemPrevisao(final View view, final String periodoDia,
			final int resourceStatus, final String probabilidadeChuva) {
		itemPrevisao = new ItemPrevisaoUIHelper(this, view);
		itemPrevisao.getPeriodo().setText(periodoDia);
		itemPrevisao.getStatus()
				.setImageResource(resourceStatus);
		itemPrevisao.getProbabilidade().setText(probabilidadeChuva);
	
		return itemPrevisao;
	}

	/**
	 * Gives the container and the item layout a width of a quarter of the screen, e.g. 270 px on a
	 * 1080 px display. The work is posted to run later, so that getMeasuredHeight is read after
	 * the container has been measured.
	 */
	private void configurarTamanhoLayouts(Activity activity) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		final int width = displayMetrics.widthPixels / 4;

		final LinearLayout linearPai = (LinearLayout) findViewById(R.id.linearPrevisao);
		linearPai.post(new Runnable() {

			@Override
			public void run() {
				linearPai.setLayoutParams(new LinearLayout.LayoutParams(width,
						linearPai.getMeasuredHeight()));

				LinearLayout relativePai = (LinearLayout) findViewById(R.id.linear_item_tempo);
				relativePai
						.setLayoutParams(new LinearLayout.LayoutParams(width,
								linearPai.getMeasuredHeight()));
			}
		});
	}

	private void configurarUpdateMenu() {
		if (menu != null) {
			menu.clear();
		}
		setProgressBarIndeterminateVisibility(true);
	}

	private OnClickListener configurarOnPositiveSemInternetClickListener() {
		return new OnClickListener() {
	
			@Override
			public void onClick(DialogInterface dialog, int which) {
				setProgressBarIndeterminateVisibility(false);
				if (carregandoIndisponivel != null) {
					carregandoIndisponivel.setTag(R.string.servico_indisponivel);
				}
				dialog.dismiss();
			}
		};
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
	 * Shared by both callback branches to restore the menu and stop the spinner once loading ends.
	 */
	private void configurarUpdateActionBar() {

		if (menu != null) {
			onPrepareOptionsMenu(menu);
		}
		setProgressBarIndeterminateVisibility(false);
		SessaoUtil.atualizarTitleEImagemActionBar(this);
	}
}
