/*
 * Refreshes the marina database off the UI thread and reports back when new content is in place.
 * onPreExecute can show a non-cancelable spinner. doInBackground downloads the latest content only
 * when an internet connection is available, then reloads the current marina list. m_contentLoaded
 * carries the outcome to onPostExecute, which hides the spinner and, only on success, stamps
 * ApplicationState's last-updated time and notifies the listener.
 */
package co.uk.norrato.marinaguide;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import co.uk.norrato.marinaguide.model.Marinas;
import co.uk.norrato.utils.DeviceUtils;

public class MarinaGuideContentLoader extends AsyncTask<Void, Void, Void>
{
	private Context m_context;
	private ProgressDialog m_progressDialog;
	
	private ContentChangedListener m_listener;
	
	/**
	 * Set only after both the download and the marina refresh succeed; it stays false when offline
	 * or when the download fails.
	 */
	private boolean m_contentLoaded = false;
	
	private boolean m_showProgressDialog;
	
	public MarinaGuideContentLoader(Context context, ContentChangedListener listener, boolean showProgressDialog)
	{
		m_context = context;
		m_listener = listener;
		
		m_showProgressDialog = showProgressDialog;
	}
	
	@Override
	protected Void doInBackground(Void... params)
	{
		// Is there an active internet connection
		if (DeviceUtils.hasActiveInternetConnection(m_context))
		{			
			// A failed download returns early, leaving m_contentLoaded false, so no timestamp is
			// stored and no listener call follows.
			if (!MarinaGuideContentManager.downloadLatestMarinaGuideContent(m_context))
			{
				return null;
			}
			
			// Refresh the Marinas
			Marinas.updateCurrentItems(Marinas.selectAll());
			
			m_contentLoaded = true;
		}
		
		return null;
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		
		// Display a progress dialog
		if (m_showProgressDialog)
		{
			m_progressDialog = new ProgressDialog(m_context);
			m_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			m_progressDialog.setTitle(m_context.getResources().getString(R.string.app_name));
			// A last-updated value of zero or less means no load has succeeded yet, which selects
			// the first-download message.
			if (ApplicationState.m_MarinaGuideContentLastUpdated <= 0)
			{
				m_progressDialog.setMessage("Downloading marinas database.\n\nPlease wait...");
				
			}
			else
			{
				m_progressDialog.setMessage("Updating marinas database.\n\nPlease wait...");
			}
			m_progressDialog.setCancelable(false);
			m_progressDialog.show();
		}
	}
	
	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		
		// Hide progress dialog
		if (m_showProgressDialog)
		{ 
			if (m_progressDialog != null)
			{
				m_progressDialog.dismiss();
			}
		}
		
		// Inform listener that new content has been added
		if (m_contentLoaded)
		{
			// Stamped only on success, so after failed or offline runs the dialog keeps saying
			// "Downloading" until a load succeeds.
			ApplicationState.m_MarinaGuideContentLastUpdated = System.currentTimeMillis();
			
			if (m_listener != null)
			{
				m_listener.contentChanged();
			}
		}
	}
}
