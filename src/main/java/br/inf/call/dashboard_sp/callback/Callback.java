/*
 * Lets asynchronous work report either one exception on failure or any number of result objects on
 * success.
 */
package br.inf.call.dashboard_sp.callback;

/**
 * Interface de callback.
 * 
 */
public interface Callback {

	void onError(Exception e);

	void onSucess(Object... obj);
}
