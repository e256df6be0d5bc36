/*
 * One answered page to upload: the page id, a data type and the page's answer. UploadDataManager
 * keys records by page id and has Gson write the whole list into the "pageDataList" of an upload,
 * so every field here ends up in the request.
 */
package com.braronix.common.studylib.mvp.model.entity;

import java.io.Serializable;

/**
 * One page record to upload. The setters and the no-arg constructor let fastjson read it back from a
 * saved resume point.
 */
public class UploadPageRecordInfo implements Serializable {
    /**
     * Records are kept in a map keyed by this id, so a later record for the same page replaces the
     * earlier one.
     */
    private int pageId;
    private int dataType;
    private UploadPageData pageData;
    /**
     * The three-argument constructor leaves this at 0, and Gson still writes it into each uploaded
     * record unless setTotalScore is called.
     */
    private int totalScore;

    public UploadPageRecordInfo() {
    }

    public UploadPageRecordInfo(int pageId, int dataType, UploadPageData pageData) {
        this.pageId = pageId;
        this.dataType = dataType;
        this.pageData = pageData;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public UploadPageData getPageData() {
        return pageData;
    }

    public void setPageData(UploadPageData pageData) {
        this.pageData = pageData;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
