/*
 * Checks adverts and the remove-adverts purchase across three billing states: unpaid, billing
 * unavailable and item owned. Two Robolectric shadows replace the store: one makes setup fail, the
 * other reports the item as owned. detailsShowAdverts opens the details for the single stored
 * marina, then its facilities view, and requires both views to agree on whether an advert is
 * present.
 */
package co.uk.norrato.marinaguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import co.uk.norrato.marinaguide.model.Marina;
import co.uk.norrato.marinaguide.model.Marinas;
import co.uk.norrato.marinaguide.util.IabHelper;
import co.uk.norrato.marinaguide.util.IabResult;
import co.uk.norrato.marinaguide.util.Inventory;
import co.uk.norrato.marinaguide.util.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdvertsTest
{
	/**
	 * Test only: the store reports the remove-adverts item as owned.
	 */
	@Implements(Inventory.class)
	public static class ShadowOwnedInventory
	{
		/**
		 * Only the remove-adverts SKU reports as owned; any other SKU does not.
		 */
		@Implementation
		protected boolean hasPurchase(String i_Sku)
		{
			return InAppBillingHelper.SKU_REMOVE_ADVERTS.equals(i_Sku);
		}
	}

	/**
	 * Test only: billing cannot be set up.
	 */
	@Implements(IabHelper.class)
	public static class ShadowUnavailableBilling
	{
		/**
		 * Setup ends at once with a billing-unavailable result, so the app never becomes ready to
		 * sell.
		 */
		@Implementation
		protected void startSetup(IabHelper.OnIabSetupFinishedListener i_Listener)
		{
			i_Listener.onIabSetupFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing unavailable"));
		}
	}

	@Before
	public void setUp()
	{
		// A fresh update time keeps each activity from starting a download.
		ApplicationState.m_MarinaGuideContentLastUpdated = System.currentTimeMillis();
		ApplicationState.m_MarinaGuideInTwoPaneMode = false;
		Marina m = new Marina();
		m.UniqueId = 1;
		m.Name = "Gullhaven Marina";
		m.Toilet = "Y";
		m.save();
		// One marina with id 1 gives showDetails(1) a record to display.
		Marinas.updateCurrentItems(Marinas.selectAll());
	}

	private static boolean detailsShowAdverts()
	{
		FragmentActivity activity = MarinaDetailFragmentTest.showDetails(1);
		// An advert counts as shown only if the view exists and is visible.
		boolean details = activity.findViewById(R.id.marina_detail_adView) != null && activity.findViewById(R.id.marina_detail_adView).getVisibility() == View.VISIBLE;
		activity.findViewById(R.id.marina_detail_facilities_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		boolean facilities = activity.findViewById(R.id.marina_facilities_adView) != null;
		// Details and facilities must agree, so one call checks both screens.
		assertEquals(details, facilities);
		return details;
	}

	@Test
	public void unpaidShowsAdvertsAndThePurchaseFlowEndsUnpaid()
	{
		assertTrue(detailsShowAdverts());

		MarinaListActivity activity = Robolectric.buildActivity(MarinaListActivity.class).setup().get();
		assertTrue(MarinaListActivityTest.menu(activity).findItem(R.id.action_remove_adverts).isEnabled());
		shadowOf(activity).clickMenuItem(R.id.action_remove_adverts);
		// Without a completed purchase the flow neither restarts the screen nor starts another
		// activity.
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(detailsShowAdverts());
	}

	@Test
	@Config(shadows = ShadowUnavailableBilling.class, instrumentedPackages = "co.uk.norrato.marinaguide.util")
	public void removeAdvertsWarnsWhileBillingIsNotReady()
	{
		MarinaMapActivity activity = Robolectric.buildActivity(MarinaMapActivity.class).setup().get();
		shadowOf(activity).clickMenuItem(R.id.action_remove_adverts);
		// The map screen offers the same menu item and warns that billing is not ready.
		assertEquals(activity.getString(R.string.warning_iab_not_initialised), ShadowToast.getTextOfLatestToast());
		assertTrue(detailsShowAdverts());
	}

	@Test
	@Config(shadows = ShadowOwnedInventory.class, instrumentedPackages = "co.uk.norrato.marinaguide.util")
	public void aSuccessfulPurchaseRestartsWithoutAdvertsAndDisablesTheItem()
	{
		MarinaListActivity activity = Robolectric.buildActivity(MarinaListActivity.class).setup().get();
		activity.onIabPurchaseFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Purchased"), new Purchase());
		// A successful purchase finishes the screen and restarts the list, so it is rebuilt
		// without adverts.
		assertTrue(activity.isFinishing());
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(MarinaListActivity.class.getName(), restart.getComponent().getClassName());

		activity = Robolectric.buildActivity(MarinaListActivity.class, restart).setup().get();
		// Once owned, the item is disabled; a click still gives the already-purchased warning.
		assertFalse(MarinaListActivityTest.menu(activity).findItem(R.id.action_remove_adverts).isEnabled());
		shadowOf(activity).clickMenuItem(R.id.action_remove_adverts);
		assertEquals(activity.getString(R.string.warning_iab_already_purchased), ShadowToast.getTextOfLatestToast());
		assertFalse(detailsShowAdverts());
	}
}
