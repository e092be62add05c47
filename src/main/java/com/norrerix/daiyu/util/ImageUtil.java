package com.norrerix.daiyu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images down-sampled for display.
 */
public class ImageUtil {
    /**
     * The longer side of a decoded image is brought to at most this many pixels (by powers of two).
     */
    private static final int MAX_SIDE = 800;

    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass reads only the size. The stream is then consumed, so it is opened again for
        // the real decode.
        BitmapFactory.decodeStream(input, null, options);
        input.close();

        int sampleSize = 1;
        // For example, 4000x3000 gives sampleSize 8 and decodes to 500x375.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        input = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        return bitmap;
    }
}
