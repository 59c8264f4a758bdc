/*
 * A bottom-anchored dialog fragment where the user picks share targets across six tabbed pages and
 * chooses a read or write access level, then receives the chosen ids through a callback.
 * onCreateView inflates the layout and clears the shared selection list. It then wires the click
 * handlers, builds one TeamShareAddFragment per share type and binds a MagicIndicator tab strip to
 * the paging view. Selections live in the public static listAll, which this file reads and clears
 * but never adds to. Confirm joins the selected ids with commas, calls the listener with the
 * access level, clears the list and dismisses. onStart restyles the window once it exists.
 */
package com.zentario.mobile.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ExamplePagerAdapter;
import com.zentario.mobile.bean.TeamShareSearchBean;
import com.zentario.mobile.view.fragment.TeamShareAddFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TeamShareAddDialog extends DialogFragment implements View.OnClickListener {

    private TextView tvCancel, tvConfirm;
    private ImageView imgRead, imgWrite;
    private MagicIndicator magicIndicator;
    private NoHorizontalViewpager mViewPager;
    private LinearLayout llRead, llWrite;
    /**
     * Static, so it is shared by every instance of this dialog. It is cleared in onCreateView, on
     * cancel and after a successful confirm, so each newly created view starts with an empty
     * selection.
     */
    public static List<TeamShareSearchBean.DataBean> listAll = new ArrayList<>();

    private Context context;
    /**
     * Starts at "1", the same value onClick stores when the read row is tapped. Tapping the write
     * row stores "2".
     */
    private String accessLevel = "1"; //访问级别
    /**
     * Created once and reused: later calls to initMagicIndicator only notify it instead of
     * building a new adapter.
     */
    CommonNavigatorAdapter commonNavigatorAdapter = null;
    private ExamplePagerAdapter mExamplePagerAdapter = null;
    /**
     * title and types are parallel arrays indexed by page position. initviewpager loops over
     * title.length and reads types[i], so both arrays must keep the same length. For example, page
     * 2 shows R.string.roles_subordinates and is built with type "RoleAndSub".
     */
    private int[] title = new int[]{R.string.u_ser, R.string.juesee, R.string.roles_subordinates, R.string.partner_users, R.string.partner_role, R.string.public_group};
    private String[] types = new String[]{"User", "Role", "RoleAndSub", "partnerUser", "partnerRole", "Group"};
    /**
     * Page fragments, shared by the tab adapter (for the tab count) and ExamplePagerAdapter (for
     * the pages).
     */
    private ArrayList<Fragment> views = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_team_share_add, container, false);
        tvCancel = (TextView) rootView.findViewById(R.id.tvCancel);
        tvConfirm = (TextView) rootView.findViewById(R.id.tvConfirm);
        imgRead = (ImageView) rootView.findViewById(R.id.imgRead);
        imgWrite = (ImageView) rootView.findViewById(R.id.imgWrite);
        magicIndicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);
        mViewPager = (NoHorizontalViewpager) rootView.findViewById(R.id.mViewPager);
        llRead = (LinearLayout) rootView.findViewById(R.id.llRead);
        llWrite = (LinearLayout) rootView.findViewById(R.id.llWrite);

        // Runs before the pages are built, so a selection left from an earlier showing that was
        // closed without cancel or confirm is dropped.
        listAll.clear();
        initView();
        initviewpager();
        return rootView;
    }

    private void initView() {
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        llRead.setOnClickListener(this);
        llWrite.setOnClickListener(this);
    }

    private void initviewpager() {
        // Clearing first means a second call on the same instance replaces the six pages instead
        // of appending six more.
        views.clear();
        for (int i = 0; i < title.length; i++) {
            // Each page gets its type string, its position and an empty third argument.
            TeamShareAddFragment fragment = TeamShareAddFragment.newInstance(types[i], i, "");
            views.add(fragment);
        }
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        // A new navigator is made on every call, while the adapter below is kept across calls.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        if (commonNavigatorAdapter == null) {
            commonNavigatorAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // The tab count follows the page list, so six pages give six tabs.
                    return views == null ? 0 : views.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                    titleView.setText(title[index]);
                    titleView.setTextSize(14);
                    titleView.setNormalColor(Color.parseColor("#666666"));
                    titleView.setSelectedColor(Color.parseColor("#407cff"));
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a tab title jumps the pager to the matching page index.
                            mViewPager.setCurrentItem(index);
                        }
                    });
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    // MODE_EXACTLY draws the underline at this fixed width, 24dp converted to
                    // pixels, instead of matching the title width.
                    linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 24));
                    linePagerIndicator.setColors(Color.parseColor("#407cff"));
                    return linePagerIndicator;
                }

                @Override
                public float getTitleWeight(Context context, int index) {
                    return super.getTitleWeight(context, index);
                }
            };
        } else {
            commonNavigatorAdapter.notifyDataSetChanged();
        }
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        // Links the pager's scroll and selection events to the indicator so the highlighted tab
        // follows the visible page.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        // Builds a new adapter if either the field or the pager's adapter is missing. The child
        // fragment manager makes the page fragments belong to this dialog fragment.
        if (mExamplePagerAdapter == null || mViewPager.getAdapter() == null) {
            mExamplePagerAdapter = new ExamplePagerAdapter(getChildFragmentManager(), views);
            mViewPager.setAdapter(mExamplePagerAdapter);
        } else {
            mExamplePagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llRead:
                accessLevel = "1";
                imgRead.setImageResource(R.drawable.ic_check_circle_blue);
                imgWrite.setImageResource(R.drawable.ic_uncheck_circle_gray);
                break;
            case R.id.llWrite:
                accessLevel = "2";
                imgRead.setImageResource(R.drawable.ic_uncheck_circle_gray);
                imgWrite.setImageResource(R.drawable.ic_check_circle_blue);
                break;
            case R.id.tvCancel:
                listAll.clear();
                dismiss();
                break;
            case R.id.tvConfirm:
                // With nothing selected, confirm does nothing and the dialog stays open.
                if (listAll.size() > 0) {
                    String id = "";
                    for (int i = 0; i < listAll.size(); i++) {
                        // Every id is followed by a comma. For ids "a" and "b" the loop yields
                        // "a,b,", and the substring below drops the last character to give "a,b".
                        // Because the list is not empty, at least one comma exists to remove.
                        id += listAll.get(i).getId() + ",";
                    }
                    onSureClick.sureClick(id.substring(0, id.length() - 1), accessLevel);
                    listAll.clear();
                    dismiss();
                }
                break;
        }
    }

    private OnSureClick onSureClick;

    public void setSureClick(OnSureClick listener) {
        this.onSureClick = listener;
    }

    public interface OnSureClick {
        void sureClick(String id, String accessLevel);
    }

    public void show(FragmentManager fragmentManager) {
        // Shows the dialog under a fixed tag.
        show(fragmentManager, "TeamShareAddDialog");
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after the dialog window exists, so its attributes can be changed here.
        Window window = getDialog().getWindow();
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the dialog to the bottom edge at full screen width, with its height set by its
        // content.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

}
