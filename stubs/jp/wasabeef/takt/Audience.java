// Stand-in for Takt (jp.wasabeef:takt, an open FPS meter that no registry here serves): receives
// the frame rate measured over each interval.
package jp.wasabeef.takt;

public interface Audience {
    void heartbeat(double fps);
}
