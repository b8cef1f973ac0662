/*
 * Builds the detail screen for one marina. onCreate starts a billing helper and looks the marina
 * up in Marinas by the ARG_ITEM_ID argument. If no marina is found, onCreateView shows a blank
 * prompt; otherwise it picks a layout by purchase state and pane mode, sets the title, and fills
 * the rows, links, key info, facility icons and description. The setText, setKeyInfo and setLink
 * helpers each hide a row when hasValue rejects its value. Tapping the location or the facilities
 * puts a map or facilities fragment for the same marina in the detail container, on the back
 * stack.
 */
package co.uk.norrato.marinaguide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.uk.norrato.marinaguide.model.Marina;
import co.uk.norrato.marinaguide.model.Marinas;
import co.uk.norrato.utils.ServiceUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows one marina's details, chosen by the ARG_ITEM_ID argument, with an advert unless the
 * remove-adverts purchase is known. With no such marina it shows the prompt to select one.
 */
public class MarinaDetailFragment extends Fragment
{
	/**
	 * Same string as the "item_id" extra MarinaDetailActivity reads, so the activity can pass the
	 * id straight through.
	 */
	public static final String ARG_ITEM_ID = "item_id";

	/**
	 * Facility icons per content line.
	 */
	private static final int FACILITIES_PER_LINE = 6;

	/**
	 * Stays null when the argument is missing or matches no marina; onCreateView then shows the
	 * blank prompt.
	 */
	private Marina m_Marina = null;

	private LayoutInflater m_LayoutInflater;

	/**
	 * One billing helper per fragment instance, created in onCreate and shut down in onDestroy.
	 */
	private InAppBillingHelper m_IABHelper;

	/**
	 * Must be set by onCreateView before setText, setKeyInfo or setLink runs, since each finds its
	 * views under it.
	 */
	private View m_RootView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		m_IABHelper = new InAppBillingHelper();
		// Setup and the owned-item query run through callbacks; the helper's flags change only
		// when those callbacks finish.
		m_IABHelper.initialise(getActivity());

		if (getArguments().containsKey(ARG_ITEM_ID))
		{
			m_Marina = Marinas.selectByUniqueId(getArguments().getInt(ARG_ITEM_ID));
		}

		// Kept for inflating facility icons, which happens apart from the inflater onCreateView is
		// given.
		m_LayoutInflater = (LayoutInflater)this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if (m_IABHelper != null)
		{
			m_IABHelper.shutdown();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The blank layout has none of the ids used below, so the method has to return here.
		if (m_Marina == null)
		{
			return inflater.inflate(R.layout.fragment_marina_detail_blank, container, false);
		}

		// The same layout choice as MarinaFacilitiesFragment.
		boolean purchased = m_IABHelper.m_InAppBillingInitialised && m_IABHelper.m_InAppBillingPurchasedSkuRemoveAdverts;
		// Both flags must be true; they are read as they stand at the moment the view is built.
		if (purchased)
		{
			m_RootView = inflater.inflate(R.layout.fragment_marina_detail, container, false);
		}
		else
		{
			// Without the purchase the layout depends on pane mode: _nba in two-pane mode, _sba in
			// single-pane mode.
			m_RootView = inflater.inflate((ApplicationState.m_MarinaGuideInTwoPaneMode) ? R.layout.fragment_marina_detail_nba : R.layout.fragment_marina_detail_sba, container, false);
		}

		// Configure the action bar title as MarinaFacilitiesFragment does
		final String marinaName = m_Marina.Name;
		if (ApplicationState.m_MarinaGuideInTwoPaneMode)
		{
			// Two-pane titles put the app name and " - " before the trimmed name; a null or empty
			// name gives the generic detail title instead.
			getActivity().setTitle((marinaName == null || marinaName.isEmpty()) ? getResources().getString(R.string.title_marina_detail) : getResources().getString(R.string.app_name) + " - " + marinaName.trim());
		}
		else
		{
			// The single-pane title is the trimmed name alone.
			getActivity().setTitle((marinaName == null || marinaName.isEmpty()) ? getResources().getString(R.string.title_marina_detail) : marinaName.trim());
		}

		((ImageView)m_RootView.findViewById(R.id.marina_detail_marina_thumb)).setImageResource(R.drawable.blank_thumb);

		setText(R.id.marina_detail_marina_name, marinaName);
		setText(R.id.marina_detail_marina_address1, m_Marina.Address1);
		setText(R.id.marina_detail_marina_address2, m_Marina.Address2);
		setText(R.id.marina_detail_marina_address3, m_Marina.Town);
		setText(R.id.marina_detail_marina_address4, m_Marina.County);
		setText(R.id.marina_detail_marina_address5, m_Marina.Postcode);
		setText(R.id.marina_detail_marina_address6, m_Marina.Country);
		setText(R.id.marina_detail_marina_telephone, m_Marina.Telephone);
		setText(R.id.marina_detail_marina_email, m_Marina.Email);
		// VHF gets a label, and null is passed when there is no value, so the row hides.
		setText(R.id.marina_detail_marina_vhf, hasValue(m_Marina.VHF) ? "VHF: " + m_Marina.VHF.trim() : null);

		// Location in degrees and minutes; tapping it opens the marina's map.
		String location = null;
		try
		{
			// Both coordinates must parse as decimal degrees. A null, blank or non-numeric value
			// throws, the exception is logged, and location stays null, so the row hides.
			location = ServiceUtils.convertLatitudeToStringInMinutes(Double.parseDouble(m_Marina.Latitude.trim())) + "   "
				+ ServiceUtils.convertLongitudeToStringInMinutes(Double.parseDouble(m_Marina.Longitude.trim()));
		}
		catch (Exception e)
		{
			ApplicationState.printStackTrace(e);
		}
		setText(R.id.marina_detail_marina_location, location);
		// The listener is attached even when the row is hidden.
		m_RootView.findViewById(R.id.marina_detail_marina_location).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View i_View)
			{
				showInDetailContainer(new MarinaMapFragment());
			}
		});

		// Links: the website opens in a browser, the plan and handbook in a PDF viewer.
		boolean website = setLink(R.id.marina_detail_link_website, m_Marina.Website, null);
		boolean plan = setLink(R.id.marina_detail_link_plan, m_Marina.Plan, ServiceUtils.MIME_TYPE_PDF);
		boolean handbook = setLink(R.id.marina_detail_link_handbook, m_Marina.Handbook, ServiceUtils.MIME_TYPE_PDF);
		// The links block shows if at least one of the three link rows does.
		m_RootView.findViewById(R.id.marina_detail_links).setVisibility((website || plan || handbook) ? View.VISIBLE : View.GONE);

		// Key info: a row and its separator hide when the value is empty.
		boolean keyInfo = false;
		// The |= form still calls setKeyInfo every time, so every row's visibility is set even
		// after an earlier row has shown.
		keyInfo |= setKeyInfo(R.id.marina_detail_marina_key_info_access, R.id.marina_detail_marina_key_info_access_data, R.id.marina_detail_marina_key_info_access_separator, m_Marina.Access);
		keyInfo |= setKeyInfo(R.id.marina_detail_marina_key_info_berths, R.id.marina_detail_marina_key_info_berths_data, R.id.marina_detail_marina_key_info_berths_separator, m_Marina.Berths);
		keyInfo |= setKeyInfo(R.id.marina_detail_marina_key_info_maxdraught, R.id.marina_detail_marina_key_info_maxdraught_data, R.id.marina_detail_marina_key_info_maxdraught_separator, m_Marina.MaxDraught);
		keyInfo |= setKeyInfo(R.id.marina_detail_marina_key_info_maxloa, R.id.marina_detail_marina_key_info_maxloa_data, R.id.marina_detail_marina_key_info_maxloa_separator, m_Marina.MaxLOA);
		keyInfo |= setKeyInfo(R.id.marina_detail_marina_key_info_gold_anchors, R.id.marina_detail_marina_key_info_gold_anchors_data, R.id.marina_detail_marina_key_info_gold_anchors_separator, m_Marina.GoldAnchors);
		keyInfo |= setKeyInfo(R.id.marina_detail_marina_key_info_marina_group, R.id.marina_detail_marina_key_info_marina_group_data, R.id.marina_detail_marina_key_info_marina_group_separator, m_Marina.MarinaGroup);
		keyInfo |= setKeyInfo(R.id.marina_detail_marina_key_info_affiliations, R.id.marina_detail_marina_key_info_affiliations_data, R.id.marina_detail_marina_key_info_affiliations_separator, m_Marina.Affiliations);
		m_RootView.findViewById(R.id.marina_detail_marina_key_info).setVisibility(keyInfo ? View.VISIBLE : View.GONE);

		// Facility icons for the facilities MarinaFacilitiesFragment lists, in its order.
		String[] facilities = { m_Marina.Visitors, m_Marina.Toilet, m_Marina.Shower, m_Marina.WiFi, m_Marina.Power, m_Marina.Water, m_Marina.Diesel, m_Marina.Petrol,
			m_Marina.Gas, m_Marina.Restaurant, m_Marina.Supermarket, m_Marina.Launderette, m_Marina.Chandlery, m_Marina.Trolleys, m_Marina.Hoist, m_Marina.Slipway };
		// Parallel to facilities: icons[i] is the icon for facilities[i], so both arrays must keep
		// the same order and length.
		int[] icons = { R.drawable.visitors, R.drawable.toilet, R.drawable.shower, R.drawable.wifi, R.drawable.power, R.drawable.water, R.drawable.diesel, R.drawable.petrol,
			R.drawable.gas, R.drawable.restaurant, R.drawable.supermarket, R.drawable.launderette, R.drawable.chandlery, R.drawable.trolleys, R.drawable.hoist, R.drawable.slipway };
		// Three lines of six hold up to 18 icons, enough for all 16 facilities.
		LinearLayout[] lines = { (LinearLayout)m_RootView.findViewById(R.id.marina_detail_facilities_content_line1),
			(LinearLayout)m_RootView.findViewById(R.id.marina_detail_facilities_content_line2), (LinearLayout)m_RootView.findViewById(R.id.marina_detail_facilities_content_line3) };
		int count = 0;
		for (int i = 0; i < facilities.length; i++)
		{
			// A facility counts when it has a value other than "n" in any case; for example "Y"
			// shows, while "N", "null" or blank do not.
			if (hasValue(facilities[i]) && !facilities[i].trim().equalsIgnoreCase("n"))
			{
				LinearLayout line = lines[count / FACILITIES_PER_LINE];
				// Inflated with the line as parent for its layout params but not attached, so the
				// single addView below attaches it.
				ImageView image = (ImageView)m_LayoutInflater.inflate(R.layout.marina_detail_facility_image, line, false);
				image.setImageResource(icons[i]);
				line.addView(image);
				count++;
			}
		}
		// The title and the icon area hide together when no facility has a value.
		m_RootView.findViewById(R.id.marina_detail_facilities_title).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		m_RootView.findViewById(R.id.marina_detail_facilities_layout).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		m_RootView.findViewById(R.id.marina_detail_facilities_layout).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View i_View)
			{
				showInDetailContainer(new MarinaFacilitiesFragment());
			}
		});

		// The description header follows whether the content row had a value.
		boolean description = setText(R.id.marina_detail_marina_description_content, m_Marina.Description);
		m_RootView.findViewById(R.id.marina_detail_marina_description_header).setVisibility(description ? View.VISIBLE : View.GONE);

		m_RootView.findViewById(R.id.marina_detail_report_correction).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View i_View)
			{
				// A bare mailto URI leaves the recipient to the user's mail app; the subject names
				// the marina captured when the view was built.
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
				intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " correction: " + marinaName);
				startActivity(intent);
			}
		});

		if (!purchased)
		{
			AdView adView = (AdView)m_RootView.findViewById(R.id.marina_detail_adView);
			// The emulator is registered as a test device.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			adView.loadAd(adRequest);
		}

		return m_RootView;
	}

	/**
	 * Puts the fragment, for this marina, in place of the details; back returns to them.
	 */
	private void showInDetailContainer(Fragment i_Fragment)
	{
		Bundle arguments = new Bundle();
		// The replacing fragment gets this marina's UniqueId under the same key, so it can look
		// the marina up itself.
		arguments.putInt(ARG_ITEM_ID, m_Marina.UniqueId);
		i_Fragment.setArguments(arguments);
		// Replaces whatever the detail container holds; addToBackStack lets back return to these
		// details.
		getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.marina_detail_container, i_Fragment).addToBackStack(null).commit();
	}

	/**
	 * Empty, null and the text "null" count as no value.
	 */
	private static boolean hasValue(String i_Value)
	{
		// For example, " NULL " trims to "NULL" and counts as no value, while "N" counts as a
		// value here.
		return i_Value != null && !i_Value.trim().isEmpty() && !i_Value.trim().equalsIgnoreCase("null");
	}

	/**
	 * Shows the trimmed value in the view, or hides the view when there is none.
	 */
	private boolean setText(int i_ViewId, String i_Value)
	{
		TextView view = (TextView)m_RootView.findViewById(i_ViewId);
		boolean shown = hasValue(i_Value);
		view.setText(shown ? i_Value.trim() : "");
		view.setVisibility(shown ? View.VISIBLE : View.GONE);
		return shown;
	}

	private boolean setKeyInfo(int i_RowId, int i_DataId, int i_SeparatorId, String i_Value)
	{
		// The row, its data view and its separator all follow the same hasValue test.
		boolean shown = setText(i_DataId, i_Value);
		m_RootView.findViewById(i_RowId).setVisibility(shown ? View.VISIBLE : View.GONE);
		m_RootView.findViewById(i_SeparatorId).setVisibility(shown ? View.VISIBLE : View.GONE);
		return shown;
	}

	/**
	 * Shows the link row when there is an address; tapping it views the address, as i_MimeType
	 * when one is given. A PDF opens only where a viewer exists.
	 */
	private boolean setLink(int i_RowId, final String i_Url, final String i_MimeType)
	{
		boolean shown = hasValue(i_Url);
		m_RootView.findViewById(i_RowId).setVisibility(shown ? View.VISIBLE : View.GONE);
		// The listener is set even on a hidden row, and the URL is trimmed only when the row is
		// tapped.
		m_RootView.findViewById(i_RowId).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View i_View)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				if (i_MimeType == null)
				{
					// With no MIME type the URI alone picks the app, for example a browser for an
					// https address.
					intent.setData(Uri.parse(i_Url.trim()));
				}
				else if (ServiceUtils.canDisplayPdf(getActivity()))
				{
					intent.setDataAndType(Uri.parse(i_Url.trim()), i_MimeType);
				}
				else
				{
					// Without a PDF viewer the tap only shows a warning and starts nothing.
					Toast.makeText(getActivity(), getResources().getString(R.string.warning_no_pdf_viewer), Toast.LENGTH_LONG).show();
					return;
				}
				startActivity(intent);
			}
		});
		return shown;
	}
}
