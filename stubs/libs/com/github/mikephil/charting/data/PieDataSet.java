// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.data.PieDataSet), the slices and their
// colours. A small stand-in written from the app's callers: the constructor, setSliceSpace(float) and
// setColors(int[] colorResIds, Context).
package com.github.mikephil.charting.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<PieEntry>() : entries;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    /** Gap between slices in dp (the real library clamps it to 0..20). */
    public void setSliceSpace(float spaceDp) {
        sliceSpace = Math.max(0f, Math.min(20f, spaceDp));
    }

    /** Colours given as colour resource ids, resolved with the context; slices cycle through them. */
    public void setColors(int[] colorResIds, Context c) {
        colors.clear();
        for (int id : colorResIds) {
            colors.add(c.getResources().getColor(id));
        }
    }

    public List<PieEntry> getValues() {
        return entries;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
