/*
 * Builds a row with a spinner and two stacked text lines, and acts as a PtrUIHandler so the
 * frame's callbacks drive what the row shows. Prepare shows the pull title. Position changes
 * switch it to the release text when the refresh line is crossed. Begin shows the spinner and the
 * loading text. Complete hides the spinner and stores the current time under the chosen key. The
 * last refresh time is cached in mLastUpdateTime, read lazily from SharedPreferences, and shown
 * only while a key is set and mShouldShowLastUpdate is true.
 */
package com.zentario.cloudframe.ui.viewgroup.refresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentario.cloudframe.ui.viewgroup.refresh.indicator.PtrIndicator;
import com.zentario.cloudframe.ui.viewgroup.refresh.util.PtrLocalDisplay;
import com.zentario.mobile.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Classic text header: "pull down" / "release" / "refreshing" / "complete", with a spinner while
 * refreshing and the last refresh time, kept in SharedPreferences under the key set by
 * setLastUpdateTimeKey.
 */
public class PtrClassicDefaultHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Name of the SharedPreferences file; each key inside holds one list's last refresh time as
     * epoch milliseconds.
     */
    private final static String KEY_SharedPreferences = "cube_ptr_classic_last_update";
    /**
     * Static, so every header formats with the same year-to-seconds pattern in the default locale
     * and time zone.
     */
    private static final SimpleDateFormat sDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private TextView mTitleTextView;
    private TextView mLastUpdateTextView;
    private ProgressBar mProgressBar;
    /**
     * -1 means not loaded yet or never refreshed; getLastUpdateTime replaces -1 with the stored
     * value once a key exists.
     */
    private long mLastUpdateTime = -1;
    /**
     * While null or empty, nothing is read from or written to preferences and the time line stays
     * hidden.
     */
    private String mLastUpdateTimeKey;
    /**
     * Cleared while loading so the time line hides while the spinner shows; set again on prepare
     * and reset.
     */
    private boolean mShouldShowLastUpdate;

    public PtrClassicDefaultHeader(Context context) {
        this(context, null);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Sizes are given in dp and converted to pixels, so the row keeps the same look across
        // screen densities.
        int pad = PtrLocalDisplay.dp2px(12);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, pad, 0, pad);

        mProgressBar = new ProgressBar(getContext());
        int size = PtrLocalDisplay.dp2px(20);
        LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(size, size);
        plp.rightMargin = PtrLocalDisplay.dp2px(10);
        row.addView(mProgressBar, plp);
        // Starts hidden; onUIRefreshBegin is the only callback that shows it.
        mProgressBar.setVisibility(GONE);

        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleTextView = new TextView(getContext());
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleTextView.setTextColor(0xff333333);
        mLastUpdateTextView = new TextView(getContext());
        mLastUpdateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLastUpdateTextView.setTextColor(0xff888888);
        // Stays hidden until tryUpdateLastUpdateTime finds both a key and a stored time.
        mLastUpdateTextView.setVisibility(GONE);
        texts.addView(mTitleTextView);
        texts.addView(mLastUpdateTextView);
        row.addView(texts);

        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        resetView();
    }

    /**
     * The last refresh time is kept per key, so each list shows its own.
     */
    public void setLastUpdateTimeKey(String key) {
        // A null or empty key is ignored, so any earlier key stays in effect.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mLastUpdateTimeKey = key;
    }

    /**
     * Uses the object's class name as the key.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        // The object must not be null, since getClass on null throws; every instance of the same
        // class shares one stored time.
        setLastUpdateTimeKey(object.getClass().getName());
    }

    private void resetView() {
        mProgressBar.setVisibility(GONE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
        // A finished cycle allows the time line again, and it now shows the time saved at
        // completion.
        mShouldShowLastUpdate = true;
        tryUpdateLastUpdateTime();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mShouldShowLastUpdate = true;
        tryUpdateLastUpdateTime();
        mProgressBar.setVisibility(GONE);
        mTitleTextView.setVisibility(VISIBLE);
        // With pull-to-refresh on, crossing the line starts loading at once, so only one title is
        // needed. With it off, onUIPositionChange swaps in the release text after the line is
        // crossed downward.
        mTitleTextView.setText(frame.isPullToRefresh() ? "下拉刷新" : "下拉");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Cleared before tryUpdateLastUpdateTime at the end, so that call hides the time line
        // during loading.
        mShouldShowLastUpdate = false;
        mProgressBar.setVisibility(VISIBLE);
        mTitleTextView.setVisibility(VISIBLE);
        mTitleTextView.setText(R.string.zhengzaijiazais);
        tryUpdateLastUpdateTime();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitleTextView.setVisibility(VISIBLE);
        mTitleTextView.setText("刷新完成");

        // remember when this list was refreshed
        mLastUpdateTime = System.currentTimeMillis();
        // The time is always cached in memory, but without a key it is neither saved nor shown,
        // because tryUpdateLastUpdateTime also requires a key.
        if (!TextUtils.isEmpty(mLastUpdateTimeKey)) {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences(KEY_SharedPreferences, Context.MODE_PRIVATE);
            // apply queues the write in the background instead of blocking the UI thread.
            sharedPreferences.edit().putLong(mLastUpdateTimeKey, mLastUpdateTime).apply();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Reacts only while the finger drags in the prepare state, so the texts set by begin and
        // complete are not overwritten.
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
            return;
        }
        // Moving back above the line restores the pull title. Crossing down shows the release text
        // only in release mode, because in pull-to-refresh mode the frame starts loading at that
        // moment instead.
        if (ptrIndicator.crossRefreshLineFromBottomToTop()) {
            mTitleTextView.setText(frame.isPullToRefresh() ? "下拉刷新" : "下拉");
        } else if (ptrIndicator.crossRefreshLineFromTopToBottom() && !frame.isPullToRefresh()) {
            mTitleTextView.setText("释放刷新");
        }
    }

    private void tryUpdateLastUpdateTime() {
        String time = getLastUpdateTime();
        // Hidden when there is no key, while loading, or when no time has ever been stored.
        if (TextUtils.isEmpty(mLastUpdateTimeKey) || !mShouldShowLastUpdate || time == null) {
            mLastUpdateTextView.setVisibility(GONE);
        } else {
            mLastUpdateTextView.setVisibility(VISIBLE);
            mLastUpdateTextView.setText(getContext().getString(R.string.home_last_refreshed_time) + " " + time);
        }
    }

    private String getLastUpdateTime() {
        // Reads preferences only while the cache is -1; if nothing is stored it stays -1 and the
        // read repeats on the next call.
        if (mLastUpdateTime == -1 && !TextUtils.isEmpty(mLastUpdateTimeKey)) {
            mLastUpdateTime = getContext().getSharedPreferences(KEY_SharedPreferences, Context.MODE_PRIVATE).getLong(mLastUpdateTimeKey, -1);
        }
        if (mLastUpdateTime == -1) {
            return null;
        }
        return sDataFormat.format(new Date(mLastUpdateTime));
    }
}
