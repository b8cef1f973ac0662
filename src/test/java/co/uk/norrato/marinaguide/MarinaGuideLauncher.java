package co.uk.norrato.marinaguide;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts the content server stand-in, runs the launcher
 * activity under Robolectric pointed at it, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MarinaGuideLauncher
{
	@Test
	public void launch() throws Exception
	{
		try (ContentServer server = new ContentServer())
		{
			System.out.println("Content server stand-in at " + server.m_Url);
			Activity activity = Robolectric.buildActivity(MarinaListActivity.class).setup().get();
			MarinaListActivityTest.waitForDialogToClose();
			System.out.println("== " + activity.getTitle() + " ==");
			for (String name : MarinaListActivityTest.rows(activity))
			{
				System.out.println("  " + name);
			}
		}
	}
}
