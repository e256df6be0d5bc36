package com.braronix.common.studylib.mvp.model.entity;

import java.util.List;

/** The stored answers of a lesson: data lists, each with step lists, each with its pages. */
public class DownlodDataData {
    private List<DataList> dataList;

    public List<DataList> getDataList() {
        return dataList;
    }

    /** The steps stored for one lesson. */
    public static class DataList {
        private List<StepList> stepList;

        public List<StepList> getStepList() {
            return stepList;
        }
    }

    /** The pages stored for one step. */
    public static class StepList {
        private List<DownloadPageDataList> pageDataList;

        public List<DownloadPageDataList> getPageDataList() {
            return pageDataList;
        }
    }
}
