/*
 * Shows SettingUrl entries in a RecyclerView and styles each row by its domain value (getYuMing).
 * The checks run in this order: two built-in domains matched against string resources, then the
 * literal "ZentaRio PRM" row with an add icon, then user-added rows, which are the only
 * swipe-deletable ones. The highlighted row is worked out from the TAGNAME and SETTINGYIMING keys
 * in the "settingurl" SharedPreferences. A check-icon tap hands the row's domain and tag to
 * SettingListener. A delete removes the row from SettingUrlListDB and from the list. If the
 * deleted row was the active server, it also resets UrlManager.SERVER and those preferences to the
 * built-in default for the current language.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.R;
import com.zentario.mobile.db.SettingUrlListDB;
import com.zentario.mobile.entity.SettingUrl;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.widget.SwipeMenuLayout;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class SettingUrlAdapter extends RecyclerView.Adapter <SettingUrlAdapter.MyViewHolder>{
    Context context;
    /**
     * Holds the caller's list object itself (plain assignment), so the delete handler's remove()
     * also changes the list the caller passed in.
     */
    List<SettingUrl> lists;
    SettingUrlListDB settingUrlListDB;
    SettingListener listener;
    SharedPreferences pref;
    private String yumings;
    public SettingUrlAdapter(Context context, List<SettingUrl> list, SettingUrlListDB settingUrlListDB, SettingListener listener) {
        this.context = context;
        this.lists = list;
        this.settingUrlListDB = settingUrlListDB;
        this.listener=listener;
        // The same "settingurl" preferences are read on every bind to pick the highlighted row and
        // written by the delete handler.
        pref = this.context.getSharedPreferences("settingurl", Context.MODE_PRIVATE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_url,viewGroup,false));
    }

    /**
     * Replaces the backing list and redraws every row; later deletes remove from this new list.
     */
    public  void upData(List<SettingUrl> lists){
        this.lists = lists;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        // Built-in rows are recognised only by their domain string, never by position. Both
        // built-in rows disable swiping, so their delete button cannot be reached.
        if(context.getString(R.string.gongyouyun).equals(lists.get(position).getYuMing())){
            myViewHolder.tvName.setVisibility(View.GONE);
            myViewHolder.views.setVisibility(View.VISIBLE);
            myViewHolder.content.setVisibility(View.VISIBLE);
            myViewHolder.check.setVisibility(View.VISIBLE);
            myViewHolder.alllayout.setSwipeEnable(false);//中国默认不能删除
            myViewHolder.tvRegion.setText("CN");
            myViewHolder.imgAdd.setVisibility(View.GONE);
            myViewHolder.content.setText(lists.get(position).getTagName());
        }else if(context.getString(R.string.gongyouyunGuoWai).equals(lists.get(position).getYuMing())){
            myViewHolder.tvName.setVisibility(View.GONE);
            myViewHolder.views.setVisibility(View.VISIBLE);
            myViewHolder.content.setVisibility(View.VISIBLE);
            myViewHolder.alllayout.setSwipeEnable(false);//国外默认不能删除
            myViewHolder.imgAdd.setVisibility(View.GONE);
            myViewHolder.check.setVisibility(View.VISIBLE);
            myViewHolder.tvRegion.setText("COM");
            myViewHolder.content.setText(lists.get(position).getTagName());
        }else if("ZentaRio PRM".equals(lists.get(position).getYuMing())){
            myViewHolder.tvName.setVisibility(View.VISIBLE);
            myViewHolder.views.setVisibility(View.GONE);
            myViewHolder.tvName.setText(lists.get(position).getTagName());
            myViewHolder.content.setVisibility(View.GONE);
            myViewHolder.imgAdd.setVisibility(View.VISIBLE);
            myViewHolder.check.setVisibility(View.GONE);
            myViewHolder.alllayout.setSwipeEnable(false);//国外PRM默认不能删除
        }else{
            // For a user-added row without a tag name, only the domain is shown in content. With a
            // tag name, tvName shows the tag and content shows the domain. Both kinds stay
            // swipeable.
            if(TextUtils.isEmpty(lists.get(position).getTagName())){
                myViewHolder.tvName.setVisibility(View.GONE);
                myViewHolder.views.setVisibility(View.VISIBLE);
                myViewHolder.content.setVisibility(View.VISIBLE);
                myViewHolder.alllayout.setSwipeEnable(true);
                myViewHolder.content.setText(lists.get(position).getYuMing());
                myViewHolder.imgAdd.setVisibility(View.GONE);
                myViewHolder.check.setVisibility(View.VISIBLE);
            }else {
                myViewHolder.tvName.setVisibility(View.VISIBLE);
                myViewHolder.views.setVisibility(View.GONE);
                myViewHolder.content.setVisibility(View.VISIBLE);
                myViewHolder.alllayout.setSwipeEnable(true);
                myViewHolder.tvName.setText(lists.get(position).getTagName());
                myViewHolder.content.setText(lists.get(position).getYuMing());
                myViewHolder.imgAdd.setVisibility(View.GONE);
                myViewHolder.check.setVisibility(View.VISIBLE);
            }
        }


        // Attached on every bind, but the icon is visible only on the PRM row, so in practice only
        // that row triggers prmAdd.
        myViewHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.prmAdd();
            }
        });
        // A row is checked if the stored TAGNAME equals its tag. With no TAGNAME stored, it is
        // checked if the stored domain equals its domain, which defaults to the gongyouyun string
        // on first run. A stored "ZentaRio CRM" tag maps to the zhongguo or areacode_country_us
        // row, depending on the stored domain. Every branch sets both icon and background, because
        // a recycled holder keeps the previous row's state.
        if (!TextUtils.isEmpty(pref.getString("TAGNAME", null))&&pref.getString("TAGNAME", null).equals(lists.get(position).getTagName())) {
            myViewHolder.check.setImageResource(R.drawable.ic_checked_green);
            myViewHolder.llAll.setBackgroundResource(R.drawable.shape_corner8_solid_f0f5ff);
        }else if(TextUtils.isEmpty(pref.getString("TAGNAME", null))&&pref.getString("SETTINGYIMING", context.getString(R.string.gongyouyun)).equals(lists.get(position).getYuMing())){ //第一次中国的情况
            myViewHolder.check.setImageResource(R.drawable.ic_checked_green);
            myViewHolder.llAll.setBackgroundResource(R.drawable.shape_corner8_solid_f0f5ff);
        }else if(!TextUtils.isEmpty(pref.getString("TAGNAME", null))
                &&"ZentaRio CRM".equals(pref.getString("TAGNAME", null))
                 &&context.getString(R.string.gongyouyun).equals(pref.getString("SETTINGYIMING", ""))
                && context.getString(R.string.zhongguo).equals(lists.get(position).getTagName())){
            myViewHolder.check.setImageResource(R.drawable.ic_checked_green);
            myViewHolder.llAll.setBackgroundResource(R.drawable.shape_corner8_solid_f0f5ff);
        }else if(!TextUtils.isEmpty(pref.getString("TAGNAME", null))
                &&"ZentaRio CRM".equals(pref.getString("TAGNAME", null))
                &&context.getString(R.string.gongyouyunGuoWai).equals(pref.getString("SETTINGYIMING", ""))
                &&context.getString(R.string.areacode_country_us).equals(lists.get(position).getTagName())){
            myViewHolder.check.setImageResource(R.drawable.ic_checked_green);
            myViewHolder.llAll.setBackgroundResource(R.drawable.shape_corner8_solid_f0f5ff);
        } else {
            myViewHolder.check.setImageResource(R.drawable.ic_uncheck_gray);
            myViewHolder.llAll.setBackgroundResource(R.drawable.shape_corner8_solid_f5f5f5);
        }

        //删除点击的肯定不是中国选项
        myViewHolder.deleteBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The domain string is the key handed to deleteData. A DbException is only
                // printed, and the row is still removed from the list below.
                String s = lists.get(position).getYuMing();
                //这里进行删除操作
                try {
                    settingUrlListDB.deleteData(s);
                }catch (DbException e){
                    e.printStackTrace();
                }
                // 删除的是当前使用的地址时，恢复为默认公有云地址
                if (UrlManager.SERVER.equals(lists.get(position).getAllUrl())) {
                    yumings = "context.getString(R.string.gongyouyun)";
                    if (TextUtils.equals("zh",CApplication.languages)) {
                        UrlManager.SERVER = "https://login-cn.example";
                    } else {
                        UrlManager.SERVER = "https://login-global.example";
                    }
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("SETTINGURL", UrlManager.SERVER);
                    if (TextUtils.equals("zh",CApplication.languages)) {
                        editor.putString("TAGNAME", context.getString(R.string.zhongguo));
                        editor.putString("SETTINGYIMING", context.getString(R.string.gongyouyun));
                    }else {
                        editor.putString("TAGNAME", context.getString(R.string.areacode_country_us));
                        editor.putString("SETTINGYIMING", context.getString(R.string.gongyouyunGuoWai));
                    }
                    // commit() writes synchronously, so the rebind triggered by
                    // notifyDataSetChanged below already reads the new TAGNAME and SETTINGYIMING
                    // when it highlights a row.
                    editor.commit();
                    CApplication.isSiyouyun = false;
                }
                // position was captured when the row was bound. A full notifyDataSetChanged
                // rebinds every row, so each listener is recreated with its shifted position. For
                // example, after deleting index 2, the old index 3 is rebound as 2.
                lists.remove(position);
                notifyDataSetChanged();
            }
        });
        myViewHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the domain in yumings and reports it with sign 1. No preference is
                // written here, so the highlight only moves once TAGNAME or SETTINGYIMING change
                // and the rows are rebound.
                yumings = lists.get(position).getYuMing();
                listener.settingResult(1,yumings,lists.get(position).getTagName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Caches the views of item_setting_url. alllayout is the SwipeMenuLayout whose swipe is
     * switched per row, and deleteBt is the button it reveals.
     */
    class MyViewHolder extends  RecyclerView.ViewHolder{

        TextView tvName,content,tvRegion;
        Button deleteBt;
        SwipeMenuLayout alllayout;
        ImageView check,imgAdd;
        LinearLayout llAll;
        View views;

        public MyViewHolder(View itemView) {
            super(itemView);
            llAll = itemView.findViewById(R.id.llAll);
            tvName = itemView.findViewById(R.id.tvName);
            views = itemView.findViewById(R.id.view);
            content = itemView.findViewById(R.id.item_content);
            deleteBt = itemView.findViewById(R.id.item_delete);
            alllayout = itemView.findViewById(R.id.item_alllayout);
            check = itemView.findViewById(R.id.item_check);
            tvRegion = itemView.findViewById(R.id.tvRegion);
            imgAdd = itemView.findViewById(R.id.imgAdd);
        }
    }
    /**
     * Callback to the hosting screen: settingResult is called from check-icon taps, always with
     * sign 1, and prmAdd from the PRM row's add icon.
     */
    public  interface  SettingListener{
        void settingResult(int sign, String yuMing, String tagName);
        void prmAdd();
    }
}
