/*
 * Immutable holder for one decoded artist name, built by ArtistSerializer through a constructor
 * that checks the name was read. equals, hashCode and toString use only the name.
 */
package app.event.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class Artist {
    public static final ArtistCompanion Companion = new ArtistCompanion();
    public final String name;

    public Artist(int seen, String name) {
        // The name is required.
        if (1 != (seen & 1)) {
            // With bit 1 clear, the missing-field error is raised with the descriptor's single
            // name element.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ArtistSerializer.descriptor);
            throw null;
        }
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Artist)) {
            return false;
        }
        Artist artist = (Artist)obj;
        if (!Intrinsics.areEqual(this.name, artist.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equal names give equal hashes, which keeps hashCode consistent with equals.
        return this.name.hashCode();
    }

    public String toString() {
        return "Artist(name=" + this.name + ")";
    }
}
