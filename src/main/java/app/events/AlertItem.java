/*
 * Immutable value that holds an alert's integer id and four non-null texts. Equality, hashing and
 * printing all cover all five fields. FeedState keeps one of these as its optional alert.
 */
package app.events;


import kotlin.jvm.internal.Intrinsics;


public final class AlertItem {
    public final int id;
    public final String title;
    public final String url;
    public final String description;
    public final String button;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlertItem)) {
            return false;
        }
        AlertItem alertItem = (AlertItem) obj;
        // The id is compared by value and each string with null-tolerant equality, so one
        // differing field makes two alerts unequal.
        if (this.id != alertItem.id || !Intrinsics.areEqual(this.title, alertItem.title) || !Intrinsics.areEqual(this.url, alertItem.url) || !Intrinsics.areEqual(this.description, alertItem.description) || !Intrinsics.areEqual(this.button, alertItem.button)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A 31-multiplier chain in the field order id, title, url, description, button; for
        // example, id 1 with every string hashing to 0 gives 31^4 = 923521.
        return this.button.hashCode() + ((((Integer.hashCode(this.id) * 31 + this.title.hashCode()) * 31 + this.url.hashCode()) * 31) + this.description.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AlertItem(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", button=");
        return sb.append(this.button).append(")").toString();
    }

    /**
     * The id comes last here although it is the first field, and each string is checked for null
     * before any field is assigned.
     */
    public AlertItem(String title, String url, String description, String button, int id) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(button, "button");
        this.id = id;
        this.title = title;
        this.url = url;
        this.description = description;
        this.button = button;
    }
}
