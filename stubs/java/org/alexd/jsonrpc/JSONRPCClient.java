/*
 * Stand-in for the android-json-rpc library's JSONRPCClient (no registry serves it): a JSON-RPC
 * client that POSTs each call to the server URL over HTTP and reads the "result" of the answer.
 */
package org.alexd.jsonrpc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class JSONRPCClient
{
	private final String m_Url;
	private int m_ConnectionTimeout = 15000;
	private int m_SoTimeout = 15000;
	private int m_NextId = 1;

	private JSONRPCClient(String i_Url)
	{
		m_Url = i_Url;
	}

	public static JSONRPCClient create(String i_Url, JSONRPCParams.Versions i_Version)
	{
		// Only version 1.0 is spoken: requests carry id, method and params.
		return new JSONRPCClient(i_Url);
	}

	public void setConnectionTimeout(int i_Millis)
	{
		m_ConnectionTimeout = i_Millis;
	}

	public void setSoTimeout(int i_Millis)
	{
		m_SoTimeout = i_Millis;
	}

	public JSONArray callJSONArray(String i_Method, Object... i_Params) throws JSONRPCException
	{
		Object result = call(i_Method, i_Params);
		if (result == null || result == JSONObject.NULL)
		{
			return null;
		}
		if (!(result instanceof JSONArray))
		{
			throw new JSONRPCException("Result of " + i_Method + " is not an array: " + result);
		}
		return (JSONArray) result;
	}

	private Object call(String i_Method, Object... i_Params) throws JSONRPCException
	{
		try
		{
			JSONObject request = new JSONObject();
			JSONArray params = new JSONArray();
			for (Object p : i_Params)
			{
				params.put(p);
			}
			request.put("id", m_NextId++);
			request.put("method", i_Method);
			request.put("params", params);

			HttpURLConnection connection = (HttpURLConnection) new URL(m_Url).openConnection();
			connection.setConnectTimeout(m_ConnectionTimeout);
			connection.setReadTimeout(m_SoTimeout);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream())
			{
				out.write(request.toString().getBytes(StandardCharsets.UTF_8));
			}
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK)
			{
				throw new JSONRPCException("HTTP error " + status + " from " + m_Url);
			}
			String body;
			try (InputStream in = connection.getInputStream())
			{
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;)
				{
					bytes.write(buffer, 0, n);
				}
				body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
			}
			JSONObject answer = new JSONObject(body);
			if (answer.has("error") && !answer.isNull("error"))
			{
				throw new JSONRPCException(answer.get("error").toString());
			}
			return answer.opt("result");
		}
		catch (IOException e)
		{
			throw new JSONRPCException("Cannot reach " + m_Url, e);
		}
		catch (JSONException e)
		{
			throw new JSONRPCException("Invalid JSON-RPC answer from " + m_Url, e);
		}
	}
}
