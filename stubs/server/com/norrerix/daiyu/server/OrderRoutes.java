// Stands in for the app's own backend (daiyu-orderBusiness, daiyu-orderPersonal), which can't be
// had: placing orders and moving them through their statuses (Store.Order.type), from the
// merchant's side and from the 网红's, with the after-sale and complaint records.
package com.norrerix.daiyu.server;

import com.norrerix.daiyu.server.AppServer.Fail;
import com.norrerix.daiyu.server.AppServer.Req;
import com.norrerix.daiyu.server.AppServer.Upload;
import com.norrerix.daiyu.server.Store.Coupon;
import com.norrerix.daiyu.server.Store.Order;
import com.norrerix.daiyu.server.Store.User;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.norrerix.daiyu.server.AppServer.fail;
import static com.norrerix.daiyu.server.AppServer.map;
import static com.norrerix.daiyu.server.AppServer.page;
import static com.norrerix.daiyu.server.Store.money;
import static com.norrerix.daiyu.server.Store.now;

final class OrderRoutes {

    private static final String B = "/daiyu-orderBusiness/order/";
    private static final String P = "/daiyu-orderPersonal/orderPersonal/";

    static void register(AppServer s) {
        s.route("/daiyu-orderBusiness/orderSearchOnePersonal", OrderRoutes::orderSearchOnePersonal);
        s.route(B + "createOrder", OrderRoutes::createOrder);
        s.route(B + "otherOrderList", r -> list(r, true));
        s.route(B + "otherOrderOne", r -> merchantDetail(mine(r, true)));
        s.route(B + "cancelOrder", OrderRoutes::cancelOrder);
        s.route(B + "toRefundApp", OrderRoutes::toRefundApp);
        s.route("/daiyu-pay/order/cancelRefundApp", OrderRoutes::cancelRefundApp);
        s.route(B + "orderComplete", OrderRoutes::orderComplete);
        s.route(B + "applyForAfterSale", OrderRoutes::applyForAfterSale);
        s.route(B + "cancelForAfterSale", OrderRoutes::cancelForAfterSale);
        s.route(B + "applyComplaint", OrderRoutes::applyComplaint);
        s.route(B + "cancelComplaint", OrderRoutes::cancelComplaint);
        s.route(B + "queryComplaintList", r -> negotiation(mine(r, true)));
        s.route(P + "orderPersonalList", r -> list(r, false));
        s.route(P + "otherOrderPersonalOne", r -> personalDetail(mine(r, false)));
        s.route(P + "orderPersonalRecive", OrderRoutes::orderPersonalRecive);
        s.route(P + "orderPersonalRefuseRecive", OrderRoutes::orderPersonalRefuseRecive);
        s.route(P + "orderPersonalComplete", OrderRoutes::orderPersonalComplete);
        s.route(P + "orderPersonalAffirmNewActualNumber", OrderRoutes::orderPersonalAffirmNewActualNumber);
        s.route(P + "orderPersonalRefuseNewActualNumber", OrderRoutes::orderPersonalRefuseNewActualNumber);
        s.route(P + "orderPersonalSubmitEvidence", OrderRoutes::orderPersonalSubmitEvidence);
        s.route(P + "orderPersonalNegotiationHistory", r -> negotiation(mine(r, false)));
    }

    /** The caller's order named by the orderId parameter, as its merchant or as its 网红. */
    static Order mine(Req r, boolean merchant) throws Fail {
        User u = r.user();
        Order o = r.store.orders.get(r.need("orderId"));
        if (o == null || (merchant ? o.businessId : o.personalId) != u.id) {
            throw fail("订单不存在");
        }
        return o;
    }

    static void expect(Order o, int... types) throws Fail {
        for (int t : types) {
            if (o.type == t) {
                return;
            }
        }
        throw fail("订单状态已变更，请刷新后重试");
    }

    /** The count parameter of a completion or an after-sale: 0 to the ordered number. */
    private static int count(Req r, Order o) throws Fail {
        int n = r.integer("favorableNumber");
        if (n < 0) {
            throw fail("交易量格式不正确");
        }
        if (n > o.number) {
            throw fail("交易量不能大于订单数量");
        }
        return n;
    }

    // ---------------------------------------------------------------- placing an order

    private static Object orderSearchOnePersonal(Req r) throws Fail {
        r.user();
        User p = r.store.users.get(r.integer("userId"));
        if (p == null || p.userType != 1) {
            throw fail("网红不存在");
        }
        return map("userId", p.id, "picImg", p.picImg, "nickName", p.nickName, "modeOfDelivery", p.modeOfDelivery,
                "platformOfDelivery", p.platformOfDelivery, "platform", p.platform, "commission", p.commission,
                "random", r.store.newRandom(p.id));
    }

    /** Amounts are the server's: total = unitPrice x number x commission% (rounded up), less the coupon. */
    private static Object createOrder(Req r) throws Fail {
        User m = r.user();
        if (m.userType != 2) {
            throw fail("请先入驻成为商家");
        }
        int personalId = r.integer("personalId");
        String random = r.str("random");
        Integer issuedFor = random == null ? null : r.store.randoms.get(random);
        if (issuedFor == null || issuedFor != personalId) {
            throw fail("请勿重复提交订单");
        }
        User p = r.store.users.get(personalId);
        if (p == null || p.userType != 1) {
            throw fail("网红不存在");
        }
        int number;
        BigDecimal unitPrice;
        try {
            number = Integer.parseInt(r.need("number"));
            unitPrice = new BigDecimal(r.need("unitPrice"));
        } catch (NumberFormatException e) {
            throw fail("交易量或单价格式不正确");
        }
        if (number <= 0 || unitPrice.signum() < 0 || unitPrice.scale() > 2) {
            throw fail("交易量或单价格式不正确");
        }
        String startTime = r.need("startTime");
        String endTime = r.need("endTime");
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        f.setLenient(false);
        long start, end;
        try {
            start = f.parse(startTime).getTime();
            end = f.parse(endTime).getTime();
        } catch (ParseException e) {
            throw fail("服务时间格式不正确");
        }
        long now = System.currentTimeMillis();
        long thisMinute = now - now % 60000;
        if (end - start <= 30 * 60 * 1000 || end - thisMinute < 30 * 60 * 1000) {
            throw fail("服务时间段应不小于30分钟");
        }
        String commodityName = r.need("commodityName");
        String commodityUrl = r.need("commodityUrl");

        BigDecimal commission = new BigDecimal(p.commission);
        BigDecimal total = Store.price(unitPrice, number, commission);
        BigDecimal discount = BigDecimal.ZERO;
        String couponCode = r.str("couponCode");
        Coupon c = null;
        if (couponCode != null && !couponCode.isEmpty()) {
            c = r.store.coupon(couponCode);
            if (c == null || c.userId != m.id || r.store.couponStatus(c) != 1) {
                throw fail("优惠券不可用");
            }
            if (c.base.compareTo(total) > 0) {
                throw fail("订单金额未满足优惠券使用条件");
            }
            discount = c.quota.min(total);
        }

        Order o = new Order();
        o.orderId = r.store.newOrderId();
        o.businessId = m.id;
        o.businessNickName = m.nickName;
        o.businessPicImg = m.picImg;
        o.shopName = m.shopName;
        o.personalId = p.id;
        o.personalNickName = p.nickName;
        o.personalPicImg = p.picImg;
        o.modeOfDelivery = p.modeOfDelivery;
        o.platformOfDelivery = p.platformOfDelivery;
        o.platformOfShop = r.str("platformOfShop");
        o.startTime = startTime;
        o.endTime = endTime;
        o.commodityName = commodityName;
        o.commodityUrl = commodityUrl;
        o.billingPractices = r.str("billingPractices");
        o.number = number;
        o.actualNumber = number;
        o.unitPrice = unitPrice;
        o.commission = commission;
        o.totalPrice = total;
        o.discount = discount;
        o.favorablePrice = total.subtract(discount);
        o.couponCode = c == null ? null : c.couponCode;
        o.createdTime = now();
        r.store.setType(o, 1);
        r.store.orders.put(o.orderId, o);
        if (c != null) {
            c.status = 2;
        }
        r.store.randoms.remove(random);
        return map("orderId", o.orderId);
    }

    // ---------------------------------------------------------------- lists and details

    /**
     * statr "" is every order, "6" also takes 12 (refund asked), "7" also takes 11 (waiting for the platform);
     * page from 0, newest first. The 网红 does not see unpaid orders.
     */
    private static Object list(Req r, boolean merchant) throws Fail {
        User u = r.user();
        String statr = r.str("statr") == null ? "" : r.str("statr");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : r.store.orders.values()) {
            if ((merchant ? o.businessId : o.personalId) != u.id || (!merchant && o.type == 1)) {
                continue;
            }
            String t = String.valueOf(o.type);
            if (statr.isEmpty() || statr.equals(t) || (statr.equals("6") && o.type == 12)
                    || (statr.equals("7") && o.type == 11)) {
                rows.add(row(o));
            }
        }
        Collections.reverse(rows);
        return page(rows, r.integer("page"));
    }

    private static Map<String, Object> row(Order o) {
        return map("orderId", o.orderId, "type", o.type, "personalId", o.personalId,
                "personalPicImg", o.personalPicImg, "personalNickName", o.personalNickName,
                "businessPicImg", o.businessPicImg, "businessNickName", o.businessNickName, "shopName", o.shopName,
                "modeOfDelivery", o.modeOfDelivery, "platformOfShop", o.platformOfShop, "startTime", o.startTime,
                "endTime", o.endTime, "number", o.number, "unitPrice", money(o.unitPrice),
                "commission", o.commission.stripTrailingZeros().toPlainString(), "totalPrice", money(o.totalPrice),
                "discount", money(o.discount), "favorablePrice", money(o.favorablePrice));
    }

    private static Map<String, Object> merchantDetail(Order o) {
        Map<String, Object> m = row(o);
        m.put("time", o.secondsLeft(System.currentTimeMillis()));
        m.put("commodityName", o.commodityName);
        m.put("commodityUrl", o.commodityUrl);
        m.put("createdTime", o.createdTime);
        m.put("payTime", o.payTime);
        m.put("updatedTime", o.updatedTime);
        m.put("remarks", o.remarks);
        m.put("payType", o.payType);
        m.put("refundTime", o.refundTime);
        m.put("resultActualNumber", o.actualNumber);
        m.put("resultFavorablePrice", money(o.resultFavorable()));
        m.put("resultDiscountPrice", money(o.resultDiscount()));
        m.put("resultRefundPrice", money(o.favorablePrice.subtract(o.resultFavorable())));
        m.put("resultAfterSaleTime", o.resultAfterSaleTime);
        m.put("resultComplaintTime", o.resultComplaintTime);
        return m;
    }

    /** The 网红's figures: the full price of the count (the coupon is the platform's), and what it falls short. */
    private static Map<String, Object> personalDetail(Order o) {
        Map<String, Object> m = row(o);
        m.put("time", o.secondsLeft(System.currentTimeMillis()));
        m.put("businessId", o.businessId);
        m.put("platformOfDelivery", o.platformOfDelivery);
        m.put("commodityName", o.commodityName);
        m.put("commodityUrl", o.commodityUrl);
        m.put("payTime", o.payTime);
        m.put("createdTime", o.createdTime);
        m.put("updatedTime", o.updatedTime);
        m.put("orderUpdateTime", o.updatedTime);
        m.put("remarks", o.remarks);
        m.put("payType", o.payType);
        m.put("resultActualNumber", o.actualNumber);
        m.put("resultPersonalFavorablePrice", money(o.resultTotal()));
        m.put("resultPersonalDiscountPrice", money(o.resultDiscount()));
        m.put("resultPersonalRefundPrice", money(o.totalPrice.subtract(o.resultTotal())));
        m.put("resultAfterSaleTime", o.resultAfterSaleTime);
        m.put("resultComplaintTime", o.resultComplaintTime);
        return m;
    }

    /** The complaint record (NegotitateEntity): the merchant's complaint, the 网红's evidence, the platform's judgment. */
    private static Object negotiation(Order o) throws Fail {
        if (o.businessTime == null) {
            throw fail("暂无协商记录");
        }
        return map("orderId", o.orderId, "businessNickName", o.businessNickName, "businessPicImg", o.businessPicImg,
                "businessContent", o.businessContent, "businessImg", o.businessImg, "businessTime", o.businessTime,
                "personalNickName", o.personalNickName, "personalContent", o.personalContent,
                "personalImg", o.personalImg, "personalTime", o.personalTime,
                "serviceContent", o.serviceContent, "serviceTime", o.serviceTime);
    }

    // ---------------------------------------------------------------- the merchant's actions

    private static Object cancelOrder(Req r) throws Fail {
        Order o = mine(r, true);
        expect(o, 1);
        r.store.setType(o, 8);
        r.store.releaseCoupon(o);
        return null;
    }

    private static Object toRefundApp(Req r) throws Fail {
        Order o = mine(r, true);
        expect(o, 2);
        o.refundTime = now();
        r.store.setType(o, 12);
        return null;
    }

    private static Object cancelRefundApp(Req r) throws Fail {
        Order o = mine(r, true);
        expect(o, 12);
        r.store.setType(o, 2);
        return null;
    }

    private static Object orderComplete(Req r) throws Fail {
        Order o = mine(r, true);
        expect(o, 4);
        r.store.settle(o);
        return null;
    }

    /** The merchant asks to settle at a new count; what it replaces is kept for a cancel or a refusal. */
    private static Object applyForAfterSale(Req r) throws Fail {
        Order o = mine(r, true);
        expect(o, 3, 4);
        int n = count(r, o);
        o.typeBeforeAfterSale = o.type;
        o.numberBeforeAfterSale = o.actualNumber;
        o.afterSaleTimeBefore = o.resultAfterSaleTime;
        o.actualNumber = n;
        o.resultAfterSaleTime = now();
        r.store.setType(o, 6);
        return null;
    }

    private static Object cancelForAfterSale(Req r) throws Fail {
        Order o = mine(r, true);
        expect(o, 6);
        o.actualNumber = o.numberBeforeAfterSale;
        o.resultAfterSaleTime = o.afterSaleTimeBefore;
        r.store.setType(o, o.typeBeforeAfterSale);
        return null;
    }

    /** multipart: orderId, content, files img. */
    private static Object applyComplaint(Req r) throws Fail, IOException {
        Order o = mine(r, true);
        expect(o, 4);
        o.businessContent = r.str("content");
        o.businessImg = images(r);
        o.businessTime = now();
        o.personalContent = null;
        o.personalImg = null;
        o.personalTime = null;
        o.serviceContent = null;
        o.serviceTime = null;
        o.resultComplaintTime = o.businessTime;
        r.store.setType(o, 7);
        return null;
    }

    private static Object cancelComplaint(Req r) throws Fail {
        Order o = mine(r, true);
        expect(o, 7);
        r.store.setType(o, 4);
        return null;
    }

    // ---------------------------------------------------------------- the 网红's actions

    private static Object orderPersonalRecive(Req r) throws Fail {
        Order o = mine(r, false);
        expect(o, 2);
        r.store.setType(o, 3);
        return null;
    }

    /** Refused: the order is cancelled, the merchant's payment goes to the merchant's balance, the coupon back. */
    private static Object orderPersonalRefuseRecive(Req r) throws Fail {
        Order o = mine(r, false);
        expect(o, 2);
        r.store.setType(o, 8);
        r.store.credit(o.businessId, o.favorablePrice);
        r.store.releaseCoupon(o);
        return null;
    }

    private static Object orderPersonalComplete(Req r) throws Fail {
        Order o = mine(r, false);
        expect(o, 3);
        o.actualNumber = count(r, o);
        r.store.setType(o, 4);
        return null;
    }

    private static Object orderPersonalAffirmNewActualNumber(Req r) throws Fail {
        Order o = mine(r, false);
        expect(o, 6);
        r.store.settle(o);
        return null;
    }

    private static Object orderPersonalRefuseNewActualNumber(Req r) throws Fail {
        Order o = mine(r, false);
        expect(o, 6);
        o.actualNumber = o.numberBeforeAfterSale;
        o.resultAfterSaleTime = now();
        r.store.setType(o, 4);
        return null;
    }

    /** multipart: orderId, content, files img; the complaint then waits for the platform (11). */
    private static Object orderPersonalSubmitEvidence(Req r) throws Fail, IOException {
        Order o = mine(r, false);
        expect(o, 7);
        o.personalContent = r.str("content");
        o.personalImg = images(r);
        o.personalTime = now();
        r.store.setType(o, 11);
        return null;
    }

    /** The img files, saved, as ";"-joined names. */
    private static String images(Req r) throws IOException {
        StringBuilder names = new StringBuilder();
        for (Upload f : r.files("img")) {
            names.append(r.store.saveFile(f.fileName, f.bytes)).append(';');
        }
        return names.toString();
    }
}
