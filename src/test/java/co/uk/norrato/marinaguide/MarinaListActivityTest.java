/*
 * Drives the marina list screen under Robolectric against a local content server and checks
 * download, update, staleness, offline, search, navigation and two-pane behaviour. Each test
 * starts from statics reset in setUp and a fresh server closed in tearDown. Most tests first build
 * the activity and then block in waitForDialogToClose until the progress dialog goes away, because
 * the download runs off the main thread. The static helpers rows, storedNames,
 * waitForDialogToClose and menu are reused by the launcher and by the map and advert tests.
 */
package co.uk.norrato.marinaguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import co.uk.norrato.marinaguide.model.Marina;
import co.uk.norrato.marinaguide.model.Marinas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarinaListActivityTest
{
	/**
	 * Names the server's data yields, in the alphabetical order the list shows them; the map test
	 * expects the same order for its marker titles.
	 */
	static final String[] ALL_NAMES = { "Firth Point Marina", "Gullhaven Marina", "Humber Dock Marina", "Menai Strait Yacht Haven", "Orwell Creek Marina", "Solent Reach Marina", "Strangford Lough Marina" };

	private ContentServer m_Server;

	@Before
	public void setUp() throws Exception
	{
		// ApplicationState holds static fields that outlive a single test, so each one is reset to
		// look like a never-updated, unsearched, single-pane start.
		ApplicationState.m_MarinaGuideContentLastUpdated = 0;
		ApplicationState.m_MarinaGuideSearchString = "";
		ApplicationState.m_MarinaGuideInTwoPaneMode = false;
		// Brings the shared current-items list in line with the store before any activity reads
		// it.
		Marinas.updateCurrentItems(Marinas.selectAll());
		m_Server = new ContentServer();
	}

	@After
	public void tearDown()
	{
		m_Server.close();
	}

	static void waitForDialogToClose() throws InterruptedException
	{
		// Polls until the latest dialog stops showing; it dereferences that dialog, so call it
		// only after something has opened the progress dialog.
		ContentServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	static List<String> rows(Activity i_Activity)
	{
		// Row text comes from each adapter item's toString, which the assertions compare with
		// marina names.
		ListView list = (ListView) i_Activity.findViewById(android.R.id.list);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
		{
			names.add(list.getItemAtPosition(i).toString());
		}
		return names;
	}

	/**
	 * Reads the store rather than the screen, so a test can tell stored data apart from what the
	 * list shows.
	 */
	static List<String> storedNames()
	{
		List<String> names = new ArrayList<String>();
		for (Marina m : Marinas.selectAll())
		{
			names.add(m.Name);
		}
		return names;
	}

	static Menu menu(Activity i_Activity)
	{
		// Runs pending main-thread work first so the options menu reflects the latest state before
		// its items are read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(i_Activity).getOptionsMenu();
	}

	private MarinaListActivity startAndDownload() throws InterruptedException
	{
		// With the last update time at zero the first start downloads everything, which is why
		// this waits for the dialog.
		MarinaListActivity activity = Robolectric.buildActivity(MarinaListActivity.class).setup().get();
		waitForDialogToClose();
		return activity;
	}

	private MarinaListActivity search(String i_Query)
	{
		// A search arrives as a new activity built from an ACTION_SEARCH intent carrying the
		// query.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarinaListActivity.class).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, i_Query);
		return Robolectric.buildActivity(MarinaListActivity.class, intent).setup().get();
	}

	@Test
	public void firstStartDownloadsMarinasListsThemByNameAndKeepsTheUpdateTime() throws Exception
	{
		ActivityController<MarinaListActivity> controller = Robolectric.buildActivity(MarinaListActivity.class).setup();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The first start says "Downloading"; the menu update later says "Updating".
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Downloading"));
		waitForDialogToClose();

		assertEquals(java.util.Arrays.asList(ALL_NAMES), rows(controller.get()));
		long updated = ApplicationState.m_MarinaGuideContentLastUpdated;
		assertTrue(updated > 0);
		// Record id 1 carries a bearing of 12.5 in the server data, which proves numeric fields
		// are stored and not just names.
		assertEquals(12.5, Marinas.selectByUniqueId(1).Bearing, 0.0);

		// Saved on stop, read back at the next start.
		controller.pause().stop();
		// Zeroing the field before the reload proves the value comes back from the shared
		// preferences written on stop, not from memory.
		ApplicationState.m_MarinaGuideContentLastUpdated = 0;
		ApplicationState.loadApplicationSettings(RuntimeEnvironment.getApplication().getSharedPreferences(ApplicationState.class.getSimpleName(), Context.MODE_PRIVATE));
		assertEquals(updated, ApplicationState.m_MarinaGuideContentLastUpdated);
	}

	@Test
	public void updateSendsTheLastUpdateTimeAndMergesChangedRecordsById() throws Exception
	{
		MarinaListActivity activity = startAndDownload();

		// A local change to a record the server has not changed since must survive the update.
		Marina gullhaven = Marinas.selectByUniqueId(1);
		// Record 1 is renamed only locally; the server never changes it, so the rename must
		// survive the merge.
		gullhaven.Name = "Gullhaven Local";
		gullhaven.save();

		JSONArray data = m_Server.readData();
		// JSON nulls clear a field; the update time is sent in UTC, whatever the device's zone.
		data.getJSONObject(1).put("Name", "Solent Reach Haven").put("Telephone", JSONObject.NULL).put("Bearing", JSONObject.NULL).put("LastChanged", "2099-01-01 00:00:00 +0000");
		// Last changed at 01:00 UTC, one hour after the update time set below, so it counts as new
		// only when both times are compared in UTC.
		data.put(new JSONObject().put("id", "8").put("Name", "Tamar Bridge Marina").put("LastChanged", "2030-01-01 01:00:00 +0000"));
		// A non-numeric id has no place in the store, so this record must be dropped even though
		// it is newer.
		data.put(new JSONObject().put("id", "x").put("Name", "No Id Marina").put("LastChanged", "2099-01-01 00:00:00 +0000"));
		m_Server.writeData(data);
		// Only records changed after 2030-01-01T00:00Z are taken: record 2 (2099) and record 8
		// (2030 01:00); the unchanged ones keep their local values.
		ApplicationState.m_MarinaGuideContentLastUpdated = java.time.Instant.parse("2030-01-01T00:00:00Z").toEpochMilli();

		shadowOf(activity).clickMenuItem(R.id.action_update_marinas);
		assertTrue(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("Updating"));
		waitForDialogToClose();

		List<String> expected = java.util.Arrays.asList("Firth Point Marina", "Gullhaven Local", "Humber Dock Marina", "Menai Strait Yacht Haven", "Orwell Creek Marina", "Solent Reach Haven", "Strangford Lough Marina", "Tamar Bridge Marina");
		assertEquals(expected, storedNames());
		assertEquals(expected, rows(activity));
		// Record 2 is the one edited at index 1; its null telephone comes back as null and its
		// null bearing as 0.0.
		assertNull(Marinas.selectByUniqueId(2).Telephone);
		assertEquals(0.0, Marinas.selectByUniqueId(2).Bearing, 0.0);
	}

	@Test
	public void onResumeWarnsPastAWeekAndSchedulesAQuietRefreshPastTwoDays() throws Exception
	{
		long day = 24L * 60 * 60 * 1000;
		// Eight days old: past the week, so the user is warned by toast and no download dialog
		// opens.
		ApplicationState.m_MarinaGuideContentLastUpdated = System.currentTimeMillis() - 8 * day;
		Robolectric.buildActivity(MarinaListActivity.class).setup();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.warning_content_maybe_out_of_date), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		ApplicationState.m_MarinaGuideContentLastUpdated = System.currentTimeMillis() - 3 * day;
		ActivityController<MarinaListActivity> controller = Robolectric.buildActivity(MarinaListActivity.class).setup();
		// The private executor field shows whether a quiet refresh was scheduled; it is read by
		// reflection because the activity does not expose it.
		java.lang.reflect.Field executor = MarinaListActivity.class.getDeclaredField("m_ExecutorService");
		executor.setAccessible(true);
		assertNotNull(executor.get(controller.get()));
		controller.pause();
		// Pausing must shut the scheduled refresh down and clear the field.
		assertNull(executor.get(controller.get()));

		ApplicationState.m_MarinaGuideContentLastUpdated = System.currentTimeMillis() - day;
		// One day old is inside the two-day window, so no refresh is scheduled and nothing is
		// downloaded.
		assertNull(executor.get(Robolectric.buildActivity(MarinaListActivity.class).setup().get()));
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(storedNames().isEmpty());
	}

	@Test
	public void offlineNothingIsDownloadedAndTheUserIsTold() throws Exception
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		startAndDownload();

		assertEquals("No internet connection: marinas cannot be updated.", ShadowToast.getTextOfLatestToast());
		assertTrue(storedNames().isEmpty());
		// The update time stays zero, so the next start will still try a full download.
		assertEquals(0, ApplicationState.m_MarinaGuideContentLastUpdated);

		// The manifest's receiver tells the user again when connectivity changes.
		ShadowToast.reset();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The broadcast is delivered on the main looper, so it must be idled before the toast can
		// be read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("No internet connection: marinas cannot be updated.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unreachableServerLeavesTheContentUnmarked() throws Exception
	{
		// Closing the server before the start makes the download fail, which must leave the
		// content unmarked so a later start retries.
		m_Server.close();
		startAndDownload();

		assertTrue(storedNames().isEmpty());
		assertEquals(0, ApplicationState.m_MarinaGuideContentLastUpdated);
	}

	@Test
	public void searchNarrowsTheListAndClearSearchRestoresAll() throws Exception
	{
		startAndDownload();

		MarinaListActivity activity = search(" reach ");
		assertEquals(java.util.Arrays.asList("Solent Reach Marina"), rows(activity));
		// The query is trimmed before it is stored and matched; matching ignores case, so "reach"
		// finds "Solent Reach Marina".
		assertEquals("reach", ApplicationState.m_MarinaGuideSearchString);
		assertTrue(menu(activity).findItem(R.id.action_clear_search).isEnabled());

		shadowOf(activity).clickMenuItem(R.id.action_clear_search);
		assertEquals(java.util.Arrays.asList(ALL_NAMES), rows(activity));
		assertFalse(menu(activity).findItem(R.id.action_clear_search).isEnabled());

		// No match: every marina is shown, and the search can still be cleared.
		activity = search("zzz");
		assertEquals(java.util.Arrays.asList(ALL_NAMES), rows(activity));
		assertTrue(menu(activity).findItem(R.id.action_clear_search).isEnabled());
	}

	@Test
	public void tappingAMarinaStartsItsDetailsAndTheMenuOpensMapAndAbout() throws Exception
	{
		MarinaListActivity activity = startAndDownload();
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		list.performItemClick(list.getChildAt(0), 0, 0);

		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(MarinaDetailActivity.class.getName(), detail.getComponent().getClassName());
		// Row 0 is Firth Point Marina, whose unique id is 3: the extra carries the marina's id,
		// not its row position.
		assertEquals(3, detail.getIntExtra("item_id", -1));

		shadowOf(activity).clickMenuItem(R.id.action_about);
		assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		shadowOf(activity).clickMenuItem(R.id.action_map);
		// Switching to the map finishes the list screen instead of stacking the map on top of it.
		assertTrue(activity.isFinishing());
		assertEquals(MarinaMapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "large")
	public void twoPaneShowsTheDetailsBesideTheList() throws Exception
	{
		MarinaListActivity activity = startAndDownload();
		// The "large" qualifier selects the layout with a detail container, which sets the
		// two-pane flag.
		assertTrue(ApplicationState.m_MarinaGuideInTwoPaneMode);
		android.support.v4.app.Fragment blank = activity.getSupportFragmentManager().findFragmentById(R.id.marina_detail_container);
		// Before any tap the detail pane holds a fragment with id -1 that shows only the selection
		// prompt.
		assertEquals(-1, blank.getArguments().getInt("item_id"));
		assertEquals(activity.getString(R.string.prompt_select_a_marina), ((TextView) ((android.view.ViewGroup) blank.getView()).getChildAt(0)).getText().toString());

		ListView list = (ListView) activity.findViewById(android.R.id.list);
		list.performItemClick(list.getChildAt(1), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();

		// In two-pane mode a tap fills the detail pane instead of starting a new activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Gullhaven Marina", ((TextView) activity.findViewById(R.id.marina_detail_marina_name)).getText().toString());
		assertEquals("Marina Guide - Gullhaven Marina", activity.getTitle().toString());
		// Two-pane details carry the advert above them.
		assertNotNull(activity.findViewById(R.id.marina_detail_adView));

		activity.findViewById(R.id.marina_detail_facilities_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The facilities view replaces the details in the same container, while the list stays on
		// screen.
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.marina_detail_container) instanceof MarinaFacilitiesFragment);
		assertEquals("Marina Guide - Gullhaven Marina Facilities", activity.getTitle().toString());
		assertNotNull(activity.findViewById(R.id.marina_list));
	}
}
