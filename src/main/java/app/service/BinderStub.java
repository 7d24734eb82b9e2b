/*
 * Abstract binder base for service-side implementations; it constructs BaseBinder with 0 and
 * exposes a zero default flag.
 */
package app.service;

import app.binder.BaseBinder;

public abstract class BinderStub extends BaseBinder implements BinderInterface {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    protected BinderStub() {
        super(0);
    }
}
