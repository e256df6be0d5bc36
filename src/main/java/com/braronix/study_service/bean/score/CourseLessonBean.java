/*
 * Describes one scheduled lesson: its schedule id, four string keys (subject, segment, chapter,
 * lesson), start and end times, and a nested LessonInfo. It is a plain holder with paired getters
 * and setters and no derived values, and CourseLessonData carries it alongside score lists.
 */
package com.braronix.study_service.bean.score;

public class CourseLessonBean {
    private int scheduleId;//课程主键
    /**
     * The four keys are set one by one and default to null.
     */
    private String subjectKey;
    private String segmentKey;
    private String chapterKey;
    private String lessonKey;
    private long lessonStartTime;//开始上课时间
    private long lessonEndTime;//下课时间
    /**
     * Nested object, null until setLessonInfo is called; the getter hands back the same reference.
     */
    private LessonInfo lessonInfo;

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getLessonKey() {
        return lessonKey;
    }

    public void setLessonKey(String lessonKey) {
        this.lessonKey = lessonKey;
    }

    public String getChapterKey() {
        return chapterKey;
    }

    public void setChapterKey(String chapterKey) {
        this.chapterKey = chapterKey;
    }

    public String getSubjectKey() {
        return subjectKey;
    }

    public void setSubjectKey(String subjectKey) {
        this.subjectKey = subjectKey;
    }

    public String getSegmentKey() {
        return segmentKey;
    }

    public void setSegmentKey(String segmentKey) {
        this.segmentKey = segmentKey;
    }

    public long getLessonStartTime() {
        return lessonStartTime;
    }

    public void setLessonStartTime(long lessonStartTime) {
        this.lessonStartTime = lessonStartTime;
    }

    public long getLessonEndTime() {
        return lessonEndTime;
    }

    public void setLessonEndTime(long lessonEndTime) {
        this.lessonEndTime = lessonEndTime;
    }

    public LessonInfo getLessonInfo() {
        return lessonInfo;
    }

    public void setLessonInfo(LessonInfo lessonInfo) {
        this.lessonInfo = lessonInfo;
    }
}
