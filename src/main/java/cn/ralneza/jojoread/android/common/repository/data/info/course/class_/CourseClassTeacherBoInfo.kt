/*
 * Holds a teacher's id, nickname and profile URL, all nullable.
 */
package cn.ralneza.jojoread.android.common.repository.data.info.course.class_

data class CourseClassTeacherBoInfo(
    val teacherId: Int?,
    val teacherNickName: String?,
    val teacherProfileUrl: String?
)
