/*
 * Vehicle-rotation data read from the 'rodizio' object nested in the input: two plate values and a
 * status, all required strings.
 */
package br.inf.call.dashboard_sp.dto;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RodizioDTO implements Serializable {

	private String placa1;
	private String placa2;
	private String status;

	public String getPlaca1() {
		return placa1;
	}

	public void setPlaca1(String placa1) {
		this.placa1 = placa1;
	}

	public String getPlaca2() {
		return placa2;
	}

	public void setPlaca2(String placa2) {
		this.placa2 = placa2;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public static RodizioDTO fromJsonToObject(String json) throws JSONException {
		// A missing 'rodizio' throws JSONException. If it is present but not an object, the cast
		// throws ClassCastException.
		JSONObject obj = (JSONObject) new JSONObject(json).get("rodizio");
		RodizioDTO rodizio = new RodizioDTO();
		rodizio.setPlaca1(obj.getString("placa1"));
		rodizio.setPlaca2(obj.getString("placa2"));
		rodizio.setStatus(obj.getString("status"));
		return rodizio;
	}
}
