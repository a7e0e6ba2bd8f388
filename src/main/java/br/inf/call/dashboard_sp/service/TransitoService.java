/*
 * Fetches the traffic data from the dashboard service with one GET and parses the body into a
 * TransitoDTO; request and JSON errors reach the caller.
 */
package br.inf.call.dashboard_sp.service;

import br.inf.call.dashboard_sp.dto.TransitoDTO;

import org.json.JSONException;

public class TransitoService {
	
	private final static String API_TRANSITO = "http://servicos.dashboard.example:8080/web_dashboard/dashboard.svc/transito";
	
	public static TransitoDTO buscarTransito() throws JSONException, Exception {
		return TransitoDTO.fromJsonToObject(ServiceUtil.executarGet(API_TRANSITO));
	}	
}
