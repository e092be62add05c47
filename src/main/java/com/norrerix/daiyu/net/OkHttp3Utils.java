/*
 * Sends HTTP requests through one shared OkHttpClient. The static doGet, doGet1, doPostJson,
 * uploadPic and uploadPic1 each build a request and pass it to send. send adds the saved login
 * token when the URL is under Api.HOST and then enqueues the call. Null parameter values and null
 * files are left out of every request. The main-thread Handler is exposed through getHandler for
 * callers that need to reach the UI.
 */
package com.norrerix.daiyu.net;

import android.os.Handler;
import android.os.Looper;

import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.util.SPUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求工具: 一个OkHttpClient, 回调经主线程Handler回到界面
 */
public class OkHttp3Utils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType IMAGE = MediaType.parse("image/*");
    /**
     * Created lazily on the first getInstance call; the method is synchronized so two threads
     * cannot create two instances.
     */
    private static OkHttp3Utils instance;
    /**
     * Every request goes through this one client, so they share its connection pool and
     * dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so work posted to it runs on the UI thread; enqueue itself calls
     * the Callback on a background thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttp3Utils getInstance() {
        if (instance == null) {
            instance = new OkHttp3Utils();
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    //GET 无参数
    public static void doGet(String url, Callback callback) {
        send(new Request.Builder().url(url), callback);
    }

    //GET, 参数拼在地址后
    public static void doGet1(String url, Map<String, String> params, Callback callback) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with null values are skipped: with page "1" and key null, the URL gets only
            // ?page=1.
            if (entry.getValue() != null) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()), callback);
    }

    //POST json
    public static void doPostJson(String url, String json, Callback callback) {
        // The body is the JSON string as given, sent as application/json in UTF-8.
        send(new Request.Builder().url(url).post(RequestBody.create(JSON, json)), callback);
    }

    //表单上传, 每个键一张图片
    public static void uploadPic(String url, Map<String, String> params, Map<String, File> files, Callback callback) {
        MultipartBody.Builder body = form(params);
        for (Map.Entry<String, File> entry : files.entrySet()) {
            addFile(body, entry.getKey(), entry.getValue());
        }
        send(new Request.Builder().url(url).post(body.build()), callback);
    }

    //表单上传, 每个键多张图片
    public static void uploadPic1(String url, Map<String, String> params, Map<String, List<File>> files, Callback callback) {
        MultipartBody.Builder body = form(params);
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            // A key with several files adds one part per file under that same key: three files
            // under "pics" become three parts named pics.
            for (File file : entry.getValue()) {
                addFile(body, entry.getKey(), file);
            }
        }
        send(new Request.Builder().url(url).post(body.build()), callback);
    }

    private static MultipartBody.Builder form(Map<String, String> params) {
        // The multipart body uses the form-data type, and text fields are added before the files.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        return body;
    }

    private static void addFile(MultipartBody.Builder body, String key, File file) {
        if (file != null) {
            body.addFormDataPart(key, file.getName(), RequestBody.create(IMAGE, file));
        }
    }

    //发往本应用服务器的请求带上登录令牌, 服务器据此识别用户
    private static void send(Request.Builder request, Callback callback) {
        // The token is read on every call, so a login or logout takes effect from the next request
        // on.
        String token = SPUtil.getString(MyApplication.context, "token", null);
        // A URL outside Api.HOST never gets the token. build() is called here only to read the
        // URL; the header goes onto the builder, so the final build below includes it.
        if (token != null && request.build().url().toString().startsWith(Api.HOST)) {
            request.header("token", token);
        }
        // Asynchronous: the method returns at once, and the result or failure arrives later
        // through callback.
        getInstance().client.newCall(request.build()).enqueue(callback);
    }
}
