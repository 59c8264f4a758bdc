/*
 * A rich-text editing widget with a toolbar of check boxes and image buttons over a RichEditor,
 * all inflated and bound in initView. Every toolbar click goes to onClick. The image and link
 * buttons always act, but the formatting buttons act only while iscando (editor focused) and
 * isruanjianpan are both true; otherwise a toast is shown. The current HTML is kept in texts,
 * which both the editor's change callback and setTexts update and getTexts reads. Image picking is
 * handed to a startPicture callback, and the host then inserts the picked image with setPhoto.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.dialog.ChaoLianJieDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 富文本编辑器
 */
public class FuWenBenEdittext extends RelativeLayout implements View.OnClickListener {
    CheckBox jiacu;
    CheckBox qingxie;
    CheckBox shanchuxian;
    ImageView qingcu;
    ImageView bianhaolist;
    ImageView xiangmulist;
    ImageView zuosuojin;
    ImageView youcuojin;
    ImageView yinyong;
    ImageView tupian;
    ImageView chaolianjie;
    ImageView shuipingxian;
    LinearLayout fuwenbenEditAll;
    RichEditor richeditor;
    private boolean islist = false;
    private boolean isxiangmulist = false;
    /**
     * True only while richeditor has focus; the focus listener sets it. It gates formatting in
     * onClick and button enabling in setRuanjianpan.
     */
    private boolean iscando=false;
    private startPicture startPicture;
    private ChaoLianJieDialog dialog;
    /**
     * Written only by setRuanjianpan and false by default, so formatting clicks show the toast
     * until the host passes true.
     */
    private boolean isruanjianpan;
    /**
     * Last HTML seen. It stays null until the editor reports a change or setTexts is called, so
     * getTexts can return null.
     */
    private String texts;

    /**
     * Every constructor chains to the three-argument one, so initView runs exactly once per
     * instance however the view is created.
     */
    public FuWenBenEdittext(Context context) {
        this(context, null);
    }

    public FuWenBenEdittext(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FuWenBenEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children to this RelativeLayout. This
        // must happen before ButterKnife.bind, or the id lookups fail.
        LayoutInflater.from(getContext()).inflate(R.layout.edittext_fuwenben, this);
        ButterKnife.bind(this);
        richeditor.setEditorHeight(360);
        richeditor.setEditorFontSize(18);
        richeditor.setEditorFontColor(getResources().getColor(R.color.color_16325C));
        richeditor.setPadding(10, 10, 10, 10);
        // Stores the new HTML first, then searches it for any character in the listed ranges. The
        // text is never altered, so such characters stay in texts.
        richeditor.setOnTextChangeListener(html -> {
            texts = html;
            String regEx = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
            Pattern pattern = Pattern.compile(regEx, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(html);
            // find() scans the whole HTML, not just the latest edit. Once a matching character is
            // present, every later change shows the toast again until it is deleted.
            if (matcher.find()) {
                Toast.makeText(getContext(),"\u4e0d\u80fd\u8f93\u5165\u8868\u60c5\u7b26\u53f7",Toast.LENGTH_SHORT).show();
            }
        });
        // One dialog is created per widget and reused for every link click.
        dialog = new ChaoLianJieDialog(getContext(), R.style.DialogLoadingTheme);
        jiacu.setOnClickListener(this);
        qingxie.setOnClickListener(this);
        shanchuxian.setOnClickListener(this);
        qingcu.setOnClickListener(this);
        bianhaolist.setOnClickListener(this);
        xiangmulist.setOnClickListener(this);
        zuosuojin.setOnClickListener(this);
        youcuojin.setOnClickListener(this);
        yinyong.setOnClickListener(this);
        tupian.setOnClickListener(this);
        chaolianjie.setOnClickListener(this);
        shuipingxian.setOnClickListener(this);
        // Asking ancestors not to intercept keeps drags inside the editor from being taken by an
        // enclosing scroll container. Returning false lets the WebView still handle the touch
        // itself.
        richeditor.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                WebView webView = (WebView) v;
                webView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Besides swapping the border drawable, this sets iscando but does not re-run
        // setRuanjianpan. The enabled state of the buttons therefore changes only on the host's
        // next setRuanjianpan call.
        richeditor.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    fuwenbenEditAll.setBackgroundResource(R.drawable.blue_white_shape);
                    iscando=true;
                } else {
                    fuwenbenEditAll.setBackgroundResource(R.drawable.a_convert_et_shape);
                    iscando=false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The image and link buttons are tested before the focus and flag gate, so they work even
        // when the editor is unfocused.
        if (v==tupian){
            if(startPicture!=null){
                startPicture.startSelectPicture();
            }
        }else if (v==chaolianjie){
            dialog.show();
            // The listener is replaced on every click, so only the latest one is active. rightBt
            // inserts the dialog's title and href as a link, and leftBt does nothing.
            dialog.setLianjieClick(new ChaoLianJieDialog.chaoLianJie() {
                @Override
                public void leftBt() {

                }

                @Override
                public void rightBt(String title, String href) {
                    richeditor.insertLink(title,href);
                }
            });
        }else if (iscando&&isruanjianpan){
            if(v == jiacu) {
                richeditor.setBold();
            } else if (v == qingxie) {
                richeditor.setItalic();
            }else if (v==shanchuxian){
                richeditor.setStrikeThrough();
            }else if (v==qingcu){
                // The three check boxes are unchecked so that their toggled look matches the
                // cleared formatting.
                richeditor.removeFormat();
                jiacu.setChecked(false);
                qingxie.setChecked(false);
                shanchuxian.setChecked(false);
            }else if (v==bianhaolist){
                richeditor.setNumbers();
            }else if (v==xiangmulist){
                richeditor.setBullets();
            }else if (v==zuosuojin){
                richeditor.setOutdent();
            }else if (v==youcuojin){
                richeditor.setIndent();
            }else if (v==yinyong){
                richeditor.setBlockquote();
            }else if (v==shuipingxian){
                richeditor.insertHorizontalRule();
            }
        }else {
            // Reached whenever iscando or isruanjianpan is false, for any toolbar view other than
            // the image and link buttons.
            Toast.makeText(getContext(),getResources().getString(R.string.wufadianji),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes url and photoName to the editor's insertImage. The host normally calls this after its
     * startPicture callback has picked an image.
     */
    public void setPhoto(String url,String photoName){
        richeditor.insertImage(url,photoName);
    }

    public String getTexts() {
        return texts;
    }

    public void setStartPicture(FuWenBenEdittext.startPicture startPicture) {
        this.startPicture = startPicture;
    }
    /**
     * The host implements this to open its image picker. If none is set, tapping the image button
     * does nothing.
     */
    public interface startPicture{
        void startSelectPicture();
    }

    /**
     * Assigns texts directly, so getTexts returns this value at once without relying on the
     * editor's change callback.
     */
    public void setTexts(String texts) {
        richeditor.setHtml(texts);
        this.texts = texts;
    }

    public void setAllBackground(int backGround) {
        fuwenbenEditAll.setBackgroundResource(backGround);
    }


    /**
     * Enables five buttons only when both flags are true; the other toolbar buttons keep their
     * enabled state, but onClick still gates them. For example, with focus and true, the five are
     * enabled; if focus is lost afterwards they stay enabled, but their clicks still hit the toast
     * branch.
     */
    public void setRuanjianpan(boolean ruanjianpan) {
        isruanjianpan = ruanjianpan;
        if (iscando&&isruanjianpan){
            jiacu.setEnabled(true);
            qingxie.setEnabled(true);
            shanchuxian.setEnabled(true);
            xiangmulist.setEnabled(true);
            bianhaolist.setEnabled(true);
        }else {
            jiacu.setEnabled(false);
            qingxie.setEnabled(false);
            shanchuxian.setEnabled(false);
            xiangmulist.setEnabled(false);
            bianhaolist.setEnabled(false);
        }
    }
}
