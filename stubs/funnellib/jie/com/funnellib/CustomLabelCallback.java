// Stand-in for the funnel chart library (jie.com.funnellib) CustomLabelCallback: sets the texts of one layer through the LabelHelper.
package jie.com.funnellib;

public interface CustomLabelCallback {
    void drawText(LabelHelper helper, int position);
}
