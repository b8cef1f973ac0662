/*
 * Shows the marina list and, when the layout has a detail container, the chosen marina's details
 * beside it. onCreate sets the shared two-pane flag from the layout and loads saved settings. For
 * a search intent it narrows Marinas' current items to names containing the query. onResume
 * restarts in-app billing and picks a content refresh by age, passing itself to
 * MarinaGuideContentLoader as the listener whose contentChanged redraws the list. onPause releases
 * billing and any pending refresh, and onStop saves settings.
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
import co.uk.norrato.utils.NetworkChangeReceiver;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MarinaListActivity extends FragmentActivity implements ContentChangedListener, IabHelper.OnIabPurchaseFinishedListener, MarinaListFragment.Callbacks
{
	/**
	 * Assigned in onCreateOptionsMenu, so it is null until the menu has been built.
	 */
	private MenuItem m_MenuItemClearSearch;
	private MenuItem m_MenuItemRemoveAdverts;

	/**
	 * Created in onCreate, shut down and nulled in onPause, and recreated in onResume, so it is
	 * null only while the activity is paused.
	 */
	private InAppBillingHelper m_IABHelper;

	/**
	 * Non-null only while a delayed refresh scheduled by onResume is pending; onPause cancels it.
	 */
	private ScheduledExecutorService m_ExecutorService;

	/*
	==============================================================================
		onCreate
	==============================================================================
	*/
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_marina_list);

		m_IABHelper = new InAppBillingHelper();
		m_IABHelper.initialise(this);

		// Only the two-pane layout contains marina_detail_container. The flag lives in
		// ApplicationState and is read by onItemSelected; MarinaMapActivity resets it to false.
		if (findViewById(R.id.marina_detail_container) != null)
		{
			ApplicationState.m_MarinaGuideInTwoPaneMode = true;

			((MarinaListFragment) getSupportFragmentManager().findFragmentById(R.id.marina_list)).setActivateOnItemClick(true);

			// In two-pane mode, list items should be given the 'activated' state when touched.
			Bundle arguments = new Bundle();
			// Downloaded marinas are saved only with ids above zero, so -1 fills the detail pane
			// without selecting any marina.
			arguments.putInt("item_id", -1);
			MarinaDetailFragment fragment = new MarinaDetailFragment();
			fragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction().replace(R.id.marina_detail_container, fragment).commit();
		}

		// Reads the preferences file named after ApplicationState; onStop writes the same file.
		ApplicationState.loadApplicationSettings(getSharedPreferences(ApplicationState.class.getSimpleName(), MODE_PRIVATE));

		// Get the intent, verify the action and get the query
		Intent intent = getIntent();
		if (Intent.ACTION_SEARCH.equals(intent.getAction()))
		{
			String query = intent.getStringExtra(SearchManager.QUERY).trim();
			// The trimmed query is kept without wildcards so the search box can show it again when
			// reopened.
			ApplicationState.m_MarinaGuideSearchString = query;

			// Wraps the text for a LIKE substring match, so "cove" becomes "%cove%".
			query = "%" + query + "%";
			List<Marina> items = Marinas.selectByLikeName(query);
			// If nothing matches, every marina is shown rather than an empty list, while the
			// search string stays set and the clear item stays enabled.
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

		if (m_IABHelper != null)
		{
			m_IABHelper.shutdown();
			m_IABHelper = null;
		}

		if (m_ExecutorService != null)
		{
			// shutdownNow also cancels a refresh still waiting out its 30 second delay.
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

		// Records that the list is the visible view; MarinaMapActivity sets this false.
		ApplicationState.m_MarinaGuideInListView = true;

		NetworkChangeReceiver.checkConnectivity(this);

		// Refreshes by the age of the last update. With none recorded it loads at once; past a
		// week (604,800,000 ms) it only warns; past two days (172,800,000 ms) it schedules a load
		// 30 seconds later; anything newer does nothing. For example, three days is 259,200,000
		// ms, which lies between the two limits, so the delayed load runs.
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
			// The Runnable waits on the executor's own thread, then hands the loader to the main
			// thread, where an AsyncTask must be created and executed.
			m_ExecutorService = Executors.newSingleThreadScheduledExecutor();
			m_ExecutorService.schedule(new Runnable()
			{
				@Override
				public void run()
				{
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							new MarinaGuideContentLoader(MarinaListActivity.this, MarinaListActivity.this, false).execute();
						}
					});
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

		// Written on every stop, so the next onCreate loads the settings left by this session.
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
		getMenuInflater().inflate(R.menu.marina_list_actions, i_Menu);

		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		MenuItem searchItem = i_Menu.findItem(R.id.action_search);
		// Submitted queries are routed by this activity's searchable configuration; no query
		// listener is set here, and onCreate handles the resulting ACTION_SEARCH intent.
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
		// With no active search there is nothing to clear, so the item starts disabled.
		if (ApplicationState.m_MarinaGuideSearchString == null || ApplicationState.m_MarinaGuideSearchString.isEmpty())
		{
			m_MenuItemClearSearch.setEnabled(false);
		}

		m_MenuItemRemoveAdverts = i_Menu.findItem(R.id.action_remove_adverts);
		// Disabled only once billing has initialised and the purchase is recorded. Otherwise the
		// item stays enabled and the selection handler reports the state.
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
			// This activity finishes before the map starts, so the list and map replace each other
			// instead of stacking.
			case R.id.action_map:
				intent = new Intent(this, MarinaMapActivity.class);
				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
				this.finish();
				startActivity(intent);
				break;
			// Restores the full set in Marinas, disables the clear item and redraws the list
			// fragment.
			case R.id.action_clear_search:
				ApplicationState.m_MarinaGuideSearchString = "";
				Marinas.updateCurrentItems(Marinas.selectAll());
				m_MenuItemClearSearch.setEnabled(false);
				updateListView();
				break;
			// A manual update passes the same true argument as the first load in onResume.
			case R.id.action_update_marinas:
				new MarinaGuideContentLoader(this, this, true).execute();
				break;
			case R.id.action_about:
				intent = new Intent(this, AboutActivity.class);
				startActivity(intent);
				break;
			// There are three outcomes: billing not ready, already bought, or start the purchase,
			// which reports back through onIabPurchaseFinished.
			case R.id.action_remove_adverts:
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

	private void updateListView()
	{
		// Looks the list fragment up by marina_list each time rather than keeping a reference.
		MarinaListFragment mlf = (MarinaListFragment) getSupportFragmentManager().findFragmentById(R.id.marina_list);
		mlf.updateListView();
	}

	@Override
	public void contentChanged()
	{
		// Invoked through the listener passed to MarinaGuideContentLoader, and redraws the list.
		updateListView();
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase info)
	{
		// A null result is ignored. The helper records the outcome, and on success the activity
		// restarts with its own intent so the whole screen is rebuilt; a search intent therefore
		// reruns its search.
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

	/**
	 * Callback method from {@link MarinaListFragment.Callbacks}
	 * indicating that the item with the given ID was selected.
	 */
	@Override
	public void onItemSelected(int i_Id)
	{
		 // Both branches pass the id under "item_id", the same key onCreate uses for its initial
		 // -1.
		 if (ApplicationState.m_MarinaGuideInTwoPaneMode)
		 {
			 // In two-pane mode, show the detail view in this activity by
			 // adding or replacing the detail fragment using a
			 // fragment transaction.
			 Bundle arguments = new Bundle();
			 arguments.putInt("item_id", i_Id);
			 MarinaDetailFragment fragment = new MarinaDetailFragment();
			 fragment.setArguments(arguments);
			 getSupportFragmentManager().beginTransaction().replace(R.id.marina_detail_container, fragment).commit();
		 }
		 else
		 {
			 // In single-pane mode, simply start the detail activity
			 // for the selected item ID.
			 Intent detailIntent = new Intent(this, MarinaDetailActivity.class);
			 detailIntent.putExtra("item_id", i_Id);
		 	 startActivity(detailIntent);
		 }
	}
}
