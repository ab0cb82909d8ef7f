/*
 * Shows a dialog of share buttons and sends a fixed title, text, image and site link to QQ,
 * WeChat, WeChat Moments or Sina Weibo through ShareSDK. showShareDialog stores the calling
 * activity in a static weak reference and tags each button with the dialog. The shared static
 * click listeners use these to reach the activity and close the dialog. A share click maps its
 * button to an index into platforms, then initShareData picks a routine for that platform; WeChat
 * and Weibo errors are reported to Bugly as caught exceptions.
 */
package com.example.mfkj.subway;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lorvevio.www.subway.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ShareDialog {
    public static final String SHARE_TITLE = "南昌地铁";
    public static final String SHARE_SITE_URL = "http://subway.example/wap/index.html";
    public static final String SHARE_TXT = "地铁信息尽在掌握--南昌地铁APP";
    public static final String SHARE_IMAGE_URL = "http://subway.example/pc/images/logo_03.png";
    /**
     * QQ 微信 微信朋友圈 新浪微博 分享，顺序与按钮下标对应
     */
    public static final String[] platforms = new String[]{
            QQ.NAME,
            Wechat.NAME,
            WechatMoments.NAME,
            SinaWeibo.NAME,

    };
    /**
     * Weak so the static field does not keep a finished activity alive; each call to
     * showShareDialog overwrites it.
     */
    public static WeakReference<Activity> currentActivity = null;

    @SuppressLint("InflateParams")
    public static AlertDialog showShareDialog(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.aa_share_dialog, null);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        // Clears the window's default background so only the inflated layout's own drawing is
        // visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // Each button carries the dialog as its tag so the static listeners, which hold no dialog
        // reference, can cancel it.
        view.findViewById(R.id.share_qq).setTag(alertDialog);
        view.findViewById(R.id.share_wechat).setTag(alertDialog);
        view.findViewById(R.id.share_wechat_moment).setTag(alertDialog);
        view.findViewById(R.id.share_sina).setTag(alertDialog);
        view.findViewById(R.id.share_cancle).setTag(alertDialog);
        view.setTag(alertDialog);
        view.findViewById(R.id.share_qq).setOnClickListener(onClickListener);
        view.findViewById(R.id.share_wechat).setOnClickListener(onClickListener);
        view.findViewById(R.id.share_wechat_moment).setOnClickListener(onClickListener);
        view.findViewById(R.id.share_sina).setOnClickListener(onClickListener);
        view.findViewById(R.id.share_cancle).setOnClickListener(cancleListener);
        // Tapping the root view outside the buttons also cancels the dialog.
        view.setOnClickListener(cancleListener);

        return alertDialog;
    }

    /**
     * Cancels the dialog held in the clicked view's tag and ignores views whose tag is not an
     * AlertDialog.
     */
    private static View.OnClickListener cancleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof AlertDialog) {
                ((AlertDialog) v.getTag()).cancel();
            }
        }
    };

    private static View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A value of -1 means no share button matched, so nothing is shared but the dialog
            // still closes.
            int index = -1;
            switch (v.getId()) {
                case R.id.share_qq:
                    index = 0;
                    break;
                case R.id.share_wechat:
                    index = 1;
                    break;
                case R.id.share_wechat_moment:
                    index = 2;
                    break;
                case R.id.share_sina:
                    index = 3;
                    break;
                default:
                    break;

            }
            // Example: the WeChat Moments button yields index 2, platforms[2] is
            // WechatMoments.NAME, and initShareData routes it to WeChatMoments. Sharing is skipped
            // once the weakly held activity has been collected.
            if (index != -1 && null != currentActivity.get()) {
                initShareData(currentActivity.get(), platforms[index]);
            }
            // The dialog closes after the share call starts, whether or not a platform matched.
            if (v.getTag() instanceof AlertDialog) {
                ((AlertDialog) v.getTag()).cancel();
            }

        }
    };

    private static void initShareData(Context context, String platform) {
        // Only the final branch reads this map, and of the listed platforms that branch handles QQ
        // alone.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", SHARE_TITLE);
        hashMap.put("titleUrl", SHARE_SITE_URL);
        hashMap.put("text", SHARE_TXT);
        hashMap.put("imageUrl", SHARE_IMAGE_URL);
        hashMap.put("url", SHARE_SITE_URL);
        hashMap.put("site", "南昌地铁官网");
        hashMap.put("siteUrl", SHARE_SITE_URL);
        if (Wechat.NAME.equals(platform)) {
            weChat(context);
        } else if (WechatMoments.NAME.equals(platform)) {
            WeChatMoments(context);
        } else if (SinaWeibo.NAME.equals(platform)) {
            sinaShare(context);
        } else {
            // A null platform lookup skips sharing with no message, and this path sets no action
            // listener, so its errors go unreported.
            Platform.ShareParams sp = new Platform.ShareParams(hashMap);
            Platform pf = ShareSDK.getPlatform(platform);
            if (null != pf) {
                pf.share(sp);
            }
        }
    }

    //微信分享
    private static void weChat(Context mContext) {

        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(SHARE_TITLE);
        shareParams.setText(SHARE_TXT);
        shareParams.setImageUrl(SHARE_IMAGE_URL);
        shareParams.setUrl(SHARE_SITE_URL);
        shareParams.setShareType(4);

        Platform platform = ShareSDK.getPlatform(mContext, Wechat.NAME);
        // Setting the listener before share lets errors from this share reach the Bugly report in
        // listener.
        platform.setPlatformActionListener(listener);  //设置回调
        platform.share(shareParams);   //执行分享
    }

    //微信朋友圈分享
    private static void WeChatMoments(Context mContext) {

        // Builds the same parameters as weChat; only the platform it looks up differs.
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(SHARE_TITLE);
        shareParams.setText(SHARE_TXT);
        shareParams.setImageUrl(SHARE_IMAGE_URL);
        shareParams.setUrl(SHARE_SITE_URL);
        shareParams.setShareType(4);

        Platform platform = ShareSDK.getPlatform(mContext, WechatMoments.NAME);
        platform.setPlatformActionListener(listener);  //设置回调
        platform.share(shareParams);   //执行分享
    }


    /**
     * Shared callback for both WeChat routines: it acts only on errors and ignores completion and
     * cancel.
     */
    private static PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Folds the platform error code and the original message into one new Throwable for
            // the crash report.
            Throwable error = new Throwable("error code = " + i + " " + throwable.getLocalizedMessage());
            CrashReport.postCatchedException(error);
        }

        @Override
        public void onCancel(Platform platform, int i) {
        }
    };

    //新浪微博分享：先授权，授权完成后再分享
    private static final void sinaShare(final Context mContext) {
        Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
        // The listener is set before authorize; its onComplete, fired once authorization succeeds,
        // builds the Weibo parameters and shares through the authorized platform.
        wb.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setText(SHARE_TXT);
                sp.setTitle(SHARE_TITLE);
                sp.setImageUrl(SHARE_IMAGE_URL);
                sp.setShareType(4);
                sp.setSite("南昌地铁官网");
                sp.setSiteUrl(SHARE_SITE_URL);
                platform.share(sp);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Same Bugly reporting as the shared listener, covering authorization and share
                // failures on this platform.
                Throwable error = new Throwable("error code = " + i + " " + throwable.getLocalizedMessage());
                CrashReport.postCatchedException(error);
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        // Starts authorization; sharing happens only from the callback above.
        wb.authorize();
    }
}
