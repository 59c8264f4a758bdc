// Stand-in for the funnel chart library (jie.com.funnellib) LabelHelper: the texts of one layer: left of the funnel, on it, and after it.
package jie.com.funnellib;

import android.graphics.Color;

public class LabelHelper {

    /** The texts and colours being set. */
    public static class Builder {
        String firstHalfText;
        int firstHalfColor = Color.BLACK;
        String centerHalfText;
        int centerHalfColor = Color.BLACK;
        boolean centerHalfBackground;
        String footerHalfText;
        int footerColor = Color.BLACK;

        public Builder setFirstHalfText(String text) {
            firstHalfText = text;
            return this;
        }

        public Builder setFirstHalfTextStyle(int color) {
            firstHalfColor = color;
            return this;
        }

        public Builder setCenterHalfText(String text) {
            centerHalfText = text;
            return this;
        }

        public Builder setCenterHalfTextStyle(int color, boolean drawBackground) {
            centerHalfColor = color;
            centerHalfBackground = drawBackground;
            return this;
        }

        public Builder setFooterHalfText(String text) {
            footerHalfText = text;
            return this;
        }

        public Builder setFooterTextStyle(int color) {
            footerColor = color;
            return this;
        }
    }

    private Builder built = new Builder();

    public Builder getBuild() {
        return new Builder();
    }

    public void build(Builder builder) {
        built = builder;
    }

    /** Read by FunnelView. */
    Builder built() {
        return built;
    }
}
