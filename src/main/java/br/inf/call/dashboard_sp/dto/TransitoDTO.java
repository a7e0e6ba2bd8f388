/*
 * Traffic figures for five city regions and their total, read from a nested 'transito' object.
 * Every value is kept as a string. getString turns a numeric JSON value into its text form, so 42
 * is stored as "42".
 */
package br.inf.call.dashboard_sp.dto;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TransitoDTO implements Serializable {

	private String norte;
	private String leste;
	private String sul;
	private String oeste;
	private String total;
	private String centro;
	
	public String getNorte() {
		return norte;
	}
	
	public void setNorte(String norte) {
		this.norte = norte;
	}
	
	public String getLeste() {
		return leste;
	}
	
	public void setLeste(String leste) {
		this.leste = leste;
	}
	
	public String getSul() {
		return sul;
	}
	
	public void setSul(String sul) {
		this.sul = sul;
	}
	
	public String getOeste() {
		return oeste;
	}
	
	public void setOeste(String oeste) {
		this.oeste = oeste;
	}
	
	public String getTotal() {
		return total;
	}
	
	public void setTotal(String total) {
		this.total = total;
	}
	
	public String getCentro() {
		return centro;
	}
	
	public void setCentro(String centro) {
		this.centro = centro;
	}
	
	public static TransitoDTO fromJsonToObject(String json) throws JSONException {
		// All six keys must be present. The first missing one throws JSONException and no object
		// is returned. A 'transito' that is not an object fails the cast.
		JSONObject obj = (JSONObject) new JSONObject(json).get("transito");
		TransitoDTO t = new TransitoDTO();
		t.setLeste(obj.getString("leste"));
		t.setOeste(obj.getString("oeste"));
		t.setSul(obj.getString("sul"));
		t.setNorte(obj.getString("norte"));
		t.setTotal(obj.getString("total"));
		t.setCentro(obj.getString("centro"));
		return t;
	}
}
