/*
 * Holds the Koin module built by running ServicesModule, with createdAtStart set to false.
 */
package app.di2;

import org.koin.core.module.Module;

import org.koin.dsl.ModuleDSLKt;

public abstract class ServiceModule {

    public static final Module module = ModuleDSLKt.module(false, 
            ServicesModule.INSTANCE);
}
