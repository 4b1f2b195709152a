// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.components.Legend), the chart's legend.
// A small stand-in written from the app's callers (only setEnabled is called; the stand-in chart draws
// no legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
