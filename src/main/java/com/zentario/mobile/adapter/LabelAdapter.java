/*
 * Shows a list of labels, each with a tap icon that adds the label to or removes it from a kept
 * selection, and returns that selection through getList. The constructor copies the caller's
 * labels, marks every one selected and seeds saveList with all of them, so at first the whole list
 * counts as kept. getView draws the delete or add icon from each label's isselect flag and sets
 * the name's background from its color value. Each tap flips isselect on the label object and adds
 * it to or removes it from saveList by id.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.CreateAndEditBean.zentarioLabelModel;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends BaseAdapter {

    /**
     * Rows currently displayed; holds references to the caller's label objects, so flipping
     * isselect here also changes them for the caller.
     */
    private List<zentarioLabelModel> mList = new ArrayList<>();
    private Context context;
    /**
     * Labels the user has kept; starts as a copy of every label and is what getList hands back.
     */
    List<zentarioLabelModel> saveList = new ArrayList<>();

    public LabelAdapter(Context context, List<zentarioLabelModel> mList) {
        super();
        this.context = context;
        this.mList.addAll(mList);
        // Must run before saveList is seeded so every label starts with the delete icon and inside
        // the kept selection.
        setDataDelete(this.mList);
        saveList.addAll(this.mList);
       
    }

    /**
     * Replaces only the displayed rows; saveList keeps its contents, and a null argument is
     * ignored.
     */
    public void changeData(List<zentarioLabelModel> mList){
        if (mList != null) {
            if (this.mList == null) {
                this.mList = new ArrayList<>();
            }
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetInvalidated();
        }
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

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewCache viewCache = null;
        View cview = view;
        if (cview == null) {
            viewCache = new ViewCache();
            cview = LayoutInflater.from(context).inflate(R.layout.label_list_item, null);
            viewCache.name = (TextView) cview.findViewById(R.id.label_item_name);
            viewCache.imageView = (ImageView) cview.findViewById(R.id.addordelete);
            viewCache.name.setTag(Integer.valueOf(position));
            cview.setTag(viewCache);
        } else {
            viewCache = (ViewCache) cview.getTag();
        }

        // The icon follows isselect: selected rows show the delete icon, the rest show the add
        // icon.
        if (mList.get(position).isselect) {
            viewCache.imageView.setImageResource(R.drawable.label_delete);
        } else {
            viewCache.imageView.setImageResource(R.drawable.label_add);
        }
        final ViewCache finalViewCache = viewCache;
        viewCache.name.setText(mList.get(position).name);
        // Each known color value picks one rounded background drawable; any other value leaves the
        // background as it already is.
        if ("hong".equals(mList.get(position).color)) {
            viewCache.name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
        } else if ("huang".equals(mList.get(position).color)) {
            viewCache.name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
        } else if ("lv".equals(mList.get(position).color)) {
            viewCache.name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
        } else if ("lan".equals(mList.get(position).color)) {
            viewCache.name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
        } else if ("hui".equals(mList.get(position).color)) {
            viewCache.name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
        }

                // A new listener is set on each bind, so a recycled row always acts on the
                // position it was last bound to.
                viewCache.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mList.get(position).isselect = !mList.get(position).isselect;
                    if (mList.get(position).isselect) {
                        finalViewCache.imageView.setImageResource(R.drawable.label_delete);
                        // Re-selecting appends the label object again, so saveList holds it once
                        // more.
                        saveList.add(mList.get(position));
                    } else {
                        finalViewCache.imageView.setImageResource(R.drawable.label_add);
                        for (int i = 0; i < saveList.size(); i++) {
                            // Only labels with a non-empty id are matched; entries in saveList are
                            // removed when their id equals the tapped label's id.
                            if (TextUtils.isEmpty(mList.get(position).id) == false){
                            if(mList.get(position).id.equals(saveList.get(i).id)){
                                saveList.remove(i);
                            }}
                        }
                    }
                }
            });
       
        return cview;
    }

    class ViewCache {
        TextView name;
        ImageView imageView;
        
    }

    public List<zentarioLabelModel> getList(){

        return saveList;

    }

    /**
     * Sets isselect to true on each label in place; a null or empty list is left alone.
     */
    public void setDataDelete(List<zentarioLabelModel> mList) {
        if (ListUtils.isEmpty(mList)) {
            return;
        }
        for (zentarioLabelModel product : mList) {
            product.isselect = true;
        }
    }
}
