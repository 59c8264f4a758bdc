/*
 * Shows a record's related lists as rows of a ListView, with an optional header summarising name
 * and related-record fields, and opens a different screen for each tapped row depending on the
 * row's prefix. The host fills the rows through loadview and the header through loadHead, and both
 * only affect the screen once onCreateView has built the list and adapter. The click handler
 * treats position 0 as the header that initHead adds and reads row data from relationList at
 * position minus one. The entity stored by loadview and the header stored by loadHead are read
 * later, at click time, by the listeners.
 */
package com.zentario.mobile.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BeauInfoAboutAdapter;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.XiangGuanHeadEntity;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BeauLitterListActivity;
import com.zentario.mobile.view.activity.CreateMultipleListActivity;
import com.zentario.mobile.view.activity.NewContact;
import com.zentario.mobile.view.activity.TaskManagementHistoryActivty;
import com.zentario.mobile.view.activity.beautMore.BusinChangeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ScrollableContainer so HeaderScrollHelper can ask getScrollableView which view
 * scrolls inside this page.
 */
public class SjAndRwAboutFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {


    private ListView aboutlistView;
    private BeauInfoAboutAdapter aboutadapter;
    private View headview;
    /**
     * Starts empty and is replaced by the list passed to loadview; the click handler indexes it,
     * so it must hold rows in the order the adapter shows them.
     */
    private List<BeauInfoEntity.ObjRelation> relationList = new ArrayList<>();
    private View emptyView;
    private LinearLayout layoutName;
    private LinearLayout layoutXg;
    private TextView name1;
    private TextView name2;
    private TextView name3;
    private TextView name4;
    private TextView name5;
    private TextView name6;
    private TextView name7;
    private TextView name8;
    private TextView value1;
    private TextView value2;
    private TextView value3;
    private TextView value4;
    private TextView value5;
    private TextView value6;
    private TextView value7;
    private TextView value8;
    /**
     * Last entity passed to loadview, possibly null; read only by the fallback click branch to
     * pick the create menus that match a relation.
     */
    private BeauInfoEntity mBeauInfo2;
    /**
     * Last header passed to loadHead; the two header click listeners read it when tapped, so they
     * always use the newest data.
     */
    private XiangGuanHeadEntity xGHead;

    /**
     * Created with the fragment; loadHead calls getBeauInfoXG on it on every call, whatever header
     * it is given.
     */
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private String mEntityId;
    private String mPersionName;
    private boolean isMeFollow = false;
    private String title;
    private String mEntityNameID;
    private Context mContext;

    /**
     * Leaves every field at its default; only the other constructor sets the ids, names and
     * context that the click handlers put into intents.
     */
    public SjAndRwAboutFragment() {
    }

    public SjAndRwAboutFragment(String entityId, String entityName, String persionName, String entityNameID, Context context, boolean isMeFollow) {
        super();
        mEntityId = entityId;
        title = entityName;
        mPersionName = persionName;
        mEntityNameID = entityNameID;
        mContext = context;
        this.isMeFollow = isMeFollow;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params declared on the XML root are not applied.
        View view = View.inflate(getActivity(), R.layout.beau_info_about_fragment, null);
        aboutlistView = view.findViewById(R.id.beau_info_about_listview);
        emptyView = view.findViewById(R.id.zanwu_moreyt);
        // Once set as the empty view, the ListView shows or hides it itself depending on whether
        // the adapter reports any rows.
        emptyView.setVisibility(View.VISIBLE);
        aboutlistView.setEmptyView(emptyView);
        aboutadapter = new BeauInfoAboutAdapter(getActivity());
        aboutlistView.setAdapter(aboutadapter);
        aboutlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position == 0) {
                    return;
                }
                // Subtracts one for the header: a tap at position 3 reads relationList index 2.
                BeauInfoEntity.ObjRelation objRelation = relationList.get(position - 1);
                // The first matching prefix picks the screen; any prefix not listed falls through
                // to the generic list in the last branch.
                if (StringUtils.equals("bde", objRelation.prefix)) {
                    Intent intent = new Intent(mContext, BeauLitterListActivity.class);
                    intent.putExtra("name", objRelation.relationName);
                    intent.putExtra("layoutId", objRelation.layoutId);
                    intent.putExtra("recordId", mEntityId);
                    intent.putExtra("relatedlistId", objRelation.relatedlistId);
                    startActivity(intent);
                } else if (StringUtils.equals("abe", objRelation.prefix)) {//任务
                    Intent intent = new Intent(mContext, TaskManagementHistoryActivty.class);
                    intent.putExtra("relatedId", mEntityId);
                    intent.putExtra("relatedlistId", objRelation.relatedlistId);
                    intent.putExtra("title", objRelation.relationName);
                    startActivity(intent);
                } else if (StringUtils.equals("opt", objRelation.prefix)) {//销售机会
                    Intent intent = new Intent(mContext, BusinChangeActivity.class);
                    intent.putExtra("mPersionName", mPersionName);
                    intent.putExtra("layoutId", objRelation.layoutId);
                    intent.putExtra("recordId", mEntityId);
                    intent.putExtra("relatedlistId", objRelation.relatedlistId);
                    intent.putExtra("prefix", objRelation.prefix);
                    startActivity(intent);
                } else if (StringUtils.equals("ocr", objRelation.prefix)) {//联系人
                    Intent intent = new Intent(mContext, NewContact.class);
                    intent.putExtra("layoutId", objRelation.layoutId);
                    intent.putExtra("recordId", mEntityId);
                    intent.putExtra("relatedlistId", objRelation.relatedlistId);
                    startActivity(intent);
                } else {
                    // Generic related list; it gets the most context, including the follow flag,
                    // the row count and the tab style.
                    Intent listIntent = new Intent(mContext, CreateMultipleListActivity.class);
                    listIntent.putExtra("name", objRelation.relationName);
                    listIntent.putExtra("beau.name", title);
                    listIntent.putExtra("beau.nameid", mEntityNameID);
                    listIntent.putExtra("layoutId", objRelation.layoutId);
                    listIntent.putExtra("recordId", mEntityId);
                    listIntent.putExtra("relatedlistId", objRelation.relatedlistId);
                    listIntent.putExtra("prefix", objRelation.prefix);
                    listIntent.putExtra("beau.ismefollow", isMeFollow);
                    listIntent.putExtra("beau.num", objRelation.relationSize);
                    // Sends the raw list position, header included, so the row at index 2 sends 3.
                    listIntent.putExtra("imagenum", position);
                    listIntent.putExtra("tabStyle", objRelation.tabStyle);
                    List<BeauInfoEntity.ObjMenu> relationCreateUrl = new ArrayList<>();
                    // Keeps only the create menus whose relatedlistId equals this row's; if
                    // loadview was never given an entity, an empty list is still sent.
                    if (mBeauInfo2 != null)
                        for (int i = 0; i < mBeauInfo2.relationCreateUrl.size(); i++) {
                            BeauInfoEntity.ObjMenu objMenu = mBeauInfo2.relationCreateUrl.get(i);
                            if (objRelation.relatedlistId.equals(objMenu.relatedlistId)) {
                                relationCreateUrl.add(objMenu);
                            }
                        }
                    // The cast selects the Serializable overload of putExtra; ArrayList is
                    // Serializable, and the ObjMenu elements must be too for the intent to be
                    // marshalled.
                    listIntent.putExtra("objMenulist", (Serializable) relationCreateUrl);
                    startActivity(listIntent);
                }
            }
        });
        return view;
    }

    /**
     * 加载相关列
     *
     * @param relationListhasnot
     */
    public void loadview(List<BeauInfoEntity.ObjRelation> relationListhasnot, BeauInfoEntity mBeauInfo) {
        // Stored even when the list is null or the adapter not yet built, so the create-menu
        // filter can still use it.
        mBeauInfo2 = mBeauInfo;

        // Before onCreateView the adapter is null, and the rows passed in are dropped rather than
        // queued.
        if (relationListhasnot != null && aboutadapter != null) {
            // Keeps the same list reference the adapter receives, so click positions and adapter
            // rows refer to the same items.
            relationList = relationListhasnot;
            aboutadapter.clear();
            aboutadapter.notifyDataSetChanged();
            aboutadapter.addData(relationListhasnot);
            // Each row view is created fresh, with no recycled view, and measured with a spec of
            // 0, which means UNSPECIFIED with size 0 for both width and height.
            for (int i = 0; i < aboutadapter.getCount(); i++) {
                View item = aboutadapter.getView(i, null, aboutlistView);
                item.measure(0, 0);
            }
        }
    }

    /**
     * Needs aboutlistView, so it can only run after onCreateView; loadHead calls it at most once,
     * guarded by headview being null.
     */
    private void initHead() {
        headview = View.inflate(getActivity(), R.layout.xiangguan_listview_head, null);
        layoutName = (LinearLayout) headview.findViewById(R.id.xiangguan_head_layout1);
        layoutXg = (LinearLayout) headview.findViewById(R.id.xiangguan_head_layout2);
        name1 = (TextView) headview.findViewById(R.id.xiangguan_head_name1);
        name2 = (TextView) headview.findViewById(R.id.xiangguan_head_name2);
        name3 = (TextView) headview.findViewById(R.id.xiangguan_head_name3);
        name4 = (TextView) headview.findViewById(R.id.xiangguan_head_name4);
        name5 = (TextView) headview.findViewById(R.id.xiangguan_head_name5);
        name6 = (TextView) headview.findViewById(R.id.xiangguan_head_name6);
        name7 = (TextView) headview.findViewById(R.id.xiangguan_head_name7);
        name8 = (TextView) headview.findViewById(R.id.xiangguan_head_name8);
        value1 = (TextView) headview.findViewById(R.id.xiangguan_head_value1);
        value2 = (TextView) headview.findViewById(R.id.xiangguan_head_value2);
        value3 = (TextView) headview.findViewById(R.id.xiangguan_head_value3);
        value4 = (TextView) headview.findViewById(R.id.xiangguan_head_value4);
        value5 = (TextView) headview.findViewById(R.id.xiangguan_head_value5);
        value6 = (TextView) headview.findViewById(R.id.xiangguan_head_value6);
        value7 = (TextView) headview.findViewById(R.id.xiangguan_head_value7);
        value8 = (TextView) headview.findViewById(R.id.xiangguan_head_value8);
        // Hides the optional slots before any data arrives, so a header with fewer entries never
        // shows empty labels.
        hideExtraSlots();
        layoutName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first nameinfo entry carries the id to open; a null or empty header
                // makes the tap do nothing.
                if (xGHead == null || xGHead.nameinfo == null || xGHead.nameinfo.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                intent.putExtra("web", xGHead.nameinfo.get(0).whoname_id);
                startActivity(intent);
            }
        });
        layoutXg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule for the related block: the first relateinfo entry supplies the id, and
                // missing data ignores the tap.
                if (xGHead == null || xGHead.relateinfo == null || xGHead.relateinfo.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                intent.putExtra("web", xGHead.relateinfo.get(0).relateinfo_id);
                startActivity(intent);
            }
        });
        // Adding the header shifts every data row down by one position, which the item click
        // handler relies on.
        aboutlistView.addHeaderView(headview);
    }

    /**
     * Hides the name and value slots 2-4 and 6-8; loadHead shows the ones the header fills.
     */
    private void hideExtraSlots() {
        name2.setVisibility(View.GONE);
        name3.setVisibility(View.GONE);
        name4.setVisibility(View.GONE);
        name6.setVisibility(View.GONE);
        name7.setVisibility(View.GONE);
        name8.setVisibility(View.GONE);
        value2.setVisibility(View.GONE);
        value3.setVisibility(View.GONE);
        value4.setVisibility(View.GONE);
        value6.setVisibility(View.GONE);
        value7.setVisibility(View.GONE);
        value8.setVisibility(View.GONE);
    }

    /**
     * Stores the header, builds the header views on first use, asks the presenter to fetch, then
     * fills the slots; a null header still builds the views and calls the presenter but leaves the
     * previous text and visibility untouched.
     */
    public void loadHead(XiangGuanHeadEntity xGHead) {
        this.xGHead = xGHead;
        if (headview == null) {
            initHead();
        }
        mBeauPresenter.getBeauInfoXG(mEntityId, mEntityNameID);

        if (xGHead != null) {
            // Resets the optional slots on each call: after a header with four nameinfo entries, a
            // header with two shows only name2 and value2.
            hideExtraSlots();
            if (xGHead.nameinfo != null && xGHead.nameinfo.size() != 0) {
                // The first entry's value decides whether the whole name block is visible; its key
                // and value fill slot 1, which hideExtraSlots never hides.
                if (TextUtils.isEmpty(xGHead.nameinfo.get(0).whoname_value)) {
                    layoutName.setVisibility(View.GONE);
                } else {
                    layoutName.setVisibility(View.VISIBLE);
                    name1.setText(xGHead.nameinfo.get(0).whoname_key);
                    value1.setText(xGHead.nameinfo.get(0).whoname_value);
                }
                // Entry i fills slot i+1 from key(i-1) and value(i-1): entry 1 uses key0, entry 2
                // key1, entry 3 key2; entries past index 3 are ignored.
                if (xGHead.nameinfo.size() > 1) {
                    // A slot appears only when its key is non-empty; the value is shown even if it
                    // is empty.
                    if (!TextUtils.isEmpty(xGHead.nameinfo.get(1).key0)) {
                        name2.setVisibility(View.VISIBLE);
                        name2.setText(xGHead.nameinfo.get(1).key0);
                        value2.setVisibility(View.VISIBLE);
                        value2.setText(xGHead.nameinfo.get(1).value0);
                    }
                }
                if (xGHead.nameinfo.size() > 2) {
                    if (!TextUtils.isEmpty(xGHead.nameinfo.get(2).key1)) {
                        name3.setVisibility(View.VISIBLE);
                        name3.setText(xGHead.nameinfo.get(2).key1);
                        value3.setVisibility(View.VISIBLE);
                        value3.setText(xGHead.nameinfo.get(2).value1);
                    }
                }
                if (xGHead.nameinfo.size() > 3) {
                    if (!TextUtils.isEmpty(xGHead.nameinfo.get(3).key2)) {
                        name4.setVisibility(View.VISIBLE);
                        name4.setText(xGHead.nameinfo.get(3).key2);
                        value4.setVisibility(View.VISIBLE);
                        value4.setText(xGHead.nameinfo.get(3).value2);
                    }
                }
            } else {
                layoutName.setVisibility(View.GONE);
            }
            // The related block follows the same scheme, with relateinfo filling slots 5 to 8 and
            // layoutXg hidden when there is no first entry or its value is empty.
            if (xGHead.relateinfo == null || xGHead.relateinfo.size() == 0) {
                layoutXg.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(xGHead.relateinfo.get(0).relateinfo_value)) {
                    layoutXg.setVisibility(View.GONE);
                } else {
                    layoutXg.setVisibility(View.VISIBLE);
                    // Slot 5 is outside hideExtraSlots; only layoutXg's visibility controls
                    // whether it is seen.
                    name5.setText(xGHead.relateinfo.get(0).relateinfo_key);
                    value5.setText(xGHead.relateinfo.get(0).relateinfo_value);
                }
                if (xGHead.relateinfo.size() > 1) {
                    if (!TextUtils.isEmpty(xGHead.relateinfo.get(1).key0)) {
                        name6.setVisibility(View.VISIBLE);
                        name6.setText(xGHead.relateinfo.get(1).key0);
                        value6.setVisibility(View.VISIBLE);
                        value6.setText(xGHead.relateinfo.get(1).value0);
                    }
                }

                if (xGHead.relateinfo.size() > 2) {
                    if (!TextUtils.isEmpty(xGHead.relateinfo.get(2).key1)) {
                        name7.setVisibility(View.VISIBLE);
                        name7.setText(xGHead.relateinfo.get(2).key1);
                        value7.setVisibility(View.VISIBLE);
                        value7.setText(xGHead.relateinfo.get(2).value1);
                    }
                }

                if (xGHead.relateinfo.size() > 3) {
                    if (!TextUtils.isEmpty(xGHead.relateinfo.get(3).key2)) {
                        name8.setVisibility(View.VISIBLE);
                        name8.setText(xGHead.relateinfo.get(3).key2);
                        value8.setVisibility(View.VISIBLE);
                        value8.setText(xGHead.relateinfo.get(3).value2);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Only calls the superclass; the rows and header are refreshed by the host through
        // loadview and loadHead.
        super.onResume();
    }


    @Override
    public View getScrollableView() {
        // Returns null until onCreateView has run.
        return aboutlistView;
    }
}
