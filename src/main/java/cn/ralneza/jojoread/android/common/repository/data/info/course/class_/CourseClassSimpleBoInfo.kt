/*
 * Holds a class's key, name and start time, all nullable.
 */
package cn.ralneza.jojoread.android.common.repository.data.info.course.class_

data class CourseClassSimpleBoInfo(
    val classKey: String?,
    val className: String?,
    val classStartTime: Long?,
)
