// Stand-in for the funnel chart library (jie.com.funnellib) IFunnelData: what FunnelView reads from each layer's item.
package jie.com.funnellib;

public interface IFunnelData {

    /** The colour of the layer. */
    int getColor();
}
