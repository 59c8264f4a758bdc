/*
 * Lists contacts (name and phone) with a checkbox each and keeps each contact's checked state in
 * checkmap, keyed by id, separate from the views. addCheckBox must have given every bound id an
 * entry first, because onBindViewHolder passes checkmap.get(id) straight into setChecked, which
 * takes a primitive boolean. Every tap updates the map and, if a refButton is registered, passes
 * it the whole map.
 */
package com.zentario.mobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.model.ServiceContactModel;
import com.zentario.mobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SheetAdapter extends RecyclerView.Adapter {
    /**
     * The adapter keeps its own list and copies items in, so later changes to the caller's list
     * show up only through ChangeData.
     */
    private List<ServiceContactModel.DataBean>list=new ArrayList<>();
    /**
     * Keeps checked state by contact id rather than by row, so ticks survive holder recycling and
     * list replacement as long as the ids stay the same.
     */
    private Map<String,Boolean> checkmap=new HashMap<>();//判断checkbox的集合
    private refButton mRefButton=null;//刷新请求选项按钮

    public SheetAdapter(List<ServiceContactModel.DataBean> list) {
        if (this.list!=null){
            this.list.clear();
            this.list.addAll(list);
        }
    }

    public void ChangeData(List<ServiceContactModel.DataBean>list){
        if (this.list!=null){
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Puts false for each given id, which clears any earlier tick on those ids. Entries for ids
     * not in the given list are kept.
     */
    public void addCheckBox(List<ServiceContactModel.DataBean>list){
        for(int i=0;i<list.size();i++){
            checkmap.put(list.get(i).getId(),false);
        }

    }

    /**
     * Returns the live map; the caller sees later taps and can change the stored states directly.
     */
    public Map<String,Boolean> GetCheckBox(){
        return checkmap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sheet_item_layout, viewGroup, false);
        return new sheetViewHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int i) {
        final sheetViewHolder sheetViewHolder = (sheetViewHolder) holder;
        sheetViewHolder.getTv_sheetRow2().setText(list.get(i).getName());
        sheetViewHolder.getTv_sheetRow3().setText(list.get(i).getPhone());
        // The id is stored as the checkbox tag, so the click handler reads the id from the tapped
        // view itself instead of from a captured position.
        sheetViewHolder.getTv_sheetRow1().setTag(list.get(i).getId());
        sheetViewHolder.getTv_sheetRow1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox=(CheckBox)view;
                String id= (String) checkBox.getTag();
                if (checkBox.isChecked()){
                    checkmap.put(id,true);
                }else{
                    checkmap.put(id,false);
                }
                if (mRefButton!=null){
                    mRefButton.changebutton(checkmap);
                }
            }
        });
        // The checkbox is restored from the map after the listener is set. This does not write
        // back to the map, since an OnClickListener fires only on user clicks, not on setChecked.
        sheetViewHolder.getTv_sheetRow1().setChecked(checkmap.get(list.get(i).getId()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class sheetViewHolder extends RecyclerView.ViewHolder{

        public final View mView;
        public final CheckBox tv_sheetRow1;
        public final TextView tv_sheetRow2;
        public final TextView tv_sheetRow3;

        public sheetViewHolder(View view) {
            super(view);
            mView = view;
            tv_sheetRow1 = (CheckBox) view.findViewById(R.id.tv_sheetRow1);
            tv_sheetRow2 = (TextView) view.findViewById(R.id.tv_sheetRow2);
            tv_sheetRow3 = (TextView)view.findViewById(R.id.tv_sheetRow3);
        }

        public CheckBox getTv_sheetRow1() {
            return tv_sheetRow1;
        }
        public TextView getTv_sheetRow2() {
            return tv_sheetRow2;
        }

        public TextView getTv_sheetRow3() {
            return tv_sheetRow3;
        }
    }

    public void setRefButton(refButton mRefButton){
        this.mRefButton = mRefButton;
    }

    public interface refButton{
        void changebutton(Map<String,Boolean> map);
    }
}
