package app.service;

/**
 * Holds shared constants; NONE is assigned in a static initializer after the class loader is
 * touched.
 */
public abstract class BindingConstants {
    public static final int NONE;

    static {
        // Resolves the class loader while the class initializes.
        BindingConstants.class.getClassLoader();
    }

    static {
        NONE = 0;
    }
}
