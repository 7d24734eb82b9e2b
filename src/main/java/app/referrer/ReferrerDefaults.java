/*
 * Holds one static value, created once by e_2.a() at class initialisation.
 */
package app.referrer;

import d20.d_2;
import d20.e_2;

public abstract class ReferrerDefaults {
    public static final d_2 defaultScope = e_2.a();
}
