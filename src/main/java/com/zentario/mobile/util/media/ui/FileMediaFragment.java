/*
 * Shows a three-column grid of loaded media or file items and lets callers narrow it with a search
 * key. The album and open type arrive as fragment arguments. onActivityCreated picks a load
 * manager from the open type, wires the adapter and starts loading, and the manager reports back
 * through onLoadFinished with a cursor. Every row is copied into fileItemArrayList, which stays
 * the full unfiltered list, and filterFileList pushes a filtered copy to the adapter both after a
 * load and on each refreshMediaGrid call. Adapter check and click events are passed on to the host
 * when it implements the matching listener.
 */
package com.zentario.mobile.util.media.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.util.media.DisplayMediaLoadManager;
import com.zentario.mobile.util.media.FileLoadManager;
import com.zentario.mobile.util.media.LoadManagerInterface;
import com.zentario.mobile.util.media.LoaderCallBack;
import com.zentario.mobile.util.media.ui.adapter.FileMediaAdapter;
import com.zentario.mobile.util.media.ui.bean.FileItem;
import com.zentario.mobile.util.media.ui.bean.MediaAlbum;
import com.zentario.mobile.util.media.ui.bean.SelectedItemManager;
import com.zentario.mobile.util.media.ui.view.MediaGridDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Main UI for displaying media items in grid
 */
public class FileMediaFragment extends Fragment implements LoaderCallBack,
        FileMediaAdapter.CheckStateListener, FileMediaAdapter.OnMediaClickListener {

    /**
     * Argument keys read back in onActivityCreated and onMediaClick, so newInstance is the way to
     * create this fragment with its arguments set.
     */
    public static final String EXTRA_ALBUM = "extra_album";
    public static final String EXTRA_OPEN_TYPE = "extra_open_type";

    private RecyclerView mRecyclerView;
    private FileMediaAdapter mAdapter;

    private LoadManagerInterface mMediaLoadManager;

    /**
     * Set in onAttach only when the host context implements the interface and null otherwise,
     * which is why the forwarding methods check for null.
     */
    private FileMediaAdapter.CheckStateListener mCheckStateListener;
    private FileMediaAdapter.OnMediaClickListener mOnMediaClickListener;
    private CallLogLoadingDialog loadingDialog;//加载动画
    /**
     * Holds every item from the latest load; filtering never removes from it, so clearing the
     * search key shows the whole set again.
     */
    private final ArrayList<FileItem> fileItemArrayList = new ArrayList<>();//列表集合
    /**
     * Empty by default, and String.contains of an empty string is true, so every item with a
     * non-null name passes until a key is set.
     */
    private String searchKey = "";//搜索关键字
    private int openType;//打开类型

    public static FileMediaFragment newInstance(MediaAlbum album, int openType) {
        FileMediaFragment fragment = new FileMediaFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ALBUM, album);
        args.putInt(EXTRA_OPEN_TYPE, openType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FileMediaAdapter.CheckStateListener) {
            mCheckStateListener = (FileMediaAdapter.CheckStateListener) context;
        }
        if (context instanceof FileMediaAdapter.OnMediaClickListener) {
            mOnMediaClickListener = (FileMediaAdapter.OnMediaClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.recyclerview);
        // Shown here and dismissed in onLoadFinished or onDestroyView, whichever comes first.
        loadingDialog = new CallLogLoadingDialog(getContext());
        loadingDialog.show();
        loadingDialog.settext(getString(R.string.loading));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments assumes the bundle from newInstance; the album inside may be null.
        MediaAlbum album = getArguments().getParcelable(EXTRA_ALBUM);
        openType = getArguments().getInt(EXTRA_OPEN_TYPE);

        int spanOuts;
        boolean isFile;

        // open type 10 shows media, anything else shows files
        if (openType == 10) {
            // Media mode uses the smaller dp_3 edge spacing and a non-file decoration, while every
            // other open type gets dp_10 and the file decoration.
            spanOuts = getResources().getDimensionPixelSize(R.dimen.dp_3);
            isFile = false;

            mMediaLoadManager = new DisplayMediaLoadManager();
        } else {
            spanOuts = getResources().getDimensionPixelSize(R.dimen.dp_10);
            isFile = true;

            mMediaLoadManager = new FileLoadManager();
        }
        // Registers this fragment as the load callback before loadFiles is called at the end of
        // this method.
        mMediaLoadManager.onCreate(getActivity(), this);


        mAdapter = new FileMediaAdapter();
        // The adapter reports checks and clicks to this fragment, which relays them to the host
        // listeners set in onAttach.
        mAdapter.registerCheckStateListener(this);
        mAdapter.registerOnMediaClickListener(this);

        mRecyclerView.setHasFixedSize(true);
        // The span count of 3 must match the 3 passed to MediaGridDecoration below, or the spacing
        // no longer lines up with the columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new MediaGridDecoration(3,
                spanOuts, isFile));
        mRecyclerView.setAdapter(mAdapter);

        Bundle args = new Bundle();
        // The bucket id key is only put in the bundle when an album was given.
        if (album != null)
            args.putString("args_bucket_id", album.getId());
        // The capture flag comes from the shared SelectedItemManager singleton rather than from
        // this fragment's arguments.
        args.putBoolean("args_enable_capture", SelectedItemManager.getInstance().capture);

        mMediaLoadManager.loadFiles(args);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loader and dialog are released with the view; loadingDialog is nulled here and
        // re-created in the next onViewCreated.
        mMediaLoadManager.onDestroy();
        loadingDialog.dismiss();
        loadingDialog = null;
    }

    /**
     * Refilters the cached list without reloading; with key "IMG", "IMG_01.jpg" stays and
     * "img_02.jpg" goes, because contains is case-sensitive.
     */
    public void refreshMediaGrid(String key) {
        searchKey = key;
        filterFileList();
    }

    @Override
    public void onUpdate() {
        if (mCheckStateListener != null)
            mCheckStateListener.onUpdate();
    }

    @Override
    public void onMediaClick(MediaAlbum album, FileItem item, int adapterPosition) {
        if (mOnMediaClickListener != null) {
            // Sends the album from the fragment arguments, not the one the adapter passed in, so
            // the host may receive null.
            mOnMediaClickListener.onMediaClick((MediaAlbum) getArguments().getParcelable(EXTRA_ALBUM),
                    item, adapterPosition);
        }
    }

    @Override
    public void onLoadFinished(Cursor cursor) {
        loadingDialog.dismiss();
        // Cleared first so that each load replaces the list instead of appending to it.
        fileItemArrayList.clear();
        // Rewinds to before the first row so the loop reads every row even if the cursor was read
        // before.
        cursor.moveToPosition(-1);
        ArrayList<FileItem> arrayList = new ArrayList<>();
        while (cursor.moveToNext()){
            arrayList.add(FileItem.valueOf(cursor));
        }
        fileItemArrayList.addAll(arrayList);
        // Only open type 11 is sorted, by FileItem's own compareTo; other types keep the cursor's
        // order.
        if (openType == 11) {
            Collections.sort(fileItemArrayList, new Comparator<FileItem>() {
                @Override
                public int compare(FileItem fileItem, FileItem t1) {
                    return fileItem.compareTo(t1);
                }
            });
        }
        filterFileList();
    }



    @Override
    public void onLoaderReset() {
        // Hands the adapter null instead of a list; fileItemArrayList is left unchanged.
        mAdapter.addData(null);
    }

    /**
     * Builds a new list each time; items whose displayName is null are always left out, even when
     * the key is empty.
     */
    private void filterFileList() {
        ArrayList<FileItem> fileItems = new ArrayList<>();
        for (FileItem item : fileItemArrayList) {
            if (item.displayName != null){
                if (item.displayName.contains(searchKey)){
                    fileItems.add(item);
                }
            }
        }
        mAdapter.addData(fileItems);

    }

}
