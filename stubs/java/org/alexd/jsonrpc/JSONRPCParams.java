/*
 * Stand-in for the android-json-rpc library's JSONRPCParams (no registry serves it): the protocol
 * versions a client can speak.
 */
package org.alexd.jsonrpc;

public final class JSONRPCParams
{
	private JSONRPCParams()
	{
	}

	public enum Versions
	{
		VERSION_1
	}
}
