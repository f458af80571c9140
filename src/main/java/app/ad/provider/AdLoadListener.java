/*
 * Callback that a provider manager fires once a load ends, with a ready ad, a plain loaded signal
 * or an error code and message.
 */
package app.ad.provider;

import com.anythink.nativead.api.NativeAd;

public interface AdLoadListener {

     void onAdReady(NativeAd nativeAd);

     void onLoaded();

     void onFail(int code,String errorMsg);
}
