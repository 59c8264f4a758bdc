/*
 * Edits the cached ignore list of menu tabs. The full tab list arrives in the "sort.filter" extra.
 * fillUI shows that list and pre-selects every tab that is not on the cached ignore list.
 * onClickDone stores every unselected tab as the new ignore list, posts RefreshMainMenuEvent and
 * closes. Cancel and the container click close without saving.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MenuFilterListAdapter;
import com.zentario.mobile.event.refresh.RefreshMainMenuEvent;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuFilterActivity extends BaseActivity {

    ListView mSortListView;


    private List<MenuTabModel> mMenuListData;

    private MenuFilterListAdapter sortAdapter;
    TextView header_left;
    TextView header_right;

    @Override
    public int getLayoutId() {
        return R.layout.menu_filter_layout;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The extra must be present; a null list makes choices.addAll throw in fillUI.
        mMenuListData = (List<MenuTabModel>) getIntent().getSerializableExtra("sort.filter"); // 要过滤的集合
        fillUI();
    }

    private void fillUI() {
        sortAdapter = new MenuFilterListAdapter(mContext);
        sortAdapter.changeData(mMenuListData);
        mSortListView.setAdapter(sortAdapter);
        List<MenuTabModel> igmenus = CacheManager.getInstance().getIgnoreMenu();
        if(igmenus == null){
            igmenus = new ArrayList<>();
        }
        List<MenuTabModel> choices = new ArrayList<>();

        // addAll first gives choices the same size as mMenuListData, which Collections.copy needs;
        // a shorter destination would throw IndexOutOfBoundsException.
        choices.addAll(mMenuListData);
        Collections.copy(choices, mMenuListData);
        // removeAll matches by MenuTabModel.equals, so a tab counts as ignored only if it equals a
        // cached entry. With tabs A, B, C and a cached ignore list of [B], A and C start selected.
        choices.removeAll(igmenus);
        sortAdapter.changeChoices(choices);
    }

    public void onClickCancel(){
        finish();
    }

    public void onClickALL(){
        finish();
    }

    public void onClickDone(){
        List<MenuTabModel> choices = sortAdapter.getChoices(); // 选中的集合
        // Removes the selected tabs from mMenuListData itself, so the unselected remainder is what
        // gets cached. Choosing A and C from A, B, C caches [B].
        mMenuListData.removeAll(choices);
        CacheManager.getInstance().cacheIgnoreMenu(mMenuListData);
        // 刷新主页面
        EventEngine.post(new RefreshMainMenuEvent());
        finish();
    }


}
