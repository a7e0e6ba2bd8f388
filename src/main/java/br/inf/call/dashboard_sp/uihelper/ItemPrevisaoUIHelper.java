/*
 * Caches the period, status image and probability views of an item view and sizes the item to a
 * quarter of the screen width. The sizing is deferred until the layout can report a measured
 * height.
 */
package br.inf.call.dashboard_sp.uihelper;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.inf.call.dashboard_sp.R;

public class ItemPrevisaoUIHelper {

	private View view;
	private TextView periodo;
	private TextView probabilidade;
	private ImageView status;

	public ItemPrevisaoUIHelper(Activity activity, View view) {
		this.view = view;
		setPeriodo((TextView) view.findViewById(R.id.tempo_detalhe_periodo));
		setStatus((ImageView) view.findViewById(R.id.tempo_detalhe_status));
		setProbabilidade((TextView) view.findViewById(R.id.tempo_detalhe_chuva));

		configurarTamanhoLayouts(activity);
	}

	private void configurarTamanhoLayouts(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// This is integer division, so a 1080-pixel display gives 270 pixels per item and any
		// remainder is dropped.
		int width = metrics.widthPixels / 4;

		final LinearLayout linearPai = (LinearLayout) view.findViewById(R.id.linear_item_tempo);
		// The resize is posted so it runs after the constructor returns. Reading the height here
		// directly could get 0, which getMeasuredHeight returns before any measure pass.
		linearPai.post(new Runnable() {
			public void run() {
				linearPai.setLayoutParams(new LinearLayout.LayoutParams(width, linearPai.getMeasuredHeight()));
				LinearLayout relativePai = (LinearLayout) view.findViewById(R.id.item_previsao_teste);
				// The inner layout takes the same width and the outer layout's measured height, so
				// both end up the same size.
				relativePai.setLayoutParams(new LinearLayout.LayoutParams(width, linearPai.getMeasuredHeight()));
			}
		});
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public TextView getPeriodo() {
		return periodo;
	}

	public void setPeriodo(TextView periodo) {
		this.periodo = periodo;
	}

	public TextView getProbabilidade() {
		return probabilidade;
	}

	public void setProbabilidade(TextView probabilidade) {
		this.probabilidade = probabilidade;
	}

	public ImageView getStatus() {
		return status;
	}

	public void setStatus(ImageView status) {
		this.status = status;
	}
}
