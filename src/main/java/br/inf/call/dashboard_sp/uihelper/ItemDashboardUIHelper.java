/*
 * Binds one dashboard card view. It caches the card's title, image, descriptions and status label,
 * resizes the card to a third of the screen width, and switches the card between normal, loading
 * and unavailable states. The click listener is kept in a field so it can be detached while the
 * card is loading or unavailable and attached again when content returns. Callers set the flag
 * with setCarregando and then call verificarStatusCarregando to apply it, since the flag alone
 * changes nothing on screen.
 */
package br.inf.call.dashboard_sp.uihelper;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.inf.call.dashboard_sp.R;

public class ItemDashboardUIHelper {

	/**
	 * carregandoIndisponivel is one shared label that shows either the loading text or the
	 * unavailable text in place of linearDescricoes.
	 */
	private TextView titulo, descricaoPrincipal, descricaoSecundaria, carregandoIndisponivel;
	private LinearLayout linearDescricoes;
	private ImageView imagem;
	private View view;
	private OnClickListener onClickListener;
	private boolean isCarregando;

	/**
	 * The listener is attached here so the card is clickable from the start, since isCarregando
	 * begins false.
	 */
	public ItemDashboardUIHelper(Activity activity, View view, OnClickListener listener) {
		this.view = view;
		this.titulo = (TextView) view.findViewById(R.id.item_card_dashboard_titulo);
		this.imagem = (ImageView) view.findViewById(R.id.item_card_dashboard_imagem);
		this.descricaoPrincipal = (TextView) view.findViewById(R.id.item_card_dashboard_descricao_principal);
		this.descricaoSecundaria = (TextView) view.findViewById(R.id.item_card_dashboard_descricao_secundaria);
		this.linearDescricoes = (LinearLayout) view.findViewById(R.id.item_card_dashboard_linear_descricoes);
		this.carregandoIndisponivel = (TextView) view.findViewById(R.id.item_card_dashboard_indisponivel_carregando);
		this.onClickListener = listener;
		this.view.setOnClickListener(listener);
		
		configurarTamanhoLayouts(activity);
	}
	
	private void configurarTamanhoLayouts(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// This is integer division, so a 1080-pixel-wide display gives cards 360 pixels wide and
		// any remainder is dropped.
		int width = metrics.widthPixels / 3;

		final LinearLayout linearPai = (LinearLayout) view.findViewById(R.id.item_card_dash_linear_pai);
		// The resize is posted so it runs on the UI thread after the constructor returns. Reading
		// the height here directly could get 0, which getMeasuredHeight returns before any measure
		// pass.
		linearPai.post(new Runnable() {
			public void run() {
				linearPai.setLayoutParams(new LinearLayout.LayoutParams(width, linearPai.getMeasuredHeight()));
				RelativeLayout relativePai = (RelativeLayout) view.findViewById(R.id.item_card_dashboar_relative_pai);
				// The inner relative layout gets the same width and the outer layout's measured
				// height, so both end up the same size.
				relativePai.setLayoutParams(new LinearLayout.LayoutParams(width, linearPai.getMeasuredHeight()));
			}
		});
	}

	/**
	 * In the loading state this hides the descriptions, shows the loading text and removes the
	 * click listener. Otherwise it restores the descriptions and reattaches the stored listener,
	 * which also undoes setIndisponivel.
	 */
	public void verificarStatusCarregando() {
		if (this.isCarregando) {
			this.linearDescricoes.setVisibility(View.GONE);
			this.carregandoIndisponivel.setVisibility(View.VISIBLE);
			this.carregandoIndisponivel.setText(R.string.carregando);
			this.view.setOnClickListener(null);
		} else {
			this.linearDescricoes.setVisibility(View.VISIBLE);
			this.carregandoIndisponivel.setVisibility(View.GONE);
			this.view.setOnClickListener(onClickListener);
		}
	}
	
	/**
	 * This state has no flag of its own and lasts until verificarStatusCarregando runs with the
	 * flag false.
	 */
	public void setIndisponivel(){
		this.view.setOnClickListener(null);
		this.linearDescricoes.setVisibility(View.GONE);
		this.carregandoIndisponivel.setVisibility(View.VISIBLE);
		this.carregandoIndisponivel.setText(R.string.servico_indisponivel);
	}

	public TextView getTitulo() {
		return titulo;
	}

	public void setTitulo(TextView titulo) {
		this.titulo = titulo;
	}

	public ImageView getImagem() {
		return imagem;
	}

	public void setImagem(ImageView imagem) {
		this.imagem = imagem;
	}

	public TextView getDescricaoPrincipal() {
		return descricaoPrincipal;
	}

	public void setDescricaoPrincipal(TextView descricaoPrincipal) {
		this.descricaoPrincipal = descricaoPrincipal;
	}

	public TextView getDescricaoSecundaria() {
		return descricaoSecundaria;
	}

	public void setDescricaoSecundaria(TextView descricaoSecundaria) {
		this.descricaoSecundaria = descricaoSecundaria;
	}

	public LinearLayout getLinearDescricoes() {
		return linearDescricoes;
	}

	public void setLinearDescricoes(LinearLayout linearDescricoes) {
		this.linearDescricoes = linearDescricoes;
	}

	public boolean isCarregando() {
		return isCarregando;
	}

	public void setCarregando(boolean isCarregando) {
		this.isCarregando = isCarregando;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public TextView getCarregandoIndisponivel() {
		return carregandoIndisponivel;
	}

	public void setCarregandoIndisponivel(TextView carregandoIndisponivel) {
		this.carregandoIndisponivel = carregandoIndisponivel;
	}

	public OnClickListener getOnClickListener() {
		return onClickListener;
	}

	/**
	 * Only stores the listener. The view keeps its current one until verificarStatusCarregando
	 * runs with the flag false.
	 */
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
}
