package com.privibex.app.api;

/**
 * Builds the URLs of the app's API. The base URL is the code's own default, unless the system
 * property privibex.api.base names another server (for example one on this machine).
 */
public final class ApiUrl {

    public static final String DEFAULT_BASE_URL = "http://api.service.example:8080/";

    private ApiUrl() {
    }

    public static String buildUrl(String path) {
        return System.getProperty("privibex.api.base", DEFAULT_BASE_URL) + path;
    }
}
