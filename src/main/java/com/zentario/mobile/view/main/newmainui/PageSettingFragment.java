/*
 * Shows one group of menus in a four-column grid built from PageSettingAdapter's cell view, holder
 * and bind step. The menu list, set mode and unread count come from the fragment arguments, and
 * each bind compares the menu against the settings screen's static topId list to pick its mark.
 * Taps in set mode post an add or remove event through EventEngine, and string posts from the
 * screen flip set mode or force a rebind. Registration in onCreate is paired with unregistration
 * in onDestroy.
 */
package com.zentario.mobile.view.main.newmainui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.PageSettingBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One tab of PageSettingActivity: a 4-column grid of the menus of a group. In set mode each cell
 * shows whether the menu is in the bar (PageSettingActivity.topId) and a tap posts a
 * PageSettingBean to add or remove it; otherwise a tap opens the menu in MainUIActivity. Follows
 * the screen's "isSetTrue" / "isSetFalse" / "fragNotify" posts.
 */
public class PageSettingFragment extends Fragment {

    private static final String ARG_LIST = "list";
    private static final String ARG_IS_SET = "isSet";
    private static final String ARG_CHAT_NUMBERS = "chatNumbers";

    private List<MainMoreEntity.DataBean.TopListBean> list = new ArrayList<>();
    private boolean isSet;
    private int chatNumbers;
    private RecyclerView.Adapter<PageSettingAdapter.ItemHolder> adapter;

    /**
     * Stores a new ArrayList copy, so later changes to the caller's list do not reach the
     * fragment; a null list is stored as an empty one.
     */
    public static PageSettingFragment newInstance(List<MainMoreEntity.DataBean.TopListBean> list, boolean isSet,
                                                  int chatNumbers) {
        PageSettingFragment fragment = new PageSettingFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_LIST, list == null ? new ArrayList<MainMoreEntity.DataBean.TopListBean>()
                : new ArrayList<>(list));
        args.putBoolean(ARG_IS_SET, isSet);
        args.putInt(ARG_CHAT_NUMBERS, chatNumbers);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments the fragment keeps its defaults: an empty list, set mode off and a zero
     * count.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            Serializable data = args.getSerializable(ARG_LIST);
            if (data != null) {
                // Unchecked cast back to the list type that newInstance stored under the same key.
                list = (List<MainMoreEntity.DataBean.TopListBean>) data;
            }
            isSet = args.getBoolean(ARG_IS_SET);
            chatNumbers = args.getInt(ARG_CHAT_NUMBERS);
        }
        // Registered here and unregistered in onDestroy, so string posts also reach the fragment
        // while its view is gone.
        EventEngine.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // A local adapter reads the fragment's list field, so the rows follow that list with no
        // separate copy.
        adapter = new RecyclerView.Adapter<PageSettingAdapter.ItemHolder>() {
            @Override
            public PageSettingAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PageSettingAdapter.ItemHolder(PageSettingAdapter.createItemView(getContext()));
            }

            @Override
            public void onBindViewHolder(PageSettingAdapter.ItemHolder holder, int position) {
                bind(holder, list.get(position));
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    private void bind(PageSettingAdapter.ItemHolder holder, final MainMoreEntity.DataBean.TopListBean bean) {
        PageSettingAdapter.bindItem(getContext(), holder, bean, chatNumbers);
        // Decided at bind time from the static topId list, and the tap below captures it, so after
        // the bar changes the cell must be bound again (the "fragNotify" post) to show and send
        // the right action.
        final boolean inBar = PageSettingActivity.topId.contains(bean.getId());
        if (isSet) {
            holder.state.setVisibility(View.VISIBLE);
            // A menu already in the bar shows the delete mark; one not in it shows the add mark.
            holder.state.setImageResource(inBar ? R.drawable.delete : R.drawable.more_to_top);
        } else {
            holder.state.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSet is read when the tap happens, but inBar is the value from the last bind.
                if (isSet) {
                    PageSettingBean event = new PageSettingBean();
                    // A menu in the bar posts add=false (remove it); one not in it posts add=true.
                    event.setAdd(!inBar);
                    event.setTopListBean(bean);
                    EventEngine.post(event);
                } else if (getActivity() != null) {
                    PageSettingAdapter.openMenu(getActivity(), bean);
                    // Closes the settings screen after opening the menu.
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Takes every String posted on the bus. "isSetTrue" and "isSetFalse" set the mode and then
     * rebind, "fragNotify" only rebinds, and any other string returns at once.
     */
    public void onEventMainThread(String msg) {
        if ("isSetTrue".equals(msg)) {
            isSet = true;
        } else if ("isSetFalse".equals(msg)) {
            isSet = false;
        } else if (!"fragNotify".equals(msg)) {
            return;
        }
        // The adapter is null until onCreateView runs, so a post before that only updates the
        // flag.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventEngine.uregister(this);
    }
}
