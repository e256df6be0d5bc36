package com.braronix.common.studylib.net;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.braronix.common.studylib.mvp.model.api.service.StudyCommonService;
import com.braronix.common.studylib.mvp.model.entity.UploadPageRecordInfo;
import com.braronix.commonsdk.entity.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uploads a step run's page records, one after another in the order given, each followed by the running
 * score when there is one, and keeps every record by page id (a later record of a page replaces it).
 */
public class UploadDataManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final int stepType;
    private final String batchId;
    private final String classKey;
    private final String lessonKey;
    private final String testKey;
    private final int totalScore;
    private final Map<Integer, UploadPageRecordInfo> recordInfos = new LinkedHashMap<>();
    private final Subject<Completable> uploads = PublishSubject.<Completable>create().toSerialized();

    public UploadDataManager(int stepType, String batchId, String classKey, String lessonKey, int totalScore) {
        this(stepType, batchId, classKey, lessonKey, null, totalScore);
    }

    /** maxStar: the most a run scores (a star per correct question), sent as the total score. */
    public UploadDataManager(int stepType, String batchId, String classKey, String lessonKey, String testKey, int maxStar) {
        this.stepType = stepType;
        this.batchId = batchId;
        this.classKey = classKey;
        this.lessonKey = lessonKey;
        this.testKey = testKey;
        this.totalScore = maxStar;
        // A failed upload is logged and the next one still goes out.
        uploads.concatMapCompletable(upload -> upload.subscribeOn(Schedulers.io())
                .doOnError(e -> LogUtils.e("upload failed: " + e))
                .onErrorComplete())
                .subscribe();
    }

    public void uploadInfo(UploadPageRecordInfo info) {
        uploadInfo(info, -1);
    }

    /** Keeps and uploads the record, then the running score unless it is -1. Without a record only the score goes. */
    public void uploadInfo(UploadPageRecordInfo info, int currentScore) {
        if (info == null) {
            upload(Collections.emptyList(), currentScore);
            return;
        }
        recordInfos.put(info.getPageId(), info);
        upload(Collections.singletonList(info), currentScore);
    }

    /** Keeps and uploads the records (a saved resume point), then the running score unless it is -1. */
    public void uploadInfo(Map<Integer, UploadPageRecordInfo> records, int currentScore) {
        recordInfos.putAll(records);
        upload(records.values(), currentScore);
    }

    /**
     * Takes no more uploads; those handed over already still go out (the end screens send only the score,
     * so a cancelled one would be lost). The records stay.
     */
    public void dispose() {
        uploads.onComplete();
    }

    public ArrayList<UploadPageRecordInfo> getRecordInfos() {
        return new ArrayList<>(recordInfos.values());
    }

    public Map<Integer, UploadPageRecordInfo> getRecordInfoMaps() {
        return new LinkedHashMap<>(recordInfos);
    }

    private void upload(Collection<UploadPageRecordInfo> records, int currentScore) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(Utils.getApp());
        Gson gson = appComponent.gson();
        StudyCommonService service = appComponent.repositoryManager().obtainRetrofitService(StudyCommonService.class);
        Completable upload = Completable.complete();
        if (!records.isEmpty()) {
            JsonObject record = uploadContext();
            record.addProperty("batchId", batchId);
            record.addProperty("testKey", testKey);
            record.add("pageDataList", gson.toJsonTree(records));
            upload = service.uploadLessonData(body(gson, record))
                    .doOnNext(UploadDataManager::check).ignoreElements();
        }
        if (currentScore >= 0) {
            JsonObject score = uploadContext();
            score.addProperty("score", currentScore);
            score.addProperty("totalScore", totalScore);
            upload = upload.andThen(service.uploadLessonScore(body(gson, score))
                    .doOnNext(UploadDataManager::check).ignoreElements());
        }
        uploads.onNext(upload);
    }

    private JsonObject uploadContext() {
        JsonObject json = new JsonObject();
        json.addProperty("classKey", classKey);
        json.addProperty("lessonKey", lessonKey);
        json.addProperty("stepType", stepType);
        return json;
    }

    private static RequestBody body(Gson gson, JsonObject json) {
        return RequestBody.create(JSON, gson.toJson(json));
    }

    private static void check(BaseResponse<?> response) {
        if (!response.isSuccess()) {
            throw new IllegalStateException(response.getMessage());
        }
    }
}
