/*
 * Launches the app against the test host's fake server and follows the start path by watching the
 * top activity, the server's recorded users and shows, stored preferences and shown dialogs. One
 * test runs two launches and checks that the splash code stored by the first is shown by the
 * second. One stops the server to get the error dialogs, then starts a second server on the same
 * port and retries through the dialogs' buttons. One sets the server's openAnswer flag to reach
 * the login screen.
 */
package com.dealers.penalize.maker;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alderio.pediatrics.huiyi.MainActivity;
import com.alderio.pediatrics.huiyi.view.SplashActivity;
import com.elvalia.industrializations.view.LoginActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.common.PrefsManager;
import app.net.callback.UserSession;
import app.quiz.answer.AnswerFragment;
import app.screen.MineFragment;
import server.Server;

/** The start: splash, config and login, then the main screen, the WeChat login screen or the error dialog. */
public class StartTest extends AppTest {
    /**
     * Only the retry test starts it; tearDown stops it when set, so it does not outlive the test.
     */
    Server second;

    @After
    public void tearDown() {
        if (second != null) second.stop();
    }

    /**
     * Waits for MainActivity to be on top and returns it; tests also call it just to wait.
     */
    private MainActivity main() throws Exception {
        host.waitFor("main screen", () -> host.top() instanceof MainActivity);
        return (MainActivity) host.top();
    }

    @Test
    public void firstLaunchReachesMainWithBothPagesThenNextLaunchShowsSplashAd() throws Exception {
        host.launch();
        MainActivity main = main();
        List<Class<?>> pages = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) pages.add(f.getClass());
        assertTrue(pages.contains(AnswerFragment.class) && pages.contains(MineFragment.class));
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        // Item 1 of the menu must move the pager to page 1, and the answer item must move it back
        // to page 0.
        nav.setSelectedItemId(nav.getMenu().getItem(1).getItemId());
        assertEquals(1, main.viewPager.getCurrentItem());
        nav.setSelectedItemId(R.id.navigation_answer);
        assertEquals(0, main.viewPager.getCurrentItem());
        // One user is registered on the server, and the session holds its id.
        assertEquals(1, host.server.users.size());
        assertEquals(host.server.users.keySet().iterator().next(), UserSession.getInstance().userId);
        // the first launch had no splash code yet; the config stored one for the next launch
        assertTrue(PrefsManager.getInstance().preferences.getBoolean("privacy", false));
        assertEquals("splash_01", PrefsManager.getInstance().preferences.getString("splash", null));

        assertTrue(host.server.shows.isEmpty());
        host.launch(); // the next launch shows the stored splash code
        main();
        host.waitFor("splash ad show report", () -> !host.server.shows.isEmpty());
        assertTrue(host.server.shows.get(0).contains("splash_01"));
        // Still one user: the second launch registers no new one.
        assertEquals(1, host.server.users.size());
    }

    @Test
    public void failedLoginShowsErrorDialogAndRetryGetsThroughOnceServerAnswers() throws Exception {
        host.server.stop();
        host.launch();
        host.waitFor("error dialogs", () -> ShadowDialog.getShownDialogs().size() >= 2);
        assertTrue(host.top() instanceof SplashActivity);
        List<String> texts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue(d.isShowing());
            texts.add(((TextView) d.findViewById(android.R.id.message)).getText().toString());
        }
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("登录失败，code：-1")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("初始化失败，code：-1")));
        // A failed login leaves the user id as an empty string, not null.
        assertEquals("", UserSession.getInstance().userId);

        // Same port as the stopped server, so the app's configured host reaches it; clicking each
        // dialog's positive button then retries.
        second = new Server(host.server.port());
        second.start();
        for (Dialog d : ShadowDialog.getShownDialogs())
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        main();
        assertEquals(1, second.users.size());
    }

    @Test
    public void wechatLoginOpenAndUnboundOpensLoginScreen() throws Exception {
        host.server.openAnswer = true;
        host.launch();
        host.waitFor("login screen", () -> host.top() instanceof LoginActivity);
        assertFalse(UserSession.getInstance().wechatBound);
    }
}
