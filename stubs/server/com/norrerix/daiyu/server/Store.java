// Stands in for the app's own backend (its daiyu-user, daiyu-orderBusiness, daiyu-orderPersonal,
// daiyu-pay and daiyu-coupon services), which can't be had: this is that backend's state in plain
// Java collections behind one lock, with its seed data and the few hooks a test calls for what only
// the platform or a payment provider decides.
package com.norrerix.daiyu.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class Store {

    /** Seconds an order waits in a timed state (unpaid orders are cancelled after them). */
    static final long WINDOW_SECONDS = 24 * 60 * 60;

    public static class User {
        public int id;
        public String phone;
        /** null: the account has no password (made by an SMS login). */
        public String password;
        public String nickName;
        public String picImg;
        /** 0 registered, 1 网红, 2 商家. */
        public int userType;
        /** Audit state of the last settle application: 1 none, 2 in audit, 3 passed, 4 refused. */
        public int type = 1;
        /** Text the user hasn't set yet is empty. */
        public String introduce = "", commission = "", liveBroadcastWeek = "", liveBroadcastTime = "", platform = "",
                category = "";
        public String modeOfDelivery = "", platformOfDelivery = "", platformOfDeliveryId = "", numberOfFans = "",
                numberOfFansImg;
        public String shopName = "", platformOfShop = "", commodityType = "";
        /** ";"-joined image names, each followed by ";". */
        public String commodityImg = "";
        public BigDecimal balance = BigDecimal.ZERO;
    }

    /** A settle application: kind 1 网红, 2 商家. */
    public static class Application {
        public int userId;
        public int kind;
        /** 2 in audit, 3 passed, 4 refused. */
        public int type;
        public String userName, idCode, phone, modeOfDelivery, platformOfDelivery, platformOfDeliveryId,
                numberOfFans, numberOfFansImg, idCodeImg;
        public String shopName, platformOfShop, businessLicenseImg;
    }

    public static class Order {
        public String orderId;
        /**
         * The status: 1 unpaid, 2 paid (waiting for the 网红), 3 taken, 4 done by the 网红 (waiting for the merchant),
         * 5 completed, 6 after-sale, 7 complaint, 8 cancelled, 9 refunding, 10 refunded, 11 waiting for the platform,
         * 12 refund asked.
         */
        public int type;
        public int businessId, personalId;
        public String businessNickName, businessPicImg, shopName;
        public String personalNickName, personalPicImg, modeOfDelivery, platformOfDelivery;
        public String platformOfShop, startTime, endTime, commodityName, commodityUrl, billingPractices;
        public int number;
        public BigDecimal unitPrice, commission, totalPrice, discount, favorablePrice;
        public String couponCode;
        /** The count the result figures are computed from (the 网红's, or the merchant's during after-sale). */
        public int actualNumber;
        /** What an after-sale replaced, to go back to on cancel or refusal. */
        public int typeBeforeAfterSale, numberBeforeAfterSale;
        public String afterSaleTimeBefore;
        public int payType;
        public String createdTime, payTime, updatedTime, refundTime, remarks = "";
        public String resultAfterSaleTime = "", resultComplaintTime = "";
        public long updatedAt;
        public String businessContent, businessImg, businessTime;
        public String personalContent, personalImg, personalTime;
        public String serviceContent, serviceTime;

        BigDecimal resultTotal() {
            return price(unitPrice, actualNumber, commission);
        }

        BigDecimal resultDiscount() {
            return discount.min(resultTotal());
        }

        /** What the merchant pays at the result count. */
        BigDecimal resultFavorable() {
            return resultTotal().subtract(resultDiscount());
        }

        /** Seconds left in the current timed state, 0 in the others. */
        long secondsLeft(long now) {
            if (!Arrays.asList(1, 2, 3, 4, 6, 7, 12).contains(type)) {
                return 0;
            }
            return Math.max(0, (updatedAt + WINDOW_SECONDS * 1000 - now) / 1000);
        }
    }

    public static class Coupon {
        public String couponCode;
        public int userId;
        public String name;
        /** 1 满减券, 2 折扣券, 3 立减券. */
        public int category = 1;
        public BigDecimal base, quota;
        public String startTime, endTime, assignTime;
        /** 1 usable, 2 used (an expired one reads as 2 too). */
        public int status = 1;
    }

    /** A line of 交易明细: type "1" spending, "2" income. */
    public static class Record {
        public int userId;
        public String type;
        public BigDecimal amount;
        public String time;
    }

    public static class Withdrawal {
        public String orderId;
        public int userId;
        public BigDecimal price;
        public String fundAccount, aliPayCode;
        public boolean done;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    /** token -> user id; resultToken per token. */
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> resultTokens = new HashMap<>();
    /** "purpose:phone" -> code; phone -> last code sent. */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final List<Application> applications = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** random (anti-duplicate token handed out with a 网红's order data) -> that 网红's id. */
    final Map<String, Integer> randoms = new HashMap<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<Record> records = new ArrayList<>();
    final Map<String, Withdrawal> withdrawals = new HashMap<>();
    final List<Map<String, String>> carousel = new ArrayList<>();
    List<String> broadcasts, platforms, types;
    private int nextUser, nextOrder, nextFile, nextWithdrawal, nextCoupon;
    private final File imgDir;
    private final SecureRandom random = new SecureRandom();

    Store(File imgDir) {
        this.imgDir = imgDir;
        seed();
    }

    // ---------------------------------------------------------------- hooks for tests

    /** Approves the user's settle application of the kind (1 网红, 2 商家): role and audit state follow it. */
    public synchronized void approveApplication(String phone, int kind) {
        User u = user(phone);
        Application a = u == null ? null : application(u.id, kind);
        if (a == null) {
            throw new IllegalStateException("no application of kind " + kind + " from " + phone);
        }
        a.type = 3;
        u.type = 3;
        u.userType = kind;
        if (kind == 1) {
            u.modeOfDelivery = a.modeOfDelivery;
            u.platformOfDelivery = a.platformOfDelivery;
            u.platformOfDeliveryId = a.platformOfDeliveryId;
            u.numberOfFans = a.numberOfFans;
            u.numberOfFansImg = a.numberOfFansImg;
            if (u.commission.isEmpty()) {
                u.commission = "0";
            }
        } else {
            u.shopName = a.shopName;
            u.platformOfShop = a.platformOfShop;
        }
    }

    /** Refuses the user's settle application of the kind (1 网红, 2 商家); the role stays. */
    public synchronized void refuseApplication(String phone, int kind) {
        User u = user(phone);
        Application a = u == null ? null : application(u.id, kind);
        if (a == null) {
            throw new IllegalStateException("no application of kind " + kind + " from " + phone);
        }
        a.type = 4;
        u.type = 4;
    }

    /** The payment provider's notice: an unpaid order (1) is paid (2); payType 1 Alipay, 2 WeChat. */
    public synchronized void markPaid(String orderId, int payType) {
        Order o = order(orderId);
        if (o == null || o.type != 1) {
            throw new IllegalStateException("order " + orderId + " is not unpaid");
        }
        o.payType = payType;
        o.payTime = now();
        setType(o, 2);
        record(o.businessId, "1", o.favorablePrice);
    }

    /** The payment provider's return of the money of a refund in progress (9): the order is refunded (10). */
    public synchronized void markRefunded(String orderId) {
        Order o = order(orderId);
        if (o == null || o.type != 9) {
            throw new IllegalStateException("order " + orderId + " is not refunding");
        }
        o.refundTime = now();
        setType(o, 10);
    }

    /** The platform's judgment of a complaint waiting for it (11): 5 settles the order, 10 refunds it. */
    public synchronized void judgeComplaint(String orderId, int type, String content) {
        Order o = order(orderId);
        if (o == null || o.type != 11 || (type != 5 && type != 10)) {
            throw new IllegalStateException("order " + orderId + " is not waiting for a judgment to " + type);
        }
        o.serviceContent = content;
        o.serviceTime = now();
        if (type == 5) {
            settle(o);
        } else {
            o.refundTime = now();
            setType(o, 10);
        }
    }

    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    public synchronized User user(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized Order order(String orderId) {
        return orders.get(orderId);
    }

    /** Every order, oldest first. */
    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** Back to the seed data (uploaded files stay on disk). */
    public synchronized void reset() {
        users.clear();
        tokens.clear();
        resultTokens.clear();
        smsCodes.clear();
        lastSms.clear();
        applications.clear();
        orders.clear();
        randoms.clear();
        coupons.clear();
        records.clear();
        withdrawals.clear();
        carousel.clear();
        nextUser = nextOrder = nextWithdrawal = nextCoupon = 0;
        seed();
    }

    // ---------------------------------------------------------------- used by the routes (under the lock)

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User addUser(String phone, String password) {
        User u = new User();
        u.id = ++nextUser;
        u.phone = phone;
        u.password = password;
        u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        users.put(u.id, u);
        return u;
    }

    void deleteUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(id -> id == u.id);
        applications.removeIf(a -> a.userId == u.id);
        coupons.removeIf(c -> c.userId == u.id);
    }

    /** A new session: returns the token; its resultToken is in resultTokens. */
    String login(User u) {
        String token = hex(16);
        tokens.put(token, u.id);
        resultTokens.put(token, hex(16));
        return token;
    }

    /** Makes a 6-digit code for the phone and purpose and "sends" it: the log stands in for the SMS gateway. */
    void sendSms(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + phone, code);
        lastSms.put(phone, code);
        System.out.println("[sms] " + phone + " code " + code);
    }

    /** True when the code is the one sent for the purpose; a matching code is used up. */
    boolean checkSms(String purpose, String phone, String code) {
        String key = purpose + ":" + phone;
        if (code == null || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    Application application(int userId, int kind) {
        for (Application a : applications) {
            if (a.userId == userId && a.kind == kind) {
                return a;
            }
        }
        return null;
    }

    String newOrderId() {
        return "DY" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++nextOrder);
    }

    String newWithdrawalId() {
        return "TX" + String.format("%06d", ++nextWithdrawal);
    }

    String newRandom(int personalId) {
        String r = hex(8);
        randoms.put(r, personalId);
        return r;
    }

    Coupon coupon(String code) {
        for (Coupon c : coupons) {
            if (c.couponCode.equals(code)) {
                return c;
            }
        }
        return null;
    }

    /** Status as read now: a usable coupon past its end date reads as 2. */
    int couponStatus(Coupon c) {
        if (c.status == 1 && c.endTime.compareTo(new SimpleDateFormat("yyyy.MM.dd").format(new Date())) < 0) {
            return 2;
        }
        return c.status;
    }

    void setType(Order o, int type) {
        o.type = type;
        o.updatedAt = System.currentTimeMillis();
        o.updatedTime = now();
    }

    /**
     * Orders past their window move on, as the server's timer would: unpaid ones are cancelled (8), and a refund
     * the 网红 left unanswered goes to the payment provider (9). Either way the coupon comes back.
     */
    void expire() {
        long now = System.currentTimeMillis();
        for (Order o : orders.values()) {
            if ((o.type == 1 || o.type == 12) && o.secondsLeft(now) == 0) {
                setType(o, o.type == 1 ? 8 : 9);
                releaseCoupon(o);
            }
        }
    }

    void releaseCoupon(Order o) {
        Coupon c = o.couponCode == null ? null : coupon(o.couponCode);
        if (c != null) {
            c.status = 1;
        }
    }

    /**
     * Completes the order (-> 5) at its actual count: the 网红 gets the full price of that count, and what the
     * merchant paid beyond the count's price goes back to the merchant's balance.
     */
    void settle(Order o) {
        BigDecimal income = o.resultTotal();
        BigDecimal refund = o.favorablePrice.subtract(o.resultFavorable());
        credit(o.personalId, income);
        credit(o.businessId, refund);
        setType(o, 5);
    }

    /** Adds to a balance, with an income record; nothing for zero or a deleted user. */
    void credit(int userId, BigDecimal amount) {
        User u = users.get(userId);
        if (u == null || amount.signum() <= 0) {
            return;
        }
        u.balance = u.balance.add(amount);
        record(userId, "2", amount);
    }

    void record(int userId, String type, BigDecimal amount) {
        Record r = new Record();
        r.userId = userId;
        r.type = type;
        r.amount = amount;
        r.time = now();
        records.add(r);
    }

    /**
     * The money in orders that wait for the merchant or the platform (4, 6, 7, 11): a 网红's price of the count,
     * a merchant's payment at it.
     */
    BigDecimal settlementAmount(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : orders.values()) {
            if (!Arrays.asList(4, 6, 7, 11).contains(o.type)) {
                continue;
            }
            if (o.personalId == u.id) {
                sum = sum.add(o.resultTotal());
            } else if (o.businessId == u.id) {
                sum = sum.add(o.resultFavorable());
            }
        }
        return sum;
    }

    /** Saves an uploaded file under a generated name and returns the name (served at /img/name). */
    String saveFile(String fileName, byte[] bytes) throws IOException {
        String ext = fileName != null && fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String name = "up" + System.currentTimeMillis() + "_" + (++nextFile) + ext.toLowerCase();
        Files.write(new File(imgDir, name).toPath(), bytes);
        return name;
    }

    File file(String name) {
        return new File(imgDir, name);
    }

    // ---------------------------------------------------------------- helpers

    static BigDecimal price(BigDecimal unitPrice, int count, BigDecimal commission) {
        return unitPrice.multiply(new BigDecimal(count)).multiply(commission)
                .divide(new BigDecimal(100), 2, RoundingMode.UP);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- seed data

    private void seed() {
        broadcasts = new ArrayList<>(Arrays.asList("抖音", "快手", "淘宝直播", "小红书"));
        platforms = new ArrayList<>(Arrays.asList("淘宝", "京东", "拼多多", "抖音小店"));
        types = new ArrayList<>(Arrays.asList("美妆", "服饰", "食品", "数码", "家居", "母婴"));
        carousel.add(banner("seed_banner1.png", "", "带鱼平台"));
        carousel.add(banner("seed_banner2.png", "https://www.shopapp.example/search/search.html", "邀请新人"));

        User online = addUser("13800000001", "abc12345");
        online.nickName = "小鱼主播";
        online.picImg = "seed_online.png";
        online.introduce = "三年美妆服饰直播带货经验";
        online.commission = "15";
        online.liveBroadcastWeek = "周一、周三、周五";
        online.liveBroadcastTime = "19:00~23:00";
        online.platform = "淘宝、京东";
        online.category = "美妆、服饰";
        Application a = new Application();
        a.userId = online.id;
        a.kind = 1;
        a.userName = "王小鱼";
        a.idCode = "110101199003074514";
        a.phone = online.phone;
        a.modeOfDelivery = "直播带货";
        a.platformOfDelivery = "抖音";
        a.platformOfDeliveryId = "80012345";
        a.numberOfFans = "52000";
        a.numberOfFansImg = "seed_fans.png";
        a.idCodeImg = "seed_idcard.png";
        applications.add(a);
        approveApplication(online.phone, 1);

        User merchant = addUser("13800000002", "abc12345");
        merchant.nickName = "海风服饰";
        merchant.picImg = "seed_merchant.png";
        merchant.introduce = "原创女装，支持七天无理由退换";
        merchant.commodityType = "服饰";
        merchant.commodityImg = "seed_goods1.png;seed_goods2.png;";
        merchant.balance = new BigDecimal("350.00");
        Application b = new Application();
        b.userId = merchant.id;
        b.kind = 2;
        b.userName = "李海风";
        b.phone = merchant.phone;
        b.shopName = "海风旗舰店";
        b.platformOfShop = "淘宝";
        b.businessLicenseImg = "seed_license.png";
        applications.add(b);
        approveApplication(merchant.phone, 2);
        addCoupon(merchant, "满100减10", "100", "10", 1);
        addCoupon(merchant, "满50减5", "50", "5", 1);
        addCoupon(merchant, "满200减30", "200", "30", 2);

        addUser("13800000003", "abc12345");

        // More 网红 and merchants than one page of the lists holds.
        for (int i = 1; i <= 11; i++) {
            User o = addUser("138000011" + String.format("%02d", i), "abc12345");
            o.nickName = "网红" + i;
            o.userType = 1;
            o.modeOfDelivery = "广告带货";
            o.category = "食品";
            o.commission = "10";
            o.introduce = "专注零食饮品广告带货";
            o.liveBroadcastWeek = "周二、周四";
            o.liveBroadcastTime = "20:00~22:00";
            o.platform = "京东";
            o.platformOfDelivery = "快手";
            o.platformOfDeliveryId = "ks9001" + String.format("%02d", i);
            o.numberOfFans = String.valueOf(1000 * i);
            User m = addUser("138000012" + String.format("%02d", i), "abc12345");
            m.nickName = "商家" + i;
            m.userType = 2;
            m.shopName = "商家" + i + "的店";
            m.platformOfShop = "京东";
            m.commodityType = "食品";
        }

        String[] images = {"seed_banner1.png", "seed_banner2.png", "seed_online.png", "seed_fans.png",
                "seed_idcard.png", "seed_merchant.png", "seed_license.png", "seed_goods1.png", "seed_goods2.png"};
        for (int i = 0; i < images.length; i++) {
            placeholder(images[i], Color.getHSBColor(i / (float) images.length, 0.5f, 0.9f));
        }
    }

    private static Map<String, String> banner(String imgUrl, String htmlUrl, String title) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("imgUrl", imgUrl);
        m.put("htmlUrl", htmlUrl);
        m.put("title", title);
        return m;
    }

    private void addCoupon(User u, String name, String base, String quota, int status) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        long now = System.currentTimeMillis();
        Coupon c = new Coupon();
        c.couponCode = "CP" + String.format("%04d", ++nextCoupon);
        c.userId = u.id;
        c.name = name;
        c.base = new BigDecimal(base);
        c.quota = new BigDecimal(quota);
        c.startTime = day.format(new Date(now));
        c.endTime = day.format(new Date(now + 30L * 24 * 60 * 60 * 1000));
        c.assignTime = now();
        c.status = status;
        coupons.add(c);
    }

    /** A plain square of one colour, so the seed's image names load. */
    private void placeholder(String name, Color color) {
        File f = file(name);
        if (f.exists()) {
            return;
        }
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        try {
            ImageIO.write(img, "png", f);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
