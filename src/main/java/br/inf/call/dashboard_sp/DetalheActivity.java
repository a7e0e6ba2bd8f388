/*
 * Shows one detail screen chosen by the caller: the ITEM extra carries a layout resource id that
 * is both set as the content view and used to pick which filler runs. Each filler reads a
 * serializable object from the CHAVE_OBJETO extra and writes its fields into that layout. The
 * screens cover air quality and humidity, weather temperatures and sun times, license-plate
 * restriction digits, or traffic figures per region with a live traffic map. The traffic screen
 * also wires a button that toggles between the information panel and an enlarged map. Layouts not
 * matched by the switch get only the action bar and background.
 */
package br.inf.call.dashboard_sp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.inf.call.dashboard_sp.componente.AnimMapa;
import br.inf.call.dashboard_sp.componente.BackgroundView;
import br.inf.call.dashboard_sp.dto.ArDTO;
import br.inf.call.dashboard_sp.dto.ClimaDTO;
import br.inf.call.dashboard_sp.dto.RodizioDTO;
import br.inf.call.dashboard_sp.dto.TransitoDTO;
import br.inf.call.dashboard_sp.util.SessaoUtil;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

public class DetalheActivity extends FragmentActivity {

	public static final String AR = "ar";
	public static final String CLIMA = "clima";
	public static final String RODIZIO = "rodizio";
	public static final String TRANSITO = "transito";
	public static final String MAPA_DE_SERVICOS = "mapa_de_servicos";
	public static final String TRANSPORTE_PUBLICO = "transporte_publico";
	/**
	 * Extra key for the layout resource id; the caller must supply a valid layout, since it is
	 * passed straight to setContentView.
	 */
	public static final String ITEM = "item";
	public static final String CHAVE_OBJETO = "objeto";

	/**
	 * Fixed point used as the map centre when the device location is unknown.
	 */
	private static final double SE_LATITUDE = -23.548848;
	private static final double SE_LONGITUDE = -46.629410;

	private GoogleMap map;

	/**
	 * Request code passed when opening the location settings screen.
	 */
	private static final int REQUEST_GPS = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras() must not be null, so the activity has to be started with extras.
		int id = getIntent().getExtras().getInt(ITEM);
		setContentView(id);
		montarTela(id);
	}

	private void montarTela(int idLayout) {
		
		SessaoUtil.atualizarTitleEImagemActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
		
		switch (idLayout) {
		case R.layout.activity_clima:
			criarTelaClima();
			break;
		case R.layout.activity_ar:
			criarTelaAr();
			break;
		case R.layout.activity_transito:
			criarTelaTransito();
			break;
		case R.layout.activity_rodizio:
			criarTelaRodizio();
			break;
		default:
			break;
		}
		
		// The background is added as the last child of relativeFundo after the filler runs. Each
		// layout that reaches this point must contain that view, or addView is called on null.
		BackgroundView bgImageView = new BackgroundView( this, R.drawable.home_bg_640x960 );
		RelativeLayout relative = (RelativeLayout) findViewById(R.id.relativeFundo);
		relative.addView(bgImageView);
	}

	private void criarTelaAr() {
		ArDTO ar = (ArDTO) getIntent().getExtras().getSerializable(CHAVE_OBJETO);

		if(ar != null){
			((TextView) findViewById(R.id.umidade_max)).setText(ar.getUmidademax());
			((TextView) findViewById(R.id.umidade_min)).setText(ar.getUmidademin());
			((TextView) findViewById(R.id.detalhe_ar_qualidade)).setText(ar.getCondicao());
			
			// Long condition texts get a smaller 40sp size: a 7-character value shrinks, while a
			// 3-character one keeps the layout's size. getCondicao must not be null here.
			if(ar.getCondicao().length() > 5){
				((TextView) findViewById(R.id.detalhe_ar_qualidade)).setTextSize(40);	
			}
		}
	}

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

	private void criarTelaRodizio() {
		RodizioDTO rodizio = (RodizioDTO) getIntent().getExtras()
				.getSerializable(CHAVE_OBJETO);

		// A missing object shows a fixed unavailable text at 20sp instead of plates.
		if (rodizio != null) {
			// Both plates must be non-null and not the literal text "null"; plates 1 and 2 then
			// display as "1 e 2", and otherwise the inactive string is shown.
			if(rodizio.getPlaca1() != null && !rodizio.getPlaca1().equals("null")
					&& rodizio.getPlaca2() != null && !rodizio.getPlaca2().equals("null")){
				((TextView) findViewById(R.id.rodizio_detalhe_placas))
						.setText(rodizio.getPlaca1() + " e " + rodizio.getPlaca2());
			}else{
				((TextView) findViewById(R.id.rodizio_detalhe_placas)).setText(R.string.inativo);
			}
		} else {
			((TextView) findViewById(R.id.rodizio_detalhe_placas))
					.setText("Indispon\u00edvel");
			((TextView) findViewById(R.id.rodizio_detalhe_placas))
					.setTextSize(20);
		}
	}

	private void criarTelaTransito() {
		TransitoDTO transito = (TransitoDTO) getIntent().getExtras()
				.getSerializable(CHAVE_OBJETO);
		
		if(transito != null){
			// Each region figure is shown with the unit appended directly, e.g. a value of 12
			// becomes "12km".
			String km = "km";
			
			((TextView) findViewById(R.id.desc_centro))
					.setText(transito.getCentro() + km);
			((TextView) findViewById(R.id.desc_leste))
					.setText(transito.getLeste() + km);
			((TextView) findViewById(R.id.desc_norte))
					.setText(transito.getNorte() + km);
			((TextView) findViewById(R.id.desc_oeste))
					.setText(transito.getOeste() + km);
			((TextView) findViewById(R.id.desc_sul)).setText(transito.getSul()
					+ km);
			((TextView) findViewById(R.id.desc_total))
					.setText(transito.getTotal() + km);

			// Obtains the GoogleMap from the SupportMapFragment with id map in the traffic layout,
			// then turns on the traffic and my-location layers before centring.
			map = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			
		
			map.setTrafficEnabled(true);
			// Enabling the my-location layer requires the app to hold location permission.
			map.setMyLocationEnabled(true);
		
			posicionarMapa();

			ImageButton expandeCollapseButton = (ImageButton) findViewById(R.id.transito_expand_collapse);
			expandeCollapseButton.setOnClickListener(configurarOnExpandCollapseClickListener());
		}
	}

	/**
	 * Builds a listener whose fields are resolved once, when criarTelaTransito wires the button.
	 * They hold the info panel, the map container and the container's original layout params,
	 * which the initializer saves so they can be restored later.
	 */
	private View.OnClickListener configurarOnExpandCollapseClickListener() {
		return new View.OnClickListener() {
			
			LinearLayout.LayoutParams params;
			LinearLayout inf = (LinearLayout) findViewById(R.id.transito_informacao);
			RelativeLayout relative = (RelativeLayout) findViewById(R.id.transito_expand_inf);
			
			{
				params = (LinearLayout.LayoutParams) relative.getLayoutParams();
			}

			@Override
			public void onClick(View v) {
				// A visible panel means the normal view: hide the panel, swap the icon and let the
				// map container fill its parent. Otherwise, show the panel and put back the saved
				// params. AnimMapa is created with 200 and true when collapsing, and false when
				// expanding.
				if(inf.getVisibility() == View.VISIBLE){
					inf.setVisibility(View.GONE);
					((ImageButton) v).setImageResource(R.drawable.collapse);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
					relative.setLayoutParams(params);
					new AnimMapa(relative,200,true);	
				}else{
					inf.setVisibility(View.VISIBLE);
					((ImageButton) v).setImageResource(R.drawable.expand);
					relative.setLayoutParams(params);
					new AnimMapa(relative,200,false);
				}

			}
		};

	}

	/**
	 * Dismisses the dialog and centres the map on the fixed point.
	 */
	private DialogInterface.OnClickListener configureNegativeButtonListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				posicionarMapNaSe();
			}
		};
	}

	/**
	 * Centres on the device location at zoom 14 when the map already has a fix, and otherwise
	 * falls back to the fixed point at the same zoom.
	 */
	private void posicionarMapa() {
	

		if (map.getMyLocation() != null) {
		
			CameraUpdate center = CameraUpdateFactory.newLatLngZoom(
					new LatLng(map.getMyLocation().getLatitude(), map
							.getMyLocation().getLongitude()), 14);

			map.animateCamera(center);

		} else {
			posicionarMapNaSe();

		}

	}

	private void posicionarMapNaSe() {
		CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(
				SE_LATITUDE, SE_LONGITUDE), 14);

		map.animateCamera(center);
	}

	/**
	 * Opens the system location settings with REQUEST_GPS as the request code, so the result comes
	 * back to this activity.
	 */
	private DialogInterface.OnClickListener configurePositiveButtonListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				startActivityForResult(new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_GPS);

			}
		};
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	this.finish();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home button is handled here; it closes this screen.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}
}
