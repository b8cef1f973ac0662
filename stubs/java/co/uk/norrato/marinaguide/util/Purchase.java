/*
 * Stand-in for the in-app billing helper's Purchase (billing is a store service, not rebuilt
 * here): an item bought from the store. The app only passes it on, so it holds nothing.
 */
package co.uk.norrato.marinaguide.util;

public class Purchase
{
}
