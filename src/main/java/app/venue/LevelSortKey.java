/*
 * Sort key that moves venues on the selected level ahead of the rest.
 */
package app.venue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.contentful.model.Venue;

public final class LevelSortKey extends Lambda<Comparable<?>> implements Function1<Venue, Comparable<?>> {
    final Level2 selectedLevel;

    public LevelSortKey(Level2 selectedLevel) {
        super(1);
        this.selectedLevel = selectedLevel;
    }

    @Override
    public final Comparable<?> invoke(Venue it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Matching venues key to -1 and the others to their level number. Example: if the selected
        // level's getLevel() is 2, a level-2 venue keys -1 and a level-1 venue keys 1, so the
        // level-2 venue sorts first.
        return it.getVenueLevel() == this.selectedLevel.getLevel() ? -1 : Integer.valueOf(it.getVenueLevel());
    }
}
