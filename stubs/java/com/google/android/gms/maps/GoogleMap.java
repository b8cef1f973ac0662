/*
 * Stand-in for Play services maps' GoogleMap (not served by any registry; a map renderer is not
 * rebuilt here). It keeps the map type, camera and markers the app sets, and shows a plain map
 * area: a coloured panel listing each marker by its title, whose tap stands for a tap on the
 * marker's info window.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap
{
	public static final int MAP_TYPE_NONE = 0;
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;

	public interface OnInfoWindowClickListener
	{
		void onInfoWindowClick(Marker i_Marker);
	}

	private final LinearLayout m_View;
	private final UiSettings m_UiSettings = new UiSettings();
	private final List<Marker> m_Markers = new ArrayList<Marker>();
	private OnInfoWindowClickListener m_InfoWindowClickListener;
	private int m_MapType = MAP_TYPE_NORMAL;
	private LatLng m_CameraTarget;
	private float m_CameraZoom;

	GoogleMap(Context i_Context)
	{
		m_View = new LinearLayout(i_Context);
		m_View.setOrientation(LinearLayout.VERTICAL);
		setMapType(MAP_TYPE_NORMAL);
	}

	View getView()
	{
		return m_View;
	}

	public void setMapType(int i_MapType)
	{
		m_MapType = i_MapType;
		// This stub only tints the panel, dark for satellite and light blue otherwise; the real
		// map redraws its tiles.
		m_View.setBackgroundColor(i_MapType == MAP_TYPE_SATELLITE ? Color.rgb(40, 70, 50) : Color.rgb(170, 210, 230));
	}

	public int getMapType()
	{
		return m_MapType;
	}

	public void moveCamera(CameraUpdate i_Update)
	{
		// This stub only records the target and zoom; unlike the real map, nothing on screen
		// moves.
		m_CameraTarget = i_Update.m_Target;
		m_CameraZoom = i_Update.m_Zoom;
	}

	public LatLng getCameraTarget()
	{
		return m_CameraTarget;
	}

	public float getCameraZoom()
	{
		return m_CameraZoom;
	}

	public Marker addMarker(MarkerOptions i_Options)
	{
		final Marker marker = new Marker(i_Options);
		m_Markers.add(marker);
		TextView label = new TextView(m_View.getContext());
		label.setText(i_Options.getTitle() == null ? "" : i_Options.getTitle());
		label.setTextColor(m_MapType == MAP_TYPE_SATELLITE ? Color.WHITE : Color.BLACK);
		label.setCompoundDrawablesWithIntrinsicBounds(i_Options.getIconResourceId(), 0, 0, 0);
		label.setPadding(16, 16, 16, 16);
		// A tap on the listed row fires the info-window listener directly, whereas the real map
		// first needs the marker tapped to show its info window.
		label.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View i_View)
			{
				if (m_InfoWindowClickListener != null)
				{
					m_InfoWindowClickListener.onInfoWindowClick(marker);
				}
			}
		});
		m_View.addView(label);
		return marker;
	}

	public List<Marker> getMarkers()
	{
		return m_Markers;
	}

	public void clear()
	{
		m_Markers.clear();
		m_View.removeAllViews();
	}

	public UiSettings getUiSettings()
	{
		return m_UiSettings;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener i_Listener)
	{
		m_InfoWindowClickListener = i_Listener;
	}
}
