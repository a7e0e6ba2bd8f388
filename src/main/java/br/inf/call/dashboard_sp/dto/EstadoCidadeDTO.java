/*
 * A city operation-state record read from one JSON object: an id, the state text and two
 * timestamps, all required keys. The timestamps are stored raw. On each read they are converted
 * through Joda DateTime and DataUtil into a day/month/year 24-hour pattern.
 */
package br.inf.call.dashboard_sp.dto;

import br.inf.call.dashboard_sp.util.DataUtil;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class EstadoCidadeDTO implements Serializable {

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getEstadoOperacaoVerao() {
		return estadoOperacaoVerao;
	}

	public void setEstadoOperacaoVerao(String estadoOperacaoVerao) {
		this.estadoOperacaoVerao = estadoOperacaoVerao;
	}

	/**
	 * If Joda cannot parse the stored text, it throws IllegalArgumentException here, not while the
	 * JSON is read.
	 */
	public String getDataCadastro() {
		return DataUtil.transformDateToSting(new DateTime(dataCadastro).toDate(), "dd/MM/yyyy HH:mm:ss");
	}

	public void setDataCadastro(String dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	/**
	 * Same 24-hour pattern as getDataCadastro.
	 */
	public String getDataPublicacao() {
		return DataUtil.transformDateToSting(new DateTime(dataPublicacao).toDate(), "dd/MM/yyyy HH:mm:ss");
	}

	public void setDataPublicacao(String dataPublicacao) {
		this.dataPublicacao = dataPublicacao;
	}

	private String estadoOperacaoVerao;
	private String dataCadastro;
	private String dataPublicacao;

	public static EstadoCidadeDTO fromJsonToObject(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		EstadoCidadeDTO estadoCidade = new EstadoCidadeDTO();
		estadoCidade.setId(obj.getInt("id"));
		estadoCidade.setEstadoOperacaoVerao(obj.getString("estadoOperacaoVerao"));
		// Both timestamps are kept unconverted, so a bad format only shows up when one of the date
		// getters is called.
		estadoCidade.setDataCadastro(obj.getString("dataCadastro"));
		estadoCidade.setDataPublicacao(obj.getString("dataPublicacao"));
		return estadoCidade;

	}
}
