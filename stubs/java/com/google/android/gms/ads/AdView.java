/*
 * Stand-in for Play services ads' AdView (no registry serves it; ad services are not rebuilt
 * here): hidden until loadAd, then a plain advert box.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView
{
	public AdView(Context i_Context, AttributeSet i_Attributes)
	{
		super(i_Context, i_Attributes);
		setVisibility(GONE);
	}

	public void loadAd(AdRequest i_Request)
	{
		setText("Advert");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(255, 220, 120));
		setMinHeight(50);
		setVisibility(VISIBLE);
	}
}
