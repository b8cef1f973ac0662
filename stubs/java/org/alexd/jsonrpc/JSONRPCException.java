/*
 * Stand-in for the android-json-rpc library's JSONRPCException (no registry serves it): a call
 * that failed to connect, got an HTTP error or an "error" in the answer.
 */
package org.alexd.jsonrpc;

@SuppressWarnings("serial")
public class JSONRPCException extends Exception
{
	public JSONRPCException(String i_Message)
	{
		super(i_Message);
	}

	public JSONRPCException(String i_Message, Throwable i_Cause)
	{
		super(i_Message, i_Cause);
	}
}
