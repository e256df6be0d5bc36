package com.braronix.commonsdk.http;

/**
 * The lesson server's address. It is a setting: the system property {@value #SERVER_PROPERTY}, with this
 * machine as the default.
 */
public final class Api {
    public static final String SERVER_PROPERTY = "lesson.server";
    public static final String DEFAULT_SERVER = "http://localhost:8080/";
    public static final String RESOURCE_PATH = "res/";

    private Api() {
    }

    public static String getBaseUrl() {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return server.endsWith("/") ? server : server + "/";
    }

    /** Callers append a resource's relative path to this. */
    public static String getResourceUrl() {
        return getBaseUrl() + RESOURCE_PATH;
    }
}
