package co.uk.norrato.marinaguide;

import android.app.Activity;
import android.util.Log;

import co.uk.norrato.marinaguide.util.IabHelper;
import co.uk.norrato.marinaguide.util.IabResult;
import co.uk.norrato.marinaguide.util.Inventory;

/**
 * Drives in-app billing for the "remove adverts" item: sets billing up, reads whether the item is
 * owned, starts its purchase and records the outcome.
 */
public class InAppBillingHelper
{
	public static final String SKU_REMOVE_ADVERTS = "remove_adverts";

	private static final int REQUEST_CODE_REMOVE_ADVERTS = 10001;

	/**
	 * Set once billing is set up and the owned items have been read.
	 */
	public boolean m_InAppBillingInitialised = false;
	public boolean m_InAppBillingPurchasedSkuRemoveAdverts = false;

	private IabHelper m_IabHelper;

	public void initialise(Activity i_Activity)
	{
		m_IabHelper = new IabHelper(i_Activity);
		m_IabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
		{
			@Override
			public void onIabSetupFinished(IabResult i_Result)
			{
				// Shut down while setting up, or billing unavailable: stays uninitialised.
				if (m_IabHelper == null || i_Result.isFailure())
				{
					return;
				}
				m_IabHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener()
				{
					@Override
					public void onQueryInventoryFinished(IabResult i_Result, Inventory i_Inventory)
					{
						if (m_IabHelper == null || i_Result.isFailure())
						{
							return;
						}
						m_InAppBillingPurchasedSkuRemoveAdverts = i_Inventory.hasPurchase(SKU_REMOVE_ADVERTS);
						m_InAppBillingInitialised = true;
					}
				});
			}
		});
	}

	public void shutdown()
	{
		if (m_IabHelper != null)
		{
			m_IabHelper.dispose();
			m_IabHelper = null;
		}
	}

	public void purchaseRemoveAdverts(Activity i_Activity, IabHelper.OnIabPurchaseFinishedListener i_Listener)
	{
		m_IabHelper.launchPurchaseFlow(i_Activity, SKU_REMOVE_ADVERTS, REQUEST_CODE_REMOVE_ADVERTS, i_Listener);
	}

	public void handlePurchaseRemoveAdverts(IabResult i_Result)
	{
		if (i_Result.isSuccess())
		{
			m_InAppBillingPurchasedSkuRemoveAdverts = true;
		}
		else
		{
			Log.w(ApplicationState.TAG, "Remove adverts purchase failed: " + i_Result.getMessage());
		}
	}
}
