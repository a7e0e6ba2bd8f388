/*
 * Retrieves an EstadoCidadeDTO through EstadoCidadeService on a background thread and reports it
 * to a Callback. doInBackground keeps any exception in a field instead of throwing it.
 * onPostExecute uses that field and the result's nullness to pick onSucess or onError.
 */
package br.inf.call.dashboard_sp.asynctask;

import android.os.AsyncTask;

import br.inf.call.dashboard_sp.callback.Callback;
import br.inf.call.dashboard_sp.dto.EstadoCidadeDTO;
import br.inf.call.dashboard_sp.service.EstadoCidadeService;

public class EstadoCidadeAsyncTask extends AsyncTask<Void, Void, EstadoCidadeDTO> {
  private Exception exception;
  private Callback callback;

  public EstadoCidadeAsyncTask(Callback callback) {
    this.callback = callback;
  }

  @Override
  protected EstadoCidadeDTO doInBackground(Void... voids) {
    EstadoCidadeDTO estadoCidadeDTO = null;

    try {
      estadoCidadeDTO = EstadoCidadeService.buscarEstadoCidade();

    } catch (Exception e) {
      this.exception = e;
    }

    return estadoCidadeDTO;
  }

  @Override
  protected void onPostExecute(EstadoCidadeDTO estadoCidadeDTO) {
    super.onPostExecute(estadoCidadeDTO);

    // Reached with a null exception and a null DTO when the service returns null, so onError can
    // receive null.
    if (this.exception == null && estadoCidadeDTO != null) {
      this.callback.onSucess(estadoCidadeDTO);
    } else {
      this.callback.onError(this.exception);
    }
  }
}
