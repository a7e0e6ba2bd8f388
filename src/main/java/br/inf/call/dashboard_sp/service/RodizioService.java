/*
 * Fetches the rodizio data from the dashboard service with one GET and parses the body into a
 * RodizioDTO; request and JSON errors reach the caller.
 */
package br.inf.call.dashboard_sp.service;

import br.inf.call.dashboard_sp.dto.RodizioDTO;

import org.json.JSONException;

public class RodizioService {
	
	private final static String API_RODIZIO = "http://servicos.dashboard.example:8080/web_dashboard/dashboard.svc/rodizio";
	
	public static RodizioDTO buscarRodizio() throws JSONException, Exception {
		return RodizioDTO.fromJsonToObject(ServiceUtil.executarGet(API_RODIZIO));
	}	
}
