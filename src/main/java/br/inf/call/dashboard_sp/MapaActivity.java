/*
 * Shows a Google map with markers for the categories the user switches on with filter buttons.
 * Each button press toggles a category name in parametros and starts a MapaAsyncTask. The task
 * calls MapaService off the UI thread with a copy of that list, then passes the points to
 * montarMapa on the UI thread. Connection failures open DialogInternet. Its retry button repeats
 * the fetch, and its exit button ends the process.
 */
package br.inf.call.dashboard_sp;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import br.inf.call.dashboard_sp.componente.BackgroundView;
import br.inf.call.dashboard_sp.componente.DialogInternet;
import br.inf.call.dashboard_sp.dto.PontoMapaDTO;
import br.inf.call.dashboard_sp.service.MapaService;
import br.inf.call.dashboard_sp.util.HTTPUtil;
import br.inf.call.dashboard_sp.util.SessaoUtil;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class MapaActivity extends FragmentActivity {
	
	private GoogleMap map;
	/**
	 * Category names currently switched on; each fetch sends a copy of them.
	 */
	private ArrayList<String> parametros = new ArrayList<String>();
	/**
	 * Most recent fetch, kept so the next button press can cancel it; null until the first fetch
	 * starts.
	 */
	private MapaAsyncTask mapaAsyncTask;
	/**
	 * Starting camera centre, used once in onCreate.
	 */
	private final static double SE_LATITUDE = -23.548848;
	private final static double SE_LONGITUDE = -46.629410;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapa);
		
		getActionBar().setHomeButtonEnabled( true );
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();

		map.setMyLocationEnabled(true);
		posicionarMapa(SE_LATITUDE, SE_LONGITUDE);
		SessaoUtil.atualizarTitleEImagemActionBar(this);
		inicializarBackground();
	}
	
	private void inicializarBackground() {
		BackgroundView bgImageView = new BackgroundView( this, R.drawable.home_bg_640x960 );
		((RelativeLayout) findViewById( R.id.relativeFundo )).addView( bgImageView );
	}
	
	/**
	 * Hides the loading view first, so it clears even when a failed fetch passes null. Each point
	 * becomes one marker, titled with its description and drawn with the bitmap decoded from its
	 * image resource.
	 */
	private void montarMapa( final List<PontoMapaDTO> pontosMapa ) {				
		findViewById( R.id.mapa_carregando ).setVisibility( View.GONE );
		if ( pontosMapa != null) {			
			for (PontoMapaDTO pontoMapaDTO : pontosMapa) {
				Bitmap bmp = BitmapFactory.decodeResource( getResources(), pontoMapaDTO.getImageResource() );		
				MarkerOptions options = new MarkerOptions().position( new LatLng( pontoMapaDTO.getLatitude(), pontoMapaDTO.getLongitude() ) )			
				.title( pontoMapaDTO.getDescricao() ).icon( BitmapDescriptorFactory.fromBitmap( bmp ) );
				map.addMarker( options );
			}			
		}
	}
	
	private void posicionarMapa( final double latitude, final double longitude ) {
		// Zoom level is fixed at 16, and the camera animates from where it is rather than jumping.
		CameraUpdate center = CameraUpdateFactory.newLatLngZoom( new LatLng( latitude, longitude ), 16 );
		map.animateCamera( center );
	}
	
	/** Called when the user clicks one of the map filter buttons */
	public void buscarMapa( final View v ) {
		
		// Markers are wiped, and a fetch still running is cancelled, before each toggle, so the map
		// shows only what the next fetch returns.
		map.clear();
		if ( mapaAsyncTask != null ) {
			// With false, a background call already running is not interrupted. AsyncTask then
			// calls onCancelled instead of onPostExecute, so stale points never reach the cleared
			// map.
			mapaAsyncTask.cancel( false );
		}
		// The cancelled task will not hide it, so it is hidden here; it shows again only if a new
		// fetch starts.
		findViewById( R.id.mapa_carregando ).setVisibility( View.GONE );
		
		// Ids not listed leave parametros unchanged, so the same selection is fetched again.
		switch( v.getId() ) {
			case R.id.btn_arvores_caidas:
				habilitarOuDesabilitarBotaoMapa( R.id.btn_arvores_caidas, "ARVORES_CAIDAS" );
				break;
			case R.id.btn_obras_enchentes:
				habilitarOuDesabilitarBotaoMapa( R.id.btn_obras_enchentes, "OBRAS_DE_CONTENTACOES_ENCHENTES" );
				break;
			case R.id.btn_pontos_alagamentos:
				habilitarOuDesabilitarBotaoMapa( R.id.btn_pontos_alagamentos, "PONTOS_ALAGAMENTO" );
				break;
			case R.id.btn_semaforos_queimados:
				habilitarOuDesabilitarBotaoMapa( R.id.btn_semaforos_queimados, "SEMAFOROS_QUEIMADOS" );
				break;
		}
		
		sevicoBuscarPontosPorParametro();
	}

	private void sevicoBuscarPontosPorParametro() {
		try {
			// Any exception from this check skips the fetch and opens the connection dialog.
			HTTPUtil.verificaConexao( this );
			// With every category off, nothing is fetched and the map stays empty after the clear.
			if ( !parametros.isEmpty() ) {
				// The task gets a copy, as the buttons change the list while it runs.
				mapaAsyncTask = new MapaAsyncTask( new ArrayList<String>( parametros ) );
				mapaAsyncTask.execute();
				findViewById( R.id.mapa_carregando ).setVisibility( View.VISIBLE );
			}
		} catch( Exception e ) {
			DialogInternet.show( this, onRepetirDialog(), onSairDialog() );
		}
	}
	
	private DialogInterface.OnClickListener onRepetirDialog() {
	    return new DialogInterface.OnClickListener() {
	        public void onClick( DialogInterface dialog, int which ) {		        
		       // Retries with parametros as they are when pressed, not as they were when the
		       // dialog opened.
		       sevicoBuscarPontosPorParametro();
	        }
		};
	}

	private DialogInterface.OnClickListener onSairDialog() {
	    return new DialogInterface.OnClickListener() {
	        public void onClick( DialogInterface dialog, int which ) {		        
		       System.exit( 0 );
	        }
		};
	}

	private void habilitarOuDesabilitarBotaoMapa( int referenceButton, String parametro ) {
		// Alpha holds the on/off state. Example: a button at 1 dims to 0.5 and its name leaves the
		// list, and a second press restores 1 and re-adds the name; any other alpha counts as off.
		if ( findViewById( referenceButton ).getAlpha() == 1f ) {
			findViewById( referenceButton ).setAlpha( 0.5f );
			parametros.remove( parametro );
		} else {
			findViewById( referenceButton ).setAlpha( 1f );
			parametros.add( parametro );
		}
	}
	
	public boolean onOptionsItemSelected( MenuItem item ) {
		switch ( item.getItemId() ) {
	        case android.R.id.home:
	        	// Home closes the screen, and the item is still passed to the superclass
	        	// afterwards.
	        	finish();
	            break;
	        default:
	            break;
		}
		
		return super.onOptionsItemSelected( item );    
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	public class MapaAsyncTask extends AsyncTask<String, Void, List<PontoMapaDTO>> {
		
		private ArrayList<String> parametros;
		/**
		 * Set on the background thread and read in onPostExecute on the UI thread.
		 */
		private Exception exception;
		
		public MapaAsyncTask( ArrayList<String> parametros ) {
			this.parametros = parametros;
		}

		@Override
		protected List<PontoMapaDTO> doInBackground( String... param ) {
			
			List<PontoMapaDTO> pontos = null;
			
			try {
				// On failure pontos stays null, so montarMapa adds no markers.
				pontos = MapaService.buscarPontosMapa( parametros );
			} catch (Exception e) {
				exception = e;
			}
			
			return pontos;
		}
		
		@Override
		protected void onPostExecute( List<PontoMapaDTO> result ) {
			super.onPostExecute( result );
			// Runs before the error check, so a failed fetch hides the loading view before the
			// dialog opens.
			montarMapa( result );
			if ( exception != null ) {
				DialogInternet.show( MapaActivity.this, onRepetirDialog(), onSairDialog() );
			}
		}
	}

}
