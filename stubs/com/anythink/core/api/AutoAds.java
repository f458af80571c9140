// Stand-in helper (no TopOn class of this name): main-thread delivery and the per-placement cache of
// the TopOn stand-in's auto-loaded ads.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public final class AutoAds {
    private final Map<String, Consumer<AdError>> loaders = new HashMap<>();
    private final Set<String> loading = new HashSet<>();
    private final Map<String, Integer> ready = new HashMap<>();
    private final Map<String, Map<String, Object>> extras = new HashMap<>();

    /** Runs the steps on the main thread, in order. */
    public static void post(Runnable... steps) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) main.post(step);
    }

    public static AdError noFill() { return new AdError("4001", "no network left after the filters"); }

    /** Puts a plain placeholder where the ad's creative would be; heightDp -1 fills the parent. */
    public static void addPlaceholder(ViewGroup parent, int heightDp) {
        View view = new View(parent.getContext());
        view.setBackgroundColor(0xFFE0E0E0);
        float density = parent.getResources().getDisplayMetrics().density;
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightDp < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (heightDp * density)));
    }

    /** Remembers who hears about id's loads (null error: loaded) and loads it. */
    public void init(String id, Consumer<AdError> onLoad) {
        loaders.put(id, onLoad);
        load(id);
    }

    public void load(String id) {
        if (ready.containsKey(id) || !loading.add(id)) return;
        post(() -> {
            loading.remove(id);
            int firm = ATSDK.pickFirm(id);
            if (firm != 0) ready.put(id, firm);
            loaders.get(id).accept(firm != 0 ? null : noFill());
        });
    }

    public ATAdStatusInfo status(String id) { return new ATAdStatusInfo(loading.contains(id), ready.containsKey(id)); }

    public void setExtra(String id, Map<String, Object> extra) { extras.put(id, extra); }

    /** Takes id's loaded ad for a show (null when none is loaded): it is used up. */
    public ATAdInfo take(String id) {
        Integer firm = ready.remove(id);
        return firm == null ? null : new ATAdInfo(id, firm, extras.get(id));
    }
}
