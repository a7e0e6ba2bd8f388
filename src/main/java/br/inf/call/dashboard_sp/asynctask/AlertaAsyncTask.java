/*
 * Runs AlertaService.buscarAlertas in the background and reports the outcome to a Callback once
 * the task finishes. The exception field links the two AsyncTask phases: doInBackground sets it
 * and onPostExecute reads it.
 */
package br.inf.call.dashboard_sp.asynctask;

import android.os.AsyncTask;

import br.inf.call.dashboard_sp.callback.Callback;
import br.inf.call.dashboard_sp.dto.AlertaDTO;
import br.inf.call.dashboard_sp.service.AlertaService;

public class AlertaAsyncTask extends AsyncTask<Void, Void, AlertaDTO> {
  private Exception exception;
  private Callback callback;

  public AlertaAsyncTask(Callback callback) {
    this.callback = callback;
  }

  @Override
  protected AlertaDTO doInBackground(Void... voids) {
    AlertaDTO alertaDTO = null;

    try {
      alertaDTO = AlertaService.buscarAlertas();

    } catch (Exception e) {
      this.exception = e;
    }

    return alertaDTO;
  }

  @Override
  protected void onPostExecute(AlertaDTO alertaDTO) {
    super.onPostExecute(alertaDTO);

    // Success needs both no exception and a non-null DTO, so a null result alone yields
    // onError(null).
    if (this.exception == null && alertaDTO != null) {
      this.callback.onSucess(alertaDTO);
    } else {
      this.callback.onError(this.exception);
    }
  }
}
