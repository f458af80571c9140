/*
 * Shows a withdrawal screen in one of two modes chosen by the "scene" intent extra: a positive
 * scene loads and submits through withdrawCoupon, and any other value goes through withdrawCoin.
 * Each load shows the response via showWithdrawal, which fills the option list, the binding flag,
 * the limit and the tips. The submit button then checks binding, selection and limit before
 * sending a request whose success runs saveMoneyState. The scene, binding flag, limit and selected
 * option are fields shared between the load callbacks and the click handler, so a click acts on
 * the most recent response.
 */
package com.elvalia.industrializations.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.ui.BaseActivity;
import app.common.HttpUtils;
import app.common.PrefsManager;
import app.ui.ApiService;
import app.device.AppHelper;
import app.device.StatusBarUtil;
import app.screen.QqDialog;
import app.screen.WxDialog;
import app.screen.WithdrawAdapter;
import app.screen.WithdrawConfirmListener;
import app.screen.WithdrawDialogListener;
import app.screen.WithdrawPresenter;
import app.screen.WithdrawSuccessDialog;
import app.upgrade.UpgradeManager;
import app.ads.ApiCallback;
import app.net.callback.UserSession;
import app.net.callback.WithdrawalCallback;

import com.dealers.penalize.maker.R;
import com.lordemex.clann.evaporate.WithdrawNotesActivity;
import com.lordemex.clann.evaporate.WithdrawalView;
import com.elvalia.industrializations.bean.WithdrawalBean;
import com.alderio.pediatrics.act.App;
import com.support.Answer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    public SwipeRefreshLayout refreshLayout;
    public TextView descView;
    public WithdrawalBean.NormalBean selectedBean;

    /**
     * Whether a payment account is bound; submit opens the binding dialog instead of withdrawing
     * while this is false.
     */
    public boolean bound = false;
    /**
     * Positive means amount mode; checks elsewhere use both "scene > 0" and "scene ==
     * DEFAULT_MODE", so a negative value uses the coin requests but skips the work done only for
     * exactly zero.
     */
    public int scene = WithdrawActivity.DEFAULT_MODE;
    /**
     * Withdrawable limit parsed from the last response; it falls back to 0 when the text is not a
     * number, which blocks every option costing more than 0.
     */
    public double limitAmount;
    public String appId;
    public String appSecret;
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public void initView() {
        // 修改状态栏颜色
        StatusBarUtil.setStatusBarDarkMode(true, this);
        View status = findViewById(R.id.status_bar);
        // Sizes the placeholder view to the real status bar height so the content starts below it.
        status.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext());

        descView = findViewById(R.id.withdrawal_desc);
        // 提现记录
        findViewById(R.id.mine_record).setOnClickListener(this);
        // 提现按钮
        TextView view = findViewById(R.id.withdrawal_submit);
        view.setText(AppHelper.getStringConfig().getWithdraw_button1());
        view.setOnClickListener(this);
        // 复制用户标识
        findViewById(R.id.mine_user_id).setOnClickListener(this);
        // 打开留言板
        findViewById(R.id.feedback_btn).setOnClickListener(this);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        refreshLayout.setProgressViewOffset(false, 0, 200);
        refreshLayout.setOnRefreshListener(() -> reload());

        TextView nickname = findViewById(R.id.mine_user_name);
        TextView uid = findViewById(R.id.mine_user_id);
        ImageView avatar = findViewById(R.id.mine_user_avatar);
        // 标识
        uid.setText(String.format("ID：%s", UserSession.getInstance().userId));
        // 昵称
        nickname.setText(UserSession.getInstance().nickname);
        HttpUtils.loadImage(avatar, UserSession.getInstance().avatar,
                R.mipmap.ic_ybx_default_jgfci_circle);
        // Runs after refreshLayout is assigned, because both load methods turn its spinner on.
        readScene(getIntent());
        Answer.attach(App.instance);
        // 弹窗升级检测
        if(scene == DEFAULT_MODE) {
            UpgradeManager.getInstance()
                    .checkUpgrade(UpgradeManager.getInstance().upgradeInfo);
        }
    }

    public final void readScene(Intent intent) {
        // A missing extra yields DEFAULT_MODE, so a plain launch uses the coin requests.
        scene = intent.getIntExtra("scene", DEFAULT_MODE);
        if (scene > 0) {
            loadWithdrawByAmount(true, "");
        } else {
            loadWithdrawInfo(true, "", "");
        }
    }

    /**
     * An empty money only loads the screen; a non-empty money is a withdrawal, and on success it
     * shows the result, stores the new balance and reloads.
     */
    public final void loadWithdrawByAmount(boolean refreshing, String money) {
        if (refreshLayout != null) {
            // Turns the spinner on regardless of the refreshing argument, which is only handed to
            // WithdrawalCallback.
            refreshLayout.setRefreshing(true);
        }

        Context context = getContext();
        // 请求回调
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                HttpUtils.showToastWithDuration(msg, Toast.LENGTH_LONG);
                // Every failure shows the server message first; code 1118 also opens the binding
                // dialog, codes 1114, 1123 and 1124 stop at the toast, and any other code goes to
                // onLoadFailed.
                if (1118 == code) {
                    WxDialog bindDialog = new WxDialog(getContext());
                    bindDialog.dismissListener = new WithdrawConfirmListener(WithdrawActivity.this);
                    bindDialog.show();
                } else if (1114 != code
                        && 1123 != code
                        && 1124 != code) {
                    onLoadFailed();
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                WithdrawalBean bean = (WithdrawalBean) data;
                showWithdrawal(bean);
                // Reload only after a real withdrawal, so the list and limit reflect the new
                // state; a plain load must not reload or it would loop.
                if (!TextUtils.isEmpty(money)) {
                    saveMoneyState(money, bean.getLimit_amount(), bean.getWithdraw_title());
                    // reload picks the request from scene, so this stays in amount mode.
                    reload();
                }
            }
        };

        // Requests run on the io scheduler and results are delivered on the main thread, so the
        // callbacks can update views directly.
        HttpUtils.buildRetrofit().create(ApiService.class)
                .withdrawCoupon(money, "5")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WithdrawalCallback(context, refreshing, apiCallback));
    }

    /**
     * 加载可提现金额
     *
     * @param refreshing 是否显示加载态
     */
    public final void loadWithdrawInfo(boolean refreshing, String id, String money) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }

        Context context = getContext();
        // 提现请求回调
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onFailure(int code, String msg) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                HttpUtils.showToastWithDuration(msg, Toast.LENGTH_LONG);
                if (1118 == code) {
                    WxDialog bindDialog = new WxDialog(getContext());
                    bindDialog.dismissListener = new WithdrawConfirmListener(WithdrawActivity.this);
                    bindDialog.show();
                } else if (1114 != code
                        && 1123 != code
                        && 1124 != code) {
                    onLoadFailed();
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                WithdrawalBean bean = (WithdrawalBean) data;
                showWithdrawal(bean);
                // The id, not the money, decides whether this was a withdrawal; a load started
                // with an empty id never shows the success dialog.
                if (!TextUtils.isEmpty(id)) {
                    saveMoneyState(money, bean.getLimit_amount(), bean.getWithdraw_title());
                }
            }
        };
        HttpUtils.buildRetrofit().create(ApiService.class)
                .withdrawCoin("1", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WithdrawalCallback(context, refreshing, apiCallback));
    }

    /**
     * Rebuilds the screen from a response and sets the fields that onClick relies on: bound,
     * limitAmount, selectedBean and the tag of qq_layout1.
     */
    private void showWithdrawal(WithdrawalBean bean) {
        // A non-empty service number replaces the user header with the service panel.
        if (bean.getService_qq() != null && !TextUtils.isEmpty(bean.getService_qq().getQq())) {
            findViewById(R.id.index_mine_head).setVisibility(View.GONE);
            findViewById(R.id.qq_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.qq_tv1)).setText(AppHelper.getStringConfig().getQq_tv1());
            ((TextView) findViewById(R.id.qq_tv2)).setText(AppHelper.getStringConfig().getQq_tv2());
            ((TextView) findViewById(R.id.service_qq)).setText(bean.getService_qq().getQq());
            LinearLayout qqLayout1 = findViewById(R.id.qq_layout1);
            // The key is kept as the view tag and read back in onClick to open the scan.
            qqLayout1.setTag(bean.getService_qq().getKey());
            qqLayout1.setOnClickListener(WithdrawActivity.this);
        } else {
            findViewById(R.id.index_mine_head).setVisibility(View.VISIBLE);
            findViewById(R.id.qq_layout).setVisibility(View.GONE);
        }

        // Only the first withdraw way is read, for its app id, secret and binding flag.
        if (bean.getWithdraw_way_list() != null && bean.getWithdraw_way_list().size() > 0) {
            WithdrawalBean.WithdrawWayListBean wayListBean = bean.getWithdraw_way_list().get(0);
            if (wayListBean != null) {
                appId = wayListBean.getAppid();
                appSecret = wayListBean.getAppsecret();
                bound = "1".equals(wayListBean.getIs_bind());
            }
        }
        // In scene 0 a present bind_payment overrides the flag from the way list; this must come
        // after that block to win.
        if(scene == DEFAULT_MODE && bean.getBind_payment() != null) {
            bound = "1".equals(bean.getBind_payment().getWx_payment());
        }
        // With a null or empty option list nothing below runs, so limitAmount and selectedBean
        // keep their values from the previous response.
        if (bean.getNormal() != null && bean.getNormal().size() > 0) {
            int select = 0;
            // 初始化全部是false，需要选择可点的一项
            boolean isCan = false;
            // Picks the first option whose status is "1", reading valid_status instead in amount
            // mode; with statuses "0","1","1" it selects index 1, and with none it falls back to
            // index 0.
            for (int i = 0; i < bean.getNormal().size(); i++) {
                String status = bean.getNormal().get(i).getStatus();
                if(scene > 0) {
                    status = bean.getNormal().get(i).getValid_status();
                }
                if ("1".equals(status)) {
                    select = i;
                    isCan = true;
                    break;
                }
            }
            if (!isCan) {
                select=0;
            }

            limitAmount = AppHelper.parseDoubleOr(bean.getLimit_amount(), 0);
            WithdrawalView view = findViewById(R.id.coin_withdrawal);
            List<WithdrawalBean.NormalBean> normal = bean.getNormal();
            String limit = bean.getLimit_amount();
            String conditions = bean.getConditions_txt();
            view.withdrawalLabel.setText(scene > 0 ? "\u7ea2\u5305\u63d0\u73b0"
                    : AppHelper.getStringConfig().getWithdraw_title());
            view.limitMoney.setText(limit);
            view.sloganLabel.setText(scene > 0 ? "\u7b54\u9898\u8d5a\u7ea2\u5305\uff0c\u8d5a\u591a\u5c11\uff0c\u63d0\u591a\u5c11"
                    : AppHelper.getStringConfig().getWithdraw_subtitle4());
            LinearLayout tipsLayout = view.findViewById(R.id.money_tips_ly);
            view.withdrawalLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    scene > 0 ? R.mipmap.ic_pnquy_btn_urwkq_red : R.mipmap.ic_fqdq_btn_mpxf_coin, 0);
            view.limitMoney.setCompoundDrawablesWithIntrinsicBounds(scene <= 0 ? R.mipmap.index_pljkk_nvt_coin
                    : R.mipmap.ic_pnquy_btn_urwkq_red, 0, 0, 0);
            tipsLayout.setVisibility(scene > 0 ? View.GONE : View.VISIBLE);
            ((TextView) view.findViewById(R.id.money_tips)).setText(conditions);
            // The view and the adapter both get the index and mode before setList, so the list is
            // drawn with the right item marked.
            view.selectedPosition = select;
            WithdrawAdapter adapter = view.adapter;
            adapter.selectedPosition = select;
            adapter.layoutMode = scene;
            adapter.setList(normal);
            // Starts as the preselected option; WithdrawPresenter receives this activity to handle
            // taps on other options.
            selectedBean = bean.getNormal().get(select);
            view.setOnMoneyClickListener(new WithdrawPresenter(this));
        }
        if (TextUtils.isEmpty(bean.getTips())) {
            findViewById(R.id.withdrawal_descLy).setVisibility(View.GONE);
        } else {
            findViewById(R.id.withdrawal_descLy).setVisibility(View.VISIBLE);
            // The tips text is turned into spanned text before display rather than shown raw.
            descView.setText(AppHelper.toSpanned(bean.getTips()));
        }
    }

    /**
     * amount is the limit_amount of the response, stored as the new balance of the current mode.
     */
    private void saveMoneyState(String money, String amount, String name) {
        // 更新本地余额
        if (!isFinishing()) {
            // A failure to show the success dialog is swallowed so the balance update below still
            // runs.
            try {
                WithdrawSuccessDialog dialog = new WithdrawSuccessDialog(getContext());
                dialog.showSuccess(money, name);
            } catch (Throwable throwable){
                // 弹窗失败时仍更新余额
            }
            if(scene > 0) {
                UserSession.getInstance().redPacketBalance = amount;
            } else {
                UserSession.getInstance().coinBalance = amount;
            }
            // Announces the balance change through the app instance after the session field is
            // written.
            App.instance.update("money_changed");
        }
    }

    /**
     * Same dispatch as readScene but with the current scene, so a pull-to-refresh never re-reads
     * the intent.
     */
    public void reload() {
        if (scene > 0) {
            loadWithdrawByAmount(true, "");
        } else {
            loadWithdrawInfo(true, "", "");
        }
    }

    public final void onLoadFailed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Set before super.onCreate so it is already in place while the base class's onCreate
        // runs.
        immersive = true;
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.feedback_btn:
                intent = new Intent(getContext(), FeedbackEditActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_record:
                intent = new Intent(getContext(), WithdrawNotesActivity.class);
                // The record screen is given "16" in amount mode and "0" otherwise.
                intent.putExtra("type", scene > 0 ? "16" : "0");
                startActivity(intent);
                break;
            case R.id.mine_user_id: {
                if (AppHelper.copyToClipboard(getContext(), UserSession.getInstance().userId)) {
                    HttpUtils.showToastWithDuration(AppHelper.getStringConfig().getWithdraw_copy(), Toast.LENGTH_SHORT);
                }
            }
            break;
            case R.id.qq_layout1:
                String code = (String) view.getTag();
                if (!TextUtils.isEmpty(code)) {
                    AppHelper.openQqScan(this, code);
                }
                break;
            case R.id.withdrawal_submit: {
                // Checks run in order: binding first, then a selection, then the limit; each
                // failure stops with a dialog or toast.
                if (!bound) {
                    WxDialog bindDialog = new WxDialog(getContext());
                    bindDialog.dismissListener = new WithdrawConfirmListener(this);
                    bindDialog.show();
                    return;
                }
                if (selectedBean == null) {
                    HttpUtils.showToastWithDuration(AppHelper.getStringConfig().getWithdraw_tips1(), Toast.LENGTH_SHORT);
                    return;
                }
                double money = AppHelper.parseDoubleOr(selectedBean.getMoney(), 0);
                // Blocks when the option costs more than the limit, e.g. a limit of 0.3 and an
                // option of 0.5; equal values pass.
                if (limitAmount < money) {
                    HttpUtils.showToastWithDuration(AppHelper.getStringConfig().getWithdraw_tips2(), Toast.LENGTH_SHORT);
                } else {
                    // Amount mode withdraws by money straight away, without the service dialog.
                    if(scene > 0) {
                        loadWithdrawByAmount(true, selectedBean.getMoney());
                        return;
                    }
                    if (selectedBean.getService_qq() != null && !TextUtils.isEmpty(selectedBean.getService_qq().getKey())) {
                        // The flag is keyed by the parsed double, so "1" and "1.00" both map to
                        // "dialog_1.0"; the dialog shows once per amount, and the flag is
                        // committed before the user acts on it.
                        boolean dialog = PrefsManager.getInstance().preferences.getBoolean("dialog_" + money, false);
                        if (!dialog) {
                            QqDialog qqDialog = new QqDialog(getContext());
                            qqDialog.dismissListener = new WithdrawDialogListener(this);
                            qqDialog.show();
                            PrefsManager prefsManager = PrefsManager.getInstance();
                            prefsManager.editor.putBoolean("dialog_" + money, true);
                            prefsManager.editor.commit();
                            return;
                        }
                    }
                    // Reached when the option has no service key or its dialog was already shown
                    // for this amount.
                    loadWithdrawInfo(true, selectedBean.getId(), selectedBean.getMoney());
                }
            }
            break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reusing this activity with a new intent switches mode and reloads from the new extra.
        readScene(intent);
    }
}
