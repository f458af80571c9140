/*
 * Signs each outgoing OkHttp request. Common device, app and session fields, a timestamp and a
 * random once_code are merged with the request's own parameters, an MD5-based signature is
 * computed over them, and the added fields plus the signature are written into the request. A
 * SignedRequest holds the request and its common fields and picks a strategy by method. POST form
 * bodies are rebuilt with the extra fields, POST bodies of another content type and GET requests
 * carry them in the query, and a POST without a body gets a new form body. Both strategies call
 * applySignature.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.device.Base64Codec;
import app.device.DeviceInfo;
import app.device.Md5Check;
import app.net.callback.UserSession;
import app.text.TextBuilder;

import com.lordemex.clann.evaporate.bean.Channel;
import com.alderio.pediatrics.act.App;
import com.support.Answer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 签名拦截器
 */
public class SignInterceptor implements Interceptor {

    /**
     * Builds the string to sign: it removes the rs flag and empty values, sorts the keys,
     * URL-encodes key=value pairs joined by &, Base64-encodes the result and takes its MD5 as
     * lowercase hex, then returns a slice of that hex. The map passed in is changed, because those
     * removals happen on it.
     */
    public static String sign(Map<String, String> map) {

        // When rs is "1", only a sub-range of the sorted keys, chosen by Answer, is signed, and a
        // suffix from Answer.c is appended.
        boolean rs = "1".equals(map.get("rs"));
        if (rs) map.remove("rs");

        String unsignedString = "";
        if (!map.isEmpty()) {
            // remove empty values
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            Map.Entry<String, String> entry;
            while (it.hasNext()) {
                entry = it.next();
                // Because empty values are removed from the map itself, empty form fields are also
                // left out of the rebuilt POST body.
                if (entry != null && TextUtils.isEmpty(entry.getValue())) {
                    it.remove();
                }
            }

            try {
                List<String> urlParamKeys = new ArrayList<>(map.keySet());
                // Natural String order is case-sensitive, so the keys a, B and c sort to B, a, c.
                Collections.sort(urlParamKeys);
                StringBuilder urlParamsBuilder = new StringBuilder();
                if (rs) {
                    urlParamKeys = urlParamKeys.subList(Answer.g(), Answer.s());
                }

                for (String key : urlParamKeys) {
                    // Each pair gets a leading &, which substring(1) below drops, so {a=1, b=x y}
                    // gives "a=1&b=x+y", since URLEncoder encodes a space as +.
                    urlParamsBuilder.append("&");
                    urlParamsBuilder.append(URLEncoder.encode(key, "UTF-8"));
                    urlParamsBuilder.append("=");
                    String value = map.get(key);
                    if (value == null) value = "";
                    urlParamsBuilder.append(URLEncoder.encode(value, "UTF-8"));
                }

                if (rs) {
                    urlParamsBuilder.append(Answer.c());
                }

                // If anything in this block throws, unsignedString keeps its initial value and the
                // digest is taken over that.
                unsignedString = urlParamsBuilder.substring(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String base64 = Base64Codec.encode(unsignedString.getBytes());
        String md5code = null;
        // 只读取状态值, 不作判断
        int md5Status = Md5Check.md5Status;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] chunk = digest.digest(base64.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < chunk.length; i++) {
                // Masking with 0xFF turns signed bytes into 0..255, and single digits get a
                // leading 0, so byte 0x0A becomes "0a" and the hex string is 32 characters.
                String hex = Integer.toHexString(chunk[i] & 0xFF);
                if (hex.length() == 1) {
                    sb.append("0" + hex);
                }
                if (hex.length() != 1) {
                    sb.append(hex);
                }
            }
            md5code = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // start and offset both come from Answer.h(rs), so the slice runs from that index for
        // Answer.i(rs) characters, capped at the end of the 32-character hex.
        int start = Answer.h(rs);
        int offset = Answer.h(rs);
        int end = Math.min(Answer.i(rs) + offset, md5code.length());
        return md5code.substring(start, end);
    }


    /**
     * Collects the device, app, channel and session fields sent with every request. mac, oaid,
     * login_token and userid are added only when present, so an unset token just leaves the key
     * out. The app name stays empty when the package lookup throws.
     */
    public static Map<String, String> commonParams() {
        Map<String, String> mapData = new HashMap<>();
        // app包名
        mapData.put("package_name", DeviceInfo.getPackageName());
        // app名称
        String app_name = "";
        Context context = App.instance.getContext();
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    DeviceInfo.getPackageName(), 0);
            app_name = packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        mapData.put("app_name", app_name);
        // phoneid
        mapData.put("device_id", DeviceInfo.getPhoneId());
        // deviceid
        mapData.put("equipment", DeviceInfo.getDeviceId());
        // app_version
        mapData.put("app_version", String.valueOf(DeviceInfo.getVersionCode()));
        // 系统版本号
        String sysVersionName;
        String model = android.os.Build.MODEL;
        String brand = android.os.Build.BRAND;
        // If the model already contains the brand, only the model and release are used; otherwise
        // brand, model and release are joined by spaces, so brand Acme, model X1 and release 13
        // give "Acme X1 13".
        sysVersionName = model.contains(brand) ? TextBuilder.builderOf(model, " ").append(Build.VERSION.RELEASE).toString() : brand + " " + model + " " + Build.VERSION.RELEASE;
        mapData.put("sys_version", sysVersionName);
        // 渠道信息
        Channel channel = DeviceInfo.getChannel();
        mapData.put("site_id", channel.getName());
        mapData.put("soft_id", channel.getId());
        // mac
        String mac = HttpUtils.getCachedMacAddress();
        // A mac of "0" is treated as absent.
        if (!TextUtils.isEmpty(mac) && !"0".equals(mac))
            mapData.put("mac", HttpUtils.getCachedMacAddress());
        // oaid
        if (DeviceInfo.isValidId(DeviceInfo.getOid(), true))
            mapData.put("oaid", DeviceInfo.getOid());
        // login_token和userid
        if (!TextUtils.isEmpty(UserSession.getInstance().token))
            mapData.put("login_token", UserSession.getInstance().token);
        if (!TextUtils.isEmpty(UserSession.getInstance().userId))
            mapData.put("userid", UserSession.getInstance().userId);
        return mapData;
    }

    /**
     * POST requests use the form signer; GET and every other method, such as PUT or DELETE, use
     * query signing.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {

        SignedRequest signedRequest = new SignedRequest(chain.request());
        switch (signedRequest.request.method()) {
            case "POST":
                signedRequest.strategy = signedRequest.new FormBodySigner();
                break;
            case "GET":
            default:
                signedRequest.strategy = signedRequest.new GetQuerySigner();
                break;
        }


        // The signed request replaces the original for the rest of the chain.
        return chain.proceed(signedRequest.strategy.sign(signedRequest.request));

    }


    /**
     * Holds one request while it is signed; each strategy reassigns extraParams from commonParams
     * and reaches it through SignedRequest.this, so a strategy instance belongs to its own holder.
     */
    public static class SignedRequest {

        public SignStrategy strategy;
        public Map<String, String> extraParams = new HashMap<>();
        public Request request;

        public SignedRequest(Request original) {
            this.request = original;
        }

        public interface SignStrategy {
            Request sign(Request original);
        }

        // 把 key1=value1&key2=value2 形式的查询串解析为解码后的Map, 为空时返回null
        Map<String, String> toQueryMap(String encodedQuery) {
            if (TextUtils.isEmpty(encodedQuery)) {
                return null;
            }
            Map<String, String> queryMap = new HashMap<>();
            String[] pairs = encodedQuery.split("&");
            if (pairs != null && pairs.length != 0) {
                for (int i = 0; i < pairs.length; i++) {
                    if (pairs[i] != null && pairs[i].trim().contains("=")) {
                        // A split limit of 2 keeps any further '=' in the value, so "a=b=c" maps a
                        // to "b=c"; pairs without '=' and pairs with an empty key are skipped.
                        String[] keyValue = pairs[i].split("=", 2);
                        if (keyValue.length == 1) {
                            queryMap.put(Uri.decode(keyValue[0]), "");
                        } else if (keyValue.length == 2 && !"".equals(keyValue[0].trim())) {
                            // Keys and values are stored percent-decoded, and sign encodes them
                            // again with URLEncoder.
                            queryMap.put(Uri.decode(keyValue[0]), Uri.decode(keyValue[1]));
                        }
                    }
                }
            }
            return queryMap;
        }

        public class GetQuerySigner implements SignStrategy {

            @Override
            public Request sign(Request original) {

                // The original query is kept unchanged; the common fields, timestamp, once_code
                // and signature are appended as extra query parameters, and the signature also
                // covers the original query values.
                String encodedQuery = original.url().encodedQuery();
                HttpUrl.Builder builder = original.url().newBuilder();
                extraParams = commonParams();

                // 收集公共参数并签名
                Map<String, String> map = new HashMap<>();
                // This is null when the URL has no query, and applySignature then signs only map.
                Map<String, String> queryMap = toQueryMap(encodedQuery);
                applySignature(SignedRequest.this, map, queryMap);
                if (map.size() > 0) {
                    Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                    Map.Entry<String, String> entry;
                    while (iterator.hasNext()) {
                        entry = iterator.next();
                        // 添加公共参数 和 签名
                        builder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
                HttpUrl url = builder.build();

                return original.newBuilder().url(url).build();
            }
        }

        public class FormBodySigner implements SignStrategy {

            @Override
            public Request sign(Request original) {
                Request.Builder builder;//创建个新的builder
                FormBody newFormBody = null;//新的请求体
                FormBody.Builder requestBodyBuilder = null;
                FormBody formBody;

                // Existing form fields are copied into map so they are signed and written back
                // with the added fields; a repeated field name keeps only its last value.
                if (original.body() instanceof FormBody) {
                    requestBodyBuilder = new FormBody.Builder();
                    formBody = ((FormBody) original.body());
                    extraParams = commonParams();
                    // 收集表单参数并签名
                    Map<String, String> map = new HashMap<>();
                    for (int i = 0; i < formBody.size(); i++) {
                        map.put(formBody.name(i), formBody.value(i));
                    }
                    applySignature(SignedRequest.this, map, null);
                    if (map.size() > 0) {
                        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                        Map.Entry<String, String> entry;
                        while (iterator.hasNext()) {
                            entry = iterator.next();
                            //添加公共参数 和 签名
                            try {
                                // Values are URL-encoded here and added with addEncoded, so the
                                // body carries them encoded once.
                                requestBodyBuilder.addEncoded(entry.getKey(),
                                        URLEncoder.encode(entry.getValue(), "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    newFormBody = requestBodyBuilder.build();
                    builder = original.newBuilder();
                } else if (original.body() != null && original.body().contentType() != null) {
                    // JSON or multipart: the body stays, the common params and signature go into the query
                    return new GetQuerySigner().sign(original);
                } else {
                    // A POST with no body, or a body without a content type, gets a new form body
                    // that holds only the common fields and the signature.
                    requestBodyBuilder = new FormBody.Builder();
                    extraParams = commonParams();
                    // 收集公共参数并签名
                    Map<String, String> map = new HashMap<>();
                    applySignature(SignedRequest.this, map, null);

                    if (map.size() > 0) {
                        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                        Map.Entry<String, String> entry;
                        while (iterator.hasNext()) {
                            entry = iterator.next();
                            //添加公共参数 和 签名
                            try {
                                requestBodyBuilder.addEncoded(entry.getKey(),
                                        URLEncoder.encode(entry.getValue(), "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    newFormBody = requestBodyBuilder.build();
                    builder = original.newBuilder();
                }

                // post() sets the method and the new body on a copy of the original, keeping its
                // URL and headers.
                return builder.post(newFormBody)
                        .build();
            }
        }

        /**
         * Adds the common fields, a timestamp in whole seconds (1234567 ms gives "1234") and a
         * random UUID once_code, so no two signatures repeat. For GET, everything is merged into
         * urlParams and signed there, but only map's fields are added to the URL, because the
         * query already carries its own values.
         */
        public static void applySignature(SignedRequest request, Map<String, String> map,
                                          Map<String, String> urlParams) {
            if (request.extraParams != null) {
                map.putAll(request.extraParams);
            }
            // 时间戳
            map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // 唯一标识
            map.put("once_code", String.valueOf(UUID.randomUUID()));
            // 签名
            String signature;
            if (urlParams != null) {
                // Common fields override query values with the same key in what gets signed.
                urlParams.putAll(map);
                signature = sign(urlParams);
            } else {
                signature = sign(map);
            }
            // The signature is added last, so it is not part of its own input.
            map.put("signature", signature);
        }
    }


}
