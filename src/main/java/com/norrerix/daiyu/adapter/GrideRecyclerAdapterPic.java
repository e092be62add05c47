/*
 * Drives a picture grid with one cell per path in its list plus one trailing cell that shows an
 * add-photo icon. Paths starting with a slash are decoded from local storage, and other paths are
 * loaded by Glide after Api.IMG_URL is put in front of them. Taps go to a single listener: the
 * picture and add cells call onClicked with the list and position, and the delete badge calls
 * onDeleteClicked. The constructor keeps the given list by reference, so a caller that edits it
 * must notify the adapter.
 */
package com.norrerix.daiyu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.util.ImageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GrideRecyclerAdapterPic extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<String> mImageString = new ArrayList<>();
    private OnRecyclerItemClickListener mListener;


    public GrideRecyclerAdapterPic(Context context, ArrayList<String> list) {
        // A list holding just one empty string is cleared in place, which also empties the
        // caller's list. For example, [""] becomes [] and the grid shows only the add cell.
        if (list.size() == 1 && TextUtils.isEmpty(list.get(0))) {
            list.clear();
        }
        mImageString = list;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every cell uses the same layout, and the add cell differs only in what onBindViewHolder
        // sets on it.
        return new NonePictureHolder(View.inflate(context, R.layout.item_image, null));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NonePictureHolder) {
            // Positions 0 to size-1 map to paths. With two paths, positions 0 and 1 show pictures
            // and position 2 is the add cell.
            if (position < mImageString.size()) {//设置图片

                String s = mImageString.get(position);
                // An empty entry hides the picture and its badge but keeps the cell, so positions
                // stay aligned with the list.
                if (!TextUtils.isEmpty(s)) {
                    ((NonePictureHolder) holder).ivDelete.setVisibility(View.VISIBLE);
                    ((NonePictureHolder) holder).ivPic.setVisibility(View.VISIBLE);
                    //本地路径直接读取图片，否则从服务器加载
                    if (s.startsWith("/")) {
                        // On IOException the image view keeps whatever it showed before; a server
                        // load begun for an earlier item of this holder is dropped.
                        Glide.with(context).clear(((NonePictureHolder) holder).ivPic);
                        try {
                            // The bitmap is read synchronously during binding through ImageUtil,
                            // not through Glide.
                            Bitmap bitmap = ImageUtil.getBitmapFormUri(context, Uri.fromFile(new File(s)));
                            ((NonePictureHolder) holder).ivPic.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        File file = new File(s);
                        // Concatenating the File uses its path, so a relative path like a/b.jpg
                        // becomes Api.IMG_URL followed by a/b.jpg.
                        Glide.with(context).load(Api.IMG_URL + file).into(((NonePictureHolder) holder).ivPic);
                    }


                } else {
                    ((NonePictureHolder) holder).ivDelete.setVisibility(View.GONE);
                    ((NonePictureHolder) holder).ivPic.setVisibility(View.GONE);
                }
                ((NonePictureHolder) holder).ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // Hands over the live list and the position captured at bind time.
                            mListener.onClicked(mImageString, position);
                        }
                    }
                });

                ((NonePictureHolder) holder).ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onDeleteClicked(v, position);
                        }
                    }
                });
            } else {//最后一个位置：添加图片
                ((NonePictureHolder) holder).ivDelete.setVisibility(View.GONE);
                ((NonePictureHolder) holder).ivPic.setVisibility(View.VISIBLE);
                // Clearing Glide first keeps a pending server load from a recycled holder from
                // replacing the icon.
                Glide.with(context).clear(((NonePictureHolder) holder).ivPic);
                ((NonePictureHolder) holder).ivPic.setImageResource(R.mipmap.ic_photo);
                ((NonePictureHolder) holder).ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // The add cell reports a position equal to the list size, which lets
                            // the listener tell it apart from a picture.
                            mListener.onClicked(mImageString, position);
                        }
                    }
                });
            }
        }
    }

    /**
     * Decodes the file at the given path. Returns null when the file is not found or can't be read.
     */
    public static Bitmap getLoacalBitmap(String url) {
        // Try-with-resources closes the stream even when decoding fails, and decodeStream returns
        // null for data it cannot decode.
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*获取item数*/
    @Override
    public int getItemCount() {
        // One more than the list size because of the trailing add cell, so an empty list still
        // shows one cell.
        return mImageString.size() + 1;
    }

    public static class NonePictureHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        ImageView ivDelete;

        public NonePictureHolder(View itemView) {

            super(itemView);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            ivPic = itemView.findViewById(R.id.iv_pic);

        }
    }

    public void addOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onDeleteClicked(View view, int position);

        void onClicked(ArrayList<String> imageList, int position);
    }


}
