// Stand-in for JShare's WeChat platform (cn.jiguang.share.wechat), which no registry serves: the
// name that sends a share to WeChat Moments.
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}
