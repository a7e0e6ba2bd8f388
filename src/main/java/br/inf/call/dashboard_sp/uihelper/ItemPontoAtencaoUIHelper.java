/*
 * Caches the description text, image container and information layout of an item view, and keeps
 * the item's click listener so clicks can be turned off while loading. Callers set the flag with
 * setCarregando and then call verificarStatusCarregando to apply it. The description text shows
 * either the loading message or the unavailable message over whatever it held before.
 */
package br.inf.call.dashboard_sp.uihelper;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.inf.call.dashboard_sp.R;

public class ItemPontoAtencaoUIHelper {

	private View view;
	private TextView descricaoPrincipal;
	private LinearLayout linearImagem;
	/**
	 * The cast in the constructor requires this id to be a RelativeLayout in the layout, or a
	 * ClassCastException is thrown.
	 */
	private RelativeLayout linearInformacao;
	private OnClickListener onClickListener;
	private boolean isCarregando;

	public ItemPontoAtencaoUIHelper(View view, OnClickListener listener) {
		this.view = view;

		this.descricaoPrincipal = (TextView) view.findViewById(R.id.item_ponto_de_atencao_descricao_principal);
		this.linearImagem = (LinearLayout) view.findViewById(R.id.item_ponto_de_atencao_imagem);
		this.linearInformacao = (RelativeLayout) view.findViewById(R.id.item_ponto_de_atencao_informacoes_pai);
		this.onClickListener = listener;
		this.view.setOnClickListener(listener);
	}
	
	/**
	 * While loading, this writes the loading text into the description itself and removes the
	 * listener. When not loading, it only reattaches the listener and leaves the text as it is, so
	 * the real description has to be set by the caller.
	 */
	public void verificarStatusCarregando(){
		if(isCarregando){
			this.descricaoPrincipal.setText(R.string.carregando);
			this.view.setOnClickListener(null);
		}else{
			this.view.setOnClickListener(this.onClickListener);
		}
	}
	
	/**
	 * Only the text is replaced. The click listener stays attached as it was.
	 */
	public void setIndisponivel(){
		this.descricaoPrincipal.setText(R.string.servico_indisponivel);
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public TextView getDescricaoPrincipal() {
		return descricaoPrincipal;
	}

	public void setDescricaoPrincipal(TextView descricaoPrincipal) {
		this.descricaoPrincipal = descricaoPrincipal;
	}

	public LinearLayout getLinearImagem() {
		return linearImagem;
	}

	public void setLinearImagem(LinearLayout linearImagem) {
		this.linearImagem = linearImagem;
	}

	public OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public RelativeLayout getLinearInformacao() {
		return linearInformacao;
	}

	public void setLinearInformacao(RelativeLayout linearInformacao) {
		this.linearInformacao = linearInformacao;
	}

	public boolean isCarregando() {
		return isCarregando;
	}

	public void setCarregando(boolean isCarregando) {
		this.isCarregando = isCarregando;
	}
}
