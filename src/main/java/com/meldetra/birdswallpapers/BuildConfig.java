package com.meldetra.birdswallpapers;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
