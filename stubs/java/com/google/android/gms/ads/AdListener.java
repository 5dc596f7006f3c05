/*
 * Stand-in for the Google Mobile Ads listener. The ad service is not rebuilt here, so no callback
 * is ever made; subclasses override what they handle.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
