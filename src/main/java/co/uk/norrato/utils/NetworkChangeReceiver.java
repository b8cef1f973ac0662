package co.uk.norrato.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Registered in the manifest for connectivity changes; tells the user when the connection is lost.
 */
public class NetworkChangeReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context i_Context, Intent i_Intent)
	{
		checkConnectivity(i_Context);
	}

	public static void checkConnectivity(Context i_Context)
	{
		if (!DeviceUtils.hasActiveInternetConnection(i_Context))
		{
			Toast.makeText(i_Context, "No internet connection: marinas cannot be updated.", Toast.LENGTH_LONG).show();
		}
	}
}
