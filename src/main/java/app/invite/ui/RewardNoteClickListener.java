/*
 * Handles taps on child views in a list of reward notes. The tapped view's tag must hold a
 * ShareIndexBean.RewardNoteBean, and only entries whose status is the string "0" start a claim.
 * The claim calls ShareApi.rewardShare with the entry's reward id and user id, subscribes on the
 * IO scheduler and observes on the main thread. The result goes through RewardShareCallback into a
 * RewardDialogCallback bound to the same activity.
 */
package app.invite.ui;

import android.view.View;

import app.common.HttpUtils;
import app.share.api.RewardShareCallback;
import app.share.api.ShareApi;

import com.alderio.pediatrics.share.bean.ShareIndexBean;
import com.alderio.pediatrics.share.ui.InviteActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public class RewardNoteClickListener implements OnItemChildClickListener {

    public final InviteActivity activity;

    public RewardNoteClickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        if (view.getTag() != null && view.getTag() instanceof ShareIndexBean.RewardNoteBean) {
            ShareIndexBean.RewardNoteBean rewardEntry = (ShareIndexBean.RewardNoteBean) view.getTag();
            // Any other status, including null, does nothing. Calling equals on the literal avoids
            // a null pointer.
            if ("0".equals(rewardEntry.getStatus())) {
                String rewardId = rewardEntry.getReward_id();
                String userId = rewardEntry.getUserid();
                RewardDialogCallback rewardCallback = new RewardDialogCallback(activity);
                // The entry's user id is sent as the share_id form field. The adapter and position
                // arguments are not used. Everything needed comes from the view tag.
                HttpUtils.buildRetrofit().create(ShareApi.class).rewardShare(rewardId, userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RewardShareCallback(activity, rewardCallback));
            }
        }
    }

}
