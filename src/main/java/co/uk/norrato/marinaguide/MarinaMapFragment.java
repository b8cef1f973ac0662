package co.uk.norrato.marinaguide;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.uk.norrato.marinaguide.model.Marina;
import co.uk.norrato.marinaguide.model.Marinas;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Satellite map centred on one marina, chosen by the ARG_ITEM_ID argument.
 */
public class MarinaMapFragment extends SupportMapFragment
{
	/**
	 * The fragment argument representing the item ID that this fragment
	 * represents.
	 */
	public static final String ARG_ITEM_ID = "item_id";

	/**
	 * The marina to be previewed by this fragment
	 */
	private Marina m_Marina;

	/**
	 * LayoutInflater obtained from the activity
	 */
	private LayoutInflater m_LayoutInflater;


	/**
	 * Mandatory empty public constructor
	 */
	public MarinaMapFragment()
	{
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// With no item id argument, m_Marina stays null and onCreateView returns the plain map
		// with no title, camera or marker set.
		if (this.getArguments().containsKey(ARG_ITEM_ID))
		{
			// get the data for the marina to be previewed
			m_Marina = Marinas.selectByUniqueId(getArguments().getInt(ARG_ITEM_ID));
		}

		// get an inflater
		m_LayoutInflater = (LayoutInflater)getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}


	/*
	 * (non-Javadoc)
	 * @see com.google.android.gms.maps.SupportMapFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = super.onCreateView(inflater, container, savedInstanceState);

		if (m_Marina != null)
		{
			String marinaName = m_Marina.Name;

			// set the Activity title
			if (ApplicationState.m_MarinaGuideInTwoPaneMode)
			{
				// In two-pane mode the app name leads the title, e.g. "<app name> - Foo Marina
				// Map"; a null or empty name falls back to the detail title.
				getActivity().setTitle(
					(marinaName != null && !marinaName.isEmpty() ? getResources().getString(R.string.app_name) + " - " + marinaName.trim() + " Map" : getResources().getString(R.string.title_marina_detail)));
			}
			else
			{
				getActivity().setTitle(
					(marinaName != null && !marinaName.isEmpty() ? marinaName.trim() + " Map" : getResources().getString(R.string.title_marina_detail)));
			}

			// This runs after super.onCreateView so the map view exists before it is configured.
			GoogleMap map = this.getMap();

			map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

			try
			{
				// Either coordinate may fail to parse (bad number, or null text); the catch below
				// then leaves the camera where it was and adds no marker, but the UI settings
				// after it are still applied.
				double latitude = Double.parseDouble(m_Marina.Latitude.trim());
				double longitude = Double.parseDouble(m_Marina.Longitude.trim());

				LatLng latlng = new LatLng(latitude, longitude);

				// Zoom level 16 centres the camera close in on the marina.
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16.0f));

				// An anchor of (0, 1) pins the icon's bottom-left corner, not its centre, to the
				// marina position.
				map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher)).anchor(0.0f, 1.0f).position(latlng));
			}
			catch (Exception e)
			{
				ApplicationState.printStackTrace(e);
			}

			// get the UISettings for the map
			UiSettings ui = map.getUiSettings();

			// show the compass
			ui.setCompassEnabled(true);

			// don't show "my location" button
			ui.setMyLocationButtonEnabled(false);

			// show zoom control buttons
			ui.setZoomControlsEnabled(true);
			ui.setZoomGesturesEnabled(true);
		}

		return rootView;
	}
}
