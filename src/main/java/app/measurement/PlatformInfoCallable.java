/*
 * Each call builds a new internal.platform builtin object whose members map holds one getVersion
 * builtin.
 */
package app.measurement;

import java.util.concurrent.Callable;

public final class PlatformInfoCallable implements Callable {
    @Override
    public final Object call() {
        NamedObject platform = new BuiltinObject("internal.platform", 4);
        platform.members.put("getVersion", new BuiltinObject("getVersion", 0));
        return platform;
    }
}
