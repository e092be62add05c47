/*
 * Builds the home screen with a carousel banner, an online-users list and a merchants list. Entry
 * points open the list, detail and search screens. Each onResume clears the three backing lists
 * and fetches the home endpoint again. The callback turns the carousel entries into full image
 * URLs and refills both lists, which the adapters already share. Clicking a banner opens its web
 * page only when that entry has an htmlUrl. The list headers and "more" links lead to the full
 * list screens.
 */
package com.norrerix.daiyu.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.InvitationActivity;
import com.norrerix.daiyu.activity.MerchantActivity;
import com.norrerix.daiyu.activity.MerchantDetailActivity;
import com.norrerix.daiyu.activity.OnLineActivity;
import com.norrerix.daiyu.activity.OnLineDetailActivity;
import com.norrerix.daiyu.activity.SearchActivity;
import com.norrerix.daiyu.adapter.HomeMerchantsListAdapter;
import com.norrerix.daiyu.adapter.HomeOnlineListAdapter;
import com.norrerix.daiyu.base.BaseFragment;
import com.norrerix.daiyu.entity.HomeEntity;
import com.norrerix.daiyu.jchat.ConversationListView;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.ToastUtil;
import com.norrerix.daiyu.view.ImageFactory;
import com.norrerix.daiyu.view.NoScrollListView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.banner)
    Banner myBanner;    /*网络请求获取*/
    @BindView(R.id.layout_online)
    LinearLayout layoutOnline;
    @BindView(R.id.layout_merchants)
    LinearLayout layoutMerchants;
    @BindView(R.id.noScrollView_online)
    NoScrollListView noScrollListViewOnline;
    @BindView(R.id.noScrollView_merchants)
    NoScrollListView noScrollListViewMerchants;
    @BindView(R.id.tv_online_more)
    TextView tvOnLineMore;
    @BindView(R.id.tv_merchants_more)
    TextView tvMerchantsMore;

    /**
     * Holds the full image URLs: Api.IMG_URL followed by each carousel imgUrl.
     */
    private List<String> imageUrlData = new ArrayList<>();/*图片数据*/
    private View mRootView;
    private ConversationListView mConvListView;
    private HomeOnlineListAdapter homeOnlineListAdapter;
    private List<HomeEntity.DataBean.PersonalListBean> personalList = new ArrayList<>();//在线达人
    private List<HomeEntity.DataBean.BusinessListBean> businessList = new ArrayList<>();//精准商家
    private HomeMerchantsListAdapter homeMerchantsListAdapter;
    /**
     * Kept so that a banner click can look up the htmlUrl and title at the clicked position.
     */
    private List<HomeEntity.DataBean.CarouselListBean> carouselList;


    @Override
    protected int initLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View rootView) {
        // Sets the title and shows the home bar while hiding the search bar.
        tvText.setText("首页");
        rlHome.setVisibility(View.VISIBLE);
        rlSearch.setVisibility(View.GONE);
        layoutOnline.setOnClickListener(this);
        layoutMerchants.setOnClickListener(this);
        tvOnLineMore.setOnClickListener(this);
        tvMerchantsMore.setOnClickListener(this);
        imgSearch.setOnClickListener(this);

        // The adapter gets the personalList instance itself, and onResume and the callback clear
        // and refill that same list.
        homeOnlineListAdapter = new HomeOnlineListAdapter(getContext(), R.id.noScrollView_online, personalList);
        noScrollListViewOnline.setAdapter(homeOnlineListAdapter);
        homeOnlineListAdapter.setOnItemClickListener(new HomeOnlineListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int userId) {
                //在线达人详情
                startActivity(new Intent(getContext(), OnLineDetailActivity.class).putExtra("userId", userId));
            }
        });

        // Shares businessList with the merchants adapter in the same way.
        homeMerchantsListAdapter = new HomeMerchantsListAdapter(getContext(), R.id.noScrollView_merchants, businessList);
        noScrollListViewMerchants.setAdapter(homeMerchantsListAdapter);
        homeMerchantsListAdapter.setOnItemClickListener(new HomeMerchantsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int userId) {
                //商家详情
                startActivity(new Intent(getContext(), MerchantDetailActivity.class).putExtra("userId", userId));
            }
        });
    }

    /**
     * Left empty: loading happens in onResume, so the data is fetched again each time the fragment
     * resumes.
     */
    @Override
    protected void initData(Context context) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first makes each fetch rebuild the lists; otherwise every return to the screen
        // would append the same images and items again.
        imageUrlData.clear();
        businessList.clear();
        personalList.clear();
        getHomeData();
    }

    /**
     * 首页网络
     */
    private void getHomeData() {
        OkHttp3Utils.doGet(Api.HOME, new GsonObjectCallback<HomeEntity>() {
            @Override
            public void onUi(HomeEntity homeEntity) {
                if (homeEntity.getCode() == 200) {
                    // When data is null, the lists stay empty after the clear in onResume and the
                    // banner is not reset.
                    if (homeEntity.getData() != null) {
                        //轮播
                        carouselList = homeEntity.getData().getCarouselList();
                        // For example, an imgUrl of "a.png" becomes Api.IMG_URL + "a.png".
                        for (int i = 0; i < carouselList.size(); i++) {
                            String imgUrl = carouselList.get(i).getImgUrl();
                            imageUrlData.add(Api.IMG_URL + imgUrl);
                        }
                        // Reconfigures and restarts the banner on every successful response.
                        setBanner(imageUrlData);
                        //精准商家
                        businessList.addAll(homeEntity.getData().getBusinessList());
                        // Passes the filled list to the adapter so the rows can be redrawn.
                        homeMerchantsListAdapter.setBusinessList(businessList);
                        //在线达人
                        personalList.addAll(homeEntity.getData().getPersonalList());
                        homeOnlineListAdapter.setPersonalList(personalList);
                    }
                } else {
                    ToastUtil.showToast(homeEntity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /*添加banner*/
    private void setBanner(List<String> imageUrlData) {
        myBanner.setImageLoader(new ImageFactory());
        myBanner.setBannerAnimation(Transformer.Default);
        myBanner.setImages(imageUrlData);
        myBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(final int position) {
                // Only the entry at the clicked position can open a page, and only if its htmlUrl
                // is non-empty. For example, a click at position 2 whose htmlUrl is empty opens
                // nothing.
                for (int i = 0; i < carouselList.size(); i++) {
                    String htmlUrl = carouselList.get(i).getHtmlUrl();
                    if (!TextUtils.isEmpty(htmlUrl)) {
                        if (i == position) {
                            Intent intent = new Intent(getActivity(), InvitationActivity.class);
                            // Sends that entry's htmlUrl and title as the "urlPath" and "title"
                            // extras.
                            intent.putExtra("urlPath", carouselList.get(i).getHtmlUrl());
                            intent.putExtra("title", carouselList.get(i).getTitle());
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // Moves to the next image every 2000 ms, with auto-play on and the indicator centred.
        myBanner.setDelayTime(2000);
        myBanner.isAutoPlay(true);
        myBanner.setIndicatorGravity(BannerConfig.CENTER);
        myBanner.start();
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Both the online header and its "more" link open OnLineActivity; both merchant views open
        // MerchantActivity.
        switch (view.getId()) {
            case R.id.img_search:
                //全局搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;

            case R.id.layout_online:
                //在线达人
                startActivity(new Intent(getActivity(), OnLineActivity.class));
                break;
            case R.id.layout_merchants:
                //精准商家
                startActivity(new Intent(getActivity(), MerchantActivity.class));
                break;
            case R.id.tv_online_more:
                //在线达人更多
                startActivity(new Intent(getActivity(), OnLineActivity.class));
                break;
            case R.id.tv_merchants_more:
                //精准商家更多
                startActivity(new Intent(getActivity(), MerchantActivity.class));
                break;
        }
    }

}
