/*
 * OkHttp callback that parses each response body with Gson into the subclass's type argument. It
 * then passes the bean to onUi, or the error to onFailed, by posting to the Handler that
 * OkHttp3Utils supplies, so subclasses get results on that handler's thread.
 */
package com.norrerix.daiyu.net;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 泛型传递数据类
 */
public abstract class GsonObjectCallback<T> implements Callback{
    private Handler handler;
    public GsonObjectCallback() {
        handler = OkHttp3Utils.getInstance().getHandler();
    }
    @Override
    public void onFailure(final Call call, final IOException e) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                onFailed(call, e);
            }
        });
    }
    @Override
    public void onResponse(final Call call, Response response) throws IOException {

        // Reads the whole body as one string; an OkHttp response body can be read only once.
        String string = response.body().string();
        Type superclass = getClass().getGenericSuperclass();
        // Works only when the subclass names a plain class directly, as in new
        // GsonObjectCallback<LoginBean>(){}; a raw subclass or a type argument such as List<X>
        // makes one of these casts throw.
        Type[] types = ((ParameterizedType) superclass).getActualTypeArguments();
        Class cls = (Class) types[0];
        Gson gson = new Gson();
        try {
            final T bean = (T)gson.fromJson(string,cls);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onUi(bean);
                }
            });
        } catch (final JsonSyntaxException e) {
            // A body that is no JSON of the bean type (an error page, say) is reported as a failure.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFailed(call, new IOException(e));
                }
            });
        }


    }

    public abstract void onFailed(Call call, IOException e);
    public abstract void onUi(T bean);
}
