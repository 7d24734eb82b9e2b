/*
 * Builds two constant m6.j_2 values once, in the static initializer, when the class is first
 * loaded. Callers read them through the two public fields and so share the same instances.
 */
package app.animation2;

import d2.u_2;

import m6.j_2;

import n6.h_2;

import u3.m_2;

public abstract class MotionSpecs {
    public static final m6.j_2 fastSpec;
    public static final m6.j_2 slowSpec;

    static {
        // slowSpec takes a0(14) and weight 700, and fastSpec takes a0(12) and weight 400. Both use
        // the same color u_2.e and the final argument 120, so they differ only in those two
        // values.
        final long byteArray = o40.a_2.a0(14);
        final long color = u_2.e;
        final h_2 foreground = new h_2(color);
        final m_2 size = new m_2(byteArray);
        final m6.b_2 weight = new m6.b_2(700);
        slowSpec = new j_2(foreground, size, weight, 120);
        final long byteArray2 = o40.a_2.a0(12);
        final h_2 foreground2 = new h_2(color);
        final m_2 size2 = new m_2(byteArray2);
        final m6.b_2 weight2 = new m6.b_2(400);
        fastSpec = new j_2(foreground2, size2, weight2, 120);
    }
}
