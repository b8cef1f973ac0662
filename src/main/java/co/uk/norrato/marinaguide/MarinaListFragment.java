package co.uk.norrato.marinaguide;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import co.uk.norrato.marinaguide.model.Marina;
import co.uk.norrato.marinaguide.model.Marinas;

/**
 * Lists Marinas' current items by name and tells the activity which marina was tapped.
 */
public class MarinaListFragment extends ListFragment
{
	/**
	 * Implemented by the activity holding this fragment.
	 */
	public interface Callbacks
	{
		/**
		 * Given the UniqueId of the tapped marina.
		 */
		void onItemSelected(int i_Id);
	}

	private Callbacks m_Callbacks;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The adapter shows the live list that Marinas refills, so updateListView only has to
		// tell it that the contents changed.
		setListAdapter(new ArrayAdapter<Marina>(getActivity(), android.R.layout.simple_list_item_activated_1, android.R.id.text1, Marinas.getCurrentItems()));
	}

	@Override
	public void onAttach(Activity i_Activity)
	{
		super.onAttach(i_Activity);

		if (!(i_Activity instanceof Callbacks))
		{
			throw new IllegalStateException("Activity must implement fragment's callbacks.");
		}
		m_Callbacks = (Callbacks) i_Activity;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();

		m_Callbacks = null;
	}

	@Override
	public void onListItemClick(ListView i_ListView, View i_View, int i_Position, long i_Id)
	{
		super.onListItemClick(i_ListView, i_View, i_Position, i_Id);

		if (m_Callbacks != null)
		{
			m_Callbacks.onItemSelected(((Marina) getListAdapter().getItem(i_Position)).UniqueId);
		}
	}

	/**
	 * Turns on single choice, so the tapped item keeps its activated state (two-pane mode).
	 */
	public void setActivateOnItemClick(boolean i_ActivateOnItemClick)
	{
		getListView().setChoiceMode(i_ActivateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
	}

	@SuppressWarnings("unchecked")
	public void updateListView()
	{
		((ArrayAdapter<Marina>) getListAdapter()).notifyDataSetChanged();
	}
}
