/*
 * Maps short weather codes to a descriptive key and the drawable that shows that condition. Each
 * condition comes as a day constant and a _NOITE constant, and several pairs share one image, so
 * only the key tells them apart.
 */
package br.inf.call.dashboard_sp.enums;

import br.inf.call.dashboard_sp.R;

public enum TipoStatusClimaEnum {
	
	/**
	 * The key differs from the constant name: valueOf needs the short code such as CR, while
	 * getDescricao returns CHUVA_RAPIDA_DIA.
	 */
	CR("CHUVA_RAPIDA_DIA", R.drawable.chuva_dia),
	CR_NOITE("CHUVA_RAPIDA_NOITE", R.drawable.chuva_noite),
	PC("PANDADAS_CHUVA_DIA", R.drawable.chuva_dia),
	PC_NOITE("PANDADAS_CHUVA_NOITE", R.drawable.chuva_noite),
	PI("PANCADAS_ISOLADAS_DIA", R.drawable.chuva_dia),
	PI_NOITE("PANCADAS_ISOLADAS_NOITE", R.drawable.chuva_noite),
	PN("POUCAS_NUVENS_DIA", R.drawable.poucas_nuvens_dia),
	PN_NOITE("POUCAS_NUVENS_NOITE", R.drawable.poucas_nuvens_noite),
	CC("CEU_CLARO_DIA", R.drawable.ceu_aberto_dia),
	CC_NOITE("CEU_CLARO_NOITE", R.drawable.ceu_aberto_noite),
	NB("NUBLADO_DIA", R.drawable.nublado_dia),
	NB_NOITE("NUBLADO_NOITE", R.drawable.nublado_noite),
	NC("NUBLADO_CHUVA_DIA", R.drawable.nuvem_chuva),
	NC_NOITE("NUBLADO_CHUVA_NOITE", R.drawable.nuvem_chuva),
	/**
	 * From EN onward the day keys drop the _DIA suffix, while the night keys keep _NOITE.
	 */
	EN("ENCOBERTO", R.drawable.nuvem),
	EN_NOITE("ENCOBERTO_NOITE", R.drawable.nuvem),
	CV("CHUVISCO", R.drawable.chuvisco),
	CV_NOITE("CHUVISCO_NOITE", R.drawable.chuvisco),
	CH("CHUVA", R.drawable.nuvem_chuva),
	CH_NOITE("CHUVA_NOITE", R.drawable.nuvem_chuva),
	TP("TEMPESTADE", R.drawable.nuvem_chuva),
	TP_NOITE("TEMPESTADE_NOITE", R.drawable.nuvem_chuva);
	
	private String descricao;
	private int imagemResource;
	
	private TipoStatusClimaEnum(String descricao, int imagemResource) {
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
