/*
 * Holds one course record as a Kotlin data class, so equality, hashing and copy are derived from
 * its constructor fields. Every field is nullable and has no default, so an absent value is null
 * and readers must null-check each one.
 */
package cn.ralneza.jojoread.android.common.repository.data.info.course.class_

/**
 * Fields run in groups: course identity and age range, activation state, gift courses, the user's
 * class with today's lesson, then teacher and exist or unread flags.
 */
data class CourseCourseInfo(
    val subjectType:Int?,
    val courseBusinessType:Int?,
    val isGift:Boolean?,

    val courseKey:String?,
    val courseName:String?,
    val entranceImageSmallUrl:String?,
    val entranceColor:String?,
    val courseAgeStart:Int?,
    val courseAgeEnd:Int?,
    val userCourseId:Int?,

    val userCourseBusinessStatus:Int?,
    val canBeActivate:Boolean?,
    val unactivatedReason:String?,
    val containWaitActivateGiftCourse:Boolean?,

    val userGiftCourseBoList:List<CourseGiftCourseInfo>?,

    val userClassId:Int?,
    val classSimpleBo: CourseClassSimpleBoInfo?,
    val todayLessonStatus:Int?,
    val todayLessonBo: CourseTodayLessonBoInfo?,

    val addTeacher:Boolean?,
    val existTeacherInfo:Boolean?,
    val userClassTeacherBo: CourseClassTeacherBoInfo?,
    val canStudyOnApplets:Boolean?,
    val existAnswerAnalysis:Boolean?,
    val existComment:Boolean?,
    val existReport:Boolean?,
    val existTest:Boolean?,
    val unReadAnswerAnalysis:Boolean?,
    val unReadComment:Boolean?,
    val unReadReport:Boolean?,
    val unReadTest:Boolean?,
)
