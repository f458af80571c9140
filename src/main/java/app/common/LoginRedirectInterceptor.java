/*
 * Reads every response body that has a content type, parses it as a BaseBean JSON envelope, and
 * opens the login screen when its code is 1102. Reading consumes the body, so the bytes are
 * wrapped in a new body that later consumers can still read in full.
 */
package app.common;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lordemex.clann.evaporate.bean.BaseBean;
import com.elvalia.industrializations.view.LoginActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 检查响应码，符合条件时跳转到登录页
 */
public class LoginRedirectInterceptor implements Interceptor {
    @Override

    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);

        if (response.body() != null && response.body().contentType() != null) {

            Response.Builder respBuilder = response.newBuilder();
            MediaType contentType = response.body().contentType();

            String content = null;
            byte[] bytes;
            try {
                // A body can be read only once; the bytes are kept so they can be attached again
                // below.
                bytes = response.body().bytes();
                // Uses the charset from the Content-Type, falling back to UTF-8.
                content = new String(bytes, contentType.charset(StandardCharsets.UTF_8));

            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            BaseBean baseBean = null;

            // A body that is not JSON throws JsonSyntaxException and leaves baseBean null, so it
            // passes through without a redirect.
            try {
                baseBean = new Gson().fromJson(content, BaseBean.class);
            } catch (JsonSyntaxException e) {
            }

            // Only code 1102 triggers the redirect; the checks against 1 and 1702 always hold once
            // the code is 1102.
            if (baseBean != null && 1 != baseBean.getCode() && 1702 != baseBean.getCode() && 1102 == baseBean.getCode()) {
                //重新登录
                ActivityLauncher.startActivity(LoginActivity.class.getName());
            }

            // The rebuilt response keeps the original status and headers and carries the same
            // bytes and content type.
            response = respBuilder.body(ResponseBody.create(contentType, bytes)).build();

        }
        return response;
    }

}
