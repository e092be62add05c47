/*
 * Shows an array of image names as picture cells. Each cell is loaded with Glide from Api.IMG_URL
 * joined with the name. A tap passes the whole array and the tapped index to the optional
 * listener. A static helper also decodes a file on the local disk into a Bitmap.
 */
package com.norrerix.daiyu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.net.Api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Description：图片列表 gridView 效果
 */
public class NRGrideRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String[] mImageString;
    private Context context;

    public NRGrideRecyclerAdapter(Context context, String[] imageString) {
        mImageString = imageString;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell uses the same holder type, and the layout is inflated without a parent.
        return new NonePictureHolder(View.inflate(context, R.layout.item_image_nr, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String path = mImageString[position];
        // The name goes through File before being joined to Api.IMG_URL, and File normalizes it,
        // so "a//b/" becomes "a/b".
        File file = new File(path);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(Api.IMG_URL + file);
        NonePictureHolder pictureHolder = (NonePictureHolder) holder;
        requestBuilder.into(pictureHolder.ivPic);
        pictureHolder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClicked(mImageString, position);
                }
            }
        });
    }


    /**
     * Decodes a file on the local disk; returns null when the file does not exist or cannot be read.
     */
    public static Bitmap getLoacalBitmap(String url) {
        // try-with-resources closes the stream on both the success path and the error path.
        try (FileInputStream fis = new FileInputStream(url)) {
            // decodeStream also returns null when the bytes are not a decodable image.
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // The length of the array given at construction; there is no method to replace the array
        // afterwards.
        return mImageString.length;
    }

    private OnRecyclerItemClickListener mListener;

    /**
     * Only one listener is kept, so a second call replaces the first.
     */
    public void addOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onClicked(String[] imageStrings, int position);
    }


    public static class NonePictureHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        public NonePictureHolder(View view) {
            super(view);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
