package com.dealers.penalize.maker;

import android.view.MotionEvent;
import android.os.SystemClock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuizShotTmp {
    @Test
    public void shots() throws Exception {
        AppHost host = new AppHost();
        host.server.rewardEvery = 1;
        host.launch();
        host.settle(3000);
        host.shot("q1-page");
        app.quiz.answer.AnswerFragment page = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) host.top()).getSupportFragmentManager().getFragments())
            if (f instanceof app.quiz.answer.AnswerFragment) page = (app.quiz.answer.AnswerFragment) f;
        java.util.List<com.elvalia.industrializations.bean.AnswerData.CheckpointBean.AnswerBean> a = page.round.getCheckpoint().getAnswer();
        int pick = 0; while (!"1".equals(a.get(pick).getIs_true())) pick++;
        ((android.widget.LinearLayout) page.getView().findViewById(R.id.answer_list)).getChildAt(pick).performClick();
        host.settle(800);
        host.shot("q2-coin");
        app.quiz.answer.RewardDialog d = new app.quiz.answer.RewardDialog(host.top());
        host.dialog().dismiss();
        d.showReward("500", "答对题目可领取金币");
        host.settle(200);
        host.shot("q3-reward");
        host.close();
    }
}
