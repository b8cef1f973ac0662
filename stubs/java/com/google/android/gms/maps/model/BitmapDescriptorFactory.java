/*
 * Stand-in for Play services maps' BitmapDescriptorFactory (not served by any registry).
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory
{
	private BitmapDescriptorFactory()
	{
	}

	public static BitmapDescriptor fromResource(int i_ResourceId)
	{
		return new BitmapDescriptor(i_ResourceId);
	}
}
