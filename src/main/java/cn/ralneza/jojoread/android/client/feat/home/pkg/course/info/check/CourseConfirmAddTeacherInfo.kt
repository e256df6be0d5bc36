/*
 * Holds a response envelope of codes and messages with an optional Boolean result.
 */
package cn.ralneza.jojoread.android.client.feat.home.pkg.course.info.check

data class CourseConfirmAddTeacherInfo(
    val code: String?,
    val message: String?,
    val subCode: String?,
    val subMessage: String?,
    val data: Boolean?,
)
