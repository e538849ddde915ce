package com.garlenex.happypigs;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
