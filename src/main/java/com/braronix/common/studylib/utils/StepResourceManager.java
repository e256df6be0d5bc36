/*
 * Gets a step's data ready for use offline. It turns any data object into a Gson tree and walks it
 * for every string that is a relative media path. It then downloads each path that has no cached
 * file, one at a time, into cacheDir/study_res under the same relative path, and emits the data
 * unchanged. getResourceUrl checks that same path, so it returns a local file only once a download
 * has stored it.
 */
package com.braronix.common.studylib.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.braronix.common.studylib.mvp.model.api.service.StudyCommonService;
import com.braronix.commonsdk.http.Api;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import io.reactivex.Completable;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import retrofit2.Response;

/**
 * Fetches the resources a step's data names (images, sounds, videos: relative paths on the server) into
 * the app's cache, and resolves a name to the fetched file or else to its server address.
 */
public final class StepResourceManager {
    private static final String CACHE_FOLDER = "study_res";
    private static final Pattern RESOURCE_NAME =
            Pattern.compile("\\w[\\w\\-./]*\\.(png|jpe?g|gif|webp|svga|mp3|wav|aac|m4a|mp4)", Pattern.CASE_INSENSITIVE);

    private StepResourceManager() {
    }

    /** Fetches every resource the data names (those not fetched yet), then emits the same data. */
    public static <T> Observable<T> download(T data) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(Utils.getApp());
        // A TreeSet drops repeated names, so a file named in several places is fetched once, and
        // the fetches go in sorted order.
        Set<String> names = new TreeSet<>();
        collectNames(appComponent.gson().toJsonTree(data), names);
        StudyCommonService service = appComponent.repositoryManager().obtainRetrofitService(StudyCommonService.class);
        // Each fetch blocks on execute() on the subscribing thread, so the caller must subscribe
        // off the main thread. The first failure ends the chain with its error and the data is not
        // emitted, but files fetched before it stay cached.
        return Observable.fromIterable(names)
                .concatMapCompletable(name -> Completable.fromAction(() -> fetch(service, name)))
                .andThen(Observable.just(data));
    }

    /** The fetched file of the resource, else its server address; null when there is no name. */
    public static String getResourceUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = cacheFile(path);
        // For example, "img/a.png" gives "<cacheDir>/study_res/img/a.png" once fetched, or else
        // the server base with the path appended as is.
        return file.exists() ? file.getAbsolutePath() : Api.getResourceUrl() + path;
    }

    private static void collectNames(JsonElement json, Set<String> names) {
        if (json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                collectNames(element, names);
            }
        } else if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
                collectNames(entry.getValue(), names);
            }
        } else if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()
                && RESOURCE_NAME.matcher(json.getAsString()).matches()) {
            names.add(json.getAsString());
        }
    }

    private static void fetch(StudyCommonService service, String name) throws IOException {
        File file = cacheFile(name);
        if (file.exists()) {
            return;
        }
        Response<ResponseBody> response = service.downloadResource(Api.getResourceUrl() + name).execute();
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException("Unable to fetch " + name + ": HTTP " + response.code());
        }
        // Nested names such as "img/a.png" need their folders made first.
        if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
            throw new IOException("Unable to create " + file.getParentFile());
        }
        // Try-with-resources closes both the response body and the file sink, even when the write
        // throws.
        try (ResponseBody source = body; BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(source.source());
        }
    }

    private static File cacheFile(String path) {
        return new File(new File(Utils.getApp().getCacheDir(), CACHE_FOLDER), path);
    }
}
