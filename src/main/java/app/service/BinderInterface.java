/*
 * Marker IInterface subtype implemented by both the binder proxy and stub.
 */
package app.service;

import android.os.IInterface;

public interface BinderInterface extends IInterface {
}
