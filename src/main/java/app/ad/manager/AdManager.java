/*
 * Wraps ad reporting: it posts per-event ad logs and shown-ad details to the backend, and it
 * caches the SDK-assigned user id. The provider managers call getInstance and then reportAdLog or
 * reportShow from their load and play callbacks. Both reports do nothing until tracker is set, so
 * a caller must assign it first. reportAdLog builds an AdLogConfig from device, channel and
 * session data, serializes it with Gson and URL-encodes it. reportShow Base64-encodes the ad info
 * text and sends it on an IO thread.
 */
package app.ad.manager;

import android.text.TextUtils;

import ads.mediation.AdCallback;
import ads.mediation.AdExtrasProvider;
import ads.mediation.AdPlatform;
import ads.mediation.util.AdStorage;
import app.net.callback.AdLogConfigType;
import app.net.callback.NoopVoidCallback;
import app.net.callback.UserSession;
import app.ads.manager.JsonRequest;
import app.common.HttpUtils;
import app.ui.ApiService;
import app.device.AppHelper;
import app.device.Base64Codec;
import app.device.DeviceInfo;

import com.anythink.core.api.ATAdInfo;
import com.google.gson.Gson;
import com.lordemex.clann.evaporate.bean.Channel;
import com.elvalia.industrializations.bean.AdLogConfig;
import com.alderio.pediatrics.act.App;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;

public class AdManager {

    /**
     * Volatile so that getInstance's double-checked locking never hands out a half-built object.
     */
    public static volatile AdManager instance;

    public AdCallback callback;

    /**
     * Non-null tracker is the switch that turns both reportAdLog and reportShow on;
     * RewardAdManager also reads platform extras from it.
     */
    public AdExtrasProvider tracker;

    public String uid;

    /***
     * 获取sdk分配的用户唯一标识
     */
    public String getUid(){
        // The id is loaded lazily from preferences under "sdk_uid". If nothing is stored it stays
        // null, so every later call reads preferences again until a value appears.
        if(TextUtils.isEmpty(uid)){
            // Called for its side effect of creating the storage singleton before its static
            // instance field is read on the next line.
            AdStorage.getInstance();
            uid = AdStorage.instance.prefs.getString("sdk_uid",null);
        }
        return uid;
    }

    /**
     * status is a caller-chosen code. In the shown callers a load success sends 1, a load failure
     * 2, a play start 3 and a play failure 4. The request is sent without waiting, and any
     * Throwable while building it is only printed.
     */
    public final void reportAdLog(String codeId,int pos,AdPlatform platform,int status,int errorCode,String errorMsg) {
        if(tracker != null){
            String adSource;
            // GroMore maps to source "9" and every other platform to "8".
            if(AdPlatform.GroMore == platform){
                adSource = "9";
            }else {
                adSource = "8";
            }

            String type = "4";
            // The log is dropped when no session user id exists yet, so early events before login
            // are not sent.
            if(TextUtils.isEmpty(type) || TextUtils.isEmpty("" + status) || TextUtils.isEmpty(UserSession.getInstance().userId)){
                return;
            }
            try {
                AdLogConfig config = new AdLogConfig();
                config.setAd_code(codeId);
                config.setAd_position(String.valueOf(pos));
                config.setAd_source(adSource);
                config.setAd_status("" + status);
                config.setAd_type(type);
                config.setError_code("" + errorCode);
                config.setEvent(errorMsg);
                config.setPackage_name(DeviceInfo.getPackageName());
                config.setUserid(UserSession.getInstance().userId);
                config.setDevice_id(DeviceInfo.getPhoneId());
                config.setApp_version(String.valueOf(DeviceInfo.getVersionCode()));
                config.setGame_version("v3");
                if(!TextUtils.isEmpty(UserSession.getInstance().userId)){
                    config.setUserid(UserSession.getInstance().userId);
                }
                // Channel name and id fill the site and soft id fields.
                Channel ch = DeviceInfo.getChannel();
                config.setSite_id(ch.getName());
                config.setSoft_id(ch.getId());
                Gson gson = new Gson();
                // The explicit Type from AdLogConfigType controls how Gson serializes the config.
                Type t = new AdLogConfigType().getType();
                String log = gson.toJson(config, t);
                String value = null;
                try {
                    value = URLEncoder.encode(log, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The second argument is the current Unix time in seconds: 12345 ms divided by
                // 1000L gives 12. The NoopVoidCallback ignores the server reply.
                HttpUtils.buildRetrofitForUrl(AppHelper.getStringConfig().getHost()).create(ApiService.class)
                        .uploadAdLog(value, String.valueOf(System.currentTimeMillis() / 1000L)).enqueue(new NoopVoidCallback());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null ad info, or one whose text is empty, sends nothing.
     */
    public void reportShow(ATAdInfo adInfo) {
        if(tracker != null){
            if(adInfo != null){
                final String info = adInfo.toString();
                if(!TextUtils.isEmpty(info)){
                    // The response goes to JsonRequest on the main thread, together with the app
                    // context and the configured coin reward.
                    HttpUtils.buildRetrofit().create(ApiService.class)
                            .uploadShowInfo(Base64Codec.encode(info.getBytes()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new JsonRequest(App.instance.getApplicationContext(), AppHelper.getStringConfig().getCoin_reward(), null));
                }
            }
        }
    }

    /**
     * Lazy singleton using double-checked locking on the class object.
     */
    public static AdManager getInstance(){
        if(instance == null){
            synchronized (AdManager.class){
                if(instance == null){
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }


}
