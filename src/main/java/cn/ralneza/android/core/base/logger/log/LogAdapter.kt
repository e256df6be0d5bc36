/*
 * Sends log messages to Android's system log, formatting them through the sample adapter hooks.
 */
package cn.ralneza.android.core.base.logger.log

import android.util.Log
import cn.ralneza.android.core.base.logger.sample.SampleAdapter

class LogAdapter : SampleAdapter() {
    override fun formatMessage(message: String, vararg args: Any?): String {
        return when {
            // Formatting only when arguments exist leaves a message with bare percent signs
            // untouched.
            args.isNotEmpty() -> String.format(message, *args)
            else -> message
        }
    }

    override fun realLog(priority: Int, tag: String?, message: String) {
        Log.println(priority, tag, message)
    }
}
