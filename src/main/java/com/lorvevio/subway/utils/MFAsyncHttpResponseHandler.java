/*
 * Turns async HTTP results into one of two outcomes. A non-empty success body is parsed as JSON
 * into the class given at construction and handed to callback. An empty body, a parse error or an
 * HTTP failure calls fail instead.
 */
package com.lorvevio.subway.utils;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lorvevio.subway.bean.BaseBean;

import org.apache.http.Header;

public class MFAsyncHttpResponseHandler extends AsyncHttpResponseHandler {
    private Context context;
    /**
     * callback receives the parsed instance typed as Object, so the receiver casts it to this
     * class.
     */
    private Class cls;//泛型
    private MFAsyncHttpResponseHandlerInterface callback;

    public MFAsyncHttpResponseHandler(Context context, Class cls,
                                      MFAsyncHttpResponseHandlerInterface callback) {
        this.context = context;
        this.cls = cls;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String response = StringUtils.byteToString(responseBody);
        Log.e("response", "" + response);
        // A success status with a null or empty body is still reported as fail.
        if (response != null && !response.equals("")) {
            try {
                // The body must also parse as BaseBean; if that throws, the cls parse is skipped
                // and fail is reported.
                BaseBean bb = JsonUtil.getObject(response, BaseBean.class);
                Object obj = JsonUtil.getObject(response, cls);
                if (callback != null)
                    callback.callback(obj);
            } catch (Exception e) {
                // An exception thrown inside callback.callback lands here too, so the same
                // listener then also gets fail.
                if (callback != null)
                    callback.fail();
            }
        } else {
            if (callback != null)
                callback.fail();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        String response = StringUtils.byteToString(responseBody);
        Log.e("onFailure", "statusCode:" + statusCode + " response:" + response);
        if (callback != null)
            callback.fail();
    }

    public interface MFAsyncHttpResponseHandlerInterface {
        void callback(Object obj);
        void fail();
    }
}
