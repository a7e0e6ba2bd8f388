/*
 * Turns a view into a swipeable pager of tweets. A ViewFlipper holds one page per tweet, a row of
 * dot markers shows which page is current, and a status label replaces both while loading or when
 * the service is unavailable. A touch listener on the outer view reads swipes, flips the pager and
 * redraws the markers. criarFlipperTweets rebuilds pages and markers together, and setCarregando
 * followed by verificarStatusCarregando, or setIndisponivel, switches between the states.
 */
package br.inf.call.dashboard_sp.uihelper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import br.inf.call.dashboard_sp.R;
import br.inf.call.dashboard_sp.dto.TweetDTO;

import java.util.List;

public class ItemTwitterUIHelper {
	
	private View view;
	private ViewFlipper viewFlipper;
	private TextView carregandoIndisponivel;
	private boolean isCarregando;
	private LinearLayout pageMarcador;

	/**
	 * Finds the flipper, status label and marker row by id in the view and passes them to the full
	 * constructor.
	 */
	public ItemTwitterUIHelper(Context context, View view){
		this(context, view, (ViewFlipper) view.findViewById(R.id.item_twitter_flipperTweets),
				(TextView) view.findViewById(R.id.item_twitter_indisponivel_carregando),
				(LinearLayout) view.findViewById(R.id.item_twitter_page_marcador_tweets));
	}

	/**
	 * Pages any flipper the same way; TransporteActivity uses it for each line's occurrences.
	 */
	public ItemTwitterUIHelper(Context context, View view, ViewFlipper viewFlipper, TextView carregandoIndisponivel, LinearLayout pageMarcador){
		this.view = view;
		
		this.viewFlipper = viewFlipper;
		this.carregandoIndisponivel = carregandoIndisponivel;
		this.pageMarcador = pageMarcador;
		
		// The listener goes on the outer view rather than on the flipper, so the whole item reacts
		// to swipes.
		view.setOnTouchListener(onTouchListener(context));
	}
	
	/**
	 * Only visibility and text change here. The touch listener stays active, so swipes are still
	 * handled while loading.
	 */
	public void verificarStatusCarregando(){
		if(isCarregando){
			this.viewFlipper.setVisibility(View.GONE);
			this.carregandoIndisponivel.setVisibility(View.VISIBLE);
			this.carregandoIndisponivel.setText(R.string.carregando);
			this.pageMarcador.setVisibility(View.GONE);
		}else{
			this.viewFlipper.setVisibility(View.VISIBLE);
			this.pageMarcador.setVisibility(View.VISIBLE);
			this.carregandoIndisponivel.setVisibility(View.GONE);
		}
	}
	
	public void setIndisponivel(){
		this.viewFlipper.setVisibility(View.GONE);
		this.carregandoIndisponivel.setVisibility(View.VISIBLE);
		this.carregandoIndisponivel.setText(R.string.servico_indisponivel);
		this.pageMarcador.setVisibility(View.GONE);
	}
	
	/**
	 * Clearing first makes repeated calls replace the pages instead of adding to them. An empty
	 * list leaves no pages and no markers, and a null list throws NullPointerException in the
	 * loop.
	 */
	public void criarFlipperTweets(Context context, List<TweetDTO> tweets){
		viewFlipper.removeAllViews();
		
		for (TweetDTO tweet : tweets) {
			LinearLayout linear = new LinearLayout(context);
			linear.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			TextView descricao = new TextView(context);
			descricao.setLayoutParams(params);
			descricao.setTextSize(13);
			descricao.setTextColor(context.getResources().getColor(R.color.font_color_links));
			// Each page is a single line of text: the tweet's content and its posted time joined
			// by " - ".
			descricao.setText(tweet.getConteudo() + " - " + tweet.getTempoPostado());
			linear.addView(descricao);

			viewFlipper.addView(linear);
		}
		
		configurarPageMarcador(context);
	}
	
	/**
	 * Draws one dot per flipper child and colors only the displayed one with the link color. For
	 * example, three pages with the second one shown give regular, link, regular. It has to run
	 * again after every page change, which the swipe handler does.
	 */
	public void configurarPageMarcador(Context context){
		pageMarcador.removeAllViews();
		
		for (int i = 0; i < viewFlipper.getChildCount(); i++) {
			TextView marcador = new TextView(context);
			marcador.setText(" .");

			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param.topMargin = 5;
			marcador.setLayoutParams(param);
			marcador.setTextSize(40);
			marcador.setTypeface(null, Typeface.BOLD);
			
			// This compares references, so the match is the exact child object the flipper is
			// showing.
			if(viewFlipper.getChildAt(i) == viewFlipper.getCurrentView()){
				marcador.setTextColor(context.getResources().getColor(R.color.font_color_links));
			}else{
				marcador.setTextColor(context.getResources().getColor(R.color.font_color_regular));
			}
			
			pageMarcador.addView(marcador);
		}
	}
	
	
	private OnTouchListener onTouchListener(final Context context){
		return new OnTouchListener() {
			// These fields live across events so that ACTION_UP can compare against the x position
			// recorded at ACTION_DOWN. atual and filhos are read fresh on each ACTION_UP.
			float lastX = 0;
			int atual, filhos;	

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastX = event.getX();
					// Returning true consumes the down event. Android requires this for the
					// listener to receive the rest of the gesture, including ACTION_UP.
					return true;
				case MotionEvent.ACTION_UP:
					atual = viewFlipper.getDisplayedChild();
					filhos = viewFlipper.getChildCount();

					// A horizontal move of more than 10 pixels counts as a swipe. With a down at
					// 100, an up at 150 goes back, an up at 50 goes forward, and any up from 90 to
					// 110 does nothing.
					float currentX = event.getX();

					// swipe to the right goes back, swipe to the left advances
					if (lastX < currentX - 10) {
						// The bounds check stops at the first page instead of letting showPrevious
						// wrap around to the last.
						if (atual > 0){
							voltar(context);
							configurarPageMarcador(context);
						}
					}
					if (lastX > currentX + 10) {
						// This check likewise stops at the last page. Only the forward branch
						// reports the event as consumed; a backward swipe still returns false.
						if (atual < filhos - 1){
							proximo(context);
							configurarPageMarcador(context);
							return true;
						}
					}
					
					return false;
				}
				return false;
			}
			
			// The animations are set before each flip because the flipper uses whichever in and
			// out animations were set last.
			private void voltar(Context context){
				viewFlipper.setInAnimation(context, R.anim.rightout);
				viewFlipper.setOutAnimation(context, R.anim.leftin);
				viewFlipper.showPrevious();
			}
			private void proximo(Context context){
				viewFlipper.setInAnimation(context, R.anim.in_from_right);
				viewFlipper.setOutAnimation(context, R.anim.out_to_left);
				viewFlipper.showNext();
			}
		};
	}
	
	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public ViewFlipper getViewFlipper() {
		return viewFlipper;
	}

	public void setViewFlipper(ViewFlipper viewFlipper) {
		this.viewFlipper = viewFlipper;
	}

	public TextView getCarregandoIndisponivel() {
		return carregandoIndisponivel;
	}

	public void setCarregandoIndisponivel(TextView carregandoIndisponivel) {
		this.carregandoIndisponivel = carregandoIndisponivel;
	}

	public boolean isCarregando() {
		return isCarregando;
	}

	public void setCarregando(boolean isCarregando) {
		this.isCarregando = isCarregando;
	}
}
