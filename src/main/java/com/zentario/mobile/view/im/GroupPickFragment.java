/*
 * Lists coworkers for picking members of a chat group, sorted by the spelled first letter of each
 * name, with a text filter and a letter side bar that jumps to the first matching row. Coworker
 * data arrives through onEventMainThread, is sorted and handed to the adapter by refreshData, and
 * the typed filter narrows the stored copy in mContactes. Each row's checkbox toggles the row's
 * hxusername in checkIds, a list shared between the adapter and save. Saving returns that list to
 * the calling activity as a string array extra and closes it.
 */
package com.zentario.mobile.view.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CoworkerListAdapter;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.event.CoworkerEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.CharacterParser;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.PinyinUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.main.fragment.CoworkerListFragment;
import com.zentario.mobile.weight.SideBar;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupPickFragment extends CoworkerListFragment implements ZentaRioTitleBar.OnTitleBarClickListener {
    private String groupId;
    private String groupName;
    @Bind(R.id.cower_sidrbar)
    SideBar sideBar;

    protected boolean isCreatingNewGroup;
    /**
     * Hxusernames of current group members; such rows are shown checked with no change listener,
     * and the first entry's checkbox is disabled.
     */
    private List<String> exitingMembers;
    private MySubListAdapter mAdapter;
    private boolean isSignleChecked;
    private ZentaRioTitleBar headerbar;
    private Button leftbutton;
    private Button left_image;
    private TextView centertv;
    private TextView righttv;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private List<CoworkerEntity> sortdata;
    /**
     * Hxusernames picked so far; the adapter adds and removes entries on each checkbox change and
     * save() returns them, so picks persist across filtering and row recycling.
     */
    private List<String> checkIds = new ArrayList<>();

    @Override
    public void init() {
        super.init();
        initFilter();
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        leftbutton = (Button) findViewById(R.id.allbtn);
        leftbutton.setVisibility(View.GONE);
        left_image = (Button) findViewById(R.id.left_image111);
        left_image.setVisibility(View.VISIBLE);
        centertv = (TextView) findViewById(R.id.bar_title_text);
        righttv = (TextView) findViewById(R.id.groupTextView);
        RunTimeManager.getInstance().getlanguage();
        righttv.setText(R.string.queding_save);
        centertv.setText(R.string.choose_tongs);
        righttv.setTextColor(Color.WHITE);
        righttv.setVisibility(View.VISIBLE);
        righttv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }

        });
        left_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }

        });

        // A missing groupId, whether from no bundle or no key, marks the screen as creating a new
        // group.
        initArg();
        if (groupId == null) //creating new group
            isCreatingNewGroup = true;
        // Defaulting to an empty list lets hasInExit loop without a null check.
        if (exitingMembers == null) {
            exitingMembers = new ArrayList<>();
        }
        mLoadMoreLayout.setEnabled(false);


        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (mAdapter == null) {
                    return;
                }
                // Letters touched before any data arrives are ignored because the adapter is only
                // created in refreshData; the letter's char code is matched against each row's
                // first spelled letter, and -1 (no such row) leaves the list where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }

            }
        });


    }

    private void initArg() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupName = bundle.getString("groupName");
            groupId = bundle.getString("groupId");
        }
    }

    @Override
    public void onEventMainThread(CoworkerEventList.CoworkerListEvent event) {
        // Both progress indicators are stopped before the error check so they also end when the
        // load fails; on error the list keeps its current data.
        headerbar.completeProgress();
        mRefreshLayout.refreshComplete();
        if (event.isError()) {
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        refreshData(event.getData());
    }

    private void initFilter() {

        characterParser = CharacterParser.getInstance();
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Every keystroke refilters; the search hint is shown only while the box is empty.
                filterData(s.toString());
                if (s.length() > 0) {
                    sousuo_hint.setVisibility(View.GONE);
                } else {
                    sousuo_hint.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Builds a new list from mContactes: an empty query copies all, otherwise a coworker is kept
     * when its name contains the lowercased query or its spelled form starts with it, and null
     * names are skipped. Only the query is lowercased, so the containment check is case-sensitive
     * against the name.
     */
    private void filterData(String filterStr) {
        List<CoworkerEntity> filterDateList = new ArrayList<CoworkerEntity>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.addAll(mContactes);
        } else {
            filterDateList.clear();
            for (CoworkerEntity sortModel : mContactes) {
                String name = sortModel.getName();
                if (name != null) {
                    if (name.indexOf(filterStr.toString().toLowerCase()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString().toLowerCase())) {
                        filterDateList.add(sortModel);
                    }
                }
            }
        }

        // Before the first load there is no adapter and the result is dropped; onRequestFinish is
        // told whether the result is empty.
        if (mAdapter != null) {
            onRequestFinish(ListUtils.isEmpty(filterDateList));
            mAdapter.changeData(filterDateList);
        }
    }

    @Override
    protected void refreshData(List<CoworkerEntity> data) {
        NameComParatorc paratorc = new NameComParatorc();
        try {
            // Sorts the received list in place, since sortdata refers to the same list; any
            // exception from the comparator, such as one from an empty name, is printed and the
            // data is still shown in whatever order the sort left it.
            sortdata = data;
            Collections.sort(sortdata, paratorc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mAdapter == null) {
            mAdapter = new MySubListAdapter(mContext);
            mListView.setAdapter(mAdapter);
        }

        // A refresh replaces both mContactes and the adapter rows; otherwise the sorted batch is
        // appended to both, keeping mContactes in step with loaded data for filterData to search.
        if (isFromRefresh()) {
            mContactes.clear();
            mContactes.addAll(sortdata);
            mAdapter.changeData(sortdata);
        } else {
            mContactes.addAll(sortdata);
            mAdapter.addData(sortdata);
        }
    }

    /**
     * Reached from onClickRight and gives the same result as save().
     */
    public void save(View view) {
        LogUtils.d("imchat", "新增成员个数:" + checkIds.size());
        getActivity().setResult(
                Activity.RESULT_OK,
                new Intent().putExtra("newmembers",
                        checkIds.toArray(new String[0])));
        getActivity().finish();
    }

    /**
     * Returns the picked hxusernames under "newmembers" with RESULT_OK and closes the activity; an
     * empty selection still returns OK with an empty array.
     */
    public void save() {
        LogUtils.d("imchat", "新增成员个数:" + checkIds.size());
        getActivity().setResult(
                Activity.RESULT_OK,
                new Intent().putExtra("newmembers",
                        checkIds.toArray(new String[0])));
        getActivity().finish();
    }


    /**
     * Row adapter showing an avatar, name, checkbox and a letter header over the first row of each
     * letter group.
     */
    private class MySubListAdapter extends CoworkerListAdapter {

        @Override
        public int getLayoutId() {
            return R.layout.contact_list_select;
        }

        public MySubListAdapter(Context context) {
            super(context);
        }

        @Override
        public void convert(ViewHolder holder, final CoworkerEntity entity) {
            int postion = holder.getPostion();
            ImageView mName = (ImageView) holder.getView(R.id.contact_item_name);
            final String mHxUserName;
            final String mIds;
            try {
                // The logged-in user's own row uses the cached AppContext.topicon bitmap when one
                // exists; other rows, or every row when it is absent, load the avatar URL through
                // ImageLoader. Errors here are printed and the row is still filled.
                if (AppContext.topicon != null) {
                    if (entity.getId().equals(RunTimeManager.getInstance().getUserId())) {
                        mName.setImageBitmap(AppContext.topicon);
                    } else {
                        String topImage = UrlTools.getTopImage(entity.getId());
                        ImageLoader.getInstance().displayImage(topImage, mName, ImageLoaderUtils_circle.MyDisplayImageOptions());
                    }
                } else {
                    String topImage = UrlTools.getTopImage(entity.getId());
                    ImageLoader.getInstance().displayImage(topImage, mName, ImageLoaderUtils_circle.MyDisplayImageOptions());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.setText(R.id.contact_item_logo, entity.getName());
            final CheckBox ch = (CheckBox) holder.getView(R.id.checkbox);
            mHxUserName = entity.getHxusername();
            if (hasInExit(entity.getHxusername())) {
                // existing group members are shown as checked
                ch.setButtonDrawable(R.drawable.em_checkbox_bg_selector);
                // The listener is cleared before setChecked because a recycled row still carries
                // the previous entity's listener, which would otherwise toggle that entity in
                // checkIds.
                ch.setOnCheckedChangeListener(null);
                ch.setChecked(true);

            } else {
                ch.setButtonDrawable(R.drawable.em_checkbox_bg_selector);
                ch.setOnCheckedChangeListener(null);
                ch.setClickable(true);
                ch.setChecked(false);
                // Checked state is restored from checkIds so picks survive scrolling and
                // filtering.
                if (hasInChecked(entity.getHxusername())) {
                    ch.setChecked(true);
                } else {
                    ch.setChecked(false);
                }

                final String userHxName = entity.getHxusername();
                mIds = entity.getId();
                // The listener ignores isChecked and toggles membership instead: a present
                // hxusername is removed, an absent one is added.
                ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // the logged-in user cannot pick themselves
                        if (RunTimeManager.getInstance().getUserId().equals(mIds)) {
                            // For the user's own row the box is forced back to unchecked and made
                            // unclickable; that setChecked(false) calls this listener again, but
                            // that second call changes nothing, so it does not repeat.
                            ch.setClickable(false);
                            ch.setChecked(false);
                            Toast.makeText(mContext, R.string.no_choose_me, Toast.LENGTH_SHORT).show();
                        } else {
                            if (hasInChecked(mHxUserName)) {
                                checkIds.remove(userHxName);
                            } else {
                                checkIds.add(userHxName);
                            }
                        }

                    }
                });
            }
            // hasCheck is true only for the first existing member, so only that row's checkbox is
            // disabled; every other row is re-enabled since a recycled view may carry a disabled
            // box.
            if (hasCheck(entity.getHxusername())) {
                ch.setEnabled(false);
            } else {
                ch.setEnabled(true);
            }
            // Example: if the sorted rows' first spelled letters are A, B, B, row 1 finds section
            // 'B' first at row 1 and shows header "B", while row 2 also gets 1, so its header is
            // hidden.
            if (postion == getPositionForSection(getSectionForPosition(entity))) {
                holder.setVisibility(R.id.llbigA, View.VISIBLE);
                holder.setText(R.id.bigA, PinyinUtils.cn2FirstSpellx(mData.get(postion).getName()).toUpperCase().substring(0, 1));
            } else {
                holder.setVisibility(R.id.llbigA, View.GONE);
            }


        }

        private boolean hasInExit(String contact) {
            for (int i = 0; i < exitingMembers.size(); i++) {
                String entity = exitingMembers.get(i);
                // Only the candidate is trimmed before comparing; list entries are compared as
                // stored.
                if (StringUtils.equals(contact.trim(), entity)) {
                    return true;
                }
            }
            return false;
        }

        // the first existing member's checkbox stays disabled
        private boolean hasCheck(String contact) {
            // An empty exitingMembers makes get(0) throw, and a null contact makes trim() throw;
            // the catch turns either into false.
            try {
                if (StringUtils.equals(contact.trim(), exitingMembers.get(0))) {
                    return true;
                }
            } catch (Exception e) {
            }
            return false;
        }

        /**
         * Returns the char code of the uppercased first spelled letter, for example 66 for 'B',
         * the same value getPositionForSection compares against.
         */
        public int getSectionForPosition(CoworkerEntity contact) {
            return PinyinUtils.cn2FirstSpellx(contact.getName()).toUpperCase().charAt(0);
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        public int getPositionForSection(int section) {
            // Linear scan over the adapter's rows, converting each name again per lookup; rows
            // with null names are skipped.
            for (int i = 0; i < getCount(); i++) {

                if (mData.get(i).getName() != null && PinyinUtils.cn2FirstSpellx(mData.get(i).getName()).toUpperCase().charAt(0) == section) {
                    return i;
                }

            }

            return -1;
        }

        /**
         * Prints the current picks to standard output on every call, then tests membership by
         * exact hxusername.
         */
        private boolean hasInChecked(String contact) {
            StringBuilder builder = new StringBuilder();
            builder.append("当前人员：");
            for (String s : checkIds) {
                builder.append(s);
                builder.append("#");
            }
            System.out.println(builder.toString());
            return checkIds.contains(contact);
        }

    }

    private class NameComParatorc implements Comparator<CoworkerEntity> {

        @Override
        public int compare(CoworkerEntity lhs, CoworkerEntity rhs) {

            // Compares only the first-spell conversion of each name's first character;
            // Collections.sort is stable, so names sharing that letter keep their incoming order.
            // Null or empty names throw, which refreshData catches.
            return PinyinUtils.converterToFirstSpell(lhs.getName().substring(0, 1)).compareTo(PinyinUtils.converterToFirstSpell(rhs.getName().substring(0, 1)));

        }

    }


    @Override
    public void onClickRight(View v) {
        // The title bar's right action does the same as the confirm text.
        save(v);
    }

    @Override
    public void onClickLeft(View v) {
        // Closes without setting a result, so the caller receives RESULT_CANCELED and no members.
        getActivity().finish();
    }
}
