/*
 * Immutable screen description: id, stretchy-header flag, the list of rows, background, title and
 * status bars, key map, tags, optional conversion and name. equals checks each field in
 * declaration order, mostly with direct equals calls. hashCode combines the same fields in the
 * same order with multiplier 31. toString labels the output Screen and lets
 * LongHashing.appendAndClose append the name and the closing parenthesis.
 */
package app.layout;

import hashing.LongHashing;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import registry.DefinitionRegistrar;
import runtime.Intrinsics;

public final class Screen2 {
    public final String id;
    public final boolean isStretchyHeaderEnabled;
    /**
     * ArrayList equals and hashCode work element by element, so two screens whose Row lists are
     * equal and in the same order match here.
     */
    public final ArrayList rows;
    public final Background2 background;
    public final TitleBar titleBar;
    public final StatusBar statusBar;
    public final LinkedHashMap keys;
    public final List tags;
    public final Conversion conversion;
    public final String name;

    public Screen2(String id, boolean isStretchyHeaderEnabled, ArrayList rows, Background2 background, TitleBar titleBar, StatusBar statusBar, LinkedHashMap keys, List tags, Conversion conversion, String name) {
        // tags is the only parameter checked for null.
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.id = id;
        this.isStretchyHeaderEnabled = isStretchyHeaderEnabled;
        this.rows = rows;
        this.background = background;
        this.titleBar = titleBar;
        this.statusBar = statusBar;
        this.keys = keys;
        this.tags = tags;
        this.conversion = conversion;
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Screen2)) {
            return false;
        }
        Screen2 screen = (Screen2)other;
        if(!this.id.equals(screen.id)) {
            return false;
        }
        if(this.isStretchyHeaderEnabled != screen.isStretchyHeaderEnabled) {
            return false;
        }
        if(!this.rows.equals(screen.rows)) {
            return false;
        }
        if(!this.background.equals(screen.background)) {
            return false;
        }
        if(!this.titleBar.equals(screen.titleBar)) {
            return false;
        }
        if(!this.statusBar.equals(screen.statusBar)) {
            return false;
        }
        if(!this.keys.equals(screen.keys)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.tags, screen.tags)) {
            return false;
        }
        // conversion may be null, which hashCode maps to 0, so it and tags are compared through
        // Intrinsics.areEqual.
        if(!Intrinsics.areEqual(this.conversion, screen.conversion)) {
            return false;
        }
        if(!this.name.equals(screen.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The boolean adds 1 or 0 after the id term; for id "a" (hash 97) with the flag on, (97*31
        // + 1)*31 = 93248.
        int hash = (this.id.hashCode() * 0x1F + (this.isStretchyHeaderEnabled ? 1 : 0)) * 0x1F;
        hash = (this.rows.hashCode() + hash) * 0x1F;
        hash = (this.background.hashCode() + hash) * 0x1F;
        hash = (this.titleBar.hashCode() + hash) * 0x1F;
        hash = (this.statusBar.hashCode() + hash) * 0x1F;
        hash = (this.keys.hashCode() + hash) * 0x1F;
        // tags go through DefinitionRegistrar.listHash, with the running hash and 31.
        hash = DefinitionRegistrar.listHash(this.tags, hash, 0x1F);
        hash = (hash + (this.conversion == null ? 0 : this.conversion.hashCode())) * 0x1F;
        // name is added last, with no trailing multiply.
        return this.name.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return LongHashing.appendAndClose(new StringBuilder("Screen(id=").append(this.id).append(", isStretchyHeaderEnabled=").append(this.isStretchyHeaderEnabled).append(", rows=").append(this.rows).append(", background=").append(this.background).append(", titleBar=").append(this.titleBar).append(", statusBar=").append(this.statusBar).append(", keys=").append(this.keys).append(", tags=").append(this.tags).append(", conversion=").append(this.conversion).append(", name="), this.name, ")");
    }
}
