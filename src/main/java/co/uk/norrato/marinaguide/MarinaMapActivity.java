/*
 * Plots the current marinas as map markers and opens a marina's detail screen when its info window
 * is tapped. onCreate loads settings, applies any search intent to Marinas' current items,
 * positions the camera and draws markers through updateMapView. updateMapView also rebuilds the
 * marker-to-marina lookup that onInfoWindowClick reads. Billing, the age-based refresh, settings
 * saving and menu handling follow the same lifecycle as the list activity, with redraws coming
 * from contentChanged and the clear-search action.
 */
package co.uk.norrato.marinaguide;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.Toast;

import co.uk.norrato.marinaguide.model.Marina;
import co.uk.norrato.marinaguide.model.Marinas;
import co.uk.norrato.marinaguide.util.IabHelper;
import co.uk.norrato.marinaguide.util.IabResult;
import co.uk.norrato.marinaguide.util.Purchase;
import co.uk.norrato.utils.DeviceUtils;
import co.uk.norrato.utils.NetworkChangeReceiver;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MarinaMapActivity extends FragmentActivity implements ContentChangedListener, GoogleMap.OnInfoWindowClickListener, IabHelper.OnIabPurchaseFinishedListener
{
	private MenuItem m_MenuItemClearSearch;
	private MenuItem m_MenuItemRemoveAdverts;

	private InAppBillingHelper m_IABHelper;

	private ScheduledExecutorService m_ExecutorService;

	private MapFragment m_MapFragment;
	/**
	 * Rebuilt together with the map's markers in updateMapView, so each entry refers to a marker
	 * that is currently shown.
	 */
	private Map<Marker, Marina> m_MarkerToMarinaMap = new HashMap<Marker, Marina>();

	/*
	==============================================================================
		onCreate
	==============================================================================
	*/
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_marina_map);

		m_IABHelper = new InAppBillingHelper();
		m_IABHelper.initialise(this);

		// Forced false here; the list activity sets it true again only when its layout has a
		// detail container.
		ApplicationState.m_MarinaGuideInTwoPaneMode = false;

		ApplicationState.loadApplicationSettings(getSharedPreferences(ApplicationState.class.getSimpleName(), MODE_PRIVATE));

		Intent intent = getIntent();
		// Handled before the map is drawn, so updateMapView plots only the matching marinas, or
		// all of them when none match.
		if (Intent.ACTION_SEARCH.equals(intent.getAction()))
		{
			String query = intent.getStringExtra(SearchManager.QUERY).trim();
			ApplicationState.m_MarinaGuideSearchString = query;

			query = "%" + query + "%";
			List<Marina> items = Marinas.selectByLikeName(query);
			if (items != null && items.size() > 0)
			{
				Marinas.updateCurrentItems(items);
			}
			else
			{
				Marinas.updateCurrentItems(Marinas.selectAll());
			}
		}

		NetworkChangeReceiver.checkConnectivity(getApplicationContext());

		// The map is found through the platform fragment manager, not the support manager used by
		// the list activity.
		m_MapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.marina_map);
		GoogleMap map = m_MapFragment.getMap();

		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

		try
		{
			// A fixed starting centre; the camera is set only here, so later redraws keep the
			// user's current view.
			double latitude = 55.250000;
			double longitude = -2.750000;

			LatLng latLng = new LatLng(latitude, longitude);

			// Zoom in slightly further on larger (7 inch and up) screens
			float zoom = 5.0f;
			// Screens of 7 inches or more diagonally start at zoom 5.7 and smaller ones at 5.0, so
			// a 10 inch tablet gets 5.7.
			if (DeviceUtils.getDeviceDiagonalInches(getResources().getDisplayMetrics()) >= 7)
			{
				zoom = 5.7f;
			}
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));

			// This call sits inside the try, so a failure while positioning or drawing is logged
			// and the listener and UI settings below are still applied.
			updateMapView();
		}
		catch (Exception e)
		{
			ApplicationState.printStackTrace(e);
		}

		map.setOnInfoWindowClickListener(this);

		UiSettings mapUiSettings = map.getUiSettings();

		mapUiSettings.setCompassEnabled(true);
		mapUiSettings.setMyLocationButtonEnabled(true);
		mapUiSettings.setZoomControlsEnabled(true);
		mapUiSettings.setZoomGesturesEnabled(true);
	}

	private void updateMapView()
	{
		// Clearing the lookup together with the map stops markers from an earlier redraw from
		// resolving to marinas.
		m_MarkerToMarinaMap.clear();

		GoogleMap myMap = m_MapFragment.getMap();
		myMap.clear();

		for (Marina m : Marinas.getCurrentItems())
		{
			// Skips names that are null, empty, or the text "null" in any case after trimming,
			// such as " NULL ".
			if (m.Name != null && !m.Name.isEmpty() && !m.Name.trim().equalsIgnoreCase("null"))
			{
				try
				{
					// Coordinates are stored as strings; one that is null or can't be parsed
					// throws, is logged, and leaves only that marina off the map.
					double latitude = Double.parseDouble(m.Latitude);
					double longitude = Double.parseDouble(m.Longitude);
					LatLng latLng = new LatLng(latitude, longitude);
					// The anchor (0.5, 1) places the bottom centre of the marker icon, the pin's
					// point, on the marina's position.
					Marker marker = myMap.addMarker(new MarkerOptions()
						.title(m.Name)
						.anchor(0.5f, 1f)
						.position(latLng));
					// Keyed by the Marker object returned from addMarker, which is what the info
					// window callback receives.
					m_MarkerToMarinaMap.put(marker, m);
				}
				catch (Exception ex)
				{
					ApplicationState.printStackTrace(ex);
				}
			}
		}
	}

	/*
	==============================================================================
		onPause
	==============================================================================
	*/
	@Override
	protected void onPause()
	{
		super.onPause();

		// Releases billing and cancels any refresh still waiting out its delay; onResume recreates
		// both as needed.
		if (m_IABHelper != null)
		{
			m_IABHelper.shutdown();
			m_IABHelper = null;
		}

		if (m_ExecutorService != null)
		{
			m_ExecutorService.shutdownNow();
			m_ExecutorService = null;
		}
	}

	/*
	==============================================================================
		onResume
	==============================================================================
	*/
	@Override
	protected void onResume()
	{
		super.onResume();

		if (m_IABHelper == null)
		{
			m_IABHelper = new InAppBillingHelper();
			m_IABHelper.initialise(this);
		}

		// Marks the map as the visible view; the list activity sets this true.
		ApplicationState.m_MarinaGuideInListView = false;

		NetworkChangeReceiver.checkConnectivity(this);

		// Uses the same rule as the list. If no update has ever run it loads immediately; past a
		// week it only warns; between two days and a week it loads after 30 seconds; anything
		// newer does nothing. With a last update five days ago, 432,000,000 ms exceeds 172,800,000
		// but not 604,800,000, so the delayed load is scheduled.
		if (ApplicationState.m_MarinaGuideContentLastUpdated <= 0)
		{
			new MarinaGuideContentLoader(this, this, true).execute();
		}
		else if ((System.currentTimeMillis() - ApplicationState.m_MarinaGuideContentLastUpdated) > (7 * 24 * 60 * 60 * 1000)) // One week
		{
			Toast.makeText(this, getResources().getString(R.string.warning_content_maybe_out_of_date), Toast.LENGTH_LONG).show();
		}
		else if ((System.currentTimeMillis() - ApplicationState.m_MarinaGuideContentLastUpdated) > (2 * 24 * 60 * 60 * 1000)) // Two days
		{
			// A new single-thread executor is created on each qualifying resume and shut down in
			// onPause.
			m_ExecutorService = Executors.newSingleThreadScheduledExecutor();
			m_ExecutorService.schedule(new Runnable()
			{
				@Override
				public void run()
				{
					new MarinaGuideContentLoader(MarinaMapActivity.this, MarinaMapActivity.this, false).execute();
				}
			}, 30, TimeUnit.SECONDS);
		}
	}

	/*
	==============================================================================
		onStop
	==============================================================================
	*/
	@Override
	protected void onStop()
	{
		super.onStop();

		// Written on every stop to the same preferences file that onCreate reads.
		ApplicationState.saveApplicationSettings(this.getSharedPreferences(ApplicationState.class.getSimpleName(), MODE_PRIVATE));
	}

	/*
	==============================================================================
		onCreateOptionsMenu
	==============================================================================
	*/
	@Override
	public boolean onCreateOptionsMenu(Menu i_Menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.marina_map_actions, i_Menu);

		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		MenuItem searchItem = i_Menu.findItem(R.id.action_search);
		final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setIconifiedByDefault(false);
		searchView.setOnSearchClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View i_View)
			{
				searchView.setQuery(ApplicationState.m_MarinaGuideSearchString, false);
			}
		});

		m_MenuItemClearSearch = i_Menu.findItem(R.id.action_clear_search);
		if (ApplicationState.m_MarinaGuideSearchString == null || ApplicationState.m_MarinaGuideSearchString.isEmpty())
		{
			m_MenuItemClearSearch.setEnabled(false);
		}

		m_MenuItemRemoveAdverts = i_Menu.findItem(R.id.action_remove_adverts);
		// Disabled only when billing is ready and the purchase is recorded; before initialisation
		// completes, the tap handler shows a warning instead.
		if (m_IABHelper.m_InAppBillingInitialised && m_IABHelper.m_InAppBillingPurchasedSkuRemoveAdverts)
		{
			m_MenuItemRemoveAdverts.setEnabled(false);
		}

		return super.onCreateOptionsMenu(i_Menu);
	}

	/*
	==============================================================================
		onOptionsItemSelected
	==============================================================================
	*/
	@Override
	public boolean onOptionsItemSelected(MenuItem i_MenuItem)
	{
		boolean result = true;
		Intent intent = null;

		// Handle item selection
		switch (i_MenuItem.getItemId())
		{
			// Finishing first means the list replaces the map rather than sitting above it; the
			// list's map action does the reverse.
			case R.id.action_list:
				intent = new Intent(this, MarinaListActivity.class);
				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
				this.finish();
				startActivity(intent);
				break;
			// Clearing the search restores every marina and redraws the markers at once.
			case R.id.action_clear_search:
				ApplicationState.m_MarinaGuideSearchString = "";
				Marinas.updateCurrentItems(Marinas.selectAll());
				m_MenuItemClearSearch.setEnabled(false);
				updateMapView();
				break;
			// Runs the loader immediately with the same true argument as the first load.
			case R.id.action_update_marinas:
				new MarinaGuideContentLoader(this, this, true).execute();
				break;
			case R.id.action_about:
				intent = new Intent(this, AboutActivity.class);
				startActivity(intent);
				break;
			case R.id.action_remove_adverts:
				// Shows a warning unless billing is ready and advert removal has not yet been
				// bought; otherwise it starts the purchase, which is reported to
				// onIabPurchaseFinished.
				if (!m_IABHelper.m_InAppBillingInitialised)
				{
					Toast.makeText(this, getString(R.string.warning_iab_not_initialised), Toast.LENGTH_LONG).show();
				}
				else if (m_IABHelper.m_InAppBillingPurchasedSkuRemoveAdverts)
				{
					Toast.makeText(this, getString(R.string.warning_iab_already_purchased), Toast.LENGTH_LONG).show();
				}
				else
				{
					m_IABHelper.purchaseRemoveAdverts(this, this);
				}
				break;
			default:
				result = super.onOptionsItemSelected(i_MenuItem);
				break;
		}

		return result;
	}

	@Override
	public void contentChanged()
	{
		// Called through the listener given to MarinaGuideContentLoader; redraws every marker from
		// Marinas' current items.
		updateMapView();
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase info)
	{
		// Null results are ignored. After the helper records a successful purchase, the activity
		// restarts with its original intent, which re-applies any search.
		if (result != null)
		{
			m_IABHelper.handlePurchaseRemoveAdverts(result);
			if (result.isSuccess())
			{
				this.finish();
				startActivity(getIntent());
			}
		}
	}

	// Opens the detail view for the marina behind the tapped info window
	@Override
	public void onInfoWindowClick(Marker i_Marker)
	{
		if (i_Marker != null && m_MarkerToMarinaMap.containsKey(i_Marker))
		{
			Marina m = m_MarkerToMarinaMap.get(i_Marker);

			Intent detailIntent = new Intent(this, MarinaDetailActivity.class);
			// The detail activity receives the marina's UniqueId under "item_id", the same extra
			// the list uses.
			detailIntent.putExtra("item_id", m.UniqueId);
			startActivity(detailIntent);
		}
	}
}
