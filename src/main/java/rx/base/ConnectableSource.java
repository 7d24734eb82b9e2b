/*
 * Abstract base that adds reset and connect operations to TicketImage, for subclasses to
 * implement.
 */
package rx.base;

import connection.ConnectionTarget;
import tickets.TicketImage;

public abstract class ConnectableSource extends TicketImage {
    public abstract void reset();
    public abstract void connect(ConnectionTarget target);
}
