/*
 * Provides a singleton logger whose adapter hook returns a new LogAdapter on each call.
 */
package cn.ralneza.android.core.base.logger.log

import cn.ralneza.android.core.base.logger.sample.SampleAdapter
import cn.ralneza.android.core.base.logger.sample.SampleLogger

object LogLogger : SampleLogger() {
    override fun adapter(): SampleAdapter = LogAdapter()
}
