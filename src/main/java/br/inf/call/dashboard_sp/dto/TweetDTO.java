/*
 * A tweet record read from JSON, either one object or a top-level array of them. The list parser
 * walks the array and passes each element, as text, to the single-object parser, which requires
 * all seven keys. The post id is read as a long, while the record id is an int.
 */
package br.inf.call.dashboard_sp.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TweetDTO implements Serializable {

	private int id;
	private String conteudo;
	private String regiaoTwitter;
	private String dataCadastro;
	/**
	 * It is read with getLong so ids above the int maximum of 2147483647 are kept whole.
	 */
	private long idPost;
	private String screenName;
	private String tempoPostado;

	public static TweetDTO fromJsonToObject(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		TweetDTO t = new TweetDTO();
		t.setId(obj.getInt("id"));
		t.setConteudo(obj.getString("conteudo"));
		t.setRegiaoTwitter(obj.getString("regiaoTwitter"));
		t.setDataCadastro(obj.getString("dataCadastro"));
		t.setIdPost(obj.getLong("idPost"));
		t.setScreenName(obj.getString("screenName"));
		t.setTempoPostado(obj.getString("tempoPostado"));
		return t;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getConteudo() {
		return conteudo;
	}

	public void setConteudo(String conteudo) {
		this.conteudo = conteudo;
	}

	public String getRegiaoTwitter() {
		return regiaoTwitter;
	}

	public void setRegiaoTwitter(String regiaoTwitter) {
		this.regiaoTwitter = regiaoTwitter;
	}

	public String getDataCadastro() {
		return dataCadastro;
	}

	public String getTempoPostado() {
		return tempoPostado;
	}

	public void setDataCadastro(String dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public long getIdPost() {
		return idPost;
	}

	public void setIdPost(long idPost) {
		this.idPost = idPost;
	}

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void setTempoPostado(String tempoPostado) {
		this.tempoPostado = tempoPostado;
	}

	/**
	 * The input must itself be a JSON array, unlike the other list parsers, which unwrap a named
	 * key first.
	 */
	public static List<TweetDTO> fromJsonToList(String json) throws JSONException {
		JSONArray jsonArray = new JSONArray(json);
		List<TweetDTO> lst = new ArrayList<TweetDTO>();
		for (int i = 0; i < jsonArray.length(); i++) {
			// getString turns each element into text, so an element may be a JSON object or a
			// string holding one. Either way fromJsonToObject parses it again, and one bad element
			// fails the whole list.
			lst.add(fromJsonToObject(jsonArray.getString(i)));
		}
		return lst;
	}
}
