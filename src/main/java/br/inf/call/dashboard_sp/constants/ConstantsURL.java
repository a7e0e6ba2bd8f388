/*
 * Holds the endpoint addresses the app reads from and fixed parameter values for those services.
 * Each dashboard service path is appended to the production base. The tweet, map, alert and
 * city-state addresses are given in full.
 */
package br.inf.call.dashboard_sp.constants;

public class ConstantsURL {
	// ENDERECO SERVIDOR
	private static final String SERVIDOR_INTERNO = "http://interno.example:9191/cms-ws";
	private static final String SERVIDOR_EXTERNO = "http://cms.fornecedor.example/cms-ws";
	private static final String SERVIDOR_PROD = "http://api.painel.example:8080/web_dashboard";

	// SERVICOS
	public static final String METRO = SERVIDOR_PROD + "/dashboard.svc/metro";
	public static final String CPTM = SERVIDOR_PROD + "/dashboard.svc/cptm";
	public static final String TRANSITO = SERVIDOR_PROD + "/dashboard.svc/transito";
	public static final String AR = SERVIDOR_PROD + "/dashboard.svc/ar";
	public static final String CLIMA = SERVIDOR_PROD + "/dashboard.svc/climacge";
	public static final String RODIZIO = SERVIDOR_PROD + "/dashboard.svc/rodizio";
	public static final String SPTRANS = SERVIDOR_PROD + "/dashboard.svc/sptrans";
	public static final String AEROPORTOS = SERVIDOR_PROD + "/dashboard.svc/aeroporto";
	public static final String TWEETS = "http://www.capital.sp.gov.br/portal/twitter/SPAGORA_CENTRO";
	/**
	 * The %s marks where a String.format-style call inserts the query text after the question
	 * mark.
	 */
	public static final String SERVICO_VERAO_MAPA = "http://www.capital.sp.gov.br/portal/mapa/tipos?%s";
	public static final String ALERTAS_CIDADE = "http://capital.sp.gov.br/cms-ws/controleDashboard/find";
	/**
	 * The controleDashboard and operacao-verao paths are fixed and do not follow a change to the
	 * production base.
	 */
	public static final String ESTADO_CIDADE = "http://capital.sp.gov.br/cms-ws/operacao-verao/ultimo";
	
	// PARAMETROS DOS SERVICOSO
	public static final String PARAMETRO_SEMAFOROS_QUEIMADOS = "SEMAFOROS_QUEIMADOS";
	public static final String PARAMETRO_ARVORES_CAIDAS = "ARVORES_CAIDAS";
	public static final String PARAMETRO_CONTECAO_ENCHENTE = "OBRAS_DE_CONTENTACOES_ENCHENTES";
	public static final String PARAMETRO_OUTROS = "OUTROS";
	public static final String PARAMENTRO_ALAGAMENTO = "PONTOS_ALAGAMENTO";

}
