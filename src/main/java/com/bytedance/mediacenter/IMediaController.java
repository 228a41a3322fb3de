/*
 * Transport controls for one player, tagged by a MediaCenter TYPE constant.
 */
package com.bytedance.mediacenter;

public interface IMediaController {

    void next();

    void previous();

    void play();

    void pause();

    int getType();
}
