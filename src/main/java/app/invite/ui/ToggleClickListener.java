/*
 * Click handler that flips the activity's expanded flag and then calls toggleRewardList. It passes
 * the adapter, icon and label it was given at construction.
 */
package app.invite.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.invite.InviteRecordAdapter;

import com.alderio.pediatrics.share.ui.InviteActivity;

public class ToggleClickListener implements View.OnClickListener {

    public final InviteActivity activity;
    public final InviteRecordAdapter adapter;
    public final ImageView icon;
    public final TextView label;

    public ToggleClickListener(InviteActivity activity, InviteRecordAdapter adapter, ImageView icon, TextView label) {
        this.activity = activity;
        this.adapter = adapter;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // The flag changes first, so toggleRewardList runs with it already holding the new value.
        activity.expanded = !activity.expanded;
        activity.toggleRewardList(adapter, icon, label);

    }
}
