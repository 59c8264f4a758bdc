/*
 * Loads the media of a single album bucket through the activity's LoaderManager under id 3 and
 * forwards every result to a LoaderCallBack. The bucket id and capture flag travel in the Bundle
 * given to loadFiles, keyed by the constants below. onCreateLoader passes them on to
 * DisplayMediaLoader. Call onCreate before loadFiles; onDestroy removes both the loader and the
 * callback.
 */
package com.zentario.mobile.util.media;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.zentario.mobile.util.media.load.DisplayMediaLoader;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 展示多媒体的Loader管理类  去查询并加载数据数据
 * <p>
 */
public class DisplayMediaLoadManager implements LoaderManager.LoaderCallbacks<Cursor>, LoadManagerInterface {

    private static final int LOADER_ID = 3;

    /**
     * Bundle key for the bucket id; without it onCreateLoader returns null and no load happens.
     */
    public static final String ARGS_BUCKET_ID = "args_bucket_id";

    /**
     * Bundle key for the capture flag; Bundle.getBoolean reads false when the key is absent.
     */
    public static final String ARGS_ENABLE_CAPTURE = "args_enable_capture";

    private WeakReference<Context> mContext;

    private LoaderManager mLoaderManager;

    private LoaderCallBack mCallbacks;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = mContext.get();
        if (context == null) {
            return null;
        }
        // args must not be null here, since getString is called on it directly.
        String albumId = args.getString(ARGS_BUCKET_ID);
        boolean isCapture = args.getBoolean(ARGS_ENABLE_CAPTURE);
        if (albumId == null) {
            return null;
        }
        return DisplayMediaLoader.newInstance(context, albumId, isCapture);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        // Unlike the album manager, there is no once-only flag, so every delivery, including
        // redeliveries, reaches the callback.
        mCallbacks.onLoadFinished(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        // The callback is kept after a reset, so a later load can still report to it.
        mCallbacks.onLoaderReset();
    }

    @Override
    public void onCreate(FragmentActivity activity, LoaderCallBack callbacks) {
        mContext = new WeakReference<Context>(activity);
        mLoaderManager = LoaderManager.getInstance(activity);
        mCallbacks = callbacks;
    }

    @Override
    public void loadFiles(Bundle args) {
        if (mLoaderManager != null) {
            mLoaderManager.initLoader(LOADER_ID, args, this);
        }
    }

    @Override
    public void onDestroy() {
        if (mLoaderManager != null) {
            mLoaderManager.destroyLoader(LOADER_ID);
        }
        // 置空，避免内存泄漏
        mCallbacks = null;
    }
}
