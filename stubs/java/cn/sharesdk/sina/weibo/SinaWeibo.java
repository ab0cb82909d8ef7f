// Stand-in for ShareSDK (a sharing service, not to be had here): the platform's name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
