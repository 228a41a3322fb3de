/*
 * Base for an event group: holds the group name, an enabled flag and a map from event name to
 * definition, which subclasses fill through addEvent.
 */
package cn.lorriren.utils.monitor;

import java.util.HashMap;
import java.util.Map;

public abstract class MonitorEventGroup {
    protected String groupName;
    protected Map<String, EventDefinition> eventDefinitions = new HashMap<>();
    private boolean enabled = false;

    protected MonitorEventGroup(String groupName, boolean enabled) {
        this.groupName = groupName;
        this.enabled = enabled;
    }

    /**
     * Returns the live map itself, so callers see, and can change, the registered definitions.
     */
    public Map<String, EventDefinition> getEvents() {
        return eventDefinitions;
    }

    boolean isEnabled() {
        return enabled;
    }

    static class EventDefinition {
        private String name;
        private String[] params;

        EventDefinition(String name, String ...params) {
            this.name = name;
            this.params = params;
        }

        public String[] getParams() {
            return params;
        }
    }

    protected void addEvent(String name, String ...params) {
        // A repeated event name replaces the earlier definition in the map.
        eventDefinitions.put(name, new EventDefinition(groupName, params));
    }
}
