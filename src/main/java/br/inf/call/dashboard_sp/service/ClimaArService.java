package br.inf.call.dashboard_sp.service;

import br.inf.call.dashboard_sp.dto.ClimaDTO;

import java.util.ArrayList;

import org.json.JSONException;

public class ClimaArService {
	
	private final static String API_CLIMA = "http://servicos.dashboard.example:8080/web_dashboard/dashboard.svc/climacge";
	
	/**
	 * Reads the climacge endpoint and returns its ClimaDTO list. Errors propagate.
	 */
	public static ArrayList<ClimaDTO> buscarClima() throws JSONException, Exception {
		return ClimaDTO.fromJsonToListObject(ServiceUtil.executarGet(API_CLIMA));
	}	
}
