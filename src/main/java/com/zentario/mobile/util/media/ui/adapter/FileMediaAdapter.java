/*
 * Shows a RecyclerView grid that mixes a camera tile, media thumbnails and file rows, choosing
 * each row's layout from flags on its FileItem. Check marks are drawn from, and written to, the
 * SelectedItemManager singleton shared with the activity. Each toggle refreshes every row and then
 * calls the CheckStateListener. Thumbnail clicks go to the registered OnMediaClickListener, while
 * the camera tile calls capture() on its context when that context implements OnPhotoCapture.
 * addData replaces the whole list at once.
 */
package com.zentario.mobile.util.media.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.media.ui.bean.FileItem;
import com.zentario.mobile.util.media.ui.bean.MediaAlbum;
import com.zentario.mobile.util.media.ui.bean.SelectedItemManager;
import com.zentario.mobile.util.media.ui.view.CheckView;
import com.zentario.mobile.util.media.ui.view.MediaGridLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_CAPTURE = 0x01;
    private static final int VIEW_TYPE_MEDIA = 0x02;
    private static final int VIEW_TYPE_FILE = 0x03;
    /**
     * Backing list. getFileItems hands out this same list, so changes made through that reference
     * skip the adapter's notifications.
     */
    private final List<FileItem> fileItems = new ArrayList<>();
    /**
     * There is one listener of each kind: registering again replaces the previous one, and
     * unregistering sets it to null, which every call site checks before use.
     */
    private CheckStateListener mCheckStateListener;
    private OnMediaClickListener mOnMediaClickListener;

    public FileMediaAdapter() {
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addData(List<FileItem> pMediaItems) {
        fileItems.clear();
        fileItems.addAll(pMediaItems);

        notifyDataSetChanged();
    }

    public List<FileItem> getFileItems() {
        return fileItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_CAPTURE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_capture_item, parent, false);
            CaptureViewHolder holder = new CaptureViewHolder(itemView);
            // The click is sent to the view's context, so the camera tile does nothing unless that
            // context implements OnPhotoCapture, as MediaFileActivity does.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getContext() instanceof OnPhotoCapture) {
                        ((OnPhotoCapture) v.getContext()).capture();
                    }
                }
            });
            return holder;
        }
        if (viewType == VIEW_TYPE_MEDIA) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_grid, parent, false);
            return new MediaViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_FILE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_grid, parent, false);
            return new FileViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is fetched for every holder type, although the capture tile ignores it.
        FileItem fileItem = fileItems.get(position);
        if (holder instanceof CaptureViewHolder) {
            CaptureViewHolder viewHolder = (CaptureViewHolder) holder;
            // Each compound drawable is tinted on a copy: newDrawable().mutate() gives the copy
            // its own state, so the tint does not spread to other users of the same resource. The
            // old bounds are copied because setCompoundDrawables uses bounds exactly as set. Null
            // slots, and drawables without a constant state, are kept unchanged.
            Drawable[] drawables = viewHolder.mHint.getCompoundDrawables();
            for (int i = 0; i < drawables.length; i++) {
                Drawable drawable = drawables[i];
                if (drawable != null) {
                    Drawable.ConstantState state = drawable.getConstantState();
                    if (state != null) {
                        Drawable drawableNew = state.newDrawable().mutate();
                        drawableNew.setColorFilter(Color.parseColor("#424242"), PorterDuff.Mode.SRC_IN);
                        drawableNew.setBounds(drawable.getBounds());
                        drawables[i] = drawableNew;
                    }
                }
            }
            viewHolder.mHint.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        } else if (holder instanceof MediaViewHolder) {
            MediaViewHolder viewHolder = (MediaViewHolder) holder;
            viewHolder.mMediaGrid.bindMedia(fileItem);
            // Listeners are set again on every bind because holders are recycled for other items.
            // getAdapterPosition is read at click time, so the reported position follows later
            // changes to the list.
            viewHolder.mMediaGrid.setOnMediaGridClickListener(new MediaGridLayout.OnMediaGridClickListener() {

                @Override
                public void onThumbnailClicked(ImageView thumbnail, FileItem fileItem) {
                    if (mOnMediaClickListener != null) {
                        mOnMediaClickListener.onMediaClick(null, fileItem, holder.getAdapterPosition());
                    }
                }

                @Override
                public void onCheckViewClicked(CheckView checkView, FileItem fileItem) {
                    updateSelectedItem(fileItem, holder);
                }
            });
            setCheckStatus(fileItem, viewHolder.mMediaGrid.getCheckView());
        } else if (holder instanceof FileViewHolder) {
            FileViewHolder viewHolder = (FileViewHolder) holder;
            viewHolder.name.setText(fileItem.displayName);
            // dateAdded is passed to Date as milliseconds since the epoch and printed as
            // year/month/day with the device's default locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            viewHolder.date.setText(format.format(new Date(fileItem.dateAdded)));
            ImageUtils.setFileImage(viewHolder.fileThumbnail, fileItem.mimeType);
            viewHolder.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelectedItem(fileItem, holder);
                }

            });
            viewHolder.fileThumbnail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnMediaClickListener != null) {
                        mOnMediaClickListener.onMediaClick(null, fileItem, holder.getAdapterPosition());
                    }
                }

            });
            // The check state is set after the listeners, on every bind, so a recycled row never
            // keeps the previous item's mark.
            setCheckStatus(fileItem, viewHolder.checkView);
        }
    }

    @Override
    public int getItemCount() {
        return fileItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        FileItem fileItem = fileItems.get(position);
        // isFile is checked before isCapture; an item that is neither is shown as a media
        // thumbnail.
        return fileItem.isFile() ? VIEW_TYPE_FILE : fileItem.isCapture() ? VIEW_TYPE_CAPTURE : VIEW_TYPE_MEDIA;
    }

    /**
     * Draws a check view from the shared selection. In countable mode a selected item shows its
     * number. For example, with a limit of 3 and three items chosen, those three stay enabled with
     * their numbers, and every other item is disabled and given Integer.MIN_VALUE. In plain mode
     * only a checked or unchecked state is shown, with the same disabling once the limit is
     * reached.
     */
    private void setCheckStatus(FileItem pItem, CheckView pCheckView) {
        if (SelectedItemManager.getInstance().isCountable()) {
            int checkedNum = SelectedItemManager.getInstance().checkedNumOf(pItem);
            if (checkedNum > 0) {
                pCheckView.setEnabled(true);
                pCheckView.setCheckedNum(checkedNum);
            } else {
                if (SelectedItemManager.getInstance().maxSelectableReached()) {
                    pCheckView.setEnabled(false);
                    pCheckView.setCheckedNum(Integer.MIN_VALUE);
                } else {
                    pCheckView.setEnabled(true);
                    pCheckView.setCheckedNum(checkedNum);
                }
            }
        } else {
            boolean selected = SelectedItemManager.getInstance().isSelected(pItem);
            if (selected) {
                pCheckView.setEnabled(true);
                pCheckView.setChecked(true);
            } else if (SelectedItemManager.getInstance().maxSelectableReached()) {
                pCheckView.setEnabled(false);
                pCheckView.setChecked(false);
            } else {
                pCheckView.setEnabled(true);
                pCheckView.setChecked(false);
            }
        }
    }

    /**
     * Toggles an item. In countable mode the value from checkedNumOf decides: Integer.MIN_VALUE is
     * taken as not selected and adds the item while there is room, and any other value removes it.
     * Plain mode uses isSelected instead. When the limit is already reached, an add is refused
     * with a toast that shows the limit, and nothing is notified.
     */
    private void updateSelectedItem(FileItem pItem, RecyclerView.ViewHolder pHolder) {
        if (SelectedItemManager.getInstance().isCountable()) {
            int checkedNum = SelectedItemManager.getInstance().checkedNumOf(pItem);
            if (checkedNum == Integer.MIN_VALUE) {
                if (!SelectedItemManager.getInstance().maxSelectableReached()) {
                    SelectedItemManager.getInstance().add(pItem);
                    notifyCheckStateChanged();
                } else {
                    String str = pHolder.itemView.getContext().getString(R.string.select_max_num, SelectedItemManager.getInstance().getMaxSelectable());
                    Toast.makeText(pHolder.itemView.getContext(), str, Toast.LENGTH_SHORT).show();
                }
            } else {
                SelectedItemManager.getInstance().remove(pItem);
                notifyCheckStateChanged();
            }
        } else {
            boolean selected = SelectedItemManager.getInstance().isSelected(pItem);
            if (selected) {
                SelectedItemManager.getInstance().remove(pItem);
                notifyCheckStateChanged();
            } else {
                if (!SelectedItemManager.getInstance().maxSelectableReached()) {
                    SelectedItemManager.getInstance().add(pItem);
                    notifyCheckStateChanged();
                } else {
                    String str = pHolder.itemView.getContext().getString(R.string.select_max_num, SelectedItemManager.getInstance().getMaxSelectable());
                    Toast.makeText(pHolder.itemView.getContext(), str, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * A full refresh is used rather than a single-row update. With a limit of 2, choosing the
     * second item must disable every other unselected row, and removing one must enable them
     * again.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void notifyCheckStateChanged() {
        notifyDataSetChanged();
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    public void registerCheckStateListener(CheckStateListener pCheckStateListener) {
        mCheckStateListener = pCheckStateListener;
    }

    public void unregisterCheckStateListener() {
        mCheckStateListener = null;
    }

    public void registerOnMediaClickListener(OnMediaClickListener pOnMediaClickListener) {
        mOnMediaClickListener = pOnMediaClickListener;
    }

    public void unregisterOnMediaClickListener() {
        mOnMediaClickListener = null;
    }

    public interface CheckStateListener {
        void onUpdate();
    }

    public interface OnMediaClickListener {
        void onMediaClick(MediaAlbum album, FileItem item, int adapterPosition);
    }

    /**
     * Implemented by the hosting context rather than registered; the capture tile's click handler
     * checks for it.
     */
    public interface OnPhotoCapture {
        void capture();
    }

    /**
     * The whole item view is cast to MediaGridLayout, so item_media_grid must have one at its
     * root.
     */
    private static class MediaViewHolder extends RecyclerView.ViewHolder {

        private final MediaGridLayout mMediaGrid;

        MediaViewHolder(View itemView) {
            super(itemView);
            mMediaGrid = (MediaGridLayout) itemView;
        }
    }

    private static class CaptureViewHolder extends RecyclerView.ViewHolder {

        private final TextView mHint;

        CaptureViewHolder(View itemView) {
            super(itemView);
            mHint = itemView.findViewById(R.id.hint);
        }
    }

    /**
     * Holds a file row's views, looked up by id once when the holder is created and reused across
     * binds.
     */
    private static class FileViewHolder extends RecyclerView.ViewHolder {

        private final ImageView fileThumbnail;
        private final CheckView checkView;
        private final TextView name;
        private final TextView date;

        FileViewHolder(View itemView) {
            super(itemView);
            fileThumbnail = itemView.findViewById(R.id.file_thumbnail);
            checkView = itemView.findViewById(R.id.check_view);
            name = itemView.findViewById(R.id.name);
            date = itemView.findViewById(R.id.date);
        }
    }
}
