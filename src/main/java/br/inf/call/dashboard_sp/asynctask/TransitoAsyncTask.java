/*
 * Fetches a TransitoDTO through TransitoService on a worker thread and hands it to a Callback on
 * the UI thread. The exception field carries any background failure over to onPostExecute.
 */
package br.inf.call.dashboard_sp.asynctask;

import android.os.AsyncTask;

import br.inf.call.dashboard_sp.callback.Callback;
import br.inf.call.dashboard_sp.dto.TransitoDTO;
import br.inf.call.dashboard_sp.service.TransitoService;

public class TransitoAsyncTask extends AsyncTask<Void, Void, TransitoDTO> {
  private Exception exception;
  private Callback callback;

  public TransitoAsyncTask(Callback callback) {
    this.callback = callback;
  }

  @Override
  protected TransitoDTO doInBackground(Void... voids) {
    TransitoDTO transitoDTO = null;

    try {
      transitoDTO = TransitoService.buscarTransito();

    } catch (Exception e) {
      this.exception = e;
    }

    return transitoDTO;
  }

  @Override
  protected void onPostExecute(TransitoDTO transitoDTO) {
    super.onPostExecute(transitoDTO);

    // A null result without an exception still reaches onError, with null passed in.
    if (this.exception == null && transitoDTO != null) {
      this.callback.onSucess(transitoDTO);
    } else {
      this.callback.onError(this.exception);
    }
  }
}
