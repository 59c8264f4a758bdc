// Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator) IPagerIndicator: the mark under the selected tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {

    /** The title view of the selected tab, in the same parent as the indicator. */
    void onPageSelected(View selectedTitle);
}
