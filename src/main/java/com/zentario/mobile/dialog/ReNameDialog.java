/*
 * Shows a centered rename dialog for a file attachment and saves the new name through two chained
 * server calls. The caller builds it with createDialog, passing "fileSuffix", "name" and "id" in
 * the arguments, then shows it; onViewCreated reads those values, picks an icon and tint from the
 * suffix and fills the name field. Confirm with a non-empty name first posts the id to
 * editQueryAttachement, and only a successful reply carrying data leads on to editAttachement with
 * the returned attachment id and objid. The listener hears confirm with the new name after the
 * edit succeeds, and cancel from the cancel button and from failed lookups or transport errors.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.FileAttachement;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.util.DisplayUtil;
import com.zentario.mobile.util.toast.ToastCompat;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <重命名调用框>
 */
public class ReNameDialog extends DialogFragment {


    /**
     * Both buttons are bound in onViewCreated and stay null until the view exists.
     */
    private TextView confirmView;
    private TextView cancelView;

    /**
     * Optional callback; every notification checks it for null, so a dialog without one still
     * dismisses normally.
     */
    private CommonBtnListener listener;
    /**
     * Kept as a field because editAttachement reads the name when it builds the request and again
     * when it reports success.
     */
    private EditText editName;

    public void setListener(CommonBtnListener listener) {
        this.listener = listener;
    }

    /**
     * 创建弹框，参数包含 fileSuffix、name、id
     * @param args
     * @return
     */
    public static ReNameDialog createDialog(Bundle args){
        // Arguments go through setArguments so the fragment framework keeps them when it recreates
        // the dialog; onViewCreated reads them back by key.
        ReNameDialog dialog = new ReNameDialog();
        dialog.setArguments(args);
        return dialog;
    }


    /**
     * 显示commondialog
     * @param fragmentManager
     */
    public void show(FragmentManager fragmentManager){
        // The fixed tag "CommonDialog" identifies this fragment in the FragmentManager.
        show(fragmentManager, "CommonDialog");
    }



    /**
     * Window changes happen here because the dialog and its window exist by this point. A
     * transparent background with zero decor padding lets the inflated layout define the visible
     * shape, and the size is fixed at 280 by 238 dp, converted to pixels for the current screen
     * density. Touching outside does not close the dialog, but the back key still cancels it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity=Gravity.CENTER;
        lp.width=DisplayUtil.dip2px(getContext(), 280);
        lp.height = DisplayUtil.dip2px(getContext(), 238);


        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.dialog_rename_layout,container,false);
        return view;
    }

    /**
     * Reads the three arguments, binds the views, styles the icon, seeds the name field and
     * installs the button and text listeners.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String suffix=getArguments().getString("fileSuffix");
        String name=getArguments().getString("name");
        String id=getArguments().getString("id");
        TextView title=(TextView)view.findViewById(R.id.title);
        View iconBg=view.findViewById(R.id.icon_bg);
        ImageView icon=(ImageView)view.findViewById(R.id.icon);
        editName=(EditText)view.findViewById(R.id.edit_name);
        ImageView iconClear=(ImageView)view.findViewById(R.id.icon_clear);
        cancelView = (TextView) view.findViewById(R.id.cancel);
        confirmView = (TextView) view.findViewById(R.id.confirm);


        // A null suffix becomes empty so the contains checks below can run; an empty suffix then
        // gets the unknown icon.
        if(suffix==null){
            suffix="";
        }
        if(TextUtils.isEmpty(suffix)){
            icon.setImageResource(R.drawable.icon_unknown_new);
            iconBg.setBackgroundColor(Color.parseColor("#f4f5f5"));
        }else if(suffix.contains(".doc") || suffix.contains(".docx") || suffix.contains(".dot")){
            iconBg.setBackgroundColor(Color.parseColor("#eef3ff"));
            icon.setImageResource(R.drawable.icon_word);
        }else if(suffix.contains(".pdf")){
            icon.setImageResource(R.drawable.icon_pdf_new);
            iconBg.setBackgroundColor(Color.parseColor("#fdf2f4"));
        }else if(suffix.contains(".txt")){
            icon.setImageResource(R.drawable.icon_unknown_new);
            iconBg.setBackgroundColor(Color.parseColor("#FCEEF9"));
        }else if(suffix.contains(".html")){
            icon.setImageResource(R.drawable.icon_unknown_new);
            iconBg.setBackgroundColor(Color.parseColor("#F0F8FE"));
        }else if(suffix.contains(".xls") || suffix.contains(".xlsx")){
            icon.setImageResource(R.drawable.icon_excel);
            iconBg.setBackgroundColor(Color.parseColor("#eef7f1"));
        }else if(suffix.contains(".ppt") || suffix.contains(".pptx") || suffix.contains(".pps")){
            iconBg.setBackgroundColor(Color.parseColor("#fdf7ef"));
            icon.setImageResource(R.drawable.icon_ppt_new);
        }else if(suffix.contains(".gif")){
            iconBg.setBackgroundColor(Color.parseColor("#FFFAF0"));
            icon.setImageResource(R.drawable.icon_pic);
        }else if(suffix.contains(".tif") || suffix.contains(".tiff")){
            iconBg.setBackgroundColor(Color.parseColor("#FDF7EF"));
            icon.setImageResource(R.drawable.icon_unknown_new);
        }else if(suffix.contains(".webp")){
            iconBg.setBackgroundColor(Color.parseColor("#EEF7F1"));
            icon.setImageResource(R.drawable.icon_pic);
        }else if(suffix.contains(".bmp") || suffix.contains(".jpg") || suffix.contains(".jpeg")){
            iconBg.setBackgroundColor(Color.parseColor("#EEF3FF"));
            icon.setImageResource(R.drawable.icon_pic);
        }else if(suffix.contains(".heic") || suffix.contains(".heif")){
            iconBg.setBackgroundColor(Color.parseColor("#FDF2FA"));
            icon.setImageResource(R.drawable.icon_pic);
        }else if(suffix.contains(".mp3") || suffix.contains(".mp4")){
            icon.setImageResource(R.drawable.icon_video);
            iconBg.setBackgroundColor(Color.parseColor("#F8EFFD"));
        }else if(suffix.contains(".mov") || suffix.contains(".avi")){
            icon.setImageResource(R.drawable.icon_video);
            iconBg.setBackgroundColor(Color.parseColor("#FDF2F4"));
        }else if(suffix.contains(".hevc")){
            icon.setImageResource(R.drawable.icon_pic);
            iconBg.setBackgroundColor(Color.parseColor("#EEF7F1"));
        }else if(suffix.contains(".ofd")){
            icon.setImageResource(R.drawable.icon_ofd);
            iconBg.setBackgroundColor(Color.parseColor("#f8effd"));
        }else if(suffix.contains(".rtf")){
            icon.setImageResource(R.drawable.icon_rtf);
            iconBg.setBackgroundColor(Color.parseColor("#fdf2f4"));
        }else if(suffix.contains(".wps")){
            icon.setImageResource(R.drawable.icon_wps);
            iconBg.setBackgroundColor(Color.parseColor("#fdf7ef"));
        }else{
            icon.setImageResource(R.drawable.icon_unknown_new);
            iconBg.setBackgroundColor(Color.parseColor("#f4f5f5"));
        }
        // The text is set before the watcher below is attached, so this initial value does not
        // trigger it; the clear icon keeps the visibility from the layout until the first edit.
        editName.setText(name);
        editName.setSelection(name.length());

        // Clearing the text fires the watcher, which then hides this icon.
        iconClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editName.setText("");
            }
        });
        // Keeps the clear icon visible only while the field has text.
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(editName.getText().toString())){
                    iconClear.setVisibility(View.GONE);
                }else{
                    iconClear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Dismisses first and then tells the listener, so the callback runs with the dialog
        // already closing.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();

                if (listener != null) {
                    listener.cancel();
                }
            }
        });

        // An empty name only shows a toast and leaves the dialog open; a non-empty name starts the
        // server round trip, and the dialog stays open until a reply arrives.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(editName.getText().toString())){
                    queryAttachement(id);
                }else{
                    Toast.makeText(getContext(),"重命名不能为空",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * First call: looks up the attachment by the id from the arguments, sending the JSON body
     * {"id": id} with the media type from CCData. The reply supplies the attachment id and objid
     * that the edit call needs.
     */
    private void queryAttachement(String id){

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);

        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));

        Call<JsonObject<FileAttachement>> call = CCData.INSTANCE.getCCWSService().editQueryAttachement(requestBody);
        call.enqueue(new Callback<JsonObject<FileAttachement>>() {
            @Override
            public void onResponse(Call<JsonObject<FileAttachement>> call, Response<JsonObject<FileAttachement>> response) {
                // A missing body or an unsuccessful flag closes the dialog and reports cancel.
                if(response.body()!=null&&response.body().isSuccess()){
                    FileAttachement fileAttachement = response.body().getData();
                    // If the reply succeeds but carries no data, neither branch acts, so the
                    // dialog stays open and no callback runs.
                    if (fileAttachement!=null){
                        editAttachement(fileAttachement.attachement.id,fileAttachement.objid);
                    }
                }else{
                    dismissAllowingStateLoss();

                    if (listener != null) {
                        listener.cancel();
                    }
                }
            }

            // A network or conversion failure is handled the same way as a cancel.
            @Override
            public void onFailure(Call<JsonObject<FileAttachement>> call, Throwable t) {
                dismissAllowingStateLoss();

                if (listener != null) {
                    listener.cancel();
                }
            }
        });
    }

    /**
     * Second call: renames using the id of the nested attachement and the record's objid, with
     * type fixed to "attachment" and the current field text as the name. The dialog is dismissed
     * on every outcome of this call.
     */
    private void editAttachement(String id,String objid){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("type", "attachment");
        map.put("objid", objid);
        map.put("name", editName.getText().toString());

        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));

        Call<JsonObject<Object>> editCall = CCData.INSTANCE.getCCWSService().editAttachement(requestBody);
        editCall.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Dismissal comes before the branches, so a rejected rename also closes the
                // dialog; in that case the listener is not called, and the server's returnInfo, if
                // non-empty, is shown as a centered toast while a context is still attached.
                dismissAllowingStateLoss();

                if(response.body()!=null&&response.body().isSuccess()){
                    if (listener != null) {
                        // The name handed back is read from the field again when the reply
                        // arrives.
                        listener.confirm(editName.getText().toString());
                    }
                }else if(response.body()!=null&&!TextUtils.isEmpty(response.body().getReturnInfo())&&getContext()!=null){
                    new ToastCompat.Builder(getContext()).gravity(Gravity.CENTER).message(response.body().getReturnInfo()).build().show();

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A transport failure reports cancel rather than confirm.
                dismissAllowingStateLoss();

                if (listener != null) {
                    listener.cancel();
                }
            }
        });
    }




    /**
     * commondialog button listener
     */
    public interface CommonBtnListener{
        /**
         * Called only after the edit call reports success, with the name as it is in the field.
         */
        void confirm(String fileName);
        /**
         * Called from the cancel button, from an unsuccessful or failed lookup and from a failed
         * edit request; a rejected edit reply calls neither method.
         */
        void cancel();
    }

}
