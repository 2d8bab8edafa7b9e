/*
 * Keeps the most recent values in a bounded queue. add appends to a power-of-two array, reaching a
 * slot by masking a long position, and drops the oldest value once count passes capacity. head and
 * tail are positions that only move forward; the first live element sits at the smaller of the
 * two, and count elements follow it. add does its changes while holding the object's lock.
 */
package flow.buffer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt;

public final class RingBuffer<T>
{
    public Object[] buffer;
    public final int capacity;
    public int count;
    public long head;
    public long tail;
    
    /**
     * Only capacity is stored; with capacity 0, add stores nothing.
     */
    public RingBuffer(final int capacity, final int spare, final int flags) {
        this.capacity = capacity;
    }
    
    public final long getFirstIndex() {
        return Math.min(this.tail, this.head);
    }
    
    public final void removeFirst() {
        final Object[] buffer = this.buffer;
        Intrinsics.checkNotNull(buffer);
        final int index = (int)this.getFirstIndex();
        // Clearing the slot means the array no longer holds the dropped value.
        buffer[index & buffer.length - 1] = null;
        --this.count;
        final long next = this.getFirstIndex() + 1L;
        if (this.head < next) {
            this.head = next;
        }
        if (this.tail < next) {
            this.tail = next;
        }
    }
    
    public final void append(final Object o) {
        final int count = this.count;
        Object[] buffer = this.buffer;
        if (buffer == null) {
            // Lengths start at 2 and only double, so length - 1 is always an all-ones mask for the
            // slot index.
            buffer = this.growBuffer(null, 0, 2);
        }
        else if (count >= buffer.length) {
            buffer = this.growBuffer(buffer, count, buffer.length * 2);
        }
        // count is not raised here; add does that right after, so the write lands one past the
        // current last element.
        buffer[(int)(this.getFirstIndex() + count) & buffer.length - 1] = o;
    }
    
    /**
     * copies the size live elements to their masked slots in the new array; a non-positive newSize means
     * length * 2 overflowed.
     */
    public final Object[] growBuffer(final Object[] array, final int size, final int newSize) {
        if (newSize <= 0) {
            throw new IllegalStateException("Buffer size overflow");
        }
        final Object[] resized = new Object[newSize];
        this.buffer = resized;
        if (array == null) {
            return resized;
        }
        final long firstIndex = this.getFirstIndex();
        for (int i = 0; i < size; ++i) {
            final int index = (int)(i + firstIndex);
            resized[index & newSize - 1] = array[index & array.length - 1];
        }
        return resized;
    }
    
    public final void add(final Object o) {
        final Continuation[] waiting = AbstractSharedFlowKt.EMPTY_RESUMES;
        final Continuation[] toResume;
        synchronized (this) {
            if (this.capacity != 0) {
                this.append(o);
                // Example with capacity 2, adding a, b, c: appending c grows the array to 4 and
                // count reaches 3. removeFirst clears slot 0 and moves head to 1, then tail
                // becomes 1 + 2 = 3, leaving b and c.
                if (++this.count > this.capacity) {
                    this.removeFirst();
                }
                this.tail = this.getFirstIndex() + this.count;
            }
            toResume = waiting;
        }
        for (final Continuation continuation : toResume) {
            if (continuation != null) {
                continuation.resumeWith(Unit.INSTANCE);
            }
        }
    }
}
