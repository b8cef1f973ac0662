/*
 * Robolectric tests for MarinaDetailFragment as hosted by MarinaDetailActivity. Before each test a
 * ContentServer is started and its marinas are downloaded, so Marinas holds the records the tests
 * look up by UniqueId; the server is stopped after each test. The helpers open the details for an
 * id and read a view's text only while it is visible. The tests cover full and sparse records, an
 * unknown id, the link and mail intents, and the facilities and map fragments that replace the
 * details.
 */
package co.uk.norrato.marinaguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import co.uk.norrato.utils.ServiceUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarinaDetailFragmentTest
{
	private ContentServer m_Server;

	@Before
	public void setUp() throws Exception
	{
		// ApplicationState fields are static and outlive each test, so the last-updated time and
		// pane mode are reset here; single-pane mode gives the plain titles and layouts the
		// assertions expect.
		ApplicationState.m_MarinaGuideContentLastUpdated = 0;
		ApplicationState.m_MarinaGuideInTwoPaneMode = false;
		// Constructing the server also points ApplicationState's content URL at it, so this must
		// come before the download.
		m_Server = new ContentServer();
		// The setup fails unless the download reports success.
		assertTrue(MarinaGuideContentManager.downloadLatestMarinaGuideContent(RuntimeEnvironment.getApplication()));
	}

	@After
	public void tearDown()
	{
		m_Server.close();
	}

	static FragmentActivity showDetails(int i_Id)
	{
		// The "item_id" extra is the key MarinaDetailActivity reads and passes on as the
		// fragment's ARG_ITEM_ID.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarinaDetailActivity.class).putExtra("item_id", i_Id);
		return Robolectric.buildActivity(MarinaDetailActivity.class, intent).setup().get();
	}

	static String text(FragmentActivity i_Activity, int i_Id)
	{
		TextView view = (TextView) i_Activity.findViewById(i_Id);
		// Returns null for a hidden view, matching how the fragment hides rows with no value.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	static boolean shown(FragmentActivity i_Activity, int i_Id)
	{
		return i_Activity.findViewById(i_Id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void aMarinaWithFullDataShowsEveryFieldItsFacilitiesAndAnAdvert()
	{
		FragmentActivity activity = showDetails(1);

		assertEquals("Gullhaven Marina", activity.getTitle().toString());
		assertEquals("Gullhaven Marina", text(activity, R.id.marina_detail_marina_name));
		assertEquals("Harbour Road", text(activity, R.id.marina_detail_marina_address1));
		// An address line with no value is hidden, so text returns null.
		assertNull(text(activity, R.id.marina_detail_marina_address2));
		assertEquals("Penrith Cove", text(activity, R.id.marina_detail_marina_address3));
		assertEquals("TR99 1AA", text(activity, R.id.marina_detail_marina_address5));
		assertEquals("01632 960001", text(activity, R.id.marina_detail_marina_telephone));
		assertEquals("berths@gullhaven.example.org", text(activity, R.id.marina_detail_marina_email));
		assertEquals("VHF: Ch 80", text(activity, R.id.marina_detail_marina_vhf));
		assertEquals("050° 09.14' N   005° 03.97' W", text(activity, R.id.marina_detail_marina_location));
		assertTrue(shown(activity, R.id.marina_detail_link_website) && shown(activity, R.id.marina_detail_link_plan) && shown(activity, R.id.marina_detail_link_handbook));
		assertEquals("24 hours", text(activity, R.id.marina_detail_marina_key_info_access_data));
		assertEquals("TYHA", text(activity, R.id.marina_detail_marina_key_info_affiliations_data));
		assertTrue(shown(activity, R.id.marina_detail_marina_key_info_affiliations_separator));
		assertTrue(text(activity, R.id.marina_detail_marina_description_content).startsWith("A sheltered"));
		// The advert shows because the helper knows of no remove-adverts purchase.
		assertTrue(shown(activity, R.id.marina_detail_adView));

		// 15 facilities (no petrol), six icons a line.
		assertEquals(6, ((ViewGroup) activity.findViewById(R.id.marina_detail_facilities_content_line1)).getChildCount());
		assertEquals(6, ((ViewGroup) activity.findViewById(R.id.marina_detail_facilities_content_line2)).getChildCount());
		assertEquals(3, ((ViewGroup) activity.findViewById(R.id.marina_detail_facilities_content_line3)).getChildCount());

		activity.findViewById(R.id.marina_detail_facilities_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.marina_detail_container) instanceof MarinaFacilitiesFragment);
		// The replacing fragment sets its own title from the marina name.
		assertEquals("Gullhaven Marina Facilities", activity.getTitle().toString());
		TableLayout table = (TableLayout) activity.findViewById(R.id.marina_facilities_layout);
		// There are 15 facility rows with a separator row between each pair; child 1 is the first
		// separator, which has no description view.
		assertEquals(15 + 14, table.getChildCount());
		assertEquals("Visitors", ((TextView) table.getChildAt(0).findViewById(R.id.marina_facility_description)).getText().toString());
		assertTrue(((TableRow) table.getChildAt(1)).findViewById(R.id.marina_facility_description) == null);
		// Petrol is absent, so Supermarket is the tenth shown facility (index 9) and sits at row 2
		// * 9 = 18; row 28 = 2 * 14 holds the fifteenth and last.
		assertEquals("Supermarket: 0.5 miles", ((TextView) table.getChildAt(2 * 9).findViewById(R.id.marina_facility_description)).getText().toString());
		assertEquals("Slipway", ((TextView) table.getChildAt(28).findViewById(R.id.marina_facility_description)).getText().toString());
		assertTrue(shown(activity, R.id.marina_facilities_adView));

		// The swap was put on the back stack, so popping it brings the details back.
		activity.getSupportFragmentManager().popBackStackImmediate();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.marina_detail_container) instanceof MarinaDetailFragment);
	}

	@Test
	public void emptyNullAndNoValuesHideTheirRows()
	{
		// Marina 3's email, VHF, links, key info and description all lack values, so each of those
		// rows or blocks is hidden.
		FragmentActivity activity = showDetails(3);
		assertNull(text(activity, R.id.marina_detail_marina_email));
		assertNull(text(activity, R.id.marina_detail_marina_vhf));
		assertTrue(!shown(activity, R.id.marina_detail_links) && !shown(activity, R.id.marina_detail_marina_key_info));
		assertTrue(!shown(activity, R.id.marina_detail_marina_description_header));
		// Only water: "N", "null" and empty facilities get no icon.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.marina_detail_facilities_content_line1)).getChildCount());

		// Marina 2 has a website but no plan, handbook or gold anchors value, so that key-info row
		// and its separator both hide.
		activity = showDetails(2);
		assertTrue(shown(activity, R.id.marina_detail_link_website));
		assertTrue(!shown(activity, R.id.marina_detail_link_plan) && !shown(activity, R.id.marina_detail_link_handbook));
		assertEquals("18m", text(activity, R.id.marina_detail_marina_key_info_maxloa_data));
		assertTrue(!shown(activity, R.id.marina_detail_marina_key_info_gold_anchors) && !shown(activity, R.id.marina_detail_marina_key_info_gold_anchors_separator));
	}

	@Test
	public void anUnknownMarinaShowsTheBlankPromptUnderTheGenericTitle()
	{
		// No marina has id 99, so the fragment inflates the blank prompt, which has no name view.
		FragmentActivity activity = showDetails(99);
		assertEquals(activity.getString(R.string.title_marina_detail), activity.getTitle().toString());
		assertNull(activity.findViewById(R.id.marina_detail_marina_name));
	}

	@Test
	public void linksOpenTheirViewersAndAPdfNeedsAViewer()
	{
		FragmentActivity activity = showDetails(1);

		activity.findViewById(R.id.marina_detail_link_website).performClick();
		// A website link views the URL with no MIME type.
		assertEquals("https://gullhaven.example.org/", shadowOf(activity).getNextStartedActivity().getDataString());

		activity.findViewById(R.id.marina_detail_link_plan).performClick();
		// With no PDF viewer registered, the plan link starts nothing and shows the warning toast
		// instead.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.warning_no_pdf_viewer), ShadowToast.getTextOfLatestToast());

		ResolveInfo viewer = new ResolveInfo();
		viewer.activityInfo = new android.content.pm.ActivityInfo();
		viewer.activityInfo.packageName = "pdf.viewer";
		viewer.activityInfo.name = "pdf.viewer.View";
		// Registers an activity for viewing PDFs, after which the handbook link starts a view
		// intent carrying the PDF type.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setType(ServiceUtils.MIME_TYPE_PDF), viewer);
		activity.findViewById(R.id.marina_detail_link_handbook).performClick();
		Intent pdf = shadowOf(activity).getNextStartedActivity();
		assertEquals("https://gullhaven.example.org/handbook.pdf", pdf.getDataString());
		assertEquals(ServiceUtils.MIME_TYPE_PDF, pdf.getType());

		activity.findViewById(R.id.marina_detail_report_correction).performClick();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// The correction subject adds the marina name.
		assertEquals("Marina Guide correction: Gullhaven Marina", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void theLocationOpensTheMarinasSatelliteMap()
	{
		// The test expects marina 5 at 53.7410, -0.3365, the point that both the camera and the
		// single marker use.
		FragmentActivity activity = showDetails(5);
		activity.findViewById(R.id.marina_detail_marina_location).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		MarinaMapFragment fragment = (MarinaMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.marina_detail_container);
		GoogleMap map = fragment.getMap();
		// Tapping the location replaced the details with a MarinaMapFragment, whose title adds
		// "Map" to the marina name.
		assertEquals("Humber Dock Marina Map", activity.getTitle().toString());
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
		assertEquals(53.7410, map.getCameraTarget().latitude, 1e-9);
		assertEquals(-0.3365, map.getCameraTarget().longitude, 1e-9);
		assertEquals(16.0f, map.getCameraZoom(), 0f);
		Marker marker = map.getMarkers().get(0);
		assertEquals(1, map.getMarkers().size());
		assertEquals(53.7410, marker.getPosition().latitude, 1e-9);
		// The map hides the my-location button but keeps the zoom controls.
		assertTrue(!map.getUiSettings().isMyLocationButtonEnabled() && map.getUiSettings().isZoomControlsEnabled());
	}
}
