package app.account;

import kotlin.jvm.functions.Function1;

// Every library row uses the same (null) content type
final public class LibraryContentTypeSelector extends uy.m_2 implements Function1 {

    /**
     * Shared instance, since the selector keeps no state.
     */
    public static final LibraryContentTypeSelector INSTANCE = new LibraryContentTypeSelector();

    public LibraryContentTypeSelector() {
        super(1);
    }

    @Override
    public final Void invoke(Object it) {
        return null;
    }
}
