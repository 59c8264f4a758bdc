package com.zentario.mobile.util.media.ui.bean;

import android.content.Context;
import android.os.Bundle;

import com.zentario.cloudframe.CApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件选择页的已选条目（按选择顺序），全局共用一份
 */
public class SelectedItemManager {

    public static final String STATE_SELECTION = "state_selection";
    public static final String STATE_MAX_SELECTABLE = "state_max_selectable";

    private static SelectedItemManager instance;

    private final ArrayList<FileItem> items = new ArrayList<>();
    private int maxSelectable = 1;

    public static synchronized SelectedItemManager getInstance() {
        if (instance == null) {
            instance = new SelectedItemManager();
        }
        return instance;
    }

    /** 页面创建：有保存的状态时恢复，否则清空 */
    public void onCreate(Bundle savedInstanceState) {
        items.clear();
        if (savedInstanceState != null) {
            ArrayList<FileItem> saved = savedInstanceState.getParcelableArrayList(STATE_SELECTION);
            if (saved != null) {
                items.addAll(saved);
            }
            maxSelectable = savedInstanceState.getInt(STATE_MAX_SELECTABLE, maxSelectable);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(items));
        outState.putInt(STATE_MAX_SELECTABLE, maxSelectable);
    }

    public Bundle getDataWithBundle() {
        Bundle bundle = new Bundle();
        onSaveInstanceState(bundle);
        return bundle;
    }

    public void setMaxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
    }

    public int getMaxSelectable() {
        return maxSelectable;
    }

    /** 可多选时按选择顺序编号 */
    public boolean isCountable() {
        return maxSelectable > 1;
    }

    public boolean maxSelectableReached() {
        return items.size() >= maxSelectable;
    }

    private int indexOf(FileItem item) {
        return items.indexOf(item);
    }

    public boolean isSelected(FileItem item) {
        return item != null && indexOf(item) >= 0;
    }

    public boolean add(FileItem item) {
        if (item == null || isSelected(item)) {
            return false;
        }
        return items.add(item);
    }

    public boolean remove(FileItem item) {
        int index = item == null ? -1 : indexOf(item);
        if (index < 0) {
            return false;
        }
        items.remove(index);
        return true;
    }

    /** 选择顺序（从 1 起）；未选中时为 Integer.MIN_VALUE */
    public int checkedNumOf(FileItem item) {
        int index = indexOf(item);
        return index < 0 ? Integer.MIN_VALUE : index + 1;
    }

    public ArrayList<FileItem> asList() {
        return new ArrayList<>(items);
    }

    /** 已选文件的路径 */
    public ArrayList<String> asListOfString() {
        Context context = CApplication.getApp();
        ArrayList<String> paths = new ArrayList<>();
        for (FileItem item : items) {
            paths.add(item.getContentPath(context));
        }
        return paths;
    }
}
