// Stands in for the app's own backend (daiyu-pay, daiyu-coupon, and the wallet calls of daiyu-user
// and daiyu-orderBusiness), which can't be had: balances, transaction records, withdrawals with their
// SMS code, coupons, and the payment requests, which never mark an order paid (only a test's
// Store.markPaid does, as the payment provider's notice would).
package com.norrerix.daiyu.server;

import com.norrerix.daiyu.server.AppServer.Fail;
import com.norrerix.daiyu.server.AppServer.Req;
import com.norrerix.daiyu.server.Store.Coupon;
import com.norrerix.daiyu.server.Store.Order;
import com.norrerix.daiyu.server.Store.Record;
import com.norrerix.daiyu.server.Store.User;
import com.norrerix.daiyu.server.Store.Withdrawal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.norrerix.daiyu.server.AppServer.fail;
import static com.norrerix.daiyu.server.AppServer.map;
import static com.norrerix.daiyu.server.AppServer.page;
import static com.norrerix.daiyu.server.Store.money;
import static com.norrerix.daiyu.server.Store.now;

final class MoneyRoutes {

    private static final BigDecimal MIN_WITHDRAWAL = new BigDecimal(100);

    static void register(AppServer s) {
        s.route("/daiyu-user/searchUserBalance", r -> money(r.user().balance));
        s.route("/daiyu-user/searchUserStrikeBalance", r -> money(r.store.settlementAmount(r.user())));
        s.route("/daiyu-pay/order/searchPayDetailed", MoneyRoutes::searchPayDetailed);
        s.route("/daiyu-pay/pay/withdrawal", MoneyRoutes::withdrawal);
        s.route("/daiyu-pay/pay/withdrawalCode", MoneyRoutes::withdrawalCode);
        s.route("/daiyu-pay/pay/aubmitWithdrawal", MoneyRoutes::aubmitWithdrawal);
        s.route("/daiyu-coupon/findCouponByStatus", MoneyRoutes::findCouponByStatus);
        s.route("/daiyu-orderBusiness/orderSearchCoupon", MoneyRoutes::orderSearchCoupon);
        s.route("/daiyu-orderBusiness/order/queryOrderPay", MoneyRoutes::queryOrderPay);
        s.route("/daiyu-pay/toPayApp", r -> toPayApp(r, s));
    }

    /** The caller's records, newest first, page from 1; type "1" spending, "2" income. */
    private static Object searchPayDetailed(Req r) throws Fail {
        User u = r.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Record rec : r.store.records) {
            if (rec.userId == u.id) {
                rows.add(map("type", rec.type, "amount", money(rec.amount), "time", rec.time));
            }
        }
        Collections.reverse(rows);
        return page(rows, r.integer("page") - 1);
    }

    /** price (at least 100, at most the balance), fundAccount (the real name), aliPayCode (the Alipay account). */
    private static Object withdrawal(Req r) throws Fail {
        User u = r.user();
        BigDecimal price = amount(r.need("price"));
        if (price.compareTo(MIN_WITHDRAWAL) < 0) {
            throw fail("提现金额应不小于100元");
        }
        if (price.compareTo(u.balance) > 0) {
            throw fail("余额不足");
        }
        Withdrawal w = new Withdrawal();
        w.orderId = r.store.newWithdrawalId();
        w.userId = u.id;
        w.price = price;
        w.fundAccount = r.need("fundAccount");
        w.aliPayCode = r.need("aliPayCode");
        r.store.withdrawals.put(w.orderId, w);
        return map("orderId", w.orderId, "phone", u.phone);
    }

    private static Withdrawal pending(Req r, User u) throws Fail {
        Withdrawal w = r.store.withdrawals.get(r.need("orderId"));
        if (w == null || w.userId != u.id || w.done) {
            throw fail("提现申请不存在");
        }
        return w;
    }

    private static Object withdrawalCode(Req r) throws Fail {
        User u = r.user();
        pending(r, u);
        r.store.sendSms("withdrawal", u.phone);
        return null;
    }

    /**
     * The fee is a tenth of the amount (rounded up to the cent): it comes from what stays in the wallet, or,
     * when that is short of it, from the amount paid out. Answers the time of the withdrawal.
     */
    private static Object aubmitWithdrawal(Req r) throws Fail {
        User u = r.user();
        Withdrawal w = pending(r, u);
        if (!r.store.checkSms("withdrawal", u.phone, r.str("code"))) {
            throw fail("验证码错误");
        }
        if (w.price.compareTo(u.balance) > 0) {
            throw fail("余额不足");
        }
        BigDecimal fee = w.price.divide(BigDecimal.TEN, 2, RoundingMode.UP);
        BigDecimal taken = u.balance.subtract(w.price).compareTo(fee) >= 0 ? w.price.add(fee) : w.price;
        u.balance = u.balance.subtract(taken);
        r.store.record(u.id, "1", taken);
        w.done = true;
        return now();
    }

    private static BigDecimal amount(String text) throws Fail {
        try {
            BigDecimal v = new BigDecimal(text.replace("元", "").trim());
            if (v.signum() < 0 || v.scale() > 2) {
                throw fail("金额格式不正确");
            }
            return v;
        } catch (NumberFormatException e) {
            throw fail("金额格式不正确");
        }
    }

    /** status "1": usable; "2": used or expired. discount is a JSON string {"base","quota"}. */
    private static Object findCouponByStatus(Req r) throws Fail {
        User u = r.user();
        int status = r.integer("status");
        List<Object> rows = new ArrayList<>();
        for (Coupon c : r.store.coupons) {
            if (c.userId == u.id && r.store.couponStatus(c) == status) {
                Map<String, Object> m = coupon(c);
                m.put("assignTime", c.assignTime);
                m.put("discount", "{\"base\":\"" + plain(c.base) + "\",\"quota\":\"" + plain(c.quota) + "\"}");
                rows.add(m);
            }
        }
        return rows;
    }

    /** The usable coupons an order of this amount (sent as "12.50") can take. */
    private static Object orderSearchCoupon(Req r) throws Fail {
        User u = r.user();
        BigDecimal amount = amount(r.need("money"));
        List<Object> rows = new ArrayList<>();
        for (Coupon c : r.store.coupons) {
            if (c.userId == u.id && r.store.couponStatus(c) == 1 && c.base.compareTo(amount) <= 0) {
                rows.add(coupon(c));
            }
        }
        return rows;
    }

    private static Map<String, Object> coupon(Coupon c) {
        return map("couponCode", c.couponCode, "name", c.name, "category", c.category, "startTime", c.startTime,
                "endTime", c.endTime, "base", plain(c.base), "quota", plain(c.quota));
    }

    private static String plain(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    /** The amount to pay and the seconds left before the unpaid order is cancelled. */
    private static Object queryOrderPay(Req r) throws Fail {
        Order o = OrderRoutes.mine(r, true);
        expectUnpaid(o);
        return map("money", money(o.favorablePrice), "time", o.secondsLeft(System.currentTimeMillis()));
    }

    /**
     * ali_pay: an order string (not a real Alipay order); wx_pay: the fields of a WeChat PayReq. Neither marks
     * the order paid.
     */
    private static Object toPayApp(Req r, AppServer s) throws Fail {
        Order o = OrderRoutes.mine(r, true);
        expectUnpaid(o);
        String channel = r.need("channelId");
        String amount = money(o.favorablePrice);
        if (channel.equals("ali_pay")) {
            return "out_trade_no=" + o.orderId + "&total_amount=" + amount + "&subject=带鱼订单" + o.orderId;
        }
        if (channel.equals("wx_pay")) {
            Map<String, Object> m = map("appid", "daiyu", "partnerid", "daiyu", "prepayid", "wx" + o.orderId,
                    "package", "Sign=WXPay", "noncestr", Long.toHexString(System.nanoTime()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            m.put("sign", md5(s.toJson(m) + amount));
            return m;
        }
        throw fail("不支持的支付方式");
    }

    private static void expectUnpaid(Order o) throws Fail {
        if (o.type != 1) {
            throw fail("订单已支付或已取消");
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
