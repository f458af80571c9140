/*
 * Supplies ad-slot codes from a config cached in a static field. The config is loaded lazily from
 * the JSON string saved under "code" in preferences. Each get*Code call makes a new weighted
 * random pick among that slot type's entries and returns its code, or null.
 */
package app.ads.manager;

import android.text.TextUtils;

import app.common.PrefsManager;
import app.device.AppHelper;

import com.google.gson.Gson;
import com.elvalia.industrializations.bean.ConfigCode;
import com.elvalia.industrializations.bean.ConfigCodes;

import java.util.List;

public class ConfigManager {
    public volatile static ConfigManager instance = null;
    /**
     * Once set, getConfig never reads preferences again.
     */
    public static ConfigCodes configCodes = null;

    public ConfigCodes getConfig(){
        if(configCodes == null){
            String configValue = PrefsManager.getInstance().preferences.getString("code", null);
            if(!TextUtils.isEmpty(configValue)){
                Gson gson = new Gson();
                configCodes = gson.fromJson(configValue, ConfigCodes.class);
            }
        }
        // A missing, empty or null-parsing preference caches an empty ConfigCodes, so getConfig
        // never returns null.
        if(configCodes == null){
            configCodes = new ConfigCodes();
        }
        return configCodes;
    }

    /**
     * Double-checked locking on the volatile field creates one shared instance.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    // 按 prob 累计权重随机选一个广告位
    public ConfigCode pickCode(List<ConfigCode> configCodeList){
        // rand lies in [0,1). Probs 0.2, 0.5, 0.3 give running totals 0.2, 0.7, 1.0, and rand 0.65
        // first fits under 0.7, selecting the second entry. parseDoubleOr is given 1.0 as
        // fallback.
        double rand = Math.random();
        // A copy is returned, never the list element. The copy stays empty when the list is null
        // or empty, or when no running total reaches rand (probs summing to 0.6 with rand 0.8).
        ConfigCode item = new ConfigCode();
        if(configCodeList != null && configCodeList.size() > 0){
            double rate = 0;
            for(ConfigCode itemIn:configCodeList){
                rate += AppHelper.parseDoubleOr(itemIn.getProb(), 1.0);
                if(rand <= rate){
                    item.setAd_source(itemIn.getAd_source());
                    item.setAd_type(itemIn.getAd_type());
                    item.setAd_code(itemIn.getAd_code());
                    item.setShow_index(itemIn.getShow_index());
                    item.setProb(itemIn.getProb());
                    break;
                }
            }
        }

        return item;
    }

    public String getSplashCode(){
        ConfigCode item = pickCode(getConfig().getAd_splash());
        // An empty or null code maps to null.
        if(!TextUtils.isEmpty(item.getAd_code())){
            return item.getAd_code();
        }
        return null;
    }

    public String getInsertCode(){
        ConfigCode item = pickCode(getConfig().getAd_insert());
        if(!TextUtils.isEmpty(item.getAd_code())){
            return item.getAd_code();
        }
        return null;
    }

    public String getRewardCode(){
        ConfigCode item = pickCode(getConfig().getAd_reward());
        if(!TextUtils.isEmpty(item.getAd_code())){
            return item.getAd_code();
        }
        return null;
    }

    public String getStreamCode(){
        ConfigCode item = pickCode(getConfig().getAd_stream());
        if(!TextUtils.isEmpty(item.getAd_code())){
            return item.getAd_code();
        }
        return null;
    }
}
