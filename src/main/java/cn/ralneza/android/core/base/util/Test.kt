/*
 * Declares an empty class with no members, state or behavior.
 */
package cn.ralneza.android.core.base.util

class Test
