/*
 * Caches the image and the three text views of an item view, found by id when the helper is built,
 * and hands them out through getters so the caller can bind data to them. It keeps no state beyond
 * these references.
 */
package br.inf.call.dashboard_sp.uihelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.inf.call.dashboard_sp.R;

public class ItemAlertaUIHelper {

	private View view;
	private ImageView imagem;
	private TextView labelPrincipal, labelSecundaria, descricaoPrincipal;

	/**
	 * Each lookup runs only once, here. An id absent from the inflated layout leaves its field
	 * null.
	 */
	public ItemAlertaUIHelper(View view) {
		this.view = view;

		this.imagem = (ImageView) view.findViewById(R.id.item_alerta_imagem);
		this.labelPrincipal = (TextView) view.findViewById(R.id.item_alerta_label_principal);
		this.labelSecundaria = (TextView) view.findViewById(R.id.item_alerta_label_secundaria);
		this.descricaoPrincipal = (TextView) view.findViewById(R.id.item_alerta_descricao_principal);
	}

	public View getView() {
		return view;
	}

	/**
	 * Replaces only the stored root. The cached children still belong to the view passed to the
	 * constructor.
	 */
	public void setView(View view) {
		this.view = view;
	}

	public ImageView getImagem() {
		return imagem;
	}

	public void setImagem(ImageView imagem) {
		this.imagem = imagem;
	}

	public TextView getLabelPrincipal() {
		return labelPrincipal;
	}

	public void setLabelPrincipal(TextView labelPrincipal) {
		this.labelPrincipal = labelPrincipal;
	}

	public TextView getLabelSecundaria() {
		return labelSecundaria;
	}

	public void setLabelSecundaria(TextView labelSecundaria) {
		this.labelSecundaria = labelSecundaria;
	}

	public TextView getDescricaoPrincipal() {
		return descricaoPrincipal;
	}

	public void setDescricaoPrincipal(TextView descricaoPrincipal) {
		this.descricaoPrincipal = descricaoPrincipal;
	}
}
