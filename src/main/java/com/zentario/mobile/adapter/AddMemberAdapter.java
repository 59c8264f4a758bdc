/*
 * Shows each selectable member as a row with a name, a picture loaded from the URL that UrlTools
 * builds from the member's id, and a check icon chosen by the member's ischeck flag.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.ItemMemberEntity;
import com.zentario.mobile.util.UrlTools;

public class AddMemberAdapter extends CommonAdapter<ItemMemberEntity.UserList>{

	public AddMemberAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_addmember;
	}

	@Override
	public void convert(ViewHolder holder, ItemMemberEntity.UserList t) {
		holder.setText(R.id.member_name, t.name);
		holder.setSrcInter(R.id.member_image, UrlTools.getTopImage(t.id));
		// Both branches set the icon, so a reused row never keeps the previous member's check
		// state.
		if (t.ischeck) {
			holder.setSrc(R.id.member_check ,R.drawable.chone);
		}else {
			holder.setSrc(R.id.member_check ,R.drawable.chtwo);
		}
	}
}
