package com.zentario.mobile.adapter;

/**
 * 已注册的滚轮视图适配器
 */
public interface RegisteredWheelAdapter<T> {
    /**
     * 获取对应位置的数据对象
     * 
     * @param pos 位置
     * @return 对应位置的数据对象
     */
    public T getItem(int pos);

    /**
     * @return 数据集合大小
     */
    public int getItemsCount();
    /**
     * 目标项在adapter中的索引
     * 
     * @param t 目标项
     */
    public int indexOf(T t);
}
