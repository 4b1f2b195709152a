// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.components.ComponentBase), base of the
// chart's description and legend. A small stand-in written from the app's callers: only setEnabled(boolean).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
