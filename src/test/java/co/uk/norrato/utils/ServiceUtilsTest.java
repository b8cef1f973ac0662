/*
 * Checks the ServiceUtils helpers: coordinate formatting, decimal places and rounding, zero
 * padding, gzip string round trips, HTTP GET line joining and reading missing asset files. Each
 * test calls the static methods with fixed inputs. The HTTP test runs a throwaway JDK server on a
 * free local port.
 */
package co.uk.norrato.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceUtilsTest
{
	@Test
	public void coordinatesAreWrittenInDegreesMinutesAndSecondsWithTheirHemisphere()
	{
		// 0.1524° × 60 = 9.144 minutes, shown as "09.14'"; the degrees are padded to three digits.
		assertEquals("050° 09.14' N", ServiceUtils.convertLatitudeToStringInMinutes(50.1524));
		// A whole 30 minutes prints with no decimals, and negative latitudes get S.
		assertEquals("033° 30' S", ServiceUtils.convertLatitudeToStringInMinutes(-33.5));
		// Zero gets no hemisphere letter.
		assertEquals("000° 0'", ServiceUtils.convertLatitudeToStringInMinutes(0));
		assertEquals("005° 03.97' W", ServiceUtils.convertLongitudeToStringInMinutes(-5.0662));
		assertEquals("001° 10.09' E", ServiceUtils.convertLongitudeToStringInMinutes(1.1683));
		// The 0.144 minutes left over × 60 = 8.64 seconds, printed with three decimals as
		// "08.640".
		assertEquals("050° 09' 08.640\" N", ServiceUtils.convertLatitudeToStringInSeconds(50.1524));
		assertEquals("005° 03' 58.320\" W", ServiceUtils.convertLongitudeToStringInSeconds(-5.0662));
		// 0.741° × 60 = 44.46 minutes; 0.46 × 60 = 27.6 seconds.
		assertEquals("053° 44' 27.600\" N", ServiceUtils.convertLatitudeToStringInSeconds(53.741));
	}

	@Test
	public void decimalPlacesAreCutOrAddedAndRoundingKeepsItsPlaces()
	{
		assertEquals("1.23", ServiceUtils.fixNoOfDecimalPlaces("1.2345", 2));
		assertEquals("7.00", ServiceUtils.fixNoOfDecimalPlaces("7", 2));
		assertEquals("1.500", ServiceUtils.fixNoOfDecimalPlaces("1.5", 3));
		// A string with two points is returned unchanged rather than parsed.
		assertEquals("1.2.3", ServiceUtils.fixNoOfDecimalPlaces("1.2.3", 2));
		// Zero places returns the input as it is.
		assertEquals("1.2345", ServiceUtils.fixNoOfDecimalPlaces("1.2345", 0));
		assertNull(ServiceUtils.fixNoOfDecimalPlaces(null, 2));

		assertEquals(3.14, ServiceUtils.round(3.14159, 2), 0.0);
		// Halves round up: 2.5 to 0 places gives 3.0.
		assertEquals(3.0, ServiceUtils.round(2.5, 0), 0.0);
		assertEquals("1.235", ServiceUtils.roundString(1.23456, 3));

		assertEquals("005", ServiceUtils.padStringLeftWithZero("5", 3));
		// Padding never shortens a value that is already too long.
		assertEquals("1234", ServiceUtils.padStringLeftWithZero("1234", 3));
		assertEquals("100", ServiceUtils.padStringRightWithZero("1", 3));
		// Right padding also cuts a longer value down to the length.
		assertEquals("123", ServiceUtils.padStringRightWithZero("12345", 3));
	}

	@Test
	public void gzipStringsSurviveTheRoundTripAndOtherTextPassesThrough()
	{
		String text = "Gullhaven Marina, Harbour Road, Penrith Cove. Gullhaven Marina, Harbour Road.";
		String compressed = ServiceUtils.getCompressedString(text);
		assertNotEquals(text, compressed);
		// 0x1f is the first byte of every gzip header, so the string holds raw gzip bytes one per
		// char.
		assertEquals('\u001f', compressed.charAt(0));
		assertEquals(text, ServiceUtils.getDecompressedString(compressed));
		// Two-byte characters straddle the 64-byte reads.
		String accented = "a" + "\u00e9".repeat(40);
		assertEquals(accented, ServiceUtils.getDecompressedString(ServiceUtils.getCompressedString(accented)));
		// Text without the gzip header passes through unchanged.
		assertEquals("not gzip", ServiceUtils.getDecompressedString("not gzip"));
		assertEquals("", ServiceUtils.getCompressedString(""));
		assertNull(ServiceUtils.getDecompressedString(null));
	}

	@Test
	public void httpGetReturnsThePageLineByLineAndNothingOnFailure() throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/page", exchange -> {
			byte[] body = "first\r\nsecond".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try
		{
			String nl = System.getProperty("line.separator");
			// Each line read gets the platform line separator, including the last line, which the
			// server sent with no terminator.
			assertEquals("first" + nl + "second" + nl, ServiceUtils.getHttpRequestGetContent("http://127.0.0.1:" + server.getAddress().getPort() + "/page"));
		}
		finally
		{
			server.stop(0);
		}
		// Once the server is stopped the request fails and the result is an empty string, not an
		// exception.
		assertEquals("", ServiceUtils.getHttpRequestGetContent("http://127.0.0.1:" + server.getAddress().getPort() + "/page"));
	}

	@Test
	public void assetTextIsEmptyWhenTheFileIsMissing()
	{
		assertEquals("", ServiceUtils.readFromTextFileAsString(RuntimeEnvironment.getApplication().getAssets(), "missing.txt"));
		// A null asset manager also gives an empty list rather than an error.
		assertEquals(0, ServiceUtils.readFromTextFileAsList(null, "missing.txt").size());
	}
}
