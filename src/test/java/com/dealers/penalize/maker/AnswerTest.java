/*
 * Drives the quiz page of the launched app and checks what answering and claiming do to the screen
 * and to the server's user record. answerPage polls the top activity's fragments until an
 * AnswerFragment has a round loaded. answer picks an option by the round's is_true flag, taps it
 * and waits for the round id to change. Each step after a tap waits through host.waitFor or
 * host.settle, which run the main looper, so the assertions see the app's queued work done.
 */
package com.dealers.penalize.maker;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.device.AppHelper;
import app.device.RiskDetector;
import app.quiz.answer.AnswerErrorDialog;
import app.quiz.answer.AnswerFragment;
import app.quiz.answer.CoinRewardDialog;
import app.quiz.answer.RewardDialog;
import com.belmetor.platform.view.RewardAdActivity;
import com.elvalia.industrializations.bean.AnswerData;

/** Quiz page: answering, the coin claim through the reward video, and a claim blocked by a found risk. */
public class AnswerTest extends AppTest {

    /**
     * Launches the app and returns an AnswerFragment whose checkpointId is set, which marks a
     * loaded round; waitFor fails after 10 s if none appears. The one-element array lets the
     * lambda hand the fragment out.
     */
    private AnswerFragment answerPage() throws Exception {
        host.launch();
        AnswerFragment[] page = {null};
        host.waitFor("answer page with a round", () -> {
            Activity top = host.top();
            // Only a FragmentActivity's support fragments are searched, and when several match the
            // last one in the list is kept.
            if (top instanceof FragmentActivity)
                for (Fragment f : ((FragmentActivity) top).getSupportFragmentManager().getFragments())
                    if (f instanceof AnswerFragment && ((AnswerFragment) f).checkpointId != null) page[0] = (AnswerFragment) f;
            return page[0] != null;
        });
        return page[0];
    }

    private String text(AnswerFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** Taps the answer that is (right) or is not (!right) correct and waits for the next round. */
    private void answer(AnswerFragment page, boolean right) throws Exception {
        // The round id before the tap; the wait below ends only once checkpointId differs from it.
        String before = page.checkpointId;
        List<AnswerData.CheckpointBean.AnswerBean> answers = page.round.getCheckpoint().getAnswer();
        // Scans from index 0 for the first option whose flag matches. With flags "0","1","0",
        // right picks 1 and wrong picks 0; if none matches, get throws IndexOutOfBoundsException.
        // The index is reused as the child index in answer_list, so the children must follow the
        // round's answer order.
        int pick = 0;
        while ("1".equals(answers.get(pick).getIs_true()) != right) pick++;
        ((LinearLayout) page.getView().findViewById(R.id.answer_list)).getChildAt(pick).performClick();
        host.waitFor("next round", () -> page.checkpointId != null && !page.checkpointId.equals(before));
    }

    /**
     * Sends a down event and then an up event at (5, 5), 50 ms apart, so the view receives a touch
     * gesture rather than a performClick call.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void answersRightAndWrong() throws Exception {
        // With a reward due every 2 right answers, the third answer below, the second right one,
        // is the one that brings the coin dialog.
        host.server.rewardEvery = 2;
        AnswerFragment page = answerPage();
        String question = text(page, R.id.answer_question);
        assertEquals(page.round.getCheckpoint().getQuestion(), question);
        assertEquals(page.round.getCheckpoint().getAnswer().size(),
                ((LinearLayout) page.getView().findViewById(R.id.answer_list)).getChildCount());

        answer(page, true);
        assertEquals(1, user().correctAll);
        assertEquals("1", text(page, R.id.answer_right_num));
        assertEquals("1", text(page, R.id.answer_streak_num));
        assertEquals("1", text(page, R.id.answer_gap_num));
        // One right answer shows 0.05 on the quiz page, and the same figure on the mine page's
        // red_money, found through the hosting activity.
        assertEquals("0.05", text(page, R.id.answer_red));
        assertEquals("0.05", ((TextView) host.top().findViewById(R.id.red_money)).getText().toString()); // mine page
        assertNotEquals(question, text(page, R.id.answer_question));
        assertNull(host.dialog());

        answer(page, false);
        // A wrong answer shows the error dialog and resets the streak to 0.
        assertTrue(host.dialog() instanceof AnswerErrorDialog);
        assertEquals("0", text(page, R.id.answer_streak_num));
        // The error dialog is not dismissed here; the test waits for it to close by itself before
        // answering again.
        host.waitFor("error dialog closes", () -> host.dialog() == null);

        // the second right answer makes a quiz reward due: the coin dialog pops up
        answer(page, true);
        // The 500 coins are pending, not credited, while the coin dialog shows.
        assertEquals(500, user().pendingCoin);
        assertTrue(host.dialog() instanceof CoinRewardDialog);
    }

    @Test
    public void claimsCoinsThroughRewardVideo() throws Exception {
        AnswerFragment page = answerPage();
        // A fresh user has no coins, shown as 0.00; mineCoins is kept so the same view can be
        // checked after the claim.
        assertEquals(0, user().coins);
        TextView mineCoins = host.top().findViewById(R.id.coin_money);
        assertEquals("0.00", mineCoins.getText().toString());
        page.getView().findViewById(R.id.coin_view1).performClick();
        CoinRewardDialog coin = (CoinRewardDialog) host.dialog();
        assertNotNull(coin);
        tap(coin.findViewById(R.id.dialog_reward));
        // the host's clock runs fast: the dialog may already have closed itself when we look
        host.waitFor("reward dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof RewardDialog));
        // The reward ad activity was started and had already finished by the time the reward
        // dialog showed.
        assertTrue(host.activities.stream().anyMatch(c -> c.get() instanceof RewardAdActivity && c.get().isFinishing()));
        // The server credits videoCoin for the video, and the reward dialog shows it through the
        // configured coin_format.
        assertEquals(host.server.videoCoin, user().coins);
        RewardDialog reward = (RewardDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RewardDialog).findFirst().get();
        assertEquals(String.format(AppHelper.getStringConfig().getCoin_format(), host.server.videoCoin),
                ((TextView) reward.findViewById(R.id.reward_coin)).getText().toString());
        assertFalse(coin.isShowing());
        assertEquals("0.03", mineCoins.getText().toString()); // 300 coins at 10000 a yuan

        // Once the reward dialog closes, the slot shows a countdown; the pattern 0:00:ss means
        // under a minute remains.
        host.waitFor("reward dialog closes", () -> !reward.isShowing());
        TextView time = page.getView().findViewById(R.id.coin_view1).findViewById(R.id.view_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertTrue(time.getText().toString().matches("0:00:\\d\\d"));
        page.getView().findViewById(R.id.coin_view1).performClick(); // counting down: no claim
        assertNull(host.dialog());
        // After the claim the server records an ad show whose name contains insert_01.
        host.waitFor("interstitial after the claim", () -> host.server.shows.stream().anyMatch(s -> s.contains("insert_01")));
    }

    @Test
    public void foundRiskBlocksClaim() throws Exception {
        AnswerFragment page = answerPage();
        // A package installed under the configured risk_pkg1 name gives the detector something to
        // find.
        android.content.pm.PackageInfo risky = new android.content.pm.PackageInfo();
        risky.packageName = AppHelper.getStringConfig().getRisk_pkg1();
        shadowOf(host.top().getPackageManager()).installPackage(risky);
        // The timer is stopped and the checks are run directly, so riskFound is set here and no
        // timed run changes it mid-test.
        RiskDetector.stopTimer();
        RiskDetector.runChecks();
        assertTrue(RiskDetector.riskFound);
        page.getView().findViewById(R.id.coin_view1).performClick();
        CoinRewardDialog coin = (CoinRewardDialog) host.dialog();
        tap(coin.findViewById(R.id.dialog_reward));
        host.settle(1500);
        // The blocked claim shows the configured risk text followed by the risk code. No ad
        // activity starts, the same claim dialog stays up and no coins are credited.
        assertEquals(AppHelper.getStringConfig().getRisk() + RiskDetector.riskCode, ShadowToast.getTextOfLatestToast());
        assertFalse(host.activities.stream().anyMatch(c -> c.get() instanceof RewardAdActivity));
        assertSame(coin, host.dialog());
        assertEquals(0, user().coins);
    }
}
