/*
 * Binds reward-note records to list rows. Each row shows an avatar, a nickname and status text. It
 * also has a button whose label and enabled state follow the record's status.
 */
package app.ads.invite;

import android.widget.ImageView;
import android.widget.TextView;

import app.common.HttpUtils;
import app.device.AppHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dealers.penalize.maker.R;
import com.alderio.pediatrics.share.bean.ShareIndexBean;

public class InviteRecordAdapter extends BaseQuickAdapter {

    public InviteRecordAdapter() {
        super(R.layout.item_invite_record, null);
        // The button reports child clicks; convert tags it with the row's note, so a click
        // listener can read the note from the view.
        addChildClickViewIds(R.id.item_btn);
    }

    @Override
    public void convert(BaseViewHolder holder, Object obj) {
        // A null item leaves the recycled row as it was bound before.
        ShareIndexBean.RewardNoteBean note = (ShareIndexBean.RewardNoteBean) obj;
        if (note == null) return;
        holder.getView(R.id.item_btn).setTag(note);
        ImageView imageView = holder.getView(R.id.invite_avatar);
        HttpUtils.loadImage(imageView, note.getAvatar(), R.mipmap.ic_ybx_default_jgfci_circle);
        holder.setText(R.id.item_name, note.getNickname());

        TextView tvStatus = holder.getView(R.id.item_desc);
        TextView tvBtn = holder.getView(R.id.item_btn);

        tvStatus.setText(AppHelper.toSpanned(note.getTxt()));
        // Only status "0" gives an enabled "领取" (claim) button. Any other value, null included,
        // shows "已领取" (claimed) and disables the button.
        if ("0".equals(note.getStatus())) {
            tvBtn.setText("领取");
            tvBtn.setEnabled(true);
        } else {
            tvBtn.setText("已领取");
            tvBtn.setEnabled(false);
        }
    }
}
