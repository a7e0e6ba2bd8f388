/*
 * Fetches the dashboard alert from the city hall endpoint and parses it into one AlertaDTO,
 * letting exceptions reach the caller.
 */
package br.inf.call.dashboard_sp.service;

import br.inf.call.dashboard_sp.dto.AlertaDTO;

import org.json.JSONException;

public class AlertaService {
	
	private final static String API_ALERTA = "http://cityhall.example/cms-ws/controleDashboard/find";
	
	public static AlertaDTO buscarAlertas() throws JSONException, Exception {
		return AlertaDTO.fromJsonToObject(ServiceUtil.executarGet(API_ALERTA));
	}	
}
