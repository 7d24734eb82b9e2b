/*
 * Immutable holder for a decoded alert: an int id, start and end longs, and five nullable strings.
 * AlertSerializer builds it through the constructor that takes a bit mask of the fields it read,
 * and that constructor rejects input lacking a required field. equals, hashCode and toString cover
 * all eight fields in declaration order.
 */
package app.event.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class Alert {
    public static final AlertCompanion Companion = new AlertCompanion();

    public final int id;

    public final String title;

    public final long start;

    public final long end;

    public final String url;

    public final String description;

    public final String image;

    public final String button;

    /**
     * Bit i of seen marks field i as read: 1 id, 2 title, 4 start, 8 end, 16 url, 32 description,
     * 64 image, 128 button.
     */
    public Alert(int seen, int id, String title, long start, long end, String url, String description, String image, String button) {
        // id, start and end are required; the other fields default to null.
        if (13 != (seen & 13)) {
            // Example: seen 9 (id and end only) gives 9 & 13 = 9, not 13, so the missing start is
            // reported through the descriptor.
            PluginExceptionsKt.throwMissingFieldException(seen, 13, AlertSerializer.descriptor);
            throw null;
        }
        this.id = id;
        // An optional field whose bit is clear becomes null even if a value was passed in its
        // argument.
        if ((seen & 2) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        this.start = start;
        this.end = end;
        if ((seen & 16) == 0) {
            this.url = null;
        } else {
            this.url = url;
        }
        if ((seen & 32) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
        if ((seen & 64) == 0) {
            this.image = null;
        } else {
            this.image = image;
        }
        if ((seen & 128) == 0) {
            this.button = null;
        } else {
            this.button = button;
        }
    }

    /**
     * String fields go through Intrinsics.areEqual, which treats two nulls as equal; the int and
     * long fields are compared with !=.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Alert)) {
            return false;
        }
        Alert alert = (Alert)obj;
        if (this.id != alert.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, alert.title)) {
            return false;
        }
        if (this.start != alert.start) {
            return false;
        }
        if (this.end != alert.end) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, alert.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, alert.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, alert.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.button, alert.button)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The fold starts from 31 × id, and a null string adds 0, so two alerts that are equal
        // under equals get the same hash.
        int hashCode = Integer.hashCode(this.id) * 31;
        String text = this.title;
        int titleHash = text == null ? 0 : text.hashCode();
        long startValue = this.start;
        // Each step adds a field and multiplies by 31, keeping the order of equals; the long
        // fields are mixed through Long.hashCode.
        int withStart = ((hashCode + titleHash) * 31 + Long.hashCode(startValue)) * 31;
        long endValue = this.end;
        int withEnd = (withStart + Long.hashCode(endValue)) * 31;
        text = this.url;
        int withUrl = withEnd + (text == null ? 0 : text.hashCode());
        withUrl = withUrl * 31;
        text = this.description;
        int withDescription = withUrl + (text == null ? 0 : text.hashCode());
        withDescription = withDescription * 31;
        text = this.image;
        int withImage = withDescription + (text == null ? 0 : text.hashCode());
        withImage = withImage * 31;
        text = this.button;
        int withButton = withImage + (text == null ? 0 : text.hashCode());
        return withButton;
    }

    /**
     * Prints every field in declaration order, with a null field shown as the text null.
     */
    public String toString() {
        return "Alert(id=" + this.id + ", title=" + this.title + ", start=" + this.start + ", end=" + this.end + ", url=" + this.url + ", description=" + this.description + ", image=" + this.image + ", button=" + this.button + ")";
    }
}
