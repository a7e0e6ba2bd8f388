/*
 * Holds the current weather conditions as raw text from the XML. It only has getters, because the
 * values are set through reflection.
 */
package br.inf.call.dashboard_sp.dto;

import java.io.Serializable;

/**
 * Filled by TempoAtualAsynctask through reflection: each field carries the name of a tag of
 * CPTEC's current-conditions XML.
 */
public class TempoAtualDTO implements Serializable {

	private String codigo;
	private String atualizacao;
	private String pressao;
	private String temperatura;
	private String tempo;
	/**
	 * Keeps the tag's underscore so reflection finds it; getTempoDesc gives it a camel-case
	 * getter. vento_dir and vento_int follow the same rule.
	 */
	private String tempo_desc;
	private String umidade;
	private String vento_dir;
	private String vento_int;
	private String visibilidade;

	public String getCodigo() {
		return codigo;
	}

	public String getAtualizacao() {
		return atualizacao;
	}

	public String getPressao() {
		return pressao;
	}

	public String getTemperatura() {
		return temperatura;
	}

	public String getTempo() {
		return tempo;
	}

	public String getTempoDesc() {
		return tempo_desc;
	}

	public String getUmidade() {
		return umidade;
	}

	public String getVentoDir() {
		return vento_dir;
	}

	public String getVentoInt() {
		return vento_int;
	}

	public String getVisibilidade() {
		return visibilidade;
	}
}
