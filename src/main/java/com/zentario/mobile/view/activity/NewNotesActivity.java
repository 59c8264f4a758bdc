/*
 * Screen for creating or editing a note, made of a name and a description, that belongs to a
 * record. Intent extras supply the record id, an optional note id, an edit flag and an origin. In
 * edit mode the existing note is fetched first to fill the fields. Saving checks the text locally,
 * disables the save controls and posts a saveAttachment request. Any parsed or unparsable server
 * reply closes the screen, while a failed request re-enables the controls for another try. A text
 * watcher and the voice button keep the description against a 1000-character allowance.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilNodataCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.asr.AsrRecognizerService;
import com.zentario.mobile.dialog.SpeechToTextDialog;
import com.zentario.mobile.entity.beau.RemarkBeau;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class NewNotesActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    ZentaRioTitleBar headerbar;

    EditText editName;
    EditText editeCon;
    TextView wingcae;
    TextView noteSave;

    /**
     * Filled by getIntentData: recordID is sent as objid, and detailsID is sent as the note id in
     * both requests.
     */
    private String recordID;
    private String detailsID;
    /**
     * Only the exact value "bianji" puts init into edit mode.
     */
    private String bianji;
    /**
     * Snapshots of the two fields, taken in onViewClicked and read by setHttpSaveData, so they
     * must be set before that request is built.
     */
    private String editnames;
    /**
     * "home" makes a save also open the record's detail screen.
     */
    private String froms;

    private String editcons;
    ImageView asrVoice;
    TextView tvNum;
    private int cursorPos;
    private String inputAfterText;
    private boolean resetText;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initheard();
        // Must run before the check below, because it fills bianji and the ids that the load
        // request sends.
        getIntentData();
        // initheard has already set the new-note title; edit mode replaces it, and the fields fill
        // in later, when the asynchronous load returns.
        if ("bianji".equals(bianji)) {
            //编辑备注
            setHttpModifyData();
            headerbar.setTitle(getResources().getString(R.string.editenotes));
        }
    }

    private void initheard() {

        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getResources().getString(R.string.newnotes));
        headerbar.setmLeftText(mContext.getResources().getString(R.string.quxiaonew));

        // Restores the normal background when the name field gains focus, clearing the error
        // background that onViewClicked sets for an empty name; losing focus changes nothing.
        editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editName.setBackgroundResource(R.drawable.a_convert_et_shape);
                }
            }
        });

    }

    private void getIntentData() {
        Intent intent = getIntent();
        recordID = intent.getStringExtra("recordId");
        detailsID = intent.getStringExtra("detailid");
        bianji = intent.getStringExtra("bianji");
        froms = intent.getStringExtra("from");
    }


    /**
     * 保存新建的备注
     */
    private void setHttpSaveData() {

        // Every request goes to the same interface URL with the session binding, and serviceName
        // chooses the server operation.
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "saveAttachment");
        requestParams.addBodyParameter("objid", recordID);
        // The id is sent only when detailsID is non-empty, so a new note posts without one.
        if (StringUtils.isNotEmpty(detailsID)) {
            requestParams.addBodyParameter("id", detailsID);
        }
        requestParams.addBodyParameter("name", editnames);
        requestParams.addBodyParameter("description", editcons);
        HttpXutil.postHttp(requestParams, new ZentarioXutilNodataCallBack() {
            @Override
            public void handleSuccess(String data) {

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = jsonObject.optString("result");
                    String returnInfo = jsonObject.optString("returnInfo");

                    // When opened from "home", the record's detail screen starts here before the
                    // result is checked, so it opens on success and on a server-reported failure
                    // alike.
                    if ("home".equals(froms)) {
                        Intent intent = new Intent(NewNotesActivity.this, BeauInfoActivity.class);
                        intent.putExtra("web", recordID);
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(recordID));
                        startActivity(intent);
                    }


                    // optString yields "" for a missing key, so a reply without result counts as a
                    // failure and shows returnInfo, which may then be empty. Both branches close
                    // the screen; only success asks the record detail to refresh its "remark"
                    // section.
                    if ("true".equals(result)) {
                        BeauInfoRequestInterface.getInstance().getBeauInfoOtherRefrence("remark");
                        Toast.makeText(NewNotesActivity.this, "" + getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(NewNotesActivity.this, returnInfo, Toast.LENGTH_SHORT).show();
                        finish();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(NewNotesActivity.this, "" + getResources().getString(R.string.file_save_failure), Toast.LENGTH_SHORT).show();
                    finish();
                }

            }

            @Override
            public void handleFailure(String msg) {
                // Re-enables both save controls that onViewClicked disabled, so the user can retry
                // with their text intact.
                headerbar.setRightTextIsClick(true);
                noteSave.setEnabled(true);
                Toast.makeText(NewNotesActivity.this, "" + msg, Toast.LENGTH_SHORT).show();

            }
        });


    }


    /**
     * Returns true at the first char that isEmojiCharacter rejects; isEmojiCharacter returns true
     * for accepted characters. An empty string gives false, and a null source throws on length().
     * Any code point above 0xFFFF is stored as two surrogate halves in 0xD800–0xDFFF, which lie
     * outside every accepted range, so such text returns true.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts NUL, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD. A char holds at most 0xFFFF, so
     * these lower ranges decide the result; other control characters, surrogate halves and
     * 0xFFFE–0xFFFF are rejected.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /*编辑备注的数据*/
    private void setHttpModifyData() {
        // Fetches the stored note by record id and note id; the callback parses the reply's data
        // into a RemarkBeau.DataBean.
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "newpageAttach");
        requestParams.addBodyParameter("objid", recordID);
        requestParams.addBodyParameter("id", detailsID);
        HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<RemarkBeau.DataBean>(RemarkBeau.DataBean.class) {

            // A failed load shows the message and closes the screen, so blank fields are never
            // saved over the stored note.
            @Override
            public void handleFailure(String msg) {
                Toast.makeText(NewNotesActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void handleSuccess(RemarkBeau.DataBean data, String msg) {

                // A null bean leaves both fields empty without any message.
                if (data != null) {
                    editName.setText(data.getName());
                    editeCon.setText(data.getDescription());
                    // Moves the caret to the end of the loaded description, so typing or voice
                    // input continues after the existing text.
                    if (editeCon.getText() != null) {
                        editeCon.setSelection(editeCon.getText().length());
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        asrVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remaining allowance passed to the speech dialog; for example, 940 characters
                // already typed leave 60.
                int remainTextLen = 1000-editeCon.getText().length();

                AsrRecognizerService.Companion.openAsrDialog(NewNotesActivity.this,remainTextLen, new SpeechToTextDialog.SpeechTextListener() {
                    @Override
                    public void onResult(CharSequence result) {
                        // Inserts the recognized text at the caret or at the start of the
                        // selection, then moves the caret to the end, even when the insertion was
                        // made mid-text.
                        int selectionStart = editeCon.getSelectionStart();
                        editeCon.getText().insert(selectionStart, result);
                        editeCon.setSelection(editeCon.getText().length());

                    }
                });
            }
        });
        editeCon.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // len is the remaining allowance, not the maximum, so 250 characters show
                // "250/750". At 1000 or more, the voice icon turns gray and is disabled; below
                // that it is tinted and enabled. The watcher only updates the display and does not
                // block typing.
                int len = 1000-s.length();
                tvNum.setText(s.length()+"/"+len);
                int color = len<=0?Color.GRAY:Color.parseColor("#343E79");
                asrVoice.setColorFilter(color);
                asrVoice.setEnabled(len>0?true:false);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_notes;
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }


    /**
     * The character check runs before the empty-name check, and the description may be empty. Both
     * save controls are disabled before posting, so taps during the request send nothing. An empty
     * name instead shows the wingcae hint and the error background.
     */
    public void onViewClicked() {
        editnames = editName.getText().toString();
        editcons = editeCon.getText().toString();
        if (containsEmoji(editcons) || containsEmoji(editnames)) {
            Toast.makeText(this, R.string.biaoqingfuhao, Toast.LENGTH_SHORT).show();
        } else {
            if (StringUtils.isNotEmpty(editnames)) {
                headerbar.setRightTextIsClick(false);
                noteSave.setEnabled(false);
                setHttpSaveData();
            } else {
                wingcae.setVisibility(View.VISIBLE);
                editName.setBackgroundResource(R.drawable.bitianmeitian);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every permission result, whatever the request code, to the speech recognizer.
        AsrRecognizerService.Companion.notifyPermissionsChange(permissions,grantResults);
    }
}
