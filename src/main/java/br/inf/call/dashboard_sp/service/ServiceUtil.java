/*
 * Fetches a URL and returns its body as a string, throwing on any network error or non-200 answer.
 * It is a static helper with no shared state.
 */
package br.inf.call.dashboard_sp.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceUtil {

	/**
	 * Plain GET through HttpURLConnection, so the JVM's proxy settings apply. The body is read as
	 * UTF-8 text; any answer other than 200 throws IOException.
	 */
	public static String executarGet(String url) throws Exception {
		HttpURLConnection conexao = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Reading the status code sends the request; a 404, for example, throws "HTTP 404 em"
			// followed by the URL before any body is read.
			int codigo = conexao.getResponseCode();
			if (codigo != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + codigo + " em " + url);
			}
			InputStream entrada = conexao.getInputStream();
			ByteArrayOutputStream corpo = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int lidos;
			// Copies the stream in 4096-byte chunks until read returns -1, so bodies of any size
			// are read whole.
			while ((lidos = entrada.read(buffer)) != -1) {
				corpo.write(buffer, 0, lidos);
			}
			entrada.close();
			return corpo.toString("UTF-8");
		} finally {
			// Runs on both the error and the success path, releasing the connection either way.
			conexao.disconnect();
		}
	}
}
