/*
 * Static helpers: fixed-width degree, minute and second text for coordinates, zero padding and
 * trimming of numeric strings, rounding, gzip of strings to ISO-8859-1 text and back, an HTTP GET
 * body fetch, reading asset text files, and a check for an installed PDF viewer. Failures are
 * mostly absorbed: the network and asset readers log through ApplicationState and return empty or
 * partial results, and the compression pair hand back their input unchanged. The four coordinate
 * formatters follow one pattern, splitting Location.convert output on colons, and rely on the two
 * padding helpers for fixed widths.
 */
package co.uk.norrato.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.Location;

import co.uk.norrato.marinaguide.ApplicationState;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Static service methods.
 */
public class ServiceUtils {

	public final static String MIME_TYPE_PDF = "application/pdf";

	private ServiceUtils() {}

	/**
	 * Asks the PackageManager for activities that accept ACTION_VIEW on the PDF MIME type in the
	 * default category; true when at least one is found.
	 */
	public static boolean canDisplayPdf(Context context) {
		PackageManager packageManager = context.getPackageManager();
		Intent testIntent = new Intent(Intent.ACTION_VIEW);
		testIntent.setType(MIME_TYPE_PDF);
		if (packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
			return true;
		}
		return false;
	}

	public static String convertLatitudeToStringInMinutes(double value) {
		StringBuffer latString = new StringBuffer();
		// Location.convert gives degrees and minutes joined by a colon, with a leading minus for
		// negative input; e.g. 50.7525 gives "50:45.15", which is formatted below as "050° 45.15'
		// N".
		String latStringTemp = Location.convert(value, Location.FORMAT_MINUTES);
		String[] latStringArray = latStringTemp.split(":");
		// Any other shape of output falls back to a zero placeholder marked [N/A].
		if (latStringArray.length == 2) {
			int lat = Integer.parseInt(latStringArray[0]);
			// The sign is dropped here and shown as the hemisphere letter instead; degrees are
			// padded to three digits, e.g. -1 becomes "001".
			latString.append(padStringLeftWithZero(String.valueOf(Math.abs(lat)), 3));
			latString.append("° ");
			String[] minsArray = latStringArray[1].split("\\.");
			// Fractional minutes get a two-digit whole part and a fraction cut or padded to
			// exactly two digits; whole minutes, which convert prints with no fraction, are
			// appended as given, e.g. 50.5 gives "050° 30' N".
			if (minsArray.length == 2) {
				latString.append(padStringLeftWithZero(minsArray[0], 2));
				latString.append(".");
				latString.append(padStringRightWithZero(minsArray[1], 2));
			} else {
				latString.append(latStringArray[1]);
			}
			latString.append("'");
			// A value of exactly zero gets no hemisphere letter.
			if (value > 0) {
				latString.append(" N");
			} else if (value < 0) {
				latString.append(" S");
			}
		} else {
			latString.append("000° 00.000' [N/A]");
		}
		return latString.toString();
	}

	public static String convertLatitudeToStringInSeconds(double value) {
		StringBuffer latString = new StringBuffer();
		// FORMAT_SECONDS yields degrees, minutes and seconds joined by colons, so three parts are
		// expected.
		String latStringTemp = Location.convert(value, Location.FORMAT_SECONDS);
		String[] latStringArray = latStringTemp.split(":");
		if (latStringArray.length == 3) {
			int lat = Integer.parseInt(latStringArray[0]);
			latString.append(padStringLeftWithZero(String.valueOf(Math.abs(lat)), 3));
			latString.append("° ");
			latString.append(padStringLeftWithZero(latStringArray[1], 2));
			latString.append("' ");
			String[] secsArray = latStringArray[2].split("\\.");
			// A seconds part such as "9.5" becomes "09.500", with the fraction cut or padded to
			// three digits; seconds without a fraction are appended unpadded.
			if (secsArray.length == 2) {
				latString.append(padStringLeftWithZero(secsArray[0], 2));
				latString.append(".");
				latString.append(padStringRightWithZero(secsArray[1], 3));
			} else {
				latString.append(latStringArray[2]);
			}
			latString.append("\"");
			if (value > 0) {
				latString.append(" N");
			} else if (value < 0) {
				latString.append(" S");
			}
		} else {
			latString.append("000° 00' 00.000\" [N/A]");
		}
		return latString.toString();
	}

	public static String convertLongitudeToStringInMinutes(double value) {
		StringBuffer lngString = new StringBuffer();
		String lngStringTemp = Location.convert(value, Location.FORMAT_MINUTES);
		String[] lngStringArray = lngStringTemp.split(":");
		// Same steps as the latitude minutes formatter, with E and W as the hemisphere letters;
		// the three-digit degree width fits values up to 180.
		if (lngStringArray.length == 2) {
			int lng = Integer.parseInt(lngStringArray[0]);
			lngString.append(padStringLeftWithZero(String.valueOf(Math.abs(lng)), 3));
			lngString.append("° ");
			String[] minsArray = lngStringArray[1].split("\\.");
			if (minsArray.length == 2) {
				lngString.append(padStringLeftWithZero(minsArray[0], 2));
				lngString.append(".");
				lngString.append(padStringRightWithZero(minsArray[1], 2));
			} else {
				lngString.append(lngStringArray[1]);
			}
			lngString.append("'");
			if (value > 0) {
				lngString.append(" E");
			} else if (value < 0) {
				lngString.append(" W");
			}
		} else {
			lngString.append("000° 00.000' [N/A]");
		}
		return lngString.toString();
	}

	public static String convertLongitudeToStringInSeconds(double value) {
		StringBuffer lngString = new StringBuffer();
		String lngStringTemp = Location.convert(value, Location.FORMAT_SECONDS);
		String[] lngStringArray = lngStringTemp.split(":");
		// Same steps as the latitude seconds formatter, with E and W for the hemisphere.
		if (lngStringArray.length == 3) {
			int lng = Integer.parseInt(lngStringArray[0]);
			lngString.append(padStringLeftWithZero(String.valueOf(Math.abs(lng)), 3));
			lngString.append("° ");
			lngString.append(padStringLeftWithZero(lngStringArray[1], 2));
			lngString.append("' ");
			String[] secsArray = lngStringArray[2].split("\\.");
			if (secsArray.length == 2) {
				lngString.append(padStringLeftWithZero(secsArray[0], 2));
				lngString.append(".");
				lngString.append(padStringRightWithZero(secsArray[1], 3));
			} else {
				lngString.append(lngStringArray[2]);
			}
			lngString.append("\"");
			if (value > 0) {
				lngString.append(" E");
			} else if (value < 0) {
				lngString.append(" W");
			}
		} else {
			lngString.append("000° 00' 00.000\" [N/A]");
		}
		return lngString.toString();
	}

	/**
	 * Truncates rather than rounds and pads with zeros, e.g. ("1.2345", 2) gives "1.23"; ("7", 2)
	 * gives "7.00" and ("1.5", 3) gives "1.500". A value with several dots is returned unchanged,
	 * as is any value when the place count is zero or less.
	 */
	public static String fixNoOfDecimalPlaces(String value, int noOfDecimalPlaces) {
		String newValue = value;

		if (value != null && noOfDecimalPlaces > 0) {

			if (value.contains(".")) {
				String[] valueSplit = value.split("\\.");

				// Split drops trailing empty strings, so "5." gives one part and is returned
				// unchanged, while ".5" gives two parts and becomes ".50" for two places.
				if (valueSplit.length == 2) {
					if (valueSplit[1].length() > noOfDecimalPlaces) {
						valueSplit[1] = valueSplit[1].substring(0, noOfDecimalPlaces);
					}
					newValue = valueSplit[0] + "." + padStringRightWithZero(valueSplit[1], noOfDecimalPlaces);
				}
			} else {
				StringBuilder sb = new StringBuilder();
				sb.append(value).append(".");
				for (int i = 0; i < noOfDecimalPlaces; i++) {
					sb.append("0");
				}
				newValue = sb.toString();
			}
		}
		return newValue;
	}

	public static String getCompressedString(String stringToCompress) {
		String compressedString = null;

		// Null or empty input is returned as it came.
		if (stringToCompress != null && stringToCompress.length() != 0) {
			try {
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				GZIPOutputStream gos = new GZIPOutputStream(os);
				gos.write(stringToCompress.getBytes());
				gos.close();
				// ISO-8859-1 maps each byte to exactly one char, so the gzip bytes survive being
				// held in a String; getDecompressedString reverses this with the same charset.
				compressedString = os.toString("ISO-8859-1");
				os.close();
			}
			catch(IOException e) {
				// On a write failure the text comes back uncompressed, with no signal to the
				// caller.
				compressedString = stringToCompress;
			}
		} else {
			compressedString = stringToCompress;
		}
		return compressedString;
	}

	public static String getDecompressedString(String compressedString) {
		String originalString = null;

		if (compressedString != null && compressedString.length() != 0) {
			try {
				ByteArrayInputStream byteInputStream = new ByteArrayInputStream(compressedString.getBytes("ISO-8859-1"));
				GZIPInputStream inputStream = new GZIPInputStream(byteInputStream);
				ByteArrayOutputStream outStr = new ByteArrayOutputStream();

				byte data[] = new byte[64];
				int read = 0;

				while ((read = inputStream.read(data)) != -1){
					// The bytes are decoded once at the end, so a multi-byte character split
					// across chunks stays whole.
					outStr.write(data, 0, read);
				}
				inputStream.close();
				byteInputStream.close();
				// Decodes with the platform default charset, the same one getBytes() used when
				// compressing.
				originalString = outStr.toString();
			} catch (IOException e) {
				// Input that is not gzip data, such as text that getCompressedString returned
				// uncompressed, fails on the header check and is returned unchanged.
				originalString = compressedString;
			}
		} else {
			originalString = compressedString;
		}
		return originalString;
	}

	/**
	 * The body is read whatever the HTTP status, with each line ending in the platform line
	 * separator; a bad URI, network error or read failure is logged and gives an empty string.
	 */
	public static String getHttpRequestGetContent(String getRequestUrl){
		BufferedReader in = null;
		String page = "";
		try {
			HttpClient client = new DefaultHttpClient();
			HttpGet request = new HttpGet();
			request.setURI(new URI(getRequestUrl));
			HttpResponse response = client.execute(request);
			in = new BufferedReader
					(new InputStreamReader(response.getEntity().getContent()));
			StringBuffer sb = new StringBuffer("");
			String l;
			String nl = System.getProperty("line.separator");
			while((l = in.readLine()) != null){
				sb.append(l + nl);
			}

			in.close();
			page = sb.toString();
		} catch(Exception e){
			ApplicationState.printStackTrace(e);
		} finally{
			// Covers a failure after the reader was opened; after a normal read this second close
			// has no further effect.
			if(in != null){
				try {
					in.close();
				} catch(IOException e){
					ApplicationState.printStackTrace(e);
				}
			}
		}	
		return page;
	}

	/**
	 * Strings already at or over the length, and null, are returned as given; e.g. ("7", 3) gives
	 * "007".
	 */
	public static String padStringLeftWithZero(String value, int stringLength) {
		String stringToReturn = value;
		if (value != null) {
			if (value.length() < stringLength) {
				StringBuffer newString = new StringBuffer();
				for (int i = 0; i < stringLength - value.length(); i++) {
					newString.append("0");
				}
				newString.append(value);
				stringToReturn = newString.toString();
			}
		}
		return stringToReturn;
	}

	/**
	 * Unlike the left padder, this also truncates: ("12345", 2) gives "12" and ("5", 3) gives
	 * "500".
	 */
	public static String padStringRightWithZero(String value, int stringLength) {
		String stringToReturn = value;
		if (value != null) {
			if (value.length() >= stringLength) {
				stringToReturn = value.substring(0, stringLength);
			} else {
				StringBuffer newString = new StringBuffer();
				newString.append(value);
				for (int i = 0; i < stringLength - value.length(); i++) {
					newString.append("0");
				}
				stringToReturn = newString.toString();
			}
		}
		return stringToReturn;
	}

	/**
	 * Lines come back without their terminators; a null AssetManager gives an empty list, and a
	 * missing asset or read error is logged and returns the lines read so far.
	 */
	public static List<String> readFromTextFileAsList(AssetManager assetManager, String fileName) {
		List<String> stringList = new ArrayList<String>();
		if (assetManager != null) {
			try {
				InputStream inputStream = assetManager.open(fileName);
				BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
				String str = null;
				while ((str = in.readLine()) != null) {
					stringList.add(str);
				}
				in.close();
				inputStream.close();
			} catch (Exception e) {
				ApplicationState.printStackTrace(e);
			}
		}
		return stringList;
	}

	/**
	 * Each line is followed by "\n", so the result ends with a newline even when the file does
	 * not, and CRLF endings become "\n".
	 */
	public static String readFromTextFileAsString(AssetManager assetManager, String fileName) {
		StringBuffer stringBuffer = new StringBuffer();
		if (assetManager != null) {
			try {
				InputStream inputStream = assetManager.open(fileName);
				BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
				String str = null;
				while ((str = in.readLine()) != null) {
					stringBuffer.append(str).append("\n");
				}
				in.close();
				inputStream.close();
			} catch (Exception e) {
				ApplicationState.printStackTrace(e);
			}
		}
		return stringBuffer.toString();
	}

	/**
	 * Scales up, rounds with Math.round, then scales back; halves go toward positive infinity,
	 * e.g. round(-0.125, 2) gives -12.5 then -12, so -0.12.
	 */
	public static double round(double valueToRound, int numberOfDecimalPlaces) {
		double multiplicationFactor = Math.pow(10, numberOfDecimalPlaces);
		double interestedInZeroDPs = valueToRound * multiplicationFactor;
		return Math.round(interestedInZeroDPs) / multiplicationFactor;
	}

	/**
	 * Formats the result of round as text, e.g. roundString(3.14159, 2) gives "3.14".
	 */
	public static String roundString(double valueToRound, int numberOfDecimalPlaces) {
		String roundedvalue = String.valueOf(round(valueToRound, numberOfDecimalPlaces));
		if (!roundedvalue.contains(".")) {
			StringBuilder sb = new StringBuilder();
			sb.append(roundedvalue).append(".");
			for (int i = 0; i < numberOfDecimalPlaces; i++) {
				sb.append("0");
			}
			roundedvalue = sb.toString();
		}
		return roundedvalue;
	}

}
