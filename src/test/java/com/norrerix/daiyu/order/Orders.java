package com.norrerix.daiyu.order;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrerix.daiyu.net.Api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Test set-up through the server's own routes, as the other side's app would call them: signing in,
 * placing an order with the 网红 id 1, and the 网红's steps that bring an order to a status.
 */
final class Orders {
    static final String ONLINE = "13800000001";
    static final String MERCHANT = "13800000002";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private Orders() {
    }

    static String token(String phone) {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", phone);
        body.addProperty("passWord", "abc12345");
        return call(new Request.Builder().url(Api.LOGIN)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())), null)
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** An unpaid order of the merchant with the 网红 1: count x price, 15% commission, no coupon. */
    static String place(String merchantToken, int count, String price) {
        String random = get(Api.ORDER_ONLINE_DATA, merchantToken, "userId", "1")
                .getAsJsonObject("data").get("random").getAsString();
        long start = System.currentTimeMillis() + 3600 * 1000L;
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy.MM.dd HH:mm");
        JsonObject body = new JsonObject();
        body.addProperty("number", String.valueOf(count));
        body.addProperty("unitPrice", price);
        body.addProperty("random", random);
        body.addProperty("startTime", f.format(new java.util.Date(start)));
        body.addProperty("endTime", f.format(new java.util.Date(start + 2 * 3600 * 1000L)));
        body.addProperty("commodityName", "春季连衣裙");
        body.addProperty("commodityUrl", "https://shop.example/item/1");
        body.addProperty("personalId", 1);
        body.addProperty("couponCode", "");
        return call(new Request.Builder().url(Api.CREATE_ORDER)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())), merchantToken)
                .getAsJsonObject("data").get("orderId").getAsString();
    }

    /** The text of the TextView with the id under the view. */
    static String text(android.view.View under, int id) {
        return ((android.widget.TextView) under.findViewById(id)).getText().toString();
    }

    /** Clicks the view with the id in the dialog shown last (ShowDialog: tv_show_left / tv_show_right). */
    static void answer(int id) {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** The content of the window added last, e.g. a PopupWindow just shown. */
    static android.view.View latestWindow() {
        java.util.List<android.view.View> views = org.robolectric.util.ReflectionHelpers.getField(
                android.view.WindowManagerGlobal.getInstance(), "mViews");
        return views.get(views.size() - 1);
    }

    /** A multipart POST of text fields, as the complaint and evidence screens send them (no pictures). */
    static void form(String url, String token, String... fields) {
        okhttp3.MultipartBody.Builder b = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
        for (int i = 0; i < fields.length; i += 2) {
            b.addFormDataPart(fields[i], fields[i + 1]);
        }
        call(new Request.Builder().url(url).post(b.build()), token);
    }

    /** A GET of the app's API as the given user; fails unless the server answers 200. */
    static JsonObject get(String url, String token, String... params) {
        HttpUrl.Builder b = HttpUrl.parse(url).newBuilder();
        for (int i = 0; i < params.length; i += 2) {
            b.addQueryParameter(params[i], params[i + 1]);
        }
        return call(new Request.Builder().url(b.build()), token);
    }

    private static JsonObject call(Request.Builder request, String token) {
        if (token != null) {
            request.header("token", token);
        }
        try (okhttp3.Response response = CLIENT.newCall(request.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (reply.get("code").getAsInt() != 200) {
                throw new IllegalStateException(reply.toString());
            }
            return reply;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
