package com.zentario.mobile.util.media;

import android.database.Cursor;

/**
 * <p>
 * 回调接口  主要就是用来关联到activity和Loader加载器
 * <p>
 */
public interface LoaderCallBack {
    /**
     * 加载文件或者图片完成之后,要进行的操作
     */
    void onLoadFinished(Cursor data);

    /**
     * After this the cursor passed to onLoadFinished must no longer be used.
     */
    void onLoaderReset();
}
