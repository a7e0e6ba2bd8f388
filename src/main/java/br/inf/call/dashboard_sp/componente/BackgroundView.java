/*
 * A view that paints one drawable resource stretched to fill the whole screen. The screen size is
 * measured once, in the constructor, from the activity's default display.
 */
package br.inf.call.dashboard_sp.componente;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

@SuppressLint("DrawAllocation")
public class BackgroundView extends View {

	private int resourceImage;
	private Bitmap imageBitmap;
	private int width;
	private int height;

	public BackgroundView(Activity activity, int resourceImage) {
		super(activity);
		this.resourceImage = resourceImage;
		DisplayMetrics dimension = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dimension);
		width = dimension.widthPixels;
		height = dimension.heightPixels;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The bitmap is decoded and scaled again on every draw, which is why the class suppresses
		// the DrawAllocation warning. The setter does not invalidate the view, so a new resource
		// shows only on the next draw.
		imageBitmap = BitmapFactory.decodeResource(getResources(), resourceImage);
		// The scale target is the stored display size, not the view's own bounds, so the image
		// always covers the full screen size.
		imageBitmap = Bitmap.createScaledBitmap(imageBitmap, width, height, true);
		canvas.drawBitmap(imageBitmap, 0, 0, null);		
	}

	public int getResourceImage() {
		return resourceImage;
	}

	public void setResourceImage(int resourceImage) {
		this.resourceImage = resourceImage;
	}
	
	

}
