/*
 * Keeps an integer bind mode in the fragment's arguments: bindMode writes it, getBindMode reads it
 * back.
 */
package com.dranodor.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment{

    public static final String BUNDLE_BIND_MODE = "bind_mode";

    /**
     * Replaces any earlier arguments with a new bundle and returns this for chaining.
     */
    public BaseFragment bindMode(int bindMode) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_BIND_MODE, bindMode);
        setArguments(bundle);
        return this;
    }


    /**
     * Requires bindMode to have run first, because getArguments returns null when no arguments
     * were set.
     */
    public int getBindMode() {
        return getArguments().getInt(BUNDLE_BIND_MODE);
    }
}
