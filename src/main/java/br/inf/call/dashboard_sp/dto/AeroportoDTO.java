/*
 * An airport entry read from JSON, with a required name and status. The list parser reads the
 * 'aeroportos' array of an outer object. It turns each element back into text and passes it to the
 * single-object parser, so both paths share the same key checks.
 */
package br.inf.call.dashboard_sp.dto;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AeroportoDTO implements Serializable {

	private String nome;
	private String status;

	public static AeroportoDTO fromJsonToObject(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		AeroportoDTO aeroporto = new AeroportoDTO();
		aeroporto.setNome(obj.getString("nome"));
		aeroporto.setStatus(obj.getString("status"));
		return aeroporto;
	}

	public static ArrayList<AeroportoDTO> fromJsonToListObject(String json) throws JSONException {
		JSONArray array = new JSONObject(json).getJSONArray("aeroportos");
		ArrayList<AeroportoDTO> listaAeroportos = new ArrayList<AeroportoDTO>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			// If any element lacks 'nome' or 'status', JSONException ends the whole list parse,
			// and no partial list is returned.
			listaAeroportos.add(fromJsonToObject(obj.toString()));
		}
		return listaAeroportos;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
