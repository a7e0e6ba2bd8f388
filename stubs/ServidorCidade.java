package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the city's servers, none of which can be reached here: the dashboard services
 * (clima, ar, trânsito, rodízio, aeroportos, metrô, CPTM, SPTrans), the city hall's CMS (alertas,
 * estado da cidade) and portal (tweets, mapa de ocorrências) and CPTEC's weather XML.
 *
 * It listens on 127.0.0.1 and answers GET from a data folder laid out like the URLs' paths; the
 * host of the URL is not looked at, so requests sent through it as an HTTP proxy (absolute URL
 * in the request line) and plain ones are answered alike. A path with no file answers 404.
 * portal/mapa/tipos answers only the points whose tipo is among the request's tipo parameters.
 *
 * Run: java stubs/ServidorCidade.java [port, 8089] [data folder, stubs/dados]
 */
public class ServidorCidade {

	private static final String MAPA = "/portal/mapa/tipos";
	private static final Pattern PONTO = Pattern.compile("\\{[^{}]*\\}");
	private static final Pattern TIPO = Pattern.compile("\"tipo\"\\s*:\\s*\"([^\"]*)\"");

	private final HttpServer servidor;
	private final Path dados;

	public ServidorCidade(int porta, Path dados) throws IOException {
		this.dados = dados.toAbsolutePath().normalize();
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
		servidor.createContext("/", this::responder);
	}

	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		ServidorCidade servidor = new ServidorCidade(porta, Paths.get(args.length > 1 ? args[1] : "stubs/dados"));
		servidor.iniciar();
		System.out.println("Servidor da cidade em 127.0.0.1:" + servidor.getPorta() + ", dados em " + servidor.dados);
	}

	public void iniciar() {
		servidor.start();
	}

	public void parar() {
		servidor.stop(0);
	}

	public int getPorta() {
		return servidor.getAddress().getPort();
	}

	private void responder(HttpExchange troca) throws IOException {
		URI uri = troca.getRequestURI();
		Path arquivo = dados.resolve(uri.getPath().substring(1)).normalize();
		int codigo = 200;
		byte[] corpo;
		if (!"GET".equals(troca.getRequestMethod())) {
			codigo = 405;
			corpo = new byte[0];
		} else if (!arquivo.startsWith(dados) || !Files.isRegularFile(arquivo)) {
			codigo = 404;
			corpo = ("Nada em " + uri.getPath()).getBytes(StandardCharsets.UTF_8);
		} else {
			corpo = Files.readAllBytes(arquivo);
			if (uri.getPath().endsWith(MAPA)) {
				corpo = filtrarPontos(new String(corpo, StandardCharsets.UTF_8), tipos(uri.getRawQuery())).getBytes(StandardCharsets.UTF_8);
			}
		}
		troca.sendResponseHeaders(codigo, corpo.length == 0 ? -1 : corpo.length);
		try (OutputStream saida = troca.getResponseBody()) {
			saida.write(corpo);
		}
	}

	/**
	 * The tipo values of a query such as tipo=ARVORES_CAIDAS&tipo=SEMAFOROS_QUEIMADOS&.
	 */
	private static Set<String> tipos(String query) {
		Set<String> tipos = new HashSet<String>();
		if (query != null) {
			for (String parametro : query.split("&")) {
				if (parametro.startsWith("tipo=")) {
					tipos.add(URLDecoder.decode(parametro.substring(5), StandardCharsets.UTF_8));
				}
			}
		}
		return tipos;
	}

	/**
	 * The JSON array of the points, flat objects, whose tipo is one of the given ones.
	 */
	private static String filtrarPontos(String pontos, Set<String> tipos) {
		StringJoiner resposta = new StringJoiner(",", "[", "]");
		Matcher ponto = PONTO.matcher(pontos);
		while (ponto.find()) {
			Matcher tipo = TIPO.matcher(ponto.group());
			if (tipo.find() && tipos.contains(tipo.group(1))) {
				resposta.add(ponto.group());
			}
		}
		return resposta.toString();
	}
}
