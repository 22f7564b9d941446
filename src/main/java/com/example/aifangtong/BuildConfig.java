package com.example.aifangtong;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
