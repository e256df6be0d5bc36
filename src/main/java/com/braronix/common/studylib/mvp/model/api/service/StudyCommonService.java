package com.braronix.common.studylib.mvp.model.api.service;

import com.braronix.common.studylib.mvp.model.entity.DownloadScoreInfo;
import com.braronix.common.studylib.mvp.model.entity.DownlodDataData;
import com.braronix.commonsdk.entity.BaseResponse;
import com.braronix.study_service.bean.TestingInfo;
import com.braronix.study_service.bean.score.CourseLessonData;
import com.google.gson.JsonElement;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** The lesson server's study requests. */
public interface StudyCommonService {

    /** The step's config as JSON; an error response when the lesson has none. */
    @GET("study/config")
    Observable<BaseResponse<JsonElement>> getConfig(@Query("stepType") int stepType, @Query("classKey") String classKey,
                                                    @Query("lessonKey") String lessonKey);

    /** The stored score of each step of the lesson. */
    @GET("study/score")
    Observable<BaseResponse<CourseLessonData>> getLessonScore(@Query("classKey") String classKey, @Query("lessonKey") String lessonKey);

    /** The page records stored for the lesson's step. */
    @GET("study/record")
    Observable<BaseResponse<DownlodDataData>> getDownloadData(@Query("classKey") String classKey, @Query("lessonKey") String lessonKey,
                                                              @Query("stepType") int stepType);

    /** A testing config, at its full resource address. */
    @GET
    Observable<TestingInfo> getTestingConfig(@Url String url);

    /** Stores page records (JSON: the upload context and its pageDataList); answers the step's records. */
    @POST("study/record")
    Observable<BaseResponse<DownlodDataData>> uploadLessonData(@Body RequestBody body);

    /** Stores the step's score (JSON: classKey, lessonKey, stepType, score, totalScore). */
    @POST("study/score")
    Observable<BaseResponse<DownloadScoreInfo>> uploadLessonScore(@Body RequestBody body);

    /** A resource file, at its full address. */
    @Streaming
    @GET
    Call<ResponseBody> downloadResource(@Url String url);
}
