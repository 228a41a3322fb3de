package com.bytedance.apm.block.trace;

/** One method of a traced call stack: its id, time spent and depth in the stack. */
public class MethodItem {

    public final int methodId;
    public final long durationMs;
    public final int depth;

    public MethodItem(int methodId, long durationMs, int depth) {
        this.methodId = methodId;
        this.durationMs = durationMs;
        this.depth = depth;
    }

    /** The method indented by its depth, e.g. "..12 30ms" for method 12 at depth 2. */
    public String toPrettyString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append('.');
        }
        return sb.append(methodId).append(' ').append(durationMs).append("ms").toString();
    }

    @Override
    public String toString() {
        return toPrettyString();
    }
}
