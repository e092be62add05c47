package com.norrerix.daiyu.net;

/**
 * 网络请求接口
 */
public interface Api {

    //判断接口环境 ip地址写成常量方便调用
    boolean isOnline = true;
    /**
     * Interface fields are implicitly public static final. wrokIp is read once, when the class is
     * first used, from the system property daiyu.host (a test or the start command points it at this
     * machine), else the server address below.
     */
    String wrokIp = System.getProperty("daiyu.host", "https://service-host.example");
    String devIp = "http://dev-host.example";
    /**
     * Flipping isOnline switches every endpoint built from HOST at once. Endpoints written as full
     * addresses are unaffected.
     */
    String HOST = isOnline ? wrokIp : devIp;

    /**
     * Each path below begins with "/" and is appended directly to HOST.
     */
    String REGISTER_AUTH_CODE = HOST + "/daiyu-user/smsCode";//注册获取验证码
    String REGISTER = HOST + "/daiyu-user/register";//注册
    String LOGIN = HOST + "/daiyu-user/login";//登录
    String REFRESH_TOKEN = HOST + "/daiyu-user/refreshToken";//刷新令牌
    String CHECK_FORGET_PASS = HOST + "/daiyu-user/judgePhone";//忘记密码时判断手机号
    String FORGET_PASS_CODE = HOST + "/daiyu-user/updatePwdSmsCode";//忘记密码时获取验证码
    String FORGET_PASS = HOST + "/daiyu-user/updatePwd";//忘记密码
    String QUICK_LOGIN_CODE = HOST + "/daiyu-user/fastLoginSmsCode";//闪电登录获取验证码
    String QUICK_LOGIN = HOST + "/daiyu-user/fastLogin";//闪电登录
    String IS_HAVE_PASS = HOST + "/daiyu-user/selectUserPwd";//查看用户是否有密码
    String CHANGE_PASS = HOST + "/daiyu-user/userUpdatePwd";//修改密码
    String SET_PASS = HOST + "/daiyu-user/noPwdUpdatePwd";//设置密码
    String COMMODITY_TYPE = HOST + "/daiyu-user/queryCommodityType";//商品类型
    String COMMODITY_PLATFORM = HOST + "/daiyu-user/queryCommodityPlatform";//商品平台
    String COMMODITY_BROADCAST = HOST + "/daiyu-user/queryCommodityBroadcast";//商品平播
    String HOME = HOST + "/daiyu-user/homeList";//首页
    String BALANCE = HOST + "/daiyu-user/searchUserBalance";//查询余额
    String SETTLEMENT_AMOUNT = HOST + "/daiyu-user/searchUserStrikeBalance";//查询结算金额
    /**
     * The two OCR addresses are outside services and do not go through HOST, so they stay the same in
     * both environments; the daiyu.host property moves them along with wrokIp.
     */
    String BUSINESS_LICENSE = System.getProperty("daiyu.host", "https://dm-58.data.aliyun.com") + "/rest/160601/ocr/ocr_business_license.json";//营业执照识别
    String ID_NUMBER_INFO = System.getProperty("daiyu.host", "https://dm-51.data.aliyun.com") + "/rest/160601/ocr/ocr_idcard.json";//身份证号码识别
    String MERCHANGT_UPLOADING = HOST + "/daiyu-user/businessAuditInstall";//商家上传资料
    String ONLINE_UPLOADING = HOST + "/daiyu-user/personalAuditInstall";//线上处理上传资料
    String ONLINE_AUDIT_DATA = HOST + "/daiyu-user/queryPersonalRegisterInformation";//线上处理查询审核资料
    String MERCHANT_AUDIT_DATA = HOST + "/daiyu-user/queryBasicRegisterInformation";//商家查询审核资料
    String CHECK_DATA = HOST + "/daiyu-user/searchUserAuditData";//通用资料查询
    String ONLINE_UPDATE_AUDIT_DATA = HOST + "/daiyu-user/personalAuditUpdate";//线上处理修改审核资料
    String MERCHANT_UPDATE_AUDIT_DATA = HOST + "/daiyu-user/businessAuditUpdate";//商家修改审核资料
    String CHANGE_INFO_ONLINE = HOST + "/daiyu-user/personalBasicUpdate";//线上资料修改
    String CHANGE_INFO_MERCHANT = HOST + "/daiyu-user/businessBasicUpdate";//商家资料修改
    String ONLINE_ITEM = HOST + "/daiyu-user/searchOnePersonal";//查看线上处理数据
    String MERCHANT_ITEM = HOST + "/daiyu-user/searchOneBusiness";//查看商家
    String ONLINE_MERCHANT_LIST = HOST + "/daiyu-user/userSearchList";//线上处理查看用户列表
    String DISCOUNT_COUPON = HOST + "/daiyu-coupon/findCouponByStatus";//查看优惠卷
    String CREATE_ORDER = HOST + "/daiyu-orderBusiness/order/createOrder";//创建订单
    String USER_STATE = HOST + "/daiyu-user/selectUserType";//查看用户类型
    String ORDER_COUPONS_DATA = HOST + "/daiyu-orderBusiness/orderSearchCoupon";//查看优惠卷信息
    String ORDER_ONLINE_DATA = HOST + "/daiyu-orderBusiness/orderSearchOnePersonal";//查看线上处理资料
    String WRITE_OFF = HOST + "/daiyu-user/logoutInformation";//注销帐号
    String WRITE_OFF_INFO = HOST + "/daiyu-user/queryLogoutInformation";//查看注销信息
    String COMPLAIN = HOST + "/daiyu-orderBusiness/order/applyComplaint";//申请客诉
    String CANCEL_COMPLAIN = HOST + "/daiyu-orderBusiness/order/cancelComplaint";//撤销申诉
    String AFTER_SALE = HOST + "/daiyu-orderBusiness/order/applyForAfterSale";//申请售后
    String CANCEL_AFTER = HOST + "/daiyu-orderBusiness/order/cancelForAfterSale";//取消售后
    String ORDER_PERFORM_MERCHANT = HOST + "/daiyu-orderBusiness/order/orderComplete";//商家订单完成
    String APPLY_FOR_REFUND = HOST + "/daiyu-orderBusiness/order/toRefundApp";//申请退款
    String CANCEL_ORDER = HOST + "/daiyu-orderBusiness/order/cancelOrder";//取消订单
    /**
     * Payment-related calls use the daiyu-pay service even when the action concerns an order, as
     * with cancelling a refund.
     */
    String CANCEL_REFUND = HOST + "/daiyu-pay/order/cancelRefundApp";//取消退款
    String ORDER_PAYMENT = HOST + "/daiyu-pay/toPayApp";//走APP订单支付
    String MESSAGE_LIST = HOST + "/daiyu-user/selectMessage";//消息列表
    String ALL_ORDERS_ONLINE = HOST + "/daiyu-orderPersonal/orderPersonal/orderPersonalList";//查看所有订单
    String ORDERS_DETAIL_ONLINE = HOST + "/daiyu-orderPersonal/orderPersonal/otherOrderPersonalOne";//查看订单详情
    String ALL_ORDERS_MERCHANT = HOST + "/daiyu-orderBusiness/order/otherOrderList";//查看所有订单
    String ORDERS_DETAIL_MERCHANT = HOST + "/daiyu-orderBusiness/order/otherOrderOne";//查看订单详情
    String NEGOTIATE_LIST_MERCHANT = HOST + "/daiyu-orderBusiness/order/queryComplaintList";//商家查看协商列表
    String NEGOTIATE_LIST_ONLINE = HOST + "/daiyu-orderPersonal/orderPersonal/orderPersonalNegotiationHistory";//协商历史
    String ORDER_PAY_INFO = HOST + "/daiyu-orderBusiness/order/queryOrderPay";//查看订单支付信息
    String ORDERS_ACCOMPLISH = HOST + "/daiyu-orderPersonal/orderPersonal/orderPersonalComplete";//完成订单
    String ORDERS_RECEIVING = HOST + "/daiyu-orderPersonal/orderPersonal/orderPersonalRecive";//接单
    /**
     * Refusing and agreeing here both refer to the changed order quantity, not to taking the
     * order. Rejecting an order outright uses ORDERS_DENY.
     */
    String ORDERS_REFUSED = HOST + "/daiyu-orderPersonal/orderPersonal/orderPersonalRefuseNewActualNumber";//拒绝订单修改数量重新生成订单
    String ORDERS_AGREE = HOST + "/daiyu-orderPersonal/orderPersonal/orderPersonalAffirmNewActualNumber";// 同意订单修改数量重新生成订单
    String ORDERS_DENY = HOST + "/daiyu-orderPersonal/orderPersonal/orderPersonalRefuseRecive";//拒绝接单
    String ORDERS_REVERT = HOST + "/daiyu-orderPersonal/orderPersonal/orderPersonalSubmitEvidence";//取消售后或者售后提交修改票号
    String DEALING_SLIP = HOST + "/daiyu-pay/order/searchPayDetailed";//交易明细
    String TX_CODE = HOST + "/daiyu-pay/pay/withdrawalCode";//提现验证码
    String TX = HOST + "/daiyu-pay/pay/aubmitWithdrawal";//提现验证
    String APPLY_FOR = HOST + "/daiyu-pay/pay/withdrawal";//提现






    /**
     * Image addresses use their own host and are not switched by isOnline; the system property
     * daiyu.img, when set, takes its place.
     */
    String IMG_URL = System.getProperty("daiyu.img", "http://images-host.example/");

}
