/*
 * Picks the topNum entries with the largest values from a list of beans and returns them in their
 * original input order. It uses a min-heap of size n kept in the list's first n slots. The heap
 * never moves bean objects; it swaps name and value fields between them, so main first copies
 * every name and value into a snapshot. Each winner is then matched back to its snapshot index by
 * name and value, and ChooseSort orders the pairs by that index. sortList is a separate descending
 * array sort that main does not call.
 */
package com.zentario.mobile.util;

import android.text.TextUtils;

import com.zentario.mobile.entity.dashboarddetail.LouDouBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class TopN {

    public static LouDouBean.DataBeanX.DataBean[] sortList(LouDouBean.DataBeanX.DataBean[] arr) {
        Arrays.sort(arr, new Comparator<LouDouBean.DataBeanX.DataBean>() {
            @Override
            public int compare(LouDouBean.DataBeanX.DataBean o1, LouDouBean.DataBeanX.DataBean o2) {
                // Sorts the array in place, descending.
                return Double.compare(o2.getValue(), o1.getValue());
            }
        });
        return arr;
    }

    /**
     * 获得当前节点的父节点的下标
     */
    private int parent(int i) {
        // For the root, (0 - 1) / 2 is 0 under Java's truncating division, so the root is its own
        // parent. buildHeap stops at index 0 before that matters.
        return (i - 1) / 2;
    }

    /**
     * 获得当前节点的左子节点的下标
     */
    private int left(int i) {
        return i * 2 + 1;
    }

    /**
     * 获得当前节点的右子节点的下标
     */
    private int right(int i) {
        return i * 2 + 2;
    }

    /**
     * 构建堆的方法
     *
     * @param len 需要排序的元素个数
     * @param c   需要排序的元素数组
     */
    private void buildHeap(int len, List<LouDouBean.DataBeanX.DataBean> c) {
        // Inserts each of the first len entries by sifting it up, giving a min-heap whose root
        // holds the smallest value: 5, 3, 8 becomes 3, 5, 8.
        for (int i = 0; i < len; i++) {
            int current = i;
            // 当前节点有父节点且比父节点小，那么就交换
            while (current != 0 && c.get(parent(current)).getValue() > c.get(current).getValue()) {
                double tmp = c.get(current).getValue();
                String name = c.get(current).getName();
                c.get(current).setValue(c.get(parent(current)).getValue());
                c.get(parent(current)).setValue(tmp);
                c.get(current).setName(c.get(parent(current)).getName());
                c.get(parent(current)).setName(name);
                current = parent(current);
            }
        }
    }

    /**
     * Offers entry i to the heap held in the first len slots. A value larger than the root evicts
     * it: the root's name and value move to slot i, outside the heap, and the new value sinks
     * down. For example, heap 3, 5, 8 with 7 at i = 3 becomes 7, 5, 8 and then 5, 7, 8, leaving 3
     * in slot 3.
     */
    public void adjust(int i, int len, List<LouDouBean.DataBeanX.DataBean> c) {
        // 如果插入的这个数比堆顶(二叉树的根节点)还小，直接忽略
        if (c.get(i).getValue() <= c.get(0).getValue()) {
            // A value equal to the root is ignored, so among ties the earlier entry keeps its
            // place.
            return;
        }
        double bigger = c.get(i).getValue();
        String name = c.get(i).getName();
        // 先将堆顶和i交换(堆顶比i小)
        c.get(i).setValue(c.get(0).getValue());
        c.get(i).setName(c.get(0).getName());
        c.get(0).setValue(bigger);
        c.get(0).setName(name);
        int start = 0;
        // 子节点下标小于len时才在堆内
        while ((left(start) < len && c.get(left(start)).getValue() < c.get(start).getValue()) || (right(start) < len && c.get(right(start)).getValue() < c.get(start).getValue())) {
            // 有右孩子 且 右孩子最小
            if (right(start) < len && c.get(right(start)).getValue() < c.get(left(start)).getValue()) {
                double tmp = c.get(start).getValue();
                String tmpName = c.get(start).getName();
                c.get(start).setValue(c.get(right(start)).getValue());
                c.get(right(start)).setValue(tmp);

                c.get(start).setName(c.get(right(start)).getName());
                c.get(right(start)).setName(tmpName);
                start = right(start);
            } else {// 左孩子最小(可能没有右孩子)
                double tmp = c.get(start).getValue();
                String tmpName = c.get(start).getName();
                c.get(start).setValue(c.get(left(start)).getValue());
                c.get(left(start)).setValue(tmp);

                c.get(start).setName(c.get(left(start)).getName());
                c.get(left(start)).setName(tmpName);
                start = left(start);
            }
        }
    }

    /**
     * @param n             需要取出的元素个数
     * @param c             原始数组
     */
    public void findTopN(int n, List<LouDouBean.DataBeanX.DataBean> c) {
        // Requires n to be no larger than c.size(). Afterwards the first n slots hold the n
        // largest values in heap order, not sorted order.
        buildHeap(n, c);
        for (int i = n; i < c.size(); i++) {
            adjust(i, n, c);
        }
    }

    /**
     * Changes the names and values of the caller's beans and returns some of those same bean
     * objects. Returns an empty list when list is null or empty, or when it holds fewer than
     * topNum entries.
     */
    public static List<LouDouBean.DataBeanX.DataBean> main(List<LouDouBean.DataBeanX.DataBean> list, int topNum) {
        List<NewData> newDataList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            // The snapshot is taken before findTopN rearranges fields, so original positions can
            // still be found afterwards.
            List<LouDouBean.DataBeanX.DataBean> allList=new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                LouDouBean.DataBeanX.DataBean dataBean=new LouDouBean.DataBeanX.DataBean();
                dataBean.setName(list.get(i).getName());
                dataBean.setValue(list.get(i).getValue());
                allList.add(dataBean);
            }
            List<LouDouBean.DataBeanX.DataBean> list2 = new ArrayList<>();
            if (list.size() >= topNum) {
                new TopN().findTopN(topNum, list);
                List<LouDouBean.DataBeanX.DataBean> beanList = list.subList(0, topNum);
                boolean[] used = new boolean[allList.size()];
                for (int i = 0; i < beanList.size(); i++) {
                    NewData newData = new NewData();
                    newData.setDataBean(beanList.get(i));
                    // Exact == on doubles works here because the swaps only move values and never
                    // recompute them.
                    for (int j = 0; j < allList.size(); j++) {
                        // Matches are by name and exact value. Each winner takes the first
                        // original not yet taken by another winner.
                        if (!used[j] && TextUtils.equals(allList.get(j).getName(), beanList.get(i).getName()) && allList.get(j).getValue() == beanList.get(i).getValue()) {
                            used[j] = true;
                            newData.setPosition(j);
                            newDataList.add(newData);
                            break;
                        }
                    }
                }
            }
            // Sorting by snapshot index restores input order: winners found at indexes 4, 0 and 2
            // come back as 0, 2, 4.
            List<NewData> sort = ChooseSort.sort(newDataList);
            for (int i = 0; i < sort.size(); i++) {
                list2.add(sort.get(i).dataBean);
            }
            return list2;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Pairs a winning bean with its index in the input list.
     */
    public static class NewData {
        LouDouBean.DataBeanX.DataBean dataBean;
        int position;

        public LouDouBean.DataBeanX.DataBean getDataBean() {
            return dataBean;
        }

        public void setDataBean(LouDouBean.DataBeanX.DataBean dataBean) {
            this.dataBean = dataBean;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    public static class ChooseSort {
        /**
         * Selection sort by ascending position. It swaps the fields of the NewData objects rather
         * than the list's elements and returns the same list; an empty or one-element list is left
         * unchanged.
         */
        public static List<NewData> sort(List<NewData> data) {

            for (int i = 0; i < data.size() - 1; i++
            ) {
                int index = i;
                for (int j = i + 1; j < data.size(); j++) {
                    if (data.get(index).position > data.get(j).position) {
                        index = j;
                    }
                }
                int tmp = data.get(index).position;
                LouDouBean.DataBeanX.DataBean dataBean = data.get(index).getDataBean();
                data.get(index).position = data.get(i).position;
                data.get(i).position = tmp;

                data.get(index).setDataBean(data.get(i).getDataBean());
                data.get(i).setDataBean(dataBean);
            }
            return data;
        }
    }
}
