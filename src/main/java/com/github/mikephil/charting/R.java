package com.github.mikephil.charting;

public final class R {
    private R() {
    }

    /**
     * 饼状图自定义属性
     */
    public static final class attr {
        private attr() {
        }

        public static final int mp_chart_out_value_place_mode=0x7f04022B;
        public static final int mp_chart_auto_adapt_text_size=0x7f04022A;
    }

    public static final class id {
        public static final int Simple = 0x7f090022;
        public static final int AVG = 0x7f090001;
        private id() {
        }

    }

    public static final class styleable {
        public static final int MPAndroidChartUtil_mp_chart_out_value_place_mode = 1;
        public static final int MPAndroidChartUtil_mp_chart_auto_adapt_text_size = 0;

        public static final int[] MPAndroidChartUtil = new int[]{0x7f04022A, 0x7f04022B};
        private styleable() {
        }

    }

    public static final class string {
        public static final int app_name = 0x7f100122;

        private string() {
        }

    }
}
