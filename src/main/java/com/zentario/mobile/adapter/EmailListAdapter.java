/*
 * Binds email summary records to list rows. Each row shows the subject, or a fallback string when
 * it is empty, plus a sent/received badge, addresses, the HTML body, a date and an unread dot.
 * Before rendering, parseHtml trims the body with Jsoup, and Html.fromHtml then draws it through
 * URLImageParser. That parser returns an empty FutureDrawable at once and fills it in when Glide
 * delivers the bitmap. The adapter keeps its own ArrayList: changeData replaces its contents,
 * addData appends to it, and both refresh the list view.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.EamilListListEntity;
import com.zentario.mobile.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class EmailListAdapter extends BaseAdapter{
	private Context mContext;
	private List<EamilListListEntity.relationDataBean> list = new ArrayList<>();
	/**
	 * Copies the caller's items into the adapter's own list, so later edits to the passed list do
	 * not show until changeData or addData is called; a null argument makes addAll throw.
	 */
	public EmailListAdapter(Context mContext,List<EamilListListEntity.relationDataBean> list) {
		this.mContext = mContext;
		if (this.list != null) {
			this.list.clear();
		}else{
			this.list = new ArrayList<>();
		}
		this.list.addAll(list);
	}
	
	public void changeData(List<EamilListListEntity.relationDataBean> list){
		if (this.list != null) {
			this.list.clear();
		}else{
			this.list = new ArrayList<>();
		}
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	/**
	 * Appends after the current items rather than replacing them, so earlier rows keep their
	 * positions.
	 */
	public void addData(List<EamilListListEntity.relationDataBean> list){
		if (this.list == null) {
			this.list = new ArrayList<>();
		}
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates and caches child views only for a new row; a recycled row reuses the ViewHolder
		// stored in its tag, so every field below must be set again on each bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.email_list_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.redOval = convertView.findViewById(R.id.red_oval);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.send_time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		EamilListListEntity.relationDataBean entity = list.get(position);
		if (entity != null) {
			if (TextUtils.isEmpty(entity.subject)) {
				holder.name.setText(R.string.wuzhuti);
			}else {
				holder.name.setText(entity.subject);
			}
			// An incoming value of "0" counts as sent: blue badge, and only fromaddress is shown.
			// Any other value, including null, counts as received: orange badge, with from and to
			// joined by "、".
			holder.type.setText(Objects.equals(entity.incoming, "0") ? R.string.send : R.string.reception);
			holder.type.setBackground(ContextCompat.getDrawable(mContext,Objects.equals(entity.incoming, "0") ? R.drawable.shape_2d6cfc_oval : R.drawable.shape_d48a36_oval));
			holder.address.setText(Objects.equals(entity.incoming, "0") ? entity.fromaddress : entity.fromaddress+"、"+entity.toaddress);
			// A new parser is made for each bind so that late-loading images refresh this row's
			// TextView.
			URLImageParser p = new URLImageParser(holder.content);
			String htmlbody = parseHtml(entity.htmlbody);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				holder.content.setText(Html.fromHtml(htmlbody, Html.FROM_HTML_MODE_LEGACY, p, null));
			}else {
				holder.content.setText(Html.fromHtml(htmlbody,p,null));
			}
			// emaildate must hold a numeric millisecond string; null or non-digits make
			// Long.parseLong throw. Dates in the current year drop the year, and older dates keep
			// it.
			if (DateUtils.isCurrentYear(Long.parseLong(entity.emaildate))) {
				holder.send_time.setText(DateUtils.formatMonDay(Long.parseLong(entity.emaildate)));
			}else {
				holder.send_time.setText(DateUtils.formatYearMonDay(Long.parseLong(entity.emaildate)));
			}
			// The unread dot shows only when isread is exactly "false"; null or any other value
			// hides it.
			holder.redOval.setVisibility("false".equals(entity.isread) ? View.VISIBLE : View.GONE);
		}
		return convertView;
	}
	/**
	 * Strips img style attributes so image size comes only from the scaling in URLImageParser. It
	 * removes divs with no text, including a div whose only content is an image, and drops every
	 * br. The result is the full serialized document, html and body wrappers included.
	 */
	private String parseHtml(String htmlContent){
		Document doc = Jsoup.parse(htmlContent);
		Elements noStyleImgElements = doc.getElementsByTag("img");
		for (Element noStyleImgElement : noStyleImgElements) {
			noStyleImgElement.removeAttr("style");
		}
		Elements noInfoBodElements = doc.getElementsByTag("div");
		for (Element noInfoBodElement : noInfoBodElements) {
			if (!noInfoBodElement.hasText()){
				noInfoBodElement.remove();
			}
		}
		Elements noBrElements = doc.getElementsByTag("br");
		for (Element noBrElement : noBrElements) {
			noBrElement.remove();
		}
		return doc.toString();
	}
	class ViewHolder{
		TextView name;
		TextView address;
		TextView type;
		TextView content;
		TextView send_time;
		View redOval;
	}
	public class URLImageParser implements Html.ImageGetter {
		TextView mTextView;
		public URLImageParser(TextView t) {
			mTextView = t;
		}
		@Override
		public Drawable getDrawable(String source) {
			final FutureDrawable drawable = new FutureDrawable();
			Glide.with(mContext).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
					BitmapDrawable drawable2 = new BitmapDrawable(resource);
					// The ratio scales each image to a height of 22dp in pixels: if 22dp is 66px
					// and the bitmap is 200x132, the ratio is 0.5 and it is drawn at 100x66.
					float xiajingBi = DisplayUtil.dip2px(mContext, 22) *1.0f/ (drawable2.getIntrinsicHeight());
					drawable.applyDrawable(drawable2, xiajingBi);
					mTextView.invalidate();
					// Setting the same text again makes the TextView lay out its spans anew with
					// the placeholder's new bounds.
					mTextView.setText(mTextView.getText());
				}
			});
			return drawable;
		}
	}
	/**
	 * Holds nothing until applyDrawable runs; draw then paints the wrapped drawable inside the
	 * bounds set there.
	 */
	private static class FutureDrawable extends BitmapDrawable {
		private Drawable drawable;
		public FutureDrawable() {
			
		}
		@SuppressWarnings("deprecation")
		public void applyDrawable(Drawable d,float xiajingbi) {
			this.drawable = d;
			// The int casts truncate the scaled size, so a 1px-tall image scaled to 66.9 becomes
			// 66.
			int dwidth = (int) (d.getIntrinsicWidth()*xiajingbi);
			int dheight = (int) (d.getIntrinsicHeight()*xiajingbi);
			d.setBounds(0, 0, dwidth, dheight);
			setBounds(0, 0, dwidth, dheight);
		}
		@Override
		public void draw(Canvas canvas) {
			super.draw(canvas);
			if (drawable != null) {
				drawable.draw(canvas);
			}
		}
		
	}
}
