/*
 * Stand-in for Play services maps' CameraUpdateFactory (not served by any registry).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory
{
	private CameraUpdateFactory()
	{
	}

	public static CameraUpdate newLatLngZoom(LatLng i_Target, float i_Zoom)
	{
		return new CameraUpdate(i_Target, i_Zoom);
	}
}
