/*
 * Shows three kinds of dialog from static helpers: a one-button message dialog, a spinner progress
 * dialog, and an OK/cancel dialog that reports the choice through OkBtn1. The message and
 * OK/cancel dialogs each fill a custom layout found through the dialog's window.
 * showProgressDialog and cancelProgressDialog share the static dialog field, so at most one
 * progress dialog is tracked at a time.
 */
package com.lorvevio.subway.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lorvevio.www.subway.R;

public class DialogUtils {
    /**
     * Set by showProgressDialog and cleared only when cancelProgressDialog dismisses a dialog that
     * is still showing.
     */
    public static ProgressDialog dialog;
    public interface NoticeDialogCallback {
        void noticeDialogCallback(int btn);

        void setDateDiaogCallback(int year, int month, int day);

        void loginDialogCallback(int response);
    }

    public static void share(Context context, final abbDialogCallback callback) {
    }

    public interface abbDialogCallback {
        void setShareDialogCallback(int position);
    }


    public static void showDialog(Context ctx, String title, String ms, String btn) {
        final AlertDialog dialog = new AlertDialog.Builder(ctx).create();
        // show() runs before setContentView, so the custom layout replaces the content the
        // AlertDialog installs when first shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_show);
        TextView dialog_title = (TextView) window.findViewById(R.id.dialog_title);
        // Concatenating with an empty string means a null argument is displayed as the text null
        // rather than passed to setText.
        dialog_title.setText((title + "").trim());
        TextView dialog_message = (TextView) window.findViewById(R.id.dialog_message);
        dialog_message.setText(ms + "");
        Button dialog_btn = (Button) window.findViewById(R.id.dialog_btn);
        dialog_btn.setText(btn + "");
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });
    }

    public static void showProgressDialog(Context context, String msg) {
        // An earlier dialog still showing is dismissed before its reference is replaced.
        cancelProgressDialog();
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Because it is cancelable, back closes it without clearing the field; the next
        // showProgressDialog then finds it not showing and simply replaces the reference.
        dialog.setCancelable(true);
        dialog.setMessage(msg);
        dialog.show();
    }

    public static void cancelProgressDialog() {

        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void OkOrNo1(Context context, String msg, final OkBtn1 callback) {
        final android.app.AlertDialog alertdialog = new android.app.AlertDialog.Builder(context).create();
        alertdialog.show();
        Window window = alertdialog.getWindow();
        // Outside touches are ignored, but the back key can still close it, in which case neither
        // callback runs.
        alertdialog.setCanceledOnTouchOutside(false);
        window.setContentView(R.layout.okorno_dialog);
        TextView okorno_msg = (TextView) window.findViewById(R.id.okorno_msg);
        okorno_msg.setText(msg);
        Button okorno_ok = (Button) window.findViewById(R.id.okorno_ok);
        okorno_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // callback must be non-null, and it runs before the dialog closes.
                callback.okbtn1();
                alertdialog.cancel();
            }
        });
        Button okorno_cancel = (Button) window.findViewById(R.id.okorno_cancel);
        okorno_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                callback.nobtn1();
                alertdialog.cancel();
            }
        });
    }

    public interface OkBtn1 {
        void okbtn1();

        void nobtn1();
    }
}
