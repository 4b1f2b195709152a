// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.highlight.Highlight), a highlighted
// value. A small stand-in written from the app's callers: only used as the type of
// PieChart.highlightValues(Highlight[]), which is called with null.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
