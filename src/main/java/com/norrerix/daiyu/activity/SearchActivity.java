/*
 * Search screen that keeps two separate histories of search terms, one per mode, in DbDao
 * instances built with 1 and 2, and shows the current mode's history as tappable chips in a
 * FlowLayout. The mode lives only in tvSelect's text: "网红" selects the online history and
 * OnLineActivity, and any other text selects the merchant history and MerchantActivity. A search,
 * started from the button or a chip, trims the input, moves the term into the mode's history, caps
 * its size, refreshes the chips and opens the result screen.
 */
package com.norrerix.daiyu.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.core.widget.PopupWindowCompat;

import butterknife.BindView;

import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.dao.DbDao;
import com.norrerix.daiyu.view.ShowDialog;

import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.img_back_search)
    ImageView imgBack;
    @BindView(R.id.mShowBtnLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.img_del)
    ImageView imgDel;
    /**
     * Rebuilt on each click of tvSelect, so only the latest picker is reachable here.
     */
    private PopupWindow popupWindow;
    /**
     * Replaced each time historyData runs, so clearAddAll goes to the adapter for the mode shown
     * last.
     */
    private FlowLayoutAdapter<String> flowLayoutAdapter;
    private DbDao dbDaoOnline,dbDaoMerchant;

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        rlHome.setVisibility(View.GONE);
        rlSearch.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        imgDel.setOnClickListener(this);
        dbDaoOnline = new DbDao(this,1);
        dbDaoMerchant = new DbDao(this,2);
        // Starts on the merchant history, queried with an empty string.
        historyData(dbDaoMerchant,dbDaoMerchant.queryDataMerchant(""));
    }

    private void historyData(DbDao dbDao, final List<String> history) {
        // Each call creates a fresh adapter over the given list and installs it, discarding the
        // previous one.
        flowLayoutAdapter = new FlowLayoutAdapter<String>(history) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, String data) {
                holder.setText(R.id.tv_text,data);
            }

            @Override
            public void onItemClick(int position, String data) {
                // Tapping a chip reuses its text as the input and runs the same search as the
                // search button, so that term is also deleted and re-inserted in its history.
                etContent.setText(data);
                selectSearch();
            }

            @Override
            public int getItemLayoutID(int position, String data) {
                return R.layout.item_search_text;
            }
        };
        mFlowLayout.setAdapter(flowLayoutAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back_search:
                finish();
                break;

            case R.id.tv_select:
                popupWindow = new PopupWindow(this);
                popupWindow.setOutsideTouchable(true);
                View rootView = View.inflate(this, R.layout.dialog_search, null);
                popupWindow.setContentView(rootView);
                final TextView tvOnline = rootView.findViewById(R.id.tv_online);
                final TextView tvMerchant = rootView.findViewById(R.id.tv_merchant);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                // The option whose label equals tvSelect's text is shown in master_color as the
                // current mode, and the other in text_color333.
                if (tvSelect.getText().toString().equals(tvOnline.getText().toString())){
                    tvOnline.setTextColor(getResources().getColor(R.color.master_color));
                    tvMerchant.setTextColor(getResources().getColor(R.color.text_color333));
                }else {
                    tvMerchant.setTextColor(getResources().getColor(R.color.master_color));
                    tvOnline.setTextColor(getResources().getColor(R.color.text_color333));
                }
                tvOnline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing an option swaps the chips to that mode's history and copies the
                        // option's label into tvSelect. That text later decides which table
                        // selectSearch and the delete dialog use.
                        historyData(dbDaoOnline,dbDaoOnline.queryDataOnline(""));
                        tvSelect.setText(tvOnline.getText().toString());
                        tvOnline.setTextColor(getResources().getColor(R.color.master_color));
                        tvMerchant.setTextColor(getResources().getColor(R.color.text_color333));
                        popupWindow.dismiss();
                    }
                });
                tvMerchant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        historyData(dbDaoMerchant,dbDaoMerchant.queryDataMerchant(""));
                        tvSelect.setText(tvMerchant.getText().toString());
                        tvMerchant.setTextColor(getResources().getColor(R.color.master_color));
                        tvOnline.setTextColor(getResources().getColor(R.color.text_color333));
                        popupWindow.dismiss();
                    }
                });
                // Opens the picker below tvSelect, aligned to its start edge with no offset.
                PopupWindowCompat.showAsDropDown(popupWindow,v,0,0, GravityCompat.START);
                break;

            case R.id.tv_search:
                selectSearch();
                break;

            case R.id.img_del:
                new ShowDialog().show2(this, "提示", "确定要删除全部搜索历史吗？", "取消", "确定", new ShowDialog.OnBottomClickListener() {
                    @Override
                    public void positive() {
                        // Clears only the history of the current mode and reloads the chips from
                        // it.
                        if (tvSelect.getText().toString().equals("网红")){
                            dbDaoOnline.deleteDataOnline();
                            flowLayoutAdapter.clearAddAll(dbDaoOnline.queryDataOnline(""));
                        }else {
                            dbDaoMerchant.deleteDataMerchant();
                            flowLayoutAdapter.clearAddAll(dbDaoMerchant.queryDataMerchant(""));
                        }
                    }

                    @Override
                    public void negative() {

                    }
                });
                break;
        }
    }

    private void selectSearch() {
        // Blank or all-space input only shows a toast and records nothing.
        if (etContent.getText().toString().trim().length() != 0) {
            if (tvSelect.getText().toString().equals("网红")){
                // With 10 or more stored terms, the entry at index 9 is deleted first, so a full
                // history of 10 stays at 10 after a new term is added. If the searched term is
                // itself at index 9, it is removed here and then simply inserted again.
                if (dbDaoOnline.queryDataOnline("") != null && dbDaoOnline.queryDataOnline("").size() > 9){
                    dbDaoOnline.deleteOnline(dbDaoOnline.queryDataOnline("").get(9));
                }
                // An existing term is deleted and inserted again rather than duplicated, which
                // moves it to wherever insertion places new entries.
                if (!dbDaoOnline.hasDataOnline(etContent.getText().toString().trim())){
                    dbDaoOnline.insertDataOnline(etContent.getText().toString().trim());
                } else {
                    dbDaoOnline.deleteOnline(etContent.getText().toString().trim());
                    dbDaoOnline.insertDataOnline(etContent.getText().toString().trim());
                }
                // Reloads the chips so they reflect the insert before the next screen opens.
                flowLayoutAdapter.clearAddAll(dbDaoOnline.queryDataOnline(""));
                // OnLineActivity receives isfrom 2 and the trimmed term under etContent.
                startActivity(new Intent(SearchActivity.this, OnLineActivity.class).putExtra("isfrom", 2).putExtra("etContent",etContent.getText().toString().trim()));
            }
            else {
                // Same cap and re-insert sequence as the online branch, against the merchant
                // history.
                if (dbDaoMerchant.queryDataMerchant("") != null && dbDaoMerchant.queryDataMerchant("").size() > 9){
                    dbDaoMerchant.deleteMerchant(dbDaoMerchant.queryDataMerchant("").get(9));
                }
                if (!dbDaoMerchant.hasDataMerchant(etContent.getText().toString().trim())){
                    dbDaoMerchant.insertDataMerchant(etContent.getText().toString().trim());
                }else {
                    dbDaoMerchant.deleteMerchant(etContent.getText().toString().trim());
                    dbDaoMerchant.insertDataMerchant(etContent.getText().toString().trim());
                }
                flowLayoutAdapter.clearAddAll(dbDaoMerchant.queryDataMerchant(""));
                startActivity(new Intent(SearchActivity.this, MerchantActivity.class).putExtra("isfrom", 2).putExtra("etContent",etContent.getText().toString().trim()));
            }

        }else Toast.makeText(this,"请输入内容",Toast.LENGTH_SHORT).show();
    }
}
