// Stand-in for the funnel chart library (jie.com.funnellib) HalfWidthCallback: how much narrower each layer is than the one above.
package jie.com.funnellib;

public interface HalfWidthCallback {
    float getHalfStrategy(float specialHalfWidth, int itemPosition, int itemTotalCount);
}
