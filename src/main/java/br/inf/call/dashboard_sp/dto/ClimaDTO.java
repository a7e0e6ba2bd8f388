/*
 * Weather data holding a list of period statuses, read in two shapes. The single-object parser
 * expects a top-level 'clima' object beside a 'status' object, and always yields exactly one
 * Status. The list parser reads a 'clima' array whose elements each carry their own 'status'
 * array. It produces one ClimaDTO per element, with as many Status entries as that array has, in
 * array order. Neither parser sets 'chuva', so it stays 0 unless set directly.
 */
package br.inf.call.dashboard_sp.dto;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClimaDTO implements Serializable {

	/**
	 * The list is created empty in the constructor so the parsers can append without a null check.
	 * setListaStatus can replace it.
	 */
	private ArrayList<Status> listaStatus;
	private int tmaxima;
	private int tminima;
	private int tmomento;
	private int chuva;
	private String data;
	private String amanhecer;
	private String entardecer;
	private int umidademax;
	private int umidademin;

	public ClimaDTO() {
		this.listaStatus = new ArrayList<Status>();
	}

	public static ClimaDTO fromJsonToObject(String json) throws JSONException {
		Status status = new Status();
		// Each lookup parses the whole input string again. The cast throws ClassCastException if
		// 'clima' or 'status' is present but is not an object, for example an array.
		JSONObject obj = (JSONObject) new JSONObject(json).get("clima");
		JSONObject objstatus = (JSONObject) new JSONObject(json).get("status");
		status.setPeriodo(objstatus.getString("periodo"));
		status.setProbchuva(objstatus.getString("probchuva"));
		status.setStatus(objstatus.getString("status"));
		ClimaDTO clima = new ClimaDTO();
		clima.getListaStatus().add(status);
		// Numbers are read with getInt, so a value like 23.7 is stored as 23, and a missing key
		// throws JSONException.
		clima.setTmaxima(obj.getInt("tmaxima"));
		clima.setTminima(obj.getInt("tminima"));
		clima.setTmomento(obj.getInt("tmomento"));
		clima.setUmidademax(obj.getInt("umidademax"));
		clima.setUmidademin(obj.getInt("umidademin"));
		clima.setAmanhecer(obj.getString("amanhecer"));
		clima.setEntardecer(obj.getString("entardecer"));
		clima.setData(obj.getString("data"));
		return clima;
	}
	
	public static ArrayList<ClimaDTO> fromJsonToListObject(String json) throws JSONException {
		JSONArray array = new JSONObject(json).getJSONArray("clima");
		ArrayList<ClimaDTO> listaClima = new ArrayList<ClimaDTO>();
		for (int i = 0; i < array.length(); i++) {
			ClimaDTO clima = new ClimaDTO();
			JSONObject obj = array.getJSONObject(i);
			// Here 'status' must be an array, while the single-object form needs an object, so
			// input shaped for one parser fails in the other.
			JSONArray arraystatus = (JSONArray) obj.get("status");
			// For example, an element with two status entries yields a ClimaDTO whose list has
			// size 2.
			for (int ii = 0; ii < arraystatus.length(); ii++) {
				Status status = new Status();
				JSONObject objstatus = arraystatus.getJSONObject(ii);
				status.setPeriodo(objstatus.getString("periodo"));
				status.setProbchuva(objstatus.getString("probchuva"));
				status.setStatus(objstatus.getString("status"));
				clima.getListaStatus().add(status);
			}
			clima.setTmaxima(obj.getInt("tmaxima"));
			clima.setTminima(obj.getInt("tminima"));
			clima.setTmomento(obj.getInt("tmomento"));
			clima.setUmidademax(obj.getInt("umidademax"));
			clima.setUmidademin(obj.getInt("umidademin"));
			clima.setAmanhecer(obj.getString("amanhecer"));
			clima.setEntardecer(obj.getString("entardecer"));
			clima.setData(obj.getString("data"));
			listaClima.add(clima);
		}
		return listaClima;
	}

	public ArrayList<Status> getListaStatus() {
		return listaStatus;
	}

	public void setListaStatus(ArrayList<Status> listaStatus) {
		this.listaStatus = listaStatus;
	}

	public int getTmaxima() {
		return tmaxima;
	}

	public void setTmaxima(int tmaxima) {
		this.tmaxima = tmaxima;
	}

	public int getTminima() {
		return tminima;
	}

	public void setTminima(int tminima) {
		this.tminima = tminima;
	}

	public int getTmomento() {
		return tmomento;
	}

	public void setTmomento(int tmomento) {
		this.tmomento = tmomento;
	}

	public int getChuva() {
		return chuva;
	}

	public void setChuva(int chuva) {
		this.chuva = chuva;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getAmanhecer() {
		return amanhecer;
	}

	public void setAmanhecer(String amanhecer) {
		this.amanhecer = amanhecer;
	}

	public String getEntardecer() {
		return entardecer;
	}

	public void setEntardecer(String entardecer) {
		this.entardecer = entardecer;
	}

	public int getUmidademax() {
		return umidademax;
	}

	public void setUmidademax(int umidademax) {
		this.umidademax = umidademax;
	}

	public int getUmidademin() {
		return umidademin;
	}

	public void setUmidademin(int umidademin) {
		this.umidademin = umidademin;
	}
}
