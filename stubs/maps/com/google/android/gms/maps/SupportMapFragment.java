package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Google Maps' SupportMapFragment, which needs Google Play services and can't run
 * here: a support Fragment that shows a plain view and hands out its GoogleMap.
 */
public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new View(getActivity());
		view.setBackgroundColor(Color.rgb(0xcf, 0xe3, 0xc8));
		return view;
	}

	/**
	 * Never null here, unlike Google Maps' getMap, which may give null.
	 */
	public GoogleMap getMap() {
		return map;
	}
}
