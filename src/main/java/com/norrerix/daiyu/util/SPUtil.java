/*
 * Static wrappers over one private preferences file named by NAME, which each call looks up
 * through sp. Every write uses apply, which changes the in-memory values at once and writes to
 * disk in the background. Objects are stored as Base64 text of Java serialization, so readObject
 * returns null when the key is absent, when the stored text is not valid Base64, or when it cannot
 * be deserialized.
 */
package com.norrerix.daiyu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 存取, 文件名 "dy"
 */
public class SPUtil {
    private static final String NAME = "dy";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    //value 为 null 时删除该项
    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    //对象经序列化后以Base64保存, object 为 null 时删除该项
    public static void saveObject(Context context, String key, Object object) {
        if (object == null) {
            sp(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The object and everything it references must be Serializable; otherwise writeObject
            // throws, and the catch leaves the old stored value in place.
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            sp(context).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //不存在或无法读取时返回 null
    public static Object readObject(Context context, String key) {
        String value = sp(context).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            // The caller casts the result, so a cast to the wrong type fails in the caller, not
            // here.
            return ois.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
