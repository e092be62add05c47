/*
 * Loads each banner image from whatever path object the banner supplies, through Glide with its
 * default animation turned off.
 */
package com.norrerix.daiyu.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 *glide加载图片
 */

public class ImageFactory extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).dontAnimate().into(imageView);
    }
}
