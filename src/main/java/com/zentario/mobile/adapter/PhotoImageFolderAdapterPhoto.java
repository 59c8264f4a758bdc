/*
 * Shows photo folders as cards with name, photo count and a cover image. It builds on the base
 * adapter's inflater, list and click listener. When firstCount is 1, binding position 0 also opens
 * the grid screen for the first folder and sets its title from the runtime language. Cover paths
 * come from a content URI when one is present, and the resolved path is written back into the
 * folder bean.
 */
package com.zentario.mobile.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.dao.impl.PhotoAnimateFirstDisplayListener;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.PhotoImageLoaderHelper;
import com.zentario.mobile.util.media.ui.bean.PathUtils;
import com.zentario.mobile.view.activity.PhotoImageSelectActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

public class PhotoImageFolderAdapterPhoto extends PhotoBaseRecyclerAdapter<ImageFolderBean, RecyclerView.ViewHolder> {

    public Activity context;

    /**
     * When set to 1, binding row 0 launches the photo grid for the first folder.
     */
    public int firstCount = 0;

    /**
     * The maximum photo count passed on to the grid screen. The constructor always overwrites this
     * default.
     */
    public int maxcount = 9;

    public PhotoImageFolderAdapterPhoto(Activity context, List<ImageFolderBean> list, int maxcount) {
        super(context, list);
        this.context = context;
        this.maxcount = maxcount;
        // Fills in the listener that the base class leaves null.
        displayListener = new PhotoAnimateFirstDisplayListener();
    }

    public void setFirstCount(int firstCount) {
        this.firstCount = firstCount;
    }

    @Override
    public PhotoFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.photo_folder_item, parent, false);
        PhotoFolderViewHolder holder = new PhotoFolderViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
        final PhotoFolderViewHolder holder = (PhotoFolderViewHolder) holder1;
        // This runs every time row 0 is bound while firstCount is 1, so a rebind launches the grid
        // again. Call setFirstCount with another value to stop it.
        if (position == 0 && 1 == firstCount) {
            PhotoImageSelectActivity.startPhotoSelectGridActivity(context, list.get(0).bucketId, false, maxcount, 22);
            // An English runtime language gets the English title. Any other value gets the Chinese
            // title.
            if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                PhotoImageSelectActivity.setTitleText("Recent Photos");
            } else {
                PhotoImageSelectActivity.setTitleText("最近照片");
            }
        }
        ImageFolderBean bean = list.get(position);
        holder.fileNameTv.setText(bean.fileName);
        // The photo_num string resource is a format pattern that takes the folder's pisNum.
        holder.fileNumsTv.setText(String.format(mContext.getResources().getString(R.string.photo_num), bean.pisNum));

        String u = "";
        // A non-empty uriPath is resolved to a file path through PathUtils. Otherwise the stored
        // path is used unchanged.
        if (!TextUtils.isEmpty(bean.uriPath)) {
            u = PathUtils.getPath(mContext, Uri.parse(bean.uriPath));
        } else {
            u = bean.path;
        }
        // Writing the resolved path back means later readers of bean.path see a file path rather
        // than the old value.
        if (!TextUtils.isEmpty(bean.uriPath)) {

            bean.path = u;
        }
        final String uri = u;
        // Prefixes the path with the file scheme so ImageLoader reads it from local storage, with
        // defaultpic as the placeholder.
        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(uri), holder.imageIv, PhotoImageLoaderHelper.buildDisplayImageOptionsDefault(R.drawable.defaultpic), displayListener);
        // The click handler is attached only if a listener was set before this row was bound.
        if (mOnClickListener != null) {
            holder.mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current adapter position at click time, so the index
                    // stays right after items move.
                    mOnClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }

    }

    /**
     * Caches the card's four views once per holder, so binding does not call findViewById again.
     */
    protected class PhotoFolderViewHolder extends RecyclerView.ViewHolder {
        public TextView fileNameTv;
        public TextView fileNumsTv;
        public ImageView imageIv;
        public CardView mCardView;

        public PhotoFolderViewHolder(View view) {
            super(view);
            fileNameTv = (TextView) view.findViewById(R.id.tv_file_name);
            fileNumsTv = (TextView) view.findViewById(R.id.tv_pic_nums);
            imageIv = (ImageView) view.findViewById(R.id.iv_icon);
            mCardView = (CardView) view.findViewById(R.id.card_view);
        }
    }
}
