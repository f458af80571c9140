/*
 * Starts the ad SDK once and offers helpers that cache interstitial and reward ads and mark ad
 * network ids for filtering on the reward slot. init resets and refills the shared AdStorage and
 * starts the SDK when an app id exists and the SDK is present. It also registers an extras
 * provider with AdManager that builds a per-call user hash. The two show helpers stop early when
 * RiskDetector reports a risk, and take slot codes from ConfigManager. setFilterIds keeps its id
 * list in a static field that the installed filter reads on every check.
 */
package app.ads.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.device.AppHelper;
import app.device.DeviceInfo;
import app.device.RiskDetector;
import app.net.callback.UserSession;

import ads.mediation.AdSdkBridge;
import ads.mediation.AdExtrasProvider;
import ads.mediation.AdPlatform;
import app.ad.manager.AdManager;
import ads.mediation.util.AdLogger;
import ads.mediation.util.AdSdkChecker;
import ads.mediation.util.AdStorage;

import app.text.TextBuilder;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATCommonConfig;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.IATAdFilter;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.alderio.pediatrics.act.App;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdSdkHelper  {

    /**
     * Both keys are read from the string config when the class loads.
     */
    public static String umKey = AppHelper.getStringConfig().getKey_um();
    public static String topKey = AppHelper.getStringConfig().getKey_top();
    public static String env = "test";

    public static boolean initialized = false;

    /**
     * Shared with the filter callback from setFilterIds, which reads it at check time; it is
     * cleared and refilled in place, never replaced.
     */
    public static List<String> filterIds = new ArrayList<>();

    /**
     * Read from manifest meta-data when the class loads, so App.instance must already be set by
     * then.
     */
    public static String appId = DeviceInfo.readMetaData(App.instance.getContext(), "app_top_id");

    public static void init(Context ctx) {
        if (initialized) {
            return;
        }
        // The flag is set before any step runs, so a call that throws partway is not retried by
        // later calls.
        initialized = true;

        ATCommonConfig.isShowInitErrorTips = false;

        //init ad
        String appId = AdSdkHelper.appId;
        String appKey = topKey;
        boolean debug = false;
        AdPlatform adPlatform = AdPlatform.TopOn;
        String channel = DeviceInfo.getChannel().getName();

        AdLogger.info("Init-->appId:" + appId + ",appKey:" + appKey + ",platform:" + adPlatform + ",debug:" + debug);
        // The singleton is reset, then given context, prefs and editor in that order; the editor
        // comes from the prefs just assigned.
        AdStorage.reset();
        String preferencesName = ctx.getPackageName() + ".sdk";
        AdStorage storage = AdStorage.instance;
        storage.context = ctx;
        storage.prefs = ctx.getSharedPreferences(preferencesName, Context.MODE_MULTI_PROCESS);
        AdStorage.instance.editor = AdStorage.instance.prefs.edit();
        AdLogger.debug = debug;
        // With an empty app id or no TopOn SDK found, the SDK is not started, but the extras
        // provider below is still registered.
        if (TextUtils.isEmpty(appId)) {
            AdLogger.error("Init-->error,appId avail");
        } else if(!AdSdkChecker.isTopOnAvailable()){
            AdLogger.error("Init-->not find topOn sdk");
        } else {
            AdSdkBridge.initSdk(ctx, appId, appKey, channel, false);
        }

        AdExtrasProvider extrasProvider = new AdExtrasProvider() {
            @Override
            public Map<String, String> getExtras(AdPlatform platform) {
                HashMap<String, String> map = new HashMap<>();
                // 用户标识加时间戳的 MD5，包成 {"code":"..."}
                StringBuilder builder = TextBuilder.builderOf("{\"code\":\"");
                // The user id is concatenated with the current millis, so each call produces a
                // different digest.
                String source = UserSession.getInstance().userId + System.currentTimeMillis();
                String digest;
                try {
                    byte[] bytes = MessageDigest.getInstance("MD5").digest(source.getBytes());
                    StringBuffer buffer = new StringBuffer();
                    // Each byte is masked to 0..255 and written as two lowercase hex digits; 0x0a
                    // gives "a", padded to "0a", so a 16-byte MD5 yields 32 characters.
                    for (int i = 0; i < bytes.length; i++) {
                        String hex = Integer.toHexString(bytes[i] & 0xff);
                        if (hex.length() == 1) {
                            buffer.append("0" + hex);
                        }
                        if (hex.length() != 1) {
                            buffer.append(hex);
                        }
                    }
                    digest = buffer.toString();
                } catch (NoSuchAlgorithmException ex) {
                    ex.printStackTrace();
                    // Without MD5 the digest is null, and appending it gives the payload
                    // {"code":"null"}.
                    digest = null;
                }
                String payload = builder.append(digest).append("\"}").toString();
                // The same payload goes under a platform-specific key; any other platform gets an
                // empty map.
                if (AdPlatform.TopOn == platform) {
                    map.put("user_custom_data", payload);
                } else if (AdPlatform.GroMore == platform) {
                    map.put("gromoreExtra", payload);
                }
                return map;
            }
        };
        AdManager.getInstance().tracker = extrasProvider;

    }

    /**
     * Returns at once when RiskDetector's state.first is true. Only showError true reaches the
     * cache call; with false, every path returns. The slot code is a fresh weighted pick and is
     * null when no interstitial entry has a code.
     */
    public static void showInterstitial(Activity activity, boolean showError) {
        Pair<Boolean, String> state = RiskDetector.getRiskState();
        if (state.first) {
            return;
        }
        if(!showError){
            for (AdPlatform value : AdSdkBridge.getAvailablePlatforms()) {
                if (AdPlatform.GroMore == value) {
                    return;
                }
            }
            return;
        }
        AdSdkBridge.cacheInsert(activity, ConfigManager.getInstance().getInsertCode(), AdPlatform.TopOn);
    }

    /**
     * Same gating as showInterstitial, but caches a reward video using a weighted pick from the
     * reward slots.
     */
    public static void showReward(Activity activity, boolean showError) {
        Pair<Boolean, String> state = RiskDetector.getRiskState();
        if (state.first) {
            return;
        }
        if(!showError){
            for (AdPlatform value : AdSdkBridge.getAvailablePlatforms()) {
                if (AdPlatform.GroMore == value) {
                    return;
                }
            }
            return;
        }
        AdSdkBridge.cacheVideo(activity, ConfigManager.getInstance().getRewardCode(), AdPlatform.TopOn);
    }

    /**
     * 设置输入 taopon 过滤源
     */
    public static void setFilterIds(List<String> idList){
        // A null list becomes the default list ["0"].
        if(idList == null){
            idList = new ArrayList<>();
            idList.add("0");
        }
        boolean isDefault = false;
        // When the list is exactly ["0"], the ad filter is installed with null slot codes instead
        // of the reward code.
        if(idList.size() == 1 && "0".equals(idList.get(0))){
            isDefault = true;
        }
        filterIds.clear();
        filterIds.addAll(idList);
        // getRewardCode makes a new random pick on every call, so this is one of the configured
        // reward codes, possibly null.
        String rewardCode = ConfigManager.getInstance().getRewardCode();
        ATSDK.setFilterNetworkFirmIdList(rewardCode, idList);
        ATSDK.setATAdFilter(isDefault ? null : new String[]{rewardCode}, new IATAdFilter() {
            @Override
            public boolean isAdFilter(ATAdInfo atAdInfo, IATThirdPartyMaterial iatThirdPartyMaterial) {
                boolean ret = false;
                for(String item:filterIds){
                    // Matches the network firm id as a decimal string: firm id 8 matches entry
                    // "8". Returns true on the first match, and false when nothing matches or the
                    // list is empty.
                    if(item.equals(""+atAdInfo.getNetworkFirmId())){
                        ret = true;
                        break;
                    }
                }
                return ret;
            }
        });
    }


}
