// Stand-in for ShareSDK (a sharing service, not to be had here): the platform's name.
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}
