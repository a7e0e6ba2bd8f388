/*
 * Fetches an ArDTO through ArService on a worker thread and passes it to the Callback on the UI
 * thread. Errors are caught in the background step and held in a field until onPostExecute reports
 * them.
 */
package br.inf.call.dashboard_sp.asynctask;

import android.os.AsyncTask;

import br.inf.call.dashboard_sp.callback.Callback;
import br.inf.call.dashboard_sp.dto.ArDTO;
import br.inf.call.dashboard_sp.service.ArService;

public class ArAsyncTask extends AsyncTask<Void, Void, ArDTO> {
  private Exception exception;
  private Callback callback;

  public ArAsyncTask(Callback callback) {
    this.callback = callback;
  }

  @Override
  protected ArDTO doInBackground(Void... voids) {
    ArDTO arDTO = null;

    try {
      arDTO = ArService.buscarAr();

    } catch (Exception e) {
      this.exception = e;
    }

    return arDTO;
  }

  @Override
  protected void onPostExecute(ArDTO arDTO) {
    super.onPostExecute(arDTO);

    // A null DTO without an exception is still treated as a failure.
    if (this.exception == null && arDTO != null) {
      this.callback.onSucess(arDTO);
    } else {
      this.callback.onError(this.exception);
    }
  }
}
