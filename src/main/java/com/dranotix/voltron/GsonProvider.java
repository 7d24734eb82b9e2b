/*
 * One default Gson, created with the class and shared by every caller.
 */
package com.dranotix.voltron;

import com.google.gson.Gson;

public final class GsonProvider {

    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
