package com.lorvevio.www.subway;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
