package com.ss.android.ugc.aweme.profiler;

import java.util.ArrayList;
import java.util.List;

/**
 * The phases of a profiled run as a tree: into() phases open a child level, split() and the
 * closing "~tail" marks are leaves. A phase lasts until the next child of its parent starts.
 */
class PhaseTree {
    static final class Node {
        final Phase phase;
        final Node parent;
        final boolean leaf;
        final List<Node> children = new ArrayList<>();

        Node(Phase phase, Node parent, boolean leaf) {
            this.phase = phase;
            this.parent = parent;
            this.leaf = leaf;
        }
    }

    final Node root;

    PhaseTree(Phase root) {
        this.root = new Node(root, null, false);
    }

    /** Adds phase under parent; returns the new node. */
    Node addTo(Phase phase, boolean leaf, Node parent) {
        Node node = new Node(phase, parent, leaf);
        parent.children.add(node);
        return node;
    }
}
