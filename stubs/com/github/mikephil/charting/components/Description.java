// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, an open library that no
// registry here serves), only the parts the FPS chart screen uses:
// the chart's description text (BarChart draws none; it is only switched).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
