// Stand-in for RichEditor (jp.wasabeef.richeditor) in the project's own generation, which also has insertText,
// insertHorizontalRule and TextView-like setText/getText/setTextColor: a WebView holding a contenteditable page. The
// HTML is also kept on the Java side, so getHtml/getText answer where no script runs (Robolectric); inserts add to it,
// and input typed in the page is reported back through a JavaScript interface.
package jp.wasabeef.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private String mContents = "";
    private int mFontSize = 16;
    private int mFontColor = Color.BLACK;
    private int mHeight;
    private OnTextChangeListener mTextChangeListener;

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        load();
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setHtml(String contents) {
        mContents = contents == null ? "" : contents;
        load();
    }

    public String getHtml() {
        return mContents;
    }

    /** The content as plain text. */
    public CharSequence getText() {
        return Html.fromHtml(mContents).toString();
    }

    /** Shows the text as the content. */
    public void setText(CharSequence text) {
        setHtml(TextUtils.htmlEncode(text == null ? "" : text.toString()));
    }

    public void setTextColor(int color) {
        setEditorFontColor(color);
    }

    /**
     * This setter and the font size and height setters reload the whole page from the kept HTML,
     * where the library restyles the page by script; the reload loses the caret and the undo
     * history.
     */
    public void setEditorFontColor(int color) {
        mFontColor = color;
        load();
    }

    public void setEditorFontSize(int px) {
        mFontSize = px;
        load();
    }

    public void setEditorHeight(int px) {
        mHeight = px;
        load();
    }

    public void focusEditor() {
        requestFocus();
        exec("document.getElementById('editor').focus();");
    }

    public void insertText(String text) {
        insert(TextUtils.htmlEncode(text));
    }

    public void insertHorizontalRule() {
        insert("<hr>");
    }

    public void insertLink(String href, String title) {
        insert("<a href=\"" + TextUtils.htmlEncode(href) + "\">" + TextUtils.htmlEncode(title) + "</a>");
    }

    public void insertImage(String url, String alt) {
        insert("<img src=\"" + TextUtils.htmlEncode(url) + "\" alt=\"" + TextUtils.htmlEncode(alt) + "\" width=\"100%\">");
    }

    public void removeFormat() {
        command("removeFormat");
    }

    public void setBold() {
        command("bold");
    }

    public void setItalic() {
        command("italic");
    }

    public void setStrikeThrough() {
        command("strikeThrough");
    }

    public void setIndent() {
        command("indent");
    }

    public void setOutdent() {
        command("outdent");
    }

    public void setBullets() {
        command("insertUnorderedList");
    }

    public void setNumbers() {
        command("insertOrderedList");
    }

    public void setBlockquote() {
        command("formatBlock', false, '<blockquote>");
    }

    private void insert(String html) {
        // Unlike the library, which reads the HTML back from the page, this kept copy gets the
        // insert at its end while the page inserts at the caret, so the two can differ until the
        // next input event replaces the copy.
        mContents = mContents + html;
        exec("var e=document.getElementById('editor');e.focus();document.execCommand('insertHTML',false,"
                + quote(html) + ");");
        changed();
    }

    private void command(String name) {
        exec("document.execCommand('" + name + "', false, null);");
    }

    private void changed() {
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChange(mContents);
        }
    }

    private void exec(String script) {
        evaluateJavascript(script, null);
    }

    private void load() {
        String color = String.format("#%06X", 0xFFFFFF & mFontColor);
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head>"
                + "<body style=\"margin:0\"><div id=\"editor\" contenteditable=\"true\" style=\"outline:none;font-size:"
                + mFontSize + "px;color:" + color + (mHeight > 0 ? ";min-height:" + mHeight + "px" : "") + "\">"
                + mContents + "</div><script>document.getElementById('editor').addEventListener('input',function(){"
                + "RichEditorBridge.onInput(this.innerHTML);});</script></body></html>";
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    private static String quote(String s) {
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "") + "'";
    }

    /** Typing in the page reports the new HTML. */
    private final class Bridge {
        @JavascriptInterface
        public void onInput(final String html) {
            post(new Runnable() {
                public void run() {
                    mContents = html;
                    changed();
                }
            });
        }
    }
}
