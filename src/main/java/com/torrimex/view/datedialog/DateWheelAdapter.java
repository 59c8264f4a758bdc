package com.torrimex.view.datedialog;

/**
 * 滚轮的Adapter
 *
 */
public interface DateWheelAdapter {

    /**
     * 内容条目数取得
     *
     * @return 内容条目数
     */
    int getItemsCount();

    /**
     * 从给定的下标获取item项目
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);

    /**
     * 取得最大长度（文本数量）
     *
     * @return 文本最大长度
     */
    int getMaximumLength();
}
