package me.sory.countriesinfo.es;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
