/*
 * Stand-in for Play services maps' CameraUpdate (not served by any registry): where the camera
 * moves to.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate
{
	final LatLng m_Target;
	final float m_Zoom;

	CameraUpdate(LatLng i_Target, float i_Zoom)
	{
		m_Target = i_Target;
		m_Zoom = i_Zoom;
	}
}
