// Stand-in for the Salesforce Marketing Cloud SDK entry point, which is not served here: configure keeps
// the settings and logging writes through the listener; the identity and the push module keep what the
// app sets in memory; no server is contacted.
package com.salesforce.marketingcloud.sfmcsdk

import android.app.Application
import com.salesforce.marketingcloud.sfmcsdk.components.identity.Identity
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogLevel
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogListener
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

class SFMCSdk private constructor(
    val config: SFMCSdkModuleConfig,
) {
    val identity = Identity()
    private val push = PushModuleInterface()

    /** Hands the push module to [listener]. */
    fun mp(listener: PushModuleReadyListener) {
        listener.ready(push)
    }

    companion object {
        private var logLevel: LogLevel = LogLevel.WARN
        private var logListener: LogListener? = null
        private var instance: SFMCSdk? = null
        private val waiting = mutableListOf<SFMCSdkReadyListener>()

        @JvmStatic
        fun setLogging(level: LogLevel, listener: LogListener) {
            logLevel = level
            logListener = listener
        }

        @JvmStatic
        fun configure(application: Application, config: SFMCSdkModuleConfig) {
            val sdk = SFMCSdk(config)
            instance = sdk
            // Sent whatever level setLogging gave; logLevel is never read, whereas the SDK drops
            // messages below it.
            logListener?.out(LogLevel.DEBUG, "SFMCSdk", "Configured for ${application.packageName}", null)
            val ready = waiting.toList()
            waiting.clear()
            ready.forEach { it.ready(sdk) }
        }

        /** Hands the SDK to [listener] once it is configured (at once when it already is). */
        @JvmStatic
        fun requestSdk(listener: SFMCSdkReadyListener) {
            instance?.let { listener.ready(it) } ?: waiting.add(listener)
        }
    }
}
