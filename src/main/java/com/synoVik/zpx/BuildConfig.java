package com.synoVik.zpx;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
