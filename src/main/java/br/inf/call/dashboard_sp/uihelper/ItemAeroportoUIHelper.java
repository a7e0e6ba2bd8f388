/*
 * Holds the three TextViews found by id in an item view, looked up once so callers fill the item
 * through the getters instead of searching the view each time.
 */
package br.inf.call.dashboard_sp.uihelper;

import android.view.View;
import android.widget.TextView;

import br.inf.call.dashboard_sp.R;

public class ItemAeroportoUIHelper {
	private View view;
	private TextView nome, status, abreviacao;
	
	/**
	 * The view must already contain these ids, because findViewById returns null for a missing one
	 * and its getter then returns null. Setters only swap the stored references and never look
	 * children up again.
	 */
	public ItemAeroportoUIHelper(View view){
		this.view = view;
		
		this.abreviacao = (TextView) view.findViewById(R.id.item_aeroporto_abreviacao);
		this.nome = (TextView) view.findViewById(R.id.item_aeroporto_nome);
		this.status = (TextView) view.findViewById(R.id.item_aeroporto_status);
	}
	
	public View getView() {
		return view;
	}
	public void setView(View view) {
		this.view = view;
	}
	public TextView getNome() {
		return nome;
	}
	public void setNome(TextView nome) {
		this.nome = nome;
	}
	public TextView getStatus() {
		return status;
	}
	public void setStatus(TextView status) {
		this.status = status;
	}
	public TextView getAbreviacao() {
		return abreviacao;
	}
	public void setAbreviacao(TextView abreviacao) {
		this.abreviacao = abreviacao;
	}
	
}
