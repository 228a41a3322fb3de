// Stand-in for the maker's video engine SDK (not served by any registry): receives the engine's
// console log lines.
package com.ss.ttvideoengine.utils;

public interface TTVideoEngineLogListener {
    void consoleLog(String line);
}
