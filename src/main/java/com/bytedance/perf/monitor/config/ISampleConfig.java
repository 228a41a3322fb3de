/*
 * Answers a perf FPS allow switch per scene string; DEFAULT answers false for every scene.
 */
package com.bytedance.perf.monitor.config;

public interface ISampleConfig {
    ISampleConfig DEFAULT = new ISampleConfig() {
        @Override 
        public boolean getPerfFpsAllowSwitch(String scene) {
            return false;
        }
    };
    boolean getPerfFpsAllowSwitch(String scene);
}
