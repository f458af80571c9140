/*
 * Runs requests through the app's shared OkHttp client, ending in a recording interceptor that
 * answers locally, so the app's own interceptors run but nothing goes to the network. The tests
 * check that requests are signed, that bodies stay intact both ways, that a failing body read
 * fails the call, and the phone id and Base64 decoder.
 */
package com.dealers.penalize.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.device.AppHelper;
import app.device.Base64Codec;
import app.device.DeviceInfo;
import app.net.callback.HttpClientHolder;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Requests: the app's client signs every method and body kind, and hands responses on whole; the
 * ids and codec beneath.
 */
public class RequestTest extends AppTest {
    /**
     * Filled by the interceptor in call order; JUnit makes a fresh instance for each test, so
     * index 0 is always that test's first call.
     */
    private final List<Request> sent = new ArrayList<>();
    private final String url = AppHelper.getStringConfig().getHost() + "api/event";

    /** The app's client, ending in a step that records the signed request and answers with the given body. */
    private OkHttpClient client(Supplier<ResponseBody> body) {
        // newBuilder keeps the app client's interceptors and addInterceptor appends this one after
        // them, so it sees each request as they left it; it never calls proceed, so nothing
        // reaches the network.
        return HttpClientHolder.getInstance().client.newBuilder().addInterceptor(chain -> {
            sent.add(chain.request());
            // The supplier is called once per response, so each call gets its own unread body.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(body.get()).build();
        }).build();
    }

    @Test
    public void putAndJsonBodiesAreSignedAndKeepTheirBody() throws Exception {
        OkHttpClient c = client(() -> ResponseBody.create(MediaType.parse("application/json"), "{\"code\":1}"));
        // The PUT has an empty body and no media type, and must still be signed.
        c.newCall(new Request.Builder().url(url).put(RequestBody.create(null, new byte[0])).build()).execute().close();
        String json = "{\"event\":\"提现 页面\"}";
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        c.newCall(new Request.Builder().url(url).post(RequestBody.create(type, json)).build()).execute().close();
        assertEquals("PUT", sent.get(0).method());
        for (Request r : sent) assertNotNull(r.url().queryParameter("signature"));
        // Writing the recorded body back out must give the same UTF-8 text, with its non-ASCII
        // characters and space.
        Buffer body = new Buffer();
        sent.get(1).body().writeTo(body);
        assertEquals(json, body.readUtf8());
    }

    @Test
    public void binaryResponsesPassWholeAndReadFailuresFailTheCall() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', (byte) 0xFF, (byte) 0xD8, 0, (byte) 0xC3};
        Request get = new Request.Builder().url(url).build();
        try (Response r = client(() -> ResponseBody.create(MediaType.parse("image/png"), png)).newCall(get).execute()) {
            assertArrayEquals(png, r.body().bytes());
        }
        BufferedSource broken = Okio.buffer(new ForwardingSource(new Buffer()) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                throw new IOException("connection reset");
            }
        });
        try {
            // Length -1 leaves the size unknown. OkHttp's execute does not read the body, so this
            // throws only if the app's chain reads it, and the IOException must keep its message.
            client(() -> ResponseBody.create(MediaType.parse("application/json"), -1, broken)).newCall(get).execute();
            fail("a body that can't be read fails the call");
        } catch (IOException expected) {
            assertEquals("connection reset", expected.getMessage());
        }
    }

    @Test
    public void telephonyIdWithZerosAndBadBase64AreRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei("860000012345678");
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P); // before Android 10
        try {
            // Only checks that the raw IMEI is not returned, not what is returned instead.
            assertNotEquals("860000012345678", DeviceInfo.getPhoneId());
        } finally {
            // Restored in finally so a failed assertion does not leave later tests on the lowered
            // SDK level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The é is outside the Base64 alphabet, and decode must give null for the string.
        assertNull(Base64Codec.decode("QU\u00e9="));
    }
}
