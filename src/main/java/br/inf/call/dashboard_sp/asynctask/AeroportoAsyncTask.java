/*
 * Loads the airport list off the UI thread through AeroportoService and delivers it to the
 * Callback on the UI thread. doInBackground stores any thrown exception in a field rather than
 * throwing it. onPostExecute then reads that field to choose between onSucess and onError.
 */
package br.inf.call.dashboard_sp.asynctask;

import android.os.AsyncTask;

import br.inf.call.dashboard_sp.callback.Callback;
import br.inf.call.dashboard_sp.dto.AeroportoDTO;
import br.inf.call.dashboard_sp.service.AeroportoService;

import java.util.List;

public class AeroportoAsyncTask extends AsyncTask<Void, Void, List<AeroportoDTO>> {
  private Exception exception;
  private Callback callback;

  public AeroportoAsyncTask(Callback callback) {
    this.callback = callback;
  }

  @Override
  protected List<AeroportoDTO> doInBackground(Void... voids) {
    List<AeroportoDTO> lista = null;

    try {
      lista = AeroportoService.buscarAeroportos();

    } catch (Exception e) {
      this.exception = e;
    }

    return lista;
  }

  @Override
  protected void onPostExecute(List<AeroportoDTO> aeroportoDTO) {
    super.onPostExecute(aeroportoDTO);

    // A null list with no stored exception also goes to onError, which then receives null as its
    // argument.
    if (this.exception == null && aeroportoDTO != null) {
      this.callback.onSucess(aeroportoDTO);
    } else {
      this.callback.onError(this.exception);
    }
  }
}
