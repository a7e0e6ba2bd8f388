/*
 * Reads the air endpoint anew on each call and parses the reply into one ArDTO; errors pass to the
 * caller.
 */
package br.inf.call.dashboard_sp.service;

import br.inf.call.dashboard_sp.dto.ArDTO;

import org.json.JSONException;

public class ArService {
	
	private final static String API_AR = "http://servicos.dashboard.example:8080/web_dashboard/dashboard.svc/ar";
	
	public static ArDTO buscarAr() throws JSONException, Exception {
		return ArDTO.fromJsonToObject(ServiceUtil.executarGet(API_AR));
	}	
}
