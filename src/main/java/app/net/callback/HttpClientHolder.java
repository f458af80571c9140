package app.net.callback;

import app.common.LoginRedirectInterceptor;
import app.common.SignInterceptor;

import okhttp3.OkHttpClient;

/**
 * The OkHttpClient shared by every API call: requests are signed, responses checked for re-login.
 */
public class HttpClientHolder {

    public static HttpClientHolder instance;

    /**
     * Interceptors run in the order added: signing first, then the re-login check.
     */
    public final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new SignInterceptor())
            .addInterceptor(new LoginRedirectInterceptor())
            .build();

    /**
     * Created on first use and reused after that.
     */
    public static HttpClientHolder getInstance() {
        if (instance == null) instance = new HttpClientHolder();
        return instance;
    }
}
