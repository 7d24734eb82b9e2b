package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

// Holds the Koin module built from AppModuleDefinition.
public abstract class AppModules {
    /**
     * Built eagerly when AppModules is first loaded; AppModuleDefinition.INSTANCE must already be
     * initialised.
     */
    public static final Module appModule = ModuleDSLKt.module(false, AppModuleDefinition.INSTANCE);
}
