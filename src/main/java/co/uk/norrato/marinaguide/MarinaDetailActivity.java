package co.uk.norrato.marinaguide;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Shows one marina's details in single-pane mode, for the marina whose UniqueId is the intent's
 * "item_id" extra.
 */
public class MarinaDetailActivity extends FragmentActivity
{
	/*
	==============================================================================
		onCreate
	==============================================================================
	*/
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_marina_detail);

		// A recreated activity gets its fragments back from the saved state.
		if (savedInstanceState == null)
		{
			Bundle arguments = new Bundle();
			arguments.putInt(MarinaDetailFragment.ARG_ITEM_ID, getIntent().getIntExtra(MarinaDetailFragment.ARG_ITEM_ID, -1));
			MarinaDetailFragment fragment = new MarinaDetailFragment();
			fragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction().add(R.id.marina_detail_container, fragment).commit();
		}
	}
}
