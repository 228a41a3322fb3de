package com.ss.android.ugc.aweme.profiler;

import android.util.Log;

/**
 * Logs a phase tree, one line per phase with its duration, down to maxDepth levels. Phases that
 * took at least slowMs are marked with slowPrefix.
 */
class PhaseTreeDumper {
    private final String tag;
    private final int maxDepth;
    private final String slowPrefix;
    private final long slowMs;

    PhaseTreeDumper(String tag, int maxDepth, String slowPrefix, long slowMs) {
        this.tag = tag;
        this.maxDepth = maxDepth;
        this.slowPrefix = slowPrefix;
        this.slowMs = slowMs;
    }

    void dump(PhaseTree tree) {
        dump(tree.root, 0);
    }

    private void dump(PhaseTree.Node node, int depth) {
        if (depth > maxDepth) {
            return;
        }
        int count = node.children.size();
        for (int i = 0; i < count; i++) {
            PhaseTree.Node child = node.children.get(i);
            // A phase ends where the next one at its level starts; the last runs to its own tail.
            long end = i + 1 < count ? node.children.get(i + 1).phase.time : lastTime(child);
            long cost = end - child.phase.time;
            StringBuilder line = new StringBuilder();
            if (cost >= slowMs) {
                line.append(slowPrefix);
            }
            for (int d = 0; d < depth; d++) {
                line.append("  ");
            }
            line.append(child.phase.name).append(": ").append(cost).append(" ms");
            Log.d(tag, line.toString());
            dump(child, depth + 1);
        }
    }

    private static long lastTime(PhaseTree.Node node) {
        PhaseTree.Node last = node;
        while (!last.children.isEmpty()) {
            last = last.children.get(last.children.size() - 1);
        }
        return last.phase.time;
    }
}
