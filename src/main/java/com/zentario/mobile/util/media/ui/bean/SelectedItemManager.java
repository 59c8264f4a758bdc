/*
 * Keeps one process-wide selection for the picker screens, in the order the items were picked,
 * together with the selection limit and the capture flag. onCreate starts a fresh selection or
 * restores the one onSaveInstanceState stored. It has to run when a picking screen is created, or
 * an earlier selection carries over through the singleton.
 */
package com.zentario.mobile.util.media.ui.bean;

import android.os.Bundle;

import com.zentario.cloudframe.CApplication;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 选图/选文件时已选中的项，整个选择界面共用一份
 */
public class SelectedItemManager {

    private static final String STATE_SELECTION = "state_selection";

    private static SelectedItemManager instance;

    /**
     * 是否显示拍照的那一格
     */
    public boolean capture;

    /**
     * Insertion order gives the numbers checkedNumOf reports; adding an item equal to one already
     * held is refused and returns false.
     */
    private Set<FileItem> items = new LinkedHashSet<>();
    private int maxSelectable = 1;

    private SelectedItemManager() {
    }

    public static synchronized SelectedItemManager getInstance() {
        if (instance == null) {
            instance = new SelectedItemManager();
        }
        return instance;
    }

    public void onCreate(Bundle savedInstanceState) {
        items = new LinkedHashSet<>();
        if (savedInstanceState != null) {
            ArrayList<FileItem> saved = savedInstanceState.getParcelableArrayList(STATE_SELECTION);
            if (saved != null) {
                items.addAll(saved);
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(items));
    }

    /**
     * 已选中的项，放在 Bundle 里交给预览页
     */
    public Bundle getDataWithBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(items));
        return bundle;
    }

    public void setMaxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
    }

    public int getMaxSelectable() {
        return maxSelectable;
    }

    public boolean add(FileItem item) {
        return items.add(item);
    }

    public boolean remove(FileItem item) {
        return items.remove(item);
    }

    public boolean isSelected(FileItem item) {
        return items.contains(item);
    }

    public boolean maxSelectableReached() {
        // With the default limit of 1, a single picked item already reaches it.
        return items.size() >= maxSelectable;
    }

    /**
     * 可以选多项时显示选中的序号
     */
    public boolean isCountable() {
        return maxSelectable > 1;
    }

    /**
     * 选中的序号，从 1 开始；没选中时为 Integer.MIN_VALUE
     */
    public int checkedNumOf(FileItem item) {
        // Removing an item renumbers those picked after it: after picking a, b and c, removing a
        // makes b 1 and c 2.
        int index = new ArrayList<>(items).indexOf(item);
        return index == -1 ? Integer.MIN_VALUE : index + 1;
    }

    public ArrayList<FileItem> asList() {
        return new ArrayList<>(items);
    }

    /**
     * 选中项的文件路径
     */
    public ArrayList<String> asListOfString() {
        ArrayList<String> paths = new ArrayList<>();
        for (FileItem item : items) {
            // A path is null when PathUtils cannot resolve the item's URI, so the list may hold
            // nulls.
            paths.add(PathUtils.getPath(CApplication.mInstance, item.getContentUri()));
        }
        return paths;
    }
}
