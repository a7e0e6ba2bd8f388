/*
 * Fetches a list of ClimaDTO through ClimaArService in the background and reports it to a
 * Callback. Any exception is captured in a field during doInBackground and checked afterwards in
 * onPostExecute.
 */
package br.inf.call.dashboard_sp.asynctask;

import android.os.AsyncTask;

import br.inf.call.dashboard_sp.callback.Callback;
import br.inf.call.dashboard_sp.dto.ClimaDTO;
import br.inf.call.dashboard_sp.service.ClimaArService;

import java.util.ArrayList;

public class ClimaArAsyncTask extends AsyncTask<Void, Void, ArrayList<ClimaDTO>> {
  private Exception exception;
  private Callback callback;

  public ClimaArAsyncTask(Callback callback) {
    this.callback = callback;
  }

  @Override
  protected ArrayList<ClimaDTO> doInBackground(Void... voids) {
    // Starts as an empty list, so when the service throws, the task returns this empty list rather
    // than null.
    ArrayList<ClimaDTO> listaClima = new ArrayList<ClimaDTO>();

    try {
      listaClima = ClimaArService.buscarClima();

    } catch (Exception e) {
      this.exception = e;
    }

    return listaClima;
  }

  @Override
  protected void onPostExecute(ArrayList<ClimaDTO> listaClima) {
    super.onPostExecute(listaClima);

    // An empty list counts as failure, so a service that returns no items without throwing
    // produces onError(null).
    if (this.exception == null && listaClima != null && !listaClima.isEmpty()) {
      this.callback.onSucess(listaClima);
    } else {
      this.callback.onError(this.exception);
    }
  }
}
