/*
 * Unbounded linked queue. producerNode marks the newest node and consumerNode the last consumed
 * one, which serves as a value-less stub, and elements live in the nodes after it. Producers swap
 * producerNode atomically and then link the previous node to theirs, and poll follows those links
 * from consumerNode. poll reads and advances consumerNode with plain get and lazySet, so only one
 * thread may poll at a time. Null elements are rejected because poll uses null to mean empty.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicReference;

import wu.f_2;

public final class MpscLinkedQueue implements f_2 {
    public final AtomicReference consumerNode = new AtomicReference();
    public final AtomicReference producerNode = new AtomicReference();

    public MpscLinkedQueue() {
        QueueNode queueNode = new QueueNode();
        // Both ends start at the same empty stub node, which is exactly the state isEmpty checks
        // for.
        this.consumerNode.lazySet(queueNode);
        this.producerNode.getAndSet(queueNode);
    }

    @Override // wu.f_2
    public final void clear() {
        // Stops once poll returns null or the queue reads empty.
        do {
        } while (poll() != null && !isEmpty());
    }

    @Override // wu.f_2
    public final boolean isEmpty() {
        return ((QueueNode) this.consumerNode.get()) == ((QueueNode) this.producerNode.get());
    }

    @Override // wu.f_2
    public final boolean offer(Object value) {
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        QueueNode queueNode = new QueueNode(value);
        ((QueueNode) this.producerNode.getAndSet(queueNode)).soNext(queueNode);
        return true;
    }

    @Override // wu.f_2
    public final Object poll() {
        AtomicReference consumer = this.consumerNode;
        QueueNode current = (QueueNode) consumer.get();
        QueueNode next = current.lvNext();
        if (next != null) {
            // The value is cleared because next becomes the new stub and would otherwise keep the
            // element reachable.
            Object value = next.getAndNullValue();
            consumer.lazySet(next);
            return value;
        }
        if (current != ((QueueNode) this.producerNode.get())) {
            // A producer has swapped the tail but not yet linked it; spin until the link appears.
            while (true) {
                next = current.lvNext();
                if (next != null) {
                    break;
                }
            }
            Object value = next.getAndNullValue();
            consumer.lazySet(next);
            return value;
        }
        return null;
    }
}
