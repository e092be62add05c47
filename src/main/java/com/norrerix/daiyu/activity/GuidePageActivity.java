/*
 * Shows a three-page guide banner that does not loop. Only the last page shows the enter button,
 * which stores "isFirst" and opens QuickLoginActivity. When "isFirst" is already true, initView
 * starts QuickLoginActivity and finishes this activity, so the guide is seen once. initView sets
 * the status bar color, registers a local broadcast receiver, checks the flag, then fills and
 * configures the banner. onDestroy unregisters the receiver that registerMessageReceiver created.
 */
package com.norrerix.daiyu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.util.StatusBarUtil;
import com.norrerix.daiyu.util.SPUtil;

import java.util.ArrayList;

/**
 * 引导页
 */
public class GuidePageActivity extends BaseActivity {
    @BindView(R.id.cb_test)
    ConvenientBanner cbTest;
    @BindView(R.id.tv_perform)
    TextView tvInto;//进入


    /**
     * 推送
     **/

    private ArrayList<Integer> arrayList;

    public static boolean isForeground = false;

    /**
     * The receiver's filter holds only this action, so a sender must broadcast it through
     * LocalBroadcastManager with this exact string to reach it.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Kept so that onDestroy can unregister the same instance that registerMessageReceiver
     * registered.
     */
    private MessageReceiver mMessageReceiver;

    @Override
    protected int initLayout() {
        return R.layout.activity_guide_page;
    }

    @Override
    protected void initView() {

        StatusBarUtil.setWindowStatusBarColor(this, R.color.white);

        // This is registered before the first-launch check. So on every path through initView, the
        // receiver that onDestroy unregisters has been registered, even when the activity finishes
        // right away.
        registerMessageReceiver();

        // The enter button is what writes "isFirst" as true. The default false means the guide has
        // not been seen yet and is shown.
        if (SPUtil.getBoolean(this, "isFirst", false)) {
            startActivity(new Intent(this, QuickLoginActivity.class));
            finish();
        }

        // The order of these resource ids is the page order. Position 2 in onPageSelected is the
        // third and last entry, so adding or removing a page means changing that index.
        arrayList = new ArrayList();
        arrayList.add(R.mipmap.yd1);
        arrayList.add(R.mipmap.yd2);
        arrayList.add(R.mipmap.yd3);
        initGuidePage();

        tvInto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before leaving, so the next launch takes the early branch in
                // initView.
                SPUtil.putBoolean(GuidePageActivity.this, "isFirst", true);
                startActivity(new Intent(GuidePageActivity.this, QuickLoginActivity.class));
                finish();
            }
        });

    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Intents with any other action fall through without effect.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");

                }
            } catch (Exception e) {
            }
        }
    }


    private void initGuidePage() {

        // The creator gives each page a LocalImageHolderView from item_guide_page.
        // setCanLoop(false) stops the banner from wrapping from the last page back to the first.
        cbTest.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_guide_page;
            }
        }, arrayList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(true)
                .setCanLoop(false)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Example with three pages: swiping to index 2 shows the enter button.
                        // Swiping back to 1 or 0 sets it to GONE, which also frees its space in
                        // the layout.
                        if (position == 2) {
                            tvInto.setVisibility(View.VISIBLE);
                        } else {
                            tvInto.setVisibility(View.GONE);
                        }
                    }
                });


    }


    /**
     * Holds one banner page. Each data item is a drawable resource id taken from arrayList.
     */
    public class LocalImageHolderView extends Holder<Integer> {
        private ImageView mImageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            mImageView = itemView.findViewById(R.id.iv_guide_page);
            // FIT_XY stretches each guide image to fill the page and ignores its aspect ratio.
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(Integer data) {
            mImageView.setImageResource(data);
        }
    }


    @Override
    protected void initData() {


    }


}
