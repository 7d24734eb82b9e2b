/*
 * Holds what a GraphQL client works with: the base URL, the authentication context and the network
 * client.
 */
package app.sync;

import auth.AuthenticationContext;

import java.net.URL;

import network.NetworkClient;

import runtime.Intrinsics;

import time.AndroidTimeFormatter2;

public final class GraphQLClient implements GraphQLApi {
    public final URL baseUrl;
    public final AuthenticationContext authenticationContext;
    public final NetworkClient networkClient;

    /**
     * Only authenticationContext, dateFormatting and networkClient are null-checked, while url is
     * stored without a check.
     */
    public GraphQLClient(AuthenticationContext authenticationContext, NetworkClient networkClient, URL url, AndroidTimeFormatter2 dateFormatting) {
        Intrinsics.checkNotNullParameter(authenticationContext, "authenticationContext");
        Intrinsics.checkNotNullParameter(dateFormatting, "dateFormatting");
        Intrinsics.checkNotNullParameter(networkClient, "networkClient");
        this.baseUrl = url;
        this.authenticationContext = authenticationContext;
        this.networkClient = networkClient;
    }
}
