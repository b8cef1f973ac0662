/*
 * Stand-in for Play services maps' UiSettings (not served by any registry): keeps the controls the
 * app turns on or off.
 */
package com.google.android.gms.maps;

public final class UiSettings
{
	private boolean m_Compass;
	private boolean m_MyLocationButton;
	private boolean m_ZoomControls;
	private boolean m_ZoomGestures;

	public void setCompassEnabled(boolean i_Enabled)
	{
		m_Compass = i_Enabled;
	}

	public void setMyLocationButtonEnabled(boolean i_Enabled)
	{
		m_MyLocationButton = i_Enabled;
	}

	public void setZoomControlsEnabled(boolean i_Enabled)
	{
		m_ZoomControls = i_Enabled;
	}

	public void setZoomGesturesEnabled(boolean i_Enabled)
	{
		m_ZoomGestures = i_Enabled;
	}

	public boolean isCompassEnabled()
	{
		return m_Compass;
	}

	public boolean isMyLocationButtonEnabled()
	{
		return m_MyLocationButton;
	}

	public boolean isZoomControlsEnabled()
	{
		return m_ZoomControls;
	}

	public boolean isZoomGesturesEnabled()
	{
		return m_ZoomGestures;
	}
}
