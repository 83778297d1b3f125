package com.lormevex.steerwheel;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
