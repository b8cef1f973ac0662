/*
 * Static helpers that ask the system about the device: whether a network is connected, the Android
 * ID, and the screen's physical diagonal.
 */
package co.uk.norrato.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Static device queries.
 */
public final class DeviceUtils
{
	private DeviceUtils()
	{
	}

	public static boolean hasActiveInternetConnection(Context i_Context)
	{
		ConnectivityManager cm = (ConnectivityManager) i_Context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service, or no active network, gives false.
		NetworkInfo activeNetwork = (cm != null) ? cm.getActiveNetworkInfo() : null;
		return activeNetwork != null && activeNetwork.isConnected();
	}

	public static String getAndroidId(Context i_Context)
	{
		return Settings.Secure.getString(i_Context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * The screen's diagonal in inches, from its size in pixels and its pixel densities.
	 */
	public static double getDeviceDiagonalInches(DisplayMetrics i_Metrics)
	{
		// Pixels divided by dots per inch gives inches on each axis; for example, 1080 by 1920
		// pixels at 480 dpi is 2.25 by 4 inches, a diagonal of about 4.59.
		double width = i_Metrics.widthPixels / (double) i_Metrics.xdpi;
		double height = i_Metrics.heightPixels / (double) i_Metrics.ydpi;
		return Math.sqrt(width * width + height * height);
	}
}
