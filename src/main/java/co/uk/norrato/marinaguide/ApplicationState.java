package co.uk.norrato.marinaguide;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * State shared by the activities and fragments, with the settings kept across starts in the
 * shared preferences named after this class.
 */
public final class ApplicationState
{
	static final String TAG = "MarinaGuide";

	/**
	 * The content server the code was written for; the setting below may point elsewhere.
	 */
	public static final String DEFAULT_CONTENT_SERVER_URL = "https://api.example/json/";

	private static final String KEY_CONTENT_LAST_UPDATED = "MarinaGuideContentLastUpdated";
	private static final String KEY_CONTENT_SERVER_URL = "MarinaGuideContentServerUrl";

	public static boolean m_MarinaGuideInTwoPaneMode = false;
	public static boolean m_MarinaGuideInListView = true;

	/**
	 * Time of the last successful download in ms since the epoch; zero or less when none.
	 */
	public static long m_MarinaGuideContentLastUpdated = 0;

	/**
	 * The last search text, without wildcards; empty when no search is active.
	 */
	public static String m_MarinaGuideSearchString = "";

	public static String m_MarinaGuideContentServerUrl = DEFAULT_CONTENT_SERVER_URL;

	private ApplicationState()
	{
	}

	public static void loadApplicationSettings(SharedPreferences i_Preferences)
	{
		m_MarinaGuideContentLastUpdated = i_Preferences.getLong(KEY_CONTENT_LAST_UPDATED, m_MarinaGuideContentLastUpdated);
		m_MarinaGuideContentServerUrl = i_Preferences.getString(KEY_CONTENT_SERVER_URL, m_MarinaGuideContentServerUrl);
	}

	public static void saveApplicationSettings(SharedPreferences i_Preferences)
	{
		i_Preferences.edit()
			.putLong(KEY_CONTENT_LAST_UPDATED, m_MarinaGuideContentLastUpdated)
			.putString(KEY_CONTENT_SERVER_URL, m_MarinaGuideContentServerUrl)
			.commit();
	}

	public static void printStackTrace(Exception i_Exception)
	{
		Log.e(TAG, String.valueOf(i_Exception.getMessage()), i_Exception);
	}
}
