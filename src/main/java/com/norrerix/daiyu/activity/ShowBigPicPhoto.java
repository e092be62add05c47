/*
 * Full-screen image viewer. It reads a list of image paths ("picture_big") and a start index
 * ("picture_position") from the launching intent. The images are shown in a ViewPager of zoomable
 * PhotoViews with an "n/total" counter that follows page changes. Each path is appended to
 * Api.IMG_URL before loading, and a tap without dragging closes the viewer. The adapter and the
 * activity share the same list object.
 */
package com.norrerix.daiyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.util.CommonUtils;

import java.util.ArrayList;

public class ShowBigPicPhoto extends Activity {
    private ArrayList<String> mImageUrl;
    private TextView mTvPage;
    private ViewPager mVpShow;
    private int mPosition;
    private boolean mIsClick;
    private boolean canIn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The same list instance is handed to the adapter, so getCount and instantiateItem always
        // agree on its size.
        mImageUrl = intent.getStringArrayListExtra("picture_big");
        mPosition = intent.getIntExtra("picture_position", -1);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        setContentView(R.layout.activity_show_medical_big_pic);
        initView();
    }
    private void initView() {
        mTvPage = findViewById(R.id.tv_count);
        mVpShow = findViewById(R.id.vp_pic);
        // An empty list hides the counter, and the pager then has no pages.
        if (mImageUrl.size() > 0) {
            // The index is zero-based, so starting at position 2 of 5 images shows "3/5".
            mTvPage.setText((mPosition + 1) + "/" + mImageUrl.size());
        } else {
            mTvPage.setVisibility(View.GONE);
        }
        ImageScaleAdapter imageScaleAdapter = new ImageScaleAdapter(mImageUrl);

        mVpShow.setAdapter(imageScaleAdapter);

        mVpShow.setCurrentItem(mPosition);
        // ViewPager raises limits below 1 up to 1, so one neighbour on each side is still created.
        mVpShow.setOffscreenPageLimit(0);

        // A tap without movement closes the viewer
        mVpShow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false for every event except a tap lets the ViewPager still receive
                // the moves and handle swipes. Any ACTION_MOVE, even a tiny one, cancels the tap.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mIsClick = true;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        mIsClick = false;

                        break;
                    case MotionEvent.ACTION_UP:
                        if (mIsClick) {
                            finish();

                            // Consuming the UP that closes the viewer keeps the pager from acting
                            // on it.
                            return true;

                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        mVpShow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected index is zero-based; page 0 of 4 reads "1/4".
                mTvPage.setText((i + 1) + "/" + mImageUrl.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Creates a new PhotoView for each page and removes it from the container when the pager
     * discards that page.
     */
    class ImageScaleAdapter extends PagerAdapter {
        private ArrayList<String> imageUrl;

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        public ImageScaleAdapter(ArrayList<String> imageUrl) {
            this.imageUrl = imageUrl;

        }

        @Override
        public int getCount() {
            return imageUrl.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The item layout is inflated with no parent and only its PhotoView is kept. enable()
            // switches on PhotoView's pinch-zoom handling.
            PhotoView photoView = View.inflate(MyApplication.context, R.layout.item_viewpager_pic_photo, null).findViewById(R.id.photoview);
            photoView.enable();

            String url = mImageUrl.get(position);
            // canIn starts true, so images load with Glide through the application context, which
            // keeps the request from being tied to this activity.
            if (canIn) {
                Glide.with(ShowBigPicPhoto.this.getApplicationContext()).load(Api.IMG_URL + url).into(photoView);
            } else {
                String Path = CommonUtils.replaceImageUrl(Api.IMG_URL + url);
                photoView.setImageURI(Uri.parse(Path));
            }

            // The PhotoView is still attached to its inflated layout, and a view that already has
            // a parent cannot be added to the pager, so it is detached first.
            ViewGroup parent = (ViewGroup) photoView.getParent();
            if (parent != null) {
                parent.removeView(photoView);
            }
            container.addView(photoView);


            // The returned view is the key that isViewFromObject compares by identity and that
            // destroyItem later removes.
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

}
