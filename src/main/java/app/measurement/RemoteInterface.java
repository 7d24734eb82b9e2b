/*
 * Interface extending Android's IInterface that adds no methods of its own.
 */
package app.measurement;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {
}
