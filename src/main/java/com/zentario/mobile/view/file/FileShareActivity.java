/*
 * Lets the user search for colleagues and teams for one record, pick share targets, and submit
 * them. Pressing the keyboard search action posts the query, and the response fills two lists,
 * each shown through an inner adapter over a list the activity owns. Tapping a row appends a
 * FileShareBean to mShareList, skipping ids that are already picked, and redraws the collected
 * names in etSelectedNames as a tag image span. The share button sends mShareList as a JSON array
 * through saveShareData. Cancel either closes the screen or, when names are shown, first asks
 * through a bottom popup whose buttons land in onClick.
 */
package com.zentario.mobile.view.file;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.file.FileInfoSaveEntity;
import com.zentario.mobile.entity.file.FileSearchShareEntity;
import com.zentario.mobile.entity.file.FileShareBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.HideSoftKeyboard;
import com.zentario.mobile.util.ListViewUtil;
import com.zentario.mobile.util.dashboardutil.PxUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class listens for clicks only so that the abandon popup's buttons can route to onClick; the
 * screen's own buttons reach onViewClicked through the binder.
 */
public class FileShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields stay package-visible and unassigned here because the generated binder
     * fills them before init runs and sets them back to null on unbind.
     */
    TextView tvCancel;
    TextView tvShare;
    EditText etSearchInput;
    LinearLayout llSearch;
    LinearLayout llSelectedSharers;
    TextView tvNoData;
    TextView tvTeams;
    ListView lvShareTeams;
    TextView tvPersons;
    ListView lvSharePersons;
    LinearLayout llTeamOrPeople;
    FlexboxLayout flSelectedSharers;
    EditText etSelectedNames;

    /**
     * The two result lists are passed to their adapters by reference, so querySearchData refills
     * them in place and then notifies the adapters.
     */
    private ArrayList<FileSearchShareEntity.DataBean.TeamItem> mTeamList;
    private ShareTeamAdapter mTeamAdapter;
    private ArrayList<FileSearchShareEntity.DataBean.PersonItem> mPersonList;
    private SharePersonAdapter mPersonAdapter;
    /**
     * Holds the picks in the order they were made; the share button reads this list and an emptied
     * search box clears it.
     */
    private ArrayList<FileShareBean> mShareList;
    private PopupWindow mShareWindow;
    private ViewGroup.MarginLayoutParams params;
    private ArrayList<String> mNameList;

    /**
     * 记录已选中的名称
     */
    private String showNames;
    /**
     * Holds the last picked name plus a trailing space, waiting to be appended by
     * showSelectedNames.
     */
    private String selectedName;
    /**
     * 标签 记录当前@符号的位置
     */
    int indexPos = -1;

    private String infoId;

    /**
     * A running pick number, sent as "rum" for each target; it starts at 1 and grows only when a
     * new, non-duplicate pick is added.
     */
    private int shareCount = 1;
    /**
     * A scratch flag for the duplicate check in the row click handlers; each click resets it
     * before the scan.
     */
    private boolean isExist = false;
    List<String> source = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_file_share;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initData();
        initListener();
    }

    /**
     * This uses lvShareTeams and lvSharePersons, so it must run after the binder has filled the
     * view fields.
     */
    private void initData() {
        mTeamList = new ArrayList<>();
        mTeamAdapter = new ShareTeamAdapter(mTeamList, this);
        lvShareTeams.setAdapter(mTeamAdapter);
        mPersonList = new ArrayList<>();
        mPersonAdapter = new SharePersonAdapter(mPersonList, this);
        lvSharePersons.setAdapter(mPersonAdapter);

        mShareList = new ArrayList<>();

        mNameList = new ArrayList<>();


        // The record id comes from the "infoId" intent extra and is sent as "id" with both the
        // search and the save request; it is null when the extra is missing.
        infoId = getIntent().getStringExtra("infoId");
    }
    private void initAddViewParams() {
        // The cast only holds if the flexbox's parent hands out margin-capable layout params; the
        // margins are raw pixels, not dp.
        params = (ViewGroup.MarginLayoutParams) flSelectedSharers.getLayoutParams();
        params.setMargins(10, 10, 10, 10);// 通过自定义坐标来放置你的控件
    }
    private void initListener() {
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a query; returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    HideSoftKeyboard.hideSoftKeyboard(FileShareActivity.this);
                    querySearchData();

                    return true;
                }
                return false;
            }
        });
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                        // When the box becomes empty, the result panels are hidden and the pick
                        // state is reset. The etSelectedNames text and shareCount are not touched,
                        // so the next pick continues numbering from where it stopped.
                        if (("").equals(s) | s.length() == 0) {
                            tvNoData.setVisibility(View.GONE);
                            llTeamOrPeople.setVisibility(View.GONE);
                            showNames = null;
                            mShareList.clear();
                        }
            }
        });
    }

    /**
     * @param isSelected 是否被选中
     */
    private Bitmap getImage(String text, boolean isSelected) {
        // The label is drawn on one line at 14dp, with 6dp of padding above and below. Its width
        // is exactly the measured text width and its height is 32dp, so on a density of 2 the
        // bitmap is 64px tall.
        if (text == null) return null;
        FrameLayout readLayout = new FrameLayout(this);
        readLayout.setPadding(0, getPx(6), 0, getPx(6));
        TextView tv = new TextView(this);
        tv.setMaxLines(1);
        tv.setLines(1);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv.setText(text);
        tv.setTextColor(isSelected ? Color.GRAY : Color.DKGRAY);
        readLayout.addView(tv);
        return getBitmapViewByMeasure(readLayout, (int) getTextViewLength(tv, text), getPx(32));
    }

    /**
     * Copies the sequence character by character into a new array of the same length.
     */
    private static char[] toCharArray(CharSequence sequence) {
        if (sequence instanceof SpannableStringBuilder) {
            ((SpannableStringBuilder) sequence).length();
        }
        char[] chars = new char[sequence.length()];
        for (int i = 0; i < sequence.length(); i++) {
            chars[i] = sequence.charAt(i);
        }
        return chars;
    }

    /**
     * The name is appended to showNames, so picking "Ann" and then "Bob" gives "Ann " and then
     * "Ann Bob ". The whole string is then put back into the field and handed to initTags.
     */
    public void showSelectedNames() {
        if (showNames == null) {
            showNames = selectedName;
        } else {
            showNames += selectedName;
        }
        etSelectedNames.setText(showNames);
        String[] names = showNames.split(" ");
        initTags();
    }

    /**
     * Walks the image spans from left to right, turning each stretch of plain text between them
     * into a tag span. Because setText was just given a plain String, there are no spans yet, so
     * the loop does nothing and the whole range from 0 to the text length becomes one tag.
     */
    private void initTags() {
        final Editable arg0 = etSelectedNames.getText();
        MyImageSpanImage[] spans = getSortedImageSpans(arg0);
        int textPos = 0; // 当前输入文字的起始位置
        for (MyImageSpanImage span : spans) {
            int spanStart = arg0.getSpanStart(span);
            int spanEnd = arg0.getSpanEnd(span);
            if (textPos < spanStart) { // 如果TextBox有子Span的话，针对span区域以外的文字，根据当下的条件转换为Span
                setImageSpan(arg0, textPos, spanStart);
            }
            // Math.max guards against overlapping spans moving textPos backwards, which would make
            // the same text be wrapped twice.
            textPos = Math.max(spanEnd, textPos);
        }
        if (textPos != arg0.length()) { // 处理子span以外的剩余文字
            setImageSpan(arg0, textPos, arg0.length());
        }
    }

    /**
     * Every MyImageSpanText in the field is removed before the new MyImageSpanImage is set.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right at either edge out of the tag.
     */
    private void setImageSpan(Editable arg0, int textPos, int length) {
        String curText = arg0.subSequence(textPos, length).toString();
        Bitmap bitmap = getTagImage(curText);
        MyImageSpanText[] exsitSpan = arg0.getSpans(0, etSelectedNames.length(), MyImageSpanText.class);
        for (MyImageSpanText span : exsitSpan) {
            arg0.removeSpan(span);
        }
        MyImageSpanImage span = new MyImageSpanImage(this, bitmap);
        arg0.setSpan(span, textPos, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // 文本转换Span
    private Bitmap getTagImage(String curText) {
        if (curText == null) return null;
        // Commas are removed before drawing. A string that is empty after that yields null, and so
        // does a null input.
        curText = curText.replaceAll(",", "");
        if (curText.length() == 0) return null;
        FrameLayout readLayout = new FrameLayout(this);
        readLayout.setPadding(getPx(4), getPx(2), getPx(4), getPx(2));
        TextView tv = new TextView(this);
        tv.setPadding(getPx(4), getPx(4), getPx(4), getPx(4));
        tv.setMaxLines(1);
        tv.setLines(1);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv.setText(curText);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundResource(R.drawable.shape_edit_v1_tag);
        readLayout.addView(tv);
        // The width adds 16dp to the text width to cover the 4dp outer and 4dp inner padding on
        // both sides. On a density of 1.5 that is 24px more than the measured text.
        return getBitmapViewByMeasure(readLayout, (int) getTextViewLength(tv, curText) + getPx(16), getPx(32));
    }

    /**
     * Returns the pixel width of text as drawn with this view's own paint, so it follows the text
     * size already set on the view; a null string gives 0.
     */
    public static float getTextViewLength(TextView textView, String text) {
        if (text == null) return 0;
        TextPaint paint = textView.getPaint();
        float textLength = paint.measureText(text);
        return textLength;
    }

    /**
     * 计算指定的 View 的宽高
     */
    @SuppressLint("NewApi")
    public static Bitmap getBitmapViewByMeasure(View view, int width, int height) {
        // The drawing cache is turned on before measure and layout so that getDrawingCache can
        // render the laid-out view below.
        view.setDrawingCacheEnabled(true);
        // A height of zero or less lets the view choose its own height, while a positive height is
        // forced exactly; the width is always forced to the given value.
        if (height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        } else if (height > 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = null;
        try {
            // Any exception while rendering is printed and the method returns null, so callers can
            // get a null bitmap.
            bitmap = view.getDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Converts dp to px by multiplying by the screen density and truncating, so 6dp on a density
     * of 1.5 gives 9px.
     */
    public int getPx(int dp) {
        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        return (int) (density * dp);
    }

    /**
     * getSpans is not relied on for position order; sorting by span start lets initTags walk the
     * gaps between tags from left to right.
     */
    private static MyImageSpanImage[] getSortedImageSpans(final Editable text) {
        MyImageSpanImage[] imageSpans = text.getSpans(0, text.length(), MyImageSpanImage.class);
        Arrays.sort(imageSpans, new Comparator<MyImageSpanImage>() {
            @Override
            public int compare(MyImageSpanImage arg0, MyImageSpanImage arg1) {
                int start0 = text.getSpanStart(arg0);
                int start1 = text.getSpanStart(arg1);
                if (start0 > start1) {
                    return 1;
                } else if (start0 < start1) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return imageSpans;
    }


    /**
     * Posts the trimmed search word with the record id under the getShareColleagueOrTeam service.
     * A response whose result is false, and any transport failure, leave the screen unchanged.
     */
    private void querySearchData(){
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getShareColleagueOrTeam");
        params.addBodyParameter("searchWord", etSearchInput.getText().toString().trim());
        params.addBodyParameter("id", infoId);

        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                FileSearchShareEntity shareEntity = gson.fromJson(responseInfo.result, FileSearchShareEntity.class);
                boolean result = shareEntity.result;
                if (result) {
                    // A null data block and two empty lists both lead to the no-data message, with
                    // the result panel hidden.
                    if (shareEntity.data == null) {
                        tvNoData.setVisibility(View.VISIBLE);
                        llTeamOrPeople.setVisibility(View.GONE);
                    }else if (shareEntity.data.listPerson.size() < 1 &&
                            shareEntity.data.listTeam.size() < 1) {
                        tvNoData.setVisibility(View.VISIBLE);
                        llTeamOrPeople.setVisibility(View.GONE);
                    } else {
                        tvNoData.setVisibility(View.GONE);
                        llTeamOrPeople.setVisibility(View.VISIBLE);
                        // Each section is shown only when its list has entries. The list is
                        // refilled in place, and the ListView height is then set from its children
                        // so that both lists fit inside the outer layout.
                        if (shareEntity.data.listTeam.size() > 0) {
                            tvTeams.setVisibility(View.VISIBLE);
                            lvShareTeams.setVisibility(View.VISIBLE);
                            mTeamList.clear();
                            mTeamList.addAll(shareEntity.data.listTeam);
                            mTeamAdapter.notifyDataSetChanged();
                            ListViewUtil.setListViewHeightBasedOnChildren(lvShareTeams);
                        } else {
                            tvTeams.setVisibility(View.GONE);
                            lvShareTeams.setVisibility(View.GONE);
                        }
                        if (shareEntity.data.listPerson.size() > 0) {
                            tvPersons.setVisibility(View.VISIBLE);
                            lvSharePersons.setVisibility(View.VISIBLE);
                            mPersonList.clear();
                            mPersonList.addAll(shareEntity.data.listPerson);
                            mPersonAdapter.notifyDataSetChanged();
                            ListViewUtil.setListViewHeightBasedOnChildren(lvSharePersons);
                        } else {
                            tvPersons.setVisibility(View.GONE);
                            lvSharePersons.setVisibility(View.GONE);
                        }
                    }
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    /**
     * Shows person search results in rows; a tap records that person as a share target with role
     * "check" and type "person".
     */
    public class SharePersonAdapter extends BaseAdapter {
        private ArrayList<FileSearchShareEntity.DataBean.PersonItem> mList;
        private Context context;

        public SharePersonAdapter(ArrayList<FileSearchShareEntity.DataBean.PersonItem> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so the adapter does not provide stable ids.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A recycled row keeps its ViewHolder in the tag, so the child views are looked up
            // only once per inflated row.
            if (view == null) {
                view = View.inflate(context, R.layout.item_file_share_child, null);
                viewHolder = new ViewHolder();
                viewHolder.tvChildName = view.findViewById(R.id.tv_child_name);
                viewHolder.llShareItem = view.findViewById(R.id.ll_share_item);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            final FileSearchShareEntity.DataBean.PersonItem personItem = mList.get(i);
            viewHolder.tvChildName.setText(personItem.name == null ? "" : personItem.name);
            // The listener is set again on each bind so that it captures the item now shown in
            // this row rather than the one the row showed before recycling.
            viewHolder.llShareItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any pick swaps the search area for the selected-sharers area.
                    llSelectedSharers.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    // The first pick skips the duplicate scan. Later picks are compared by id with
                    // equals, and an id already in mShareList is ignored without using up a pick
                    // number.
                    if(mShareList.size()<1) {
                        mShareList.add(new FileShareBean(personItem.id, shareCount++,
                                personItem.name, "check", "person"));
                        selectedName = personItem.name + " ";
                        showSelectedNames();
                    }else{
                        isExist=false;
                        for (int i = 0; i < mShareList.size(); i++) {
                            if (mShareList.get(i).getId().equals(personItem.id)) {
                                isExist=true;
                            }
                        }
                        if(!isExist){
                            mShareList.add(new FileShareBean(personItem.id, shareCount++,
                                    personItem.name,"check", "person"));
                            mNameList.add(personItem.name);
                            selectedName = personItem.name + " ";
                            isExist=false;
                            showSelectedNames();
                        }
                    }
                }
            });
            return view;
        }

        class ViewHolder {
            LinearLayout llShareItem;
            TextView tvChildName;

        }

    }

    /**
     * Same row logic as the person adapter, but a tapped team is recorded with role "cooperation"
     * and type "group".
     */
    public class ShareTeamAdapter extends BaseAdapter {
        private ArrayList<FileSearchShareEntity.DataBean.TeamItem> mList;
        private Context context;

        public ShareTeamAdapter(ArrayList<FileSearchShareEntity.DataBean.TeamItem> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = View.inflate(context, R.layout.item_file_share_child, null);
                viewHolder = new ViewHolder();
                viewHolder.tvChildName = view.findViewById(R.id.tv_child_name);
                viewHolder.llShareItem = view.findViewById(R.id.ll_share_item);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            final FileSearchShareEntity.DataBean.TeamItem teamItem = mList.get(i);
            viewHolder.tvChildName.setText(teamItem.name == null ? "" : teamItem.name);
            viewHolder.llShareItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llSelectedSharers.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    // As with persons, the first team or person picked is added directly, and
                    // later ones only if their id is not already in mShareList.
                    if(mShareList.size()<1) {
                        mShareList.add(new FileShareBean(teamItem.id, shareCount++,
                                teamItem.name, "cooperation", "group"));
                        selectedName = teamItem.name + " ";
                        showSelectedNames();
                    }else{
                        isExist=false;
                        for (int i = 0; i < mShareList.size(); i++) {
                            if (mShareList.get(i).getId().equals(teamItem.id)) {
                                isExist=true;
                            }
                        }
                        if(!isExist){
                            mShareList.add(new FileShareBean(teamItem.id, shareCount++,
                                    teamItem.name,"cooperation", "group"));
                            mNameList.add(teamItem.name);
                            selectedName = teamItem.name + " ";
                            isExist=false;
                            showSelectedNames();
                        }
                    }
                }
            });
            return view;
        }

        class ViewHolder {
            LinearLayout llShareItem;
            TextView tvChildName;

        }

    }
    /**
     * These two ImageSpan subclasses exist only so that getSpans can ask for one kind of tag span
     * by class without picking up the other.
     */
    private static class MyImageSpanImage extends ImageSpan {
        public MyImageSpanImage(Context context, Bitmap b) {
            super(context, b);
        }
    }

    private static class MyImageSpanText extends ImageSpan {
        public MyImageSpanText(Context context, Bitmap b) {
            super(context, b);
        }
    }

    /**
     * Posts the picks as the "message" JSON with the record id. The screen closes only when result
     * is true and returnCode is "1". A true result with any other code shows nothing, while false
     * and a transport failure show the failure toast.
     */
    private void saveShareData(String message){
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Uses the same binding and interface URL as the search, under the saveShare service.
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "saveShare");
        params.addBodyParameter("message", message);
        params.addBodyParameter("id", infoId);

        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                // The response body is read as a FileInfoSaveEntity, and only its result flag and
                // returnCode are used.
                FileInfoSaveEntity saveEntity = gson.fromJson(responseInfo.result, FileInfoSaveEntity.class);
                boolean str = saveEntity.result;
                if (str) {
                    String share = saveEntity.returnCode;
                    if ("1".equals(share)) {
                        Toast.makeText(FileShareActivity.this, "共享成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    Toast.makeText(FileShareActivity.this, "共享失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(FileShareActivity.this, "共享失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once and does not show the abandon popup that the cancel
        // button offers.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Any visible text in the selected-names field counts as an unsaved pick and
                // brings up the confirmation popup; blank text closes the screen.
                String s = String.valueOf(etSelectedNames.getText().toString().trim());
                if (s.length() > 0) {
                    showAbandonShareWindow();
                }else{
                    finish();
                }
                break;
            case R.id.tv_share:
                // Nothing is sent until at least one target has been picked.
                if (mShareList.size() >= 1) {
                    // getNonRepeatedLists removes entries from mShareList in place and returns
                    // that same list, so reading mShareList by index below walks the same entries
                    // it counts.
                    ArrayList nonRepeatedList = getNonRepeatedLists(mShareList);
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < nonRepeatedList.size(); i++) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id", mShareList.get(i).getId());
                            jsonObject.put("rum", mShareList.get(i).getRum());
                            jsonObject.put("name", mShareList.get(i).getName());
                            jsonObject.put("shareRoleType", mShareList.get(i).getShareRoleType());
                            jsonObject.put("shareType", mShareList.get(i).getShareType());
                            jsonArray.put(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    saveShareData(jsonArray.toString());
                }

                break;
        }
    }
    /**
     * Each call builds a new focusable popup at the bottom of the window and stores it in
     * mShareWindow, which onClick later dismisses.
     */
    private void showAbandonShareWindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_abandon_share, null);
        mShareWindow = new PopupWindow(popView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mShareWindow.setContentView(popView);
        TextView tv_abandon_share = popView.findViewById(R.id.tv_abandon_share);
        TextView tv_cancel = popView.findViewById(R.id.tv_cancel);
        tv_abandon_share.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        View parent = getWindow().getDecorView();
        mShareWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 去掉重复的共享对象
     *
     * @param list
     */
    public ArrayList getNonRepeatedLists(ArrayList<FileShareBean> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getId() == (list.get(i).getId())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }
    /**
     * Builds a new list that keeps the first of any entries equal by equals, in their original
     * order, and leaves the input unchanged; x, y, x gives x, y.
     */
    public ArrayList getNonRepeatedList(List list) {
        ArrayList listTemp = new ArrayList();
        ListIterator it = list.listIterator();
        while (it.hasNext()) {
            Object newObj = it.next();
            if (!listTemp.contains(newObj)) {
                listTemp.add(newObj);
            }
        }
        return listTemp;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_abandon_share:
                mShareWindow.dismiss();
                finish();
                break;
            case R.id.tv_cancel:
                mShareWindow.dismiss();
                break;
        }
    }

    /**
     * Splits the text on spaces and covers each non-blank name with a span that draws its bitmap.
     * The span range comes from the first indexOf of the name, so "Ann Bob" puts "Ann" on 0 to 3
     * and "Bob" on 4 to 7. indexPos grows by each name's length minus one, from -1 to 1 and then
     * to 3.
     */
    private void setAtImageSpan(String atName) {
        final String appendName = String.valueOf(atName);
        SpannableString colornames = new SpannableString(appendName);
        if (atName != null) {
            String[] names = atName.split(" ");
            if (names != null && names.length > 0) {
                for (int i = 0; i < names.length; i++) {
                    if (null!=names[i] && names[i].trim().length() > 0) {
                        final Bitmap bmp = getNameBitmap(names[i]);
                        colornames.setSpan(new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
                            @Override
                            public Drawable getDrawable() {
                                BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
                                drawable.setBounds(0, 0, bmp.getWidth(),bmp.getHeight());
                                return drawable;
                            }
                        },appendName.indexOf(names[i]),appendName.indexOf(names[i])+names[i].length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        indexPos+=names[i].length()-1;
                    }
                }
            }
        }
        // setTextKeepState replaces the text while keeping the cursor and selection where they
        // were.
        etSelectedNames.setTextKeepState(colornames);
    }
    // 画出名称
    private Bitmap getNameBitmap(String str) {

        str += "";

        Paint paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        paint.setTextSize(PxUtils.dp2px(15)); // 显示的字体大小

        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        // The width is the advance width of the text, while the height is its tight bounds height,
        // so the bitmap is cut close to the glyphs above and below.
        int width = (int) paint.measureText(str); // 文字的宽度
        int height = rect.height(); // 文字的高度

        Bitmap theNameBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(theNameBitmap);
        canvasTemp.drawColor(getResources().getColor(R.color.gray));

        // Drawing the baseline at the height minus rect.bottom places the lowest glyph pixels on
        // the bottom row of the bitmap, and starting at rect.left aligns the text with the left
        // edge of its bounds.
        canvasTemp.drawText(str, rect.left, height - rect.bottom, paint);
        return theNameBitmap;
    }
}
