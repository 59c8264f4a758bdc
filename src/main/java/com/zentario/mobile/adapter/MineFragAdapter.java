/*
 * Supplies pre-built fragments to a pager and labels each page from a fixed set of three title
 * string resources.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zentario.mobile.R;

import java.util.ArrayList;

public class MineFragAdapter extends FragmentPagerAdapter {

	Context mcontext;

	public int[] titles = new int[] {R.string.personal_news, R.string.beau_info_information, R.string.beau_info_about};
	
	ArrayList<Fragment> list;

	public MineFragAdapter(FragmentManager fm) {
		super(fm);
	}

	public MineFragAdapter(Fragment fragment, ArrayList<Fragment> list,
			Context context) {
		// Using the host fragment's child fragment manager nests the pages inside that fragment
		// and ties them to its lifecycle.
		super(fragment.getChildFragmentManager());
		this.list = list;
		this.mcontext = context;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are indexed by position, so each page position must be below three or it indexes
		// past the titles array.
		return mcontext.getString(titles[position]);
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public int getItemPosition(Object object) {

		return super.getItemPosition(object);
	}
}
