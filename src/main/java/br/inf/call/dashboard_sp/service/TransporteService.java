/*
 * Fetches a transport system's line list from whatever URL the caller passes, such as a
 * TransporteEnum path, and parses it into TransporteDTO items.
 */
package br.inf.call.dashboard_sp.service;

import br.inf.call.dashboard_sp.dto.TransporteDTO;

import java.util.List;

import org.json.JSONException;

public class TransporteService {
	
	public static List<TransporteDTO> buscarTransporte(String nomeTransporte) throws JSONException, Exception {
		return TransporteDTO.fromJsonToListObject(ServiceUtil.executarGet(nomeTransporte));
	}
	
}
