/*
 * Stand-in for Play services maps' Marker (not served by any registry): a marker on the map.
 */
package com.google.android.gms.maps.model;

public final class Marker
{
	private final MarkerOptions m_Options;

	public Marker(MarkerOptions i_Options)
	{
		m_Options = i_Options;
	}

	public String getTitle()
	{
		return m_Options.getTitle();
	}

	public LatLng getPosition()
	{
		return m_Options.getPosition();
	}
}
