/*
 * Builds the Retrofit ApiService on an OkHttp client whose interceptors shape each call. Before a
 * request leaves, the network check can show a toast, and a network interceptor adds fixed headers
 * plus the bearer token and tenant id read from FastDataUtils. On the way back, a second network
 * interceptor reads the JSON body. A 401 carrying a specific message, or any 403, posts
 * FinishEvent, opens LoginActivity and clears the stored token and tenant id, so the next request
 * falls back to the default header values. The logging interceptor masks credential headers before
 * lines reach the log.
 */
package com.dratera.common;

import android.text.TextUtils;
import android.util.Log;

import com.dratera.ApiService;
import com.dratera.MyApplication;
import com.dratera.activity.registerandlogin.LoginActivity;
import com.dratera.common.base.eventbus.FinishEvent;
import com.dratera.utils.ActivityStackHelper;
import com.dratera.utils.FastDataUtils;
import com.google.gson.Gson;
import com.leo.utilspro.utils.ToastUtils;
import com.leo.utilspro.utils.networks.NetWorkUtils;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    /**
     * Holds the one Api created lazily by getInstance under the class lock; it is never reset.
     */
    static Api api;

    /**
     * Only the Api object is shared, because getService builds a new Retrofit, client and
     * ApiService on every call.
     */
    public static ApiService getInstance() {
        if (api == null) {
            synchronized (Api.class) {
                if (api == null) {
                    api = new Api();
                }
            }
        }
        return api.getService();
    }

    public ApiService getService() {
        return apiService();
    }

    public ApiService apiService() {
        // The base URL comes from the "dratera.api" system property, falling back to the built-in
        // default, and the RxJava2 adapter subscribes calls on the io scheduler, so callers start
        // off the main thread.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("dratera.api", "https://api.example"))
                .client(client().build()).addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiService.class);

    }

    /**
     * Application interceptors run in the order added (network check, then logging), then the
     * network interceptors: headers first, then the body parser added in parseResponseBody.
     */
    public static OkHttpClient.Builder client() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(checkNetworkInterceptor())
                .addNetworkInterceptor(requestHeaderInterceptor())

                .addInterceptor(loggingInterceptor());
        parseResponseBody(builder);
        return builder;
    }
    private static void parseResponseBody(OkHttpClient.Builder builder) {
        // Runs on every network attempt, after the header interceptor has added its headers.
        builder.addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            ResponseBody responseBody = response.body();
            // bytes() reads the body to the end, so the stream can't be read again; the rebuilt
            // response at the end is what lets downstream code still get the body.
            byte[] bodyBytes = responseBody.bytes(); // 读取原始的 body 字节数组
            MediaType contentType = responseBody.contentType();

            if (HttpHeaders.hasBody(response)) {
                Charset charset = Charset.forName("UTF-8");
                if (contentType != null) {
                    try {
                        contentType.charset(charset);
                    } catch (Exception e) {

                        if (e.equals("账号未登录")) {
                            EventBus.getDefault().post(new FinishEvent());
                            // 跳转到登陆
                            LoginActivity.open(MyApplication.getInstanse(), true);
                        }
                        e.getMessage();
                    }
                }
            }

            try {
                String bodyStr;
                // 检查 body 是否是 Gzip 编码
                if (isGzipped(bodyBytes)) {
                    // 解压缩 Gzip body
                    bodyStr = decompressGzip(bodyBytes);
                    // 打印解压后的 body
                    Log.e("tag", "解压后的body: " + bodyStr);
                } else {
                    // 直接使用未压缩的 body 字节数组
                    String charsetName = getCharset(response); // 根据响应头获取 Charset
                    bodyStr = new String(bodyBytes, charsetName);
                    Log.e("tag", "body: " + bodyStr);
                }

                // Empty or missing bodies skip the status checks and pass through unchanged.
                if (bodyStr != null && !TextUtils.isEmpty(bodyStr)) {
                    // A non-JSON body makes Gson throw; the catch below logs it and the response
                    // is still returned.
                    BaseEntity baseEntity = new Gson().fromJson(bodyStr, BaseEntity.class);
                    // A 401 needs this exact message; if getMsg() is null, equals throws and the
                    // catch swallows it, so no redirect happens.
                    if (baseEntity.getCode() == 401 && baseEntity.getMsg().equals("账号未登录")) {
                        EventBus.getDefault().post(new FinishEvent());
                        // 跳转到登陆
                        LoginActivity.open(MyApplication.getInstanse(), true);
                        FastDataUtils.setTenantId("");
                        FastDataUtils.setToken("");
                    }
                    // Any 403 clears the token and tenant id, but login only opens when
                    // isLoginTaskTop reports false, which keeps repeated 403s from stacking login
                    // screens.
                    if (baseEntity.getCode() == 403) {
                        if (!ActivityStackHelper.isLoginTaskTop(MyApplication.getInstanse(), LoginActivity.class.getName())) {
                            EventBus.getDefault().post(new FinishEvent());
                            // 跳转到登陆
                            LoginActivity.open(MyApplication.getInstanse(), true);
                        }
                        FastDataUtils.setTenantId("");
                        FastDataUtils.setToken("");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace(); // 记录异常
            }

            // 将原始的 body 字节数组设置回 Response 对象
            ResponseBody newResponseBody = ResponseBody.create(responseBody.contentType(), bodyBytes);
            return response.newBuilder().body(newResponseBody).build();
        });
    }

    // 检查字节数组是否是 Gzip 编码
    private static boolean isGzipped(byte[] bytes) {
        // For example, a body starting 0x1F 0x8B 0x08 returns true, while a null, empty or
        // one-byte array returns false.
        return bytes != null && bytes.length >= 2 && bytes[0] == (byte) 0x1F && bytes[1] == (byte) 0x8B;
    }

    // 解压缩 Gzip 编码的字节数组
    private static String decompressGzip(byte[] bytes) throws IOException {
        ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
        // The constructor reads the gzip header at once, so a truncated header throws IOException
        // here, which the caller's catch absorbs.
        GZIPInputStream gzipStream = new GZIPInputStream(byteStream);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // Copies in 1 KB chunks until read returns -1. The result is always decoded as UTF-8,
        // whatever charset the headers name.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = gzipStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }

        gzipStream.close();
        outputStream.close();

        byte[] decompressedBytes = outputStream.toByteArray();
        return new String(decompressedBytes, "UTF-8");
    }


    // 从响应的 MediaType 中获取字符集
    private static String getCharset(Response response) {
        // For example, "application/json; charset=ISO-8859-1" yields "ISO-8859-1", while
        // "application/json" or no content type yields UTF-8.
        MediaType contentType = response.body().contentType();
        if (contentType != null && contentType.charset() != null) {
            return contentType.charset().name();
        }
        return "UTF-8"; // 默认字符集
    }


    /**
     * Same account checks as parseResponseBody, but it reads the body with string(), clears
     * nothing on a 401, and returns the original response object.
     */
    private static void parseResponse(OkHttpClient.Builder builder) {
        builder.addNetworkInterceptor(chain -> {
            Charset UTF8 = Charset.forName("UTF-8");
            Response response = chain.proceed(chain.request());
            // peekBody buffers a separate copy, so reading it doesn't consume the original stream.
            ResponseBody copy = response.peekBody(Long.MAX_VALUE);
            ResponseBody responseBody = response.body();
            Log.d("response", response.toString());
            String result = null;
            if (HttpHeaders.hasBody(response)) {
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        contentType.charset(UTF8);
                    } catch (Exception e) {

                        if (e.equals("账号未登录")) {
                            EventBus.getDefault().post(new FinishEvent());
                            // 跳转到登陆
                            LoginActivity.open(MyApplication.getInstanse(), true);
                        }
                        e.getMessage();
                    }
                }
                result = responseBody.string();
                copy.string();
                Log.d("==resultsBody", "parseResponse: " + result);
            }
            try {
                if (result != null && !TextUtils.isEmpty(result)) {
                    BaseEntity baseEntity = new Gson().fromJson(result, BaseEntity.class);
                    if (baseEntity.getCode() == 401 && baseEntity.getMsg().equals("账号未登录")) {
                        EventBus.getDefault().post(new FinishEvent());
                        // 跳转到登陆
                        LoginActivity.open(MyApplication.getInstanse(), true);
                    }
                    if (baseEntity.getCode() == 403) {
                        if (!ActivityStackHelper.isLoginTaskTop(MyApplication.getInstanse(), LoginActivity.class.getName())) {
                            EventBus.getDefault().post(new FinishEvent());
                            // 跳转到登陆
                            LoginActivity.open(MyApplication.getInstanse(), true);
                        }
                        FastDataUtils.setTenantId("");
                        FastDataUtils.setToken("");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            return response;
        });
    }

    private static Interceptor checkNetworkInterceptor() {
        return chain -> {
            Request request = chain.request();
            // Interceptors run on the io thread, so the toast is moved to the main thread. The
            // request still proceeds whether or not a network is found.
            if (!NetWorkUtils.isNetworkConnected(MyApplication.getInstanse())) {
                Maybe.just("没有可用网络, 请连接网络后重试")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ToastUtils::showToast, throwable -> Log.e("Debug", "error", throwable));
            }
            return chain.proceed(request);
        };
    }


    private static Interceptor requestHeaderInterceptor() {
        return chain -> {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();
            // addHeader appends, so a same-named header already on the request stays beside the
            // new one.
            builder.addHeader("Accept-Charset", "utf-8")
                    .addHeader("Connection", "keep-alive")
                    .addHeader("Accept", "*/*")
                    .addHeader("x-platform", "PLATFORM")
                    .addHeader("client_id", "YOUR_CLIENT_ID")
                    .addHeader("client_secret", "YOUR_CLIENT_SECRET")
                    .addHeader("appVersion", "2.0.22")
                    .addHeader("x-client", "CLIENT");
            // Token and tenant are read on each attempt, so values cleared by the body parser
            // apply to the next request.
            addAuthorizationHeader(builder);
            addTenantIdHeader(builder);
            original = builder.build();
            return chain.proceed(original).newBuilder().build();
        };
    }

    private static Interceptor loggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(
                message -> HttpLoggingInterceptor.Logger.DEFAULT.log(maskCredentialHeader(message)));
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logging;
    }

    // 日志中隐藏凭据类请求头的值
    private static String maskCredentialHeader(String message) {
        // A line is treated as a header only if a colon appears after position 0. For example,
        // "authorization: Bearer abc" becomes "authorization: ***", while ":x" and null come back
        // unchanged.
        int colon = message == null ? -1 : message.indexOf(':');
        if (colon > 0) {
            String name = message.substring(0, colon).trim();
            if (name.equalsIgnoreCase("Authorization")
                    || name.equalsIgnoreCase("client_secret")
                    || name.equalsIgnoreCase("tenant-id")) {
                return name + ": ***";
            }
        }
        return message;
    }


    public static void addAuthorizationHeader(Request.Builder requestBuilder) {
        String token = FastDataUtils.getToken();
        // An empty or missing token sends a fixed fallback Authorization value instead of a bearer
        // token.
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.addHeader("Authorization", "Bearer " + token);
        } else {
            requestBuilder.addHeader("Authorization", "test");
        }

    }

    public static void addTenantIdHeader(Request.Builder requestBuilder) {
        String tenantId = FastDataUtils.getTenantId();
        // An empty or missing tenant id falls back to a fixed default value.
        if (!TextUtils.isEmpty(tenantId)) {
            requestBuilder.addHeader("tenant-id", tenantId);
        } else {
            requestBuilder.addHeader("tenant-id", "1");
        }
    }
}
