// Stands in for the app's own backend (daiyu-user), which can't be had: the settle applications of
// 网红 and merchants, the choice lists, and the profile edits with their image uploads.
package com.norrerix.daiyu.server;

import com.norrerix.daiyu.server.AppServer.Fail;
import com.norrerix.daiyu.server.AppServer.Req;
import com.norrerix.daiyu.server.AppServer.Upload;
import com.norrerix.daiyu.server.Store.Application;
import com.norrerix.daiyu.server.Store.User;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.norrerix.daiyu.server.AppServer.fail;
import static com.norrerix.daiyu.server.AppServer.map;

final class ProfileRoutes {

    static void register(AppServer s) {
        s.route("/daiyu-user/queryCommodityBroadcast", r -> names(r.store.broadcasts));
        s.route("/daiyu-user/queryCommodityPlatform", r -> names(r.store.platforms));
        s.route("/daiyu-user/queryCommodityType", r -> names(r.store.types));
        s.route("/daiyu-user/queryPersonalRegisterInformation", r -> personalApplication(r.store.application(r.user().id, 1)));
        s.route("/daiyu-user/personalAuditInstall", r -> apply(r, 1, true));
        s.route("/daiyu-user/personalAuditUpdate", r -> apply(r, 1, false));
        s.route("/daiyu-user/queryBasicRegisterInformation", r -> businessApplication(r.store.application(r.user().id, 2)));
        s.route("/daiyu-user/businessAuditInstall", r -> apply(r, 2, true));
        s.route("/daiyu-user/businessAuditUpdate", r -> apply(r, 2, false));
        s.route("/daiyu-user/searchUserAuditData", ProfileRoutes::searchUserAuditData);
        s.route("/daiyu-user/personalBasicUpdate", ProfileRoutes::personalBasicUpdate);
        s.route("/daiyu-user/businessBasicUpdate", ProfileRoutes::businessBasicUpdate);
    }

    private static List<Object> names(List<String> names) {
        List<Object> l = new ArrayList<>();
        for (String n : names) {
            l.add(map("name", n));
        }
        return l;
    }

    private static Object personalApplication(Application a) {
        return a == null ? null : map("type", a.type, "userName", a.userName, "idCode", a.idCode, "phone", a.phone,
                "modeOfDelivery", a.modeOfDelivery, "platformOfDelivery", a.platformOfDelivery,
                "platformOfDeliveryId", a.platformOfDeliveryId, "numberOfFans", a.numberOfFans,
                "numberOfFansImg", a.numberOfFansImg, "idCodeImg", a.idCodeImg);
    }

    private static Object businessApplication(Application a) {
        return a == null ? null : map("type", a.type, "userName", a.userName, "phone", a.phone, "shopName", a.shopName,
                "platformOfShop", a.platformOfShop, "businessLicenseImg", a.businessLicenseImg);
    }

    /**
     * A first application (install) or a resubmission (update) of the kind (1 网红, 2 商家): it goes into audit (2)
     * until a test's store call approves or refuses it.
     */
    private static Object apply(Req r, int kind, boolean install) throws Fail, IOException {
        User u = r.user();
        if (u.userType != 0 && u.userType != kind) {
            throw fail(u.userType == 1 ? "您已入驻为网红" : "您已入驻为商家");
        }
        Application a = r.store.application(u.id, kind);
        if (install && a != null) {
            throw fail("已提交过入驻资料");
        }
        if (!install && a == null) {
            throw fail("尚未提交入驻资料");
        }
        if (a != null && a.type == 2) {
            throw fail("资料审核中，请耐心等待");
        }
        String userName = r.need("userName");
        String phone = r.need("phone");
        if (kind == 1) {
            String idCode = r.need("idCode");
            String mode = r.need("modeOfDelivery");
            String platform = r.need("platformOfDelivery");
            String platformId = r.need("platformOfDeliveryId");
            String fans = r.need("numberOfFans");
            a = a != null ? a : newApplication(r, u, kind);
            a.idCode = idCode;
            a.modeOfDelivery = mode;
            a.platformOfDelivery = platform;
            a.platformOfDeliveryId = platformId;
            a.numberOfFans = fans;
            a.numberOfFansImg = save(r, "numberOfFansFile", a.numberOfFansImg);
            a.idCodeImg = save(r, "idCodeFile", a.idCodeImg);
        } else {
            String shopName = r.need("shopName");
            String platformOfShop = r.need("platformOfShop");
            a = a != null ? a : newApplication(r, u, kind);
            a.shopName = shopName;
            a.platformOfShop = platformOfShop;
            a.businessLicenseImg = save(r, "businessLicenseFile", a.businessLicenseImg);
        }
        a.userName = userName;
        a.phone = phone;
        a.type = 2;
        u.type = 2;
        return null;
    }

    private static Application newApplication(Req r, User u, int kind) {
        Application a = new Application();
        a.userId = u.id;
        a.kind = kind;
        r.store.applications.add(a);
        return a;
    }

    /** The name of the first file sent under the part name, or the old name when none was sent. */
    private static String save(Req r, String part, String old) throws IOException {
        List<Upload> files = r.files(part);
        return files.isEmpty() ? old : r.store.saveFile(files.get(0).fileName, files.get(0).bytes);
    }

    private static Object searchUserAuditData(Req r) throws Fail {
        User u = r.user();
        return map("userId", u.id, "platformOfDelivery", u.platformOfDelivery,
                "platformOfDeliveryId", u.platformOfDeliveryId, "numberOfFans", u.numberOfFans,
                "shopName", u.shopName, "platformOfShop", u.platformOfShop);
    }

    /** Every field as the 网红's profile screen shows it; commission comes with its "%"; file picImg. */
    private static Object personalBasicUpdate(Req r) throws Fail, IOException {
        User u = r.user();
        if (u.userType != 1) {
            throw fail("仅网红可修改此资料");
        }
        String nickName = r.need("nickName");
        String commission = r.need("commission").replace("%", "").trim();
        try {
            BigDecimal c = new BigDecimal(commission);
            if (c.signum() < 0 || c.compareTo(new BigDecimal(100)) > 0) {
                throw fail("佣金比例不正确");
            }
        } catch (NumberFormatException e) {
            throw fail("佣金比例不正确");
        }
        u.nickName = nickName;
        u.commission = commission;
        u.liveBroadcastWeek = r.str("liveBroadcastWeek");
        u.liveBroadcastTime = r.str("liveBroadcastTime");
        u.platform = r.str("platform");
        u.category = r.str("category");
        u.introduce = r.str("introduce");
        u.picImg = save(r, "picImg", u.picImg);
        return UserRoutes.loginData(r, u, r.token);
    }

    /**
     * nickName, introduce, commodityImg (the kept goods images, ";"-joined); files picImgFile (the avatar) and
     * commodityImgFile (new goods images, added after the kept ones).
     */
    private static Object businessBasicUpdate(Req r) throws Fail, IOException {
        User u = r.user();
        if (u.userType != 2) {
            throw fail("仅商家可修改此资料");
        }
        u.nickName = r.need("nickName");
        u.introduce = r.str("introduce");
        u.picImg = save(r, "picImgFile", u.picImg);
        StringBuilder images = new StringBuilder();
        String kept = r.str("commodityImg");
        for (String name : (kept == null ? "" : kept).split(";")) {
            if (!name.trim().isEmpty()) {
                images.append(name.trim()).append(';');
            }
        }
        for (Upload f : r.files("commodityImgFile")) {
            images.append(r.store.saveFile(f.fileName, f.bytes)).append(';');
        }
        u.commodityImg = images.toString();
        return UserRoutes.loginData(r, u, r.token);
    }
}
