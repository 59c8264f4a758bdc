/*
 * Drives one album-list query through an activity's androidx LoaderManager and hands the resulting
 * cursor to a LoaderCallBack. onCreate must run first to bind the activity, held weakly, and the
 * callback. loadFiles then starts or reuses the loader with id 1, which onCreateLoader builds from
 * AlbumBucketLoader. Only the first result after each loader creation reaches the callback, and
 * onDestroy or a reset drops the callback.
 */
package com.zentario.mobile.util.media;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.zentario.mobile.util.media.load.AlbumBucketLoader;

import java.lang.ref.WeakReference;

/**
 * <p>
 * AlbumLoadManager加载器  可以去加载相册中的所有图片  去查询指定文件夹中的图片的数据
 * <p>
 */
public class AlbumLoadManager implements LoaderManager.LoaderCallbacks<Cursor>, LoadManagerInterface {

    /**
     * Loader id within the activity's LoaderManager; the media managers here use 1, 2 and 3, and
     * distinct ids keep their loaders apart in one activity.
     */
    private static final int LOADER_ID = 1;
    /**
     * Weak, so this manager does not keep the activity alive; every callback returns early once it
     * has been collected.
     */
    private WeakReference<Context> mContext;
    private LoaderManager mLoaderManager;
    private LoaderCallBack mCallbacks;


    /**
     * 是否加载完成，只回调第一次加载完成的数据
     */
    private boolean mLoadFinished;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        //获取上下文
        Context context = mContext.get();
        if (context == null) {
            return null;
        }
        //加载未完成
        mLoadFinished = false;
        // The flag is cleared just before a new loader is made, so that loader's first result is
        // forwarded.
        return AlbumBucketLoader.newInstance(context);
    }

    /**
     * 图片加载完成的响应方法
     *
     * @param loader
     * @param data
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        //判断是否完成
        if (!mLoadFinished) {
            // Set before the callback runs, so later deliveries from the same loader, such as
            // after content changes, are dropped.
            mLoadFinished = true;
            // 传递数据进回调方法中
            mCallbacks.onLoadFinished(data);

        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        mCallbacks.onLoaderReset();
        // After a reset the callback is cleared.
        mCallbacks = null;
    }

    @Override
    public void onCreate(FragmentActivity activity, LoaderCallBack callbacks) {
        // 持有当前的activity
        mContext = new WeakReference<>(activity);
        // 获取LoaderManager
        mLoaderManager = LoaderManager.getInstance(activity);
        //回调接口
        mCallbacks = callbacks;
    }

    @Override
    public void loadFiles(Bundle args) {
        // loadFiles before onCreate does nothing; initLoader reuses an existing loader with this
        // id instead of building a new one.
        if (mLoaderManager != null) {
            mLoaderManager.initLoader(LOADER_ID, args, this);
        }
    }

    @Override
    public void onDestroy() {
        if (mLoaderManager != null) {
            mLoaderManager.destroyLoader(LOADER_ID);
        }
        mCallbacks = null;
    }
}
