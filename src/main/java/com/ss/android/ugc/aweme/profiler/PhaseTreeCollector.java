/*
 * Records nested phases into a PhaseTree through a cursor. into moves the cursor to the node addTo
 * returns, and split adds without moving it. out adds a "~tail" node and climbs, but does nothing
 * at the root.
 */
package com.ss.android.ugc.aweme.profiler;

class PhaseTreeCollector {
  private static final String TAIL_NODE_NAME = "~tail";

  PhaseTree tree;
  PhaseTree.Node current;

  PhaseTreeCollector(Phase root) {
    tree = new PhaseTree(root);
    current = tree.root;
  }

  synchronized void into(Phase phase) {
    current = tree.addTo(phase, false, current);
  }

  synchronized void out() {
    if (current.parent == null) {
      return;
    }
    tree.addTo(new Phase(TAIL_NODE_NAME), true, current);
    current = current.parent;
  }

  synchronized void split(Phase phase) {
    tree.addTo(phase, true, current);
  }
}
