package com.dealers.penalize.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.ads.manager.ConfigManager;
import app.device.AppHelper;
import app.device.RiskDetector;
import app.net.callback.UserSession;
import app.ui.Constants;
import server.Server;

/**
 * The app's host under Robolectric: starts the server stand-in, points the app at it, launches the
 * manifest's LAUNCHER activity and starts what the app starts (activities, services), as the
 * system would. Used by the tests and by AppLauncher.
 */
public class AppHost {

    public final Server server;
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    public final List<Service> services = new ArrayList<>();
    /** Intents for outside apps (share, install) that the host does not start. */
    public final List<Intent> outside = new ArrayList<>();
    /** Activities started for a result (by their intent) and the activity that waits for it. */
    private final Map<Intent, Activity> requesters = new IdentityHashMap<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /** Called with each activity the host starts, once it is set up. */
    public java.util.function.Consumer<Activity> onScreen;

    public AppHost() throws Exception {
        // Port 0 lets the server pick a free port, which port() reads back.
        server = new Server(0);
        server.start();
        String host = "http://127.0.0.1:" + server.port() + "/";
        AppHelper.getStringConfig().setHost(host);
        Constants.BASE_API_URL = host;
        // statics outlive a test in Robolectric's sandbox: start each test as a fresh install
        AppHelper.appConfig = null;
        ConfigManager.configCodes = null;
        forgetSession();
        RiskDetector.stopTimer();
        RiskDetector.riskFound = false;
        RiskDetector.riskCode = "";
        // a phone has a dialer
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new android.content.pm.ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        // Registers a dialer so ACTION_DIAL intents resolve under Robolectric.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:123456")), dialer);
        // bindService creates the app's service and hands its binder over, as the system does
        System.setProperty("robolectric.bindRealServices", "true");
    }

    /** Drops the signed-in user held in memory, as a new process would. */
    public static void forgetSession() {
        UserSession.instance = null;
    }

    /** Launches the LAUNCHER activity and lets the app settle. */
    public Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        // If the manifest has no LAUNCHER activity for the package, info is null and this throws
        // NullPointerException.
        main.setComponent(new ComponentName(app, info.activityInfo.name));
        return start(main);
    }

    /** Starts an activity as the system would, then lets the app settle. */
    public Activity start(Intent intent) throws Exception {
        // Only intents with an explicit component can be started here.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        activities.add(c);
        // setup() drives the activity through create, start, resume and visible before onScreen
        // sees it.
        c.setup();
        if (onScreen != null) onScreen.accept(c.get());
        settle(1500);
        return top();
    }

    /** Runs the main looper and the app's background threads for about ms milliseconds. */
    public void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            // Each pass advances the looper clock 100 ms but sleeps only 20 ms of wall time, so
            // the app's clock runs up to five times fast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
                // A finishing activity that was started for a result hands its result to the
                // waiting activity; remove() makes that happen only once.
                Activity from = c.get().isFinishing() ? requesters.remove(c.getIntent()) : null;
                if (from != null) shadowOf(from).receiveResult(c.getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // Result requests are read from the first started activity's shadow only.
                ShadowActivity.IntentForResult r = activities.isEmpty() ? null : shadowOf(activities.get(0).get()).getNextStartedActivityForResult();
                if (next.getComponent() == null) { // an outside app (e.g. share, install): not ours
                    outside.add(next);
                    // continue skips this pass's service check; the loop still ends at the
                    // deadline.
                    continue;
                }
                // Only a non-negative request code means the starter waits for a result.
                if (r != null && r.requestCode >= 0) requesters.put(next, top());
                start(next);
                // Returns right away, because start() settles for 1500 ms itself and the rest of
                // this wait is dropped.
                return;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) startService(service);
            // Gives the app's background threads time to run between passes.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Waits (settling) until the condition holds, or fails after 10 s. */
    public void waitFor(String what, java.util.function.BooleanSupplier condition) throws Exception {
        // The 10 s deadline is wall time, not looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            settle(100);
        }
    }

    private void startService(Intent intent) throws Exception {
        Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        // one instance per service: the one bindService created, else a new one that later binds get
        Object bound = ((Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getField(Shadow.extract(
                ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getActivityThread(), "getInstrumentation")),
                "realBoundServices"), "records")).get(intent.getComponent());
        Service s = bound != null ? ReflectionHelpers.getField(bound, "service") : null;
        if (s == null) {
            s = Robolectric.buildService(cls, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(intent.getComponent()),
                    intent.getComponent(), s.onBind(intent));
        }
        // Start ids count up from 1 across every service this host starts.
        s.onStartCommand(intent, 0, services.size() + 1);
        // A service started twice is added twice, once per start.
        services.add(s);
    }

    /** The topmost activity that has not finished. */
    public Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            // Skips finishing or destroyed activities and returns null when none remain.
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing dialog counts; a dismissed latest dialog gives null.
        return d != null && d.isShowing() ? d : null;
    }

    /** Saves a PNG of the top activity, else the last started one (and of a showing dialog), under target/screens. */
    public File shot(String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        // a screen that finished while it started (e.g. the splash) is still drawn
        draw((top() != null ? top() : activities.get(activities.size() - 1).get()).getWindow().getDecorView(), out);
        Dialog d = dialog();
        if (d != null) draw(d.getWindow().getDecorView(), new File(dir, name + "-dialog.png"));
        return out;
    }

    private static void draw(View v, File out) throws Exception {
        // A view that was never laid out is measured 720 px wide and at most 1280 px tall before
        // drawing.
        if (v.getWidth() == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        // At least 1x1, because createBitmap rejects zero sizes.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream os = new FileOutputStream(out)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    public void close() {
        // The risk timer is static and would outlive the test, so it is stopped along with the
        // server.
        RiskDetector.stopTimer();
        server.stop();
    }
}
