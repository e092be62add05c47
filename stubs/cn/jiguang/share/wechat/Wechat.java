// Stand-in for JShare's WeChat platform (cn.jiguang.share.wechat), which no registry serves: the
// name that sends a share to a WeChat friend.
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}
