/*
 * Fetches the airport list with one GET through ServiceUtil and turns the JSON body into
 * AeroportoDTO items; request and parse failures are not caught here.
 */
package br.inf.call.dashboard_sp.service;

import br.inf.call.dashboard_sp.dto.AeroportoDTO;

import java.util.List;

import org.json.JSONException;

public class AeroportoService {
	
	private final static String API_AEROPORTO = "http://servicos.dashboard.example:8080/web_dashboard/dashboard.svc/aeroporto";
	
	public static List<AeroportoDTO> buscarAeroportos() throws JSONException, Exception {
		return AeroportoDTO.fromJsonToListObject(ServiceUtil.executarGet(API_AEROPORTO));
	}
}
