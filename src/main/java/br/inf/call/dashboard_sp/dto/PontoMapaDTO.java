/*
 * Turns the map service's JSON into a list of points, each with its type text, description and
 * coordinates. getImageResource then maps the type text to a pin drawable through
 * TipoOperacaoEnum.
 */
package br.inf.call.dashboard_sp.dto;

import br.inf.call.dashboard_sp.enums.TipoOperacaoEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PontoMapaDTO implements Serializable {

	private String tipo;
	private String descricao;
	private double latitude;
	private double longitude;

	/**
	 * The map service answers a top-level array of points, each with all four keys.
	 */
	public static List<PontoMapaDTO> fromJsonToList(String json) throws JSONException {
		// A body whose top level is not an array throws JSONException; an empty array gives an
		// empty list.
		JSONArray array = new JSONArray(json);
		List<PontoMapaDTO> pontos = new ArrayList<PontoMapaDTO>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			PontoMapaDTO ponto = new PontoMapaDTO();
			// getString and getDouble throw when a key is missing, so one incomplete point fails
			// the whole list and nothing is returned.
			ponto.setTipo(obj.getString("tipo"));
			ponto.setDescricao(obj.getString("descricao"));
			ponto.setLatitude(obj.getDouble("latitude"));
			ponto.setLongitude(obj.getDouble("longitude"));
			pontos.add(ponto);
		}
		return pontos;
	}

	/**
	 * The pin of the TipoOperacaoEnum whose descricao is this point's tipo; any other tipo gets
	 * OUTROS' pin.
	 */
	public int getImageResource() {
		// Compares against each constant's descricao in declaration order, and the first exact,
		// case-sensitive match wins.
		for (TipoOperacaoEnum tipoOperacao : TipoOperacaoEnum.values()) {
			if (tipoOperacao.getDescricao().equals(tipo)) {
				return tipoOperacao.getImagemResource();
			}
		}
		return TipoOperacaoEnum.OUTROS.getImagemResource();
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
