/*
 * Holds one experience: its id, the id of its home screen, a raw list of screens, a keys map,
 * tags, a name and an optional source Uri. The constructor rejects null tags and stores every
 * reference without copying. equals compares the seven fields in declaration order. hashCode folds
 * them in that same order, with sourceUrl contributing 0 when it is null.
 */
package app.layout;

import android.net.Uri;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import registry.DefinitionRegistrar;

public final class ClassicExperienceModel {
    public final String id;
    public final String homeScreenId;
    /**
     * Raw ArrayList, so the element type is not enforced here. Equality relies on
     * ArrayList.equals, which compares elements pairwise in order, so the same screens in a
     * different order are not equal.
     */
    public final ArrayList screens;
    public final LinkedHashMap keys;
    public final List<String> tags;
    public final String name;
    public final Uri sourceUrl;

    public ClassicExperienceModel(String id, String homeScreenId, ArrayList screens, LinkedHashMap<String, Object> keys, List<String> tags, String name, Uri sourceUrl) {
        // A null tags list fails here, through the Kotlin runtime check, before any field is
        // stored.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tags, "tags");
        this.id = id;
        this.homeScreenId = homeScreenId;
        this.screens = screens;
        this.keys = keys;
        this.tags = tags;
        this.name = name;
        this.sourceUrl = sourceUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassicExperienceModel)) {
            return false;
        }
        ClassicExperienceModel classicExperienceModel = (ClassicExperienceModel) obj;
        if (!this.id.equals(classicExperienceModel.id)) {
            return false;
        }
        if (!this.homeScreenId.equals(classicExperienceModel.homeScreenId)) {
            return false;
        }
        if (!this.screens.equals(classicExperienceModel.screens)) {
            return false;
        }
        if (!this.keys.equals(classicExperienceModel.keys)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tags, classicExperienceModel.tags)) {
            return false;
        }
        if (!this.name.equals(classicExperienceModel.name)) {
            return false;
        }
        // sourceUrl is optional. areEqual makes two null URIs equal, and a null never equals a
        // non-null Uri.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sourceUrl, classicExperienceModel.sourceUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The chain starts with id's hash times 31, then folds in homeScreenId, screens and keys,
        // each step times 31 plus the next hash. The result times 31 goes with tags and multiplier
        // 31 into combineList.
        int tagsResult = DefinitionRegistrar.combineList(this.tags, (this.keys.hashCode() + ((this.screens.hashCode() + ((this.homeScreenId.hashCode() + (this.id.hashCode() * 31)) * 31)) * 31)) * 31, 31);
        Uri uri = this.sourceUrl;
        // name's hash is added to the tags result, the sum is multiplied by 31, and the Uri hash
        // is added last, or 0 when sourceUrl is null.
        return ((this.name.hashCode() + tagsResult) * 31) + (uri == null ? 0 : uri.hashCode());
    }

    @Override
    public final String toString() {
        return "ClassicExperienceModel(id=" + this.id + ", homeScreenId=" + this.homeScreenId + ", screens=" + this.screens + ", keys=" + this.keys + ", tags=" + this.tags + ", name=" + this.name + ", sourceUrl=" + this.sourceUrl + ")";
    }
}
