// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting) Legend: its settings; this stand-in draws no legend.
package com.github.mikephil.charting.components;

/**
 * Stores the legend settings with no getters, so nothing reads them back.
 */
public class Legend extends ComponentBase {

    /**
     * The library also has NONE, EMPTY, DEFAULT and LINE forms.
     */
    public enum LegendForm {
        SQUARE, CIRCLE
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    /**
     * The library also has RIGHT_TO_LEFT.
     */
    public enum LegendDirection {
        LEFT_TO_RIGHT
    }

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;
    private boolean drawInside;
    private boolean wordWrapEnabled;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        horizontalAlignment = value;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        verticalAlignment = value;
    }

    public void setOrientation(LegendOrientation value) {
        orientation = value;
    }

    public void setDirection(LegendDirection pos) {
        direction = pos;
    }

    public void setDrawInside(boolean value) {
        drawInside = value;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }
}
