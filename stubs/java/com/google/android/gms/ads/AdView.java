/*
 * Stand-in for the Google Mobile Ads banner view. The ad service is not rebuilt here: the view
 * only takes the place that the layout gives it, and no ad is ever loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
