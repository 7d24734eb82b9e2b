/*
 * Fetches a member's account details from one or more backends and merges them into a single
 * TMMemberInfo. For each HeaderData in turn, the implementation builds request headers through
 * HeadersBuilder and calls the Retrofit Service. It stores any session ids the response returns in
 * the local repository. Each successful response fills its backend's member slot. The SportXR
 * member is taken from every successful response, so the last response processed wins.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.TMMemberInfo.ArchticsMember
import com.dranotix.authenticationsdk.TMMemberInfo.HostMember
import com.dranotix.authenticationsdk.TMMemberInfo.MfxMember
import com.dranotix.authenticationsdk.TMMemberInfo.SportXRMember
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import logging.TraceLogger
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface UserDetailsRepository {
    suspend fun fetchDetails(headers: List<HeaderData>): Either<Error, TMMemberInfo>

    interface Service {
        @GET("member/account/details.json")
        suspend fun fetchDetails(
            @HeaderMap headers: Map<String, String>
        ): Response<TMMemberInfo>
    }

    /**
     * One request per entry; hMacId is copied onto the member that this backend returns.
     */
    data class HeaderData(
        val backendType: BackendType,
        val headersExtra: Map<String, String>,
        val hMacId: String?
    ) {
        enum class BackendType() {
            HOST,
            ARCHTICS,
            MICROFLEX,
            SPORTXR
        }
    }

    class UserDetailsRepoImpl(
        private val service: Service,
        private val headersBuilder: HeadersBuilder,
        private val userDetailsLocalRepository: UserDetailsLocalRepository
    ) : UserDetailsRepository {

        /**
         * Returns a distinct 401 error for an unauthorized response; any other response without a
         * body, including non-2xx responses whose body Retrofit leaves null, yields a default
         * Error.
         */
        private suspend fun fetchFromNetwork(headerData: HeaderData): Either<Error, TMMemberInfo> {
            val networkHeaders = headersBuilder.build(
                backendType = headerData.backendType.name,
                language = "",
                clientId = "",
                placementId = "",
                integratorId = "",
                from = "UserDetailsRepository.UserDetailsRepoImpl"
            )
            // Client, placement and integrator ids are not sent with this request
            networkHeaders.remove("x-tmx-client-id")
            networkHeaders.remove("x-tmx-placement-id")
            networkHeaders.remove("x-tmx-integrator-id")
            // Added after the removals, so extra headers replace built values with the same key
            // and can add back any of the removed ones.
            networkHeaders.putAll(headerData.headersExtra)

            val response = service.fetchDetails(networkHeaders)
            return if (response.code() == 401) {
                Either.Error(Error(401, "Unauthorized"))
            } else {
                val result = response.body()
                if (result != null) {
                    // Each session id is saved only when the response carries that header, and
                    // only when the body is present.
                    val sid = response.headers()["X-TM-SESSION-SID"]
                    val bid = response.headers()["X-TM-SESSION-BID"]
                    TraceLogger.log()
                    sid?.let {
                        userDetailsLocalRepository.save("USER_DETAILS_SID", it)
                    }
                    bid?.let {
                        userDetailsLocalRepository.save("USER_DETAILS_BID", it)
                    }
                    Either.Data(result)
                } else {
                    Either.Error(Error())
                }
            }
        }

        /**
         * Per-backend failures are dropped by getOrNull, so this returns Data even when every call
         * fails. With an empty list the result is a TMMemberInfo whose four slots are all null.
         * Repeated backend types overwrite earlier results.
         */
        override suspend fun fetchDetails(
            headers: List<HeaderData>
        ): Either<Error, TMMemberInfo> {
            try {
                var hostMember: HostMember? = null
                var archticsMember: ArchticsMember? = null
                var sportXfullMember: SportXRMember? = null
                var mfxMember: MfxMember? = null

                headers.forEach { h ->
                    h.let { header ->
                        when (header.backendType) {
                            HeaderData.BackendType.HOST -> fetchFromNetwork(header).getOrNull()?.let {
                                // If the response has no host member, the slot becomes null and
                                // replaces any earlier value; otherwise hMacId comes from this
                                // header, not from the server.
                                hostMember = it.hostMember?.copy(hMacId = header.hMacId)
                                // Overwritten even with null. For example, if HOST returns SportXR
                                // member A and a later ARCHTICS response has none, the slot ends
                                // up null.
                                sportXfullMember = it.sportXRMember
                            }

                            HeaderData.BackendType.ARCHTICS -> fetchFromNetwork(header).getOrNull()?.let {
                                archticsMember = it.archticsMember?.copy(hMacId = header.hMacId)
                                sportXfullMember = it.sportXRMember
                            }

                            HeaderData.BackendType.MICROFLEX -> fetchFromNetwork(header).getOrNull()?.let {
                                mfxMember = it.mfxMember?.copy(hMacId = header.hMacId)
                                sportXfullMember = it.sportXRMember
                            }

                            HeaderData.BackendType.SPORTXR -> fetchFromNetwork(header).getOrNull()?.let {
                                // We don't need hmacId of SportXR
                                sportXfullMember = it.sportXRMember
                            }
                        }
                    }
                }

                return Either.Data(
                    TMMemberInfo(
                        archticsMember = archticsMember,
                        hostMember = hostMember,
                        sportXRMember = sportXfullMember,
                        mfxMember = mfxMember
                    )
                )
            } catch (t: Throwable) {
                // Any exception thrown while fetching discards the members already gathered and
                // returns a default Error.
                return Either.Error(Error())
            }
        }
    }
}
