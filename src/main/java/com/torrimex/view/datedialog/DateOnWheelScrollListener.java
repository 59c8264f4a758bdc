package com.torrimex.view.datedialog;

import com.zentario.mobile.view.datedialog.DateWheelView;

/**
 * 滚轮滚动的监听类
 *
 */
public interface DateOnWheelScrollListener {

    /**
     * 滚轮开始滚动后的callback响应方法
     *
     * @param wheel 滚轮View
     */
    public void onScrollingStarted(DateWheelView wheel);

    /**
     * 滚轮滚动完毕后的callback响应方法
     *
     * @param wheel 滚轮View
     */
    public void onScrollingFinished(DateWheelView wheel);
}
