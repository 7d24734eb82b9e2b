/*
 * Builds a PSDKBridge for tests: the assign flow is enabled, the current user is fixed, and
 * Retrofit uses the given server's base URL with Gson. The event description is the venue name of
 * an AssignDetailsResponse, the same mapping the pending-details tests use. String resources
 * always come back empty and opening the tickets screen does nothing.
 */
package com.dranotix.tickets.newarchitecture.assign

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.StubServer

/** The bridge the events screen hands the assign flow, on a Retrofit pointed at the stand-in server. */
fun testBridge(server: StubServer): PSDKBridge {
    // Built once per bridge, so getRetrofit returns the same instance on every call.
    val retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
        .addConverterFactory(GsonConverterFactory.create()).build()
    return object : PSDKBridge {
        override fun getAssignFlowEnabled() = true
        override fun getAssignFlowLearnMoreURL() = "https://example.invalid/learn"
        override fun getCurrentUser() = CurrentUser("Robin", "Fox", "robin@example.invalid", null)
        // Any eventInfo that is not an AssignDetailsResponse, null included, makes the cast throw.
        override fun getEventDetailsDescription(eventInfo: Any?) = (eventInfo as AssignDetailsResponse).venue.name
        override fun openTicketsScreenByEvent(eventId: String) {}
        override fun getStringResource(resId: Int, vararg formatArgs: Any?) = ""
        override fun getRetrofit() = retrofit
        override fun getBrandingColor() = 0xFF004488.toInt()
    }
}
