/*
 * Binds the comments of one feed item into rows with an avatar, author, time, like count, an
 * optional attachment and a body whose user links become clickable. Each bind wires taps: avatar
 * and name open the author's profile, the like count opens the list of likers, and the "more"
 * control goes to MyOnItemClickListener. A tap on the like icon stores the comment id, author id
 * and like direction in shared fields. toJsons then serializes them into mDianData, and dianZan
 * posts that as a praiseComment request, refreshing the open DynamicActivity on success. setFeedId
 * and setZanMap supply the feed id and the per-comment like counts shown in the rows.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.net.async.ZentarioXutilNodataCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.MyImageView;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.view.activity.LikeYouActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.dynamic.DynamicActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class DynamicCommentAdapter extends CommonAdapter<DynamicModel.Comments> {
    public interface MyOnItemClickListener {
        void onClickMore(DynamicModel.Comments comment, int pos);
    }

    private MyOnItemClickListener itemClickListener;
    /**
     * Feed id from setFeedId, passed to the likers screen; it is separate from feedId below.
     */
    public String feedid;
    /**
     * The next three fields are request values shared by all rows. Each like tap overwrites them,
     * and likeOrDislike is also rewritten on every bind.
     */
    String commentId;
    /**
     * Holds the comment author's id, not the feed id set by setFeedId.
     */
    String feedId;
    String likeOrDislike;
    String mDianData = "";
    /**
     * Keyed by comment id; the values are shown as like counts.
     */
    public Map<String, String> zanMap;
    public DynamicModel.Comments boundComment;

    public DynamicCommentAdapter(Context mContexts) {
        super(mContexts);
    }

    @Override
    public void convert(ViewHolder holder, DynamicModel.Comments t) {
        // boundComment keeps the last bound comment. While this method runs it equals t, which the
        // attachment check depends on.
        boundComment = t;
        View fl = (LinearLayout) holder.getView(R.id.fileLayout);
        TextView tv = holder.getView(R.id.fileNameVeiw);
        ImageView ivAvatar = holder.getView(R.id.chatter_detail_icon);
        ImageView zan = holder.getView(R.id.dianzanview);
        //内容图片
        MyImageView itemImage = (MyImageView) holder.getView(R.id.itemImage);
        TextView name = holder.getView(R.id.detail_nicheng);
        TextView body = holder.getView(R.id.detail_wbnr);
        // The divider under a row is hidden when the list has only one comment or when the row is
        // the last one.
        if(mData.size() == 1){
            holder.getView(R.id.commentitemline).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.commentitemline).setVisibility(View.VISIBLE);
        }
        if(holder.getPostion() == (mData.size()-1)){
            holder.getView(R.id.commentitemline).setVisibility(View.GONE);
        }

        int pos = holder.getPostion();
        String url = UrlTools.getTopImage(t.authorId);
        ImageLoader.getInstance().displayImage(url, ivAvatar, Constants.chater_index_icon_optionst);
        name.setText(t.authorIdname);
        TextView timeee = holder.getView(R.id.timeee);
        timeee.setText(t.createDateForMobile);
        timeee.setTextColor(Color.parseColor("#A4B3D3"));
        TextView countzan = holder.getView(R.id.countzan);
        countzan.setText(t.praisenum);
        // setBody appends to the view, so the text is cleared first to stop a recycled row from
        // keeping the previous comment.
        body.setText("");

        // An image attachment hides the file row and shows a preview fetched by file id and server
        // binding. Any other type shows only the file name.
        if (t.commentsFile!=null){
            if (isImageMima(boundComment.commentsFile.contentType)){
                itemImage.setImageURL(Utils.getSamePerson()+"?m=viewImg&fileid="+t.commentsFile.fileid+"&binding="+ RunTimeManager.getInstance().getServerBinding());
                itemImage.setVisibility(View.VISIBLE);
                fl.setVisibility(View.GONE);
            }else {
                itemImage.setVisibility(View.GONE);
                fl.setVisibility(View.VISIBLE);
                tv.setText(t.commentsFile.filename);
            }
        }else {
            fl.setVisibility(View.GONE);
            itemImage.setVisibility(View.GONE);
        }

        setBody(t.body, body);
        body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        //判断状态是点赞还是踩
        TextView dian = holder.getView(R.id.textDian);
        // A liked comment shows the count text and the liked icon, and a tap sends "-1" to undo
        // the like; otherwise a tap sends "1" to like it.
        if (t.ispraised) {
            dian.setVisibility(View.VISIBLE);
            zan.setImageResource(R.drawable.dianzanno);
            likeOrDislike = "-1";
        } else {
            dian.setVisibility(View.GONE);
            zan.setImageResource(R.drawable.icon_comment_no);
            likeOrDislike = "1";
        }
        // Only a non-empty map overwrites the count text; otherwise the layout's own text stays.
        if (zanMap != null) {
            if (zanMap.size() != 0) {
                dian.setText("\u00b7 " + zanMap.get(t.id) + "个赞");
            }
        }
        // Opens the likers list for this comment within the feed set by setFeedId.
        dian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intens = new Intent(mContext, LikeYouActivity.class);
                intens.putExtra("id", feedid);
                intens.putExtra("commentId", t.id);
                mContext.startActivity(intens);
            }
        });
        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The values come from this row's comment at tap time. toJsons must run after they
                // are set, because it reads these fields to build mDianData.
                commentId = t.id;
                feedId = t.authorId;
                if (t.ispraised) {
                    likeOrDislike = "-1";
                } else {
                    likeOrDislike = "1";
                }
                toJsons();
            }
        });
        // 点击头像转到个人信息
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Myinformation.class);
                // Clears the shared mSmart value before opening the author's profile; the name tap
                // does the same.
                SaveTemporaryData.mSmart = "";
                intent.putExtra("userId", t.authorId);
                intent.putExtra("name", t.authorIdname);
                mContext.startActivity(intent);
            }
        });
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Myinformation.class);
                SaveTemporaryData.mSmart = "";
                intent.putExtra("userId", t.authorId);
                intent.putExtra("name", t.authorIdname);
                mContext.startActivity(intent);
            }
        });
        holder.getView(R.id.chatter_detailandcom_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // pos is captured at bind time, so the item is looked up by the position the
                    // row had then.
                    DynamicModel.Comments comment = getItem(pos);
                    itemClickListener.onClickMore(comment, pos);
                }
            }
        });
    }

    /**
     * Produces, for example, {"commentId":"c1","feedId":"u7","likeOrDislike":"1"}. A JSONException
     * is only logged, and the object keeps whatever keys were already added.
     */
    public void toJsons() {
        JSONObject object = new JSONObject();
        try {
            object.put("commentId", commentId);
            object.put("feedId", feedId);
            object.put("likeOrDislike", likeOrDislike);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mDianData = object.toString();
        dianZan();
    }

    private void setBody(String tempBody, TextView body) {
        StringBuilder sb = new StringBuilder();
        int index = 0;// 用来标志匹配到的字符位置
        body.setMovementMethod(LinkMovementMethod.getInstance());
        Pattern p = Pattern.compile("<a[^>]*>([^<]*)</a>");
        Matcher matcher = p.matcher(tempBody);
        int count = 0;// 用来记录个数

        while (matcher.find()) {
            count++;
            int sIndex = matcher.start();
            String cs = matcher.group();
            body.append(Html.fromHtml(tempBody.substring(index, sIndex)));
            // An anchor without "&userid=" is shown as plain text. Otherwise it must be followed
            // later by a single quote, ">" and "<", or the substring calls throw.
            int userIdAt = cs.indexOf("&userid=");
            if (userIdAt < 0) {
                body.append(Html.fromHtml(cs));
                index = matcher.end();
                continue;
            }
            String tempCS = cs.substring(userIdAt);
            int indexs = tempCS.indexOf("=");
            int indexss = tempCS.indexOf("'");
            // The id runs from just after the first "=" to the first single quote. The name skips
            // the ">" and one more character, such as a leading "@", and runs up to the next "<".
            String id = tempCS.substring(indexs + 1, indexss);
            int are = tempCS.indexOf(">");
            int ressrs = tempCS.indexOf("<");
            String names = tempCS.substring(are + 2, ressrs);
            ChatterClickableSpan clickableSpan = new ChatterClickableSpan(
                    id, names, mContext);
            SpannableString span = new SpannableString(Html.fromHtml(cs)
                    .toString() + " ");
            // The span also covers the added trailing space.
            span.setSpan(clickableSpan, 0, span.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            body.append(span);
            index = matcher.end();
        }
        // With no anchor, setText replaces the view's text instead of appending.
        if (count == 0) {// 没有符合条件的
            body.setText(Html.fromHtml(tempBody));
            return;
        }
        if (index < tempBody.length()) {
            body.append(Html.fromHtml(tempBody.substring(index,
                    tempBody.length())));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_comments_item;
    }

    public void setMyOnItemClickListener(MyOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * On success, only an open DynamicActivity is refreshed. Failures are ignored, and the row is
     * not redrawn here.
     */
    public void dianZan() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "praiseComment");
        params.addBodyParameter("data", mDianData);
        HttpXutil.postHttp(params, new ZentarioXutilNodataCallBack() {
            @Override
            public void handleSuccess(String success) {
                if (DynamicActivity.instances != null) {
                    DynamicActivity.instances.refshData();
                }
            }

            @Override
            public void handleFailure(String failure) {

            }
        });
    }

    /**
     * Opens the tapped user's profile and draws the link in the color resource without an
     * underline.
     */
    public static class ChatterClickableSpan extends ClickableSpan {
        public ChatterClickableSpan(String userId, String names, Context context) {
            this.userId = userId;
            this.context = context;
            this.name = names;
        }

        String userId;
        String name;
        Context context;

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(context, Myinformation.class);
            SaveTemporaryData.mSmart = "";
            intent.putExtra("userId", userId);
            intent.putExtra("name", name);
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.color_E5851A));
            ds.setUnderlineText(false);
        }
    }

    public void pictureOrFile() {
    }

    /**
     * The comparison is exact and case-sensitive against a fixed list: "png" and "PNG" count as
     * images, while "Png" and "JPEG" do not.
     */
    private boolean isImageMima(String contentType) {
        boolean flag = false;
        if (contentType.equals("jpg")||contentType.equals("JPG")||contentType.equals("png")||contentType.equals("PNG")||contentType.equals("jpeg")||contentType.equals("bmp")||contentType.equals("gif")){
            flag = true;
        }
        return flag;
    }

    /**
     * The raw map is stored unchecked; its values are later read as strings by comment id.
     */
    public void setZanMap(Map map) {
        this.zanMap = map;
    }

    public void setFeedId(String id) {
        this.feedid = id;
    }
}
