package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' GoogleMap: it draws nothing and keeps what the app sets on it, its
 * markers, its camera and its traffic and my-location flags. There is no location fix here.
 */
public class GoogleMap {

	private final List<MarkerOptions> marcadores = new ArrayList<MarkerOptions>();
	private CameraUpdate camera;
	private boolean trafficEnabled;
	private boolean myLocationEnabled;

	public void addMarker(MarkerOptions options) {
		marcadores.add(options);
	}

	public void clear() {
		marcadores.clear();
	}

	public void animateCamera(CameraUpdate update) {
		camera = update;
	}

	/**
	 * Always null here, unlike Google Maps, which gives the my-location layer's last fix when it
	 * has one.
	 */
	public Location getMyLocation() {
		return null;
	}

	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isTrafficEnabled() {
		return trafficEnabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public List<MarkerOptions> getMarcadores() {
		return marcadores;
	}

	public CameraUpdate getCamera() {
		return camera;
	}
}
