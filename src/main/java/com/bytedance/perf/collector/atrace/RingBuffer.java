/*
 * A fixed-capacity ring buffer whose cursor counts every append and slot handout, with the slot at
 * cursor modulo capacity. size is the smaller of capacity and cursor. toArray walks back from the
 * newest slot, so results run from oldest to newest. For example, with capacity 3 and five
 * appends, the result reads slots 2, 0 and 1.
 */
package com.bytedance.perf.collector.atrace;

import java.lang.reflect.Array;
import java.util.Arrays;

public class RingBuffer<T> {
    private final T[] mBuffer;
    private long mCursor = 0;

    public RingBuffer(Class<T> elementType, int capacity) {
        mBuffer = (T[]) Array.newInstance(elementType, capacity);
    }

    private int indexOf(long cursor) {
        return (int) Math.abs(cursor % mBuffer.length);
    }

    public void append(T element) {
        mBuffer[indexOf(mCursor++)] = element;
    }

    public void clear() {
        int length = size();
        for (int i = 0; i < length; i++) {
            // Slots are filled from index 0 upward, so the first size() slots cover every used
            // slot.
            mBuffer[i] = null;
        }
        mCursor = 0;
    }

    protected T createNewItem() {
        try {
            // The element type needs an accessible no-argument constructor; otherwise null is
            // returned and stored.
            return (T) mBuffer.getClass().getComponentType().newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            return null;
        }
    }

    public T getNextSlot() {
        int index = indexOf(mCursor++);
        // Existing objects in a slot are reused; getNextSlot creates a new one only in a slot that
        // is still empty.
        if(mBuffer[index] == null) {
            mBuffer[index] = createNewItem();
        }
        return mBuffer[index];
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    public int size() {
        return (int) Math.min(mBuffer.length, mCursor);
    }

    public T[] toArray() {
        T[] result = Arrays.copyOf(mBuffer, size(), (Class<? extends T[]>) mBuffer.getClass());

        long i = mCursor - 1;
        for(int j = result.length - 1; j >= 0; j--) {
            result[j] = mBuffer[indexOf(i--)];
        }
        return result;
    }
}
