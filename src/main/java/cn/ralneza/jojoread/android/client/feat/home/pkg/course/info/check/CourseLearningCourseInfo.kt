/*
 * Holds a response with code, sub-code, both messages and an optional Boolean result.
 */
package cn.ralneza.jojoread.android.client.feat.home.pkg.course.info.check

data class CourseLearningCourseInfo(
    val code: String?,
    val message: String?,
    val subCode: String?,
    val subMessage: String?,
    val data: Boolean?,
)
