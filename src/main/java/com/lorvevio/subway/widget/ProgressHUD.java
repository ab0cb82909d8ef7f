/*
 * Dialog built in code with a progress bar above a message. The static show method displays it at
 * once and returns it, so the caller can dismiss it later.
 */
package com.lorvevio.subway.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvevio.www.subway.R;

/**
 * 加载中的转圈对话框
 */
public class ProgressHUD extends Dialog {

	public ProgressHUD(Context context, int theme) {
		super(context, theme);
	}

	public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate,
			boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		ProgressHUD dialog = new ProgressHUD(context, R.style.dialog);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		ProgressBar progressBar = new ProgressBar(context);
		progressBar.setIndeterminate(indeterminate);
		layout.addView(progressBar);
		TextView messageTv = new TextView(context);
		messageTv.setText(message);
		layout.addView(messageTv);
		dialog.setContentView(layout);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		// This must run on the UI thread with a context that can host a window. The dialog stays
		// up until dismissed or, when cancelable, until the user cancels it, which calls
		// cancelListener.
		dialog.show();
		return dialog;
	}
}
