/*
 * Immutable holder of six values fixed at construction; d_2 implementations return it after
 * reading a JSONObject.
 */
package hl;

public final class b_2 {
    public final long c;
    public final q20.a_2 a;
    public final double d;
    public final double e;
    public final int f;
    public final a_2 b;

    /**
     * Field names do not follow argument order: timestamp goes to c, cacheValue to a, cacheMode to
     * b, the bounds to d and e, and count to f.
     */
    public b_2(long timestamp, q20.a_2 cacheValue, a_2 cacheMode, double lowerBound, double upperBound, int count) {
        this.c = timestamp;
        this.a = cacheValue;
        this.b = cacheMode;
        this.d = lowerBound;
        this.e = upperBound;
        this.f = count;
    }
}
