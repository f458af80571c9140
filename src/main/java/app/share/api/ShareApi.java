/*
 * Retrofit description of three share endpoints. Each returns an RxJava Observable of a BaseBean
 * wrapper around its typed payload. getShareIndex posts with no body, while rewardShare and
 * bindShare send form-encoded fields.
 */
package app.share.api;

import com.google.gson.JsonObject;
import com.lordemex.clann.evaporate.bean.BaseBean;
import com.alderio.pediatrics.share.bean.RewardShareResult;
import com.alderio.pediatrics.share.bean.ShareIndexBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShareApi {

    @POST("share/index")
    Observable<BaseBean<ShareIndexBean>> getShareIndex();

    @FormUrlEncoded
    @POST("share/reward_share")
    Observable<BaseBean<RewardShareResult>> rewardShare(@Field("reward_id") String reward_id,
                                                        @Field("share_id") String share_id);


    @FormUrlEncoded
    @POST("share/bind_share")
    Observable<BaseBean<JsonObject>> bindShare(@Field("share_code") String share_code);
}
