/*
 * Air-quality data read from a JSON object. The parser reads only 'condicao', so the two humidity
 * fields stay null unless their setters are called.
 */
package br.inf.call.dashboard_sp.dto;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ArDTO implements Serializable {

	private String condicao;
	private String umidademax;
	private String umidademin;
	public String getCondicao() {
		return condicao;
	}
	public void setCondicao(String condicao) {
		this.condicao = condicao;
	}
	public String getUmidademax() {
		return umidademax;
	}
	public void setUmidademax(String umidademax) {
		this.umidademax = umidademax;
	}
	public String getUmidademin() {
		return umidademin;
	}
	public void setUmidademin(String umidademin) {
		this.umidademin = umidademin;
	}
	
	public static ArDTO fromJsonToObject(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		ArDTO ar = new ArDTO();
		// A missing 'condicao' key throws JSONException.
		ar.setCondicao(obj.getString("condicao"));
		return ar;
	}
}
