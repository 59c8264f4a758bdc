/*
 * Renders each object of a Gson JsonArray as one ListView row, choosing the layout from its
 * fieldtype. "IMG" shows a labelled image, "FL" shows a label over a list of file names, and any
 * other type shows a label and value pair. Every member is read through ClearYinHao, which turns a
 * missing or JSON-null member into "" and strips quotes from strings. Tapping an image opens
 * ImageActivity with its URL; tapping a file name opens FliePreviewActivity with that file's id,
 * type and name.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.FliePreviewActivity;
import com.zentario.mobile.view.activity.ImageActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public class ApprovalZhaiYaoAdapter extends BaseAdapter {

    /**
     * This is the same array the caller passed in, so edits to it appear after
     * notifyDataSetChanged.
     */
    public JsonArray jsonElements;

    public ApprovalZhaiYaoAdapter(JsonArray jsonElements) {
        this.jsonElements=jsonElements;
    }

    @Override
    public int getCount() {
        return jsonElements.size();
    }

    @Override
    public Object  getItem(int position) {
        return jsonElements.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is returned only when the element is null. For every field object a fresh
        // row is inflated, so rows are not recycled.
        View inflate = convertView;
        Context context = parent.getContext();


        if (jsonElements.get(position) != null && jsonElements.get(position).getAsJsonObject() != null) {


            JsonElement fieldtype = jsonElements.get(position).getAsJsonObject().get("fieldtype");

            if (fieldtype != null
                    && "IMG".equals(ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldtype")))) {  //IMG
                inflate = LayoutInflater.from(context).inflate(R.layout.beaudetail_img, null);

                TextView textname = inflate.findViewById(R.id.textname);
                ImageView beauimg = inflate.findViewById(R.id.beauimg1);

                textname.setText(jsonElements.get(position).getAsJsonObject().get("fieldlabel") == null ? "" : ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldlabel")));

                if (jsonElements.get(position).getAsJsonObject().get("fieldvalue") != null
                        && !"".equals(ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldvalue")))) {
                    beauimg.setVisibility(View.VISIBLE);   //显示图片
                    // A fieldexptype of "url" with a value containing "http" is loaded as it
                    // stands. Otherwise the value is treated as a file id, so "F12" becomes
                    // interfaceSao + "/querysome.action?m=viewImg&fileid=F12&binding=" + the
                    // server binding. A missing fieldexptype reads as "" and takes this second
                    // path.
                    String interfaceSao = UrlManager.getInterfaceSao();
                    String url = "";
                    if ("url".equals(ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldexptype")))
                            && ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldvalue")).contains("http")) {
                        url = ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldvalue"));
                    } else {
                        url = interfaceSao + "/querysome.action?m=viewImg&fileid="
                                + ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldvalue"))
                                + "&binding=" + RunTimeManager.getInstance().getServerBinding();
                    }

                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.guanjianzhanwei);   //占位图
                    Glide.with(context).load(url).apply(options).into(beauimg);

                    // The URL is copied into a final local so the click handler can capture it.
                    final String finalUrl = url;
                    beauimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ImageActivity.class);
                            intent.putExtra("web.url", finalUrl);
                            context.startActivity(intent);
                        }
                    });

                } else {
                    // An empty or missing fieldvalue hides the image but keeps the label.
                    beauimg.setVisibility(View.GONE);
                }


            } else if (ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldtype")) != null
                    && "FL".equals(ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldtype")))) {    //附件
                // ClearYinHao returns "" rather than null, so only the "FL" match decides this
                // branch, and a missing label below shows as "".
                inflate = LayoutInflater.from(context).inflate(R.layout.beaudetail_wenjian, null);

                TextView textwenjian = inflate.findViewById(R.id.textname);
                LinearLayout file_layout = inflate.findViewById(R.id.file_layout);

                textwenjian.setText(ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldlabel")) != null
                        ? ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldlabel")) : "");

                // File rows are added only when filesList is present and holds at least one entry.
                if (jsonElements.get(position).getAsJsonObject().get("filesList") != null &&
                        jsonElements.get(position).getAsJsonObject().get("filesList").getAsJsonArray() != null
                        && jsonElements.get(position).getAsJsonObject().get("filesList").getAsJsonArray().size() > 0) {

                    for (int i = 0; i < jsonElements.get(position).getAsJsonObject().get("filesList").getAsJsonArray().size(); i++) {

                        final View inflate1 = LayoutInflater.from(context).inflate(R.layout.beaudetail_item_file, null);
                        TextView file_name = inflate1.findViewById(R.id.file_name);
                        // Name and type are joined by a dot: name "report" with type "pdf" reads
                        // report.pdf, and a missing type leaves "report." with a trailing dot.
                        file_name.setText(ClearYinHao(jsonElements.get(position).getAsJsonObject().get("filesList").getAsJsonArray().get(i).getAsJsonObject().get("name"))
                                + "." + ClearYinHao(jsonElements.get(position).getAsJsonObject().get("filesList").getAsJsonArray().get(i).getAsJsonObject().get("type")));

                        // The index is copied to a final local so each click reads its own file
                        // entry.
                        final int finalI = i;
                        file_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳转预览页面 传入参数  文件ID 文件类型 是否有权限下载预览  名字
                                Intent intent = new Intent(context, FliePreviewActivity.class);
                                // These extras are read from jsonElements when tapped, so they
                                // reflect the array at that moment. filepermission is always true
                                // and type is always 2.
                                intent.putExtra("ID", ClearYinHao(jsonElements.get(position).getAsJsonObject().get("filesList").getAsJsonArray().get(finalI).getAsJsonObject().get("id")));
                                intent.putExtra("fileType", ClearYinHao(jsonElements.get(position).getAsJsonObject().get("filesList").getAsJsonArray().get(finalI).getAsJsonObject().get("type")));
                                intent.putExtra("filepermission", true);    //默认有权限

                                intent.putExtra("name", ClearYinHao(jsonElements.get(position).getAsJsonObject().get("filesList").getAsJsonArray().get(finalI).getAsJsonObject().get("name")));
                                intent.putExtra("type", 2);
                                context.startActivity(intent);
                            }
                        });
                        file_layout.addView(inflate1);
                    }

                }

            } else {      //普通字段
                // Label and value are each set only when their member exists; a member that is
                // JSON null still reaches ClearYinHao and shows as "".
                inflate = LayoutInflater.from(context).inflate(R.layout.beau_fubiaoti_item, null);

                TextView tv_beau_name = inflate.findViewById(R.id.tv_beau_name);
                TextView tv_beau_value = inflate.findViewById(R.id.tv_beau_value);
                if(jsonElements.get(position).getAsJsonObject().get("fieldlabel")!=null) {
                    tv_beau_name.setText(ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldlabel")));
                }
                if(jsonElements.get(position).getAsJsonObject().get("fieldvalue")!=null) {
                    tv_beau_value.setText(ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldvalue")));
                }


            }
        }
        return inflate;
    }

    /**
     * Drops the first and last character of the element's JSON text, which strips the quotes from
     * a JSON string: "abc" with quotes becomes abc. The escape \n becomes a real newline and \r is
     * removed; other escapes stay as written. A number or boolean comes back whole, so 123 stays
     * 123. A null element or a JSON null gives "".
     */
    public String ClearYinHao(JsonElement jsonElements) {
        if(jsonElements != null && !jsonElements.isJsonNull()){
            if (jsonElements.isJsonPrimitive() && !jsonElements.getAsJsonPrimitive().isString()) {
                return jsonElements.toString();
            }
            return jsonElements.toString().substring(1, jsonElements.toString().length() - 1).replace("\\n","\n").replace("\\r","");
        }else{
            return "";
        }

    }
}
