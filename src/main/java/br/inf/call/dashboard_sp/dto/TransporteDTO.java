/*
 * A list of transit occurrences read from the 'transporte' array of an outer object. Each element
 * must have 'ocorrencia' and may have 'linha'.
 */
package br.inf.call.dashboard_sp.dto;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransporteDTO implements Serializable {

	private String linha;
	private String ocorrencia;
	
	public static ArrayList<TransporteDTO> fromJsonToListObject(String json) throws JSONException {
		JSONArray array = new JSONObject(json).getJSONArray("transporte");
		ArrayList<TransporteDTO> listaTransporte = new ArrayList<TransporteDTO>();
		for (int i = 0; i < array.length(); i++) {
			TransporteDTO transporte = new TransporteDTO();
			JSONObject obj = array.getJSONObject(i);
			// 'linha' is read only when its quoted key appears in the element's serialized text.
			// Elements without it keep linha null instead of throwing.
			if (obj.toString().contains("\"linha\"")) {
				transporte.setLinha(obj.getString("linha"));
			}
			// 'ocorrencia' is required, so one element without it makes JSONException end the
			// whole list parse.
			transporte.setOcorrencia(obj.getString("ocorrencia"));
			listaTransporte.add(transporte);
		}
		return listaTransporte;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public String getOcorrencia() {
		return ocorrencia;
	}

	public void setOcorrencia(String ocorrencia) {
		this.ocorrencia = ocorrencia;
	}

}
