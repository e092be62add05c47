package com.norrerix.daiyu;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrerix.daiyu.net.Api;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Set-up through the server's own routes, as the other side's app calls them, and reading the screens. */
public final class Orders {
    /**
     * Seeded accounts used as the 网红 side and the merchant side of an order.
     */
    public static final String ONLINE = "13800000001";
    public static final String MERCHANT = "13800000002";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Logs in through the API and returns the session token. A reply whose code is not 200 throws
     * IllegalStateException.
     */
    public static String token(String phone) {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", phone);
        body.addProperty("passWord", "abc12345");
        return call(Api.LOGIN, null, json(body)).getAsJsonObject("data").get("token").getAsString();
    }

    /** A new unpaid order of the merchant with the 网红 1: 10 x 100.00 at 15%, 150.00 to pay. */
    public static String place(String merchantToken) {
        // 10 x 100 = 1000.00, and 15% of that is 150.00.
        return place(merchantToken, "10", "100");
    }

    /** A new unpaid order of the merchant with the 网红 1 (commission 15%), starting in an hour, for two hours. */
    public static String place(String merchantToken, String number, String unitPrice) {
        JsonObject body = new JsonObject();
        // The create call sends back the random value that ORDER_ONLINE_DATA gives for userId 1,
        // so a fresh one is fetched for each order.
        body.addProperty("random", get(Api.ORDER_ONLINE_DATA, merchantToken, "userId", "1")
                .getAsJsonObject("data").get("random").getAsString());
        // The format keeps minutes only. If called at 09:30:45, the order runs from 10:30 to 12:30
        // on the dates the format shows.
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        long start = System.currentTimeMillis() + 3600 * 1000L;
        body.addProperty("startTime", f.format(new Date(start)));
        body.addProperty("endTime", f.format(new Date(start + 7200 * 1000L)));
        body.addProperty("number", number);
        body.addProperty("unitPrice", unitPrice);
        body.addProperty("commodityName", "春季连衣裙");
        body.addProperty("commodityUrl", "https://shop.example/1");
        // personalId 1 is the same 网红 as userId 1 above.
        body.addProperty("personalId", 1);
        return call(Api.CREATE_ORDER, merchantToken, json(body)).getAsJsonObject("data").get("orderId").getAsString();
    }

    public static JsonObject get(String url, String token, String... params) {
        HttpUrl.Builder b = HttpUrl.parse(url).newBuilder();
        // The params are name/value pairs. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            b.addQueryParameter(params[i], params[i + 1]);
        }
        return call(b.build().toString(), token, null);
    }

    /** A multipart POST, as the complaint and evidence screens send it (no pictures here). */
    public static void form(String url, String token, String... fields) {
        form(url, token, new File[0], fields);
    }

    /** A multipart POST with pictures, each sent as an "img" file as the complaint and evidence screens send them. */
    public static void form(String url, String token, File[] pictures, String... fields) {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The fields are name/value pairs, like the params of get.
        for (int i = 0; i < fields.length; i += 2) {
            b.addFormDataPart(fields[i], fields[i + 1]);
        }
        for (File picture : pictures) {
            // Each picture is a separate part named "img" and carries the file's own name.
            b.addFormDataPart("img", picture.getName(), RequestBody.create(MediaType.parse("image/png"), picture));
        }
        call(url, token, b.build());
    }

    private static RequestBody json(JsonObject body) {
        return RequestBody.create(MediaType.parse("application/json"), body.toString());
    }

    private static JsonObject call(String url, String token, RequestBody body) {
        Request.Builder request = new Request.Builder().url(url);
        // Without a body the request is a GET.
        if (body != null) {
            request.post(body);
        }
        if (token != null) {
            request.header("token", token);
        }
        // try-with-resources closes the response body on every path.
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The JSON code is checked, not the HTTP status. Any code other than 200 throws with
            // the whole reply, and a body that is not JSON throws from the parser.
            if (reply.get("code").getAsInt() != 200) {
                throw new IllegalStateException(reply.toString());
            }
            return reply;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String text(View under, int id) {
        return ((TextView) under.findViewById(id)).getText().toString();
    }

    public static String screen(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps the view with the id in the dialog shown last (ShowDialog: tv_show_left, tv_show_right). */
    public static void answer(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    public static String dialogMessage() {
        // Only works when the latest dialog uses ShowDialog's layout. Otherwise findViewById
        // returns null and the cast text read throws.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_show_message);
    }

    /** The content of the window added last, e.g. a PopupWindow just shown. */
    public static View latestWindow() {
        // mViews is WindowManagerGlobal's private list of added windows, and its last entry is the
        // newest window.
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return views.get(views.size() - 1);
    }
}
