/*
 * Stand-in for Play services maps' MarkerOptions (not served by any registry): what a marker is
 * added with.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions
{
	private String m_Title;
	private LatLng m_Position;
	private BitmapDescriptor m_Icon;

	public MarkerOptions title(String i_Title)
	{
		m_Title = i_Title;
		return this;
	}

	public MarkerOptions position(LatLng i_Position)
	{
		m_Position = i_Position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor i_Icon)
	{
		m_Icon = i_Icon;
		return this;
	}

	/**
	 * The stand-in map lists markers rather than placing them, so the anchor is not kept.
	 */
	public MarkerOptions anchor(float i_U, float i_V)
	{
		return this;
	}

	public String getTitle()
	{
		return m_Title;
	}

	public LatLng getPosition()
	{
		return m_Position;
	}

	/**
	 * The icon's drawable resource, or 0 for the default marker.
	 */
	public int getIconResourceId()
	{
		return m_Icon == null ? 0 : m_Icon.m_ResourceId;
	}
}
