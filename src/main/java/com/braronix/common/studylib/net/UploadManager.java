package com.braronix.common.studylib.net;

import java.util.UUID;

public final class UploadManager {
    private UploadManager() {
    }

    /** A new batch id: each step run takes one and tags its uploads with it. */
    public static String getBatchId() {
        return UUID.randomUUID().toString();
    }
}
