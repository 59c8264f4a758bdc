/*
 * Hosts a picker that lets a caller choose photos or files and hands the choice back as an
 * activity result. Callers start it through startActivityResult with an open type and a selection
 * limit. In album mode the load manager reports an album through onLoadFinished, which decides
 * between the empty view and a FileMediaFragment. In file mode the fragment is shown at once, and
 * the search box feeds its filter. The selection lives in the SelectedItemManager singleton: the
 * adapter writes to it, setResult reads it, and it is saved and restored with the instance state.
 * Preview and camera capture come back through onActivityResult, and either can close the picker
 * directly.
 */
package com.zentario.mobile.util.media.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.zentario.mobile.R;
import com.zentario.mobile.util.media.AlbumLoadManager;
import com.zentario.mobile.util.media.LoadManagerInterface;
import com.zentario.mobile.util.media.LoaderCallBack;
import com.zentario.mobile.util.media.ui.adapter.FileMediaAdapter;
import com.zentario.mobile.util.media.ui.bean.FileItem;
import com.zentario.mobile.util.media.ui.bean.MediaAlbum;
import com.zentario.mobile.util.media.ui.bean.SelectedItemManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;

public class MediaFileActivity extends BaseActivity implements
        LoaderCallBack,
        FileMediaAdapter.CheckStateListener,
        FileMediaAdapter.OnMediaClickListener,
        FileMediaAdapter.OnPhotoCapture, TextWatcher {
    /**
     * Open types read from OPEN_TYPE; onCreate and onMediaClick treat any value other than
     * OPEN_CODE_ALBUM as file mode.
     */
    public static final int OPEN_CODE_ALBUM = 10;
    public static final int OPEN_CODE_FILE = 11;

    /**
     * Result extra keys: the first holds the selected FileItem list as parcelables, the second the
     * matching path strings built from the same source.
     */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String OPEN_TYPE = "open_type";
    public static final String MAX_SELECT = "max_select";
    /**
     * Request codes for activities this screen starts itself; onActivityResult tells the two apart
     * by them.
     */
    private static final int REQUEST_CODE_PREVIEW = 23;
    private static final int REQUEST_CODE_CAPTURE = 24;
    /**
     * Kept as a field so that the item, path and URI recorded when capture() dispatches the camera
     * intent are still available when REQUEST_CODE_CAPTURE returns.
     */
    private final MediaCameraCompat mMediaCameraCompat = new MediaCameraCompat();
    private final LoadManagerInterface mLoadManager = new AlbumLoadManager();
    private View mContainer;
    private View mEmptyView;
    private int openType;

    /**
     * Single-selection shortcut that forwards with maxSelect set to 1.
     */
    public static void startActivityResult(Activity activity, int openType, int requestCode) {
        startActivityResult(activity, openType, 1, requestCode);
    }

    public static void startActivityResult(Activity activity, int openType, int maxSelect, int requestCode) {
        Intent bundle = new Intent(activity, MediaFileActivity.class);
        bundle.putExtra(OPEN_TYPE, openType);
        bundle.putExtra(MAX_SELECT, maxSelect);
        activity.startActivityForResult(bundle, requestCode);
    }

    public static void startActivityResult(Fragment pFragment, int openType, int requestCode) {
        startActivityResult(pFragment, openType, 1, requestCode);
    }

    /**
     * Uses the fragment's own startActivityForResult, so the result is delivered to that
     * fragment's onActivityResult.
     */
    public static void startActivityResult(Fragment pFragment, int openType, int maxSelect, int requestCode) {
        Intent bundle = new Intent(pFragment.getContext(), MediaFileActivity.class);
        bundle.putExtra(OPEN_TYPE, openType);
        bundle.putExtra(MAX_SELECT, maxSelect);
        pFragment.startActivityForResult(bundle, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_frame);
        ZentaRioTitleBar zentaRioTitleBar = findViewById(R.id.toolbar);
        mContainer = findViewById(R.id.container);
        mEmptyView = findViewById(R.id.empty_view);
        AppCompatEditText searchEdit = findViewById(R.id.search_edit);
        // A missing OPEN_TYPE falls back to album mode, and a missing MAX_SELECT falls back to one
        // item.
        openType = getIntent().getIntExtra(OPEN_TYPE, OPEN_CODE_ALBUM);
        int maxSelect = getIntent().getIntExtra(MAX_SELECT, 1);
        // Any saved selection is restored first, and then the limit is applied. The limit comes
        // from the intent every time, so it is reapplied after a recreation.
        SelectedItemManager.getInstance().onCreate(savedInstanceState);
        SelectedItemManager.getInstance().setMaxSelectable(maxSelect);
        zentaRioTitleBar.setRightTextColor("#006DCC");
        zentaRioTitleBar.setLeftTextColor("#006DCC");
        zentaRioTitleBar.setmLeftText(getString(R.string.cancel));
        zentaRioTitleBar.setRightText(getString(R.string.save));
        zentaRioTitleBar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View view) {
                // Cancel finishes without setting a result, so the caller receives the default
                // RESULT_CANCELED.
                finish();
            }

            @Override
            public void onClickRight(View view) {
                setResult();
                finish();
            }
        });
        // The listener is attached in both modes, but the box is only visible in file mode.
        searchEdit.addTextChangedListener(this);
        if (openType == OPEN_CODE_ALBUM) {
            zentaRioTitleBar.setTitle(getString(R.string.file_select_photo));
            searchEdit.setVisibility(View.GONE);
            // The manager must be created with this callback before loadFiles is called; the album
            // then arrives through onLoadFinished.
            mLoadManager.onCreate(this, this);
            mLoadManager.loadFiles(null);
        } else {
            zentaRioTitleBar.setTitle(getString(R.string.file_select_file));
            searchEdit.setVisibility(View.VISIBLE);
            // File mode commits the fragment immediately with no album.
            commitFragment(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SelectedItemManager.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onLoaderReset() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoadManager.onDestroy();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as backing out of the preview or cancelling the camera, leaves
        // the picker open with its selection unchanged.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == REQUEST_CODE_PREVIEW) {
            // When the preview returns extra_result_apply as true, the current selection is
            // returned and the picker closes. Otherwise the grid is refreshed with an empty
            // filter, which fits the album mode that starts previews, where the search box is
            // hidden.
            if (data.getBooleanExtra("extra_result_apply", false)) {
                setResult();
                finish();
            } else {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(FileMediaFragment.class.getSimpleName());
                if (fragment instanceof FileMediaFragment) {
                    ((FileMediaFragment) fragment).refreshMediaGrid("");
                }
            }
        } else if (requestCode == REQUEST_CODE_CAPTURE) {
            mMediaCameraCompat.getCurrentPhotoUri();
            FileItem fileItem = mMediaCameraCompat.getFileItem();
            String path = mMediaCameraCompat.getCurrentPhotoPath();
            // The capture result holds only the new photo; items already checked in
            // SelectedItemManager are not included.
            ArrayList<FileItem> selected = new ArrayList<>();
            selected.add(fileItem);
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selected);
            result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /**
     * Both lists come from the SelectedItemManager singleton, so the result reflects every change
     * made through it, including the adapter's toggles.
     */
    private void setResult() {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, SelectedItemManager.getInstance().asList());
        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, SelectedItemManager.getInstance().asListOfString());
        setResult(RESULT_OK, result);
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onLoadFinished(final Cursor pCursor) {
        // Posted to the main looper because the body changes views and may commit a fragment.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only the first row is read and turned into the album to show. For the "all"
                // album with capture enabled, addCaptureCount runs before onAlbumSelected checks
                // isEmpty.
                pCursor.moveToFirst();
                MediaAlbum album = MediaAlbum.valueOf(pCursor);
                if (album.isAll() && SelectedItemManager.getInstance().capture) {
                    album.addCaptureCount();
                }
                onAlbumSelected(album);
            }
        });
    }

    private void onAlbumSelected(MediaAlbum pAlbum) {
        // Only an empty "all" album gets the empty view; any other album, even an empty one, still
        // gets a fragment.
        if (pAlbum.isAll() && pAlbum.isEmpty()) {
            mContainer.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            commitFragment(pAlbum);
        }
    }

    /**
     * The tag must stay the class simple name, because afterTextChanged and onActivityResult look
     * the fragment up by it. commitAllowingStateLoss lets the commit go through even when it runs
     * after state has been saved, for example from the posted load callback, at the cost of the
     * transaction not being saved.
     */
    private void commitFragment(MediaAlbum pAlbum) {
        mContainer.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        FileMediaFragment mediaSelectionFragment = FileMediaFragment.newInstance(pAlbum,openType);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, mediaSelectionFragment, FileMediaFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onMediaClick(MediaAlbum pAlbum, FileItem pItem, int pAdapterPosition) {
        if (openType == OPEN_CODE_ALBUM) {
            Intent intent = new Intent(this, AlbumPreviewActivity.class);
            intent.putExtra("extra_album", pAlbum);
            intent.putExtra("extra_item", pItem);
            intent.putExtra("extra_default_bundle", SelectedItemManager.getInstance().getDataWithBundle());
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }else{
              Intent intent = new Intent(this, FilePreviewActivity.class);
                intent.putExtra("extra_file", pItem.getContentUri().toString());
                intent.putExtra("extra_file_type", pItem.mimeType);
                intent.putExtra("extra_title", pItem.displayName);
                startActivity(intent);
        }
    }

    @Override
    public void capture() {
        mMediaCameraCompat.dispatchCaptureIntent(this, REQUEST_CODE_CAPTURE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FileMediaFragment.class.getSimpleName());
        if (fragment instanceof FileMediaFragment) {
            ((FileMediaFragment) fragment).refreshMediaGrid(editable.toString());
        }
    }
}
