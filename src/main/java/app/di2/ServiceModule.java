package app.di2;

import definitions.KoinModule;

import dsl.ModuleDsl;

/**
 * Holds the services module built from ServicesModule.
 */
public abstract class ServiceModule {

    public static final KoinModule module = ModuleDsl.module(
            ServicesModule.INSTANCE);
}
