/*
 * Runs TransporteService.buscarTransporte in the background for a name passed to execute and
 * reports the list to a Callback. Any exception is stored during doInBackground and read again in
 * onPostExecute to choose the callback method.
 */
package br.inf.call.dashboard_sp.asynctask;

import android.os.AsyncTask;

import br.inf.call.dashboard_sp.callback.Callback;
import br.inf.call.dashboard_sp.dto.TransporteDTO;
import br.inf.call.dashboard_sp.service.TransporteService;

import java.util.List;

public class TranporteAsyncTask extends AsyncTask<String, Void, List<TransporteDTO>> {
  private Exception exception;
  private Callback callback;

  public TranporteAsyncTask(Callback callback) {
    this.callback = callback;
  }

  @Override
  protected List<TransporteDTO> doInBackground(String... nomeTransporte) {
    List<TransporteDTO> list = null;

    try {
      // Only the first argument is used; calling execute with no arguments throws
      // ArrayIndexOutOfBoundsException, which is caught and reported through onError.
      list = TransporteService.buscarTransporte(nomeTransporte[0]);

    } catch (Exception e) {
      this.exception = e;
    }

    return list;
  }

  @Override
  protected void onPostExecute(List<TransporteDTO> listTransportes) {
    super.onPostExecute(listTransportes);

    // An empty list still counts as success; only null or an exception leads to onError.
    if (this.exception == null && listTransportes != null) {
      this.callback.onSucess(listTransportes);
    } else {
      this.callback.onError(this.exception);
    }
  }
}
