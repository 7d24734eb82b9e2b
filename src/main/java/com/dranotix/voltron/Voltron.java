/*
 * All state is static, and every method holds the class lock. Until with runs, getConfig returns a
 * default config and getContext returns null.
 */
package com.dranotix.voltron;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry point of the network framework: holds the configuration and the registered units, one per
 * class; registering a unit of a class again replaces the earlier one.
 */
public final class Voltron {

    /**
     * Keyed by each unit's runtime class; LinkedHashMap keeps the registration order.
     */
    private static final Map<Class<?>, VoltronUnit> UNITS = new LinkedHashMap<>();
    private static VoltronConfig config = new VoltronConfig.Builder().build();
    private static Context context;

    private Voltron() {
    }

    public static synchronized void with(@NonNull Context context, @NonNull VoltronConfig config, VoltronUnit... units) {
        // Only the application context is kept, so no activity context is held in this field.
        Voltron.context = context.getApplicationContext();
        Voltron.config = config;
        for (VoltronUnit unit : units) {
            UNITS.put(unit.getClass(), unit);
        }
    }

    @Nullable
    public static synchronized <T extends VoltronUnit> T getUnit(Class<T> unitClass) {
        // Exact-class lookup: asking for a superclass or an interface finds nothing, and cast of
        // null returns null.
        return unitClass.cast(UNITS.get(unitClass));
    }

    @NonNull
    public static synchronized VoltronConfig getConfig() {
        return config;
    }

    @Nullable
    public static synchronized Context getContext() {
        return context;
    }
}
