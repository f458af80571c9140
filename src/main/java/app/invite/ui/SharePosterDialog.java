/*
 * Bottom-sheet dialog for sharing an invite. It fills a poster with the user's avatar, invite text
 * and config strings, and a radio group switches between the poster, QR-code and link panels. Each
 * switch sets shareMode and relabels the main action button. onClick then acts on that mode: 2
 * renders the QR panel to a bitmap for callback.savePoster, 3 copies shareUrl, and 0 or 1 go to
 * callback.copyLink. The caller sets callback and shareUrl, and posterBitmap is cached across taps
 * until dismissal recycles it.
 */
package app.invite.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.HttpUtils;
import app.device.AppHelper;
import app.device.StatusBarUtil;
import app.net.callback.UserSession;
import app.ui.BaseDialog;

import com.dealers.penalize.maker.R;

public class SharePosterDialog extends BaseDialog implements View.OnClickListener {
    /**
     * A cached render of the QR panel. It is created on the first save tap and reused until
     * dismissal recycles it and sets it back to null.
     */
    public Bitmap posterBitmap;
    /**
     * As an int field it starts at 0. Before any radio change, the action button therefore goes to
     * callback.copyLink(0).
     */
    public int shareMode;// 0微信、1手机qq、2保存图片、3复制链接
    /**
     * Copied as is by both link actions, so the caller sets it before those are used.
     */
    public String shareUrl;
    /**
     * Receives poster saves and modes 0 and 1. When it is null those actions do nothing, while
     * copying the link still works.
     */
    public SharePosterDialog.PosterShareCallback callback;

    public SharePosterDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The slide-in animation style is applied only when the window exists.
            window.setWindowAnimations(R.style.BottomAnimation);
        }
    }

    @Override
    public void initViews() {
        // Back press closes the dialog, but outside touches do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setTransparency(0.75f);
        TextView cancelAction = (TextView) findViewById(R.id.cancel_action);
        cancelAction.setText(AppHelper.getStringConfig().getShare_cancel());
        cancelAction.setOnClickListener(this);

        TextView copyLink = (TextView) findViewById(R.id.share_link_copy);
        copyLink.setText(AppHelper.getStringConfig().getCopy_url());
        copyLink.setOnClickListener(this);

        TextView shareAction = (TextView) findViewById(R.id.share_action);
        shareAction.setText(AppHelper.getStringConfig().getShare_tv());
        shareAction.setOnClickListener(this);
        ImageView posterAvatar = (ImageView) findViewById(R.id.poster_avatar);
        // The avatar comes from the current UserSession, with the default cover resource passed
        // for use when it can't be shown.
        HttpUtils.loadImageOrGif(getContext(), posterAvatar, UserSession.getInstance().avatar, R.mipmap.ic_uvrewj_default_ytxmu_cover);
        ((TextView) findViewById(R.id.poster_code)).setText(String.format(AppHelper.getStringConfig().getMy_invite(), UserSession.getInstance().userId));
        ((TextView) findViewById(R.id.qrcode_desc)).setText(AppHelper.getStringConfig().getQrcode_desc());
        ((TextView) findViewById(R.id.qrcode_desc1)).setText(AppHelper.getStringConfig().getQrcode_desc1());
        ((TextView) findViewById(R.id.qrcode_desc2)).setText(AppHelper.getStringConfig().getQrcode_desc2());
        ((TextView) findViewById(R.id.link_title)).setText(AppHelper.getStringConfig().getLink_title());


        // 清理bitmap
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Recycling releases the pixel memory, and nulling the field makes the next save
                // render again if the dialog is reused.
                if (posterBitmap != null) {
                    posterBitmap.recycle();
                    posterBitmap = null;
                }
            }
        });

        RadioGroup shareGroup = (RadioGroup) findViewById(R.id.share_group);
        RelativeLayout posterView = (RelativeLayout) findViewById(R.id.poster_view);
        LinearLayout qrShareLayout = (LinearLayout) findViewById(R.id.qrshare_ly);
        LinearLayout linkShareLayout = (LinearLayout) findViewById(R.id.link_share_ly);
        shareGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch shows exactly one of the three panels. For example, checking
                // share_link hides the poster and QR panels, shows the link panel, labels the
                // button as copy URL and sets mode 3.
                if (checkedId == R.id.share_qrcode) {
                    posterView.setVisibility(View.GONE);
                    qrShareLayout.setVisibility(View.VISIBLE);
                    linkShareLayout.setVisibility(View.GONE);

                    shareAction.setText(AppHelper.getStringConfig().getSave_qrcode());
                    shareMode = 2;
                } else if (checkedId == R.id.share_link) {
                    posterView.setVisibility(View.GONE);
                    qrShareLayout.setVisibility(View.GONE);
                    linkShareLayout.setVisibility(View.VISIBLE);

                    shareAction.setText(AppHelper.getStringConfig().getCopy_url());
                    shareMode = 3;
                } else {
                    posterView.setVisibility(View.VISIBLE);
                    qrShareLayout.setVisibility(View.GONE);
                    linkShareLayout.setVisibility(View.GONE);

                    shareAction.setText(AppHelper.getStringConfig().getShare_tv());
                    // Any other checked id shows the poster. share_qq gives mode 1 and every other
                    // id gives 0.
                    shareMode = checkedId == R.id.share_qq ? 1 : 0;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_action) {
            dismiss();
        } else if (id == R.id.share_action) {
            if (shareMode == 2) {
                if (callback != null) {
                    // The panel is drawn only once. Later taps reuse the cached bitmap until
                    // dismissal clears it.
                    if (posterBitmap == null) {
                        View view = findViewById(R.id.qrcode_ly2);
                        // A fallback size of 180×202 dp is used when the panel has no width yet,
                        // because it hasn't been laid out. Bitmap.createBitmap rejects a zero
                        // width.
                        int W = StatusBarUtil.dpToPx(180.0f);
                        int H = StatusBarUtil.dpToPx(202.0f);
                        int w = view.getWidth();
                        int h = view.getHeight();
                        if (w == 0) {
                            w = W;
                            h = H;
                        }
                        // ARGB_4444 stores 2 bytes per pixel, half of ARGB_8888, at the cost of
                        // colour depth.
                        posterBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                        Canvas c = new Canvas(posterBitmap);
                        // Draws the panel as it currently looks onto the bitmap.
                        view.draw(c);
                    }
                    callback.savePoster(posterBitmap);
                }
            } else if (shareMode == 3) {
                // Mode 3 and the separate copy-link button both copy and then show the same toast.
                AppHelper.copyToClipboard(getContext(), shareUrl);
                HttpUtils.showToast(AppHelper.getStringConfig().getUrl_copy());
            } else {
                if (callback != null) {
                    // Passes the mode so the receiver can tell 0 from 1.
                    callback.copyLink(shareMode);
                }
            }
        } else if (id == R.id.share_link_copy) {
            AppHelper.copyToClipboard(getContext(), shareUrl);
            HttpUtils.showToast(AppHelper.getStringConfig().getUrl_copy());
        }
    }

    /**
     * Implemented by the dialog's owner and stored in callback. copyLink receives mode 0 or 1.
     * savePoster receives the cached bitmap, which the dialog recycles on dismiss, so the receiver
     * should finish with it before then.
     */
    public interface PosterShareCallback {

        /**
         * 复制下载链接
         */
        void copyLink(int mode);

        /**
         * 保存海报
         */
        void savePoster(Bitmap posterBitmap);
    }

}
