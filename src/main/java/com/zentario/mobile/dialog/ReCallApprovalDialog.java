package com.zentario.mobile.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.RefreshEvent;
import com.zentario.mobile.R;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Recalls the approval of a record (arguments: "ids" the record, "type" 3 = recall,
 * "isRequired" "true" when a comment must be written), on the refuse dialog's layout: a comment
 * box, cancel and confirm. Confirm posts api/approval/reCallApproval and tells the record screens
 * through the "taskfinish" broadcast and RefreshEvent("xiangqingmore"), as the approve and refuse
 * screens do.
 */
public class ReCallApprovalDialog extends DialogFragment implements View.OnClickListener {

    private EditText mContent;
    private Button mSure;
    private Button mCancel;
    private String ids;
    private int type;
    private String isRequired = "false";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        Bundle args = getArguments();
        if (args != null) {
            ids = args.getString("ids");
            type = args.getInt("type", 3);
            isRequired = args.getString("isRequired", "false");
        }
        View view = inflater.inflate(R.layout.refuse_activity_dialog, container, false);
        mContent = (EditText) view.findViewById(R.id.editTextContent);
        mSure = (Button) view.findViewById(R.id.quedingsure);
        mCancel = (Button) view.findViewById(R.id.quxiaocanle);
        mSure.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == mCancel) {
            dismissAllowingStateLoss();
        } else if (v == mSure) {
            String content = mContent.getText().toString().trim();
            if ("true".equals(isRequired) && content.length() <= 0) {
                mContent.setHint(getResources().getString(R.string.tianxiebeizhu));
                mContent.setHintTextColor(getResources().getColor(R.color.red));
                return;
            }
            mSure.setEnabled(false);
            reCallApproval(content);
        }
    }

    private void reCallApproval(String content) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ids", ids);
        map.put("type", type);
        map.put("comments", content);
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));
        CCData.INSTANCE.getCCWSService().postreCallApproval(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (getActivity() == null) {
                    return;
                }
                JsonObject<Object> body = response.body();
                if (body != null && !TextUtils.isEmpty(body.getReturnInfo())) {
                    Toast.makeText(getActivity(), body.getReturnInfo(), Toast.LENGTH_SHORT).show();
                }
                if (body != null && body.isSuccess()) {
                    Intent i = new Intent();
                    i.setAction("taskfinish");
                    getActivity().sendBroadcast(i);
                    EventEngine.post(new RefreshEvent("xiangqingmore"));
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (mSure != null) {
                    mSure.setEnabled(true);
                }
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.refresh_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
