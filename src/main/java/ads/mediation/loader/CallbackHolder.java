/*
 * Holds one pending load callback; notifyError logs the failure and reports it once, clearing the
 * field before the call so later errors reach no one.
 */
package ads.mediation.loader;

import ads.mediation.util.AdLogger;

public class CallbackHolder {
    public LoadCallback callback;

    public void notifyError(int errorCode, String errorMessage) {
        AdLogger.error("error-->code:" + errorCode + ",message:" + errorMessage);
        if (callback != null) {
            LoadCallback cache = callback;
            callback = null;
            cache.onError(errorCode, errorMessage);
        }
    }
}
