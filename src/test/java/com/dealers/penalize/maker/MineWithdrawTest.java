/*
 * Works through the mine page's settings, login and withdrawals. It sets the server's user record
 * (coins, red, openid) directly, then checks the withdraw screen, the session balances and the
 * mine page. openWithdraw and submitAndWait treat the screen's refreshLayout no longer refreshing
 * as the end of a load or a submit. Coins convert at 10000 a yuan and red is held in hundredths,
 * so 20000 coins show 2.00 and red 120 shows 1.20.
 */
package com.dealers.penalize.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.alderio.pediatrics.huiyi.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvalia.industrializations.bean.UserInfo;
import com.elvalia.industrializations.bean.WithdrawalBean;
import com.elvalia.industrializations.view.LoginActivity;
import com.elvalia.industrializations.view.WithdrawActivity;
import com.lordemex.clann.evaporate.SettingActivity;
import com.lordemex.clann.evaporate.WithdrawNotesActivity;

import app.net.callback.UserSession;

/** Mine page, WeChat login and bind, withdraw (coin and red packet) and the withdrawal records. */
public class MineWithdrawTest extends AppTest {

    /**
     * Taps the given entry on the main activity and returns the withdraw screen once it is top and
     * its options have finished loading.
     */
    private WithdrawActivity openWithdraw(Activity main, int entry) throws Exception {
        main.findViewById(entry).performClick();
        host.waitFor("withdraw screen", () -> host.top() instanceof WithdrawActivity
                && !((WithdrawActivity) host.top()).refreshLayout.isRefreshing());
        return (WithdrawActivity) host.top();
    }

    private String text(Activity a, int id) {
        // Looks the view up through the window's decor view; the View overload reads from inside a
        // list row.
        return text(a.getWindow().getDecorView(), id);
    }

    private String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private String toast() {
        // Returns null when no toast has shown.
        return ShadowToast.getTextOfLatestToast();
    }

    private void submitAndWait(WithdrawActivity w) throws Exception {
        w.findViewById(R.id.withdrawal_submit).performClick();
        host.waitFor("withdraw answer", () -> !w.refreshLayout.isRefreshing());
    }

    @Test
    public void settingsShowVersionAndClearCache() throws Exception {
        Activity main = launchMain();
        // A 2048-byte file in the cache directory, which clearing the cache must delete.
        java.io.File junk = new java.io.File(main.getCacheDir(), "junk.tmp");
        java.nio.file.Files.write(junk.toPath(), new byte[2048]);
        main.findViewById(R.id.item_setting).performClick();
        host.waitFor("settings", () -> host.top() instanceof SettingActivity);
        Activity settings = host.top();
        assertEquals("1.0.0", text(settings.findViewById(R.id.item_version), R.id.view_subtitle));
        settings.findViewById(R.id.item_cache).performClick();
        assertFalse(junk.exists());
    }

    @Test
    public void wechatLoginFromLoginScreen() throws Exception {
        // With these server flags the launch ends on the login screen, and its skip button must
        // not show.
        host.server.openAnswer = true;
        host.server.skipAnswer = false;
        host.launch();
        host.waitFor("login screen", () -> host.top() instanceof LoginActivity);
        Activity login = host.top();
        assertTrue(login.findViewById(R.id.btn_skip).getVisibility() != android.view.View.VISIBLE);

        // Clearing the session's withdraw way makes the login tap refuse at once with a toast; the
        // saved way is put back for the real login.
        UserSession session = UserSession.getInstance();
        UserInfo.WithdrawWayListBean way = session.selectedWithdrawWay;
        session.selectedWithdrawWay = null;
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("暂无可用的微信账号", toast());

        session.selectedWithdrawWay = way;
        login.findViewById(R.id.btn_login).performClick();
        host.waitFor("main screen", () -> host.top() instanceof MainActivity);
        // A successful login finishes the login screen, opens the main screen and leaves an openid
        // on the server.
        assertTrue(login.isFinishing());
        assertNotNull("bound on the server", user().openid);
        assertNotEquals("微信绑定失败", toast());
    }

    @Test
    public void coinWithdrawBindsWechatFirst() throws Exception {
        Activity main = launchMain();
        user().coins = 20000; // 2 yuan at 10000 coins per yuan
        WithdrawActivity w = openWithdraw(main, R.id.withdraw_coin);
        // The limit shows all 20000 coins as 2.00.
        assertEquals("2.00", text(w, R.id.limit_money));

        // unbound: the bind dialog, WeChat through the stand-in, bind "2", reload
        w.findViewById(R.id.withdrawal_submit).performClick();
        Dialog bind = host.dialog();
        assertNotNull(bind);
        bind.findViewById(R.id.dg_submit).performClick();
        // The wait ends when bound is set and the withdraw screen is top again after the bind.
        host.waitFor("bound", () -> w.bound && host.top() == w);
        assertEquals("微信绑定成功", toast());
        assertNotNull(user().openid);

        // pick 1.00 (second cell): selection and its colours move
        RecyclerView grid = w.findViewById(R.id.withdrawal_recyclerView);
        // Cell 1 holds 1.00. Once chosen, its amount turns #FF4000 and cell 0 shows black.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.settle(300);
        assertEquals("1.00", w.selectedBean.getMoney());
        TextView first = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_money);
        TextView second = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_money);
        assertEquals(Color.parseColor("#000000"), first.getCurrentTextColor());
        assertEquals(Color.parseColor("#FF4000"), second.getCurrentTextColor());

        submitAndWait(w);
        Dialog done = host.dialog();
        // Withdrawing 1.00 takes 10000 coins and leaves 10000. The reloaded list, the session and
        // the mine page all then show 1.00.
        assertEquals("1.00", ((TextView) done.findViewById(R.id.dg_coin)).getText().toString());
        assertEquals(10000, user().coins);
        host.waitFor("list reloaded", () -> "1.00".equals(text(w, R.id.limit_money)));
        assertEquals("1.00", UserSession.getInstance().coinBalance);
        assertEquals("the mine page follows money_changed", "1.00", text(main, R.id.coin_money));
        // The dialog is dismissed so the records are opened without it up.
        done.dismiss();

        // the record
        w.findViewById(R.id.mine_record).performClick();
        // The list should hold two items, and the one at position 1 is the new 1.00 record with
        // the status 审核中.
        host.waitFor("records", () -> host.top() instanceof WithdrawNotesActivity
                && ((WithdrawNotesActivity) host.top()).adapter.getItemCount() == 2);
        WithdrawNotesActivity notes = (WithdrawNotesActivity) host.top();
        RecyclerView list = notes.findViewById(R.id.notes_list);
        host.settle(200);
        assertEquals("¥1.00", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.record_money)).getText().toString());
        assertEquals("审核中", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.record_status)).getText().toString());
    }

    @Test
    public void redPacketScene() throws Exception {
        Activity main = launchMain();
        // Red 150 with an openid already set, so no bind dialog comes and the default selection is
        // 0.30.
        user().red = 150;
        user().openid = "wxbound";
        WithdrawActivity w = openWithdraw(main, R.id.withdraw_share);
        assertEquals("红包提现", text(w, R.id.withdrawal_label));
        assertEquals(0.30, Double.parseDouble(w.selectedBean.getMoney()), 1e-9);

        submitAndWait(w);
        // Withdrawing 0.30 leaves 150 − 30 = 120, shown as 1.20 in the session, on the mine page
        // and in the reloaded limit.
        assertEquals(120, user().red);
        assertEquals("1.20", UserSession.getInstance().redPacketBalance);
        assertEquals("1.20", text(main, R.id.red_money));
        host.waitFor("list reloaded", () -> "1.20".equals(text(w, R.id.limit_money)));

        // The result dialog is closed before the records are opened.
        host.dialog().dismiss();
        w.findViewById(R.id.mine_record).performClick();
        host.waitFor("red-packet records", () -> host.top() instanceof WithdrawNotesActivity
                && ((WithdrawNotesActivity) host.top()).adapter.getItemCount() == 2);
    }

    @Test
    public void shortBalanceRefused() throws Exception {
        Activity main = launchMain();
        user().openid = "wxbound";
        // The new user has no coins, so no option is affordable.
        WithdrawActivity w = openWithdraw(main, R.id.withdraw_coin);

        // nothing affordable: a tap is refused, submit is refused here
        RecyclerView grid = w.findViewById(R.id.withdrawal_recyclerView);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("该金额暂不可提现", toast());
        // Submit is refused before any request: a toast shows and no dialog opens.
        w.findViewById(R.id.withdrawal_submit).performClick();
        assertEquals("余额不足", toast());
        assertNull(host.dialog());

        // affordable when listed, spent meanwhile: the server's 1114 is only a toast
        user().coins = 20000;
        // The reload shows 2.00, and then the coins are spent on the server only, so the submit
        // meets the server's refusal.
        w.reload();
        host.waitFor("reloaded", () -> !w.refreshLayout.isRefreshing() && "2.00".equals(text(w, R.id.limit_money)));
        user().coins = 0;
        // The toasts are reset so the one checked after submit cannot be left from the earlier
        // refusal.
        ShadowToast.reset();
        submitAndWait(w);
        assertEquals("余额不足", toast());
        assertNull(host.dialog());
        // The refusal opens no dialog and leaves the limit at 2.00, as no reload follows.
        assertEquals("2.00", text(w, R.id.limit_money));

        // an option without an amount, bound to a row that showed one, shows none
        grid.setItemAnimator(null);
        ((BaseQuickAdapter) grid.getAdapter()).setData(0, new WithdrawalBean.NormalBean());
        // setData puts an option with no amount in row 0. With the item animator removed, the row
        // is rebound in place, so the view that showed an amount must now show an empty string.
        host.settle(200);
        assertEquals("", text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.item_money));
    }
}
