// Stands in for the app's own backend (daiyu-user), which can't be had: accounts, SMS codes, logins,
// passwords, roles, account deletion, and the home and search lists of 网红 and merchants.
package com.norrerix.daiyu.server;

import com.norrerix.daiyu.server.AppServer.Fail;
import com.norrerix.daiyu.server.AppServer.Req;
import com.norrerix.daiyu.server.Store.Order;
import com.norrerix.daiyu.server.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.norrerix.daiyu.server.AppServer.fail;
import static com.norrerix.daiyu.server.AppServer.map;
import static com.norrerix.daiyu.server.AppServer.page;

final class UserRoutes {

    private static final int HOME_SIZE = 4;

    static void register(AppServer s) {
        s.route("/daiyu-user/smsCode", UserRoutes::smsCode);
        s.route("/daiyu-user/register", UserRoutes::register);
        s.route("/daiyu-user/fastLoginSmsCode", UserRoutes::fastLoginSmsCode);
        s.route("/daiyu-user/fastLogin", UserRoutes::fastLogin);
        s.route("/daiyu-user/login", UserRoutes::login);
        s.route("/daiyu-user/judgePhone", UserRoutes::judgePhone);
        s.route("/daiyu-user/updatePwdSmsCode", UserRoutes::updatePwdSmsCode);
        s.route("/daiyu-user/updatePwd", UserRoutes::updatePwd);
        s.route("/daiyu-user/selectUserPwd", UserRoutes::selectUserPwd);
        s.route("/daiyu-user/userUpdatePwd", UserRoutes::userUpdatePwd);
        s.route("/daiyu-user/noPwdUpdatePwd", UserRoutes::noPwdUpdatePwd);
        s.route("/daiyu-user/selectUserType", UserRoutes::selectUserType);
        s.route("/daiyu-user/queryLogoutInformation", UserRoutes::queryLogoutInformation);
        s.route("/daiyu-user/logoutInformation", UserRoutes::logoutInformation);
        s.route("/daiyu-user/homeList", UserRoutes::homeList);
        s.route("/daiyu-user/userSearchList", UserRoutes::userSearchList);
        s.route("/daiyu-user/searchOnePersonal", UserRoutes::searchOnePersonal);
        s.route("/daiyu-user/searchOneBusiness", UserRoutes::searchOneBusiness);
    }

    /** The LoginData the logins and the profile saves answer. */
    static Map<String, Object> loginData(Req r, User u, String token) {
        return map("userType", u.userType, "type", u.type, "userId", u.id,
                "token", token, "resultToken", r.store.resultTokens.get(token),
                "nickName", u.nickName, "picImg", u.picImg, "introduce", u.introduce,
                "commission", u.commission, "liveBroadcastWeek", u.liveBroadcastWeek,
                "liveBroadcastTime", u.liveBroadcastTime, "platform", u.platform, "category", u.category,
                "platformOfDelivery", u.platformOfDelivery, "platformOfDeliveryId", u.platformOfDeliveryId,
                "numberOfFans", u.numberOfFans, "shopName", u.shopName, "platformOfShop", u.platformOfShop,
                "commodityImg", u.commodityImg);
    }

    private static String mobile(Req r) throws Fail {
        String phone = r.need("mobile");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw fail("手机号格式不正确");
        }
        return phone;
    }

    private static User existing(Req r, String phone) throws Fail {
        User u = r.store.user(phone);
        if (u == null) {
            throw fail("用户不存在");
        }
        return u;
    }

    private static Object smsCode(Req r) throws Fail {
        String phone = mobile(r);
        if (r.store.user(phone) != null) {
            throw fail("手机号已注册");
        }
        r.store.sendSms("register", phone);
        return null;
    }

    private static Object register(Req r) throws Fail {
        String phone = mobile(r);
        String password = r.need("passWord");
        if (r.store.user(phone) != null) {
            throw fail("手机号已注册");
        }
        if (!r.store.checkSms("register", phone, r.str("code"))) {
            throw fail("验证码错误");
        }
        r.store.addUser(phone, password);
        return null;
    }

    private static Object fastLoginSmsCode(Req r) throws Fail {
        r.store.sendSms("fastLogin", mobile(r));
        return null;
    }

    /** SMS login; an unknown phone gets a new account without a password. */
    private static Object fastLogin(Req r) throws Fail {
        String phone = mobile(r);
        if (!r.store.checkSms("fastLogin", phone, r.str("code"))) {
            throw fail("验证码错误");
        }
        User u = r.store.user(phone);
        if (u == null) {
            u = r.store.addUser(phone, null);
        }
        return loginData(r, u, r.store.login(u));
    }

    private static Object login(Req r) throws Fail {
        User u = existing(r, mobile(r));
        if (u.password == null) {
            throw fail("该账号未设置密码，请使用验证码登录");
        }
        if (!u.password.equals(r.str("passWord"))) {
            throw fail("密码错误");
        }
        return loginData(r, u, r.store.login(u));
    }

    /** Before a signed-in password reset: the phone must be the account's own. */
    private static Object judgePhone(Req r) throws Fail {
        User u = existing(r, r.need("phone"));
        User me = r.store.userByToken(r.token);
        if (me != null && me != u) {
            throw fail("手机号与当前账号不一致");
        }
        return null;
    }

    private static Object updatePwdSmsCode(Req r) throws Fail {
        String phone = mobile(r);
        existing(r, phone);
        r.store.sendSms("updatePwd", phone);
        return null;
    }

    private static Object updatePwd(Req r) throws Fail {
        String phone = mobile(r);
        User u = existing(r, phone);
        String password = r.need("passWord");
        if (!r.store.checkSms("updatePwd", phone, r.str("code"))) {
            throw fail("验证码错误");
        }
        u.password = password;
        return null;
    }

    /** 0: no password yet, 1: has one. */
    private static Object selectUserPwd(Req r) throws Fail {
        return r.user().password == null ? 0 : 1;
    }

    private static Object userUpdatePwd(Req r) throws Fail {
        User u = r.user();
        if (u.password == null) {
            throw fail("尚未设置密码");
        }
        if (!u.password.equals(r.str("password"))) {
            throw fail("原密码错误");
        }
        u.password = newPassword(r);
        return null;
    }

    private static Object noPwdUpdatePwd(Req r) throws Fail {
        User u = r.user();
        if (u.password != null) {
            throw fail("已设置过密码");
        }
        u.password = newPassword(r);
        return null;
    }

    private static String newPassword(Req r) throws Fail {
        String one = r.need("onePassword");
        if (!one.equals(r.str("twoPassword"))) {
            throw fail("两次输入的密码不一致");
        }
        return one;
    }

    private static Object selectUserType(Req r) throws Fail {
        User u = r.user();
        return map("type", u.type, "userType", u.userType);
    }

    /** 2003: open orders, 2004: money in the wallet, 2005: both (msg: the reasons, comma-separated). */
    private static Object queryLogoutInformation(Req r) throws Fail {
        checkDeletable(r, r.user());
        return null;
    }

    private static Object logoutInformation(Req r) throws Fail {
        User u = r.user();
        checkDeletable(r, u);
        r.store.deleteUser(u);
        return null;
    }

    private static void checkDeletable(Req r, User u) throws Fail {
        boolean openOrders = false;
        for (Order o : r.store.orders.values()) {
            if ((o.businessId == u.id || o.personalId == u.id) && !Arrays.asList(5, 8, 10).contains(o.type)) {
                openOrders = true;
            }
        }
        boolean money = u.balance.signum() > 0;
        if (openOrders && money) {
            throw new Fail(2005, "您还有未完成的订单,您的钱包还有余额未提现");
        } else if (openOrders) {
            throw new Fail(2003, "您还有未完成的订单");
        } else if (money) {
            throw new Fail(2004, "您的钱包还有余额未提现");
        }
    }

    private static Object homeList(Req r) {
        List<Object> business = new ArrayList<>();
        List<Object> personal = new ArrayList<>();
        for (User u : r.store.users.values()) {
            if (u.userType == 2 && business.size() < HOME_SIZE) {
                business.add(merchantRow(u));
            } else if (u.userType == 1 && personal.size() < HOME_SIZE) {
                Map<String, Object> row = onlineRow(u);
                row.put("userId", String.valueOf(u.id));
                personal.add(row);
            }
        }
        return map("carouselList", new ArrayList<>(r.store.carousel), "businessList", business, "personalList", personal);
    }

    /** type 1 网红, 2 merchants; page from 1; nickName "" is everyone. */
    private static Object userSearchList(Req r) throws Fail {
        int type = r.integer("type");
        String nickName = r.str("nickName") == null ? "" : r.str("nickName").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : r.store.users.values()) {
            if (u.userType == type && u.nickName.contains(nickName)) {
                rows.add(type == 1 ? onlineRow(u) : merchantRow(u));
            }
        }
        return page(rows, r.integer("page") - 1);
    }

    private static Object searchOnePersonal(Req r) throws Fail {
        User u = r.store.users.get(r.integer("userId"));
        if (u == null || u.userType != 1) {
            throw fail("用户不存在");
        }
        return map("userId", u.id, "picImg", u.picImg, "nickName", u.nickName, "category", u.category,
                "introduce", u.introduce, "commission", u.commission, "liveBroadcastWeek", u.liveBroadcastWeek,
                "liveBroadcastTime", u.liveBroadcastTime, "platform", u.platform,
                "platformOfDelivery", u.platformOfDelivery, "platformOfDeliveryId", u.platformOfDeliveryId,
                "numberOfFans", u.numberOfFans, "numberOfFansImg", u.numberOfFansImg);
    }

    private static Object searchOneBusiness(Req r) throws Fail {
        User u = r.store.users.get(r.integer("userId"));
        if (u == null || u.userType != 2) {
            throw fail("用户不存在");
        }
        return map("userId", u.id, "picImg", u.picImg, "nickName", u.nickName, "shopName", u.shopName,
                "platformOfShop", u.platformOfShop, "introduce", u.introduce, "commodityImg", u.commodityImg);
    }

    private static Map<String, Object> onlineRow(User u) {
        return map("userId", u.id, "picImg", u.picImg, "nickName", u.nickName, "modeOfDelivery", u.modeOfDelivery,
                "category", u.category, "commission", u.commission);
    }

    private static Map<String, Object> merchantRow(User u) {
        return map("userId", u.id, "picImg", u.picImg, "nickName", u.nickName, "shopName", u.shopName,
                "platformOfShop", u.platformOfShop, "commodityType", u.commodityType);
    }
}
