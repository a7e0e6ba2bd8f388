/*
 * Ties each public transport system to the id of its view and a full service URL, which
 * TransporteService.buscarTransporte can take directly as its argument.
 */
package br.inf.call.dashboard_sp.enums;

import br.inf.call.dashboard_sp.R;

public enum TransporteEnum {
	METRO(R.id.metro, "http://servicos.dashboard.example:8080/web_dashboard/dashboard.svc/metro"),
	CPTM(R.id.cptm, "http://servicos.dashboard.example:8080/web_dashboard/dashboard.svc/cptm"),
	SPTRANS(R.id.sptrans, "http://servicos.dashboard.example:8080/web_dashboard/dashboard.svc/sptrans");
	
	private int id;
	private String path;
	
	private TransporteEnum(int id, String path){
		this.id = id;
		this.path = path;
	}
	
	public int getId() {
		return id;
	}	

	public String getPath() {
		return path;
	}
}
