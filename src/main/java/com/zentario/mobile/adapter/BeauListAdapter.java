/*
 * Binds each BeauListEntity into a swipeable list row. The entity's key string, split on '*',
 * gives the displayed values, and its value string, a comma list of wrapped labels, gives the
 * labels. Together they fill up to three label/value slots, and a value of exactly "true" or
 * "false" shows as a checkbox instead of text. Only one row's swipe menu is meant to be open: a
 * two-slot position array is updated when a row reports opening, then the whole list is refreshed.
 * Taps on call, chatter, edit, follow and the row itself go to listeners set through setters, with
 * the row position and entity.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.weight.SwipeLayout;
import com.litesuits.android.log.Log;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL") // 忽略警告
public class BeauListAdapter extends CommonAdapter<BeauListEntity> {
    /**
     * Slot 0 is the row whose menu should be opened, and slot 1 is the row whose menu should be
     * closed with animation. The -1 and -2 sentinels match no row position, so in the initial
     * state every row closes without animation.
     */
    private int[] mSlideItemArray = new int[]{
            -1,//向左边打开哪一个Item
            -2//向右边关闭哪一个Item
    };
    /**
     * Entity type: "lead", "account" or "contact" picks which phone field decides whether the call
     * button shows; any other value hides it.
     */
    private String mEntityId;


    /**
     * Receives taps on a whole row; while it is null those taps do nothing.
     */
    private OnClickItem mOnClickItem;

    public OnClickItem getmOnClickItem() {
        return mOnClickItem;
    }

    public void setmOnClickItem(OnClickItem mOnClickItem) {
        this.mOnClickItem = mOnClickItem;
    }

    public BeauListAdapter(Context mContext,String entityId) {
        super(mContext);
        mEntityId = entityId ;
    }

    /**
     * 重置所有打开的menu
     */
    public void resetMenu() {
        // Refreshes only when a slot has left its sentinel, so calling this with no menu ever
        // opened costs no redraw.
        if (mSlideItemArray[0] != -1 || mSlideItemArray[1] != -2) {
            mSlideItemArray[0] = -1;
            mSlideItemArray[1] = -2;
            notifyDataSetChanged();
        }
    }
    /**
     * Records one value slot whose text is exactly "true" or "false": its index in the split key
     * and the boolean it stands for.
     */
    public class check{
        public  boolean ischeck;
        public int checkposition;
    }

    /**
     * nameItem must not be null, since its getters are called without a guard from the first log
     * onward.
     */
    @Override
    public void convert(ViewHolder holder, final BeauListEntity
            nameItem) {
            check Check ;
        Log.d("getValue",nameItem.getName()+"key  "+nameItem.getKey()+nameItem.getValue());
        List<String> namekey = new ArrayList<>();
        List<String> valuekey = new ArrayList<>();
        if(nameItem.getKey() ==null|"".equals(nameItem.getKey())){
            Log.d("pankong","key是空的"); }
        if(nameItem.getValue() ==null|"".equals(nameItem.getValue())) {
            Log.d("pankong","value是空的");
        }
        // The -1 limit keeps trailing empty strings, so "Alice*" gives ["Alice", ""] and both
        // slots survive; a null key becomes "" and yields one empty slot.
        String[] key= (nameItem.getKey()==null?"":nameItem.getKey()).split("\\*",-1);
        Log.d("keylenth",key.length+"::"+nameItem.getKey());
            Log.d("pankong","key不是空的");
            // This split drops trailing empty strings; a null value becomes "", which gives [""],
            // and the length check below skips it.
            String[] value = (nameItem.getValue()==null?"":nameItem.getValue()).split(",");
                Log.d("pankong","value不是空的");

            for(int i =0;i<key.length;i++){
                String  str =  key[i];
                Log.d("value",str+"sdcs"+key.length+(str=="null"));
                // A value that reads literally as "null" is shown as a blank instead.
                if("null".equals(str)) {
                    str=" ";
                }
                valuekey.add(str) ;
                Log.d("pankong","走到这里了为嘛出错");
            }
        int maxwidth = 0;
            for(int i =0;i<value.length;i++){
               // Each label is assumed to be wrapped in one character on each side, which
               // substring strips; for example "'Name'" becomes "Name:". Entries shorter than 2
               // characters cannot be unwrapped and are skipped.
               if(value[i].length()<2){
                   continue;
               }
               String dataitem = value[i].substring(1,value[i].length()-1) ;
                dataitem+=":";
                namekey.add(dataitem);
                if(maxwidth<=dataitem.length()){
                    maxwidth=dataitem.length();
                }
                Log.d("dataitem",dataitem.length()+"   name  "+value.length+"长度是"+maxwidth);
                // The width is capped at 8 after each update; "Customer:" (9 characters) first
                // raises maxwidth to 9 and then clamps it to 8.
                if(maxwidth>8){
                    maxwidth=8;
                }
            }
       // Only values that are exactly "true" or "false" produce an entry here; any other text
       // stays a plain text slot.
       List<check> Check1 = new ArrayList<>();
        for(int i =0;i<valuekey.size();i++){
            Log.d("checkbox","true"+"true".equals(valuekey.get(i))+(valuekey.get(i)=="true")+"false"+ "false".equals(valuekey.get(i))+(valuekey.get(i)=="false"));
            if("true".equals(valuekey.get(i))||valuekey.get(i)=="true") {
                 Check = new check();
                Check.checkposition = i;
                Check.ischeck = true;
                Check1.add(Check);
            }
            else   if("false".equals(valuekey.get(i))||valuekey.get(i)=="false") {
                 Check = new check();
                Check.checkposition = i;
                Check.ischeck = false;
                Check1.add(Check);
            }
        }
        boolean yorn1=false ;
        boolean yorn11=false;
        boolean yorn22=false;
        boolean yorn33=false;
        boolean yorn2 =false;
        boolean yorn3=false ;
            // Slot indexes 0 to 2 set a presence flag (yorn1/2/3) and its checked state
            // (yorn11/22/33); indexes 3 and up are only logged.
            if (Check1.size()>0) {
                for (int i = 0; i < Check1.size(); i++) {
                    if (Check1.get(i).checkposition == 0) {
                        yorn1 = true;
                        yorn11=Check1.get(i).ischeck;
                    } else if (Check1.get(i).checkposition == 1) {
                        yorn2 = true;
                        yorn22=Check1.get(i).ischeck;
                    } else if (Check1.get(i).checkposition == 2) {
                        yorn3 = true;
                        yorn33=Check1.get(i).ischeck;
                    }else{
                        Log.d("check","没有check");
                    }
                }
            } else {
                yorn1 = false;
                yorn2 = false;
                yorn3 = false;
            }
            // Every optional view is made visible again first, so views hidden for an earlier item
            // do not stay hidden when this row is bound.
            holder.setVisibility(R.id.tv2,View.VISIBLE);
            holder.setVisibility(R.id.ll2,View.VISIBLE);
            holder.setVisibility(R.id.ll3,View.VISIBLE);
            holder.setVisibility(R.id.tv7,View.VISIBLE);
            holder.setVisibility(R.id.box1,View.VISIBLE);
            holder.setVisibility(R.id.box2,View.VISIBLE);
            holder.setVisibility(R.id.box3,View.VISIBLE);
            // With no labels, the row shows the entity's name and creation date instead of the
            // value slots.
            if(namekey.size()<1){
                holder.setwidth(R.id.tv1, maxwidth);
                holder.setText(R.id.tv1, nameItem.getName());
                holder.setText(R.id.tv7, nameItem.getCreatedate());
                holder.setVisibility(R.id.tv2,View.GONE);
                holder.setVisibility(R.id.ll2,View.GONE);
                holder.setVisibility(R.id.ll3,View.GONE);
            }
            // With one label, slot 0 shows a checkbox if its value is "true" or "false", and
            // otherwise shows its text in tv2 with the checkbox hidden.
            if(namekey.size() ==1){
                if("true".equals(valuekey.get(0))||valuekey.get(0)=="true") {
                    holder.setText(R.id.tv2, " ");
                    holder.setCheckbox(R.id.box1, true);
                }
                else  if("false".equals(valuekey.get(0))||valuekey.get(0)=="false"){
                    holder.setText(R.id.tv2, " ");
                    holder.setCheckbox(R.id.box1, false);
                }
                else{
                    holder.setVisibility(R.id.box1,View.GONE);
                }
                holder.setText(R.id.tv1, " ");
                if(!yorn1){
                    holder.setText(R.id.tv2, valuekey.get(0));
                }
                holder.setVisibility(R.id.ll2,View.GONE);
                holder.setVisibility(R.id.ll3,View.GONE);
                holder.setVisibility(R.id.tv7,View.GONE);
            }
        // Example: labels "Name:,Paid:" with key "Alice*true" hide box1 and show "Alice" in tv2,
        // then check box2 and blank tv4.
        if(namekey.size() ==2){
                if(yorn1){
                    holder.setText(R.id.tv2, " ");
                    holder.setCheckbox(R.id.box1, yorn11);
                }else{
                    holder.setVisibility(R.id.box1,View.GONE);
                }
                if(yorn2){
                    holder.setCheckbox(R.id.box2, yorn22);
                    holder.setText(R.id.tv4, " ");
                }
                else{
                    holder.setVisibility(R.id.box2,View.GONE);
                }
                holder.setText(R.id.tv1, " ");
                if(!yorn1){
                    holder.setText(R.id.tv2, valuekey.get(0));
                }
                holder.setText(R.id.tv3, " ");
                if(!yorn2){
                    holder.setText(R.id.tv4, valuekey.get(1));
                }
                holder.setVisibility(R.id.ll3,View.GONE);
                holder.setVisibility(R.id.tv7,View.GONE);
            }
        // Same pattern as the two-label case, extended to a third slot in tv5/tv6/box3.
        if(namekey.size() ==3){
                if(yorn1){
                    holder.setText(R.id.tv2, " ");
                    holder.setCheckbox(R.id.box1, yorn11);
                }else{
                    holder.setVisibility(R.id.box1,View.GONE);
                }
                    if(yorn2){
                        holder.setCheckbox(R.id.box2, yorn22);
                    holder.setText(R.id.tv4, " ");
                }
                else{
                    holder.setVisibility(R.id.box2,View.GONE);
                }
                if(yorn3){
                    holder.setCheckbox(R.id.box3, yorn33);
                    holder.setText(R.id.tv6, " ");
                }
                else{
                    holder.setVisibility(R.id.box3,View.GONE);
                }
                holder.setText(R.id.tv1, " ");
                if(!yorn1){
                    holder.setText(R.id.tv2, valuekey.get(0));
                }
                holder.setText(R.id.tv3, " ");
                if(!yorn2){
                    holder.setText(R.id.tv4, valuekey.get(1));
                }
                holder.setText(R.id.tv5, " ");
                if(!yorn3){
                    holder.setText(R.id.tv6, valuekey.get(2));
                }
                holder.setVisibility(R.id.tv7,View.GONE);
            }
     final SwipeLayout swipeContainer = (SwipeLayout) holder.getView(R.id.swipe);

        // Applies the shared swipe state: the open slot opens, the close slot closes with
        // animation, and every other row snaps shut without animation.
        if (mSlideItemArray[0] == holder.getPostion()) {
            swipeContainer.openMenu();
        } else if (mSlideItemArray[1] == holder.getPostion()) {
            swipeContainer.closeMenu();
        } else {
            swipeContainer.cloaseMenuWithOutAnt();
        }

        // Captured as a final local so the anonymous listeners below can use this row's position.
        final int ops = holder.getPostion();
        swipeContainer.setOnSwipeSlideListener(new SwipeLayout.OnSwipeSlideListener() {
            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                setCurrentSlideItem(ops);
            }
            @Override
            public void onClose(SwipeLayout swipeLayout) {
            }
        });

        final BeauListEntity entity = nameItem ;
        Log.d("beau_call", mEntityId + "   " + nameItem.getPhone() + " phone" + nameItem.getDianhua() + "电话" + nameItem.getShouji() + "手機");

        boolean iscall = true ;

        // iscall means "hide the call button": it stays true when the type-specific phone field is
        // empty or the type is not one of the three listed.
        if ("lead".equals(mEntityId)) {
            iscall = TextUtils.isEmpty(nameItem.getPhone()) ? true : false;
        } else if ("account".equals(mEntityId)) {
            iscall = TextUtils.isEmpty(nameItem.getDianhua()) ? true : false;
        } else if ("contact".equals(mEntityId)) {
            iscall = TextUtils.isEmpty(nameItem.getShouji()) ? true : false;
        }
        holder.getView(R.id.beau_call).setVisibility(iscall? View.GONE: View.VISIBLE);
        Log.d("daodichubuchulai","从这里走了1"+iscall);
        holder.getView(R.id.beau_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("daodichubuchulai","从这里走了2");
                // Each menu button forwards to one shared listener and does nothing until one is
                // set with setOnItemMenuClickListener.
                if (mOnItemMenuClickListener != null) {
                    Log.d("daodichubuchulai","从这里走了sdfnsdjfvbsdjkj");
                    mOnItemMenuClickListener.onClickPhone(ops, entity);
                }
            }
        });
        holder.getView(R.id.beau_chatter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemMenuClickListener != null) {
                    mOnItemMenuClickListener.onClickChatter(ops, entity);
                }
            }
        });
        holder.getView(R.id.beau_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemMenuClickListener != null) {
                    mOnItemMenuClickListener.onClickEdit(ops, entity);
                }
            }
        });
        ImageView follow_img = (ImageView) holder.getView(R.id.beau_follow) ;
        // The follow icon reflects the entity's ismefollow flag at bind time; the click handler
        // does not change it itself.
        follow_img.setBackgroundResource(nameItem.ismefollow? R.drawable.ico_beau_follow : R.drawable.ico_beau_follow_no);
        holder.getView(R.id.beau_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemMenuClickListener != null) {
                    mOnItemMenuClickListener.onClickFollow(ops, entity);
                }
             }
          });

        final int pp = holder.getPostion();
        // A tap anywhere on the row goes to mOnClickItem, separate from the swipe-menu buttons.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickItem != null){
                    mOnClickItem.onClickItem(pp,entity);
                }
            }
        });

    }

    /**
     * Example: from [-1,-2], opening row 2 copies slot 0 into slot 1 and then sets slot 0, giving
     * [2,-1]. Opening row 5 next gives [5,2], so the refresh opens row 5 and closes row 2 with
     * animation.
     */
    private void setCurrentSlideItem(int currentPosition) {
        //HEAD向FOOT拷贝一位，第一位变为当前位
        System.arraycopy(mSlideItemArray, 0, mSlideItemArray, 1, mSlideItemArray.length - 1);
        for(int i = 0;i<mSlideItemArray.length;i++){
            Log.d("mSlideItemArray","後面是"+mSlideItemArray[i]);
        }
        mSlideItemArray[0] = currentPosition;
        notifyDataSetChanged();
    }

    /**
     * Receives phone, edit, chatter and follow taps from the swipe menu; it may stay null.
     */
    private onItemMenuClickListener mOnItemMenuClickListener;

    public void setOnItemMenuClickListener(onItemMenuClickListener mOnItemMenuClickListener) {
        this.mOnItemMenuClickListener = mOnItemMenuClickListener;
    }

    /**
     * Callbacks for the four swipe-menu buttons, each given the row position and its entity.
     */
    public interface onItemMenuClickListener {
        public void onClickPhone(int position, BeauListEntity object);

        public void onClickEdit(int position, BeauListEntity object);

        public void onClickChatter(int position, BeauListEntity object);

        public void onClickFollow(int position, BeauListEntity object);
    }

    public interface OnClickItem{
        public void onClickItem(int position,BeauListEntity object);
     }

    /**
     * Row layout used for every item, holding the swipe container, the label/value slots and the
     * menu buttons.
     */
    @Override
    public int getLayoutId() {
        return R.layout.beau_list_item;
    }
}
