/*
 * Declares the app's Retrofit endpoints, each a POST to a path under the base URL. Most return an
 * RxJava Observable of BaseBean wrapping typed data, which callers subscribe to. uploadAdLog
 * instead returns a plain Call with no reply body. Form-encoded methods send each argument as a
 * form field under the given name, while sync, fetchAppConfig and answerIndex send no fields. The
 * quiz flow pairs answerIndex, for the current round, with answer, whose reply carries the next
 * one.
 */
package app.ui;

import com.elvalia.industrializations.bean.AnswerData;
import com.elvalia.industrializations.bean.AppConfigBean;
import com.elvalia.industrializations.bean.GoldReceive;
import com.elvalia.industrializations.bean.NotesBean;
import com.elvalia.industrializations.bean.UpgradeInfo;
import com.elvalia.industrializations.bean.UserInfo;
import com.elvalia.industrializations.bean.WithdrawalBean;
import com.elvalia.industrializations.bean.WxBindInfo;
import com.google.gson.JsonObject;
import com.lordemex.clann.evaporate.bean.BaseBean;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's API. SignInterceptor adds the common params and the signature to every form.
 */
public interface ApiService {

    /** Upgrade info, or null data when there is none. */
    @POST("api/sync")
    Observable<BaseBean<UpgradeInfo>> sync();

    @POST("api/config")
    Observable<BaseBean<AppConfigBean>> fetchAppConfig();

    @FormUrlEncoded
    @POST("api/login")
    Observable<BaseBean<UserInfo>> login(@Field("alipay") String alipay);

    @FormUrlEncoded
    @POST("api/feedback")
    Observable<BaseBean<JsonObject>> feedback(@Field("type") String type, @Field("content") String content);

    /** money "" lists the amounts, else withdraws that amount. */
    @FormUrlEncoded
    @POST("api/withdraw_coupon")
    Observable<BaseBean<WithdrawalBean>> withdrawCoupon(@Field("money") String money, @Field("type") String type);

    /** id "" lists the amounts, else withdraws that one. */
    @FormUrlEncoded
    @POST("api/withdraw_coin")
    Observable<BaseBean<WithdrawalBean>> withdrawCoin(@Field("type") String type, @Field("id") String id);

    /**
     * Claims coins for a watched ad. Every ad detail (show_id, code, index, ecpm, ad_source,
     * ad_type, second, touch_time, verify, ad_slot, is_show) travels as a string form field, so
     * the caller converts numbers first.
     */
    @FormUrlEncoded
    @POST("api/receive_coin")
    Observable<BaseBean<GoldReceive>> receiveCoin(@Field("show_id") String showId, @Field("code") String code,
            @Field("index") String index, @Field("ecpm") String ecpm, @Field("ad_source") String adSource,
            @Field("ad_type") String adType, @Field("second") String second, @Field("touch_time") String touchTime,
            @Field("verify") String verify, @Field("ad_slot") String adSlot, @Field("is_show") String isShow);

    /**
     * Sends a version, a code and tip text for a found risk. AdsTest expects code "8" with the
     * risk_tips8 text when a risky package is installed.
     */
    @FormUrlEncoded
    @POST("api/risk")
    Observable<BaseBean<JsonObject>> reportRiskPermissions(@Field("version") String version, @Field("code") String code,
            @Field("tips") String tips);

    /**
     * Returns a Call, not an Observable, so the caller must execute or enqueue it itself; Void
     * discards any reply body.
     */
    @FormUrlEncoded
    @POST("api/ad_log")
    Call<Void> uploadAdLog(@Field("log") String log, @Field("time") String time);

    @FormUrlEncoded
    @POST("api/show_info")
    Observable<BaseBean<JSONObject>> uploadShowInfo(@Field("info") String info);

    /** The current quiz round. */
    @POST("api/answer_index")
    Observable<BaseBean<AnswerData>> answerIndex();

    /** Checks an answer; the data carries the next round. */
    @FormUrlEncoded
    @POST("api/answer")
    Observable<BaseBean<AnswerData>> answer(@Field("checkpoint_id") String checkpointId, @Field("index_num") String answerIndex);

    @FormUrlEncoded
    @POST("api/withdraw_notes")
    Observable<BaseBean<NotesBean>> withdrawNotes(@Field("type") String type);

    /** type "1" login, "2" withdraw. */
    @FormUrlEncoded
    @POST("api/bind_wechat")
    Observable<BaseBean<WxBindInfo>> bindWechat(@Field("code") String code, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/event")
    Observable<BaseBean<JsonObject>> postEvent(@Field("event") String event);
}
