/*
 * Binds a list of HomeChange.HomeChangeData rows to a RecyclerView where each row shows its name
 * and either an open or a closed switch icon. The switch state of each row lives in hasMap, keyed
 * by adapter position. onBindViewHolder seeds that state from each row's isshow, and the per-row
 * OpenListener and CloseListener flip it along with the icons. After a change, both listeners call
 * ChangeHoneActivity.instances.setHuadong() when that static instance is set. At least one row
 * must stay open, so the open listener refuses to close the last one and shows a custom toast
 * instead.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.bean.HomeChange;
import com.zentario.mobile.view.activity.ChangeHoneActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row shows a name and an open/close switch; hasMap records each position's state as "true"
 * or "false". The main package's counterpart of com.torrimex.view.RecycleSortAdapter, on
 * com.zentario.mobile.bean.HomeChange and this package's ChangeHoneActivity.
 */
public class RecycleSortAdapter extends  RecyclerView.Adapter<RecycleSortAdapter.ViewHolder>{
    private List<HomeChange.HomeChangeData> datas;
    private LayoutInflater mLiLayoutInflater;
    public int  countTrue=0;
    private Context mContext;
    public String isshow;
    /**
     * Keys are adapter positions, so states follow the position rather than the row itself; values
     * are the strings "true" or "false", always compared with equals.
     */
    public Map<Integer, String> hasMap;
    public List<String> smartList;

    public RecycleSortAdapter(List<HomeChange.HomeChangeData> datas,Context context){

        this.datas=datas;;
        this.mContext=context;
        mLiLayoutInflater = LayoutInflater.from(mContext);
        hasMap = new HashMap<Integer, String>(); //每个位置的开启状态
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLiLayoutInflater.inflate(R.layout.recycleview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_title.setText(datas.get(position).name);

        holder.mOpen.setOnClickListener(new OpenListener(holder, position, datas.get(position).name));

        holder.mClose.setOnClickListener(new CloseListener(holder, position, datas.get(position).name));

        // Each bind overwrites this position's state with the row's isshow. Only the exact string
        // "true" counts as open; null or any other value shows the closed icon.
        if("true".equals(datas.get(position).isshow)){
                hasMap.put(position, "true");//添加到选择为true的集合中
            holder.mOpen.setVisibility(View.VISIBLE);
            holder.mClose.setVisibility(View.INVISIBLE);


        }else {

                hasMap.put(position, "false");
            holder.mOpen.setVisibility(View.INVISIBLE);
            holder.mClose.setVisibility(View.VISIBLE);


        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout ll_item;
        TextView tv_title;
        LinearLayout ll_hidden;
        ImageView mOpen,mClose;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            ll_item=(LinearLayout)itemView.findViewById(R.id.ll_item);
            ll_hidden=(LinearLayout)itemView.findViewById(R.id.ll_hidden);
            mOpen = (ImageView)itemView.findViewById(R.id.iv_switch_open);
            mClose =(ImageView)itemView.findViewById(R.id.iv_switch_close);


        }
    }

    public Map<Integer, String> getHasMap() {
        return  hasMap;
    }


    //至少保留一项为开启状态，最后一项不能关闭
    public class  OpenListener implements View.OnClickListener{


        public ViewHolder mHolder;
        public int position;
        public String smart;
        public OpenListener(ViewHolder holder, int pos, String smartEntranceOrder) {
            mHolder = holder;
            position = pos;
            smart = smartEntranceOrder;
        }

        /**
         * Counts the rows that are open now, taking the state from hasMap and falling back to the
         * row's isshow for positions not yet bound. Example: three rows with states true, false,
         * true give a count of 2, so this tap goes through.
         */
        @Override
        public void onClick(View view) {
            smartList=new ArrayList<>();
            for(int i=0;i<datas.size();i++){
                if ("true".equals(hasMap.containsKey(i) ? hasMap.get(i) : datas.get(i).isshow)){
                    smartList.add("true");
                }
            }

            // Exactly one open row means this tap would close the last one, so the state is kept
            // and only the toast shows; a count of zero does not block the tap.
            if (1 ==smartList.size()){
                toast_crying();

            }else {
                mHolder.mClose.setVisibility(View.VISIBLE);
                mHolder.mOpen.setVisibility(View.INVISIBLE);
                hasMap.put(position, "false");

                // The static reference is checked first because it may be null.
                if (null!=ChangeHoneActivity.instances){
                    ChangeHoneActivity.instances.setHuadong();
                }
            }

        }
    }



    public class CloseListener implements  View.OnClickListener{


        public ViewHolder mHolder;
        public int position;
        public String smart;
        public CloseListener(ViewHolder holder, int pos, String smartEntranceOrder) {
            mHolder = holder;
            position = pos;
            smart = smartEntranceOrder;
        }

        @Override
        public void onClick(View view) {
            // Opening a row has no limit, so no count is taken here.
            mHolder.mClose.setVisibility(View.INVISIBLE);
            mHolder.mOpen.setVisibility(View.VISIBLE);
            hasMap.put(position, "true");
            if (null!=ChangeHoneActivity.instances){
                ChangeHoneActivity.instances.setHuadong();
            }


        }


    }

    public void setCountTrue(int i){
        this.countTrue=i;
    }

    /**
     * Inflates the crying-face toast layout, puts the R.string.homechange text into it and shows
     * it through ToastUtil.
     */
    private void toast_crying() {
        View toast_face = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);

        TextView crying_face_title = (TextView) toast_face.findViewById(R.id.white_crying_face_titles);

        crying_face_title.setText(R.string.homechange);


        ToastUtil toastUtils =new ToastUtil(mContext,toast_face,Toast.LENGTH_SHORT).Indefinite(mContext,"",3000);
        toastUtils.show();
    }



}
