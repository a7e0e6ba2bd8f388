/*
 * Gets a RodizioDTO from RodizioService off the UI thread and reports it to a Callback. An
 * exception caught in doInBackground is kept in a field until onPostExecute turns it into onError.
 */
package br.inf.call.dashboard_sp.asynctask;

import android.os.AsyncTask;

import br.inf.call.dashboard_sp.callback.Callback;
import br.inf.call.dashboard_sp.dto.RodizioDTO;
import br.inf.call.dashboard_sp.service.RodizioService;

public class RodizioAsyncTask extends AsyncTask<Void, Void, RodizioDTO> {
  private Exception exception;
  private Callback callback;

  public RodizioAsyncTask(Callback callback) {
    this.callback = callback;
  }

  @Override
  protected RodizioDTO doInBackground(Void... voids) {
    RodizioDTO rodizioDTO = null;

    try {
      rodizioDTO = RodizioService.buscarRodizio();

    } catch (Exception e) {
      this.exception = e;
    }

    return rodizioDTO;
  }

  @Override
  protected void onPostExecute(RodizioDTO rodizioDTO) {
    super.onPostExecute(rodizioDTO);

    // A null DTO with no exception is also reported through onError, with null as the argument.
    if (exception == null && rodizioDTO != null) {
      this.callback.onSucess(rodizioDTO);
    } else {
      this.callback.onError(exception);
    }
  }
}
