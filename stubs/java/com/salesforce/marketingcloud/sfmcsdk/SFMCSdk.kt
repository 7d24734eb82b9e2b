// Stand-in for the Salesforce Marketing Cloud SDK entry point, which is not served here: configure keeps
// the settings and logging writes through the listener; no server is contacted.
package com.salesforce.marketingcloud.sfmcsdk

import android.app.Application
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogLevel
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogListener

class SFMCSdk private constructor(
    val config: SFMCSdkModuleConfig,
) {
    companion object {
        private var logLevel: LogLevel = LogLevel.WARN
        private var logListener: LogListener? = null
        private var instance: SFMCSdk? = null

        @JvmStatic
        fun setLogging(level: LogLevel, listener: LogListener) {
            logLevel = level
            logListener = listener
        }

        @JvmStatic
        fun configure(application: Application, config: SFMCSdkModuleConfig) {
            instance = SFMCSdk(config)
            logListener?.out(LogLevel.DEBUG, "SFMCSdk", "Configured for ${application.packageName}", null)
        }
    }
}
