/*
 * Profile tab that fills its labels from the string config and shows the session user's name,
 * invite code, avatar and balances. Taps route to the invite, feedback, settings and withdraw
 * screens, or to an invite-code dialog. It subscribes to the app-wide EventNotifier in setupViews
 * and unsubscribes in onDestroy. A "money_changed" event re-reads the balances on the UI thread,
 * and "update_share" shows or hides all three share entries according to UserSession.shareOpen.
 * The balances are also re-read whenever the fragment becomes visible.
 */
package app.screen;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.BaseFragment;
import app.invite.ui.InviteCodeDialog;
import app.net.callback.UserSession;
import app.ads.observer.EventNotifier;
import app.common.HttpUtils;
import app.device.AppHelper;
import app.device.StatusBarUtil;

import com.dealers.penalize.maker.R;
import com.lordemex.clann.evaporate.SettingActivity;
import com.elvalia.industrializations.bean.StringJson;
import com.elvalia.industrializations.view.FeedbackEditActivity;
import com.elvalia.industrializations.view.WithdrawActivity;
import com.alderio.pediatrics.act.App;
import com.alderio.pediatrics.huiyi.widget.ItemSetting;
import com.alderio.pediatrics.share.ui.InviteActivity;

import java.util.Observable;
import java.util.Observer;

public class MineFragment extends BaseFragment implements View.OnClickListener, Observer {
    public static final int DEFAULT_VALUE = 0;
    /**
     * These share views are kept as fields because update() changes their visibility after
     * setupViews has run; they stay null until setupViews runs.
     */
    public ItemSetting shareItem, bindShareItem;
    public ImageView shareButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void setupViews() {
        // The notifier lives on the application object and is created here if it is still null, so
        // registration works even when nothing created it earlier; later registrations share the
        // same instance.
        App app = App.instance;
        if (app.eventNotifier == null) {
            app.eventNotifier = new EventNotifier();
        }
        app.eventNotifier.addObserver(this);
        // The placeholder view is sized to the real status bar height so the content below it
        // starts under the status bar.
        findViewById(R.id.status_bar).getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext());

        // Both tv_btn1 and tv_btn2 get the same withdraw label.
        StringJson json = AppHelper.getStringConfig();
        ((TextView)findViewById(R.id.tv_title1)).setText(json.getMine_title1());
        ((TextView)findViewById(R.id.tv_title2)).setText(json.getMine_title2());
        ((TextView)findViewById(R.id.tv_btn1)).setText(json.getMine_withdraw());
        ((TextView)findViewById(R.id.tv_btn2)).setText(json.getMine_withdraw());

        shareButton = (ImageView) findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
        bindShareItem = (ItemSetting) findViewById(R.id.item_bind_share);
        shareItem = (ItemSetting) findViewById(R.id.item_share);
        ItemSetting feedbackItem = (ItemSetting) findViewById(R.id.item_feedback);
        ItemSetting settingItem = (ItemSetting) findViewById(R.id.item_setting);
        bindShareItem.setTitle(json.getMine_share_edit());
        shareItem.setTitle(json.getMine_share());
        feedbackItem.setTitle(json.getMine_feedback());
        settingItem.setTitle(json.getMine_setting());
        bindShareItem.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        settingItem.setOnClickListener(this);

        findViewById(R.id.withdraw_coin).setOnClickListener(this);
        findViewById(R.id.withdraw_share).setOnClickListener(this);
        findViewById(R.id.user_copy).setOnClickListener(this);

        TextView userName = (TextView) findViewById(R.id.user_name);
        TextView userId = (TextView) findViewById(R.id.user_id);
        ImageView userAvatar = (ImageView) findViewById(R.id.user_avatar);
        // The user id is shown through the invite-code label format, and user_copy copies this
        // same id to the clipboard.
        userId.setText(String.format("邀请码：%s", UserSession.getInstance().userId));
        userName.setText(UserSession.getInstance().nickname);
        HttpUtils.loadImage(userAvatar, UserSession.getInstance().avatar, R.mipmap.ic_ybx_default_jgfci_circle);
    }

    /**
     * Reads both balances from UserSession at call time. It is called when the fragment becomes
     * visible and for money_changed events, and it touches views, so it must run on the UI thread.
     */
    public final void refreshMoney() {
        ((TextView)findViewById(R.id.coin_money)).setText(UserSession.getInstance().coinBalance);
        ((TextView)findViewById(R.id.red_money)).setText(UserSession.getInstance().redPacketBalance);
    }

    @Override
    public void onVisible() {
        refreshMoney();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header share button and the share list item open the same invite screen.
            case R.id.btn_share:
            case R.id.item_share:
                Intent shareIntent = new Intent(getContext(), InviteActivity.class);
                startActivity(shareIntent);
                break;
            case R.id.item_bind_share:
                InviteCodeDialog codeDialog = new InviteCodeDialog(getContext());
                codeDialog.show();
                break;
            case R.id.item_feedback:
                Intent feedback = new Intent(getContext(), FeedbackEditActivity.class);
                startActivity(feedback);
                break;
            case R.id.item_setting:
                Intent setting = new Intent(getContext(), SettingActivity.class);
                startActivity(setting);
                break;
            case R.id.user_copy:
                // The toast appears only when copyToClipboard reports success.
                if (AppHelper.copyToClipboard(getContext(), UserSession.getInstance().userId)) {
                    HttpUtils.showToastWithDuration(AppHelper.getStringConfig().getWithdraw_copy(), Toast.LENGTH_SHORT);
                }
                break;
            // Both withdraw entries open WithdrawActivity. The share entry adds scene = 1, and the
            // coin entry sends no scene extra.
            case R.id.withdraw_coin: {
                Intent intent = new Intent(getContext(), WithdrawActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.withdraw_share: {
                Intent intent = new Intent(getContext(), WithdrawActivity.class);
                intent.putExtra("scene", 1);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering is needed because the notifier outlives the fragment; without it, the
        // notifier would keep a reference to this fragment and keep delivering events to it.
        Observable observable = App.instance.eventNotifier;
        if (observable != null) {
            observable.deleteObserver(this);
        }
        super.onDestroy();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only String events are handled: null and other types are ignored, and unknown strings
        // match neither branch.
        if (arg == null || !(arg instanceof String)) {
            return;
        }
        String event = (String) arg;
        if ("money_changed".equals(event)) {
            // Observers are called on whatever thread called notifyObservers, so the refresh is
            // posted to the UI thread. When the fragment is detached, getActivity() is null and
            // the refresh is skipped.
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    refreshMoney();
                }
            };
            if (getActivity() != null) {
                getActivity().runOnUiThread(task);
            }
        } else if ("update_share".equals(event)) {
            // When shareOpen is true, the button and both share items become VISIBLE; when it is
            // false, GONE removes them from the layout.
            int visible = UserSession.getInstance().shareOpen ? View.VISIBLE : View.GONE;
            shareButton.setVisibility(visible);
            bindShareItem.setVisibility(visible);
            shareItem.setVisibility(visible);
        }
    }
}
