/*
 * Runs the invite screen. initView wires the clicks, copies the code input into inviteCode on
 * every edit, sets the config texts and starts loadShareIndex. The loadShareIndex callback stores
 * the response in shareIndex and rebinds the notice, code, total, mentor and reward-list views.
 * Click handlers read the fields that load and the input fill. Saving a poster takes two steps:
 * savePoster keeps the bitmap in qrBitmap and asks for storage permission, and
 * onRequestPermissionsResult writes it out.
 */
package com.alderio.pediatrics.share.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseActivity;
import app.common.HttpUtils;
import app.device.AppHelper;
import app.device.StatusBarUtil;
import app.ads.ApiCallback;
import app.ads.invite.InviteRecordAdapter;
import app.share.api.ShareApi;
import app.share.api.ShareIndexCallback;
import app.invite.ui.RewardNoteClickListener;
import app.invite.ui.ToggleClickListener;
import app.invite.ui.SharePosterDialog;

import com.dealers.penalize.maker.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.elvalia.industrializations.view.WithdrawActivity;
import com.alderio.pediatrics.share.bean.ShareIndexBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Invite screen: shows the user's share code, inviter binding, reward records and a poster with a
 * QR code of the share link. Most fields are filled by loadShareIndex; handlers that read
 * shareIndex do nothing until it has loaded.
 */
public class InviteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by loadShareIndex only while it is still shown; notice_close hides it, and nothing in
     * this class shows it again.
     */
    public LinearLayout noticeLayout;
    public String inviteCode;  //邀请码
    /**
     * Despite the name, savePoster sets this to the poster bitmap, and onRequestPermissionsResult
     * reads it.
     */
    public Bitmap qrBitmap;  //二维码
    /**
     * Null until the first successful load, so handlers that read it either check for null first
     * or run only from the load callback.
     */
    public ShareIndexBean shareIndex;
    /**
     * toggleRewardList reads this flag; it starts false, so a list longer than three first shows
     * only three entries.
     */
    public boolean expanded = false; //奖励列表展开状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void initView() {
        // Sizes the spacer view to the real status bar height, so content in the immersive layout
        // starts below the bar.
        findViewById(R.id.view_status_bar).getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext());
        findViewById(R.id.invite_back).setOnClickListener(this);
        noticeLayout = findViewById(R.id.invite_noticeLy);
        findViewById(R.id.notice_close).setOnClickListener(this);
        TextView submitBtn = findViewById(R.id.invite_submit);
        submitBtn.setText(AppHelper.getStringConfig().getFeed_submit());
        submitBtn.setOnClickListener(this);
        findViewById(R.id.invite_btn).setOnClickListener(this);
        findViewById(R.id.no_invite_btn).setOnClickListener(this);
        findViewById(R.id.invite_withdrawal).setOnClickListener(this);
        findViewById(R.id.my_copy).setOnClickListener(this);
        findViewById(R.id.tv_rules).setOnClickListener(this);
        EditText codeInput = findViewById(R.id.invite_input);
        codeInput.setHint(AppHelper.getStringConfig().getInvite_input_hint());
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so input of only spaces gives an empty code and the submit case sends
                // nothing.
                inviteCode = s.toString().trim();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The result is delivered on the main thread after initView returns, so the labels set
        // below are in place before the callback rebinds views.
        loadShareIndex(true);

        //设置文本
        TextView inviterTv = findViewById(R.id.inviter_tv);
        inviterTv.setText(AppHelper.getStringConfig().getMy_inviter());
        TextView inviterTv2 = findViewById(R.id.inviter_tv2);
        inviterTv2.setText(AppHelper.getStringConfig().getMy_inviter());

        TextView inviteIncomeTv = findViewById(R.id.income_title);
        inviteIncomeTv.setText(AppHelper.getStringConfig().getInvite_income());
        TextView descTv = findViewById(R.id.money_desc);
        descTv.setText(AppHelper.getStringConfig().getInvite_money_tv1());
        TextView titleTv = findViewById(R.id.invite_title3);
        titleTv.setText(AppHelper.getStringConfig().getInvite_title3());
        TextView step1Tv = findViewById(R.id.step_tv1);
        step1Tv.setText(AppHelper.getStringConfig().getInvite_step1());
        TextView step2Tv = findViewById(R.id.step_tv2);
        step2Tv.setText(AppHelper.getStringConfig().getInvite_step2());
    }

    public final static int DEFAULT_INVITER_ID = 0;
    /**
     * Fetches the share index on an io thread and handles the result on the main thread; the
     * callback replaces shareIndex and rebuilds every data-driven view, so calling this again
     * refreshes the whole screen.
     */
    public final void loadShareIndex(boolean before) {
        // Clears the pending code before each request; afterwards only the input's text watcher
        // sets it again.
        inviteCode = "";
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // The cast assumes ShareIndexCallback hands over a ShareIndexBean as the response.
                shareIndex = (ShareIndexBean) response;
                // If the notice bar was closed, the robot messages are skipped entirely.
                if (noticeLayout.isShown()) {
                    if (shareIndex.getRobot_data() != null && shareIndex.getRobot_data().size() > 0) {
                        TextView notice = findViewById(R.id.invite_notice);
                        StringBuilder builder = new StringBuilder();
                        // Joins the entries with two spaces after each, e.g. ["a", "b"] becomes "a
                        // b  ", and then renders the result as spanned markup.
                        for (String item : shareIndex.getRobot_data()) {
                            builder.append(item);
                            builder.append("  ");
                        }
                        notice.setText(AppHelper.toSpanned(builder.toString()));
                        notice.requestFocus();
                    } else {
                        noticeLayout.setVisibility(View.GONE);
                    }
                }

                TextView codeTv = findViewById(R.id.my_code);
                TextView totalTv = findViewById(R.id.invite_total);
                String descFormat = AppHelper.getStringConfig().getMy_invite();
                // The config string supplies the format, and the share code replaces its
                // placeholder.
                codeTv.setText(String.format(descFormat, shareIndex.getShare_code()));
                totalTv.setText(shareIndex.getRed_envelope_money());

                // The mentor block is shown only when share_bind is exactly "1" and mentor_id is
                // non-empty; any other case shows the no-mentor block.
                if ("1".equals(shareIndex.getShare_bind()) && !TextUtils.isEmpty(shareIndex.getMentor_id())) {
                    findViewById(R.id.mentor_ly).setVisibility(View.VISIBLE);
                    findViewById(R.id.no_mentor_ly).setVisibility(View.GONE);
                    TextView mentorTv = findViewById(R.id.mentor_id);
                    ImageView mentorImg = findViewById(R.id.mentor_avatar);
                    HttpUtils.loadImage(mentorImg, shareIndex.getMentor_avatar(), R.mipmap.ic_ybx_default_jgfci_circle);
                    mentorTv.setVisibility(View.VISIBLE);
                    mentorTv.setText(String.format("ID:%s", shareIndex.getMentor_id()));
                } else {
                    findViewById(R.id.mentor_ly).setVisibility(View.GONE);
                    findViewById(R.id.no_mentor_ly).setVisibility(View.VISIBLE);
                }

                RecyclerView recyclerView = findViewById(R.id.recycler_view);
                TextView noInviteTv = findViewById(R.id.no_invite_desp);
                // An empty or null reward list shows the empty text and the no_invite_btn share
                // button instead of the list.
                if (shareIndex.getReward_note() != null && shareIndex.getReward_note().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noInviteTv.setVisibility(View.GONE);
                    findViewById(R.id.no_invite_btn).setVisibility(View.GONE);
                    // A new layout manager and adapter are attached on every load, so a reload
                    // discards the earlier list state.
                    recyclerView.setLayoutManager(new LinearLayoutManager(InviteActivity.this));
                    final InviteRecordAdapter adapter = new InviteRecordAdapter();
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemChildClickListener(new RewardNoteClickListener(InviteActivity.this));
                    // Lists of more than three entries start collapsed; e.g. with 5 notes,
                    // toggleRewardList shows the first 3 while expanded is false, and the more row
                    // is made clickable.
                    if (shareIndex.getReward_note().size() > 3) {
                        recyclerView.setPadding(0, 0, 0, StatusBarUtil.dpToPx(12.0F));
                        LinearLayout moreLayout = findViewById(R.id.list_more);
                        TextView moreText = findViewById(R.id.list_more_tv);
                        ImageView moreIcon = findViewById(R.id.list_more_iv);
                        toggleRewardList(adapter, moreIcon, moreText);
                        moreLayout.setVisibility(View.VISIBLE);
                        // The ToggleClickListener receives the same adapter and views that
                        // toggleRewardList was just given here.
                        moreLayout.setOnClickListener(new ToggleClickListener(InviteActivity.this, adapter, moreIcon, moreText));
                    } else {
                        // Three or fewer entries are shown in full, with smaller bottom padding
                        // and no more row.
                        adapter.setList(shareIndex.getReward_note());
                        recyclerView.setPadding(0, 0, 0, StatusBarUtil.dpToPx(4.0F));
                        findViewById(R.id.list_more).setVisibility(View.GONE);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    findViewById(R.id.list_more).setVisibility(View.GONE);
                    noInviteTv.setVisibility(View.VISIBLE);
                    noInviteTv.setText(AppHelper.getStringConfig().getNo_invite_desc());
                    findViewById(R.id.no_invite_btn).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                HttpUtils.showToast(error);
            }
        };
        // Passes this or null to ShareIndexCallback depending on the flag; every call in this
        // class passes true.
        InviteActivity context = before ? this : null;
        ShareApi api = HttpUtils.buildRetrofit().create(ShareApi.class);
        // A new Retrofit service is built per call; subscribeOn/observeOn keep the network on io
        // and the view updates on the main thread.
        api.getShareIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareIndexCallback(context, callback));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_back:
                onBackPressed();
                break;
            case R.id.notice_close:
                noticeLayout.setVisibility(View.GONE);
                break;
            case R.id.invite_submit:
                // Nothing is sent while the code is empty or blank; on success the index is
                // reloaded so the mentor block reflects the new binding.
                if (!TextUtils.isEmpty(inviteCode)) {
                    HttpUtils.requestJson(inviteCode, this, new ApiCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            HttpUtils.showToast(AppHelper.getStringConfig().getBind_tips());
                            loadShareIndex(true);
                        }

                        @Override
                        public void onFailure(int code, String error) {
                            HttpUtils.showToast(error);
                        }
                    });
                }
                break;
            case R.id.invite_btn:
            case R.id.no_invite_btn:
                // nothing to share until the index has loaded
                if (shareIndex == null) break;
                // The dialog's views are looked up and filled before show() is called.
                final SharePosterDialog dialog = new SharePosterDialog(this);
                String desc = shareIndex.getCopywriting();
                String shareUrl = shareIndex.getDown_path();
                String username = shareIndex.getUser_nickname();
                dialog.shareUrl = shareUrl;
                // The QR side in pixels depends on screen density, and the same value serves as
                // both the encode size and the bitmap size.
                int qrSize = StatusBarUtil.dpToPx(100.0F);
                Bitmap qrCode;
                if (shareUrl != null) {
                    try {
                        // A null or empty share URL skips encoding and leaves qrCode null, just as
                        // a WriterException does.
                        if (!"".equals(shareUrl)) {
                            //生成分享链接的二维码
                            HashMap<EncodeHintType, Object> hints = new HashMap<>();
                            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                            // High error correction and a zero margin keep the code readable with
                            // no quiet border added by the encoder.
                            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                            hints.put(EncodeHintType.MARGIN, 0);
                            BitMatrix matrix = new QRCodeWriter().encode(shareUrl, BarcodeFormat.QR_CODE, qrSize, qrSize, hints);
                            // Row-major buffer: with qrSize 300, module (x=5, y=2) maps to index
                            // 2*300+5 = 605; set modules are black, the rest white.
                            int[] pixels = new int[qrSize * qrSize];
                            for (int y = 0; y < qrSize; y++) {
                                for (int x = 0; x < qrSize; x++) {
                                    if (matrix.get(x, y)) {
                                        pixels[y * qrSize + x] = Color.BLACK;
                                    } else {
                                        pixels[y * qrSize + x] = Color.WHITE;
                                    }
                                }
                            }
                            // ARGB_8888 matches the int colour values written into the pixel
                            // buffer.
                            qrCode = Bitmap.createBitmap(qrSize, qrSize, Bitmap.Config.ARGB_8888);
                            qrCode.setPixels(pixels, 0, qrSize, 0, 0, qrSize, qrSize);
                        } else {
                            qrCode = null;
                        }
                    } catch (WriterException e) {
                        e.printStackTrace();
                        qrCode = null;
                    }
                } else {
                    qrCode = null;
                }
                // On failure the dialog still opens, showing the URL and text but no QR image.
                if (qrCode == null) {
                    HttpUtils.showToast(AppHelper.getStringConfig().getQrcode_failed());
                } else {
                    ImageView qrImage = dialog.findViewById(R.id.qrcode_view);
                    ImageView qrImage2 = dialog.findViewById(R.id.qrcode_view2);
                    qrImage.setImageBitmap(qrCode);
                    qrImage2.setImageBitmap(qrCode);
                }
                TextView urlTv = dialog.findViewById(R.id.share_link_url);
                urlTv.setText(shareUrl);
                TextView userTv = dialog.findViewById(R.id.poster_hi);
                TextView descText = dialog.findViewById(R.id.poster_hi2);
                // The greeting is fixed text wrapped around the nickname; a null nickname is
                // formatted as "null".
                userTv.setText(String.format("Hi,我是%s", username));
                descText.setText(desc);
                dialog.callback = new SharePosterDialog.PosterShareCallback() {
                    @Override
                    public void copyLink(int mode) {
                        AppHelper.copyToClipboard(InviteActivity.this, shareUrl);
                        HttpUtils.showToast(AppHelper.getStringConfig().getUrl_copy());
                        // Mode 0 picks the first package name and any other mode picks the second;
                        // the link is copied even when that app is not installed.
                        String pkg = mode == 0 ? "com.tencent.mm" : "com.tencent.mobileqq";
                        if (AppHelper.isPackageInstalled(pkg)) AppHelper.launchApp(InviteActivity.this, pkg, false);
                    }

                    @Override
                    public void savePoster(Bitmap posterBitmap) {
                        // Saving is deferred: the bitmap is kept here and written in
                        // onRequestPermissionsResult, after the request with code 1.
                        qrBitmap = posterBitmap;
                        ActivityCompat.requestPermissions(InviteActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                };
                dialog.show();
                break;
            // Opens the withdrawal screen with extra "scene" set to 1.
            case R.id.invite_withdrawal:
                //提现
                startActivity(new Intent(getContext(), WithdrawActivity.class)
                        .putExtra("scene", 1));
                break;
            case R.id.my_copy:
                // The share code exists only after a load, so the copy does nothing before then.
                if (shareIndex == null) break;
                AppHelper.copyToClipboard(this, shareIndex.getShare_code());
                HttpUtils.showToast(AppHelper.getStringConfig().getInvite_copy_tips());
                break;
            case R.id.tv_rules:
                startActivity(new Intent(this, InviteRulesActivity.class));
                break;
        }
    }

    /**
     * Picks the collapsed or full list from expanded and sets the matching label and arrow
     * rotation; it needs a loaded shareIndex with at least three reward notes, because the
     * collapsed case takes subList(0, 3).
     */
    public final void toggleRewardList(InviteRecordAdapter adapter, ImageView moreIcon, TextView moreText) {
        if (!expanded) {
            // The collapsed view is a subList view of the loaded list, i.e. its first three
            // entries.
            adapter.setList(shareIndex.getReward_note().subList(0, 3));
            moreText.setText(AppHelper.getStringConfig().getList_more());
            moreIcon.setRotation(0);
        } else {
            adapter.setList(shareIndex.getReward_note());
            moreText.setText(AppHelper.getStringConfig().getList_close());
            moreIcon.setRotation(180);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        // Writes qrBitmap with quality 100; the value is whatever the last savePoster call stored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This runs after any permission result, whatever the request code or grant outcome.
        HttpUtils.saveBitmap(qrBitmap, 100, "");
    }
}
