// Stand-in for ShareSDK (a sharing service, not to be had here): the platform's name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
