/*
 * Publishes the config response to AppHelper.appConfig and caches ad codes in the app prefs. It
 * then forwards the data to the ApiCallback through MessageCallback.
 */
package app.net.callback;

import android.content.Context;

import app.ads.ApiCallback;
import app.ads.manager.ConfigManager;
import app.common.PrefsManager;
import app.device.AppHelper;

import com.elvalia.industrializations.bean.AppConfigBean;
import com.elvalia.industrializations.bean.ConfigCodes;
import com.google.gson.Gson;
import com.lordemex.clann.evaporate.bean.BaseBean;

/**
 * Keeps the app config and stores its ad codes (prefs "code") and a splash code (prefs "splash").
 */
public final class AppConfigCallback extends MessageCallback<AppConfigBean> {

    public AppConfigCallback(Context context, ApiCallback callback) {
        super(context, null, callback);
    }

    @Override
    public void onSuccess(BaseBean<AppConfigBean> result) {
        AppConfigBean config = result.getData();
        AppHelper.appConfig = config;
        // A null config still replaces appConfig but leaves the stored codes untouched.
        ConfigCodes codes = config != null ? config.getAd_code_config() : null;
        if (codes != null) {
            // The whole code config is saved as JSON, along with one splash code chosen by
            // ConfigManager. pickCode must return non-null here, and commit writes synchronously.
            PrefsManager.getInstance().editor.putString("code", new Gson().toJson(codes))
                    .putString("splash", ConfigManager.getInstance().pickCode(codes.getAd_splash()).getAd_code()).commit();
        }
        super.onSuccess(result);
    }
}
