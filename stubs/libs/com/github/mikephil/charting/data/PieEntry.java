// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.data.PieEntry), one pie slice.
// A small stand-in written from the app's callers: only new PieEntry(float, String) is called.
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }
}
