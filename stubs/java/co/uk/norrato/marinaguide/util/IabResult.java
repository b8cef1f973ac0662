/*
 * Stand-in for the in-app billing helper's IabResult (billing is a store service, not rebuilt
 * here): the response code of a billing call and its message.
 */
package co.uk.norrato.marinaguide.util;

public class IabResult
{
	private final int m_Response;
	private final String m_Message;

	public IabResult(int i_Response, String i_Message)
	{
		m_Response = i_Response;
		m_Message = i_Message;
	}

	public String getMessage()
	{
		return m_Message;
	}

	public boolean isSuccess()
	{
		return m_Response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure()
	{
		return !isSuccess();
	}
}
