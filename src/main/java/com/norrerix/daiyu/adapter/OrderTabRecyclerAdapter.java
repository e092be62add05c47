/*
 * Renders an order list in one of two row layouts, chosen once by a stored theme setting: value 2
 * gives the merchant layout and any other value gives the online layout. setData swaps in the
 * caller's list and redraws. onCreateViewHolder and onBindViewHolder branch on the same final
 * themeType, so the cast in bind always matches the holder that was created. Binding fills text
 * from the order entity, maps the numeric order type to a status label and an action-button setup,
 * then wires three click targets to OnItemClickListener. Clicks do nothing while no listener is
 * set.
 */
package com.norrerix.daiyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.entity.AllOrdersEntity;
import com.norrerix.daiyu.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 我 - 订单 - tab RecyclerView
 */
public class OrderTabRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating rows, for Glide image loads and for color lookups while binding.
     */
    private Context mContext;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setData is called.
     */
    private List<AllOrdersEntity.DataBean> data = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called; every click handler checks it before calling.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Final and read only in the constructor, so a theme change saved later is not seen by an
     * adapter that already exists.
     */
    private final int themeType; //2 为商家主题


    public OrderTabRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
        // When no "theme_type" preference is stored the fallback is -1, which selects the online
        // layout just as any value other than 2 does.
        themeType = SPUtil.getInt(mContext, "theme_type", -1);
    }

    /**
     * 数据
     */
    public void setData(List<AllOrdersEntity.DataBean> data) {
        // Keeps the caller's list reference itself rather than a copy.
        this.data = data;
        // Rebinds every visible row, because no per-item change is reported.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used; the one themeType decides the layout for every row.
        View view;
        if (themeType == 2) {
            // Inflated against the RecyclerView without attaching, so the item root keeps its
            // layout_* attributes from the XML.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_order_tab_merchant, parent, false);
            // This is the only holder type created when themeType is 2, which is what the cast in
            // onBindViewHolder relies on.
            return new ViewHolderMerchant(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_order_tab_online, parent, false);
            return new ViewHolderOnLine(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // RecyclerView passes a position in the range 0 to getItemCount() - 1, so the lookup stays
        // inside data.
        AllOrdersEntity.DataBean dataBean = data.get(position);

        // The same test as in onCreateViewHolder, so each branch's cast matches the holder that
        // was created.
        if (themeType == 2) {
            ViewHolderMerchant holder = (ViewHolderMerchant) viewHolder;

            //头像
            Glide.with(mContext).load(Api.IMG_URL + dataBean.getPersonalPicImg()).into(holder.imgOrderHead);

            // The merchant row shows the personal side's avatar (Api.IMG_URL prefixed to the
            // relative path, loaded with Glide), its nickname and the delivery mode. The online
            // row shows the business side instead.
            holder.tvOrderName.setText(dataBean.getPersonalNickName());
            holder.tvOrderShop.setText(dataBean.getModeOfDelivery());
            // Two spaces separate the platform from the time range. For example, platform "A",
            // start "09:00" and end "18:00" give "A  09:00-18:00".
            holder.tvOrderPlatform.setText(dataBean.getPlatformOfShop() + "  "
                    + dataBean.getStartTime() + "-" + dataBean.getEndTime());
            // The merchant row shows only the count, for example 5 gives "5单,". The online row
            // also puts the unit price first.
            holder.tvOrderPrice.setText(dataBean.getNumber() + "单,");
            // For example, a commission of 3 gives "3%佣/单".
            holder.tvOrderRates.setText(dataBean.getCommission() + "%佣/单");


            // For example, a total of 100 and a discount of 10 give "总价 ¥100,优惠 ¥10".
            holder.tvOrderTotalPrice.setText("总价 ¥" + dataBean.getTotalPrice() + ",优惠 ¥" + dataBean.getDiscount());
            // The merchant row shows favorablePrice as the price actually paid, whereas the online
            // row repeats totalPrice here.
            holder.tvOrderPracticalPrice.setText("¥" + dataBean.getFavorablePrice());

            // Resets the button's visibility and style, the "more" icon and the type 7 buttons
            // before the switch because holders are reused. Cases that only set text rely on the
            // button being visible and orange from this reset.
            holder.tvOrderPayment.setVisibility(View.VISIBLE);
            holder.tvOrderPayment.setBackgroundResource(R.drawable.bg_order_btn_orange);
            holder.tvOrderPayment.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.imgOrderMore.setVisibility(View.GONE);
            holder.tvOrderBackout.setVisibility(View.GONE);
            holder.tvOrderNegotiate.setVisibility(View.GONE);

            // A type with no case falls to default, which sets no state label and no button text.
            // Padding is not part of the reset above, so each numbered case that keeps the button
            // visible sets its own padding.
            switch (dataBean.getType()) {
                case 1://1待付款 付款

                    holder.tvOrderState.setText("待付款");//状态

                    holder.tvOrderPayment.setText("付款");//按钮
                    // setPadding takes pixels. The two-character labels here and in online types 2
                    // and 3 use 62 on the left and right, while the four-character labels use 34.
                    holder.tvOrderPayment.setPadding(62, 6, 62, 6);

                    // Only the unpaid state (1) shows the "more" icon in the merchant theme; the
                    // reset above hides it for every other type.
                    holder.imgOrderMore.setVisibility(View.VISIBLE);
                    break;
                case 2://2待接单 申请退款

                    holder.tvOrderState.setText("待接单");//状态

                    holder.tvOrderPayment.setText("申请退款");//按钮
                    holder.tvOrderPayment.setPadding(34, 6, 34, 6);
                    // This case, together with 5 and 8, switches the button to the black-outline
                    // background and dark text. Other cases keep the orange style of the reset.
                    holder.tvOrderPayment.setBackgroundResource(R.drawable.bg_order_state_black);
                    holder.tvOrderPayment.setTextColor(mContext.getResources().getColor(R.color.text_color333));
                    break;
                case 3://3待完成
                    holder.tvOrderState.setText("待完成");//状态
                    //隐藏按钮
                    holder.tvOrderPayment.setVisibility(View.INVISIBLE);
                    break;
                case 4://4待确认 确认完成
                    holder.tvOrderState.setText("待确认");//状态

                    holder.tvOrderPayment.setText("确认完成");
                    holder.tvOrderPayment.setPadding(34, 6, 34, 6);
                    break;
                case 5://5完成 再次下单
                    holder.tvOrderState.setText("已完成");//状态

                    holder.tvOrderPayment.setText("再次下单");//按钮
                    holder.tvOrderPayment.setPadding(34, 6, 34, 6);
                    holder.tvOrderPayment.setBackgroundResource(R.drawable.bg_order_state_black);
                    holder.tvOrderPayment.setTextColor(mContext.getResources().getColor(R.color.text_color333));
                    break;
                case 6://6售后 撤销售后
                    holder.tvOrderState.setText("售后");//状态

                    holder.tvOrderPayment.setText("撤销售后");//按钮
                    holder.tvOrderPayment.setPadding(34, 6, 34, 6);
                    break;
                case 7://7投诉 协商 撤回
                    holder.tvOrderState.setText("投诉");//状态

                    // Type 7 keeps a "确认完成" main button and also shows the 协商 and 撤回 buttons
                    // beside it.
                    holder.tvOrderPayment.setText("确认完成");//按钮
                    holder.tvOrderPayment.setPadding(34, 6, 34, 6);

                    //显示协商 撤回
                    holder.tvOrderBackout.setVisibility(View.VISIBLE);
                    holder.tvOrderNegotiate.setVisibility(View.VISIBLE);
                    break;
                case 8://8已取消 再次下单
                    holder.tvOrderState.setText("已取消");//状态

                    holder.tvOrderPayment.setText("再次下单");//按钮
                    holder.tvOrderPayment.setPadding(34, 6, 34, 6);
                    holder.tvOrderPayment.setBackgroundResource(R.drawable.bg_order_state_black);
                    holder.tvOrderPayment.setTextColor(mContext.getResources().getColor(R.color.text_color333));
                    break;
                case 9://9退款 隐藏按钮
                    holder.tvOrderState.setText("退款中");//状态

                    holder.tvOrderPayment.setVisibility(View.INVISIBLE);
                    break;
                case 10://10已退款 再次下单
                    holder.tvOrderState.setText("已退款");//状态

                    holder.tvOrderPayment.setText("再次下单");//按钮
                    holder.tvOrderPayment.setPadding(34, 6, 34, 6);
                    break;
                case 11://投诉 结果判定
                    holder.tvOrderState.setText("待判定");//状态

                    holder.tvOrderPayment.setVisibility(View.INVISIBLE);
                    break;
                case 12://待处理 隐藏按钮
                    holder.tvOrderState.setText("待处理");//状态
                    holder.tvOrderPayment.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }


            // All three listeners are set again on every bind, replacing those from the holder's
            // previous row. Each one passes the DataBean that was bound here.
            holder.tvOrderPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.stateOnClick(dataBean);
                    }
                }
            });
            // Wired for every type, even when the "more" icon is hidden. The layoutMore view is
            // passed along with the entity.
            holder.layoutMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.cancelOnClick(holder.layoutMore, dataBean);
                    }
                }
            });
            holder.layoutOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Reports the position captured at bind time and reads the order id from
                        // the list when the click happens.
                        onItemClickListener.onItemClick(position, data.get(position).getOrderId());
                    }
                }
            });

        } else {
            // Online theme row: same fields as the merchant branch, but it takes the business
            // side's avatar and nickname plus the shop name.
            ViewHolderOnLine holder = (ViewHolderOnLine) viewHolder;

            Glide.with(mContext).load(Api.IMG_URL + dataBean.getBusinessPicImg()).into(holder.imgOrderHead);

            holder.tvOrderName.setText(dataBean.getBusinessNickName());
            holder.tvOrderShop.setText(dataBean.getShopName());
            holder.tvOrderPlatform.setText(dataBean.getPlatformOfShop() + "  "
                    + dataBean.getStartTime() + "-" + dataBean.getEndTime());
            // For example, a unit price of 20 and a count of 5 give "¥20/单价，5单,".
            holder.tvOrderPrice.setText("¥" + dataBean.getUnitPrice() + "/单价，" + dataBean.getNumber() + "单,");
            holder.tvOrderRates.setText(dataBean.getCommission() + "%佣/单");


            holder.tvOrderTotalPrice.setText("总价 ¥" + dataBean.getTotalPrice() + ",优惠 ¥" + dataBean.getDiscount());
            // The practical-price field repeats totalPrice here, so the discount shown above is
            // not subtracted in this theme.
            holder.tvOrderPracticalPrice.setText("¥" + dataBean.getTotalPrice());

            //类型 1 不处理
            switch (dataBean.getType()) {
                case 2://2待接单 接单 更多
                    holder.tvOrderState.setText("待接单");//状态

                    holder.tvOrderPayment.setText("接单");//按钮
                    holder.tvOrderPayment.setPadding(62, 6, 62, 6);

                    // Type 2 is the only online type that shows the "more" icon.
                    holder.imgOrderMore.setVisibility(View.VISIBLE);
                    holder.tvOrderPayment.setVisibility(View.VISIBLE);//显示按钮
                    break;
                case 3://3待完成 完成
                    holder.tvOrderState.setText("待完成");//状态

                    holder.tvOrderPayment.setText("完成");//按钮
                    holder.tvOrderPayment.setPadding(62, 6, 62, 6);

                    holder.imgOrderMore.setVisibility(View.GONE);//隐藏更多按钮
                    holder.tvOrderPayment.setVisibility(View.VISIBLE);
                    break;


                case 4://4待确认 隐藏
                    holder.tvOrderState.setText("待确认");//状态

                    // GONE frees the button's space. Type 10 uses INVISIBLE instead, so the space
                    // is kept there.
                    holder.tvOrderPayment.setVisibility(View.GONE);//隐藏按钮
                    holder.imgOrderMore.setVisibility(View.GONE);//隐藏更多按钮
                    break;
                case 5://5已完成 隐藏
                    holder.tvOrderState.setText("已完成");//状态

                    holder.tvOrderPayment.setVisibility(View.GONE);//隐藏按钮
                    holder.imgOrderMore.setVisibility(View.GONE);//隐藏更多按钮
                    break;

                case 6://6售后 查看售后
                    holder.tvOrderState.setText("售后");//状态

                    holder.tvOrderPayment.setText("查看售后");//按钮
                    holder.tvOrderPayment.setPadding(34, 6, 34, 6);

                    holder.imgOrderMore.setVisibility(View.GONE);//隐藏更多按钮
                    holder.tvOrderPayment.setVisibility(View.VISIBLE);
                    break;


                // Type 12 gets exactly the same label and button setup as type 6.
                case 12://售后 查看售后
                    holder.tvOrderState.setText("售后");//状态

                    holder.tvOrderPayment.setText("查看售后");//按钮
                    holder.tvOrderPayment.setPadding(34, 6, 34, 6);

                    holder.imgOrderMore.setVisibility(View.GONE);//隐藏更多按钮
                    holder.tvOrderPayment.setVisibility(View.VISIBLE);
                    break;


                case 7://7投诉 查看投诉
                    holder.tvOrderState.setText("投诉");//状态

                    holder.tvOrderPayment.setText("查看投诉");//按钮
                    holder.tvOrderPayment.setPadding(34, 6, 34, 6);

                    holder.imgOrderMore.setVisibility(View.GONE);//隐藏更多按钮
                    holder.tvOrderPayment.setVisibility(View.VISIBLE);
                    break;
                case 8://8已取消 隐藏按钮
                    holder.tvOrderState.setText("已取消");//状态

                    holder.tvOrderPayment.setVisibility(View.GONE);//隐藏按钮
                    holder.imgOrderMore.setVisibility(View.GONE);//隐藏更多按钮
                    break;
                case 9://9退款 隐藏按钮
                    holder.tvOrderState.setText("退款中");//状态

                    holder.tvOrderPayment.setVisibility(View.GONE);//隐藏按钮
                    holder.imgOrderMore.setVisibility(View.GONE);//隐藏更多按钮
                    break;
                case 10://10已退款 隐藏按钮
                    holder.tvOrderState.setText("已退款");//状态

                    holder.tvOrderPayment.setVisibility(View.INVISIBLE);//隐藏按钮
                    holder.imgOrderMore.setVisibility(View.GONE);//隐藏更多按钮
                    break;
                // Type 11 shows "待判定" but uses the same "查看投诉" button as type 7.
                case 11://投诉 结果判定
                    holder.tvOrderState.setText("待判定");//状态

                    holder.tvOrderPayment.setText("查看投诉");
                    holder.tvOrderPayment.setPadding(34, 6, 34, 6);

                    holder.imgOrderMore.setVisibility(View.GONE);//隐藏更多按钮
                    holder.tvOrderPayment.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // Same three click targets and null checks as in the merchant branch.
            holder.tvOrderPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.stateOnClick(dataBean);
                    }
                }
            });
            holder.layoutMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.cancelOnClick(holder.layoutMore, dataBean);
                    }
                }
            });
            holder.layoutOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, data.get(position).getOrderId());
                    }
                }
            });

        }

    }

    /**
     * The field is read when a click happens, so a listener set after binding still applies to
     * rows that are already shown.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the same ids as ViewHolderMerchant. The online bind never uses tvOrderNegotiate or
     * tvOrderBackout.
     */
    class ViewHolderOnLine extends RecyclerView.ViewHolder {
        private final   ImageView        imgOrderHead;
        private final   ImageView        imgOrderMore;
        private TextView     tvOrderState;
        private TextView     tvOrderName;
        private TextView     tvOrderShop;
        private TextView     tvOrderPlatform;
        private TextView     tvOrderPrice;
        private TextView     tvOrderRates;
        private TextView     tvOrderTotalPrice;
        private TextView     tvOrderPracticalPrice;
        private TextView     tvOrderPayment;
        private TextView     tvOrderNegotiate;//协商
        private TextView     tvOrderBackout;//撤回
        private final   RelativeLayout layoutMore;
        private final   RelativeLayout layoutOrder;

        public ViewHolderOnLine(View itemView) {
            super(itemView);
            layoutOrder = itemView.findViewById(R.id.layout_order);
            imgOrderHead = itemView.findViewById(R.id.img_order_head);
            imgOrderMore = itemView.findViewById(R.id.img_order_more);
            tvOrderState = itemView.findViewById(R.id.tv_order_state);
            tvOrderName = itemView.findViewById(R.id.tv_order_name);
            tvOrderShop = itemView.findViewById(R.id.tv_order_shop);
            tvOrderPlatform = itemView.findViewById(R.id.tv_order_platform);
            tvOrderPrice = itemView.findViewById(R.id.tv_order_price);
            tvOrderRates = itemView.findViewById(R.id.tv_order_rates);
            tvOrderTotalPrice = itemView.findViewById(R.id.tv_order_total_price);
            tvOrderPracticalPrice = itemView.findViewById(R.id.tv_order_practical_price);
            tvOrderPayment = itemView.findViewById(R.id.tv_order_payment);
            tvOrderNegotiate = itemView.findViewById(R.id.tv_order_negotiate);
            tvOrderBackout = itemView.findViewById(R.id.tv_order_backout);

            layoutMore = itemView.findViewById(R.id.layout_more);
        }
    }

    /**
     * Every field here is used by the merchant bind, including the 协商 and 撤回 buttons that type 7
     * shows.
     */
    class ViewHolderMerchant extends RecyclerView.ViewHolder {
        private final   ImageView        imgOrderHead;
        private final   ImageView        imgOrderMore;
        private TextView     tvOrderState;
        private TextView     tvOrderName;
        private TextView     tvOrderShop;
        private TextView     tvOrderPlatform;
        private TextView     tvOrderPrice;
        private TextView     tvOrderRates;
        private TextView     tvOrderTotalPrice;
        private TextView     tvOrderPracticalPrice;
        private TextView     tvOrderPayment;
        private TextView     tvOrderNegotiate;//协商
        private TextView     tvOrderBackout;//撤回
        private final   RelativeLayout layoutMore;
        private final   RelativeLayout layoutOrder;

        public ViewHolderMerchant(View itemView) {
            super(itemView);
            layoutOrder = itemView.findViewById(R.id.layout_order);
            imgOrderHead = itemView.findViewById(R.id.img_order_head);
            imgOrderMore = itemView.findViewById(R.id.img_order_more);
            tvOrderState = itemView.findViewById(R.id.tv_order_state);
            tvOrderName = itemView.findViewById(R.id.tv_order_name);
            tvOrderShop = itemView.findViewById(R.id.tv_order_shop);
            tvOrderPlatform = itemView.findViewById(R.id.tv_order_platform);
            tvOrderPrice = itemView.findViewById(R.id.tv_order_price);
            tvOrderRates = itemView.findViewById(R.id.tv_order_rates);
            tvOrderTotalPrice = itemView.findViewById(R.id.tv_order_total_price);
            tvOrderPracticalPrice = itemView.findViewById(R.id.tv_order_practical_price);
            tvOrderPayment = itemView.findViewById(R.id.tv_order_payment);
            tvOrderNegotiate = itemView.findViewById(R.id.tv_order_negotiate);
            tvOrderBackout = itemView.findViewById(R.id.tv_order_backout);

            layoutMore = itemView.findViewById(R.id.layout_more);
        }
    }


    /**
     * Callbacks for the three click targets: the whole row, the "more" area and the action button.
     */
    public interface OnItemClickListener {
        /**
         * Receives the bound position and the order id read from the adapter's list.
         */
        void onItemClick(int position, String orderId);

        /**
         * Receives the layoutMore view that was tapped and the row's entity.
         */
        void cancelOnClick(View view, AllOrdersEntity.DataBean dataBean);

        void stateOnClick(AllOrdersEntity.DataBean dataBean);
    }
}
