package com.braronix.stubserver;

import com.braronix.commonsdk.http.Api;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;

/**
 * Runs the stand-in lesson server (stubs/server/data, a free port) for a test class and points the app at it
 * (system property lesson.server) before each test's Application starts. Use it as
 * {@code @ClassRule public static final LessonServerRule SERVER = new LessonServerRule();}. The rule runs
 * outside Robolectric's sandbox, so tests reach the server through the app only. Each class gets a fresh server.
 */
public class LessonServerRule extends ExternalResource {
    private LessonServer server;
    private String previous;

    @Override
    protected void before() throws IOException {
        server = LessonServer.start(0, new File("stubs/server/data"));
        previous = System.getProperty(Api.SERVER_PROPERTY);
        System.setProperty(Api.SERVER_PROPERTY, server.getUrl());
    }

    @Override
    protected void after() {
        server.stop();
        if (previous == null) {
            System.clearProperty(Api.SERVER_PROPERTY);
        } else {
            System.setProperty(Api.SERVER_PROPERTY, previous);
        }
    }
}
