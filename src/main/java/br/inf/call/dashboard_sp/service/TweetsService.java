/*
 * Fetches the tweets of one fixed feed from the city hall portal and parses the JSON reply into
 * TweetDTO items; errors reach the caller.
 */
package br.inf.call.dashboard_sp.service;

import br.inf.call.dashboard_sp.dto.TweetDTO;

import java.util.List;

import org.json.JSONException;

public class TweetsService {
	
	private final static String API_TWEETS = "http://www.cityhall.example/portal/twitter/SPAGORA_CENTRO";
	
	public static List<TweetDTO> buscarTweets() throws JSONException, Exception {
		return TweetDTO.fromJsonToList(ServiceUtil.executarGet(API_TWEETS));
	}	
}
