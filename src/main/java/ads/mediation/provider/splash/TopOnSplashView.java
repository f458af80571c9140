/*
 * Turns TopOn splash listener events into the one-shot result of BaseAdView. When the ad loads it
 * is shown in this view on the Activity behind the view's context. A timeout or no-fill reports an
 * error, a show is reported to AdManager, and a dismiss reports success. splashAd must be set
 * before any load event arrives, or onAdLoaded throws.
 */
package ads.mediation.provider.splash;

import android.content.Context;

import ads.mediation.util.AdSdkChecker;
import ads.mediation.view.BaseAdView;
import app.ad.manager.AdManager;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

/**
 * Hosts a TopOn splash ad: shows it once loaded and reports dismiss or failure once.
 */
public class TopOnSplashView extends BaseAdView {
    public ATSplashAd splashAd;

    public ATSplashAdListener splashListener = new ATSplashAdListener() {
        @Override
        public void onAdLoaded(boolean isTimeout) {
            // isTimeout is not read, so an ad that loads late is still shown.
            splashAd.show(AdSdkChecker.getActivity(getContext()), TopOnSplashView.this);
        }

        @Override
        public void onAdLoadTimeout() {
            // -2 marks a timeout; like every notify, it reaches the callback only if no result
            // went out before.
            notifyError(-2, "Time out");
        }

        @Override
        public void onNoAdError(AdError error) {
            // String SDK codes that are not numbers become 0.
            notifyError(AdSdkChecker.parseErrorCode(error.getCode()), error.getFullErrorInfo());
        }

        @Override
        public void onAdShow(ATAdInfo info) {
            AdManager.getInstance().reportShow(info);
        }

        @Override
        public void onAdClick(ATAdInfo info) {
        }

        @Override
        public void onAdDismiss(ATAdInfo info, ATSplashAdExtraInfo extraInfo) {
            notifySuccess();
        }
    };

    public TopOnSplashView(Context context) {
        super(context, null, 0);
    }
}
