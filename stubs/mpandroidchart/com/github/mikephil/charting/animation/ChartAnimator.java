// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) ChartAnimator: charts of this stand-in draw at once, so it carries no state.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
