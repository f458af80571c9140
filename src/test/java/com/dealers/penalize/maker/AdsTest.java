/*
 * Drives the app under Robolectric through host from AppTest, which starts activities, polls
 * conditions with waitFor and exposes a fake server. The tests seed the server's adCodes and read
 * its recorded shows, adLogs and risks. Ad codes are seeded before launch so the app preloads them
 * at start. tearDown clears the filter ids set through the static AdSdkHelper call, so a filter
 * from one test does not reach the next.
 */
package com.dealers.penalize.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alderio.pediatrics.huiyi.view.AdvSimple;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.belmetor.platform.view.ExpressView;
import com.belmetor.platform.view.RewardAdActivity;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.elvalia.industrializations.view.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.mediation.AdCallback;
import ads.mediation.AdPlatform;
import ads.mediation.AdResult;
import ads.mediation.loader.LoadCallback;
import ads.mediation.loader.RewardAdLoader;
import ads.mediation.AdSdkBridge;
import app.ads.manager.AdSdkHelper;
import app.device.AppHelper;

/** Ads: the AdvSimple screen, a filtered-out load, a found risk, and the re-login redirect. */
public class AdsTest extends AppTest {

    @After
    public void tearDown() {
        AdSdkHelper.setFilterIds(null);
    }

    private boolean shown(String code) {
        // Matches by substring, so a prefix such as reward_0 counts for any report containing it.
        return host.server.shows.stream().anyMatch(s -> s.contains(code));
    }

    @Test
    public void advSimpleButtonsRunEachAdToItsClose() throws Exception {
        launchMain();
        Activity adv = host.start(new Intent(RuntimeEnvironment.getApplication(), AdvSimple.class));
        ViewGroup express = adv.findViewById(R.id.express_view);
        // The button row is the first child of express_view's parent. Its children 0 to 3 are
        // splash, interstitial, reward video and native, so the test depends on that layout order.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) express.getParent()).getChildAt(0);

        buttons.getChildAt(0).performClick();
        host.waitFor("splash show report", () -> shown("splash_01"));
        buttons.getChildAt(1).performClick();
        host.waitFor("interstitial show report", () -> shown("insert_01"));
        buttons.getChildAt(2).performClick();
        // The reward video counts as closed once a RewardAdActivity held in host.activities is
        // finishing.
        host.waitFor("reward video closed", () -> host.activities.stream()
                .anyMatch(c -> c.get() instanceof RewardAdActivity && c.get().isFinishing()));
        assertTrue(shown("reward_0"));
        buttons.getChildAt(3).performClick();
        host.waitFor("native show report", () -> shown("stream_01"));
        ViewGroup container = express.findViewById(R.id.lib_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof ATNativeAdView);
        // a second load replaces the first ad
        buttons.getChildAt(3).performClick();
        // Waiting for at least two stream_01 reports makes sure the second show happened before
        // the container is checked again.
        host.waitFor("second native show report", () -> host.server.shows.stream().filter(s -> s.contains("stream_01")).count() >= 2);
        assertEquals(1, container.getChildCount());
        // the impression reaches a caller's callback as a show
        List<String> events = new ArrayList<>();
        ((ExpressView) express).loadAd("stream_01", AdPlatform.TopOn, recorder(events));
        host.waitFor("native shown", () -> !events.isEmpty());
        assertEquals(List.of("shown"), events);
    }

    /**
     * Records each callback as a string in arrival order, errors with their message, so tests can
     * compare whole sequences.
     */
    private static AdCallback recorder(List<String> events) {
        return new AdCallback() {
            @Override
            public void onAdLoaded(AdResult r) { events.add("loaded"); }

            @Override
            public void onAdShown() { events.add("shown"); }

            @Override
            public void onAdClosed() { events.add("closed"); }

            @Override
            public void onAdError(int code, String msg) { events.add("error " + msg); }
        };
    }

    @Test
    public void groMoreLoadsReportTheirOwnAdAndInterstitialRunsToItsClose() throws Exception {
        Activity main = launchMain();
        // a preload still running when a show asks again: only the newer, ready ad is reported
        AdSdkBridge.cacheVideo(main, "reward_g", AdPlatform.GroMore);
        // A one-element array lets the anonymous callback write the answer; null means no answer
        // yet.
        Boolean[] ready = {null};
        RewardAdLoader.getInstance().loadAd(main, "reward_g", new LoadCallback() {
            @Override
            public void onRewardReady(GMRewardAd ad) { ready[0] = ad.isReady(); }

            @Override
            public void onError(int code, String msg) { }
        });
        host.waitFor("reward ready", () -> ready[0] != null);
        assertTrue(ready[0]);

        // an interstitial asked for while its preload runs is shown, then closed; shown once, a
        // second show loads a new one
        AdSdkBridge.cacheInsert(main, "insert_g", AdPlatform.GroMore);
        for (int i = 0; i < 2; i++) {
            List<String> events = new ArrayList<>();
            AdSdkBridge.insertAd(main, "insert_g", AdPlatform.GroMore, recorder(events));
            // The wait also ends after more than two events, so a sequence without closed fails on
            // the assertion instead of waiting on.
            host.waitFor("interstitial closed", () -> events.contains("closed") || events.size() > 2);
            assertEquals(List.of("shown", "loaded", "closed"), events);
        }
    }

    @Test
    public void filteredOutLoadFailsToWaitingCallbackAndIsLogged() throws Exception {
        host.server.adCodes.put("reward", List.of("reward_09"));
        launchMain();
        // Waits until the seeded reward_09 is ready in ATRewardVideoAutoAd, which proves the app
        // preloaded it before the filter is set.
        host.waitFor("reward preload", () -> ATRewardVideoAutoAd.checkAdStatus("reward_09").isReady());
        AdSdkHelper.setFilterIds(Arrays.asList("15", "28", "8"));
        AdResult[] result = {null};
        String[] error = {null};
        AdCallback callback = new AdCallback() {
            @Override
            public void onAdLoaded(AdResult r) { result[0] = r; }

            @Override
            public void onAdError(int code, String msg) { error[0] = code + " " + msg; }
        };
        // the preloaded ad still plays; its reload then finds every network filtered out
        AdSdkBridge.showVideo(host.top(), "reward_09", AdPlatform.TopOn, callback);
        host.waitFor("reward", () -> result[0] != null);
        assertTrue(result[0].isReward);
        // The waited-for log carries ad_status "2"; the next check ties a log to reward_09 and the
        // filter message.
        host.waitFor("load failure log", () -> host.server.adLogs.stream().anyMatch(l -> l.contains("\"ad_status\":\"2\"")));
        assertTrue(host.server.adLogs.stream().anyMatch(l -> l.contains("reward_09") && l.contains("no network left after the filters")));

        result[0] = null;
        AdSdkBridge.showVideo(host.top(), "reward_09", AdPlatform.TopOn, callback);
        host.waitFor("load error", () -> error[0] != null);
        // The same error code must reach the callback and the player's error text.
        assertTrue(error[0].startsWith("4001 "));
        Activity player = host.top();
        assertTrue(((TextView) player.findViewById(R.id.error)).getText().toString().startsWith("code:4001"));
        // Closing the error player must deliver onAdLoaded with an unrewarded result; if no result
        // came, result[0] is null and the next line throws.
        player.findViewById(R.id.close).performClick();
        assertFalse(result[0].isReward);
    }

    @Test
    public void foundRiskIsReportedAndBlocksAdPreloads() throws Exception {
        host.server.adCodes.put("reward", List.of("reward_r"));
        host.server.adCodes.put("insert", List.of("insert_r"));
        // Installs a package named by the string config's risk_pkg2, which the risk check must
        // find.
        PackageInfo risky = new PackageInfo();
        risky.packageName = AppHelper.getStringConfig().getRisk_pkg2();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(risky);
        launchMain();
        // one pass at the start, one from the timer once the main screen shows
        host.waitFor("two risk reports", () -> host.server.risks.size() >= 2);
        // Each report, from both passes, must carry code "8", and the first must carry the
        // matching tips text.
        for (java.util.Map<String, Object> r : host.server.risks) assertEquals("8", r.get("code"));
        assertEquals(AppHelper.getStringConfig().getRisk_tips8(), host.server.risks.get(0).get("tips"));
        // With the risk found, neither preload may be ready or even loading, and no ad log may
        // have been written.
        for (ATAdStatusInfo s : Arrays.asList(ATRewardVideoAutoAd.checkAdStatus("reward_r"), ATInterstitialAutoAd.checkAdStatus("insert_r")))
            assertFalse(s.isReady() || s.isLoading());
        assertTrue(host.server.adLogs.isEmpty());
    }

    @Test
    public void reloginCodeOpensLoginScreen() throws Exception {
        host.server.tokenTtl = -60; // every token the server hands out is already expired
        host.launch();
        // An expired token must make the app leave the normal flow and put LoginActivity on top.
        host.waitFor("login screen", () -> host.top() instanceof LoginActivity);
    }
}
