/*
 * A plain holder for one weather period: its label, status text and rain probability, all strings
 * filled by ClimaDTO's parsers.
 */
package br.inf.call.dashboard_sp.dto;

import java.io.Serializable;

public class Status implements Serializable {

	private String periodo;
	private String status;
	private String probchuva;

	public String getPeriodo() {
		return periodo;
	}

	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}

	public String getProbchuva() {
		return probchuva;
	}

	public void setProbchuva(String probchuva) {
		this.probchuva = probchuva;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
