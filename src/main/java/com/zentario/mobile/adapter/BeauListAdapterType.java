/*
 * Binds BeauListEntity records to list rows whose layout holds up to ten label/value line groups,
 * call, chatter, edit and follow buttons, and a hideable name line. convert splits the entity's
 * value string into labels and its key string into values, shows as many line groups as there are
 * labels (capped at ten), then hides the group picked by getIsname. Button and row clicks are
 * forwarded with the row position and entity to two BeauListFragmentType references, set through
 * setOnItemMenuClickListener and setmOnClickItem; clicks before those are set do nothing.
 * changeData swaps in a new list and redraws the rows.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentario.cloudframe.adapter.CommonAdapterL;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.view.fragment.BeauListFragmentType;

import java.util.ArrayList;
import java.util.List;

/**
 * Row adapter for the beau list; mEntityId decides which phone field controls the call button.
 */
public class BeauListAdapterType extends CommonAdapterL<BeauListEntity> {

    /**
     * Two-slot state that starts as {-1, -2}; resetMenu treats exactly that pair as the cleared
     * state, so any other contents count as changed.
     */
    private int[] mSlideItemArray = {-1, -2};
    /**
     * Receives the call, chatter, edit and follow button clicks; while null those buttons do
     * nothing.
     */
    private BeauListFragmentType mOnItemMenuClickListener;
    /**
     * Entity type passed to the constructor; convert compares it with "lead", "account" and
     * "contact" to choose the phone field.
     */
    private String mEntityId;
    /**
     * Receives whole-row clicks from convert; while null a row tap does nothing.
     */
    private BeauListFragmentType mOnClickItem;



    public BeauListFragmentType getmOnClickItem() {
        return mOnClickItem;
    }

    public void setmOnClickItem(BeauListFragmentType mOnClickItem) {
        this.mOnClickItem = mOnClickItem;
    }

    /**
     * pramType becomes mEntityId, so it must be set here: convert reads it for every row and
     * nothing else in this class changes it.
     */
    public BeauListAdapterType(Context context, String pramType) {
        super(context);
        mEntityId = pramType;
    }

    /**
     * Every view id that convert looks up (container1, tv*, ll*, box*, llname and the four
     * buttons) must exist in this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.beau_list_item_type;
    }

    /**
     * Puts the slide array back to {-1, -2} and redraws, but only when it differs, so calling it
     * on an already cleared adapter costs no redraw.
     */
    public void resetMenu() {
        if (mSlideItemArray[0] != -1 || mSlideItemArray[1] != -2) {
            mSlideItemArray[0] = -1;
            mSlideItemArray[1] = -2;
            notifyDataSetChanged();
        }
    }


    /**
     * Fills one row: parses the entity's two strings into label/value pairs, shows that many line
     * groups, applies the name-line and phone rules, then wires click handlers that capture this
     * row's position and entity.
     */
    @Override
    public void convert(ViewHolder holder, final BeauListEntity entity, int items) {

        // container1 is both hidden and shown here because row views are recycled: a row that held
        // the marker entity must be made visible again when it shows a normal one.
        LinearLayout container1 = (LinearLayout) holder.getView(R.id.container1);
        // An entity whose id is the marker literal shows an empty row and returns before any text,
        // visibility or listener is set.
        if(entity.getId()=="NODATE757"){
            container1.setVisibility(View.GONE);
            return;
        }else{
            container1.setVisibility(View.VISIBLE);
        }
        // labelList gets the captions from getValue and labValue the matching values from getKey;
        // index i in one pairs with index i in the other.
        final List<String> labelList = new ArrayList<String>();
        List<String> labValue = new ArrayList<String>();

        //取出来的key数组
        String[] key = entity.getKey().split("\\*", -1);
        //取出来的value数组
        String[] value = entity.getValue().isEmpty() ? new String[0] : entity.getValue().split(",");

        // Copies the key parts, swapping the literal text "null" for a single space so it shows
        // blank; e.g. "Ann*null*true" gives ["Ann", " ", "true"]. The -1 limit keeps trailing
        // empty parts, so "a*" gives ["a", ""].
        for (int i = 0; i < key.length; i++) {
            String key1 = key[i];
            if ("null".equals(key1)) {
                key1 = " ";
            }
            labValue.add(key1);
        }


        //将取出来的标签封装到list中
        int max = 0;
        // Each comma-separated value part loses its first and last character and gains a colon,
        // e.g. "'Name'" becomes "Name:". Every part therefore needs at least two characters, and
        // an empty value string gives no labels at all.
        for (int i = 0; i < value.length; i++) {

            String value2 = value[i].substring(1, value[i].length() - 1) + ":";
            labelList.add(value2);
            if (max <= value2.length()) {
                max = value2.length();
            }
            if (max > 8) {
                max = 8;
            }
        }
	    
	    // tvname always shows the entity name, whatever the label count.
	    holder.setText(R.id.tvname, entity.getName());
        
        // With no labels the row shows just the name in tv1 and the created date in tv7, and hides
        // tv2 and line groups 2 to 10; line group 1 keeps whatever visibility it had.
        if (labelList.size() < 1) {
            holder.setText(R.id.tv1, entity.getName());
            holder.setText(R.id.tv7, entity.getCreatedate());

            holder.setVisibility(R.id.tv2, View.GONE);

            holder.setVisibility(R.id.ll2, View.GONE);
            holder.setVisibility(R.id.ll3, View.GONE);
            holder.setVisibility(R.id.ll4, View.GONE);
            holder.setVisibility(R.id.ll5, View.GONE);
            holder.setVisibility(R.id.ll6, View.GONE);
            holder.setVisibility(R.id.ll7, View.GONE);
            holder.setVisibility(R.id.ll8, View.GONE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);
        }

        // A single label may hold a boolean: the value "true" or "false" shows checkbox box1
        // checked or unchecked with tv2 blanked to a space. Any other value hides box1 and is
        // written to tv2.
        if (labelList.size() == 1) {

            if ("true".equals(labValue.get(0)) || labValue.get(0) == "true") {
                holder.setText(R.id.tv2, " ");
                holder.setVisibility(R.id.box1,View.VISIBLE);
                holder.setCheckbox(R.id.box1,true);
            }else if("false".equals(labValue.get(0)) || labValue.get(0) == "false"){
                holder.setText(R.id.tv2, " ");
                holder.setVisibility(R.id.box1,View.VISIBLE);
                holder.setCheckbox(R.id.box1,false);
            }else{
                holder.setVisibility(R.id.box1,View.GONE);
            }

            // This branch hides the tv1 caption when the value itself is "name"; the branches for
            // two or more labels test the caption "名称:" instead.
            if("name".equals(labValue.get(0))){
                holder.setVisibility(R.id.tv1,View.GONE);
            }else{
                holder.setVisibility(R.id.tv1,View.VISIBLE);
            }
            holder.setText(R.id.tv1, labelList.get(0));
            // Skipped for boolean values so the blank set above stays and the word true or false
            // is not shown beside the checkbox.
            if (!"true".equals(labValue.get(0)) && !"false".equals(labValue.get(0))) {
                holder.setText(R.id.tv2, labValue.get(0));
            }

            // Each count branch sets every line group from 1 to 10, because a recycled row may
            // still show groups from an entity with more labels.
            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.GONE);
            holder.setVisibility(R.id.ll3, View.GONE);
            holder.setVisibility(R.id.ll4, View.GONE);
            holder.setVisibility(R.id.ll5, View.GONE);
            holder.setVisibility(R.id.ll6, View.GONE);
            holder.setVisibility(R.id.ll7, View.GONE);
            holder.setVisibility(R.id.ll8, View.GONE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);
        }
        // From two labels on, the checkboxes are hidden and every pair is plain text, so "true" or
        // "false" shows as the word.
        if (labelList.size() == 2) {

            // Only box1 to boxN are hidden for N labels; higher boxes keep their earlier state.
            holder.setVisibility(R.id.box1,View.GONE);
            holder.setVisibility(R.id.box2,View.GONE);
            // A first caption of exactly "名称:" hides the tv1 caption but keeps its value in tv2.
            if("名称:".equals(labelList.get(0))){
                holder.setVisibility(R.id.tv1,View.GONE);
            }else{
                holder.setVisibility(R.id.tv1,View.VISIBLE);
            }
            holder.setText(R.id.tv1, labelList.get(0));
            holder.setText(R.id.tv2, labValue.get(0));
            // Each label/value pair reads labValue at the same index, so the key string must split
            // into at least as many parts as there are labels shown.
            holder.setText(R.id.tv3, labelList.get(1));
            holder.setText(R.id.tv4, labValue.get(1));
            // Line groups 1 to N are shown for N labels and the rest hidden; here N is 2.
            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.GONE);
            holder.setVisibility(R.id.ll4, View.GONE);
            holder.setVisibility(R.id.ll5, View.GONE);
            holder.setVisibility(R.id.ll6, View.GONE);
            holder.setVisibility(R.id.ll7, View.GONE);
            holder.setVisibility(R.id.ll8, View.GONE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);
        }
        // Pairs 1 to 3 go to tv1/tv2, tv3/tv4 and tv5/tv6.
        if (labelList.size() == 3) {
            holder.setVisibility(R.id.box1,View.GONE);
            holder.setVisibility(R.id.box2,View.GONE);
            holder.setVisibility(R.id.box3,View.GONE);
            if("名称:".equals(labelList.get(0))){
                holder.setVisibility(R.id.tv1,View.GONE);
            }else{
                holder.setVisibility(R.id.tv1,View.VISIBLE);
            }
            holder.setText(R.id.tv1, labelList.get(0));
            holder.setText(R.id.tv2, labValue.get(0));
            holder.setText(R.id.tv3, labelList.get(1));
            holder.setText(R.id.tv4, labValue.get(1));
            holder.setText(R.id.tv5, labelList.get(2));
            holder.setText(R.id.tv6, labValue.get(2));

            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.VISIBLE);
            holder.setVisibility(R.id.ll4, View.GONE);
            holder.setVisibility(R.id.ll5, View.GONE);
            holder.setVisibility(R.id.ll6, View.GONE);
            holder.setVisibility(R.id.ll7, View.GONE);
            holder.setVisibility(R.id.ll8, View.GONE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);
        }

        // From the fourth pair on, pair k goes to the ids tvk1 and tvk2, e.g. the fourth to tv41
        // and tv42.
        if (labelList.size() == 4) {
            holder.setVisibility(R.id.box1,View.GONE);
            holder.setVisibility(R.id.box2,View.GONE);
            holder.setVisibility(R.id.box3,View.GONE);
            holder.setVisibility(R.id.box4,View.GONE);
            if("名称:".equals(labelList.get(0))){
                holder.setVisibility(R.id.tv1,View.GONE);
            }else{
                holder.setVisibility(R.id.tv1,View.VISIBLE);
            }
            holder.setText(R.id.tv1, labelList.get(0));
            holder.setText(R.id.tv2, labValue.get(0));
            holder.setText(R.id.tv3, labelList.get(1));
            holder.setText(R.id.tv4, labValue.get(1));
            holder.setText(R.id.tv5, labelList.get(2));
            holder.setText(R.id.tv6, labValue.get(2));
            // Fourth pair: caption in tv41, value in tv42.
            holder.setText(R.id.tv41, labelList.get(3));
            holder.setText(R.id.tv42, labValue.get(3));

            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.VISIBLE);
            holder.setVisibility(R.id.ll4, View.VISIBLE);
            holder.setVisibility(R.id.ll5, View.GONE);
            holder.setVisibility(R.id.ll6, View.GONE);
            holder.setVisibility(R.id.ll7, View.GONE);
            holder.setVisibility(R.id.ll8, View.GONE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);
        }

        // Five labels: pairs written to tv51/tv52 as well, line groups 1 to 5 shown.
        if (labelList.size() == 5) {
            holder.setVisibility(R.id.box1,View.GONE);
            holder.setVisibility(R.id.box2,View.GONE);
            holder.setVisibility(R.id.box3,View.GONE);
            holder.setVisibility(R.id.box4,View.GONE);
            holder.setVisibility(R.id.box5,View.GONE);
            if("名称:".equals(labelList.get(0))){
                holder.setVisibility(R.id.tv1,View.GONE);
            }else{
                holder.setVisibility(R.id.tv1,View.VISIBLE);
            }
            holder.setText(R.id.tv1, labelList.get(0));
            holder.setText(R.id.tv2, labValue.get(0));
            holder.setText(R.id.tv3, labelList.get(1));
            holder.setText(R.id.tv4, labValue.get(1));
            holder.setText(R.id.tv5, labelList.get(2));
            holder.setText(R.id.tv6, labValue.get(2));
            holder.setText(R.id.tv41, labelList.get(3));
            holder.setText(R.id.tv42, labValue.get(3));
            holder.setText(R.id.tv51, labelList.get(4));
            holder.setText(R.id.tv52, labValue.get(4));

            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.VISIBLE);
            holder.setVisibility(R.id.ll4, View.VISIBLE);
            holder.setVisibility(R.id.ll5, View.VISIBLE);
            holder.setVisibility(R.id.ll6, View.GONE);
            holder.setVisibility(R.id.ll7, View.GONE);
            holder.setVisibility(R.id.ll8, View.GONE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);
        }

        // Six labels: adds tv61/tv62 and shows line groups 1 to 6.
        if (labelList.size() == 6) {
            holder.setVisibility(R.id.box1,View.GONE);
            holder.setVisibility(R.id.box2,View.GONE);
            holder.setVisibility(R.id.box3,View.GONE);
            holder.setVisibility(R.id.box4,View.GONE);
            holder.setVisibility(R.id.box5,View.GONE);
            holder.setVisibility(R.id.box6,View.GONE);
            if("名称:".equals(labelList.get(0))){
                holder.setVisibility(R.id.tv1,View.GONE);
            }else{
                holder.setVisibility(R.id.tv1,View.VISIBLE);
            }
            holder.setText(R.id.tv1, labelList.get(0));
            holder.setText(R.id.tv2, labValue.get(0));
            holder.setText(R.id.tv3, labelList.get(1));
            holder.setText(R.id.tv4, labValue.get(1));
            holder.setText(R.id.tv5, labelList.get(2));
            holder.setText(R.id.tv6, labValue.get(2));
            holder.setText(R.id.tv41, labelList.get(3));
            holder.setText(R.id.tv42, labValue.get(3));
            holder.setText(R.id.tv51, labelList.get(4));
            holder.setText(R.id.tv52, labValue.get(4));
            holder.setText(R.id.tv61, labelList.get(5));
            holder.setText(R.id.tv62, labValue.get(5));

            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.VISIBLE);
            holder.setVisibility(R.id.ll4, View.VISIBLE);
            holder.setVisibility(R.id.ll5, View.VISIBLE);
            holder.setVisibility(R.id.ll6, View.VISIBLE);
            holder.setVisibility(R.id.ll7, View.GONE);
            holder.setVisibility(R.id.ll8, View.GONE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);
        }

        // Seven labels: adds tv71/tv72 and shows line groups 1 to 7.
        if (labelList.size() == 7) {
            holder.setVisibility(R.id.box1,View.GONE);
            holder.setVisibility(R.id.box2,View.GONE);
            holder.setVisibility(R.id.box3,View.GONE);
            holder.setVisibility(R.id.box4,View.GONE);
            holder.setVisibility(R.id.box5,View.GONE);
            holder.setVisibility(R.id.box6,View.GONE);
            holder.setVisibility(R.id.box7,View.GONE);
            if("名称:".equals(labelList.get(0))){
                holder.setVisibility(R.id.tv1,View.GONE);
            }else{
                holder.setVisibility(R.id.tv1,View.VISIBLE);
            }
            holder.setText(R.id.tv1, labelList.get(0));
            holder.setText(R.id.tv2, labValue.get(0));
            holder.setText(R.id.tv3, labelList.get(1));
            holder.setText(R.id.tv4, labValue.get(1));
            holder.setText(R.id.tv5, labelList.get(2));
            holder.setText(R.id.tv6, labValue.get(2));
            holder.setText(R.id.tv41, labelList.get(3));
            holder.setText(R.id.tv42, labValue.get(3));
            holder.setText(R.id.tv51, labelList.get(4));
            holder.setText(R.id.tv52, labValue.get(4));
            holder.setText(R.id.tv61, labelList.get(5));
            holder.setText(R.id.tv62, labValue.get(5));
            holder.setText(R.id.tv71, labelList.get(6));
            holder.setText(R.id.tv72, labValue.get(6));

            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.VISIBLE);
            holder.setVisibility(R.id.ll4, View.VISIBLE);
            holder.setVisibility(R.id.ll5, View.VISIBLE);
            holder.setVisibility(R.id.ll6, View.VISIBLE);
            holder.setVisibility(R.id.ll7, View.VISIBLE);
            holder.setVisibility(R.id.ll8, View.GONE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);
        }

        // Eight labels: adds tv81/tv82 and shows line groups 1 to 8.
        if (labelList.size() == 8) {
            holder.setVisibility(R.id.box1,View.GONE);
            holder.setVisibility(R.id.box2,View.GONE);
            holder.setVisibility(R.id.box3,View.GONE);
            holder.setVisibility(R.id.box4,View.GONE);
            holder.setVisibility(R.id.box5,View.GONE);
            holder.setVisibility(R.id.box6,View.GONE);
            holder.setVisibility(R.id.box7,View.GONE);
            holder.setVisibility(R.id.box8,View.GONE);
            if("名称:".equals(labelList.get(0))){
                holder.setVisibility(R.id.tv1,View.GONE);
            }else{
                holder.setVisibility(R.id.tv1,View.VISIBLE);
            }
            holder.setText(R.id.tv1, labelList.get(0));
            holder.setText(R.id.tv2, labValue.get(0));
            holder.setText(R.id.tv3, labelList.get(1));
            holder.setText(R.id.tv4, labValue.get(1));
            holder.setText(R.id.tv5, labelList.get(2));
            holder.setText(R.id.tv6, labValue.get(2));
            holder.setText(R.id.tv41, labelList.get(3));
            holder.setText(R.id.tv42, labValue.get(3));
            holder.setText(R.id.tv51, labelList.get(4));
            holder.setText(R.id.tv52, labValue.get(4));
            holder.setText(R.id.tv61, labelList.get(5));
            holder.setText(R.id.tv62, labValue.get(5));
            holder.setText(R.id.tv71, labelList.get(6));
            holder.setText(R.id.tv72, labValue.get(6));
            holder.setText(R.id.tv81, labelList.get(7));
            holder.setText(R.id.tv82, labValue.get(7));

            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.VISIBLE);
            holder.setVisibility(R.id.ll4, View.VISIBLE);
            holder.setVisibility(R.id.ll5, View.VISIBLE);
            holder.setVisibility(R.id.ll6, View.VISIBLE);
            holder.setVisibility(R.id.ll7, View.VISIBLE);
            holder.setVisibility(R.id.ll8, View.VISIBLE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);
        }

        // Nine labels: adds tv91/tv92 and shows every line group but ll10.
        if (labelList.size() == 9) {
            holder.setVisibility(R.id.box1,View.GONE);
            holder.setVisibility(R.id.box2,View.GONE);
            holder.setVisibility(R.id.box3,View.GONE);
            holder.setVisibility(R.id.box4,View.GONE);
            holder.setVisibility(R.id.box5,View.GONE);
            holder.setVisibility(R.id.box6,View.GONE);
            holder.setVisibility(R.id.box7,View.GONE);
            holder.setVisibility(R.id.box8,View.GONE);
            holder.setVisibility(R.id.box9,View.GONE);
            if("名称:".equals(labelList.get(0))){
                holder.setVisibility(R.id.tv1,View.GONE);
            }else{
                holder.setVisibility(R.id.tv1,View.VISIBLE);
            }
            holder.setText(R.id.tv1, labelList.get(0));
            holder.setText(R.id.tv2, labValue.get(0));
            holder.setText(R.id.tv3, labelList.get(1));
            holder.setText(R.id.tv4, labValue.get(1));
            holder.setText(R.id.tv5, labelList.get(2));
            holder.setText(R.id.tv6, labValue.get(2));
            holder.setText(R.id.tv41, labelList.get(3));
            holder.setText(R.id.tv42, labValue.get(3));
            holder.setText(R.id.tv51, labelList.get(4));
            holder.setText(R.id.tv52, labValue.get(4));
            holder.setText(R.id.tv61, labelList.get(5));
            holder.setText(R.id.tv62, labValue.get(5));
            holder.setText(R.id.tv71, labelList.get(6));
            holder.setText(R.id.tv72, labValue.get(6));
            holder.setText(R.id.tv81, labelList.get(7));
            holder.setText(R.id.tv82, labValue.get(7));
            holder.setText(R.id.tv91, labelList.get(8));
            holder.setText(R.id.tv92, labValue.get(8));

            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.VISIBLE);
            holder.setVisibility(R.id.ll4, View.VISIBLE);
            holder.setVisibility(R.id.ll5, View.VISIBLE);
            holder.setVisibility(R.id.ll6, View.VISIBLE);
            holder.setVisibility(R.id.ll7, View.VISIBLE);
            holder.setVisibility(R.id.ll8, View.VISIBLE);
            holder.setVisibility(R.id.ll9, View.VISIBLE);
            holder.setVisibility(R.id.ll10, View.GONE);

        }

        // Ten or more labels fill all ten line groups; labels past the tenth are not shown, e.g.
        // twelve labels show only the first ten.
        if (labelList.size() >= 10) {
            holder.setVisibility(R.id.box1,View.GONE);
            holder.setVisibility(R.id.box2,View.GONE);
            holder.setVisibility(R.id.box3,View.GONE);
            holder.setVisibility(R.id.box4,View.GONE);
            holder.setVisibility(R.id.box5,View.GONE);
            holder.setVisibility(R.id.box6,View.GONE);
            holder.setVisibility(R.id.box7,View.GONE);
            holder.setVisibility(R.id.box8,View.GONE);
            holder.setVisibility(R.id.box9,View.GONE);
            holder.setVisibility(R.id.box10,View.GONE);
            if("名称:".equals(labelList.get(0))){
                holder.setVisibility(R.id.tv1,View.GONE);
            }else{
                holder.setVisibility(R.id.tv1,View.VISIBLE);
            }
            holder.setText(R.id.tv1, labelList.get(0));
            holder.setText(R.id.tv2, labValue.get(0));
            holder.setText(R.id.tv3, labelList.get(1));
            holder.setText(R.id.tv4, labValue.get(1));
            holder.setText(R.id.tv5, labelList.get(2));
            holder.setText(R.id.tv6, labValue.get(2));
            holder.setText(R.id.tv41, labelList.get(3));
            holder.setText(R.id.tv42, labValue.get(3));
            holder.setText(R.id.tv51, labelList.get(4));
            holder.setText(R.id.tv52, labValue.get(4));
            holder.setText(R.id.tv61, labelList.get(5));
            holder.setText(R.id.tv62, labValue.get(5));
            holder.setText(R.id.tv71, labelList.get(6));
            holder.setText(R.id.tv72, labValue.get(6));
            holder.setText(R.id.tv81, labelList.get(7));
            holder.setText(R.id.tv82, labValue.get(7));
            holder.setText(R.id.tv91, labelList.get(8));
            holder.setText(R.id.tv92, labValue.get(8));
            holder.setText(R.id.tv101, labelList.get(9));
            holder.setText(R.id.tv102, labValue.get(9));

            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.VISIBLE);
            holder.setVisibility(R.id.ll4, View.VISIBLE);
            holder.setVisibility(R.id.ll5, View.VISIBLE);
            holder.setVisibility(R.id.ll6, View.VISIBLE);
            holder.setVisibility(R.id.ll7, View.VISIBLE);
            holder.setVisibility(R.id.ll8, View.VISIBLE);
            holder.setVisibility(R.id.ll9, View.VISIBLE);
            holder.setVisibility(R.id.ll10, View.VISIBLE);
        }


        // llname is shown first so the else branch below is the only path that hides it; this also
        // resets recycled rows.
        holder.setVisibility(R.id.llname, View.VISIBLE);
        // getIsname 1 to 10 hides the line group at that index, e.g. 3 hides ll3 even when three
        // or more groups were just shown. Any other value, 0 included, leaves every group as set
        // above and hides llname instead.
        if (entity.getIsname() == 1) {
            holder.setVisibility(R.id.ll1, View.GONE);
        } else if (entity.getIsname() == 2) {
            holder.setVisibility(R.id.ll2, View.GONE);
        } else if (entity.getIsname() == 3) {
            holder.setVisibility(R.id.ll3, View.GONE);
        } else if (entity.getIsname() == 4) {
            holder.setVisibility(R.id.ll4, View.GONE);
        } else if (entity.getIsname() == 5) {
            holder.setVisibility(R.id.ll5, View.GONE);
        } else if (entity.getIsname() == 6) {
            holder.setVisibility(R.id.ll6, View.GONE);
        } else if (entity.getIsname() == 7) {
            holder.setVisibility(R.id.ll7, View.GONE);
        } else if (entity.getIsname() == 8) {
            holder.setVisibility(R.id.ll8, View.GONE);
        } else if (entity.getIsname() == 9) {
            holder.setVisibility(R.id.ll9, View.GONE);
        } else if (entity.getIsname() == 10) {
            holder.setVisibility(R.id.ll10, View.GONE);
        } else {
            holder.setVisibility(R.id.llname, View.GONE);
        }

        // Position is copied into a final local so the click handlers below report the position
        // this row had when it was bound.
        final int ops = holder.getPostion();

        // hidden unless the entity type has a phone number to call
        boolean hidePhone = true;
        // The call button shows only when the field matching the entity type is non-empty: phone
        // for "lead", dianhua for "account", shouji for "contact". Any other type keeps hidePhone
        // true, so the button is always hidden.
        if ("lead".equals(mEntityId)) {
            hidePhone = TextUtils.isEmpty(entity.getPhone());
        } else if ("account".equals(mEntityId)) {
            hidePhone = TextUtils.isEmpty(entity.getDianhua());
        } else if ("contact".equals(mEntityId)) {
            hidePhone = TextUtils.isEmpty(entity.getShouji());
        }

        // Visibility is set on every bind, not only when hiding, so a recycled row does not keep
        // the previous entity's call button.
        holder.getView(R.id.beau_call).setVisibility(hidePhone ? View.GONE : View.VISIBLE);
        // The handler is attached even while the button is hidden; it passes the captured position
        // and this entity.
        holder.getView(R.id.beau_call).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Listener is read when the click happens, not at bind time, so setting it after
                // rows are bound still takes effect.
                if (mOnItemMenuClickListener != null) {
                    mOnItemMenuClickListener.onClickPhone(ops, entity);
                }
            }
        });

        // Chatter click, forwarded the same way as the call click.
        holder.getView(R.id.beau_chatter).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemMenuClickListener != null) {
                    mOnItemMenuClickListener.onClickChatter(ops, entity);
                }
            }
        });

        // Edit click, forwarded the same way as the call click.
        holder.getView(R.id.beau_edit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemMenuClickListener != null) {
                    mOnItemMenuClickListener.onClickEdit(ops, entity);
                }
            }
        });

        ((ImageView)(holder.getView(R.id.beau_follow))).setBackgroundResource(entity.ismefollow ? R.drawable.ico_beau_follow : R.drawable.ico_beau_follow_no);

        // Follow click; the icon above is chosen from ismefollow at bind time, so it changes only
        // after the row is bound again.
        holder.getView(R.id.beau_follow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemMenuClickListener != null) {
                    mOnItemMenuClickListener.onClickFollow(ops, entity);
                }
            }
        });
        // Second copy of the same position, captured for the whole-row handler.
        final int pp = holder.getPostion();
        // The whole row view reports taps to mOnClickItem, not to the button listener.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItem != null) {
                    mOnClickItem.onClickItem(pp, entity);
                }
            }
        });
    }

    /**
     * Replaces the contents of mData with the contents of mList2; mList2 must be non-null, or
     * addAll throws.
     */
    public void changeData(List<BeauListEntity> mList2) {
        // An existing mData is cleared in place rather than replaced; a new list is created only
        // when there is none yet.
        if (mData != null)
            mData.clear();
        else
            mData = new ArrayList<BeauListEntity>();

        mData.addAll(mList2);
        // Resets the inherited conut field to zero each time new data is loaded, before the
        // redraw.
        conut = 0;

        notifyDataSetChanged();
    }


    private void setCurrentSlideItem(int position) {
        System.arraycopy(mSlideItemArray, 0, mSlideItemArray, 1, 1);
        mSlideItemArray[0] = position;
        notifyDataSetChanged();
    }

    /**
     * Sets the target for the call, chatter, edit and follow buttons; passing null turns those
     * clicks back into no-ops.
     */
    public void setOnItemMenuClickListener(BeauListFragmentType onItemMenuClickListener) {
        mOnItemMenuClickListener = onItemMenuClickListener;
    }

    /**
     * Holder pairing a checked flag with a position.
     */
    public class check {
        public boolean ischeck;
        public int checkposition;

    }

    /**
     * The four button callbacks, each taking the row position at bind time and the row's entity;
     * their names match the methods convert calls on mOnItemMenuClickListener.
     */
    public interface onItemMenuClickListener {
        void onClickPhone(int position, BeauListEntity entity);

        void onClickChatter(int position, BeauListEntity entity);

        void onClickEdit(int position, BeauListEntity entity);

        void onClickFollow(int position, BeauListEntity entity);
    }

    /**
     * Callback for a tap on a whole row, with the same position and entity arguments as the button
     * callbacks.
     */
    public interface OnClickItem {
		public void onClickItem(int position, BeauListEntity entity);
	}
}
