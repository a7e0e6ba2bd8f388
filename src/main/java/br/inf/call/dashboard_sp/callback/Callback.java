package br.inf.call.dashboard_sp.callback;

/**
 * Interface de callback.
 * 
 */
public interface Callback {

	/**
	 * Results arrive untyped; the receiver casts each one by its agreed position.
	 */
	void onError(Exception e);

	void onSucess(Object... obj);
}
