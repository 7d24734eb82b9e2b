/*
 * Deferred image URL lookup: invoke reads the field under $id from the captured entry and, when it
 * holds a CDAAsset, returns that asset's image URL as a string; otherwise it returns null.
 */
package cms.fields;

import com.contentful.java.cda.CDAAsset;
import com.contentful.java.cda.CDAEntry;
import com.contentful.java.cda.image.ImageOption;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageUrlField extends Lambda implements Function0 {
    final /* synthetic */ CDAEntry $this_imageUrl;
    final /* synthetic */ ImageOption[] $options;
    final /* synthetic */ String $id;

    @Override
    public final String invoke() {
        CDAAsset asset;
        Object field = $this_imageUrl.getField($id);
        // A missing field and a field of any other type both leave asset null.
        if (field instanceof CDAAsset) {
            asset = (CDAAsset) field;
        } else {
            asset = null;
        }
        if (asset != null) {
            ImageOption[] options = $options;
            // With an empty options array it asks for an HTTPS PNG URL; with any options it passes
            // a copy of $options instead, and the HTTPS and PNG defaults are not added.
            Object imageUrl = options.length == 0 ? asset.urlForImageWith(ImageOption.https(), ImageOption.formatOf(ImageOption.Format.png)) : asset.urlForImageWith((ImageOption[]) Arrays.copyOf(options, options.length));
            if (imageUrl != null) {
                return imageUrl.toString();
            }
            return null;
        }
        return null;
    }

    public ImageUrlField(CDAEntry entry, String id, ImageOption[] options) {
        super(0);
        this.$this_imageUrl = entry;
        this.$id = id;
        this.$options = options;
    }
}
