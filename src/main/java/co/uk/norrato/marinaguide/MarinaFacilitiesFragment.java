/*
 * Builds the facilities screen for one marina from the facility fields of a Marina loaded by the
 * unique id in the fragment arguments. onCreate creates and initialises an InAppBillingHelper and
 * looks up that Marina. onCreateView then turns each facility into an icon-and-text table row. The
 * billing helper's two flags decide both which layout is inflated and whether an ad is requested,
 * and the two checks are exact opposites. Facilities appear in a fixed order with a separator row
 * between neighbours, and the action bar title is set from the marina name. onDestroy shuts the
 * billing helper down, pairing with its setup in onCreate.
 */
package co.uk.norrato.marinaguide;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import co.uk.norrato.marinaguide.model.Marina;
import co.uk.norrato.marinaguide.model.Marinas;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MarinaFacilitiesFragment extends Fragment
{
	/**
	 * Argument key under which the caller passes the marina's unique id as an int; onCreate reads
	 * it with getInt.
	 */
	public static final String ARG_ITEM_ID = "item_id";
	
	/**
	 * Marina shown by this fragment; it stays null when the arguments lack ARG_ITEM_ID, and
	 * onCreateView then returns the inflated layout with an empty table, no title change and no ad
	 * request.
	 */
	private Marina m_Marina = null;

	/**
	 * Inflater taken from the activity in onCreate and used for the facility and separator rows,
	 * separate from the inflater passed into onCreateView.
	 */
	private LayoutInflater m_LayoutInflater;
	
	/**
	 * Owned by this fragment: it is created and initialised in onCreate, its flags are read in
	 * onCreateView for the layout and ad decision, and it is shut down in onDestroy.
	 */
	private InAppBillingHelper m_IABHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Setup the IAB Helper
		m_IABHelper = new InAppBillingHelper();
		// onCreateView reads this helper's flags, so it must exist before the view is built.
		m_IABHelper.initialise(getActivity());		
		
		if (getArguments().containsKey(ARG_ITEM_ID))
		{
			// Load the Marina
			m_Marina = Marinas.selectByUniqueId(getArguments().getInt(ARG_ITEM_ID));
		}
		
		m_LayoutInflater = (LayoutInflater)this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		if (m_IABHelper != null)
		{
			// Releases the helper set up in onCreate, once the fragment is being destroyed.
			m_IABHelper.shutdown();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = null;

		// The ad-free layout is used only when billing is initialised and the remove-adverts
		// purchase is recorded. Any other combination falls to a layout with an ad: the nba
		// variant in two-pane mode and the sba variant otherwise.
		if ((m_IABHelper.m_InAppBillingInitialised == true) && (m_IABHelper.m_InAppBillingPurchasedSkuRemoveAdverts == true))
		{
			rootView = inflater.inflate(R.layout.fragment_marina_facilities, container, false);
		}
		else
		{
			rootView = inflater.inflate((ApplicationState.m_MarinaGuideInTwoPaneMode) ? R.layout.fragment_marina_facilities_nba : R.layout.fragment_marina_facilities_sba, container, false);
		}

		// Looked up in whichever of the three layouts was inflated, so each of them must contain
		// marina_facilities_layout.
		TableLayout viewMarinaFacilities = (TableLayout)rootView.findViewById(R.id.marina_facilities_layout);
		
		if (m_Marina != null)
		{
			// Configure the action bar title
			String marinaName = m_Marina.Name;
			
			// A null or empty name falls back to title_marina_detail. Otherwise the name is
			// trimmed, so a name of " Quay " gives "Quay Facilities" in single-pane mode and the
			// app name plus " - Quay Facilities" in two-pane mode.
			if (ApplicationState.m_MarinaGuideInTwoPaneMode)
			{	
				getActivity().setTitle((marinaName == null || marinaName.isEmpty()) ? getResources().getString(R.string.title_marina_detail) : getResources().getString(R.string.app_name) + " - " + marinaName.trim() + " Facilities");
			}
			else
			{
				getActivity().setTitle((marinaName == null || marinaName.isEmpty()) ? getResources().getString(R.string.title_marina_detail) : marinaName.trim() + " Facilities");
			}
			
			// Create the list of facilities
			List<String> facilitiesList = new ArrayList<String>();
			// facilitiesList records the order in which rows are created, and facilitiesMap holds
			// each row under its label. The TreeMap's sorted order is never used for display,
			// because the loop below walks the list, so rows keep the order of the blocks that
			// follow.
			TreeMap<String, TableRow> facilitiesMap = new TreeMap<String, TableRow>();
			
			// Scratch variables reused by every facility block below.
			String facility;
			TableRow row;
			ImageView image;
			TextView description;
			
			// Visitors
			if (m_Marina.Visitors != null && !m_Marina.Visitors.isEmpty() && !m_Marina.Visitors.equalsIgnoreCase("null") && !m_Marina.Visitors.equalsIgnoreCase("n"))
			{
				// Every facility block follows this pattern. A value is shown unless it is null,
				// empty, or the text "null" or "n" in any case. These tests run on the untrimmed
				// value, while the trimmed value is what gets displayed.
				facility = m_Marina.Visitors.trim();
				
				// Inflated with a null parent; the row picks up its table layout params only when
				// it is added to the TableLayout further down.
				row = (TableRow)m_LayoutInflater.inflate(R.layout.marina_facility_row, null);
				
				image = (ImageView)row.findViewById(R.id.marina_facility_thumb);
				description = (TextView)row.findViewById(R.id.marina_facility_description);
				
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.visitors));
				// A value of "Y" in any case shows the bare label and any other value is appended,
				// so "y" gives "Visitors" and "Weekends only" gives "Visitors: Weekends only".
				description.setText("Visitors" + ("Y".equalsIgnoreCase(facility) ? "" : ": " + facility));
				
				// The label serves as both the list entry and the map key. Each block uses a
				// distinct label, so the list and map always end up the same size, which the
				// separator count relies on.
				facilitiesList.add("Visitors");
				facilitiesMap.put("Visitors", row);
			}
			
			// Toilet
			if (m_Marina.Toilet != null && !m_Marina.Toilet.isEmpty() && !m_Marina.Toilet.equalsIgnoreCase("null") && !m_Marina.Toilet.equalsIgnoreCase("n"))
			{
				facility = m_Marina.Toilet.trim();
				
				row = (TableRow)m_LayoutInflater.inflate(R.layout.marina_facility_row, null);
				
				image = (ImageView)row.findViewById(R.id.marina_facility_thumb);
				description = (TextView)row.findViewById(R.id.marina_facility_description);
				
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.toilet));
				// Same test and text rule as Visitors; "Y" gives "Toilet", anything else gives
				// "Toilet: " plus the value.
				description.setText("Toilet" + ("Y".equalsIgnoreCase(facility) ? "" : ": " + facility));
				
				facilitiesList.add("Toilet");
				facilitiesMap.put("Toilet", row);
			}

			// Shower
			if (m_Marina.Shower != null && !m_Marina.Shower.isEmpty() && !m_Marina.Shower.equalsIgnoreCase("null") && !m_Marina.Shower.equalsIgnoreCase("n"))
			{
				facility = m_Marina.Shower.trim();
				
				row = (TableRow)m_LayoutInflater.inflate(R.layout.marina_facility_row, null);
				
				image = (ImageView)row.findViewById(R.id.marina_facility_thumb);
				description = (TextView)row.findViewById(R.id.marina_facility_description);
				
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.shower));
				description.setText("Shower" + ("Y".equalsIgnoreCase(facility) ? "" : ": " + facility));
				
				facilitiesList.add("Shower");
				facilitiesMap.put("Shower", row);
			}

			// WiFi
			if (m_Marina.WiFi != null && !m_Marina.WiFi.isEmpty() && !m_Marina.WiFi.equalsIgnoreCase("null") && !m_Marina.WiFi.equalsIgnoreCase("n"))
			{
				facility = m_Marina.WiFi.trim();
				
				row = (TableRow)m_LayoutInflater.inflate(R.layout.marina_facility_row, null);
				
				image = (ImageView)row.findViewById(R.id.marina_facility_thumb);
				description = (TextView)row.findViewById(R.id.marina_facility_description);
				
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.wifi));
				// For example, a WiFi value of "Free" becomes "WiFi: Free".
				description.setText("WiFi" + ("Y".equalsIgnoreCase(facility) ? "" : ": " + facility));
				
				facilitiesList.add("WiFi");
				facilitiesMap.put("WiFi", row);
			}

			// Power
			if (m_Marina.Power != null && !m_Marina.Power.isEmpty() && !m_Marina.Power.equalsIgnoreCase("null") && !m_Marina.Power.equalsIgnoreCase("n"))
			{
				facility = m_Marina.Power.trim();
				
				row = (TableRow)m_LayoutInflater.inflate(R.layout.marina_facility_row, null);
				
				image = (ImageView)row.findViewById(R.id.marina_facility_thumb);
				description = (TextView)row.findViewById(R.id.marina_facility_description);
				
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.power));
				// For example, a Power value of "16A" becomes "Power: 16A", while "Y" shows just
				// "Power".
				description.setText("Power" + ("Y".equalsIgnoreCase(facility) ? "" : ": " + facility));
				
				facilitiesList.add("Power");
				facilitiesMap.put("Power", row);
			}

			// Water
			if (m_Marina.Water != null && !m_Marina.Water.isEmpty() && !m_Marina.Water.equalsIgnoreCase("null") && !m_Marina.Water.equalsIgnoreCase("n"))
			{
				facility = m_Marina.Water.trim();
				
				row = (TableRow)m_LayoutInflater.inflate(R.layout.marina_facility_row, null);
				
				image = (ImageView)row.findViewById(R.id.marina_facility_thumb);
				description = (TextView)row.findViewById(R.id.marina_facility_description);
				
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.water));
				description.setText("Water" + ("Y".equalsIgnoreCase(facility) ? "" : ": " + facility));
				
				facilitiesList.add("Water");
				facilitiesMap.put("Water", row);
			}

			// Diesel
			if (m_Marina.Diesel != null && !m_Marina.Diesel.isEmpty() && !m_Marina.Diesel.equalsIgnoreCase("null") && !m_Marina.Diesel.equalsIgnoreCase("n"))
			{
				facility = m_Marina.Diesel.trim();
				
				row = (TableRow)m_LayoutInflater.inflate(R.layout.marina_facility_row, null);
				
				image = (ImageView)row.findViewById(R.id.marina_facility_thumb);
				description = (TextView)row.findViewById(R.id.marina_facility_description);
				
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.diesel));
				description.setText("Diesel" + ("Y".equalsIgnoreCase(facility) ? "" : ": " + facility));
				
				facilitiesList.add("Diesel");
				facilitiesMap.put("Diesel", row);
			}

			// Petrol
			if (m_Marina.Petrol != null && !m_Marina.Petrol.isEmpty() && !m_Marina.Petrol.equalsIgnoreCase("null") && !m_Marina.Petrol.equalsIgnoreCase("n"))
			{
				facility = m_Marina.Petrol.trim();
				
				row = (TableRow)m_LayoutInflater.inflate(R.layout.marina_facility_row, null);
				
				image = (ImageView)row.findViewById(R.id.marina_facility_thumb);
				description = (TextView)row.findViewById(R.id.marina_facility_description);
				
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.petrol));
				description.setText("Petrol" + ("Y".equalsIgnoreCase(facility) ? "" : ": " + facility));
				
				facilitiesList.add("Petrol");
				facilitiesMap.put("Petrol", row);
			}

			// Gas
			if (m_Marina.Gas != null && !m_Marina.Gas.isEmpty() && !m_Marina.Gas.equalsIgnoreCase("null") && !m_Marina.Gas.equalsIgnoreCase("n"))
			{
				facility = m_Marina.Gas.trim();
				
				row = (TableRow)m_LayoutInflater.inflate(R.layout.marina_facility_row, null);
				
				image = (ImageView)row.findViewById(R.id.marina_facility_thumb);
				description = (TextView)row.findViewById(R.id.marina_facility_description);
				
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.gas));
				// Same rule again; a Gas value of "n" never reaches this point, because the check
				// above already rejected it.
				description.setText("Gas" + ("Y".equalsIgnoreCase(facility) ? "" : ": " + facility));
				
				facilitiesList.add("Gas");
				facilitiesMap.put("Gas", row);
			}
			
			// Restaurant
			if (m_Marina.Restaurant != null && !m_Marina.Restaurant.isEmpty() && !m_Marina.Restaurant.equalsIgnoreCase("null") && !m_Marina.Restaurant.equalsIgnoreCase("n"))
			{
				facility = m_Marina.Restaurant.trim();
				
				row = (TableRow)m_LayoutInflater.inflate(R.layout.marina_facility_row, null);
				
				image = (ImageView)row.findViewById(R.id.marina_facility_thumb);
				description = (TextView)row.findViewById(R.id.marina_facility_description);
				
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.restaurant));
				description.setText("Restaurant" + ("Y".equalsIgnoreCase(facility) ? "" : ": " + facility));
				
				facilitiesList.add("Restaurant");
				facilitiesMap.put("Restaurant", row);
			}
			
			// Supermarket
			if (m_Marina.Supermarket != null && !m_Marina.Supermarket.isEmpty() && !m_Marina.Supermarket.equalsIgnoreCase("null") && !m_Marina.Supermarket.equalsIgnoreCase("n"))
			{
				facility = m_Marina.Supermarket.trim();
				
				row = (TableRow)m_LayoutInflater.inflate(R.layout.marina_facility_row, null);
				
				image = (ImageView)row.findViewById(R.id.marina_facility_thumb);
				description = (TextView)row.findViewById(R.id.marina_facility_description);
				
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.supermarket));
				description.setText("Supermarket" + ("Y".equalsIgnoreCase(facility) ? "" : ": " + facility));
				
				facilitiesList.add("Supermarket");
				facilitiesMap.put("Supermarket", row);
			}
			
			// Launderette
			if (m_Marina.Launderette != null && !m_Marina.Launderette.isEmpty() && !m_Marina.Launderette.equalsIgnoreCase("null") && !m_Marina.Launderette.equalsIgnoreCase("n"))
			{
				facility = m_Marina.Launderette.trim();
				
				row = (TableRow)m_LayoutInflater.inflate(R.layout.marina_facility_row, null);
				
				image = (ImageView)row.findViewById(R.id.marina_facility_thumb);
				description = (TextView)row.findViewById(R.id.marina_facility_description);
				
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.launderette));
				description.setText("Launderette" + ("Y".equalsIgnoreCase(facility) ? "" : ": " + facility));
				
				facilitiesList.add("Launderette");
				facilitiesMap.put("Launderette", row);
			}
			
			// Chandlery
			if (m_Marina.Chandlery != null && !m_Marina.Chandlery.isEmpty() && !m_Marina.Chandlery.equalsIgnoreCase("null") && !m_Marina.Chandlery.equalsIgnoreCase("n"))
			{
				facility = m_Marina.Chandlery.trim();
				
				row = (TableRow)m_LayoutInflater.inflate(R.layout.marina_facility_row, null);
				
				image = (ImageView)row.findViewById(R.id.marina_facility_thumb);
				description = (TextView)row.findViewById(R.id.marina_facility_description);
				
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.chandlery));
				description.setText("Chandlery" + ("Y".equalsIgnoreCase(facility) ? "" : ": " + facility));
				
				facilitiesList.add("Chandlery");
				facilitiesMap.put("Chandlery", row);
			}
			
			// Trolleys
			if (m_Marina.Trolleys != null && !m_Marina.Trolleys.isEmpty() && !m_Marina.Trolleys.equalsIgnoreCase("null") && !m_Marina.Trolleys.equalsIgnoreCase("n"))
			{
				facility = m_Marina.Trolleys.trim();
				
				row = (TableRow)m_LayoutInflater.inflate(R.layout.marina_facility_row, null);
				
				image = (ImageView)row.findViewById(R.id.marina_facility_thumb);
				description = (TextView)row.findViewById(R.id.marina_facility_description);
				
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.trolleys));
				// Trolleys keeps its position between Chandlery and Hoist, because display order
				// follows these blocks rather than the labels' alphabetical order.
				description.setText("Trolleys" + ("Y".equalsIgnoreCase(facility) ? "" : ": " + facility));
				
				facilitiesList.add("Trolleys");
				facilitiesMap.put("Trolleys", row);
			}
			
			// Hoist
			if (m_Marina.Hoist != null && !m_Marina.Hoist.isEmpty() && !m_Marina.Hoist.equalsIgnoreCase("null") && !m_Marina.Hoist.equalsIgnoreCase("n"))
			{
				facility = m_Marina.Hoist.trim();
				
				row = (TableRow)m_LayoutInflater.inflate(R.layout.marina_facility_row, null);
				
				image = (ImageView)row.findViewById(R.id.marina_facility_thumb);
				description = (TextView)row.findViewById(R.id.marina_facility_description);
				
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.hoist));
				description.setText("Hoist" + ("Y".equalsIgnoreCase(facility) ? "" : ": " + facility));
				
				facilitiesList.add("Hoist");
				facilitiesMap.put("Hoist", row);
			}
			
			// Slipway
			if (m_Marina.Slipway != null && !m_Marina.Slipway.isEmpty() && !m_Marina.Slipway.equalsIgnoreCase("null") && !m_Marina.Slipway.equalsIgnoreCase("n"))
			{
				facility = m_Marina.Slipway.trim();
				
				row = (TableRow)m_LayoutInflater.inflate(R.layout.marina_facility_row, null);
				
				image = (ImageView)row.findViewById(R.id.marina_facility_thumb);
				description = (TextView)row.findViewById(R.id.marina_facility_description);
				
				image.setImageDrawable(this.getResources().getDrawable(R.drawable.slipway));
				// Slipway is the last block, so when it is present its row is the last one in the
				// table.
				description.setText("Slipway" + ("Y".equalsIgnoreCase(facility) ? "" : ": " + facility));
				
				facilitiesList.add("Slipway");
				facilitiesMap.put("Slipway", row);
			}
			
			// With no facilities, nothing is added and the table stays empty.
			if (facilitiesMap.size() > 0)
			{	
				TableRow view;
				int count = 0;
				for (String key : facilitiesList)
				{
					// Looks the row up by the list's label, so the rows come out in creation
					// order.
					view = facilitiesMap.get(key);
					viewMarinaFacilities.addView(view);
					count++;
					
					// Separators go only between rows: with three facilities the table gets row,
					// separator, row, separator, row. When count reaches the map size the current
					// row is the last one, so no separator follows it.
					if (count < (facilitiesMap.size()))
					{
						row = (TableRow)m_LayoutInflater.inflate(R.layout.marina_facility_separator, null);
						viewMarinaFacilities.addView(row);
					}
				}
			}
			
			// This is the exact negation of the layout test above, so an ad is requested only when
			// one of the layouts with an ad was inflated; those are the layouts expected to hold
			// marina_facilities_adView.
			if ((m_IABHelper.m_InAppBillingInitialised == false) || (m_IABHelper.m_InAppBillingPurchasedSkuRemoveAdverts == false))
			{
				// Initialise the ad views
		    	AdView adView = (AdView)rootView.findViewById(R.id.marina_facilities_adView);
		    	// The emulator and two specific devices are registered as test devices, so those
		    	// receive test ads instead of live ones.
		    	AdRequest adRequest = new
		    			AdRequest.Builder()
		    				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		    				.addTestDevice("A5259B826F5109F56E03E03F6BA54EEF")
		    				.addTestDevice("DC0348D3907835AC9A8E9D5FF6150DCB")
		    			.build();
		    	adView.loadAd(adRequest);
			}		
		}		
		
		// Returned whether or not a marina was found; with no marina it holds only the empty
		// table.
		return rootView;
	}
}
