/*
 * Stand-in for Play services maps' SupportMapFragment (not served by any registry): a support fragment
 * whose view is the stand-in map's plain map area.
 */
package com.google.android.gms.maps;

import android.support.v4.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment
{
	private GoogleMap m_Map;

	@Override
	public View onCreateView(LayoutInflater i_Inflater, ViewGroup i_Container, Bundle i_SavedInstanceState)
	{
		m_Map = new GoogleMap(i_Inflater.getContext());
		return m_Map.getView();
	}

	/**
	 * The map, or null before the fragment's view is made.
	 */
	public final GoogleMap getMap()
	{
		return m_Map;
	}
}
