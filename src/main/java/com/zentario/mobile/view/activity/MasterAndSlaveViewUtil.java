/*
 * Builds a vertical, type-driven entry form from a list of field descriptors and keeps records of
 * the rows it adds. creatView inflates a container and then runs createItemView. That method first
 * inserts a synthetic location row in front of every field whose fieldEntity is "country", which
 * changes the caller's list. It then inflates one row per field, choosing the layout by the
 * readonly flag first, then the field name, then fixed field ids, and last the type code. Each row
 * that gets a view is appended to the container and recorded in viewMap, and a few rows write
 * values into searchMap keyed by field name. Editable rows share a focus listener that swaps
 * background and hint, and several types add watchers that trim or roll back text past a length,
 * score or decimal limit and show a toast.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.MasterSalveBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.widget.ForbidEmojiEditText;
import com.zentario.mobile.widget.FuWenBenEdittext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the inflation context, the row container, the field list and two collections that gain
 * entries while rows are built. Nothing is built in the constructor; creatView is the entry point.
 * Both collections only grow, so their contents reflect every call made on this instance.
 */
public class MasterAndSlaveViewUtil {

    /**
     * Used for every inflation, for resource and string lookups and for toasts. The listeners
     * created during row building capture it and use it long after createItemView returns.
     */
    private Context context;

    /**
     * Assigned only by creatView, and createItemView adds each row to it. createItemView therefore
     * depends on creatView having run first, which creatView ensures by assigning this before the
     * call.
     */
    LinearLayout masterll;

    /**
     * Holds the same list object the caller passed, not a copy. createItemView inserts synthetic
     * location entries into it, so the caller sees the list grow after creatView.
     */
    List<MasterSalveBean.FieldListMaster> sectionsData;
    /**
     * Keyed by field name. It is filled during row building with the current user id for
     * belongtoid and with the text of read-only labels. Entries are only added, never cleared, so
     * a second creatView call puts values in again over the same keys.
     */
    private Map<String, String> searchMap = new HashMap<>();
    /**
     * Gets one entry per row that actually produced a view, in the order the rows were added to
     * masterll. Fields that produce no view have no entry here.
     */
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<CreateAndEditFragment.ViewValue>();

    /**
     * Read twice while rows are built. A non-empty value that starts with "bfa" or "bef" sets the
     * belongtoid default up front. An empty value, together with a matching prefix, lets the Y/M
     * branch fill the owner row. It is also put into the tag row's intent.
     */
    public String recordID;
    /**
     * Not assigned anywhere in this class, so it stays null unless a caller sets it before
     * creatView. While it is null, the owner default in the Y/M branch is skipped. The tag row's
     * click reads it at tap time, not at build time.
     */
    public String prefix;

    /**
     * Only stores the three references. No inflation or list change happens until creatView is
     * called.
     */
    public MasterAndSlaveViewUtil(Context context, String recordId, List<MasterSalveBean.FieldListMaster> fieldListMasters) {
        this.context = context;
        this.recordID = recordId;
        this.sectionsData = fieldListMasters;

    }


    /**
     * 生成view
     *
     * @return
     */
    public View creatView() {

        // Builds the view from the Activity or application context given in the constructor. The
        // layout is inflated with a null parent, so layout params declared on its root element are
        // not applied.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.master_layout, null);
        // The inner LinearLayout becomes the row container and is what this method returns; the
        // outer inflated view is only a holder for it.
        masterll = (LinearLayout) view.findViewById(R.id.ll_master_frag);

        // Each call inflates a new container, inserts another location entry before each country
        // field, and appends new entries to viewMap and searchMap, because createItemView works on
        // the shared sectionsData list.
        createItemView(sectionsData);
        return masterll;
    }

    /**
     * Puts three fixed string values under the keys objId, layoutId and recordId and returns the
     * serialized object. If a put throws JSONException, the stack trace is printed and the method
     * returns an empty string instead.
     */
    private String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("objId","account");
            jsonObject.put("layoutId","add2020C19E6AA7SXQc8");
            jsonObject.put("recordId", "00120221660CF576ECAY");
            return jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }



    //修改背景
    private void  ChangeBackGround(final EditText edittext, final String placeholder){
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                // The boolean is hasFocus: true when the field has just gained focus, false when
                // it has lost it.
                if(b){
                    edittext.setHint("");
                    edittext.setBackgroundResource(R.drawable.blue_white_shape);
                }else{
                    // An empty or null placeholder skips the hint restore, so a hint cleared on
                    // focus stays cleared.
                    if(!TextUtils.isEmpty(placeholder)){
                        edittext.setHint(placeholder);
                    }

                    edittext.setBackgroundResource(R.drawable.a_convert_et_shape);

                }

            }
        });

    }

    /**
     *  生成itemview
     *
     */

    private void createItemView(List<MasterSalveBean.FieldListMaster> strings) {

        // Only a non-empty recordID that starts with one of the two prefixes gets the belongtoid
        // default here. New records take a separate path in the Y/M branch, which depends on
        // prefix instead.
        if (!StringUtils.isEmpty(recordID) &&(recordID.startsWith("bfa") || recordID.startsWith("bef"))) {
            searchMap.put("belongtoid", RunTimeManager.getInstance().getUserId());
        }



        // strings.size() is read again on every iteration because the loop inserts into the list
        // it walks.
        for (int i=0; i<strings.size(); i++) {



            // Example: for [a, country, b] at i = 1, the new entry goes in at index 1, giving [a,
            // loc, country, b]. The i++ below moves i to the country entry, and the loop step
            // moves it past to b. Without that extra step, the country entry would be seen again
            // at index 2 and entries would be inserted forever.
            if("country".equals(strings.get(i).fieldEntity)) {

                // The synthetic entry takes its label from a string resource and the type "S". A
                // non-read-only synthetic entry is therefore built by the S branch in the second
                // pass, as an edit text with the default 255 limit unless a length is set on it
                // elsewhere.
                MasterSalveBean.FieldListMaster dilidingwei = new MasterSalveBean.FieldListMaster();
                dilidingwei.label = context.getResources().getString(R.string.dilidingwei);
                dilidingwei.type = "S";

                // The location marker is kept in expressionType, and the recording step copies
                // expressionType into zentarioImgType. This lets code that reads viewMap tell
                // synthetic location rows apart from ordinary S rows.
                dilidingwei.expressionType=CreateAndEditFragment.LOCATION_DINGWEI_TYPE;
                // A name that ends in "00" gives apiname without those two characters; for example
                // "addr00" gives "addr". Any other name, or a null name, leaves apiname at its
                // default.
                if (strings.get(i).name != null && strings.get(i).name.endsWith("00")) {
                    dilidingwei.apiname = strings.get(i).name.substring(0, strings.get(i).name.length() - 2);
                }

                // The synthetic name is the country name with "1" added, so "addr00" gives
                // "addr001". A null country name gives "null1" through string concatenation.
                dilidingwei.name=strings.get(i).name+"1";
                // The location row copies the country field's read-only state, so a read-only
                // country field gets a read-only location row. It is never marked required.
                dilidingwei.readonly = strings.get(i).readonly;
                dilidingwei.required="0";

                // Inserting at i puts the new entry before the country field it belongs to, so the
                // two appear next to each other in the form.
                strings.add(i,dilidingwei);
                // Together with the loop's own increment, this skips the country entry that the
                // insert has shifted to i + 1.
                i++;

            }

        }

        // Branch order decides which layout a field gets. The read-only check comes first and
        // overrides everything else. The name check for "cloudcctag" comes next, then the fixed id
        // lists, and only then the type code. The index i here counts positions in the expanded
        // list, including synthetic entries.
        for (int i=0; i<strings.size(); i++) {

            // Declared final because the watchers and click listeners built below capture it and
            // read label, length and decimalPlaces each time they fire.
            final MasterSalveBean.FieldListMaster filedListMaster = strings.get(i);
            if (filedListMaster != null) {

                View convertView = null;

                LinearLayout ll_item = null;


                // A read-only FL field matches this branch but builds nothing, so convertView
                // stays null and it reaches the log line below. Any other read-only field uses the
                // plain read-only layout. Its label text is read right after inflation, before
                // anything here sets it, so searchMap stores whatever text the layout gives that
                // view.
                if ("1".equals(filedListMaster.readonly)) {
                    if(!"FL".equals(filedListMaster.type)){
                        convertView = LayoutInflater.from(context).inflate(R.layout.required_cae, null);
                        ll_item = (LinearLayout) convertView.findViewById(R.id.ll_readonly);
                        TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                        TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                        readonly_name.setText(filedListMaster.label);
                        // recordtype is stored under its name with a READ_ONLY_NAME suffix, so it
                        // does not share a key with a plain recordtype entry. Every other
                        // read-only field is stored under its bare name.
                        if ("recordtype".equals(filedListMaster.name)) {
                            searchMap.put(filedListMaster.name + "READ_ONLY_NAME", readonly_lable.getText().toString());
                        } else {
                            searchMap.put(filedListMaster.name , readonly_lable.getText().toString());
                        }
                    }




                } else if ("cloudcctag".equals(filedListMaster.name)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.label_list_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    TextView label_tu_name = (TextView) convertView.findViewById(R.id.label_tu_name);
                    TextView label_num = (TextView) convertView.findViewById(R.id.label_num);
                    TextView type_l_inpute = (TextView) convertView.findViewById(R.id.type_l_inpute);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    TextView type_l_name = (TextView) convertView.findViewById(R.id.type_l_name);
                    // The required marker shows only for the exact string "1". Any other value,
                    // including null, hides it.
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(filedListMaster.placeholder)){
                        type_l_inpute.setHint(filedListMaster.placeholder);
                    }
                    type_l_name.setText(filedListMaster.label);

                    // prefix and recordID are read when the row is tapped, not when it is built,
                    // so values assigned after creatView are the ones put into the intent extras.
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, SelectLabelActivity.class);
                            intent.putExtra("objId", prefix);

                            intent.putExtra("recordId", recordID);

                        }
                    });


                }  else if ("ffe2014000032890C8YA".equals(filedListMaster.id)||"ffe4102000032890C8YA".equals(filedListMaster.id)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.textview_zhuti_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    ImageView img_down = (ImageView) convertView.findViewById(R.id.img_down);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    img_down.setVisibility(View.VISIBLE);
                    if ("1".equals(filedListMaster.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    TextView type_l_name = (TextView) convertView.findViewById(R.id.type_l_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) convertView.findViewById(R.id.type_s_inpute);
                    type_l_name.setText(filedListMaster.label);

                }
                else if ("ffe20181023twitter".equals(filedListMaster.id)
                        || "ffe20181024twitter".equals(filedListMaster.id)
                || "ffe20181025twitter".equals(filedListMaster.id)
                        || "ffe20181023facebook".equals(filedListMaster.id)
                        || "ffe20181024facebook".equals(filedListMaster.id)
                        || "ffe20181025facebook".equals(filedListMaster.id)
                || "ffe20181023linkedin".equals(filedListMaster.id)
                        || "ffe20181024linkedin".equals(filedListMaster.id)
                        || "ffe20181025linkedin".equals(filedListMaster.id)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.social_edit_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    ImageView img_down = (ImageView) convertView.findViewById(R.id.img_social);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    // The icon view is hidden here. Setting a drawable below does not change its
                    // visibility, so it stays hidden unless other code shows it.
                    img_down.setVisibility(View.GONE);

                    TextView type_l_name = (TextView) convertView.findViewById(R.id.type_l_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) convertView.findViewById(R.id.type_s_inpute);
                    type_l_name.setText(filedListMaster.label);
                    if(!TextUtils.isEmpty(filedListMaster.placeholder)){
                        type_s_inpute.setHint(filedListMaster.placeholder);
                    }
                    // Adds the shared focus behaviour; see ChangeBackGround for how the hint and
                    // background change.
                    ChangeBackGround(type_s_inpute,filedListMaster.placeholder);

                    // Each condition below repeats the three ids of one network from the outer
                    // check, so exactly one icon is picked for any id that reached this branch.
                    if ("ffe20181023twitter".equals(filedListMaster.id)
                            || "ffe20181024twitter".equals(filedListMaster.id)
                            || "ffe20181025twitter".equals(filedListMaster.id)) {
                        img_down.setImageDrawable(context.getResources().getDrawable(R.drawable.twitterlist));
                    } else if ("ffe20181023facebook".equals(filedListMaster.id)
                            || "ffe20181024facebook".equals(filedListMaster.id)
                            || "ffe20181025facebook".equals(filedListMaster.id)) {
                        img_down.setImageDrawable(context.getResources().getDrawable(R.drawable.facebooklist));
                    } else if ("ffe20181023linkedin".equals(filedListMaster.id)
                            || "ffe20181024linkedin".equals(filedListMaster.id)
                            || "ffe20181025linkedin".equals(filedListMaster.id)) {
                        img_down.setImageDrawable(context.getResources().getDrawable(R.drawable.linglist));
                    }
                    if ("1".equals(filedListMaster.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }

                }

                else if ("S".equals(filedListMaster.type) || "enc".equals(filedListMaster.type)|| "encd".equals(filedListMaster.type)) { //S是EditText
                    convertView = LayoutInflater.from(context).inflate(R.layout.edittext_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    ImageView search_eye = (ImageView) convertView.findViewById(R.id.search_eye);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    boolean isamount=false;
                    if ("name".equals(filedListMaster.name)) {
                        isamount=true;
                    }
                    // The eye icon is always hidden for these types.
                    search_eye.setVisibility(View.GONE);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }

                    TextView type_s_name = (TextView) convertView.findViewById(R.id.type_s_name);
                    final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) convertView.findViewById(R.id.type_s_inpute);
                    type_s_name.setText(filedListMaster.label);

                    if(!TextUtils.isEmpty(filedListMaster.placeholder)){
                        type_s_inpute.setHint(filedListMaster.placeholder);
                    }
                    ChangeBackGround(type_s_inpute,filedListMaster.placeholder);


                    // The limit is 255 when length is null or empty. When length cannot be parsed,
                    // the exception is swallowed and 255 stays. For example, "50" gives a limit of
                    // 50 and "abc" gives 255.
                    int new_leng=255;
                    if(filedListMaster.length!=null&&!"".equals(filedListMaster.length)){
                        try{
                            new_leng=Integer.parseInt(filedListMaster.length);
                        }catch (Exception e){

                        }
                    }
                    // Copied into a final local because the anonymous watcher below can only
                    // capture effectively final values.
                    final int finalLeng = new_leng;
                    type_s_inpute.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                            // Text longer than the limit is cut to its first finalLeng characters.
                            // setText fires this watcher again, but the new text is exactly
                            // finalLeng long and does not pass the check, so the recursion stops
                            // after one round. Example: with a limit of 5, pasting "abcdefg"
                            // leaves "abcde" and shows the toast once.
                            if(editable!=null&&editable.length()>finalLeng){
                                type_s_inpute.setText(editable.toString().substring(0,finalLeng));

                                View view_fail = LayoutInflater.from(context).inflate(R.layout.toast_white_crying_face_child, null);
                                TextView titleFail = (TextView) (view_fail.findViewById(R.id.white_crying_face_titles));
                                // The message is the field label followed by a string resource.
                                // The custom toast view is built fresh each time, and the call
                                // passes 3000 as the duration.
                                titleFail.setText(filedListMaster.label+context.getString(R.string.ziduanchang));
                                ToastUtil toast = new ToastUtil(context, view_fail, Toast.LENGTH_SHORT);
                                toast.Indefinite(context, "", 3000).show();
                            }

                        }
                    });
                }

                else if ("L".equals(filedListMaster.type) || "ct".equals(filedListMaster.type)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.textview_list_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    ImageView img_down = (ImageView) convertView.findViewById(R.id.img_down);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    img_down.setVisibility(View.VISIBLE);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    TextView type_l_name = (TextView) convertView.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) convertView.findViewById(R.id.type_l_inpute);
                    type_l_name.setText(filedListMaster.label);

                }

                else if ("B".equals(filedListMaster.type)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.checkbox_list_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    TextView type_b_name = (TextView) convertView.findViewById(R.id.type_b_name);
                    CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox_cae);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_b_name.setText(filedListMaster.label);

                }

                else if ("D".equals(filedListMaster.type)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.textview_list_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) convertView.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) convertView.findViewById(R.id.type_l_inpute);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }

                    type_l_name.setText(filedListMaster.label);

                }

                else if ("F".equals(filedListMaster.type)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.textview_list_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) convertView.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) convertView.findViewById(R.id.type_l_inpute);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    ImageView img_down = (ImageView) convertView.findViewById(R.id.img_down);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_l_name.setText(filedListMaster.label);
                }

                else if ("T".equals(filedListMaster.type)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.edittext_list_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) convertView.findViewById(R.id.type_l_name);
                    EditText type_s_inpute = (EditText) convertView.findViewById(R.id.type_s_inpute);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    ImageView img_down = (ImageView) convertView.findViewById(R.id.img_down);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_l_name.setText(filedListMaster.label);
                    ChangeBackGround(type_s_inpute,filedListMaster.placeholder);


                }

                else if ("Q".equals(filedListMaster.type)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.textview_list_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    ImageView img_down = (ImageView) convertView.findViewById(R.id.img_down);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    img_down.setVisibility(View.VISIBLE);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    TextView type_l_name = (TextView) convertView.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) convertView.findViewById(R.id.type_l_inpute);
                    type_l_name.setText(filedListMaster.label);

                }


                else if ("U".equals(filedListMaster.type) || ("IMG".equals(filedListMaster.type) && "url".equals(filedListMaster.expressionType))) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.edittext_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    TextView type_s_name = (TextView) convertView.findViewById(R.id.type_s_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) convertView.findViewById(R.id.type_s_inpute);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    type_s_name.setText(filedListMaster.label);
                    if(!TextUtils.isEmpty(filedListMaster.placeholder)){
                        type_s_inpute.setHint(filedListMaster.placeholder);
                    }
                    ChangeBackGround(type_s_inpute,filedListMaster.placeholder);

                }

                else if ("X".equals(filedListMaster.type)||"J".equals(filedListMaster.type)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.edittext_long_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);

                    int new_leng=4000;
                    if(filedListMaster.length!=null&&!"".equals(filedListMaster.length)){
                        try{
                            new_leng=Integer.parseInt(filedListMaster.length);
                        }catch (Exception e){

                        }
                    }
                    final  int finalLeng=new_leng;
                    final TextView type_x_name = (TextView) convertView.findViewById(R.id.type_x_name);
                    final EditText type_x_inpute = (EditText) convertView.findViewById(R.id.type_x_inpute);
                    final ImageView asr_voice = (ImageView) convertView.findViewById(R.id.asr_voice);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    if(!TextUtils.isEmpty(filedListMaster.placeholder)){
                        type_x_inpute.setHint(filedListMaster.placeholder);
                    }

                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    final TextView text_length = (TextView) convertView.findViewById(R.id.text_length);

                    // Rejects the whole inserted chunk if any character in it falls in one of the
                    // pattern's ranges, by returning an empty string. Otherwise it returns null,
                    // which keeps the insert as typed. Example: pasting three letters together
                    // with one character from the U+2600 to U+27FF range inserts nothing at all.
                    InputFilter emoji = new InputFilter() {
                        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",  Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            Matcher matcher = emoji.matcher(source);
                            if (matcher.find()) {
                                return "";
                            }
                            return null;
                        }
                    };

                    // setFilters replaces any filters declared in the layout. Filters run in array
                    // order, so LengthFilter first trims the insert to the room left and the emoji
                    // filter then checks what remains. A typed or pasted insert is therefore
                    // capped at finalLeng characters.
                    type_x_inpute.setFilters(new InputFilter[]{new InputFilter.LengthFilter(finalLeng),emoji});


                    // While the finger is down, the parent view is asked not to intercept touches,
                    // so a scrolling container does not take the gesture from this multi-line
                    // field. Interception is allowed again on ACTION_UP. The mask strips
                    // pointer-index bits from the action before the comparison. Returning false
                    // lets the EditText still handle the touch for focus and cursor placement.
                    type_x_inpute.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            return false;
                        }
                    });

                    type_x_inpute.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The counter shows typed length and remaining room. For example, with
                            // a limit of 4000 and 10 characters typed it reads "10/3990".
                            int num = finalLeng - s.length();
                            text_length.setText(s.length() + "/" + num);

                            if (type_x_inpute.getText().length() > finalLeng) {
                                Toast.makeText(context, "最多输入" + finalLeng + "字", Toast.LENGTH_SHORT).show();
                            }

                            // When num reaches 0 the field is full, so the voice button is greyed
                            // and disabled. It is re-enabled as soon as a character is removed.
                            asr_voice.setColorFilter(num <= 0 ? Color.GRAY : Color.parseColor("#343E79"));
                            asr_voice.setEnabled(num > 0 ? true : false);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_x_name.setText(filedListMaster.label);
                    // Puts the cursor after whatever text the field holds at this point. Nothing
                    // has been set on the field yet in this method.
                    if(type_x_inpute.getText()!=null){
                        type_x_inpute.setSelection(type_x_inpute.getText().length());
                    }

                    ChangeBackGround(type_x_inpute,filedListMaster.placeholder);

                }

                else if ("A".equals(filedListMaster.type)) {
                    // Rich text fields use their own editor widget. Only the label, which gets a
                    // leading space, and the required marker are set here.
                    convertView = LayoutInflater.from(context).inflate(R.layout.richedit_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    FuWenBenEdittext richeditor_cae = (FuWenBenEdittext) convertView.findViewById(R.id.richeditor_cae);
                    TextView type_x_name = (TextView) convertView.findViewById(R.id.type_x_name);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_x_name.setText(" " + filedListMaster.label);

                }
                else if ("SCORE".equals(filedListMaster.type)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.edittext_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    TextView type_s_name = (TextView) convertView.findViewById(R.id.type_s_name);
                    final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) convertView.findViewById(R.id.type_s_inpute);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_s_inpute.setInputType(0x00003002);
                    type_s_name.setText(filedListMaster.label);

                    ChangeBackGround(type_s_inpute,filedListMaster.placeholder);

                    type_s_inpute.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // A lone "." is cleared. Otherwise the text and length are both parsed
                            // as ints, and a value above the cap is replaced by the cap. Example:
                            // with length "100", typing "150" becomes "100" and a toast appears.
                            // setText fires the watcher again, but 100 is not above 100, so it
                            // stops. Text that is not an int, such as "2.5" or "-", or a
                            // non-numeric length, throws inside the try and is ignored, so no cap
                            // is applied.
                            String string = editable.toString();
                            if(!string.equals("")){
                                if(string.contains(".") && editable.toString().length() ==1){
                                    type_s_inpute.setText("");
                                }else{
                                    try{
                                        int value = Integer.valueOf(string);
                                        int scoreValue = Integer.valueOf(filedListMaster.length);
                                        if(value > scoreValue){

                                            type_s_inpute.setText(filedListMaster.length);

                                            View view_fail = LayoutInflater.from(context).inflate(R.layout.toast_white_crying_face_child, null);
                                            TextView titleFail = (TextView) (view_fail.findViewById(R.id.white_crying_face_titles));
                                            titleFail.setText(filedListMaster.label+"最大值为"+filedListMaster.length);
                                            ToastUtil toast = new ToastUtil(context, view_fail, Toast.LENGTH_SHORT);
                                            toast.Indefinite(context, "", 3000).show();

                                        }
                                    }catch(Exception e){

                                    }
                                }
                            }


                        }
                    });
                }

                else if ("V".equals(filedListMaster.type)) {
                    // no view for this type
                }

                else if ("Y".equals(filedListMaster.type) || "M".equals(filedListMaster.type)) {

                    convertView = LayoutInflater.from(context).inflate(R.layout.textview_list_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) convertView.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) convertView.findViewById(R.id.type_l_inpute);
                    ImageView img_down = (ImageView) convertView.findViewById(R.id.img_down);
                    ImageView search_clear = (ImageView) convertView.findViewById(R.id.search_clear);
                    ImageView search_img = (ImageView) convertView.findViewById(R.id.search_img);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    search_img.setVisibility(View.VISIBLE);
                    img_down.setVisibility(View.GONE);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }

                    // new bfa/bef record: owner defaults to the current user
                    if (StringUtils.isEmpty(recordID) &&("bfa".equals(prefix) || "bef".equals(prefix))) {

                        // Only the belongtoid field gets the default. It shows the user name on
                        // screen and stores the user id in searchMap, so the displayed text and
                        // the stored value are different strings.
                        if ("belongtoid".equals(filedListMaster.name)) {
                            type_l_inpute.setText(RunTimeManager.getInstance().getUserName());
                            searchMap.put(filedListMaster.name, RunTimeManager.getInstance().getUserId());
                        }

                    }


                    type_l_name.setText(filedListMaster.label);

                }

                else if ("MR".equals(filedListMaster.type)) {

                    convertView = LayoutInflater.from(context).inflate(R.layout.textview_list_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);

                    TextView type_l_name = (TextView) convertView.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) convertView.findViewById(R.id.type_l_inpute);
                    ImageView img_down = (ImageView) convertView.findViewById(R.id.img_down);
                    ImageView search_clear = (ImageView) convertView.findViewById(R.id.search_clear);
                    ImageView search_img = (ImageView) convertView.findViewById(R.id.search_img);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    img_down.setVisibility(View.GONE);
                    search_img.setVisibility(View.VISIBLE);
                    type_l_name.setText(filedListMaster.label);

                }
                else if ("E".equals(filedListMaster.type)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.edittext_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    TextView type_s_name = (TextView) convertView.findViewById(R.id.type_s_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) convertView.findViewById(R.id.type_s_inpute);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_s_name.setText(filedListMaster.label);
                    ChangeBackGround(type_s_inpute,filedListMaster.placeholder);


                }
                else if ("H".equals(filedListMaster.type)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.edittext_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    TextView type_s_name = (TextView) convertView.findViewById(R.id.type_s_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) convertView.findViewById(R.id.type_s_inpute);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    // TYPE_CLASS_NUMBER alone, with no sign or decimal flags, limits the soft
                    // keyboard to digits. It replaces whatever input type the layout declared.
                    type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER);
                    type_s_name.setText(filedListMaster.label);
                    ChangeBackGround(type_s_inpute,filedListMaster.placeholder);

                }

                else if ("Z".equals(filedListMaster.type)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.edittext_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    TextView type_s_name = (TextView) convertView.findViewById(R.id.type_s_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) convertView.findViewById(R.id.type_s_inpute);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }

                    type_s_name.setText(filedListMaster.label);
                    ChangeBackGround(type_s_inpute,filedListMaster.placeholder);


                }

                else if ("R".equals(filedListMaster.type)) {
                    // no view for this type
                }

                else if ("IMG".equals(filedListMaster.type) && !"url".equals(filedListMaster.expressionType)) {
                    //图片上传
                    convertView = LayoutInflater.from(context).inflate(R.layout.imgpush_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) convertView.findViewById(R.id.textname);
                    ImageView guanjimg = (ImageView) convertView.findViewById(R.id.guanjimg);
                    TextView pushImg = (TextView) convertView.findViewById(R.id.pushImg);
                    ImageView deleteimg = (ImageView) convertView.findViewById(R.id.deleteimg);
                    RelativeLayout imgll = (RelativeLayout) convertView.findViewById(R.id.imgll);
                    TextView xian_line = (TextView) convertView.findViewById(R.id.xian_line);
                    ImageView required_img= (ImageView) convertView.findViewById(R.id.required_img);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    textname.setText(filedListMaster.label == null ? "" : filedListMaster.label);


                    String imgUrl = UrlManager.getInterfaceSao();
                }


                else if ("N".equals(filedListMaster.type) || "count".equals(filedListMaster.type) || "sum".equals(filedListMaster.type)
                        || "min".equals(filedListMaster.type) || "max".equals(filedListMaster.type) || "P".equals(filedListMaster.type) || "C".equals(filedListMaster.type)  || "c".equals(filedListMaster.type) ) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.edittext_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    TextView type_s_name = (TextView) convertView.findViewById(R.id.type_s_name);
                    final ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) convertView.findViewById(R.id.type_s_inpute);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_s_inpute.setInputType(0x00003002);
                    type_s_name.setText(filedListMaster.label);
                    ChangeBackGround(type_s_inpute,filedListMaster.placeholder);

                    // A one-element array works as a mutable holder the anonymous watcher can
                    // write to. beforeTextChanged stores the text as it was before each edit, and
                    // the rollback in afterTextChanged uses it.
                    final String[] oldvalue = {""};
                    type_s_inpute.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            oldvalue[0] =type_s_inpute.getText().toString();

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            String string = editable.toString();
                            if(!string.equals("")){
                                // A lone "." is cleared outright, so the field never holds just a
                                // point.
                                if(string.contains(".") && editable.toString().length() ==1){
                                    type_s_inpute.setText("");
                                }else{
                                   // Decimal limits apply only when length is set and decimalPlaces
                                   // is set and not "0". Otherwise the plain length check in the
                                   // else branch is used.
                                   if(!TextUtils.isEmpty(filedListMaster.length)&&filedListMaster.decimalPlaces!=null&&!"".equals(filedListMaster.decimalPlaces) &&!"0".equals(filedListMaster.decimalPlaces)){

                                       // digits allowed before the decimal point
                                       int j= Integer.valueOf(filedListMaster.length)-Integer.valueOf(filedListMaster.decimalPlaces)-1;


                                       if(editable.toString().indexOf(".")>=0){
                                           // integerPart is every character before the first point, so
                                           // a leading sign counts toward j.
                                           String integerPart=editable.toString().substring(0,editable.toString().indexOf("."));
                                           // decimalPart starts with the point itself, hence the minus
                                           // one below. For "12.345", decimalPart is ".345", which
                                           // gives 3 decimals.
                                           String decimalPart=editable.toString().substring(editable.toString().indexOf("."),editable.toString().length());

                                           // Example with j = 7: "12345678.5" has an 8-character
                                           // integer part and is rejected. "1234567.5" passes this
                                           // check and moves on to the decimal check.
                                           if(integerPart.length()>j){
                                               // The rollback happens only when the previous text
                                               // was shorter than length, or null. If the previous
                                               // text was already that long, the new text stays and
                                               // only the toast shows. setText on the rollback
                                               // fires the watcher again, and the restored text
                                               // normally passes the checks.
                                               if(oldvalue[0]==null||oldvalue[0].length()<Integer.valueOf(filedListMaster.length)){
                                                   type_s_inpute.setText(oldvalue[0]);
                                               }

                                               View view_fail = LayoutInflater.from(context).inflate(R.layout.toast_white_crying_face_child, null);
                                               TextView titleFail = (TextView) (view_fail.findViewById(R.id.white_crying_face_titles));
                                               titleFail.setText(filedListMaster.label+"最大位数为"+j);
                                               ToastUtil toast = new ToastUtil(context, view_fail, Toast.LENGTH_SHORT);
                                               toast.Indefinite(context, "", 3000).show();
                                           }else{
                                               // Example with decimalPlaces "2": "3.141" has
                                               // decimalPart ".141", giving 4 - 1 = 3 decimals.
                                               // That is more than 2, so it is rolled back. "3.14"
                                               // passes.
                                               if((decimalPart.length()-1)>Integer.valueOf(filedListMaster.decimalPlaces)){
                                                   if(oldvalue[0]==null||oldvalue[0].length()<Integer.valueOf(filedListMaster.length)){
                                                       type_s_inpute.setText(oldvalue[0]);
                                                   }

                                                   View view_fail = LayoutInflater.from(context).inflate(R.layout.toast_white_crying_face_child, null);
                                                   TextView titleFail = (TextView) (view_fail.findViewById(R.id.white_crying_face_titles));
                                                   titleFail.setText(filedListMaster.label+"小数点后最大位数为"+filedListMaster.decimalPlaces);
                                                   ToastUtil toast = new ToastUtil(context, view_fail, Toast.LENGTH_SHORT);
                                                   toast.Indefinite(context, "", 3000).show();
                                               }
                                           }
                                       }else{
                                           // With no point, the whole string counts against j.
                                           // With j = 7, "12345678" (8 characters) is rejected,
                                           // and a leading "-" also counts toward the 7.
                                           if(string.length()>j){
                                               if(oldvalue[0]==null||oldvalue[0].length()<Integer.valueOf(filedListMaster.length)){
                                                   type_s_inpute.setText(oldvalue[0]);
                                               }

                                               View view_fail = LayoutInflater.from(context).inflate(R.layout.toast_white_crying_face_child, null);
                                               TextView titleFail = (TextView) (view_fail.findViewById(R.id.white_crying_face_titles));
                                               titleFail.setText(filedListMaster.label+"最大位数为"+j);

                                               ToastUtil toast = new ToastUtil(context, view_fail, Toast.LENGTH_SHORT);
                                               toast.Indefinite(context, "", 3000).show();
                                           }
                                       }

                                   }else{
                                       // Used when decimalPlaces is null, empty or "0". The whole
                                       // string's character count is compared with length.
                                       // Example: with length "5", typing "123456" rolls back to
                                       // "12345" when the previous text was shorter than 5. When
                                       // length is empty, no check is made.
                                       if(!TextUtils.isEmpty(filedListMaster.length)&&string.length()>Integer.valueOf(filedListMaster.length)){
                                           if(oldvalue[0]==null||oldvalue[0].length()<Integer.valueOf(filedListMaster.length)){
                                               type_s_inpute.setText(oldvalue[0]);
                                           }

                                           View view_fail = LayoutInflater.from(context).inflate(R.layout.toast_white_crying_face_child, null);
                                           TextView titleFail = (TextView) (view_fail.findViewById(R.id.white_crying_face_titles));
                                           titleFail.setText(filedListMaster.label+"最大值为"+filedListMaster.length);
                                           ToastUtil toast = new ToastUtil(context, view_fail, Toast.LENGTH_SHORT);
                                           toast.Indefinite(context, "", 3000).show();
                                       }
                                   }
                                }
                            }
                        }
                    });
                }


                else if ("attach".equals(filedListMaster.type)) {
                    // no view for this type

                } else if ("FL".equals(filedListMaster.type)) {
                    // no view for this type
                }


                else if ( "XGXMC".equals(filedListMaster.type)) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.textview_list_cae, null);
                    ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);


                    TextView type_l_name = (TextView) convertView.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) convertView.findViewById(R.id.type_l_inpute);
                    ImageView img_down = (ImageView) convertView.findViewById(R.id.img_down);
                    ImageView search_clear = (ImageView) convertView.findViewById(R.id.search_clear);
                    ImageView search_img = (ImageView) convertView.findViewById(R.id.search_img);
                    ImageView required_img = (ImageView) convertView.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) convertView.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) convertView.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) convertView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) convertView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(filedListMaster.label);


                    img_down.setVisibility(View.GONE);
                    search_img.setVisibility(View.VISIBLE);
                    if ("1".equals(filedListMaster.required) ) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_l_name.setText(filedListMaster.label);

                }




                // Each row is added at full container width and the height its content needs. A
                // new params object is made per row.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);



                // Only rows with a view are added and recorded. position keeps the index in the
                // expanded list, so positions can skip numbers: for fields [S, V, S], the recorded
                // positions are 0 and 2.
                if (convertView != null) {

                    masterll.addView(convertView, layoutParams);

                    CreateAndEditFragment.ViewValue viewValue = new CreateAndEditFragment.ViewValue();

                    viewValue.isRequired = filedListMaster.required;
                    // For most rows this is the view with id ll_item. The upload row uses
                    // viewhardcount. The lookup from the plain read-only layout uses ll_readonly,
                    // and the tag row uses ll_item.
                    viewValue.ll_item = ll_item;
                    viewValue.type = filedListMaster.type;
                    // The field's expressionType is carried over under this name. Synthetic
                    // location rows therefore carry LOCATION_DINGWEI_TYPE here, and url image rows
                    // carry "url".
                    viewValue.zentarioImgType = filedListMaster.expressionType;
                    viewValue.viewvalue = convertView;
                    viewValue.position = i;
                    viewValue.name = filedListMaster.name;
                    viewValue.fieldPropertyID=filedListMaster.id;
                    viewValue.readonly=filedListMaster.readonly;
                    viewMap.add(viewValue);

                } else {
                    // Reached when convertView stays null: a read-only FL field, a non-read-only
                    // V, R, attach or FL field, or any type code no branch matches. The log tag
                    // and the type plus label string are the only trace of such fields.
                    LogUtils.d("目前还没配置的字段", filedListMaster.type+filedListMaster.label);
                }

            }
        }
    }

}
