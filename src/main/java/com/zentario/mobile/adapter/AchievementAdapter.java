/*
 * Supplies ViewPager pages, one per element of the given list, each inflated from the sales item
 * layout. destroyItem puts removed pages into a cache, and instantiateItem takes from that cache
 * before inflating a new page. The number of inflated views therefore stays at the most pages
 * alive at once. Each newly inflated page has its views bound onto the adapter's own fields,
 * copied into a ViewHolder and stored as the page's tag.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zentario.mobile.R;

import butterknife.ButterKnife;

import java.util.LinkedList;
import java.util.List;

public class AchievementAdapter extends PagerAdapter {

    /**
     * Only its size is read, by getCount; a null list makes that call throw.
     */
    private List datas = null;
    private LinkedList<View> mViewCache = null;
    private LayoutInflater mLayoutInflater = null;

    private Context mContext;

    /**
     * The view binder sets these each time a new page is inflated, so they always point at the
     * most recently inflated page's views.
     */
    TextView tvAchievement;

    ProgressBar pbAchievement;

    TextView tvAchievementDifference;

    TextView tvPayment;

    ProgressBar pbPayment;

    TextView tvPaymentDifference ;


    public AchievementAdapter(List datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        mViewCache = new LinkedList<View>();
    }

    @Override
    public int getCount() {
        return this.datas.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        this.mViewCache.add(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = null;
        ViewHolder viewHolder;
        // Reuses a cached page when one exists; removeFirst takes the page that was removed
        // earliest.
        if(false == (this.mViewCache.size() > 0)){
            convertView = this.mLayoutInflater.inflate(R.layout.item_sales, null,false);
            viewHolder = new ViewHolder();
            ButterKnife.bind(this, convertView);

            // The holder copies the adapter-level view fields, which the bind above has just set
            // to this page's views.
            viewHolder.tvAchievement = tvAchievement;
            viewHolder.pbAchievement = pbAchievement;
            viewHolder.tvAchievementDifference = tvAchievementDifference;

            viewHolder.tvPayment = tvPayment;
            viewHolder.pbPayment = pbPayment;
            viewHolder.tvPaymentDifference = tvPaymentDifference ;

            convertView.setTag(viewHolder);
        }else {
            convertView = this.mViewCache.removeFirst();
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // The page fills the container in both directions. The view itself is returned as the page
        // key, which isViewFromObject compares by identity.
        container.addView(convertView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        return convertView;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final class ViewHolder {
            public TextView tvAchievement;
            public ProgressBar pbAchievement;
            public TextView tvAchievementDifference ;

            public TextView tvPayment;
            public ProgressBar pbPayment;
            public TextView tvPaymentDifference ;
    }
}
