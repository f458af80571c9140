/*
 * Quiz screen that loads a round, builds one AnswerButton per answer, submits the chosen answer
 * and shows the round the server returns. Each round also refreshes the counters, the two video
 * coin slots and the UserSession balances, and broadcasts the changes through App.instance.update.
 * checkpointId makes each round answerable once: showRound sets it, and onAnswerSelected clears it
 * before sending. Coin claims from the popup or the slots all go through showCoinDialog, which
 * wires up a manager, a dismiss callback and a dialog.
 */
package app.quiz.answer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.ApiCallback;
import app.ads.manager.AnswerRequest;
import app.ads.manager.AnswerWithAdRequest;
import app.ads.manager.CoinRewardManager;
import app.ads.manager.RewardDialogCallback;
import app.common.HttpUtils;
import app.device.AppHelper;
import app.device.StatusBarUtil;
import app.net.callback.UserSession;
import app.ui.ApiService;
import app.ui.BaseFragment;

import com.alderio.pediatrics.act.App;
import com.alderio.pediatrics.huiyi.view.CoinCountdownView;
import com.alderio.pediatrics.huiyi.widget.AnswerButton;
import com.dealers.penalize.maker.R;
import com.elvalia.industrializations.bean.AnswerData;
import com.elvalia.industrializations.bean.StringJson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 答题页: one round at a time, the two video coin slots and the coin claims.
 */
public class AnswerFragment extends BaseFragment implements ApiCallback, AnswerButton.OnAnswerClickListener,
        CoinCountdownView.CoinListener {
    public boolean clickVerifyEnabled;
    /**
     * Last round shown; showCoinDialog does nothing while this is null.
     */
    public AnswerData round;
    /** The round still open for an answer; null once it is submitted. */
    public String checkpointId;
    /**
     * Array position equals the slot index passed to setIndex and used by CountdownRegistry.
     */
    public CoinCountdownView[] coinViews;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer;
    }

    @Override
    public void setupViews() {
        // Sizes the spacer to the device's status bar height.
        findViewById(R.id.status_bar).getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext());
        StringJson json = AppHelper.getStringConfig();
        ((TextView) findViewById(R.id.answer_tips)).setText(json.getAnswer_tips1());
        ((TextView) findViewById(R.id.answer_video_tips)).setText(json.getAnswer_tips2());
        ((TextView) findViewById(R.id.answer_question)).setText(json.getAnswer_loading1());
        // Order matters: coin_view1 becomes slot 0 and coin_view2 slot 1.
        coinViews = new CoinCountdownView[]{findViewById(R.id.coin_view1), findViewById(R.id.coin_view2)};
        for (int i = 0; i < coinViews.length; i++) {
            coinViews[i].setIndex(i);
            coinViews[i].setOnReceiveCoinListener(this);
        }
        // The first round is requested as soon as the views exist.
        loadRound();
    }

    public void loadRound() {
        // Set before the request so onAnswerSelected ignores taps while the flag stays true.
        HttpUtils.loading = true;
        // The fragment is the ApiCallback here, so the round arrives in onSuccess or onFailure
        // below.
        HttpUtils.buildRetrofit().create(ApiService.class).answerIndex()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AnswerWithAdRequest(getContext(), AppHelper.getStringConfig().getAnswer_loading1(), getActivity(), this));
    }

    @Override
    public void onSuccess(Object data) {
        // A reply can arrive after the view is gone, when findViewById would fail, so it is
        // dropped.
        if (getView() != null) showRound((AnswerData) data);
    }

    @Override
    public void onFailure(int code, String msg) {
        HttpUtils.showToast(msg);
        // The message replaces the question text, which would otherwise keep showing the loading
        // text.
        if (getView() != null) ((TextView) findViewById(R.id.answer_question)).setText(msg);
    }

    public void showRound(AnswerData data) {
        round = data;
        // Re-arms answering, since onAnswerSelected submits only while this is non-null.
        checkpointId = data.getCheckpoint().getId();
        ((TextView) findViewById(R.id.answer_question)).setText(data.getCheckpoint().getQuestion());
        LinearLayout list = findViewById(R.id.answer_list);
        // Buttons from the previous round are removed before the new ones are added.
        list.removeAllViews();
        if (data.getCheckpoint().getAnswer() != null) {
            for (AnswerData.CheckpointBean.AnswerBean answer : data.getCheckpoint().getAnswer()) {
                AnswerButton button = new AnswerButton(getContext(), null);
                button.setData(answer);
                button.setOnBtnClickListener(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // 12 dp gap above each button.
                params.topMargin = StatusBarUtil.dpToPx(12);
                list.addView(button, params);
            }
        }
        ((TextView) findViewById(R.id.answer_coin)).setText(String.format(AppHelper.getStringConfig().getCoin_format(), data.getVideo_coin_amount()));
        ((TextView) findViewById(R.id.answer_right_num)).setText(data.getCorrect_all_num());
        ((TextView) findViewById(R.id.answer_streak_num)).setText(data.getCorrect_continuity_num());
        ((TextView) findViewById(R.id.answer_gap_num)).setText(data.getDisparity_num());
        ((TextView) findViewById(R.id.answer_red)).setText(data.getRed_envelope_money());
        clickVerifyEnabled = "1".equals(data.getClick_verify());
        // Every slot gets the same visibility and wait time; only the countdown differs by index.
        for (int i = 0; i < coinViews.length; i++) {
            updateCoinViews("1".equals(data.getShow_video_ad()), i, data.getAd_wait_time());
        }
        // The session is updated before the update calls, so listeners read the new values.
        UserSession session = UserSession.getInstance();
        session.shareOpen = "1".equals(data.getOpen_share());
        session.redPacketBalance = data.getRed_envelope_money();
        session.coinBalance = data.getVideo_money_amount();
        App.instance.update("update_share");
        App.instance.update("money_changed");
        // A server-requested popup opens the dialog for the quiz reward, index -1.
        if ("1".equals(data.getPopup_show())) showCoinDialog(-1);
    }

    @Override
    public void onAnswerSelected(String indexNum) {
        // Ignores taps after a submit or while a round is loading.
        if (checkpointId == null || HttpUtils.loading) return;
        String id = checkpointId;
        // Cleared before the request, so a second tap before the reply cannot submit twice.
        checkpointId = null;
        HttpUtils.buildRetrofit().create(ApiService.class).answer(id, indexNum)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AnswerRequest(getContext(), AppHelper.getStringConfig().getAnswer_loading2(), new ApiCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (getView() == null) return;
                        // A reply without data makes the screen fetch a fresh round.
                        if (obj == null) {
                            loadRound();
                            return;
                        }
                        AnswerData data = (AnswerData) obj;
                        showRound(data);
                        // answer_status "0" opens the error dialog over the round just shown.
                        if ("0".equals(data.getAnswer_status())) new AnswerErrorDialog(getContext()).show();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        HttpUtils.showToast(msg);
                        // A failed submit reloads the round so checkpointId is set again.
                        if (getView() != null) loadRound();
                    }
                }));
    }

    /** Shows or hides the video slots and starts the given slot's countdown. */
    public void updateCoinViews(boolean showVideoAd, int index, String adWaitTime) {
        if (getView() == null) return;
        findViewById(R.id.answer_video).setVisibility(showVideoAd ? View.VISIBLE : View.GONE);
        // Out-of-range indexes only toggle visibility; with two slots, index 2 starts no
        // countdown.
        if (index >= 0 && index < coinViews.length) coinViews[index].startCountdown(index, adWaitTime);
    }

    @Override
    public void onReceive(CoinCountdownView view) {
        // Slot claims pass the slot index, 0 or 1.
        showCoinDialog(view.index);
    }

    /** The coin dialog for the quiz reward due (index -1) or a video slot. */
    public void showCoinDialog(int index) {
        if (round == null || getActivity() == null) return;
        CoinRewardManager manager = new CoinRewardManager();
        manager.activity = getActivity();
        manager.rewardIndex = index;
        manager.adSlot = round.getCheckpoint().getId();
        // The quiz reward uses the first tip text as its key; video slots use the second.
        manager.rewardKey = index < 0 ? AppHelper.getStringConfig().getAnswer_tips1() : AppHelper.getStringConfig().getAnswer_tips2();
        manager.adEnabled = "1".equals(round.getInsert_ad_switch());
        RewardResultCallback result = new RewardResultCallback();
        // True only for the quiz reward, index -1.
        result.keepSlot = index < 0;
        result.fragment = this;
        // The manager and the dialog reference each other: the dialog's callback wraps the
        // manager, and the manager holds the dialog.
        manager.pendingDismiss = result;
        CoinRewardDialog dialog = new CoinRewardDialog(getActivity());
        dialog.callback = new RewardDialogCallback(manager);
        manager.dialog = dialog;
        dialog.show();
    }

    /**
     * Carries keepSlot and this fragment to the manager's dismiss handling.
     */
    public static class RewardResultCallback implements CoinRewardManager.DismissCallback {
        public boolean keepSlot;
        public AnswerFragment fragment;
    }
}
