/*
 * Keeps Disposables in an open-addressing hash table, created on the first add, and disposes them
 * together. Every change happens under synchronized(this), and the volatile disposed flag is read
 * once without the lock as a shortcut and again under it. Once disposed, add disposes what it is
 * given, delete and remove return false, and size reports 0.
 */
package app.rx.disposable;

import gq.g0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tu.g_2;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    public g0_2 table;
    public volatile boolean disposed;

    @Override
    public final boolean remove(Disposable disposable) {
        // The argument is disposed only when delete found and removed it, so an entry this
        // container does not hold is left alone.
        if (!delete(disposable)) {
            return false;
        }
        disposable.dispose();
        return true;
    }

    @Override
    public final boolean delete(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            g0_2 resources = this.table;
            if (resources != null) {
                Object[] keys = (Object[]) resources.e;
                int mask = resources.b;
                // Golden-ratio multiplier spreads the hash over the table.
                int hash = disposable.hashCode() * -1640531527;
                int index = (hash ^ (hash >>> 16)) & mask;
                Object current = keys[index];
                // An empty slot at the hashed index ends the search with false.
                if (current != null) {
                    if (current.equals(disposable)) {
                        resources.h(keys, index, mask);
                    } else {
                        while (true) {
                            Object candidate = keys[index];
                            if (candidate == null) {
                                return false;
                            }
                            if (candidate.equals(disposable)) {
                                resources.h(keys, index, mask);
                                break;
                            }
                            // Linear probing: the index steps to the next slot until it finds a
                            // match or an empty slot; with mask 15 it wraps from 15 back to 0.
                            index = (index + 1) & mask;
                        }
                    }
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    g0_2 resources = this.table;
                    if (resources == null) {
                        resources = new g0_2(5);
                        // numberOfLeadingZeros(15) is 28, so capacity is 1 << 4 = 16; field b gets
                        // the mask 15 and field d gets 12, three quarters of 16.
                        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
                        resources.b = capacity - 1;
                        resources.d = (int) (capacity * 0.75f);
                        resources.e = new Object[capacity];
                        this.table = resources;
                    }
                    resources.a(disposable);
                    return true;
                }
            }
        }
        // Reached only after disposal, so a resource added too late is disposed at once instead of
        // being kept.
        disposable.dispose();
        return false;
    }

    public final int size() {
        if (this.disposed) {
            return 0;
        }
        synchronized (this) {
            if (this.disposed) {
                return 0;
            }
            g0_2 resources = this.table;
            return resources != null ? resources.c : 0;
        }
    }

    @Override
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        g0_2 resources;
        List list;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // The flag is set and the table detached inside the lock, but the entries are disposed
            // outside it, so their dispose calls run without this monitor held.
            this.disposed = true;
            resources = this.table;
            list = null;
            this.table = null;
        }
        if (resources == null) {
            return;
        }
        // Empty slots are null and fail the instanceof test; when an entry throws, the failure is
        // recorded and the loop goes on to the rest.
        for (Object obj : (Object[]) resources.e) {
            if (obj instanceof Disposable) {
                try {
                    ((Disposable) obj).dispose();
                } catch (Throwable th) {
                    ok.b_2.c0(th);
                    if (list == null) {
                        list = new ArrayList();
                    }
                    list.add(th);
                }
            }
        }
        if (list == null) {
            return;
        }
        // A single failure is passed to g_2.e and thrown; two or more are thrown together as one
        // cu.a_2 built from the list.
        if (list.size() == 1) {
            throw g_2.e((Throwable) list.get(0));
        }
        throw new cu.a_2(list);
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
