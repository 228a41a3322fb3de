/*
 * Bounded deque in which offer pushes to the head and first drops the tail when the size equals
 * the limit. Only offer trims.
 */
package com.ss.android.ugc.aweme.framework.fresco.frame;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * @Description 限制大小的阻塞双端队列
 */
public class FrameBlockingQueue<E> extends LinkedBlockingDeque<E>{

    private int mFixedSize = 0;
    public FrameBlockingQueue(int fixedSize) {
        mFixedSize = fixedSize;
    }

    @Override
    public boolean offer(E e) {
        synchronized (this) {
            // With a limit of 3 and A, B, C queued head to tail, offering D removes C and gives D,
            // A, B.
            if (size() == mFixedSize) {
                removeLast();
            }
        }
        return super.offerFirst(e);
    }
}
