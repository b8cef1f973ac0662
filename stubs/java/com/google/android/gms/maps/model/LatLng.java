/*
 * Stand-in for Play services maps' LatLng (not served by any registry): a latitude and longitude in
 * degrees.
 */
package com.google.android.gms.maps.model;

public final class LatLng
{
	public final double latitude;
	public final double longitude;

	public LatLng(double i_Latitude, double i_Longitude)
	{
		latitude = i_Latitude;
		longitude = i_Longitude;
	}
}
