/*
 * Lists the kinds of map occurrence, pairing each with a text key equal to its own constant name
 * and the drawable used as its map pin.
 */
package br.inf.call.dashboard_sp.enums;

import br.inf.call.dashboard_sp.R;

public enum TipoOperacaoEnum {

	PONTOS_ALAGAMENTO("PONTOS_ALAGAMENTO", R.drawable.pin_pontos_alagamentos),
	OBRAS_DE_CONTENTACOES_ENCHENTES("OBRAS_DE_CONTENTACOES_ENCHENTES", R.drawable.pin_obras_enchente),
	ARVORES_CAIDAS("ARVORES_CAIDAS", R.drawable.pin_arvores_caidas),
	SEMAFOROS_QUEIMADOS("SEMAFOROS_QUEIMADOS", R.drawable.pin_semaforos_queimados),
	/**
	 * OUTROS has no pin of its own and uses the launcher icon.
	 */
	OUTROS("OUTROS", R.drawable.ic_launcher);
	
	private String descricao;
	private int imagemResource;
	
	private TipoOperacaoEnum(String descricao, int imagemResource) {
		this.descricao = descricao;
		this.imagemResource = imagemResource;
	}	
	
	public int getImagemResource() {
		return imagemResource;
	}

	public String getDescricao() {
		return descricao;
	}
}
