/*
 * Stores the action bar title, icon resource id and font color resource id in a private
 * SharedPreferences file, and applies them to an Activity's action bar. setTitleEImagemActionBar
 * saves and applies new values. atualizarTitleEImagemActionBar later reads them back and adds a
 * subtitle with the current day and time. Both cast the Context to Activity, so callers must pass
 * an Activity that has an action bar.
 */
package br.inf.call.dashboard_sp.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.TextView;

import br.inf.call.dashboard_sp.R;

import java.util.Date;

public class SessaoUtil {
	private static final String PREFERENCES = "map";
	
	public static final String VALOR_TITLE_ACTIONBAR = "valor_title_actionbar";
	public static final String VALOR_ICON_ACTIONBAR = "valor_image_actionbar";
	public static final String VALOR_FONT_COLOR_ACTION_BAR = "valor_font_color_actionbar";
	
	public static void adicionarValores(Context context, String chave, String valor){
		SharedPreferences settings = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);	
		// commit writes synchronously; its boolean result is ignored.
		settings.edit().putString(chave, valor).commit();
	}
	public static String recuperarValores(Context context, String chave){
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		// Returns an empty string for a missing key, which atualizarTitleEImagemActionBar uses to
		// skip the icon and color steps.
		return prefs.getString(chave, "");
	}
	
	public static void setTitleEImagemActionBar(Context context, String title, int resourceImagem, int resourceFontColor){
		Activity activity = (Activity) context;
		
		// A null or empty title falls back to the app_name string, so the stored title is never
		// empty after this call.
		if(title == null || title.equals("")){
			title = activity.getResources().getString(R.string.app_name);
		}
		adicionarValores(context, VALOR_TITLE_ACTIONBAR, title);
		// Resource ids are stored as decimal strings, so 2130837504 becomes "2130837504" and is
		// read back with Integer.parseInt.
		adicionarValores(context, VALOR_ICON_ACTIONBAR, resourceImagem+"");
		adicionarValores(context, VALOR_FONT_COLOR_ACTION_BAR, resourceFontColor+"");
		
		activity.getActionBar().setTitle(title);
		activity.getActionBar().setIcon(resourceImagem);
		setFontTextColorActionBar(activity, activity.getResources().getColor(resourceFontColor));
	}
	
	public static void atualizarTitleEImagemActionBar(Context context){
		Activity activity = ((Activity)context);
		Date data = new Date();
			
		activity.getActionBar().setTitle(recuperarValores(context, VALOR_TITLE_ACTIONBAR));
		// The date ("dd/MM") and the time ("HH:mm") come from the same Date, so both describe one
		// instant.
		activity.getActionBar().setSubtitle(activity.getResources().getString(R.string.actionbar_txt_atualizado) +DataUtil.transformDateToSting(data, "dd/MM")+activity.getResources().getString(R.string.actionbar_txt_as)+DataUtil.transformDateToSting(data, "HH:mm"));

		
		String imgActionBar = recuperarValores(context, VALOR_ICON_ACTIONBAR);
		if(!imgActionBar.isEmpty()){
			activity.getActionBar().setIcon(Integer.parseInt(imgActionBar));
		}
		
		String corFont = recuperarValores(context, VALOR_FONT_COLOR_ACTION_BAR);
		if(!corFont.isEmpty()){
			Integer cor = Integer.parseInt(corFont);
			setFontTextColorActionBar(activity, activity.getResources().getColor(cor));
		}
		
	}
	
	/**
	 * Despite its name, the parameter holds a resolved color value, because both callers pass the
	 * result of getColor.
	 */
	private static void setFontTextColorActionBar(Activity activity, int resourceFontColor){
		// ids of the system action bar title/subtitle views
		int idSubTitle = Resources.getSystem().getIdentifier("action_bar_subtitle", "id", "android");
		int idTitle = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
		
		TextView txtTitle = ((TextView)activity.findViewById(idTitle));
		TextView txtSubTitle = (TextView)activity.findViewById(idSubTitle);
		
		txtTitle.setTextColor(resourceFontColor);
		txtSubTitle.setTextColor(resourceFontColor);
		
	}
}
