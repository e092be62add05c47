/*
 * Builds the JSON request bodies for server calls: each static method wraps its arguments in a
 * request bean and turns it into a string with GsonUtil.parseBeanToJson, and the caller does the
 * sending. The class also holds shared static request values such as the app type, the user type
 * and the app version, which is read once when the class is loaded.
 */
package com.norrerix.daiyu.net;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.entity.requestbean.applyForReq;
import com.norrerix.daiyu.entity.requestbean.changePassReq;
import com.norrerix.daiyu.entity.requestbean.createOrderReq;
import com.norrerix.daiyu.entity.requestbean.dealingSlipReq;
import com.norrerix.daiyu.entity.requestbean.loginReq;
import com.norrerix.daiyu.entity.requestbean.onLineMerchantItemReq;
import com.norrerix.daiyu.entity.requestbean.onLineMerchantListReq;
import com.norrerix.daiyu.entity.requestbean.quickLoginReq;
import com.norrerix.daiyu.entity.requestbean.registerAuthCodeReq;
import com.norrerix.daiyu.entity.requestbean.registerReq;
import com.norrerix.daiyu.entity.requestbean.setPassReq;
import com.norrerix.daiyu.entity.requestbean.templateIdReq;
import com.norrerix.daiyu.util.GsonUtil;

/**
 * 封装顶层接口Bean的json串
 */
public class NetworkBridge {

    /**
     * nonce, timestamp and signature are public, static and mutable, so all callers share one copy
     * rather than one per request.
     */
    public static int nonce;
    public static String timestamp;
    public static String signature;
    private static String apiVersion = "1.0.0";
    private static String accessToken ;
    public static final int APPTYPE = 0;
    /**
     * Set during class initialisation, so MyApplication.context must already be assigned before
     * any member of this class is first used.
     */
    private static String appVersion = getAppVersion();
    private static int uID;
    /**
     * Public and not final, so other code can change it, and every later reader sees the new
     * value.
     */
    public static int USERTYPE = 2;
    //获取版本号
    private static String getAppVersion() {

        String currentVersion;
        try {
            //获取包管理器
            PackageManager pm = MyApplication.context.getPackageManager();
            //获取包信息
            PackageInfo packageInfo = pm.getPackageInfo(MyApplication.context.getPackageName(), 0);
            //获取版本号
            currentVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // When the package manager cannot find this app's own package, the version falls back
            // to this fixed text instead of failing.
            currentVersion = "版本号未知";
        }
        return currentVersion;
    }



    //注册获取验证码
    public static String registerAuthCode(String phone) {
        registerAuthCodeReq reg = new registerAuthCodeReq(phone);
        return GsonUtil.parseBeanToJson(reg);
    }
    //注册
    public static String register(String phone, String password, String verifyCode) {
        registerReq reg = new registerReq(phone,password,verifyCode);
        return GsonUtil.parseBeanToJson(reg);
    }
    //登录
    public static String login(String phone,String password) {
        loginReq loginReq = new loginReq(phone,password);
        return GsonUtil.parseBeanToJson(loginReq);
    }
    //忘记密码
    public static String forgetPass(String phone,String password,String verifyCode) {
        // Forgetting a password sends the same fields as registration, so it reuses registerReq
        // with the phone, the new password and the verification code.
        registerReq reg = new registerReq(phone,password,verifyCode);
        return GsonUtil.parseBeanToJson(reg);
    }
    //登录
    public static String quickLogin(String phone,String verifyCode) {
        // Logs in with a verification code in place of a password.
        quickLoginReq req = new quickLoginReq(phone,verifyCode);
        return GsonUtil.parseBeanToJson(req);
    }
    //修改密码
    public static String changePass(String oldPassword, String newPassword, String confirmPassword) {
        changePassReq req = new changePassReq(oldPassword,newPassword,confirmPassword);
        return GsonUtil.parseBeanToJson(req);
    }
    //设置或修改密码
    public static String setPass(String password, String confirmPassword) {
        setPassReq req = new setPassReq(password,confirmPassword);
        return GsonUtil.parseBeanToJson(req);
    }
    //商家列表
    public static String onLineMerchantList(int type,int page,String nickName) {
        onLineMerchantListReq req = new onLineMerchantListReq( type, page, nickName);
        return GsonUtil.parseBeanToJson(req);
    }
    //线上处理商家详情
    public static String onLineMerchantItem(int id) {
        onLineMerchantItemReq req = new onLineMerchantItemReq(id);
        return GsonUtil.parseBeanToJson(req);
    }
    //创建订单
    public static String createOrder(String number, String unitPrice, String commission, String random, String startTime, String endTime, String commodityName, String commodityUrl, int personalId, String platformOfShop, String favorablePrice, String couponCode) {
        // Every order request is built with the fixed unit text "单" as billingPractices,
        // whatever the caller passes.
        createOrderReq req = new createOrderReq(number, unitPrice, commission, random, startTime, endTime, commodityName, commodityUrl, personalId, platformOfShop, "单", favorablePrice, couponCode);
        return GsonUtil.parseBeanToJson(req);
    }
    //交易明细
    public static String dealingSlip(String startTime,String endTime,int page) {
        // startTime, endTime and page go into dealingSlipReq unchanged.
        dealingSlipReq req = new dealingSlipReq(startTime,endTime,page);
        return GsonUtil.parseBeanToJson(req);
    }

    //支付宝申请
    public static String applyFor(String price,String fundAccount,String aliPayCode) {
        // Puts the amount, the fund account and the code into applyForReq in that order.
        applyForReq req = new applyForReq(price,fundAccount,aliPayCode);
        return GsonUtil.parseBeanToJson(req);
    }

    public static String templateId(String templateId) {
        // Wraps the single template id in templateIdReq as its own request body.
        templateIdReq req = new templateIdReq(templateId);
        return GsonUtil.parseBeanToJson(req);
    }

}
