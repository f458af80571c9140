/*
 * Ad show callback; only onAdLoaded is required, and the other hooks do nothing.
 */
package ads.mediation;

public abstract class AdCallback {

    public abstract void onAdLoaded(AdResult result);

    public void onAdShown() {

    }

    public void onAdClosed() {
    }

    public void onAdError(int errorCode, String errorMessage) {
    }


}
