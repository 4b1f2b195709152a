// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.components.Description), the chart's
// description text. A small stand-in written from the app's callers (only setEnabled is called; the
// stand-in chart draws no description).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
