/*
 * Tests the upgrade flow that starts when the fake server offers a new version during launch.
 * offer() sets the offer, launches the app and waits until the upgrade page has bound its download
 * service. Each test then drives the page through its action and close buttons and reads its state
 * from the progress bar and the action button's tag. Installs are checked against host.outside and
 * the apk file's fixed path, and notifications through Robolectric's notification manager shadow.
 */
package com.dealers.penalize.maker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.elvalia.industrializations.version.UpgradeActivity;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.upgrade.DownloadCallback;
import app.upgrade.UpgradeManager;

/** Upgrade offered by the server's sync: the upgrade page, download with progress, install, close. */
public class UpgradeTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Offers an upgrade, launches the app and returns the upgrade page once its service is bound. */
    private UpgradeActivity offer(boolean forced, byte[] apk) throws Exception {
        host.server.setUpgrade(999, "9.9.9", null, "修复已知问题", forced, apk);
        host.launch();
        // Waiting for downloadService as well matters because the tests read or replace its
        // listener and downloadTask right after.
        host.waitFor("upgrade page", () -> host.top() instanceof UpgradeActivity
                && ((UpgradeActivity) host.top()).downloadService != null);
        return (UpgradeActivity) host.top();
    }

    private File apkFile() {
        return new File(UpgradeManager.getInstance().getApkDirectory(), "answer.apk");
    }

    /**
     * An install is a view intent with the APK MIME type whose data is the FileProvider content
     * URI of apkFile(), with the package name plus ".provider" as authority.
     */
    private boolean isInstall(Intent i) {
        return Intent.ACTION_VIEW.equals(i.getAction()) && "application/vnd.android.package-archive".equals(i.getType())
                && i.getData().equals(FileProvider.getUriForFile(app, app.getPackageName() + ".provider", apkFile()));
    }

    @Test
    public void downloadWithProgressEndsInInstall() throws Exception {
        // 300 KiB of seeded random bytes give the same content on every run, and the test needs
        // them to yield more than two progress reports.
        byte[] apk = new byte[300 * 1024];
        new Random(7).nextBytes(apk);
        UpgradeActivity a = offer(false, apk);
        assertEquals("修复已知问题", ((TextView) a.findViewById(R.id.tv_tips_content)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_close).getVisibility());
        // The test reads the page's state from this tag: 1 here, and 2 after the download.
        assertEquals(1, a.actionButton.getTag());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(nm).getNotification(1)); // opening the page posts no "download failed"
        List<Integer> progress = new ArrayList<>();
        DownloadCallback page = a.downloadService.listener;
        // The proxy records the first argument of each onProgress call and forwards every call to
        // the page's own listener, so the page still updates.
        a.downloadService.listener = (DownloadCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DownloadCallback.class}, (p, m, args) -> {
                    if (m.getName().equals("onProgress")) progress.add((Integer) args[0]);
                    return m.invoke(page, args);
                });
        a.actionButton.performClick();
        host.waitFor("download", () -> Integer.valueOf(2).equals(a.actionButton.getTag()));
        host.settle(300);
        assertTrue(progress.size() > 2 && progress.get(progress.size() - 1) == 100);
        assertEquals(100, a.progressBar.getProgress());
        assertArrayEquals(apk, Files.readAllBytes(apkFile().toPath()));
        // Exactly one intent left the app, and it is the install.
        assertTrue(host.outside.size() == 1 && isInstall(host.outside.get(0)));
        // the notification shows on the "hb.notice" channel; tapping it installs through the receiver
        Notification n = shadowOf(nm).getNotification(1);
        assertTrue("hb.notice".equals(n.getChannelId()) && shadowOf(n.contentIntent).isImmutable());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, nm.getNotificationChannel("hb.notice").getImportance());
        // Sending the notification's PendingIntent must cause a second install intent.
        n.contentIntent.send();
        host.settle(300);
        assertTrue(host.outside.size() == 2 && isInstall(host.outside.get(1)));
        // close after the download deletes the apk
        a.findViewById(R.id.btn_close).performClick();
        assertTrue(a.isFinishing());
        assertFalse(apkFile().exists());
    }

    @Test
    public void stalePackageOfAnotherVersionIsDeleted() throws Exception {
        // A package of another version is placed at the apk path before the offer; opening the
        // page must delete it and leave the tag at 1.
        apkFile().getParentFile().mkdirs();
        Files.copy(new File("target/resources.ap_").toPath(), apkFile().toPath()); // version 1.0.0 of this app
        UpgradeActivity a = offer(false, null);
        assertFalse(apkFile().exists());
        assertEquals(1, a.actionButton.getTag());
    }

    @Test
    public void closeDuringDownloadCancelsIt() throws Exception {
        // 8 MiB, so the download is still running when close is clicked right after it starts.
        UpgradeActivity a = offer(false, new byte[8 * 1024 * 1024]);
        a.actionButton.performClick();
        a.findViewById(R.id.btn_close).performClick();
        assertTrue(a.isFinishing());
        // The close must clear downloadTask, leave no apk and send no install intent.
        host.waitFor("cancelled", () -> a.downloadService.downloadTask == null);
        assertFalse(apkFile().exists());
        assertTrue(host.outside.isEmpty());
    }

    @Test
    public void forcedUpgradeHidesCloseAndBlocksBack() throws Exception {
        UpgradeActivity a = offer(true, null);
        assertEquals(View.GONE, a.findViewById(R.id.btn_close).getVisibility());
        // On a forced upgrade, back does not finish the page, and the action click moves the tag
        // to 4.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.actionButton.performClick();
        assertEquals(4, a.actionButton.getTag());
    }
}
