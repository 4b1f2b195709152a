// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.data.PieData), the chart's data.
// A small stand-in written from the app's callers: new PieData(PieDataSet) and setDrawValues(boolean)
// (the stand-in chart draws no value texts, so the flag is only kept).
package com.github.mikephil.charting.data;

public class PieData {

    private final PieDataSet dataSet;
    private boolean drawValues = true;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** Sum of all slice values. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry e : dataSet.getValues()) {
            sum += e.getValue();
        }
        return sum;
    }
}
