// Stand-in for the maker's video engine SDK (not served by any registry): a video model as the
// engine takes it (see VideoModel).
package com.ss.ttvideoengine.model;

public interface IVideoModel {
}
