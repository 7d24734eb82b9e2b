/*
 * Immutable layout row: an ordered list of blocks together with its own background, RowHeight, key
 * map, id, name and tags. Equality compares all seven fields through Intrinsics.areEqual. hashCode
 * nests helper calls so that the fields enter in declaration order. toString hands the final tags
 * part to ParcelableListReader.appendAndClose.
 */
package app.layout;

import app.helpers.StringUtil;
import java.util.List;
import java.util.Map;
import parcel.ParcelableListReader;
import registry.DefinitionRegistrar;
import runtime.Intrinsics;

public final class Row {
    public final Background2 background;
    public final List blocks;
    /**
     * StaticRowHeight compares by value, but AutoRowHeight has no equals override. Two rows that
     * hold separate AutoRowHeight instances are therefore not equal.
     */
    public final RowHeight height;
    public final Map keys;
    public final String id;
    public final String name;
    public final List tags;

    public Row(Background2 background, List blocks, RowHeight height, Map keys, String id, String name, List tags) {
        // tags is the only argument checked for null.
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.background = background;
        this.blocks = blocks;
        this.height = height;
        this.keys = keys;
        this.id = id;
        this.name = name;
        this.tags = tags;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Row)) {
            return false;
        }
        Row row = (Row)other;
        if(!Intrinsics.areEqual(this.background, row.background)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.blocks, row.blocks)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.height, row.height)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.keys, row.keys)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.id, row.id)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.name, row.name)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.tags, row.tags)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Read from the inside out: the background hash times 31 seeds listHash for the blocks.
        // height is then added and multiplied by 31, mapHash folds in keys, and two
        // combinedStringHash calls fold in id and then name. The tags hash is added last.
        return this.tags.hashCode() + StringUtil.combinedStringHash(StringUtil.combinedStringHash(ParcelableListReader.mapHash((this.height.hashCode() + DefinitionRegistrar.listHash(this.blocks, this.background.hashCode() * 0x1F, 0x1F)) * 0x1F, 0x1F, this.keys), 0x1F, this.id), 0x1F, this.name);
    }

    @Override
    public final String toString() {
        return ParcelableListReader.appendAndClose(new StringBuilder("Row(background=").append(this.background).append(", blocks=").append(this.blocks).append(", height=").append(this.height).append(", keys=").append(this.keys).append(", id=").append(this.id).append(", name=").append(this.name).append(", tags="), this.tags, ")");
    }
}
