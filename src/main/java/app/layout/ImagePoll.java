/*
 * Bundles a poll question, as Text, with a raw list of options. Two polls are equal when the
 * questions are equal and the option lists hold equal elements in the same order.
 */
package app.layout;

import java.util.ArrayList;

public final class ImagePoll {
    public final Text question;
    /**
     * Raw ArrayList; the element type is not enforced in this class, and equality and hashing go
     * through ArrayList's element-by-element, order-sensitive methods.
     */
    public final ArrayList options;

    public ImagePoll(Text question, ArrayList options) {
        this.question = question;
        this.options = options;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImagePoll)) {
            return false;
        }
        ImagePoll imagePoll = (ImagePoll) obj;
        if (!this.question.equals(imagePoll.question)) {
            return false;
        }
        if (!this.options.equals(imagePoll.options)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The question hash times 31 plus the options hash. Because ArrayList.hashCode depends on
        // element order, reordering the same options changes the result.
        return this.options.hashCode() + (this.question.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ImagePoll(question=" + this.question + ", options=" + this.options + ")";
    }
}
