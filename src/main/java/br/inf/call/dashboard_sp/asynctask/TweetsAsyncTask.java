/*
 * Loads a list of TweetDTO through TweetsService in the background and reports it to a Callback. A
 * failure is caught in doInBackground, kept in the exception field, and reported through onError
 * in onPostExecute.
 */
package br.inf.call.dashboard_sp.asynctask;

import android.os.AsyncTask;

import br.inf.call.dashboard_sp.callback.Callback;
import br.inf.call.dashboard_sp.dto.TweetDTO;
import br.inf.call.dashboard_sp.service.TweetsService;

import java.util.List;

public class TweetsAsyncTask extends AsyncTask<Void, Void, List<TweetDTO>> {
  private Exception exception;
  private Callback callback;

  public TweetsAsyncTask(Callback callback) {
    this.callback = callback;
  }

  @Override
  protected List<TweetDTO> doInBackground(Void... voids) {
    List<TweetDTO> tweets = null;

    try {
      tweets = TweetsService.buscarTweets();

    } catch (Exception e) {
      this.exception = e;
    }

    return tweets;
  }

  @Override
  protected void onPostExecute(List<TweetDTO> tweets) {
    super.onPostExecute(tweets);

    // An empty list passes this check and goes to onSucess; a null list goes to onError even when
    // no exception was caught.
    if (exception == null && tweets != null) {
      this.callback.onSucess(tweets);
    } else {
      this.callback.onError(this.exception);
    }
  }
}
