/*
 * Loads public transport occurrences for every TransporteEnum value, each in its own block of
 * views driven by an ItemTwitterUIHelper. update checks the network, empties the menu, shows the
 * spinner and starts one TranporteAsyncTask per line, passing the line's path. Each callback fills
 * its own ViewFlipper with one page per occurrence, rebuilds the page markers and switches its
 * block between loading, content and unavailable. The requests are independent, and every answer,
 * success or error, calls configurarUpdateActionBar to restore the menu and hide the spinner. Menu
 * handling and the offline dialog work as in the other dashboard screens.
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
import android.widget.ViewFlipper;

import br.inf.call.dashboard_sp.asynctask.TranporteAsyncTask;
import br.inf.call.dashboard_sp.callback.Callback;
import br.inf.call.dashboard_sp.componente.BackgroundView;
import br.inf.call.dashboard_sp.dto.TransporteDTO;
import br.inf.call.dashboard_sp.enums.TransporteEnum;
import br.inf.call.dashboard_sp.uihelper.ItemTwitterUIHelper;
import br.inf.call.dashboard_sp.util.DialogUtil;
import br.inf.call.dashboard_sp.util.HTTPUtil;
import br.inf.call.dashboard_sp.util.SessaoUtil;

import java.util.List;

/**
 * Public transport occurrences, one swipeable pager per TransporteEnum line.
 */
public class TransporteActivity extends Activity {

	/**
	 * Captured in onCreateOptionsMenu and null until then, hence the checks before clearing it or
	 * preparing it again.
	 */
	private Menu menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_transporte);
		init();
		update();
	}

	private void init() {
		SessaoUtil.atualizarTitleEImagemActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		inicializarBackground();
	}

	private void update() {
		try {

			// Throws when offline, so no task starts and only the OK dialog appears.
			HTTPUtil.verificaConexao(this);
			configurarUpdateMenu();

			// One request per line, so a line that fails only marks its own block unavailable.
			for (TransporteEnum transporte : TransporteEnum.values()) {
				carregarTransporte(transporte);
			}

		} catch (Exception e) {
			DialogUtil.show(this, R.string.sem_conexao, R.string.sem_internet,
					configurarOnPositiveSemInternetClickListener(),
					R.string.btn_ok, null, 0);
		}
	}

	/**
	 * The line's view id picks its views; the pager pages like the dashboard's tweets.
	 */
	private void carregarTransporte(TransporteEnum transporte) {
		final ItemTwitterUIHelper paginas;
		// Metro and CPTM ids pick their own views; any other id, including one added to the enum
		// later, falls to the SPTrans views.
		switch (transporte.getId()) {
		case R.id.metro:
			paginas = criarPaginas(R.id.transporte_linear_metro, R.id.transporte_flipperMetro, R.id.transporte_metro_carregando_sem_ocorrencias, R.id.pageMarcadorMetro);
			break;
		case R.id.cptm:
			paginas = criarPaginas(R.id.transporte_linear_cptm, R.id.transporte_flipperCptm, R.id.transporte_ctpm_carregando_sem_ocorrencias, R.id.pageMarcadorCptm);
			break;
		default:
			paginas = criarPaginas(R.id.transporte_linear_sptrans, R.id.transporte_flipperSptrans, R.id.transporte_sptrans_carregando_sem_ocorrencias, R.id.pageMarcadorSptrans);
			break;
		}
		// The block shows its loading state until this line's answer arrives.
		paginas.setCarregando(true);
		paginas.verificarStatusCarregando();

		new TranporteAsyncTask(new Callback() {
			@Override
			public void onSucess(Object... objects) {
				@SuppressWarnings("unchecked")
				List<TransporteDTO> ocorrencias = (List<TransporteDTO>) objects[0];
				ViewFlipper flipper = paginas.getViewFlipper();
				// Emptying the flipper first makes a refresh replace the pages instead of
				// appending to them.
				flipper.removeAllViews();

				for (TransporteDTO ocorrencia : ocorrencias) {
					// One inflated page per occurrence, in list order; three occurrences give
					// three pages.
					View pagina = getLayoutInflater().inflate(R.layout.item_transporte, null);
					TextView titulo = (TextView) pagina.findViewById(R.id.transporte_titulo);
					// linha is optional: without it the page shows only the occurrence.
					if (ocorrencia.getLinha() != null) {
						titulo.setText(ocorrencia.getLinha());
					} else {
						titulo.setVisibility(View.GONE);
					}
					((TextView) pagina.findViewById(R.id.transporte_descricao)).setText(ocorrencia.getOcorrencia());
					flipper.addView(pagina);
				}
				// Called once the flipper holds all its pages, so the markers are built from the
				// final page set.
				paginas.configurarPageMarcador(TransporteActivity.this);

				// An empty list still counts as an answer: the block is set unavailable and then
				// gets the no-occurrence text, so that message is the last text set.
				if (ocorrencias.isEmpty()) {
					paginas.setIndisponivel();
					paginas.getCarregandoIndisponivel().setText(R.string.transporte_sem_ocorrencia);
				} else {
					paginas.setCarregando(false);
					paginas.verificarStatusCarregando();
				}
				configurarUpdateActionBar();
			}

			@Override
			public void onError(Exception e) {
				paginas.setIndisponivel();
				configurarUpdateActionBar();
			}
		}).execute(transporte.getPath());
	}

	/**
	 * Wraps one line's four views, looked up by id in this activity's layout, into the helper that
	 * pages and marks them.
	 */
	private ItemTwitterUIHelper criarPaginas(int linear, int flipper, int carregandoSemOcorrencias, int pageMarcador) {
		return new ItemTwitterUIHelper(this, findViewById(linear), (ViewFlipper) findViewById(flipper),
				(TextView) findViewById(carregandoSemOcorrencias), (LinearLayout) findViewById(pageMarcador));
	}

	private OnClickListener configurarOnPositiveSemInternetClickListener() {
		return new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Hides the spinner when the user dismisses the offline dialog, in case it was
				// already showing.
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
		setProgressBarIndeterminateVisibility(false);
		SessaoUtil.atualizarTitleEImagemActionBar(this);
		if (menu != null) {
			// Clearing before inflating keeps repeated prepares from adding the dashboard items
			// twice.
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
			// Up finishes this screen.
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
			// Re-prepares the menu so the refresh item cleared by configurarUpdateMenu comes back.
			onPrepareOptionsMenu(menu);
		}
		setProgressBarIndeterminateVisibility(false);
		SessaoUtil.atualizarTitleEImagemActionBar(this);
	}
}
