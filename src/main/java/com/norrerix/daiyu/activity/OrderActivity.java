/*
 * Shows the order list as swipeable tabs, and the set of tabs depends on a theme value stored in
 * shared preferences. initView reads the theme first, then picks the background, installs the
 * fragment pager adapter and builds the tab strip. Both the strip and the pager check themeType on
 * every call, so there are six merchant tabs when it is 2 and five tabs otherwise. Each page is a
 * TabFragment that receives the order status to list in a "type" argument. The strip and the pager
 * are linked, so tapping a title turns the page and swiping moves the highlight.
 */
package com.norrerix.daiyu.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.fragment.TabFragment;
import com.norrerix.daiyu.util.SPUtil;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class OrderActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tablayout)
    MagicIndicator myTab;
    @BindView(R.id.tab_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;

    private String[] mTabTitlesMerchant = {"全部", "待付款", "待接单", "待确认", "售后", "投诉"};
    private List<String> mDataListMerchant = Arrays.asList(mTabTitlesMerchant);
    /**
     * Tabs for every other theme. This has one tab fewer than the merchant list, so the same
     * position can mean a different status, for example 1 is "待接单" here against "待付款" above.
     */
    private String[] mTabTitlesOnLine= {"全部", "待接单", "待完成","售后", "投诉"};
    private List<String> mDataListOnLine = Arrays.asList(mTabTitlesOnLine);

    /**
     * Type sent to each tab's fragment, indexed by tab position. In both arrays the value equals
     * the position, so one status name can carry different numbers: "售后" is 4 among the merchant
     * tabs but 3 among the online tabs.
     */
    private Integer[] mTypeMerchant = {0, 1, 2, 3, 4, 5};
    private Integer[] mTypeOnLine = {0, 1, 2, 3, 4};
    /**
     * Read once in initView. A value of 2 selects the merchant tabs and the orange styling; any
     * other value, including the default -1, selects the other set.
     */
    private int themeType;

    @Override
    protected int initLayout() {
        return R.layout.activity_order;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void initView() {

        // Must run before the adapters are attached, because their counts and titles read this
        // field. If it were left unset it would be 0 and select the non-merchant set.
        themeType= SPUtil.getInt(this,"theme_type",-1);

        if (themeType==2) {
            rlLayout.setBackground(getResources().getDrawable(R.mipmap.bg_order_orange));
        } else {
            rlLayout.setBackground(getResources().getDrawable(R.mipmap.bg_order));
        }

        tvTitle.setText("订单");
        imgBack.setOnClickListener(this);

        MyViewPagerAdapter myPagerAdapter=new MyViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        initMagicIndicator();
    }

    @Override
    protected void initData() {

    }

    private void initMagicIndicator() {
        // Looks up the same view that is bound to myTab.
        MagicIndicator magicIndicator=findViewById(R.id.tablayout);

        if (themeType==2){
            magicIndicator.setBackgroundColor(getResources().getColor(R.color.master_color_orange));
        }else {
            magicIndicator.setBackgroundColor(getResources().getColor(R.color.master_color));
        }

        CommonNavigator commonNavigator=new CommonNavigator(this);
        // Adjust mode spreads the small fixed set of titles across the full width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must return the same number as MyViewPagerAdapter.getCount. It does, because
                // both follow themeType and the lists here are backed by the same arrays.
                if (themeType==2){
                    return mDataListMerchant.size();
                }else {
                    return mDataListOnLine.size();
                }
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView=new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.text_color333));
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setPadding(0,0,0,0);
                // index is below getCount, so it stays inside the list chosen by the same theme
                // test.
                if (themeType==2) {
                    colorTransitionPagerTitleView.setText(mDataListMerchant.get(index));
                }else {
                    colorTransitionPagerTitleView.setText(mDataListOnLine.get(index));
                }
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only moves the pager; the highlight follows through the listener that
                        // ViewPagerHelper.bind installs.
                        viewPager.setCurrentItem(index);//点击哪个position跳到
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator=new LinePagerIndicator(context);
                // The line is as wide as the title text rather than the whole tab. The 2 dp height
                // is converted to pixels for the screen density.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.WHITE);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context,2));
                return linePagerIndicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the titles and the
        // line keep pace with swipes.
        ViewPagerHelper.bind(magicIndicator,viewPager);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is given this listener; any other id falls through and does nothing.
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }


    /**
     * Inner class so it can read themeType and the activity's title and type arrays.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter{

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            if (themeType==2){
                return mTabTitlesMerchant[position];
            }else {
                return mTabTitlesOnLine[position];
            }

        }

        @Override
        public Fragment getItem(int position) {
            //每个Fragment的创建与进入
            Bundle bundle = new Bundle();

            // FragmentPagerAdapter calls getItem only when no fragment exists yet for the
            // position, so each tab gets one TabFragment with a fixed "type". For example, online
            // position 2 ("待完成") gets type 2.
            if (themeType==2){
                bundle.putInt("type",mTypeMerchant[position]);

            }else {
                bundle.putInt("type",mTypeOnLine[position]);
            }
            TabFragment tabFragment= new TabFragment();
            tabFragment.setArguments(bundle);
            return tabFragment;
        }

        @Override
        public int getCount() {
            if (themeType==2) {
                return mTabTitlesMerchant.length;
            }else {
                return mTabTitlesOnLine.length;
            }
        }
    }
}
