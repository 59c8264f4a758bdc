/*
 * Lists files under the primary external storage root by running LocalFileLoader through the
 * activity's LoaderManager with id 2, forwarding each cursor to a LoaderCallBack. onCreate binds
 * the weakly held activity and the callback and must come before loadFiles. onDestroy tears the
 * loader down and releases the callback. Callbacks that arrive after the activity has been
 * collected are ignored.
 */
package com.zentario.mobile.util.media;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.zentario.mobile.util.media.load.LocalFileLoader;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 文件加载管理器
 * <p>
 */
public class FileLoadManager implements LoaderManager.LoaderCallbacks<Cursor> , LoadManagerInterface {
    private static final int LOADER_ID = 2;
    //上下文
    private WeakReference<Context> mContext;
    //加载管理器
    private LoaderManager mLoaderManager;
    //回调状态
    private LoaderCallBack mCallbacks;

    /**
     * New instance loader for the external storage directory.
     *
     * @param args not used
     * @return the loader
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        //获取上下文
        Context context = mContext.get();
        if (context == null) {
            return null;
        }
        // The root path is fixed here; the Bundle passed to loadFiles plays no part in choosing
        // it.
        return LocalFileLoader.newInstance(context, Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * Runs on the UI thread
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
        // Every delivery is forwarded; there is no first-result filter as in the album manager.
        mCallbacks.onLoadFinished(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        mCallbacks.onLoaderReset();
    }

    @Override
    public void onCreate(FragmentActivity activity, LoaderCallBack callbacks) {
        mContext = new WeakReference<>(activity);
        mLoaderManager = LoaderManager.getInstance(activity);
        mCallbacks = callbacks;
    }

    @Override
    public void loadFiles(Bundle args) {
        // Does nothing if onCreate has not run; a second call reuses the existing loader.
        if (mLoaderManager != null) {
            mLoaderManager.initLoader(LOADER_ID, args, this);
        }
    }

    @Override
    public void onDestroy() {
        // Called before onCreate, this skips the loader and only clears the callback.
        if (mLoaderManager != null) {
            mLoaderManager.destroyLoader(LOADER_ID);
        }
        mCallbacks = null;
    }

}
