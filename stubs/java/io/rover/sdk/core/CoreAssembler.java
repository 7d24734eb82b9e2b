package io.rover.sdk.core;

import android.app.Application;

import java.util.List;

/** Stand-in for Rover's core module (see Rover): the account token, app, URL schemes and associated domains. */
public final class CoreAssembler implements Assembler {
    public final String accountToken;
    public final Application application;
    public final List<String> urlSchemes;
    public final List<String> associatedDomains;

    public CoreAssembler(String accountToken, Application application, List<String> urlSchemes, List<String> associatedDomains) {
        this.accountToken = accountToken;
        this.application = application;
        this.urlSchemes = urlSchemes;
        this.associatedDomains = associatedDomains;
    }

    /**
     * Registers nothing, unlike Rover's core module; the fields are only kept.
     */
    @Override
    public void assemble(Rover rover) {}
}
