/*
 * Gets the city state record from the city hall endpoint with one GET and parses it into an
 * EstadoCidadeDTO; exceptions are left to the caller.
 */
package br.inf.call.dashboard_sp.service;

import br.inf.call.dashboard_sp.dto.EstadoCidadeDTO;

import org.json.JSONException;

public class EstadoCidadeService {
	
	private final static String ESTADO_CIDADE = "http://cityhall.example/cms-ws/operacao-verao/ultimo";
	
	public static EstadoCidadeDTO buscarEstadoCidade() throws JSONException, Exception {
		return EstadoCidadeDTO.fromJsonToObject(ServiceUtil.executarGet(ESTADO_CIDADE));
	}	
}
