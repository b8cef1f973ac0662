/*
 * Defines a stored marina record for ActiveAndroid, where each public field is bound by @Column to
 * a table column of the same name, so the queries in Marinas fill these fields directly from rows.
 * Nearly every value is held as text, including Latitude and Longitude, while Bearing and Distance
 * are doubles and UniqueId is an int. toString yields the name alone, and getDescription gives a
 * longer identifying line built from three of the fields.
 */
package co.uk.norrato.marinaguide.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

@SuppressWarnings("serial")
public class Marina extends Model {

	@Column(name = "Access")
	public String Access;

	@Column(name = "AccessLock")
	public String AccessLock;

	@Column(name = "Address1")
	public String Address1;

	@Column(name = "Address2")
	public String Address2;

	@Column(name = "Affiliations")
	public String Affiliations;

	/**
	 * Numeric column, unlike most fields here, so it reads 0.0 until a value is set.
	 */
	@Column(name = "Bearing")
	public double Bearing;

	@Column(name = "Berths")
	public String Berths;

	@Column(name = "Cafe")
	public String Cafe;

	@Column(name = "Chandlery")
	public String Chandlery;

	@Column(name = "Country")
	public String Country;

	@Column(name = "County")
	public String County;

	@Column(name = "Description")
	public String Description;

	@Column(name = "Diesel")
	public String Diesel;

	@Column(name = "Disabled")
	public String Disabled;
	
	/**
	 * Numeric like Bearing, so it defaults to 0.0 rather than null when unset.
	 */
	@Column(name = "Distance")
	public double Distance;

	@Column(name = "Email")
	public String Email;

	@Column(name = "Facilities")
	public String Facilities;

	@Column(name = "FuelHours")
	public String FuelHours;

	@Column(name = "Gas")
	public String Gas;

	@Column(name = "GoldAnchors")
	public String GoldAnchors;

	@Column(name = "Handbook")
	public String Handbook;

	@Column(name = "Hoist")
	public String Hoist;

	@Column(name = "Inland")
	public String Inland;

	/**
	 * Stored as text, whereas the coordinate formatters in ServiceUtils take a double, so this
	 * must be parsed before it is passed to them.
	 */
	@Column(name = "Latitude")
	public String Latitude;

	@Column(name = "Launderette")
	public String Launderette;

	@Column(name = "Longitude")
	public String Longitude;

	@Column(name = "MarinaGroup")
	public String MarinaGroup;

	@Column(name = "MarinaInitial")
	public String MarinaInitial;

	@Column(name = "MaxDraught")
	public String MaxDraught;

	@Column(name = "MaxLOA")
	public String MaxLOA;

	@Column(name = "Name")
	public String Name;

	@Column(name = "Petrol")
	public String Petrol;

	@Column(name = "Plan")
	public String Plan;

	@Column(name = "Postcode")
	public String Postcode;

	@Column(name = "Power")
	public String Power;

	@Column(name = "PumpOut")
	public String PumpOut;

	@Column(name = "Restaurant")
	public String Restaurant;

	@Column(name = "RestaurantURL")
	public String RestaurantURL;

	@Column(name = "Shower")
	public String Shower;

	@Column(name = "Slipway")
	public String Slipway;

	@Column(name = "Supermarket")
	public String Supermarket;

	@Column(name = "Telephone")
	public String Telephone;

	@Column(name = "Thumb")
	public String Thumb;

	@Column(name = "Toilet")
	public String Toilet;

	@Column(name = "Town")
	public String Town;

	@Column(name = "Trolleys")
	public String Trolleys;

	/**
	 * Separate from the row id that Model keeps; Marinas.selectByUniqueId matches against this
	 * column.
	 */
	@Column(name = "UniqueId")
	public int UniqueId;

	@Column(name = "VHF")
	public String VHF;

	@Column(name = "Visitors")
	public String Visitors;

	@Column(name = "Water")
	public String Water;

	@Column(name = "Website")
	public String Website;

	@Column(name = "WiFi")
	public String WiFi;
	

	/**
	 * Example: UniqueId 12, Name "Alpha" and Postcode "AB1 2CD" give "12: Alpha / AB1 2CD"; a null
	 * Name or Postcode appears as the text "null".
	 */
	public String getDescription() {
		return UniqueId + ": " + Name + " / " + Postcode;
	}
	
	/**
	 * Anything that renders items through toString, such as a default list adapter, shows just the
	 * marina name, or null when Name is unset.
	 */
	@Override
	public String toString() {
		return Name;
	}


}
