package com.torrimex.view.datedialog;

import com.zentario.mobile.view.datedialog.DateWheelView;

/** 滚轮change事件的监听类
*
*/
public interface DateOnWheelChangedListener {

    /**
     * 滚轮滚动后的callback响应方法
     *
     * @param wheel 滚轮View
     * @param oldValue 滚轮动前的值
     * @param newValue 滚轮滚动后的值
     */
    public void onChanged(DateWheelView wheel, int oldValue, int newValue);

}
