/*
 * Checks the map screen's markers, camera, info-window navigation, menu and search against content
 * downloaded in setUp. setUp fetches the server data through the content manager and then stamps
 * the update time as now, so the map sees fresh content. It also stores two records that must
 * never get a marker. The first test covers markers and navigation; the second covers a search and
 * clearing it.
 */
package co.uk.norrato.marinaguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.uk.norrato.marinaguide.model.Marina;
import co.uk.norrato.marinaguide.model.Marinas;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarinaMapActivityTest
{
	private ContentServer m_Server;

	@Before
	public void setUp() throws Exception
	{
		ApplicationState.m_MarinaGuideSearchString = "";
		ApplicationState.m_MarinaGuideContentLastUpdated = 0;
		m_Server = new ContentServer();
		// Downloads directly rather than through an activity, so the test needs no dialog wait.
		assertTrue(MarinaGuideContentManager.downloadLatestMarinaGuideContent(RuntimeEnvironment.getApplication()));
		// Fresh content means the map activity starts without downloading or scheduling a refresh.
		ApplicationState.m_MarinaGuideContentLastUpdated = System.currentTimeMillis();

		// Left off the map: no parseable coordinates, and no name.
		Marina noPlace = new Marina();
		noPlace.UniqueId = 20;
		noPlace.Name = "Nowhere Marina";
		noPlace.Latitude = "unknown";
		noPlace.save();
		Marina noName = new Marina();
		noName.UniqueId = 21;
		noName.Name = " NULL ";
		noName.Latitude = "51.0";
		noName.Longitude = "1.0";
		noName.save();
		// Both extra records go into the current items, so leaving them off is up to the map, not
		// the list.
		Marinas.updateCurrentItems(Marinas.selectAll());
	}

	@After
	public void tearDown()
	{
		m_Server.close();
	}

	private static MarinaMapActivity showMap(Intent i_Intent)
	{
		return Robolectric.buildActivity(MarinaMapActivity.class, i_Intent).setup().get();
	}

	private static GoogleMap map(MarinaMapActivity i_Activity)
	{
		return ((MapFragment) i_Activity.getFragmentManager().findFragmentById(R.id.marina_map)).getMap();
	}

	private static List<String> markerTitles(MarinaMapActivity i_Activity)
	{
		List<String> titles = new ArrayList<String>();
		for (Marker marker : map(i_Activity).getMarkers())
		{
			titles.add(marker.getTitle());
		}
		return titles;
	}

	@Test
	public void theMapShowsAMarkerPerMarinaAndAnInfoWindowOpensItsDetails()
	{
		MarinaMapActivity activity = showMap(new Intent(RuntimeEnvironment.getApplication(), MarinaMapActivity.class));
		GoogleMap map = map(activity);

		// Exactly the seven downloaded names, in order: neither the unparseable latitude nor the
		// blank name yields a marker.
		assertEquals(Arrays.asList(MarinaListActivityTest.ALL_NAMES), markerTitles(activity));
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
		assertEquals(55.25, map.getCameraTarget().latitude, 1e-9);
		assertEquals(-2.75, map.getCameraTarget().longitude, 1e-9);
		assertEquals(5.0f, map.getCameraZoom(), 0f);
		assertTrue(map.getUiSettings().isMyLocationButtonEnabled() && map.getUiSettings().isCompassEnabled());

		// The plain map area lists the markers; a tap stands for a tap on the info window.
		View humber = ((ViewGroup) activity.findViewById(R.id.marina_map)).getChildAt(2);
		assertEquals("Humber Dock Marina", ((TextView) humber).getText().toString());
		humber.performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(MarinaDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(5, detail.getIntExtra("item_id", -1));

		shadowOf(activity).clickMenuItem(R.id.action_list);
		assertTrue(activity.isFinishing());
		assertEquals(MarinaListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchAndClearSearchRedrawTheMarkers()
	{
		Intent search = new Intent(RuntimeEnvironment.getApplication(), MarinaMapActivity.class).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "haven");
		MarinaMapActivity activity = showMap(search);
		assertEquals(Arrays.asList("Gullhaven Marina", "Menai Strait Yacht Haven"), markerTitles(activity));

		// Builds the options menu so the clear-search item exists before it is clicked.
		MarinaListActivityTest.menu(activity);
		shadowOf(activity).clickMenuItem(R.id.action_clear_search);
		assertEquals(Arrays.asList(MarinaListActivityTest.ALL_NAMES), markerTitles(activity));
		// Seven children after the clear shows the markers are redrawn rather than added to the
		// search results.
		assertEquals(7, ((ViewGroup) activity.findViewById(R.id.marina_map)).getChildCount());
	}
}
