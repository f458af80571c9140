/*
 * Opens the feedback screen from the main activity's mine tab and checks what a submit does. One
 * test picks a type on the separate type list, which hands its choice back to the edit screen. It
 * then types text and expects the server to hold exactly one feedback with that type and content.
 * The other expects toast refusals for empty, blank and untyped text, with nothing sent.
 */
package com.dealers.penalize.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elvalia.industrializations.bean.StringJson;
import com.elvalia.industrializations.view.FeedbackEditActivity;
import com.lordemex.clann.evaporate.FeedbackSelectActivity;

import app.device.AppHelper;

/** Feedback from the mine page: pick a type, write the text, submit; refusals without text or type. */
public class FeedbackTest extends AppTest {
    private final StringJson cfg = AppHelper.getStringConfig();

    /**
     * Selecting the mine tab through the bottom navigation builds that page; the short settle lets
     * its views exist before item_feedback is tapped.
     */
    private FeedbackEditActivity open() throws Exception {
        launchMain();
        Activity main = host.top();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_mine);
        host.settle(200);
        main.findViewById(R.id.item_feedback).performClick();
        host.waitFor("feedback screen", () -> host.top() instanceof FeedbackEditActivity);
        return (FeedbackEditActivity) host.top();
    }

    /** The text of the latest toast, plain or with the app's custom layout. */
    private String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        // A toast with the app's own layout has no plain text, so the text of its content view is
        // read instead.
        return text != null ? text : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void feedbackWithTypeReachesServer() throws Exception {
        FeedbackEditActivity f = open();
        f.findViewById(R.id.sub_ly).performClick();
        host.waitFor("type list", () -> host.top() instanceof FeedbackSelectActivity);
        RecyclerView list = host.top().findViewById(R.id.recycler_view);
        host.settle(200);
        assertEquals(5, list.getAdapter().getItemCount());
        // Position 1 is the second of the five types; the wait ends when the edit screen is top
        // again and has stored that type.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.waitFor("type chosen", () -> host.top() == f && "提现问题".equals(f.selectedType));
        assertEquals("提现问题", ((TextView) f.findViewById(R.id.tv_sub3)).getText().toString());
        ((EditText) f.findViewById(R.id.input_et)).setText("提现一直在审核中");
        // The counter shows the 8 characters typed against a limit of 200.
        assertEquals("8/200", ((TextView) f.findViewById(R.id.input_num)).getText().toString());
        f.findViewById(R.id.feed_submit).performClick();
        // The edit screen finishing is the sign that the submission went through.
        host.waitFor("submitted", f::isFinishing);
        assertEquals(cfg.getFeed_tips2(), toast());
        assertEquals(1, host.server.feedbacks.size());
        assertEquals("提现问题", host.server.feedbacks.get(0).get("type"));
        assertEquals("提现一直在审核中", host.server.feedbacks.get(0).get("content"));
    }

    @Test
    public void emptyTextAndMissingTypeAreRefused() throws Exception {
        FeedbackEditActivity f = open();
        f.findViewById(R.id.feed_submit).performClick();
        assertEquals(cfg.getFeed_tips1(), toast());
        ((EditText) f.findViewById(R.id.input_et)).setText("   ");
        // Text of spaces only is refused with the same tip as empty text.
        f.findViewById(R.id.feed_submit).performClick();
        assertEquals(cfg.getFeed_tips1(), toast());
        ((EditText) f.findViewById(R.id.input_et)).setText("闪退");
        f.findViewById(R.id.feed_submit).performClick();
        // Text without a chosen type gets the third tip instead.
        assertEquals(cfg.getFeed_tips3(), toast());
        // The settle gives a request time to reach the server before checking that none did and
        // that the screen stayed open.
        host.settle(500);
        assertTrue(!f.isFinishing() && host.server.feedbacks.isEmpty());
    }
}
