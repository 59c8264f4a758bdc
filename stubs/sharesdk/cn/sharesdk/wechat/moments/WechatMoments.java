// Stand-in for the ShareSDK WechatMoments share target: its name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
