/*
 * Queue node whose inherited atomic reference is the link to the next node, set with lazySet and
 * read with get. The element sits in a plain field that the consumer reads once and clears.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicReference;

public final class QueueNode extends AtomicReference {
    private static final long serialVersionUID = 2404266111789071508L;
    private Object value;

    public QueueNode() {
    }

    public QueueNode(Object value) {
        spValue(value);
    }

    public Object getAndNullValue() {
        Object objLpValue = lpValue();
        spValue(null);
        return objLpValue;
    }

    public Object lpValue() {
        return this.value;
    }

    public QueueNode lvNext() {
        return (QueueNode) get();
    }

    public void soNext(QueueNode node) {
        lazySet(node);
    }

    public void spValue(Object value) {
        this.value = value;
    }
}
