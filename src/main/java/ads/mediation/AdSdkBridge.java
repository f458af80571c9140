/*
 * Static entry points that send ad requests to one of two mediation SDKs, chosen per call by an
 * AdPlatform value and by AdSdkChecker's runtime checks. Show and preload calls share one dispatch
 * rule: Auto tries TopOn then GroMore, an explicit platform must be present or an error is logged,
 * and anything else logs an unknown platform. TopOn requests go to the app.ad.provider managers
 * and GroMore requests to the loader classes. The uid and the reward callback are shared through
 * the AdManager singleton.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.anythink.core.api.ATSDK;
import com.belmetor.platform.view.RewardAdActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ads.mediation.loader.InterstitialAdLoader;
import ads.mediation.loader.NativeAdLoader;
import ads.mediation.loader.RewardAdLoader;
import app.ad.manager.AdManager;
import app.ad.provider.InterstitialAdManager;
import app.ad.provider.NativeAdManager;
import app.ad.provider.RewardAdManager;
import ads.mediation.util.AdLogger;
import ads.mediation.util.AdSdkChecker;
import ads.mediation.util.AdStorage;

public final class AdSdkBridge {
  /**
   * The list is in fixed order, GroMore then TopOn, and is empty rather than null when neither SDK
   * is detected.
   */
  public static List<AdPlatform> getAvailablePlatforms() {
    List<AdPlatform> platforms = new ArrayList<>();
    if (AdSdkChecker.isGroMoreAvailable()) {
      platforms.add(AdPlatform.GroMore);
    }
    if (AdSdkChecker.isTopOnAvailable()) {
      platforms.add(AdPlatform.TopOn);
    }
    return platforms;
  }

  /**
   * Only TopOn is initialised here. The online flag drives both network debug logging and logo
   * visibility, and the channel is set after init. Without TopOn the call only logs an error.
   */
  public static void initSdk(Context context, String topOnId, String topOnKey, String channel, boolean online) {
    if (AdSdkChecker.isTopOnAvailable()) {
      ATSDK.setNetworkLogDebug(online);
      ATSDK.setAdLogoVisible(online);
      ATSDK.init(context, topOnId, topOnKey);
      ATSDK.setChannel(channel);
    } else {
      AdLogger.error("Init-->not find TopOn SDK");
    }
  }

  public static void setSdkUid(String id) {
    AdManager manager = AdManager.getInstance();
    // makes sure the shared storage instance is created
    AdStorage.getInstance();
    // This reads the static field directly, so it depends on the getInstance call above having run
    // first.
    AdStorage storage = AdStorage.instance;
    // The id is persisted under sdk_uid before AdManager.uid is updated, so both hold the same
    // value afterwards.
    storage.editor.putString("sdk_uid", id);
    storage.editor.commit();
    manager.uid = id;
  }

  /**
   * The activity gets only the platform code and id as extras. The callback travels through the
   * shared AdManager instead, so a newer call replaces an earlier callback.
   */
  public static void showVideo(Context context, String id, AdPlatform platform, AdCallback callback) {
    AdLogger.info("showVideo-->id:" + id + ",platform:" + platform);
    AdManager.getInstance().callback = callback;
    Intent intent = new Intent(context, RewardAdActivity.class);
    intent.putExtra("platform", platform.code);
    intent.putExtra("id", id);
    // NEW_TASK lets this launch succeed when context is not an Activity, such as an application
    // context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * A null platform or a null or empty id is logged and returns without ever calling the callback.
   */
  public static void insertAd(Activity activity, String id, AdPlatform platform, AdCallback callback) {
    AdLogger.info("Insert-->id:" + id + ",platform:" + platform);
    if (platform == null) {
      AdLogger.error("Insert-->unknown platform");
      return;
    }
    if (TextUtils.isEmpty(id)) {
      AdLogger.error("Insert-->error,id avail");
      return;
    }
    // Auto prefers TopOn, then GroMore
    if (AdPlatform.Auto == platform) {
      if (AdSdkChecker.isTopOnAvailable()) {
        InterstitialAdManager.getInstance().showAd(activity, id, callback);
        return;
      }
      if (AdSdkChecker.isGroMoreAvailable()) {
        InterstitialAdLoader.getInstance().showAd(activity, id, callback);
        return;
      }
    } else if (AdPlatform.TopOn == platform) {
      if (AdSdkChecker.isTopOnAvailable()) {
        InterstitialAdManager.getInstance().showAd(activity, id, callback);
        return;
      }
      AdLogger.error("Insert-->not find topOn sdk");
      return;
    } else if (AdPlatform.GroMore == platform) {
      if (AdSdkChecker.isGroMoreAvailable()) {
        InterstitialAdLoader.getInstance().showAd(activity, id, callback);
        return;
      }
      AdLogger.error("Insert-->not find GroMore sdk");
      return;
    }
    // This is reached for Auto when neither SDK is available, and for any other platform value.
    AdLogger.error("Insert-->unknown platform");
  }

  /**
   * Preloads with a null callback. A null platform needs no separate check: it matches no branch
   * and ends in the unknown-platform log.
   */
  public static void cacheInsert(Activity activity, String id, AdPlatform platform) {
    AdLogger.info("cacheInsert-->id:" + id + ",platform:" + platform);
    if (TextUtils.isEmpty(id)) {
      AdLogger.error("cacheInsert-->error,id avail");
      return;
    }
    if (AdPlatform.Auto == platform) {
      if (AdSdkChecker.isTopOnAvailable()) {
        InterstitialAdManager.getInstance().loadAd(activity, id, null);
        return;
      }
      if (AdSdkChecker.isGroMoreAvailable()) {
        InterstitialAdLoader.getInstance().loadAd(activity, id, null);
        return;
      }
    } else if (AdPlatform.TopOn == platform) {
      if (AdSdkChecker.isTopOnAvailable()) {
        InterstitialAdManager.getInstance().loadAd(activity, id, null);
        return;
      }
      AdLogger.error("cacheInsert-->not find topOn sdk");
      return;
    } else if (AdPlatform.GroMore == platform) {
      if (AdSdkChecker.isGroMoreAvailable()) {
        InterstitialAdLoader.getInstance().loadAd(activity, id, null);
        return;
      }
      AdLogger.error("cacheInsert-->not find GroMore sdk");
      return;
    }
    AdLogger.error("cacheInsert-->unknown platform");
  }

  /**
   * Native express preload takes a Context rather than an Activity and goes to NativeAdManager for
   * TopOn or NativeAdLoader for GroMore.
   */
  public static void cacheExpress(Context context, String id, AdPlatform platform) {
    AdLogger.info("cacheExpress-->id:" + id + ",platform:" + platform);
    if (TextUtils.isEmpty(id)) {
      AdLogger.error("cacheExpress-->error,id avail");
      return;
    }
    if (AdPlatform.Auto == platform) {
      if (AdSdkChecker.isTopOnAvailable()) {
        NativeAdManager.getInstance().loadAd(context, id, null);
        return;
      }
      if (AdSdkChecker.isGroMoreAvailable()) {
        NativeAdLoader.getInstance().loadAd(context, id, null);
        return;
      }
    } else if (AdPlatform.TopOn == platform) {
      if (AdSdkChecker.isTopOnAvailable()) {
        NativeAdManager.getInstance().loadAd(context, id, null);
        return;
      }
      AdLogger.error("cacheExpress-->not find topOn sdk");
      return;
    } else if (AdPlatform.GroMore == platform) {
      if (AdSdkChecker.isGroMoreAvailable()) {
        NativeAdLoader.getInstance().loadAd(context, id, null);
        return;
      }
      AdLogger.error("cacheExpress-->not find GroMore sdk");
      return;
    }
    AdLogger.error("cacheExpress-->unknown platform");
  }

  /**
   * Reward video preload goes to RewardAdManager for TopOn or RewardAdLoader for GroMore, with the
   * same fallback and logging.
   */
  public static void cacheVideo(Activity activity, String id, AdPlatform platform) {
    AdLogger.info("cacheVideo-->id:" + id + ",platform:" + platform);
    if (TextUtils.isEmpty(id)) {
      AdLogger.error("cacheVideo-->error,id avail");
      return;
    }
    if (AdPlatform.Auto == platform) {
      if (AdSdkChecker.isTopOnAvailable()) {
        RewardAdManager.getInstance().loadAd(activity, id, null);
        return;
      }
      if (AdSdkChecker.isGroMoreAvailable()) {
        RewardAdLoader.getInstance().loadAd(activity, id, null);
        return;
      }
    } else if (AdPlatform.TopOn == platform) {
      if (AdSdkChecker.isTopOnAvailable()) {
        RewardAdManager.getInstance().loadAd(activity, id, null);
        return;
      }
      AdLogger.error("cacheVideo-->not find topOn sdk");
      return;
    } else if (AdPlatform.GroMore == platform) {
      if (AdSdkChecker.isGroMoreAvailable()) {
        RewardAdLoader.getInstance().loadAd(activity, id, null);
        return;
      }
      AdLogger.error("cacheVideo-->not find GroMore sdk");
      return;
    }
    AdLogger.error("cacheVideo-->unknown platform");
  }

  public static boolean isMediaStoreUri(Uri uri) {
    return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
  }

  /**
   * Integer.MIN_VALUE in either dimension fails, and then both must fit 512 by 384. So 512x384
   * passes and 513x10 fails, while zero or other negatives pass.
   */
  public static boolean isValidSize(int width, int height) {
    return width != Integer.MIN_VALUE &&
        height != Integer.MIN_VALUE &&
        width <= 512 &&
        height <= 384;
  }

  public static void checkArgument(boolean expression, @NonNull String errorMessage) {
    if (!expression) {
      throw new IllegalArgumentException(errorMessage);
    }
  }

  /**
   * The parent supplies the context and the layout params, but attachToRoot is false, so the
   * caller must add the returned view itself.
   */
  @NotNull
  public final static View inflateView(@NotNull ViewGroup viewGroup,
                                       @LayoutRes int layoutId) {
    return LayoutInflater.from(viewGroup.getContext())
        .inflate(layoutId, viewGroup, false);
  }
}
