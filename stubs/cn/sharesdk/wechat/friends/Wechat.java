// Stand-in for ShareSDK's WeChat friends platform (the share service can't be reached here).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";
}
