/*
 * Holds one day of the weather forecast as text exactly as the XML gave it, with no parsing of
 * numbers or dates. It only has getters, because the values are set through reflection.
 */
package br.inf.call.dashboard_sp.dto;

import java.io.Serializable;

/**
 * Filled by PrevisaoDoTempoAsynctask through reflection: each field carries the name of a tag of
 * CPTEC's forecast XML, the city's tags and those of the first previsao element.
 */
public class PrevisaoTempoDTO implements Serializable {

	private String nome;
	private String uf;
	private String atualizacao;
	private String dia;
	private String tempo;
	private String maxima;
	private String minima;
	/**
	 * Every field stays named after its tag: renaming one breaks the match and leaves that value
	 * unset.
	 */
	private String iuv;

	public String getNome() {
		return nome;
	}

	public String getUf() {
		return uf;
	}

	public String getAtualizacao() {
		return atualizacao;
	}

	public String getDia() {
		return dia;
	}

	public String getTempo() {
		return tempo;
	}

	public String getMaxima() {
		return maxima;
	}

	public String getMinima() {
		return minima;
	}

	public String getIuv() {
		return iuv;
	}
}
