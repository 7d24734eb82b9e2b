package app.di;

import modules.KoinModule;

import dsl.ModuleDsl;

// Holds the Koin module built from AppModuleDefinition.
public abstract class AppModules {
    /**
     * Built eagerly when AppModules is first loaded; AppModuleDefinition.INSTANCE must already be
     * initialised.
     */
    public static final KoinModule appModule = ModuleDsl.module(AppModuleDefinition.INSTANCE);
}
