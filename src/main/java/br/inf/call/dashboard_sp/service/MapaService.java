/*
 * Fetches map points filtered by type names, building the query string from the given list and
 * parsing the reply into PontoMapaDTO items.
 */
package br.inf.call.dashboard_sp.service;

import br.inf.call.dashboard_sp.dto.PontoMapaDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MapaService {
	
	private final static String API_MAPA = "http://www.cityhall.example/portal/mapa/tipos?%s";
	
	public static List<PontoMapaDTO> buscarPontosMapa(ArrayList<String> parametros) throws JSONException, Exception {
		StringBuilder parametroUrl = new StringBuilder();
		
		for (int i = 0; i < parametros.size(); i++) {
			parametroUrl.append("tipo="+parametros.get(i));
			
			// The separator goes only between entries, so ["A", "B"] gives tipo=A&tipo=B, and an
			// empty list leaves nothing after the ?.
			if(i < parametros.size() - 1)
				parametroUrl.append("&");
		}
		
		return PontoMapaDTO.fromJsonToList(ServiceUtil.executarGet(String.format(API_MAPA, parametroUrl)));
	}	
}
