/*
 * Supplies the constant string "master" as the third value of ContentfulConfig in
 * ConfigDefinition, with no decoding step.
 */
package app.di2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class BranchName extends Lambda<String> implements Function0<String> {

    public static final app.di2.BranchName INSTANCE;

    public BranchName() {
        super(0);
    }

    public final java.lang.String invoke() {
        return "master";
    }

    static {
        INSTANCE = new app.di2.BranchName();
    }
}
