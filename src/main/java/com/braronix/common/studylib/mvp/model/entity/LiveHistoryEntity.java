package com.braronix.common.studylib.mvp.model.entity;

import java.util.Map;

/** The resume point of a video lesson: the second to start from, the scored pages and the page records. */
public class LiveHistoryEntity {
    private int startTime;
    private Map<Integer, Integer> score;
    private Map<Integer, UploadPageRecordInfo> recordInfoMap;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public Map<Integer, Integer> getScore() {
        return score;
    }

    public void setScore(Map<Integer, Integer> score) {
        this.score = score;
    }

    public Map<Integer, UploadPageRecordInfo> getRecordInfoMap() {
        return recordInfoMap;
    }

    public void setRecordInfoMap(Map<Integer, UploadPageRecordInfo> recordInfoMap) {
        this.recordInfoMap = recordInfoMap;
    }
}
