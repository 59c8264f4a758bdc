/*
 * Binds recent-conversation items to list rows that show the sender name, a shortened message
 * preview, a formatted time, an unread-count badge and the sender's avatar. The unread count comes
 * from a per-user IMMessageDB, which is queried on every bind of every row. An avatar is read from
 * a local cache folder when a file named after the sender id exists. Otherwise it is requested
 * from the chatter image service, and a shared listener fades each image in and writes it to that
 * folder the first time its URI loads.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.db.IMMessageDB;
import com.zentario.mobile.entity.RecentItem;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.photo.Constants;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {

	private Context context;

	private IMMessageDB db;

	private List<RecentItem> list;

	public MessageListAdapter(List<RecentItem> List, Context context) {
		this.list = List;
		this.context = context;
		// The database name is the current user's id plus "IM", so each signed-in user reads a
		// separate message store; UserManager must already hold a user when the adapter is built.
		db = new IMMessageDB(context, UserManager.getManager().getUser().userId
				+ "IM");

	}

	/**
	 * Unlike a bare field assignment, this swaps the list and calls notifyDataSetChanged so the
	 * list view rebinds at once.
	 */
	public void changeData(List<RecentItem> List) {
		this.list = List;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public RecentItem getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.messagelist_item, null);
			holder = new ViewHolder();

			holder.name = (TextView) convertView.findViewById(R.id.message_name);
			holder.context = (TextView) convertView
					.findViewById(R.id.message_text);
			holder.num = (TextView) convertView
					.findViewById(R.id.message_number);
			holder.time = (TextView) convertView.findViewById(R.id.message_time);
			holder.icon = (ImageView) convertView.findViewById(R.id.message_list_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final RecentItem item = getItem(position);

		holder.name.setText(item.getName());

		String text = item.getMessage();
		if (Tools.isNull(text)) {
			holder.context.setText("...");
		} else {
			// Messages longer than ten characters are cut to their first nine, so a 12-character
			// text shows 9 characters followed by "..."; texts of ten characters or fewer keep
			// every character and also get "..." appended.
			if (text.length() > 10) {
				text = text.substring(0, 9);
				holder.context.setText(text + "...");
			} else {
				holder.context.setText(text + "...");
			}
		}

		holder.time.setText(Tools.getTime(item.getTime()));
		long size = 0;
		// A DbException is printed and leaves size at 0, so the badge is hidden instead of the row
		// failing.
		try {
			size = db.getNewIMMessageNum(item.getFromUserId());
		} catch (DbException e) {
			e.printStackTrace();
		}
		// A count of zero hides the badge with GONE so it takes no space; visibility is set in
		// both branches because rows are recycled.
		if (size < 1) {
			holder.num.setVisibility(View.GONE);
		} else {
			holder.num.setVisibility(View.VISIBLE);
			holder.num.setText(size + "");
		}

		final String cloudCCID = item.getFromUserId();

		String iconName = cloudCCID + ".png";

		String storePath = Tools.getImagePath("/ZentaRio/UserIcon/");

		// The avatar cache folder is created if missing, before files are checked or saved there.
		File file = new File(storePath);
		if (!file.exists()) {
			new File(storePath).mkdirs();
		}

		String ichon_full_path = Tools.getImagePath("/ZentaRio/UserIcon/") + "/"
				+ iconName;

		File icon_file = new File(ichon_full_path);
		if (icon_file.exists()) {
			ImageLoader.getInstance().displayImage(
					"file://" + ichon_full_path, holder.icon, Constants.chater_index_icon_optionst);
		} else {
			// Each remote load gets its own listener carrying the file name and folder, so a
			// finished download can be saved under the sender's id.
			AnimateFirstDisplayListener listener = new AnimateFirstDisplayListener(
					iconName, "/ZentaRio/UserIcon/");
			// The request passes the sender id as the image id and the AppContext.binding value as
			// a query parameter.
			String iconUrl = UrlTools.url + UrlTools.url_path
					+ "serviceName=showChatterImage" + "&type="
					+ "user" + "&id=" + cloudCCID + "&binding="
					+ AppContext.binding;
			ImageLoader.getInstance().displayImage(iconUrl, holder.icon,
					Constants.chater_index_icon_optionst, listener);
		}

		return convertView;
	}

	class ViewHolder {
		private TextView name;
		private TextView context;
		private TextView num;
		private TextView time;
		private ImageView icon;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and wrapped with synchronizedList, so all listener instances share one record,
		 * for the life of the process, of URIs already shown.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		private String id;
		private String path;

		public AnimateFirstDisplayListener(String id, String path) {
			this.id = id;
			this.path = path;
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// Only the first successful load of a URI fades in over 500 ms and is saved to the
			// cache; later loads of the same URI, for example when a row scrolls back into view,
			// appear without a fade and are not saved again. A null bitmap skips both.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
					ImageUtils.saveImage(path, id, loadedImage);
				}
			}
		}
	}
}
