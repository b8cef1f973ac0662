/*
 * A Robolectric test that opens AboutActivity, checks its title and page titles, and clicks each
 * page's link to check the intent it starts.
 */
package co.uk.norrato.marinaguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest
{
	@Test
	public void aboutShowsTwoPagesAndEachLinkStartsItsIntent()
	{
		// setup() drives the activity through to resumed before anything is looked up.
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.about_viewpager);

		assertEquals(activity.getString(R.string.title_about), activity.getTitle().toString());
		assertEquals(0, pager.getCurrentItem());
		assertEquals(activity.getString(R.string.title_about_section1), pager.getAdapter().getPageTitle(0));

		activity.findViewById(R.id.about_marina_guide_report_correction).performClick();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// The subject is the app name plus " correction", as AboutSectionFragment builds it.
		assertEquals("Marina Guide correction", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		pager.setCurrentItem(1);
		// Runs pending main-thread work so the switch to page 1 takes effect before its link is
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.title_about_section2), pager.getAdapter().getPageTitle(1));
		activity.findViewById(R.id.about_norrato_google_play).performClick();
		// The store URI ends with the app's own package name.
		assertEquals("market://details?id=co.uk.norrato.marinaguide", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
