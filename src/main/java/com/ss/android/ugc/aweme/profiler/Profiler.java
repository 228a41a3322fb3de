/*
 * Named front end over one PhaseTreeCollector. into, out and split wrap names in Phase objects and
 * forward them, and dump hands the collected tree to the dumper. reset replaces the collector with
 * a fresh one rooted at the same name, discarding recorded phases.
 */
package com.ss.android.ugc.aweme.profiler;

public final class Profiler {
  private final String name;
  private final PhaseTreeDumper dumper;
  private PhaseTreeCollector collector;

  public Profiler(String name) {
    this.name = name;
    this.collector = new PhaseTreeCollector(new Phase(name));
    this.dumper = new PhaseTreeDumper(name, 3, "!!! ", 64L);
  }

  public void dump() {
    this.dumper.dump(collector.tree);
  }

  public void into(String phase) {
    this.collector.into(new Phase(phase));
  }

  public void out() {
    this.collector.out();
  }

  public void reset() {
    this.collector = new PhaseTreeCollector(new Phase(this.name));
  }

  public void split(String phase) {
    this.collector.split(new Phase(phase));
  }
}
