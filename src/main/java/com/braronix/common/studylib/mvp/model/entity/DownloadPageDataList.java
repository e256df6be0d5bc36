package com.braronix.common.studylib.mvp.model.entity;

/** One stored page: its id, its data type (see UploadDataType) and the answer data. */
public class DownloadPageDataList {
    private int pageId;
    private int dataType;
    private UploadPageData pageData;

    public int getPageId() {
        return pageId;
    }

    public int getDataType() {
        return dataType;
    }

    public UploadPageData getPageData() {
        return pageData;
    }
}
