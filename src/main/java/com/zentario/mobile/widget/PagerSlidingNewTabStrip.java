/*
 * Keeps a row of text tabs in step with a ViewPager: setViewPager hooks the pager's page callbacks
 * and its adapter's data observer, and notifyDataSetChanged rebuilds every tab from the adapter.
 * Scroll callbacks store the current page and swipe fraction, which onDraw turns into the
 * underline's position; page selection recolours the titles and scrolls the chosen tab to the
 * centre. setViewPager must run before notifyDataSetChanged, which reads the pager, and the pager
 * must already have its adapter.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab row for a ViewPager: one tab per page, titled by the adapter's getPageTitle, with an
 * underline under the current page that follows the swipe. Tapping a tab shows its page.
 */
public class PagerSlidingNewTabStrip extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xff407cff;
    private static final int COLOR_NORMAL = 0xff333333;

    private final LinearLayout tabsContainer;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int tabCount;
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private final int indicatorHeight;
    private final int tabPadding;

    public PagerSlidingNewTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingNewTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingNewTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Filling the viewport lets the weighted tabs stretch across the whole width;
        // setWillNotDraw(false) makes sure onDraw runs to paint the underline.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // One horizontal container holds all tabs, so tab index equals child index.
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        rectPaint.setColor(COLOR_SELECTED);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page on the left of the swipe and positionOffset its fraction, 0
                // to 1, toward the next page; both are kept for onDraw.
                currentPosition = position;
                currentPositionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Puts the tab's centre at the strip's centre: a tab at left 600, width 200,
                    // in a 400px strip scrolls to 600 - 200 + 100 = 500.
                    smoothScrollTo(tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // the tabs follow the adapter: a screen that adds pages later (a detail's related lists) gets their tabs
        pager.getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        // Builds the tabs for the adapter's current pages right away.
        notifyDataSetChanged();
    }

    /**
     * Builds the tabs again from the adapter's pages.
     */
    public void notifyDataSetChanged() {
        // Every tab is dropped and recreated, so tab count and click targets always match the
        // adapter; null titles become empty text.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        // The current page is read back from the pager so the underline and colours stay right
        // after a rebuild.
        currentPosition = pager.getCurrentItem();
        updateTabStyles(currentPosition);
        invalidate();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab keeps the index it was built with, which is why changes to the pages
                // need a rebuild.
                pager.setCurrentItem(position);
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the container: three tabs in
        // 900px get 300px each whatever their titles.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles(int selected) {
        // The selected index gets the highlight colour and every other tab the normal one.
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs, or in the layout editor, there is nothing to underline.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();
        View currentTab = tabsContainer.getChildAt(currentPosition);
        // A position with no tab behind it draws nothing.
        if (currentTab == null) {
            return;
        }
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // The underline is interpolated between the current and next tab: offset 0.25, current
        // 0-300 and next 300-600 give 75-375. On the last page or at offset 0 it sits under the
        // current tab alone.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // A bar indicatorHeight (2dp) tall along the strip's bottom edge.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
    }
}
