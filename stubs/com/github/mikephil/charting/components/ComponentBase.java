// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, an open library that no
// registry here serves), only the parts the FPS chart screen uses:
// a part of a chart that can be switched off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
