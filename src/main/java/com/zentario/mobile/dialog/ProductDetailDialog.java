/*
 * Shows a product's detail record as a side panel. It is a DialogFragment 300 dp wide and full
 * height, anchored to the start edge with a 75 dp offset, and its top bar is pushed below the
 * status bar. onViewCreated reads the "productId" argument and requests the detailForMobile
 * service. A usable response is converted into ProductDetail, and detailLayout turns each visible
 * section into a titled block of label and value rows. Without arguments no request is made, and
 * the panel stays as inflated.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.ProductDetail;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.DisplayUtil;
import com.zcolin.frame.imageloader.RoundedCornersTransformation;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailDialog extends DialogFragment {

	private LinearLayout itemLayout;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style must be set here, before onCreateDialog runs, because DialogFragment applies
		// it when it builds the dialog.
		setStyle(STYLE_NORMAL, R.style.ProductDialog);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);

		// The window's attribute object is edited in place. A height of -1 is MATCH_PARENT.
		// Because gravity is START, x shifts the panel 75 dp away from the start edge.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
		lp.width = DisplayUtil.dip2px(getContext(), 300);
		lp.height = -1;
		lp.x = DisplayUtil.dip2px(getContext(), 75);
		return dialog;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_product_detail, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View imgCancel = view.findViewById(R.id.close);
		RelativeLayout topLayout = view.findViewById(R.id.top_layout);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
		// Setting the top margin to the status bar height keeps the top bar from being drawn under
		// the status bar. If the context is null, getStatusBarHeight returns -1 and the margin
		// becomes -1.
		params.topMargin = getStatusBarHeight(getContext());
		topLayout.setLayoutParams(params);

		itemLayout = view.findViewById(R.id.sections_layout);

		// dismissAllowingStateLoss lets the close button work even after the host has saved its
		// state.
		imgCancel.setOnClickListener(view1 -> dismissAllowingStateLoss());

		Bundle bundle = getArguments();
		if (bundle != null) {
			String productId = bundle.getString("productId");
			HashMap<String, Object> map = new HashMap<>();
			map.put("serviceName", "detailForMobile");
			map.put("recordid", productId);
			map.put("binding", RunTimeManager.getInstance().getServerBinding());

			CCData.INSTANCE.getCCWSService()
					.getFilter(map)
					.enqueue(new Callback<JsonObject<Object>>() {
						@Override
						public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
							// The response can arrive after the fragment has been removed.
							// Returning here avoids building views without an attached context.
							if (!isAdded()) {
								return;
							}
							// The body is handled only when the response has no cache_header
							// header; otherwise the response is ignored.
							String cacheHead = response.headers().get("cache_header");
							if (cacheHead == null) {
								JsonObject<Object> object = response.body();
								if (object != null && object.isSuccess()) {
									Object data = object.getData();

									if (data != null) {
										// JsonUtil converts the untyped data into ProductDetail.
										ProductDetail data1 = JsonUtil.fromJson(data, ProductDetail.class);
										detailLayout(data1.sections);
									}

								}
							}
						}

						@Override
						public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

						}
					});
		}

	}

	private void detailLayout(List<ProductDetail.Sections> sections) {
		// A null or empty section list leaves any existing rows in place. Otherwise the rows are
		// rebuilt from scratch, so repeated calls do not duplicate them.
		if (sections == null || sections.isEmpty()) {
			return;
		}
		itemLayout.removeAllViews();

		for (ProductDetail.Sections section : sections) {
			// Sections whose isDetailShow is false are skipped entirely, title included.
			if (section.isDetailShow) {
				// Inflated without a parent, so the row is added with the container's default
				// layout params.
				View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_detial_item, null);
				TextView title = inflate.findViewById(R.id.title);
				LinearLayout layout = inflate.findViewById(R.id.item_layout);
				title.setText(section.selectionsName);

				if (section.fieldInfoList != null) {
					for (ProductDetail.FieldInfo fieldInfo : section.fieldInfoList) {
						View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_item, null);
						TextView label = item.findViewById(R.id.label);
						TextView value = item.findViewById(R.id.value);
						ImageView imageView = item.findViewById(R.id.image);
						CheckBox checkBox = item.findViewById(R.id.check);
						// The label ends with a full-width colon, so "Price" becomes "Price：".
						label.setText(String.format("%s：", fieldInfo.fieldLabel));

						if (fieldInfo.fieldProperty != null) {
							ProductDetail.FieldProperty fieldProperty = fieldInfo.fieldProperty;
							// Type matching ignores case. For "B", Boolean.parseBoolean checks the
							// box only for "true" in any case; any other value, including null,
							// leaves it unchecked.
							if ("B".equalsIgnoreCase(fieldProperty.type)) {
								checkBox.setVisibility(View.VISIBLE);
								value.setVisibility(View.GONE);
								checkBox.setChecked(Boolean.parseBoolean(fieldInfo.fieldValue));
							} else if ("IMG".equalsIgnoreCase(fieldProperty.type)) {
								imageView.setVisibility(View.VISIBLE);
								value.setVisibility(View.GONE);

								// The image URL is built from UrlManager.getInterfaceSao(), the
								// file id and the server binding. Glide then loads it with a
								// RoundedCornersTransformation(4).
								String url = UrlManager.getInterfaceSao() + "/querysome.action?m=viewImg&fileid=" + fieldInfo.fieldValue + "&binding=" + RunTimeManager.getInstance().getServerBinding();

								RequestOptions options = new RequestOptions()
										.transform(new RoundedCornersTransformation(4));
								Glide.with(getContext())
										.load(url)
										.apply(options)
										.into(imageView);
							} else {
								// Any other type, and any field without a property, shows the raw
								// value as text.
								value.setText(fieldInfo.fieldValue);
							}
						} else {
							value.setText(fieldInfo.fieldValue);
						}
						layout.addView(item);
					}
				}
				itemLayout.addView(inflate);
			}
		}
	}

	/**
	 * Reads the platform's status_bar_height dimension and returns it in pixels.
	 */
	public static int getStatusBarHeight(Context context) {
		if (context != null) {
			Resources resources = context.getResources();
			int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
			return context.getResources().getDimensionPixelSize(resourceId);
		}
		return -1;
	}

}
