package com.christain.appbase.utils;

/** Called when a heavy screen closes. */
public class ReleaseUtils {

    /** Asks the runtime to reclaim the memory that the closed screen no longer holds. */
    public static void release() {
        System.gc();
    }
}
