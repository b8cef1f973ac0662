/*
 * Stand-in for Play services ads' AdRequest (no registry serves it; ad services are not rebuilt
 * here): a request for an advert. The stand-in serves the same plain advert to every device, so
 * the test devices named are not kept.
 */
package com.google.android.gms.ads;

public final class AdRequest
{
	public static final String DEVICE_ID_EMULATOR = "emulator";

	private AdRequest()
	{
	}

	public static final class Builder
	{
		public Builder addTestDevice(String i_DeviceId)
		{
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
