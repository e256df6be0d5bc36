/*
 * Integer codes that tag each kind of upload data, from error and none through single and multi
 * select, record, image and video record.
 */
package com.braronix.common.studylib.utils;

public interface UploadDataType {
    int PDT_ERROR = 0;
    int PDT_NONE = 1;
    int PDT_SINGLE_SELECT = 2;
    int PDT_RECORD = 3;
    int PDT_MULTI_SELECT = 7;
    int PDT_IMAGE = 8;
    int PDT_VIDEO_RECORD = 9;
}
