/*
 * Fetches marina records from a JSON-RPC service and merges them into the local Marina store.
 * downloadLatestMarinaGuideContent sends the last update time held in ApplicationState together
 * with the device's Android id. For each returned object it finds or creates the Marina with that
 * id, lets populateMarina copy the JSON values into it by reflection, and saves it. Everything is
 * static and the class cannot be instantiated.
 */
package co.uk.norrato.marinaguide;

import android.content.Context;

import co.uk.norrato.marinaguide.model.Marina;
import co.uk.norrato.marinaguide.model.Marinas;
import co.uk.norrato.utils.DeviceUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCException;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MarinaGuideContentManager
{
	/**
	 * Formats the stored update time as date and time only, in UTC; the offset text is appended
	 * separately where it is used.
	 */
	private static SimpleDateFormat FORMAT_MARINAGUIDE_CONTENT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	static
	{
		FORMAT_MARINAGUIDE_CONTENT.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	private MarinaGuideContentManager()
	{
	}

	/**
	 * False when the server could not be reached or answered with an error.
	 */
	public static boolean downloadLatestMarinaGuideContent(Context i_Context)
	{
		try
		{
			JSONRPCClient client = JSONRPCClient.create(ApplicationState.m_MarinaGuideContentServerUrl, JSONRPCParams.Versions.VERSION_1);

			// Connect and read timeouts are both 2000 ms, so an unreachable server fails quickly
			// with a JSONRPCException, which is logged below.
			client.setConnectionTimeout(2000);
			client.setSoTimeout(2000);

			// Sent as is when no update time has been recorded (zero or less). Otherwise it is
			// replaced by the stored millis formatted in UTC as yyyy-MM-dd HH:mm:ss plus " +0000".
			String lastUpdatedStr = "0000-00-00 00:00:00 +0000";
			if (ApplicationState.m_MarinaGuideContentLastUpdated > 0)
			{
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(ApplicationState.m_MarinaGuideContentLastUpdated);
				lastUpdatedStr = FORMAT_MARINAGUIDE_CONTENT.format(c.getTime()) + " +0000";
			}

			JSONArray result = client.callJSONArray("marina.updateMarinas", lastUpdatedStr, DeviceUtils.getAndroidId(i_Context));
			int num = 0;
			if (result != null)
			{
				num = result.length();
			}

			if (num > 0)
			{
				for (int i = 0; i < num; i++)
				{
					// Each record has its own try: a missing or non-numeric "id" throws, is
					// logged, and only that record is skipped.
					try
					{
						JSONObject marina = result.getJSONObject(i);

						String idStr = marina.getString("id");
						int idInt = Integer.parseInt(idStr);
						if (idInt > 0)
						{
							// Looking up by id first means a stored record is updated in place
							// rather than duplicated; only unknown ids get a new Marina.
							Marina m = Marinas.selectByUniqueId(idInt);
							if (m == null)
							{
								m = new Marina();
								m.UniqueId = idInt;
							}

							// populateMarina never writes UniqueId, so the id set here is kept.
							populateMarina(marina, m);

							m.save();

						}
					}
					catch (Exception e)
					{
						ApplicationState.printStackTrace(e);
					}
				}
			}
		}
		catch (JSONRPCException e)
		{
			ApplicationState.printStackTrace(e);
			return false;
		}
		return true;
	}

	/**
	 * Upper-cases the first character and lower-cases the rest, so "latitude" and "LATITUDE" both
	 * become "Latitude"; null or empty is returned unchanged.
	 */
	private static String capitalize(String s)
	{
		if (s == null || s.length() == 0)
		{
			return s;
		}
		return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
	}

	// Copies each JSON value into the public Marina field named after its key
	private static void populateMarina(JSONObject marina, Marina m)
	{
		Iterator<?> iter = marina.keys();
		while(iter.hasNext())
		{
			String key = iter.next().toString();

			// For a JSON null, or if get fails, o stays null and the matching field is given null
			// or 0 below.
			Object o = null;
			try {
				if (!marina.isNull(key))
				{
					o = marina.get(key);
				}
			} catch (JSONException e) {
				ApplicationState.printStackTrace(e);
			}

				try
				{
					Field f = null;
					try
					{
						// getField sees only public fields. The key is tried as sent, then
						// capitalised, so "name" can reach a field called Name.
						f = m.getClass().getField(key);
					}
					catch (NoSuchFieldException e)
					{
						// Fall back to the capitalised field name below
					}
					if (f == null)
					{
						// When neither name exists this throws NoSuchFieldException, which the
						// empty catch below swallows, so unknown keys are ignored.
						f = m.getClass().getField(capitalize(key));
					}
					// Static fields and UniqueId are never written; field types other than String,
					// double, int and long are left alone.
					if (f != null && !Modifier.isStatic(f.getModifiers()) && !"UniqueId".equals(f.getName()))
					{
						if (f.getType() == String.class)
						{
							if (o != null)
							{
								f.set(m, o.toString());
							}
							else
							{
								f.set(m, null);
							}
						}
						else if (f.getType() == double.class)
						{
							// Number fields take the value directly when JSON already holds that
							// boxed type and otherwise parse its text, so "4.5" gives 4.5; a null
							// value sets 0.
							if (o != null)
							{
								if (o.getClass() == Double.class)
								{
									f.setDouble(m, (Double) o);
								}
								else
								{
									f.setDouble(m, Double.parseDouble(o.toString()));
								}
							}
							else
							{
								f.setDouble(m, 0.0);
							}
						}
						else if (f.getType() == int.class)
						{
							if (o != null)
							{
								if (o.getClass() == Integer.class)
								{
									f.setInt(m, (Integer) o);
								}
								else
								{
									f.setInt(m, Integer.parseInt(o.toString()));
								}
							}
							else
							{
								f.setInt(m, 0);
							}
						}
						else if (f.getType() == long.class)
						{
							if (o != null)
							{
								if (o.getClass() == Long.class)
								{
									f.setLong(m, (Long) o);
								}
								else
								{
									f.setLong(m, Long.parseLong(o.toString()));
								}
							}
							else
							{
								f.setLong(m, 0L);
							}
						}
					}
				}
				catch (IllegalAccessException e)
				{
				}
				catch (NoSuchFieldException e)
				{
				}
		}
	}
}
