// Stand-in for the ShareSDK SinaWeibo share target: its name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
