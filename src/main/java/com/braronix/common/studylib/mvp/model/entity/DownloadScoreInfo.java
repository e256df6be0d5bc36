package com.braronix.common.studylib.mvp.model.entity;

/** The server's answer to a score upload; nothing of it is read. */
public class DownloadScoreInfo {
}
