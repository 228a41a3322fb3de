// Stand-in for the maker's video engine SDK (not served by any registry): told when a seek ends.
package com.ss.ttvideoengine;

public interface SeekCompletionListener {
    void onCompletion(boolean success);
}
