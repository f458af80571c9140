/*
 * Covers the invite feature with several users in one test. Before each launch it changes the
 * device's Android ID and clears the app's preferences and in-memory session. The server then
 * gives a new user for a new ID and the same user again for a repeated ID. The invite page is used
 * only after its share index has loaded. The tests cover the page's code, copy and rules, one
 * device binding another user's code, the inviter's claim, refusals in the code dialog, taps
 * before the index loads, and saving and sharing the poster.
 */
package com.dealers.penalize.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alderio.pediatrics.share.ui.InviteActivity;
import com.alderio.pediatrics.share.ui.InviteRulesActivity;
import com.elvalia.industrializations.bean.StringJson;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.common.PrefsManager;
import app.device.AppHelper;
import app.invite.ui.InviteCodeDialog;
import app.invite.ui.InviteRewardDialog;
import app.invite.ui.SharePosterDialog;
import app.net.callback.UserSession;

public class InviteTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StringJson cfg = AppHelper.getStringConfig();

    /** The app installed afresh on the device with this id, launched, on its mine page. */
    private Activity mineAs(String androidId) throws Exception {
        // The ID is set before launch, and the preferences are committed empty and the session
        // dropped, so nothing of the previous user carries over.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        PrefsManager.getInstance().editor.clear().commit();
        AppHost.forgetSession();
        launchMain();
        Activity main = host.top();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_mine);
        host.settle(200);
        return main;
    }

    /**
     * Returns only after shareIndex is set, since taps made before it loads do nothing.
     */
    private InviteActivity inviteAs(String androidId) throws Exception {
        mineAs(androidId).findViewById(R.id.item_share).performClick();
        host.waitFor("invite page", () -> host.top() instanceof InviteActivity);
        InviteActivity invite = (InviteActivity) host.top();
        host.waitFor("share index", () -> invite.shareIndex != null);
        return invite;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the app's latest toast (a custom view). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has shown, which lets waitFor conditions poll it.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.content)).getText().toString();
    }

    private String clip() {
        // Reads the first item of the primary clip; an empty clipboard makes this throw.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private View row(InviteActivity a, int id) {
        // The first child of the list, that is the first row laid out.
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(id);
    }

    @Test
    public void indexBindAndClaim() throws Exception {
        InviteActivity a = inviteAs("inviter-device-0001");
        String id1 = UserSession.getInstance().userId;
        // The page shows the user's own id in the configured my_invite format. A new user has a
        // 0.00 total and shows the blocks for no mentor and no invitees.
        assertEquals(String.format(cfg.getMy_invite(), id1), text(a, R.id.my_code));
        assertEquals("0.00", text(a, R.id.invite_total));
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_mentor_ly).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_invite_desp).getVisibility());
        a.findViewById(R.id.my_copy).performClick();
        // Copying puts the bare id on the clipboard.
        assertEquals(id1, clip());
        a.findViewById(R.id.tv_rules).performClick();
        host.waitFor("rules page", () -> host.top() instanceof InviteRulesActivity);
        // The rules page shows the configured rules after toSpanned, compared as plain text.
        assertEquals(AppHelper.toSpanned(cfg.getInvite_rules()).toString(), text(host.top(), R.id.tv_rules));

        // another device binds the first user's code; a second bind is refused by the server
        InviteActivity b = inviteAs("invitee-device-0002");
        String id2 = UserSession.getInstance().userId;
        assertNotEquals(id1, id2);
        ((EditText) b.findViewById(R.id.invite_input)).setText(id1);
        // Submitting the first user's id shows the mentor block, reading ID: and that id, and the
        // bind tip toast.
        b.findViewById(R.id.invite_submit).performClick();
        host.waitFor("mentor block", () -> b.findViewById(R.id.mentor_ly).getVisibility() == View.VISIBLE);
        assertEquals("ID:" + id1, text(b, R.id.mentor_id));
        assertEquals(cfg.getBind_tips(), toast());
        ((EditText) b.findViewById(R.id.invite_input)).setText(id1 + " ");
        // The same id with a trailing space is sent again; the test waits for the refusal text
        // rather than a second bind.
        b.findViewById(R.id.invite_submit).performClick();
        host.waitFor("refusal", () -> "已绑定过邀请人".equals(toast()));

        // the first user sees the invitee's reward, claims it: dialog, list and totals follow
        InviteActivity c = inviteAs("inviter-device-0001");
        // Launching again with the first ID gives back the first user.
        assertEquals(id1, UserSession.getInstance().userId);
        // The row names the invitee by the nickname the server holds for id2.
        assertEquals(host.server.users.get(id2).nickname, ((TextView) row(c, R.id.item_name)).getText().toString());
        TextView claim = (TextView) row(c, R.id.item_btn);
        assertEquals("领取", claim.getText().toString());
        claim.performClick();
        host.waitFor("reward dialog", () -> host.dialog() instanceof InviteRewardDialog);
        // The claim shows 0.50 in the dialog and in the page total. The server's red becomes 50,
        // as red is held in hundredths.
        assertEquals("0.50", ((TextView) host.dialog().findViewById(R.id.reward_money)).getText().toString());
        host.waitFor("new total", () -> "0.50".equals(text(c, R.id.invite_total)));
        host.settle(200);
        assertEquals("已领取", ((TextView) row(c, R.id.item_btn)).getText().toString());
        assertFalse(row(c, R.id.item_btn).isEnabled());
        assertEquals(50, host.server.users.get(id1).red);
    }

    @Test
    public void codeDialogRefusesEmptyAndUnknownCodes() throws Exception {
        mineAs("dialog-device-0003").findViewById(R.id.item_bind_share).performClick();
        Dialog d = host.dialog();
        assertTrue(d instanceof InviteCodeDialog);
        ((EditText) d.findViewById(R.id.invite_code_input)).setText("   ");
        d.findViewById(R.id.invite_code_submit).performClick();
        // A blank code is refused at once with the configured bind_tips2.
        assertEquals(cfg.getBind_tips2(), toast());
        ((EditText) d.findViewById(R.id.invite_code_input)).setText("999999");
        d.findViewById(R.id.invite_code_submit).performClick();
        // An unknown code ends in a failure toast and leaves the dialog open.
        host.waitFor("failure toast", () -> "邀请码不存在".equals(toast()));
        assertTrue(d.isShowing());
    }

    @Test
    public void tapsBeforeTheIndexLoadsDoNothing() throws Exception {
        mineAs("offline-device-0005");
        // The server stops after the mine page loads, so the invite page started next never gets
        // its share index.
        host.server.stop();
        InviteActivity a = (InviteActivity) host.start(new Intent(app, InviteActivity.class));
        assertNull(a.shareIndex);
        // Without the index, the invite and copy buttons open no dialog and do not close the page.
        a.findViewById(R.id.invite_btn).performClick();
        a.findViewById(R.id.my_copy).performClick();
        assertNull(host.dialog());
        assertFalse(a.isFinishing());
    }

    @Test
    public void posterSavesImageAndSharesLink() throws Exception {
        mineAs("poster-device-0004");
        // The page is started directly rather than through the mine page's item.
        InviteActivity a = (InviteActivity) host.start(new Intent(app, InviteActivity.class));
        host.waitFor("share index", () -> a.shareIndex != null);
        a.findViewById(R.id.invite_btn).performClick();
        SharePosterDialog d = (SharePosterDialog) host.dialog();
        // The poster dialog already holds the QR image when it opens.
        assertNotNull(((ImageView) d.findViewById(R.id.qrcode_view2)).getDrawable());

        // save the QR card: the storage permission is asked, the system's answer saves the image
        ((RadioGroup) d.findViewById(R.id.share_group)).check(R.id.share_qrcode);
        d.findViewById(R.id.share_action).performClick();
        // Saving asks only for WRITE_EXTERNAL_STORAGE. The test grants it and hands the result to
        // the activity itself, which then writes the image.
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, req.requestedPermissions);
        shadowOf(app).grantPermissions(req.requestedPermissions);
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        pictures.mkdirs(); // as on a device
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Exactly one file is saved, named .jpg, and it starts with the JPEG start marker FF D8.
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        byte[] head = java.nio.file.Files.readAllBytes(saved[0].toPath());
        assertTrue("JPEG data", head.length > 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8);

        // WeChat tab: the link is copied and WeChat, installed, is opened
        ComponentName wx = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // Registering the component with a MAIN/LAUNCHER filter makes that share app count as
        // installed.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wx);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wx, main);
        ((RadioGroup) d.findViewById(R.id.share_group)).check(R.id.share_wx);
        d.findViewById(R.id.share_action).performClick();
        // The share tab copies the download link and starts the registered component. The intent
        // is read before any settle, which would take it off the queue.
        assertEquals(a.shareIndex.getDown_path(), clip());
        assertEquals(wx, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
