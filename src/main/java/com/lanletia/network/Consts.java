package com.lanletia.network;

public class Consts {
    /** Set by SplashActivity on every cold start. */
    public static boolean NEW_APP_LAUNCH = false;
}
