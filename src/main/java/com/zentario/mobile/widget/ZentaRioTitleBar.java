/*
 * Builds a reusable title bar from the header_zentario layout, with setters that swap the text,
 * icons, colors and visibility of its left, title, search, create and right areas. The constructor
 * binds every child view before parseStyle applies XML attributes, because parseStyle writes into
 * those views. Each tappable part reports to onClick, which maps the view id to one of six
 * listener fields; a setter replaces each field, and a null value silences it. The rotation is
 * created only by initAnimation, which has to run before startAnim or startAnimRight.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;

/**
 * 通用的标题栏
 */

public class ZentaRioTitleBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Second title bound to cchattext. setTitleRightImg writes to it, and its clicks reach the
     * title listener just like header_title.
     */
    private TextView mCtitle ;
    // 标题栏自定义监听器
    private OnTitleBarClickListener mOnTitleBarClickListener;
    // 标题栏查询监听器
    private OnTitleBarSearchClickListener mOnTitleBarSearchClickListener;
    // 标题栏新建监听器
    private OnTitleBarCreateClickListener mOnTitleBarCreateClickListener;
    // 标题栏主页点击搜索监听器
    private OnTitleBarBtnSearchClickListener mOnTitleBarBtnSearchClickListener;
    // 标题点击监听器
    private OnTitleClickListener mOnTitleClickListener;

    /**
     * Receives clicks from rl_left_one only, apart from the left-side listener.
     */
    private OnLeftOneClickListener mOnLeftOneClickListener;
    // 左部分布局
    private RelativeLayout mLeftLayout;
    /**
     * Extra left container, shown or hidden by setLeftOneImageVisible.
     */
    private RelativeLayout rl_left_one;
    /**
     * Shown in place of mLeftImage by setLeftImageIconVisiable and exposed through getImgIcon.
     */
    private ImageView left_image_icon;
    // 左部文字
    private TextView mLeftText;
    // 左部图片
    private ImageView mLeftImage;
    // 标题
    private TextView mTitle;
    // 主页搜索布局
    private RelativeLayout mClickSearchLayout;
    // 右部分布局
    private FrameLayout mRightLayout;
    // 右部文字
    private TextView mRightText;
    // 右部图片
    private ImageView mRightImage;
    // 动画组件
    private ImageView Revolv_animation;
    // 右侧搜索
    private ImageView mImgSearchView;
    // 右侧添加view
    private ImageView imgCreatehView;
    // 动画
    private Animation animation;
    /**
     * Keeps the rotation at a constant speed.
     */
    private LinearInterpolator lin;
    // 进度加载
    private ProgressBar mProgress;
    /**
     * Badge toggled by setNumView; nothing here sets its text.
     */
    private TextView message_num_99;
    /**
     * Badge whose text comes from setTzText and whose visibility comes from setTzView.
     */
    private TextView message_num_tz;
    private TextView searchTextView;
    /**
     * Public; setSearchContent writes into it.
     */
    public TextView textBarSearch;
    /**
     * Receives the color given to setTitleBarBackgtound.
     */
    private RelativeLayout titleBarBackgtound;
    public TextView title_qunce_tag;
    /**
     * Public second right-hand text. Its clicks go to the search listener, not the right-side
     * listener.
     */
    public TextView tvRightTwo;

    public ZentaRioTitleBar(Context context) {
        this(context, null);
    }

    public ZentaRioTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * stepView must come first, since parseStyle calls setTitle, setLeftImage, setRightText and
     * setRightImage on the bound views.
     */
    public ZentaRioTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        stepView();
        parseStyle(context, attrs);
    }

    /**
     * Inflates header_zentario into this bar and routes every tappable part to onClick. The group
     * tag starts hidden until setQunCeVisiable shows it.
     */
    private void stepView() {
        // With this as root, the layout's views become children of this RelativeLayout, which the
        // lookups below search.
        LayoutInflater.from(getContext()).inflate(R.layout.header_zentario, this);
        message_num_tz = findViewById(R.id.message_num_tz);
        message_num_99 = findViewById(R.id.message_num_99);
        searchTextView = findViewById(R.id.searchTextView);
        mImgSearchView = findViewById(R.id.imgSearchView);
        tvRightTwo = findViewById(R.id.tvRightTwo);
        imgCreatehView = findViewById(R.id.imgCreatehView);
        mLeftImage = findViewById(R.id.left_image);
        mLeftText = (TextView) findViewById(R.id.left_text);
        mProgress = (ProgressBar) findViewById(R.id.progressbar);
        mTitle = (TextView) findViewById(R.id.header_title);
        mCtitle = (TextView) findViewById(R.id.cchattext);
        mRightLayout = (FrameLayout) findViewById(R.id.right_layout);
        mRightImage = (ImageView) findViewById(R.id.right_image);
        left_image_icon = (ImageView) findViewById(R.id.left_image_icon);
        mRightText = (TextView) findViewById(R.id.right_text);
        mLeftLayout = (RelativeLayout) findViewById(R.id.left_layout);
        titleBarBackgtound = findViewById(R.id.titleBarBackgtound);
        mClickSearchLayout = findViewById(R.id.clickSearchLayout);
        textBarSearch = findViewById(R.id.textBarSearch);
        title_qunce_tag = findViewById(R.id.title_qunce_tag);
        Revolv_animation = (ImageView) findViewById(R.id.Revolv_animation);
        rl_left_one = (RelativeLayout) findViewById(R.id.rl_left_one);
        // Every listener is this object, so onClick has to recognise each of these ids.
        mClickSearchLayout.setOnClickListener(this);
        mImgSearchView.setOnClickListener(this);
        tvRightTwo.setOnClickListener(this);
        imgCreatehView.setOnClickListener(this);
        mLeftImage.setOnClickListener(this);
        mLeftText.setOnClickListener(this);
        mRightImage.setOnClickListener(this);
        mRightText.setOnClickListener(this);
        mLeftLayout.setOnClickListener(this);
        mRightLayout.setOnClickListener(this);
        mTitle.setOnClickListener(this);
        mCtitle.setOnClickListener(this);
        rl_left_one.setOnClickListener(this);
        title_qunce_tag.setVisibility(GONE);
    }

    /**
     * kehuQunCe picks one of two background and text pairs and matters only when isQunCe is true;
     * isQunCe false hides the tag whatever kehuQunCe is.
     */
    public void setQunCeVisiable(boolean isQunCe,boolean kehuQunCe){
        if (isQunCe){
            if (kehuQunCe){
                title_qunce_tag.setBackgroundResource(R.drawable.shap_ease_qunce_kehu);
                title_qunce_tag.setText(R.string.kehu_qunce);
            }else {
                title_qunce_tag.setBackgroundResource(R.drawable.shap_ease_qunce_jihui);
                title_qunce_tag.setText(R.string.jihuiqunce);
            }
            title_qunce_tag.setVisibility(VISIBLE);
        }else {
            title_qunce_tag.setVisibility(GONE);
        }
    }

    /**
     * 动画组件开始旋转
     */
    public void startAnim() {
        // Shows the spinner before rotating it; animation stays null until initAnimation runs.
        Revolv_animation.setVisibility(View.VISIBLE);
        Revolv_animation.startAnimation(animation);
    }

    public void startAnimRight() {
        // Rotates the right image instead of the spinner and leaves its visibility unchanged.
        mRightImage.startAnimation(animation);
    }

    public void clearAnimRight() {
        mRightImage.clearAnimation();
    }

    public void clearAnim() {
        // Undoes startAnim: stops the rotation and hides the spinner.
        Revolv_animation.clearAnimation();
        Revolv_animation.setVisibility(View.GONE);

    }

    /**
     * Returns the right image, the view that startAnimRight rotates.
     */
    public ImageView getAnimationImg() {
        return mRightImage;
    }

    public void initAnimation() {

        // One full turn about the view's own center, with the pivot at 0.5 on each axis.
        animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // 500ms per turn with 100 repeats gives 101 turns, about 50.5 seconds unless cleared
        // first; fillAfter keeps the last transform once it ends.
        animation.setDuration(500);// 设置动画持续时间
        animation.setRepeatCount(100);// 设置重复次数
        animation.setFillAfter(true);
        lin = new LinearInterpolator();
        animation.setInterpolator(lin);

    }

    /**
     * Without attrs nothing is applied, so a bar created in code keeps the layout's defaults.
     */
    private void parseStyle(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The indexes 1 to 4 are positions in the generated ZentaRioBar array, not attribute
            // ids. They must follow that array if attributes are added, removed or renamed.
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.ZentaRioBar);
            // 标题文字
            setTitle(a.getString(4));
            // 左侧图片
            Drawable leftDrawable = a
                    .getDrawable(1);
            // Drawables are applied only when present. Text attributes are always passed on, and a
            // missing one becomes null, which TextView shows as empty.
            if (leftDrawable != null) {
                setLeftImage(leftDrawable);
            }

            // 右侧文字
            setRightText(a.getString(3));
            // 右侧图片
            Drawable rightDrawable = a
                    .getDrawable(2);

            // Applied after setRightText so that a right drawable wins: setRightImage hides the
            // text that setRightText has just shown.
            if (rightDrawable != null) {
                setRightImage(rightDrawable);
            }
            a.recycle();
        }

    }

    /**
     * Null or empty text leaves the current badge text unchanged.
     */
    public void setTzText(String txt) {
        if (!TextUtils.isEmpty(txt)){
            if (message_num_tz!=null){
                message_num_tz.setText(txt);
            }
        }

    }
    /**
     * 0 hides and any other value shows. setNumView, setTitleView, setBarSearchView,
     * setSearchGoneView and setCreateGoneView follow the same rule.
     */
    public void setTzView(int code){
        if (code==0){
            message_num_tz.setVisibility(View.GONE);
        }else {
            message_num_tz.setVisibility(View.VISIBLE);
        }
    }
    public void setNumView(int code){
        if (code==0){
            message_num_99.setVisibility(GONE);
        }else {
            message_num_99.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Sets the cchattext title and puts the drawable on its right side.
     */
    public void setTitleRightImg(String txt,int resId){
        mCtitle.setText(txt);
        Drawable drawable=getResources().getDrawable(resId);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mCtitle.setCompoundDrawables(null, null, drawable, null);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
    /**
     * Like setTitleRightImg but on the main title; empty or null text keeps the current title
     * while the drawable is still replaced.
     */
    public void setTitleRightImg2(String txt,int resId){
        if (!TextUtils.isEmpty(txt)){
            mTitle.setText(txt);
        }
        Drawable drawable=getResources().getDrawable(resId);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTitle.setCompoundDrawables(null, null, drawable, null);
    }

    public String getTitleText(){
        return mTitle.getText().toString();
    }

    public void setTitleSize(float titleSize) {
        mTitle.setTextSize(titleSize);
    }
    /**
     * This overload sets the title color, not its size. The string goes to Color.parseColor, which
     * accepts forms such as "#RRGGBB" and throws IllegalArgumentException for an unknown string;
     * every String color setter below follows the same rule.
     */
    public void setTitleSize(String titileColor) {
        mTitle.setTextColor(Color.parseColor(titileColor));
    }
    public void setLeftTextSize(float titleSize) {
        mLeftText.setTextSize(titleSize);
    }
    public void setLeftTextColor(String titileColor) {
        mLeftText.setTextColor(Color.parseColor(titileColor));
    }
    public void setRightTextSize(float titleSize) {
        mRightText.setTextSize(titleSize);
    }
    public void setRightTextColor(String titileColor) {
        mRightText.setTextColor(Color.parseColor(titileColor));
    }
    public void setRightTwoTextColor(String titileColor) {
        tvRightTwo.setTextColor(Color.parseColor(titileColor));
    }
    public void setTitleColor(String titileColor) {
        mTitle.setTextColor(Color.parseColor(titileColor));
    }
    public void setTitleView(int code) {
        if (code==0){
            mTitle.setVisibility(GONE);
        }else {
            mTitle.setVisibility(View.VISIBLE);
        }
    }
    public void setBarSearchView(int code) {
        if (code==0){
            mClickSearchLayout.setVisibility(GONE);
        }else {
            mClickSearchLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftOneImageVisible(boolean isShow){
        if (isShow){
            rl_left_one.setVisibility(VISIBLE);
        }else {
            rl_left_one.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧文字
     */
    public void setRightText(String text) {
        // The right side shows either text or image, so showing the text hides the image.
        mRightImage.setVisibility(GONE);
        mRightText.setVisibility(VISIBLE);
        mRightText.setText(text);

    }
    /**
     * 设置右侧第二个文字
     */
    public void setRightTwoText(String text) {
        // Only shows and fills tvRightTwo; the first right text and image are untouched.
        tvRightTwo.setVisibility(VISIBLE);
        tvRightTwo.setText(text);

    }
    /**
     * A disabled right_text no longer delivers its clicks to onClick.
     */
    public void setRightTextEnabl(boolean isClick) {
        mRightText.setEnabled(isClick);
    }

    /**
     * 隐藏右侧图片
     */
    public void setRightImageGone() {

        mRightImage.setVisibility(GONE);

    }
    /**
     * 设置右侧文字不可用状.
     */
    public void setRightTextGone() {
        mRightText.setVisibility(GONE);
        mRightText.setEnabled(false);

    }
    /**
     * 隐藏右侧文字并保持可用
     */
    public void setRightTextGoneMore() {
        // Unlike setRightTextGone, this leaves the text enabled, so it is clickable again once
        // shown.
        mRightText.setVisibility(GONE);
        mRightText.setEnabled(true);

    }

    /**
     * 设置左侧图片
     */
    public void setLeftImageResource(int resId) {
        // Only swaps the drawable; setLeftImageGoneAndSetIcon and setLeftImageAndSetIcon also make
        // the image visible.
        setLeftImage(getResources().getDrawable(resId));
    }

    /**
     * Returns the bound left_image_icon, which is null when the layout lacks that id.
     */
    public ImageView getImgIcon() {
        if (left_image_icon != null) {
            return left_image_icon;
        }
        return null;
    }

    /**
     * 设置左侧图片
     */
    public void setLeftImage(Drawable drawable) {
        mLeftImage.setImageDrawable(drawable);

    }
    /**
     * 显示左侧图片并设置图标
     */
    public void setLeftImageGoneAndSetIcon(int id) {
        mLeftImage.setVisibility(VISIBLE);
        mLeftImage.setImageResource(id);
    }
    public void setLeftImageAndSetIcon(Bitmap bitmap) {
        mLeftImage.setVisibility(VISIBLE);
        mLeftImage.setImageBitmap(bitmap);
    }
    /**
     * 隐藏左侧图片
     */
    public void setLeftImageGone() {
        mLeftImage.setVisibility(GONE);
    }
    /**
     * 设置显示左侧marker小图标
     */
    public void setLeftImageIconVisiable() {
        // left_image_icon takes the place of the hidden left image.
        mLeftImage.setVisibility(GONE);
        left_image_icon.setVisibility(VISIBLE);
    }
    /**
     * 显示左侧图片,隐藏左侧文字
     */
    public void setLeftImageVisi() {
        mLeftImage.setVisibility(VISIBLE);
        mLeftText.setVisibility(GONE);
    }

    /**
     * 设置左侧图片左侧文字消失
     */
    public void setLeftGone() {
        mLeftImage.setVisibility(GONE);
        mLeftText.setVisibility(GONE);
    }
    /**
     * 设置右侧图片,自动隐藏右侧文字
     */
    public void setRightImageResource(int resId) {
        // setRightImage also sets this visibility, so the call is repeated, and it hides the right
        // text as well.
        mRightImage.setVisibility(VISIBLE);
        setRightImage(getResources().getDrawable(resId));
    }


    /**
     * 设置左侧文字
     */
    public void setmLeftText(String text) {

        // Switches the left side to text even when text is null or empty; in that case the
        // previous text stays.
        mLeftImage.setVisibility(GONE);
        mLeftText.setVisibility(VISIBLE);
        if (text != null && text.length() != 0) {
            mLeftText.setText(text);
        }

    }

    /**
     * 设置搜索图标显示或隐藏
     */
    public void setSearchGoneView(int isVisibility) {
        if (isVisibility == 0) {
            mImgSearchView.setVisibility(GONE);
        } else {
            mImgSearchView.setVisibility(View.VISIBLE);
        }

    }
    /**
     * 设置右侧第二个显示或隐藏
     */
    public void setRightTwoVisible(boolean isVisibility) {
        if (isVisibility) {
            tvRightTwo.setVisibility(VISIBLE);
        } else {
            tvRightTwo.setVisibility(View.GONE);
        }

    }

    /**
     * 设置新建显示或隐藏
     */
    public void setCreateGoneView(int isVisibility) {
        if (isVisibility == 0) {
            imgCreatehView.setVisibility(GONE);
        } else {
            imgCreatehView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置新建view的样式
     */
    public void setCreateImageView(int id) {

        imgCreatehView.setVisibility(View.VISIBLE);
        imgCreatehView.setImageDrawable(getResources().getDrawable(id));

    }

    public void setSearchImgNew(int id) {
        // The search icon copies the whole bar's current visibility, so it shows whenever the bar
        // is visible.
        mImgSearchView.setVisibility(getVisibility());
        mImgSearchView.setImageDrawable(getResources().getDrawable(id));
    }
    /**
     * Swaps only the icon; visibility stays as it was. setSearchImgNewDy works the same way.
     */
    public void setSearchImgNewZu(){
        mImgSearchView.setImageDrawable(getResources().getDrawable(R.drawable.add_zu_member));
    }

    public void setSearchImgNewDy(){
        mImgSearchView.setImageDrawable(getResources().getDrawable(R.drawable.icom_add_narmal));
    }

    public void setSearchBnt(int id){
        mImgSearchView.setImageResource(id);
    }

    /**
     * 设置右侧图片,自动隐藏右侧文字
     */
    public void setRightImage(Drawable drawable) {
        mRightImage.setVisibility(VISIBLE);
        mRightText.setVisibility(GONE);
        mRightImage.setImageDrawable(drawable);
    }
    /**
     * Sets the clickable state on both the image and its container, since both lead to
     * onClickRight.
     */
    public void setRightUnClick(Drawable drawable,boolean isClick) {
        mRightImage.setVisibility(VISIBLE);
        mRightText.setVisibility(GONE);
        mRightImage.setImageDrawable(drawable);
        mRightImage.setClickable(isClick);
        mRightLayout.setClickable(isClick);
    }
    public void setRightUnClick(boolean isClick) {
        mRightImage.setClickable(isClick);
        mRightLayout.setClickable(isClick);
    }

    /**
     * INVISIBLE keeps the right layout's space, while GONE removes the image inside from layout.
     */
    public void setImage(){
        mRightLayout.setVisibility(INVISIBLE);
        mRightImage.setVisibility(GONE);
    }

    /**
     * Shows the progress bar until completeProgress hides it.
     */
    public void beginProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    public void completeProgress() {
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }

    }

    /**
     * 获取标题栏左右按钮被点击监听器
     */
    public OnTitleBarClickListener getOnTitleBarClickListener() {
        return mOnTitleBarClickListener;
    }

    /**
     * 设置标题栏左右按钮被点击监听器
     */
    public void setOnTitleBarClickListener(
            OnTitleBarClickListener onTitleBarClickListener) {
        // Replaces any earlier listener; null stops delivery, since onClick checks for null. The
        // other listener setters behave the same way.
        mOnTitleBarClickListener = onTitleBarClickListener;
    }
    /**
     * 获取标题栏搜索按钮被点击监听器
     */
    public OnTitleBarSearchClickListener getmOnTitleBarSearchClickListener() {
        return mOnTitleBarSearchClickListener;
    }

    public void setmOnTitleBarSearchClickListener(
            OnTitleBarSearchClickListener onTitleBarSearchClickListener) {
        mOnTitleBarSearchClickListener = onTitleBarSearchClickListener;
    }

    public void setmOnTitleBarCreateClickListener(
            OnTitleBarCreateClickListener onTitleBarCreateClickListener) {
        mOnTitleBarCreateClickListener = onTitleBarCreateClickListener;
    }
    /**
     * Only taps on rl_left_one reach this listener.
     */
    public void setOnLeftOneClickListener(
            OnLeftOneClickListener onLeftOneClickListener) {
        mOnLeftOneClickListener = onLeftOneClickListener;
    }

    /**
     * 获取标题栏主页搜索按钮被点击监听器
     */
    public OnTitleBarBtnSearchClickListener getmOnTitleBarBtnSearchClickListener() {
        return mOnTitleBarBtnSearchClickListener;
    }

    /**
     * 设置标题栏主页搜索按钮被点击事件监听器
     *
     * @param onTitleBarBtnSearchClickListener 主页搜索按钮的点击事件监听
     */
    public void setmOnTitleBarBtnSearchClickListener(OnTitleBarBtnSearchClickListener onTitleBarBtnSearchClickListener) {
        mOnTitleBarBtnSearchClickListener = onTitleBarBtnSearchClickListener;
    }

    /**
     * 获取标题栏的点击事件监听器
     */
    public OnTitleClickListener getOnTitleClickListener() {
        return mOnTitleClickListener;
    }

    /**
     * 设置标题栏title的点击事件监听器
     *
     * @param onTitleClickListener title的点击事件监听
     */
    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        mOnTitleClickListener = onTitleClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Container, text and image all call onClickLeft with the tapped view, so a receiver
            // can tell them apart by id.
            case R.id.left_layout:
            case R.id.left_text:
            case R.id.left_image:
                if (mOnTitleBarClickListener != null) {
                    mOnTitleBarClickListener.onClickLeft(v);
                }
                break;
            case R.id.rl_left_one:
                if (mOnLeftOneClickListener!=null){
                    mOnLeftOneClickListener.onLeftOmeClick(v);
                }
                break;

            // Same grouping for the right side, calling onClickRight.
            case R.id.right_layout:
            case R.id.right_text:
            case R.id.right_image:
                if (mOnTitleBarClickListener != null) {
                    mOnTitleBarClickListener.onClickRight(v);
                }
                break;
            // The search icon and the second right text both report as a search click.
            case R.id.imgSearchView:
            case R.id.tvRightTwo:
                if (mOnTitleBarSearchClickListener != null) {
                    mOnTitleBarSearchClickListener.onClickSearch(v);
                }
                break;
            case R.id.imgCreatehView:
                if (mOnTitleBarCreateClickListener != null) {
                    mOnTitleBarCreateClickListener.onClickCreate(v);
                }
                break;
            // The home search layout has its own listener, separate from the search icon's.
            case R.id.clickSearchLayout:
                if (mOnTitleBarBtnSearchClickListener != null) {
                    mOnTitleBarBtnSearchClickListener.onBtnSerchClick(v);
                }
                break;
            // Both title views share the title listener.
            case R.id.header_title:
            case R.id.cchattext:
                if (mOnTitleClickListener != null) {
                    mOnTitleClickListener.onClickTitle(v);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 供外面调用获取layout
     *
     * @return layout
     */
    public View getRightLayout() {
        // Looks right_layout up by id on each call rather than returning the bound field.
        return findViewById(R.id.right_layout);
    }

    /**
     * Left and right taps share one listener, which tells them apart by method.
     */
    public interface OnTitleBarClickListener {
        // 左侧按钮被点击
        void onClickLeft(View v);

        // 右侧按钮被点击
        void onClickRight(View v);
    }

    public interface OnTitleBarSearchClickListener {

        // 搜索按钮被点击

        void onClickSearch(View v);
    }

    public interface OnTitleBarCreateClickListener {

        // 新建按钮被点击

        void onClickCreate(View v);
    }


    /**
     * onLeftOmeClick is called for rl_left_one taps.
     */
    public interface  OnLeftOneClickListener{
        void onLeftOmeClick(View v);
    }
    public interface OnTitleBarBtnSearchClickListener {

        // 主页搜索布局被点击

        void onBtnSerchClick(View v);
    }

    public interface OnTitleClickListener {

        // 标题被点击

        void onClickTitle(View v);
    }



    /**
     * Colors the titleBarBackgtound child, not this RelativeLayout itself.
     */
    public void setTitleBarBackgtound(String color) {
        titleBarBackgtound.setBackgroundColor(Color.parseColor(color));
    }

    public void setSearchContent(String content){
        textBarSearch.setText(content);
    }

    /**
     * Has the same effect as setRightTextEnabl.
     */
    public void setRightTextIsClick(boolean isClick){
        if (isClick){
            mRightText.setEnabled(true);
        }else {
            mRightText.setEnabled(false);
        }

    }
}
