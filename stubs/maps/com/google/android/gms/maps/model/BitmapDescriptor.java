package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for Google Maps' BitmapDescriptor: the image of a marker.
 */
public class BitmapDescriptor {

	private final Bitmap bitmap;

	BitmapDescriptor(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Google Maps' BitmapDescriptor has no such getter.
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}
}
