package com.norrerix.daiyu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.net.Api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Time strings, image files and image URLs.
 */
public class CommonUtils {

    /**
     * Today as "yyyy-MM-dd " (with the trailing space), so that callers can append a time.
     */
    public static String getCurrentTimes() {
        return new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA).format(new Date());
    }

    /**
     * Now as "yyyy/MM/dd HH:mm", the format getLeadTime parses.
     */
    public static String getTimes() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * Minutes from startTime to endTime, both "yyyy/MM/dd HH:mm"; negative when endTime is
     * earlier.
     */
    public static long getLeadTime(String startTime, String endTime) throws ParseException {
        // A formatter is created on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        long start = format.parse(startTime).getTime();
        long end = format.parse(endTime).getTime();
        // The format has no seconds, so the difference is whole minutes. For example, 10:00 to
        // 10:45 on the same day gives 45.
        return (end - start) / (60 * 1000);
    }

    /**
     * Downloads Api.IMG_URL + path into the app's cache dir and returns the file, or null when the
     * download fails. Blocks, so call it off the main thread.
     */
    public static File getFile(String path) {
        String url = Api.IMG_URL + path;
        // The file is named after the URL's last segment, so downloading the same image again
        // overwrites one file.
        File file = new File(MyApplication.context.getCacheDir(), "img_" + url.substring(url.lastIndexOf('/') + 1));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200 returns null before the file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // Runs on every exit, including the early returns and the exception path.
                connection.disconnect();
            }
        }
    }

    /**
     * Size of the file in bytes, 0 if it does not exist.
     */
    public static long getFileSizes(String path) {
        return new File(path).length();
    }

    /**
     * Scales the image down by powers of two until it fits maxWidth x maxHeight, then re-encodes it
     * as JPEG, lowering the quality until it is at most maxKb kilobytes (or quality 10). Writes a
     * new file in the cache dir and returns its path.
     */
    public static String compressImage(String path, int maxWidth, int maxHeight, int maxKb) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode fills in only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Halving continues until both sides fit. For example, 3000x2000 with a 1080x1920 limit
        // gives sampleSize 4, which decodes to 750x500.
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // maxKb * 1024 converts the limit to bytes. Quality steps 90, 80, ... down to 10, so the
        // result can still be larger than maxKb.
        while (bytes.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // The pixels are not needed once the JPEG bytes are held in memory.
        bitmap.recycle();

        // The timestamped name creates a new file on every call. Earlier files are not removed
        // here.
        File file = new File(MyApplication.context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        bytes.writeTo(out);
        out.close();
        return file.getAbsolutePath();
    }

    /**
     * Puts an image URL on the current image host: the scheme and host part is replaced by
     * Api.IMG_URL.
     */
    public static String replaceImageUrl(String url) {
        return url.replaceFirst("^https?://[^/]+/", Matcher.quoteReplacement(Api.IMG_URL));
    }
}
