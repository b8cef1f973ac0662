/*
 * Stand-in for the in-app billing helper's Inventory (billing is a store service, not rebuilt
 * here): the items the user owns. The stand-in store sells nothing, so nothing is owned.
 */
package co.uk.norrato.marinaguide.util;

public class Inventory
{
	public boolean hasPurchase(String i_Sku)
	{
		return false;
	}
}
