/*
 * Stand-in for the in-app billing helper's Purchase (billing is a store service, not rebuilt
 * here): an item bought from the store.
 */
package co.uk.norrato.marinaguide.util;

public class Purchase
{
	private final String m_Sku;

	public Purchase(String i_Sku)
	{
		m_Sku = i_Sku;
	}

	public String getSku()
	{
		return m_Sku;
	}
}
