/*
 * Maps each city operation state to Android resource ids: a label string, an explanatory text, an
 * icon, a font colour and a state image. Callers read the ids through the getters and hand them to
 * resource lookups, while the setters change the shared constant itself.
 */
package br.inf.call.dashboard_sp.enums;

import br.inf.call.dashboard_sp.R;

public enum EstadoOperacaoEnum {
	
	/**
	 * A zero in an id slot means no resource is given: OBSERVACAO and NORMAL carry no state image,
	 * and NORMAL carries no explanatory text.
	 */
	OBSERVACAO(R.string.estado_operacao_observacao, R.string.estado_operacao_txt_observacao, R.drawable.ic_launcher, R.color.color_estado_observacao, 0),
	ALERTA(R.string.estado_operacao_alerta, R.string.estado_operacao_txt_alerta, R.drawable.ic_launcher, R.color.color_estado_alerta, R.drawable.estado_de_atencao_laranja),
	ALERTA_MAXIMO(R.string.estado_operacao_maximo, R.string.estado_operacao_txt_maximo, R.drawable.ic_launcher, R.color.color_estado_alerta_maximo, R.drawable.estado_de_atencao_vermelho),
	NORMAL(R.string.estado_operacao_normal, 0, R.drawable.ic_launcher, R.color.branco_descricao_itens_dash, 0),
	ATENCAO(R.string.estado_operacao_atencao, R.string.estado_operacao_txt_atencao, R.drawable.ic_launcher, R.color.color_estado_atencao, R.drawable.estado_de_atencao_verde);
	
	private int estado;
	private int descricao;
	private int resourceIcon;
	private int resourceFontColor;
	private int resourceImageEstado;
	
	private EstadoOperacaoEnum(int estado, int descricao, int resourceIcon, int resourceFontColor, int resourceImageEstado) {
		this.estado = estado;
		this.descricao = descricao;
		this.resourceIcon = resourceIcon;
		this.resourceFontColor = resourceFontColor;
		this.resourceImageEstado = resourceImageEstado;
	}

	public int getDescricao() {
		return descricao;
	}
		

	public int getEstado() {
		return estado;
	}	

	public int getResourceIcon() {
		return resourceIcon;
	}
	
	public int getResourceFontColor() {
		return resourceFontColor;
	}

	public int getResourceImageEstado() {
		return resourceImageEstado;
	}
	
	/**
	 * Each enum constant is a single instance, so any setter here changes the value that every
	 * later reader of that constant sees, until the process ends.
	 */
	public void setResourceImageEstado(int resourceImageEstado) {
		this.resourceImageEstado = resourceImageEstado;
	}

	public void setEstado(int estado) {
		this.estado = estado;
	}

	public void setDescricao(int descricao) {
		this.descricao = descricao;
	}

	public void setResourceIcon(int resourceIcon) {
		this.resourceIcon = resourceIcon;
	}

	public void setResourceFontColor(int resourceFontColor) {
		this.resourceFontColor = resourceFontColor;
	}	
}
