/*
 * Shows a coupon screen with two pages in a ViewPager: UsableTicketFragment at index 0 and
 * HistoryFragment at index 1. Tapping the left or right header jumps the pager to that page
 * without animation. The page change listener then restyles both headers, so clicks and swipes
 * share one styling path. The inner adapter uses the activity's fragmentManager field to show and
 * hide fragments, so pages are kept alive rather than torn down.
 */
package com.norrerix.daiyu.activity;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.fragment.HistoryFragment;
import com.norrerix.daiyu.fragment.UsableTicketFragment;

import java.util.ArrayList;

// 优惠卷页面
public class DiscountCouponActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.rl_layout_left)
    RelativeLayout rlLayoutLeft;
    @BindView(R.id.rl_layout_right)
    RelativeLayout rlLayoutRight;
    @BindView(R.id.text_left)
    TextView tvLeft;
    @BindView(R.id.text_right)
    TextView tvRight;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    /**
     * Kept as a field because the inner adapter uses this same manager directly for its show and
     * hide transactions.
     */
    private FragmentManager fragmentManager;
    /**
     * Order matters: onPageSelected and onClick hard-code index 0 for UsableTicketFragment and
     * index 1 for HistoryFragment.
     */
    private ArrayList<Fragment> fragmentsList;

    @Override
    protected void initView() {
        tvTitle.setText("优惠券");
        imgBack.setOnClickListener(this);
        rlLayoutLeft.setOnClickListener(this);
        rlLayoutRight.setOnClickListener(this);
        fragmentManager = getSupportFragmentManager();
        fragmentsList = new ArrayList<>();
        UsableTicketFragment usableTicketFragment = new UsableTicketFragment();
        HistoryFragment historyFragment = new HistoryFragment();
        fragmentsList.add(usableTicketFragment);
        fragmentsList.add(historyFragment);
        TabPageIndicatorAdapter tabPageIndicatorAdapter = new TabPageIndicatorAdapter(fragmentManager, fragmentsList);
        mViewPager.setAdapter(tabPageIndicatorAdapter);
        // The page change listener is added only after this call, so it never sees this initial
        // selection, and the headers start with their layout styling.
        mViewPager.setCurrentItem(0,
                false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position,
                                       float positionOffset,
                                       int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Each branch highlights one header (master_color text, bold, its underline view
                // shown) and resets the other (text_color333, normal, underline gone). Any
                // position other than 0 or 1 changes nothing, but with two fragments only these
                // occur.
                if (position == 0) {
                    tvLeft.setTextColor(getResources().getColor(R.color.master_color));
                    tvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    viewLeft.setVisibility(View.VISIBLE);
                    tvRight.setTextColor(getResources().getColor(R.color.text_color333));
                    tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    viewRight.setVisibility(View.GONE);
                } else if (position == 1) {
                    tvRight.setTextColor(getResources().getColor(R.color.master_color));
                    tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    viewRight.setVisibility(View.VISIBLE);
                    tvLeft.setTextColor(getResources().getColor(R.color.text_color333));
                    tvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    viewLeft.setVisibility(View.GONE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_discount_coupon;
    }

    @Override
    public void onClick(View view) {
        // Header taps only move the pager. When the page actually changes, onPageSelected restyles
        // the headers in response.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_layout_left:
                mViewPager.setCurrentItem(0,
                        false);
                break;
            case R.id.rl_layout_right:
                mViewPager.setCurrentItem(1,
                        false);
                break;
            default:
                break;
        }
    }

    /**
     * Serves fragments by index from the shared list. The count equals the list size, so with the
     * two fragments from initView the positions are 0 and 1.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> arrayList;
        public TabPageIndicatorAdapter(FragmentManager fm, ArrayList<Fragment> arrayList) {
            super(fm);
            this.arrayList = arrayList;
        }
        @Override
        public Fragment getItem(int position) {
            return arrayList.get(position);
        }
        @Override
        public int getCount() {
            return arrayList.size();
        }
        /*为了使碎片不销毁*/
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super finds or adds the fragment for this position. The explicit show then makes it
            // visible again if destroyItem hid it earlier.
            Fragment currentFragment = (Fragment) super.instantiateItem(container, position);
            fragmentManager.beginTransaction().show(currentFragment).commit();
            return currentFragment;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // super.destroyItem is never called, so the fragment stays attached with its view and
            // state and is only hidden. It is looked up from the list by position instead of
            // casting object.
            Fragment currentFragment = arrayList.get(position);
            fragmentManager.beginTransaction().hide(currentFragment).commit();
        }
    }
}
