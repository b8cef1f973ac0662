/*
 * Stand-in for the in-app billing helper (billing is a store service, not rebuilt here). Setup
 * succeeds, the inventory owns nothing and every purchase flow ends unpaid.
 */
package co.uk.norrato.marinaguide.util;

import android.app.Activity;
import android.content.Context;

public class IabHelper
{
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	public interface OnIabSetupFinishedListener
	{
		void onIabSetupFinished(IabResult i_Result);
	}

	public interface QueryInventoryFinishedListener
	{
		void onQueryInventoryFinished(IabResult i_Result, Inventory i_Inventory);
	}

	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(IabResult i_Result, Purchase i_Info);
	}

	private boolean m_SetupDone = false;

	public IabHelper(Context i_Context)
	{
	}

	public void startSetup(OnIabSetupFinishedListener i_Listener)
	{
		m_SetupDone = true;
		// This stub calls back at once with success; the real helper binds the billing service and
		// answers later.
		i_Listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener i_Listener)
	{
		checkSetupDone();
		i_Listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory());
	}

	public void launchPurchaseFlow(Activity i_Activity, String i_Sku, int i_RequestCode, OnIabPurchaseFinishedListener i_Listener)
	{
		checkSetupDone();
		// This stub fails at once; the real helper opens the purchase screen.
		i_Listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing is not available for " + i_Sku), null);
	}

	public void dispose()
	{
		m_SetupDone = false;
	}

	private void checkSetupDone()
	{
		if (!m_SetupDone)
		{
			throw new IllegalStateException("IAB helper is not set up.");
		}
	}
}
