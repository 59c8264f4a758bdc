package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.bean.CnumberBean.NumberData;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ImageLoaderUtilsGroup;
import com.zentario.mobile.view.activity.DynamicListActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists feed groups. mList holds the rows, and data holds unread counts matched by queryType.
 */
public class DynamicListAdapter extends BaseAdapter {

    private Context context;
    private List<NumberData> mList;

    public List<CnumberBean.NumberData> data = new ArrayList<>();

    public DynamicListAdapter(Context ctx, List<NumberData> mList,List<NumberData> data) {
        context = ctx;
        this.mList = mList;
        this.data = data;
    }

    public void addData(List<NumberData> moreList) {
        // Appends to the list passed to the constructor, because mList is that same reference.
        mList.addAll(moreList);
        notifyDataSetChanged();
    }

    public void addDataNum(List<NumberData> moreList) {
        // Replaces the count list reference, and the badges refresh on the next getView.
        data = moreList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewCache {

        TextView name;
        ImageView dynamic_image;
        TextView message_num_tz,message_num_99;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewCache cache = new DynamicListAdapter.ViewCache();
        // A fresh view is inflated on every call, so convertView and the ViewCache tag are not
        // reused here.
        View view = LayoutInflater.from(context).inflate(R.layout.dynamic_list_item, null);
        cache.name = view.findViewById(R.id.dy_follew);
        cache.dynamic_image = view.findViewById(R.id.dynamic_image);
        cache.message_num_tz = view.findViewById(R.id.message_num_tz);
        cache.message_num_99 = view.findViewById(R.id.message_num_99);
        view.setTag(cache);
        // An id of "no" marks the fixed entries (myFollows, me, mark, company). myFollows looks up
        // its count with an empty queryType.
        if ("myFollows".equals(mList.get(position).groupType) && "no".equals(mList.get(position).id)) {
            isNum("",cache.message_num_tz,cache.message_num_99);
            cache.dynamic_image.setImageDrawable(context.getResources().getDrawable(R.drawable.woguanzhude));
        }
        if("me".equals(mList.get(position).groupType) && "no".equals(mList.get(position).id)){
            isNum("me",cache.message_num_tz,cache.message_num_99);
            cache.dynamic_image.setImageDrawable(context.getResources().getDrawable(R.drawable.guanyuwode));
        }
        if("mark".equals(mList.get(position).groupType) && "no".equals(mList.get(position).id)){
            isNum("mark",cache.message_num_tz,cache.message_num_99);
            cache.dynamic_image.setImageDrawable(context.getResources().getDrawable(R.drawable.woshoucangde));
        }
        // The company entry never shows a count badge.
        if("company".equals(mList.get(position).groupType) && "no".equals(mList.get(position).id)){
            cache.message_num_tz.setVisibility(View.GONE);
            cache.message_num_99.setVisibility(View.GONE);
            cache.dynamic_image.setImageDrawable(context.getResources().getDrawable(R.drawable.quanbu));
        }
        // Any other id is a real group. It gets no badge, and its image loads from a server URL
        // built from the id and the server binding.
        if(!"no".equals(mList.get(position).id) ){
            cache.message_num_tz.setVisibility(View.GONE);
            cache.message_num_99.setVisibility(View.GONE);
            String imgUrl = UrlManager.getInterfaceUrl()+"?serviceName=showChatterImage&type=group&id=" + mList.get(position).id + "&binding=" + RunTimeManager.getInstance().getServerBinding();
            ImageLoader.getInstance().displayImage(imgUrl, cache.dynamic_image, ImageLoaderUtilsGroup.MyDisplayImageOptions());
        }

        cache.name.setText(mList.get(position).name);
        cache.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DynamicListActivity.class);
                // The receiving activity reads these keys, including the spelling "targitid".
                intent.putExtra("tag",mList.get(position).groupType);
                intent.putExtra("targitid",mList.get(position).id);
                intent.putExtra("groupName",mList.get(position).name);
                intent.putExtra("userRole",mList.get(position).userrole);
                context.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Sets badge visibility from the count whose queryType equals string. "0" hides both badges,
     * "150" shows only the 99 badge, and "42" shows the number. If several entries match, the last
     * one wins. If none match, visibility stays as inflated.
     */
    public void isNum(String string,TextView tvnum,TextView tvnum99){
        if(data!= null && data.size()>0){
            for (int i = 0;i<data.size();i++){
                if(string.equals(data.get(i).queryType)){
                    if ("0".equals(data.get(i).groupFeedsCount)){
                        tvnum.setVisibility(View.GONE);
                        tvnum99.setVisibility(View.GONE);
                    }else if (Integer.valueOf(data.get(i).groupFeedsCount) > 99){
                        tvnum99.setVisibility(View.VISIBLE);
                        tvnum.setVisibility(View.GONE);
                    }else {
                        tvnum99.setVisibility(View.GONE);
                        tvnum.setVisibility(View.VISIBLE);
                        tvnum.setText(data.get(i).groupFeedsCount);
                    }
                }
            }

        }else{
            tvnum99.setVisibility(View.GONE);
            tvnum.setVisibility(View.GONE);
        }




    }


}
