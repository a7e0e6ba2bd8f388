/*
 * A city alert record read from one JSON object: counts of traffic lights, holes and trees, the id
 * of the user who changed it, and the change time. All six keys are required. getInt and getString
 * throw JSONException when a key is missing or cannot be converted. The change time is kept as the
 * raw string and turned into display text only when it is read.
 */
package br.inf.call.dashboard_sp.dto;

import br.inf.call.dashboard_sp.util.DataUtil;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertaDTO implements Serializable {

	private int id;
	private int quantidadeSemaforos;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getQuantidadeSemaforos() {
		return quantidadeSemaforos;
	}

	public void setQuantidadeSemaforos(int quantidadeSemaforos) {
		this.quantidadeSemaforos = quantidadeSemaforos;
	}

	public int getQuantidadeBuracos() {
		return quantidadeBuracos;
	}

	public void setQuantidadeBuracos(int quantidadeBuracos) {
		this.quantidadeBuracos = quantidadeBuracos;
	}

	public int getQuantidadeArvores() {
		return quantidadeArvores;
	}

	public void setQuantidadeArvores(int quantidadeArvores) {
		this.quantidadeArvores = quantidadeArvores;
	}

	public String getDataAlteracao() {
		// Parses the raw string with Joda on every read; a format Joda rejects throws
		// IllegalArgumentException here rather than at JSON parsing.
		return DataUtil.transformDateToSting(new DateTime(dataAlteracao).toDate(), "dd/MM/yyyy HH:mm:ss");
	}

	/**
	 * The value is stored as given, with no check, and is only turned into a date when
	 * getDataAlteracao runs.
	 */
	public void setDataAlteracao(String dataAlteracao) {
		this.dataAlteracao = dataAlteracao;
	}

	public int getIdUsuarioAlteracao() {
		return idUsuarioAlteracao;
	}

	public void setIdUsuarioAlteracao(int idUsuarioAlteracao) {
		this.idUsuarioAlteracao = idUsuarioAlteracao;
	}

	private int quantidadeBuracos;
	private int quantidadeArvores;
	private String dataAlteracao;
	private int idUsuarioAlteracao;

	public static AlertaDTO fromJsonToObject(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		AlertaDTO alerta = new AlertaDTO();
		alerta.setId(obj.getInt("id"));
		// getInt also accepts numeric strings and truncates fractions, so a JSON value of 3.9 is
		// stored as 3.
		alerta.setQuantidadeSemaforos(obj.getInt("quantidadeSemaforos"));
		alerta.setQuantidadeBuracos(obj.getInt("quantidadeBuracos"));
		alerta.setQuantidadeArvores(obj.getInt("quantidadeArvores"));
		alerta.setIdUsuarioAlteracao(obj.getInt("idUsuarioAlteracao"));
		alerta.setDataAlteracao(obj.getString("dataAlteracao"));
		return alerta;

	}

}
