/*
 * Shows two swipeable about pages. onCreate puts an AboutPagerAdapter on the ViewPager. The
 * adapter makes an AboutSectionFragment for each position and stores the position as that
 * fragment's ARG_SECTION argument. The fragment reads the argument to choose its layout and link,
 * and the page titles come from string resources by position.
 */
package co.uk.norrato.marinaguide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two pages about the app and its maker in a ViewPager.
 */
public class AboutActivity extends FragmentActivity
{
	/*
	==============================================================================
		onCreate
	==============================================================================
	*/
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The layout must be set before findViewById, or the pager lookup returns null.
		setContentView(R.layout.activity_about);

		((ViewPager) findViewById(R.id.about_viewpager)).setAdapter(new AboutPagerAdapter(getSupportFragmentManager()));
	}

	/**
	 * A non-static inner class, so getPageTitle can call the activity's getString.
	 */
	private class AboutPagerAdapter extends FragmentPagerAdapter
	{
		AboutPagerAdapter(FragmentManager i_FragmentManager)
		{
			super(i_FragmentManager);
		}

		@Override
		public Fragment getItem(int i_Position)
		{
			Bundle arguments = new Bundle();
			// The position goes in the arguments, not a field, so the fragment keeps it when the
			// system recreates it.
			arguments.putInt(AboutSectionFragment.ARG_SECTION, i_Position);
			AboutSectionFragment fragment = new AboutSectionFragment();
			fragment.setArguments(arguments);
			return fragment;
		}

		@Override
		public int getCount()
		{
			// Fixed at two pages, matching the two layouts the fragment chooses between.
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int i_Position)
		{
			// Position 0 gets the first section title; any other position gets the second.
			return getString((i_Position == 0) ? R.string.title_about_section1 : R.string.title_about_section2);
		}
	}

	/**
	 * Page 0 is about the app, with a link to report a correction; page 1 is about its maker,
	 * with a link to the maker's store page.
	 */
	public static class AboutSectionFragment extends Fragment
	{
		public static final String ARG_SECTION = "section";

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			// Any section other than 0 falls through to the maker page below.
			if (getArguments().getInt(ARG_SECTION) == 0)
			{
				View rootView = inflater.inflate(R.layout.fragment_about_marina_guide, container, false);
				rootView.findViewById(R.id.about_marina_guide_report_correction).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View i_View)
					{
						// A bare mailto URI leaves the recipient to the user's mail app; the
						// subject is the app name plus " correction".
						Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
						intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " correction");
						startActivity(intent);
					}
				});
				return rootView;
			}

			View rootView = inflater.inflate(R.layout.fragment_about_norrato, container, false);
			rootView.findViewById(R.id.about_norrato_google_play).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View i_View)
				{
					// Opens the store listing for this app's own package name, read when the link
					// is tapped.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
				}
			});
			return rootView;
		}
	}
}
