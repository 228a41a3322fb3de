/*
 * Carries one query result: the MethodItem stack built by MethodTraceServiceImpl and the key
 * string that getTreeKey produced, stored in evilMethodId.
 */
package com.bytedance.apm.block.query;

import com.bytedance.apm.block.trace.MethodItem;

import java.util.List;

public class SceneMethodsInfo {
    
    /**
     * The constructor sets neither id, index nor scene, so they stay 0 or null unless a caller
     * assigns them.
     */
    public long id;
    public long index;
    /**
     * 场景名称
     */
    public String scene;
    /**
     * 方法调用栈
     */
    public List<MethodItem> stack;

    /**
     * 当前最耗时的函数ID
     */
    public String evilMethodId;

    public SceneMethodsInfo(List<MethodItem> stack, String evilMethodId) {
        this.stack = stack;
        this.evilMethodId = evilMethodId;
    }

    private String formatStack(List<MethodItem> stack) {
        if (stack == null || stack.isEmpty()) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (MethodItem item : stack) {
            sb.append(item.toPrettyString());
            sb.append(",");
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public String toString() {
        return "SceneMethodsInfo{" +
                "id=" + id +
                ", scene='" + scene + '\'' +
                ", evilMethodId='" + evilMethodId + '\'' +
                ", stack=" + stack +
                '}';
    }
}
