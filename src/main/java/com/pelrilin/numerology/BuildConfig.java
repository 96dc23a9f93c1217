package com.pelrilin.numerology;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
