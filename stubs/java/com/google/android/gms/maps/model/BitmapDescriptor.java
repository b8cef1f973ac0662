/*
 * Stand-in for Play services maps' BitmapDescriptor (not served by any registry): the drawable
 * resource a marker is drawn with.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor
{
	final int m_ResourceId;

	BitmapDescriptor(int i_ResourceId)
	{
		m_ResourceId = i_ResourceId;
	}
}
