package com.ss.android.ugc.aweme.framework.b.a;

import java.util.concurrent.LinkedBlockingDeque;

public final class FixSizeLinkedBlockingDeque<E> extends LinkedBlockingDeque<E> {
    private int maxSize;

    // New elements go to the front; when full, the oldest is dropped from the back
    @Override
    public final boolean offer(E element) {
        synchronized (this) {
            if (size() == this.maxSize) {
                removeLast();
            }
        }
        return super.offerFirst(element);
    }

    /**
     * The size must be positive. With zero, offer calls removeLast on an empty deque, which
     * throws.
     */
    public FixSizeLinkedBlockingDeque(int maxSize) {
        this.maxSize = maxSize;
    }
}
