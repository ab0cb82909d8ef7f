// Stand-in for ShareSDK (a sharing service, not to be had here): the platform's name.
package cn.sharesdk.tencent.qq;

public class QQ {
	public static final String NAME = "QQ";
}
