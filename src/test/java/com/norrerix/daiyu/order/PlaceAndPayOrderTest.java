package com.norrerix.daiyu.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.norrerix.daiyu.AppTest;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.OnLineDetailActivity;
import com.norrerix.daiyu.activity.PaymentOrderActivity;
import com.norrerix.daiyu.activity.PlaceOrderActivity;
import com.norrerix.daiyu.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class PlaceAndPayOrderTest extends AppTest {

    /** Picks the time in the date picker dialog the row opens and confirms it. */
    private static void pick(PlaceOrderActivity a, int row, Calendar c) {
        click(a, row);
        Dialog d = ShadowDialog.getLatestDialog();
        ((DatePicker) d.findViewById(R.id.dp_picker_date)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        TimePicker t = d.findViewById(R.id.tp_picker_time);
        t.setHour(c.get(Calendar.HOUR_OF_DAY));
        t.setMinute(c.get(Calendar.MINUTE));
        d.findViewById(R.id.tv_picker_confirm).performClick();
    }

    private static Calendar inMinutes(int minutes) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutes);
        return c;
    }

    @Test
    public void placeOrder() {
        signIn(Orders.MERCHANT);
        OnLineDetailActivity profile = start(OnLineDetailActivity.class, new Intent().putExtra("userId", 1));
        click(profile, R.id.tv_place_order);
        PlaceOrderActivity a = start(PlaceOrderActivity.class, nextStarted(profile, PlaceOrderActivity.class));
        idleUntil(() -> "小鱼主播".equals(((TextView) a.findViewById(R.id.tv_nickname)).getText().toString()));
        type(a, R.id.et_goods_price, "100");
        type(a, R.id.et_count, "10");
        TextView coupons = a.findViewById(R.id.tv_coupons);
        idleUntil(() -> "有2张可用优惠券".equals(coupons.getText().toString()));
        assertEquals("150.00元", ((TextView) a.findViewById(R.id.tv_total_price)).getText().toString());

        click(a, R.id.layout_coupons);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = d.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        d.findViewById(R.id.tv_order_detail_perform).performClick();
        assertEquals("满100减10", coupons.getText().toString());
        assertEquals("140.00", ((TextView) a.findViewById(R.id.tv_actual_payment)).getText().toString());

        pick(a, R.id.layout_start_time, inMinutes(60));
        pick(a, R.id.layout_end_time, inMinutes(80));
        assertEquals("", ((TextView) a.findViewById(R.id.tv_end_time)).getText().toString());
        pick(a, R.id.layout_end_time, inMinutes(180));
        type(a, R.id.et_goods_name, "春季连衣裙");
        type(a, R.id.et_goods_url, "https://shop.example/item/1");
        click(a, R.id.tv_perform);
        idleUntil(() -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = nextStarted(a, PaymentOrderActivity.class);
        Store.Order o = store.order(pay.getStringExtra("orderId"));
        assertEquals(1, o.type);
        assertEquals("140.00", o.favorablePrice.toPlainString());

        PaymentOrderActivity p = start(PaymentOrderActivity.class, pay);
        idleUntil(() -> "140.00".equals(((TextView) p.findViewById(R.id.tv_money)).getText().toString()));
        org.robolectric.shadows.ShadowToast.reset();
        click(p, R.id.tv_perform);
        idleUntil(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
