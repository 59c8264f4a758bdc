/*
 * Binds a list of MyChatter feed posts to Android list rows, each showing the author's avatar and
 * name, a localized time, a body prefixed by feed type, poll options, a link, an address, attached
 * images or files, and a related record or event. getView inflates a row once, keeps its child
 * views in a ViewHolder stored as the row's tag, then rebinds every field for the current
 * position. Because rows are recycled, most branches set both the shown and the hidden state. Row
 * actions go to an OnItemListener by position; link, target, event and user-mention taps start
 * activities directly. Static AppContext fields carry one-shot praise and favourite animation
 * flags.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.FeedFile;
import com.zentario.mobile.entity.MyChatter;
import com.zentario.mobile.entity.addmicropost.Polls;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.DongHuaUtils;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.activity.MyWebActivity;
import com.zentario.mobile.view.activity.NewUserInfoActivity;
import com.zentario.mobile.view.dynamic.RelevantActivtiy;
import com.zentario.mobile.weight.GridViewForListView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @ClassName ChatIndexAdapter
 * @Description 此类是Chatter首页列表适配器
 */
@Deprecated
public class ChatIndexAdapter extends BaseAdapter {
    /**
     * Receives row actions. The click handlers read this field when tapped and call it without a
     * null check, so it has to be set before any row is tapped.
     */
    private OnItemListener onItemListener;
    /**
     * Rows to show. getCount reads its size, so changeData must supply a list before the view
     * first asks for rows.
     */
    private List<MyChatter> list;
    private Context context;
    /**
     * Language code read once when the adapter is built. "en" selects English strings and any
     * other value selects Chinese, so a later language switch is not picked up by an existing
     * adapter.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    public ChatIndexAdapter(Context context) {
        this.context = context;
    }

    /**
     * The handlers look up this field at click time, so rows already on screen use the new
     * listener. The refresh makes the list rebind its rows.
     */
    public void setOnItemtListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
        notifyDataSetChanged();
    }

    /**
     * The caller's list is stored by reference, not copied. notifyDataSetChanged makes the list
     * view call getCount and getView again against it.
     */
    public void changeData(List<MyChatter> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MyChatter getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids do not stay with a post when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Views are inflated and looked up only for a new row. A recycled row gets its cached
        // holder back from the tag and only has its contents rebound below.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent the root's layout_ attributes in the item XML are not applied,
            // and the view is not attached here; the list attaches it after getView returns.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_llistview_item2, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.nicheng = (TextView) convertView.findViewById(R.id.nicheng);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.wenben = (TextView) convertView.findViewById(R.id.wbnr);
            holder.image = (ImageView) convertView.findViewById(R.id.imageaaa);
            holder.download = (ImageView) convertView.findViewById(R.id.download);
            holder.lianjiename = (TextView) convertView.findViewById(R.id.lianjielanse);
            holder.lianjieimg = (ImageView) convertView.findViewById(R.id.lianjieimg);
            holder.downwenjian = (TextView) convertView.findViewById(R.id.downwenjian);
            holder.countxh = (TextView) convertView.findViewById(R.id.countxh);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.countly = (TextView) convertView.findViewById(R.id.tvpingluna);
            holder.comment = (ImageView) convertView.findViewById(R.id.comment);
            holder.praised = (ImageView) convertView.findViewById(R.id.praied);
            holder.favourite = (ImageView) convertView.findViewById(R.id.favourite);
            holder.delete = (ImageView) convertView.findViewById(R.id.delete);
            holder.targetimg = (ImageView) convertView.findViewById(R.id.targetimg);
            holder.gv = (GridViewForListView) convertView.findViewById(R.id.gv);
            holder.counttp = (TextView) convertView
                    .findViewById(R.id.countp);
            holder.bttoupiao = (Button) convertView.findViewById(R.id.bttoupiao);
            // 整体
            holder.zhengti = (RelativeLayout) convertView.findViewById(R.id.zhengti);
            holder.shoucang = (RelativeLayout) convertView.findViewById(R.id.shoucang);
            holder.xihuan = (RelativeLayout) convertView.findViewById(R.id.xihuan);
            holder.shanchuaa = (RelativeLayout) convertView.findViewById(R.id.shanchuaq);
            holder.pinglun = (RelativeLayout) convertView.findViewById(R.id.pinglun);
            holder.downloadpic = (RelativeLayout) convertView.findViewById(R.id.downloadpic);
            holder.lianjieurl = (RelativeLayout) convertView.findViewById(R.id.lianjieurlll);
            holder.aboutpic = (RelativeLayout) convertView.findViewById(R.id.aboutpic);
            holder.abouttoupiao = (LinearLayout) convertView.findViewById(R.id.abouttoupiao);

            holder.abcapoll = (LinearLayout) convertView.findViewById(R.id.abcapoll);
            holder.target = (LinearLayout) convertView.findViewById(R.id.target);
            holder.aboutaddress = (RelativeLayout) convertView.findViewById(R.id.aboutaddresss);
            holder.targetIdname = (TextView) convertView.findViewById(R.id.targetIdname);
            holder.targetIdlx = (TextView) convertView.findViewById(R.id.targetIdlx);
            holder.event = (LinearLayout) convertView.findViewById(R.id.event);
            holder.eventimg = (ImageView) convertView.findViewById(R.id.eventimg);
            holder.eventIdname = (TextView) convertView.findViewById(R.id.eventidname);
            holder.below_address = (TextView) convertView.findViewById(R.id.below_address);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MyChatter myChatter = getItem(position);
        // The comment count is the size of the comments list, and a null or empty list shows blank
        // instead of "0". Any exception goes to Tools.handle so the rest of the row still binds.
        try {
            List<?> comments = myChatter.getComments();
            if (comments != null && comments.size() != 0) {
                holder.countly.setText(comments.size() + "");
            } else {
                holder.countly.setText("");
            }

        } catch (Exception e) {
            Tools.handle(e);
        }

        // The praise count is shown as given, with blank for null or empty.
        if (myChatter.getPraisenum() == null || myChatter.getPraisenum().equals("")) {
            holder.countxh.setText("");
        } else {
            holder.countxh.setText(myChatter.getPraisenum());
        }
        // The icon follows the praised flag. AppContext.iszan holds the id of the post whose
        // praise was just toggled, so only that row plays the scale animation. Clearing it
        // afterwards keeps later rebinds from animating again.
        if (myChatter.isIspraised()) {
            holder.praised.setImageResource(R.drawable.dianzanno);

            if (!(AppContext.iszan.equals("")) && AppContext.iszan.equals(myChatter.getId())) {
                DongHuaUtils.startScaleAnimationJavaCode(holder.praised);

                AppContext.iszan = "";
            }
        } else {
            holder.praised.setImageResource(R.drawable.dianzan);

            if (!(AppContext.iszan.equals("")) && AppContext.iszan.equals(myChatter.getId())) {
                DongHuaUtils.startScaleAnimationJavaCode(holder.praised);

                AppContext.iszan = "";
            }
        }

        // Same one-shot pattern as praise, using AppContext.shoucang for the favourite icon.
        if (myChatter.isIsfavorited()) {
            holder.favourite.setImageResource(R.drawable.chatter_favouriteact);
            if (!(AppContext.shoucang.equals("")) && AppContext.shoucang.equals(myChatter.getId())) {
                DongHuaUtils.startScaleAnimationJavaCode(holder.favourite);

                AppContext.shoucang = "";
            }
        } else {
            holder.favourite.setImageResource(R.drawable.chatter_favourite);
            if (!AppContext.shoucang.equals("") && AppContext.shoucang.equals(myChatter.getId())) {
                DongHuaUtils.startScaleAnimationJavaCode(holder.favourite);

                AppContext.shoucang = "";
            }
        }

        // The avatar URL comes from the author id. setLogoRound also gets a colour derived from
        // the author id and a value built from the author's name.
        String url = UrlTools.getTopImage(myChatter.getAuthorId());
        holder.icon.postInvalidate();

        UserUtils.setLogoRound(url, holder.icon,
                UserUtils.getBackGroudColorByUserIdHash(myChatter.getAuthorId(), context),
                UserUtils.getNickRowName(myChatter.getAuthorIdname()), context);

        // A blank author name shows a localized placeholder. The bold typeface is applied only
        // when a name is present.
        if (Tools.isNull(myChatter.getAuthorIdname())) {
            if ("en".equals(mEns)) {
                holder.nicheng.setText("None");
            } else {
                holder.nicheng.setText("暂无");
            }
        } else {

            holder.nicheng.setText(myChatter.getAuthorIdname());
            holder.nicheng.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);

        }

        if (Tools.isNull(myChatter.getCreateDate())) {
            if ("en".equals(mEns)) {
                holder.time.setText("No time");
            } else {
                holder.time.setText("暂无");
            }
        } else {
            // The date is split after its fifth character, so it needs at least five characters.
            // For example, "今天,下午3:15" gives startstr "今天,下午" and endstr "3:15", which shows as
            // "3:15 PM". Any unknown prefix shows the whole date unchanged.
            String startstr = myChatter.getCreateDate().substring(0, 5);
            String endstr = myChatter.getCreateDate().substring(5);
            if ("en".equals(mEns)) {
                // 今天,上午/下午 昨天,上午/下午 前天,上午/下午
                if (startstr.equals("今天,上午")) {
                    holder.time.setText(endstr + " AM");
                } else if (startstr.equals("今天,下午")) {
                    holder.time.setText(endstr + " PM");
                } else if (startstr.equals("昨天,上午")) {
                    holder.time.setText("yesterday " + endstr + " AM");
                } else if (startstr.equals("昨天,下午")) {
                    holder.time.setText("yesterday " + endstr + " PM");
                } else if (startstr.equals("前天,上午")) {
                    holder.time.setText("The day before yesterday " + endstr + " AM");
                } else if (startstr.equals("前天,下午")) {
                    holder.time.setText("The day before yesterday " + endstr + " PM");
                } else {
                    holder.time.setText(myChatter.getCreateDate());
                }

            } else {
                // In Chinese the day word is kept and only the morning or afternoon half becomes
                // AM or PM, e.g. "昨天,上午9:00" shows "昨天 9:00 AM".
                if (startstr.equals("今天,上午")) {
                    holder.time.setText(endstr + " AM");
                } else if (startstr.equals("今天,下午")) {
                    holder.time.setText(endstr + " PM");
                } else if (startstr.equals("昨天,上午")) {
                    holder.time.setText("昨天 " + endstr + " AM");
                } else if (startstr.equals("昨天,下午")) {
                    holder.time.setText("昨天 " + endstr + " PM");
                } else if (startstr.equals("前天,上午")) {
                    holder.time.setText("前天 " + endstr + " AM");
                } else if (startstr.equals("前天,下午")) {
                    holder.time.setText("前天 " + endstr + " PM");
                } else {
                    holder.time.setText(myChatter.getCreateDate());
                }
            }
        }

        // 为空，为了获取楼主文字内容的长度
        String body = "";
        // The HTML-stripped text is used only to measure length against the 100 limit. setBody
        // always gets the raw body, so anchors stay intact for its link handling. The cut at 100
        // counts raw characters, markup included.
        if (myChatter.getBody() != null) {
            body = Html.fromHtml(myChatter.getBody()).toString();
        }
        // setBody appends when the body contains anchors, so the view is emptied first. Otherwise
        // a recycled row would keep the previous post's text in front.
        holder.wenben.setText("");
        // The feed type must be non-null. "L", "D" and "V" get a localized prefix, while "G" and
        // any other type show the body alone. Each branch calls isContiaTarget so the target and
        // event rows are refreshed for this post.
        if (myChatter.getFeedType().equals("L")) {// 是链接
            isContiaTarget(holder, myChatter);
            if (body.length() > 100) {
                if ("en".equals(mEns)) {
                    setBody("Share links " + myChatter.getBody().substring(0, 100) + ".....",
                            holder.wenben);
                } else {
                    setBody("分享链接  " + myChatter.getBody().substring(0, 100) + ".....",
                            holder.wenben);
                }
            } else if (body.length() == 0) {
                // Only link posts handle an empty visible body separately, showing just the
                // prefix.
                if ("en".equals(mEns)) {
                    setBody("Share links  ", holder.wenben);
                } else {
                    setBody("分享链接  ", holder.wenben);
                }
            } else {
                if ("en".equals(mEns)) {
                    setBody("Share links  " + myChatter.getBody(), holder.wenben);
                } else {
                    setBody("分享链接  " + myChatter.getBody(), holder.wenben);
                }
            }

        } else if (myChatter.getFeedType().equals("D")) {// 是文件
            isContiaTarget(holder, myChatter);
            // The body prefix depends on the first file's content type, matched case-sensitively
            // against a fixed set; for example "jpg" counts as a picture but "JPEG" counts as a
            // file. A null first file leaves the type empty, which also counts as a file. A null
            // or empty file list leaves the body blank.
            if (myChatter.getFeedFile() != null) {
                List<FeedFile> feedFiles = myChatter.getFeedFile();
                if (feedFiles.size() > 0) {
                    FeedFile feedFile = feedFiles.get(0);
                    String tpye = "";
                    if (feedFile != null) {
                        tpye = feedFile.getContentType();
                    }
                    if (tpye.equals("jpg") || tpye.equals("JPG") || tpye.equals("png")
                            || tpye.equals("PNG") || tpye.equals("jpeg") || tpye.equals("bmp")
                            || tpye.equals("gif")) {// 是图片
                        if (body.length() > 100) {
                            if ("en".equals(mEns)) {
                                setBody(
                                        "share pictures  "
                                                + myChatter.getBody().substring(0, 100)
                                                + ".....",
                                        holder.wenben);
                            } else {
                                setBody("分享图片  " + myChatter.getBody().substring(0, 100)
                                        + ".....", holder.wenben);
                            }
                        } else {
                            if ("en".equals(mEns)) {
                                setBody("share pictures  " + myChatter.getBody(), holder.wenben);
                            } else {
                                setBody("分享图片  " + myChatter.getBody(), holder.wenben);
                            }
                        }
                    } else {
                        if (body.length() > 100) {
                            if ("en".equals(mEns)) {
                                // File posts end the cut text with a longer run of dots than
                                // picture posts.
                                setBody(
                                        "share file  "
                                                + myChatter.getBody().substring(0, 100)
                                                + "..........",
                                        holder.wenben);
                            } else {
                                setBody("分享文件  " + myChatter.getBody().substring(0, 100)
                                        + "..........", holder.wenben);
                            }
                        } else {
                            if ("en".equals(mEns)) {
                                setBody("share file  " + myChatter.getBody(), holder.wenben);
                            } else {
                                setBody("分享文件  " + myChatter.getBody(), holder.wenben);
                            }
                        }
                    }
                }
            }
        } else if (myChatter.getFeedType().equals("V")) {// 是投票
            isContiaTarget(holder, myChatter);
            // The vote prefix is joined to the body with no space between them.
            String toupiao = "投票";
            if ("en".equals(mEns)) {
                toupiao = "vote";
            }
            if (body.length() > 100) {
                setBody(toupiao + myChatter.getBody().substring(0, 100) + "......",
                        holder.wenben);
            } else {
                setBody(toupiao + myChatter.getBody(), holder.wenben);
            }
        } else if (myChatter.getFeedType().equals("G")) {
            isContiaTarget(holder, myChatter);
            if (body.length() > 100) {
                setBody(myChatter.getBody().substring(0, 100) + ".....", holder.wenben);
            } else {
                setBody(myChatter.getBody(), holder.wenben);
            }
        } else {// 不是链接

            isContiaTarget(holder, myChatter);
            if (body.length() > 100) {
                setBody(myChatter.getBody().substring(0, 100) + ".....", holder.wenben);
            } else {
                setBody(myChatter.getBody(), holder.wenben);
            }
        }

        if (myChatter.getFeedType().equals("V")) {
            // Option views are rebuilt from scratch on every bind. Removing the old children first
            // keeps a recycled row from showing the previous poll's options.
            holder.abcapoll.removeAllViews();
            holder.abouttoupiao.setVisibility(View.VISIBLE);

            List<Polls> list = myChatter.getPolls();

            if (list != null) {

                Tools.i("getFeedType", "list.size" + list.size());
                // total counts voters across all options; a null voter array counts as zero. For
                // example, options with 2, 0 and 3 user ids give total 5, shown in English as "5
                // Votes". Only zero uses the singular "Vote".
                int total = 0;
                for (int i = 0; i < list.size(); i++) {
                    String[] op = list.get(i).getOptionUsers();
                    if (op != null) {

                        total += op.length;

                    }
                    View inflate2 = LayoutInflater.from(context).inflate(R.layout.poll_item2, null);
                    TextView textp = (TextView) inflate2.findViewById(R.id.textp);
                    // Options are numbered from 1 in list order, e.g. "1 Yes", "2 No".
                    textp.setText((i + 1) + " " + list.get(i).getOption());
                    holder.abcapoll.addView(inflate2);
                }
                if ("en".equals(mEns)) {
                    if (total == 0) {
                        holder.counttp.setText(total + "Vote");
                    } else {
                        holder.counttp.setText(total + "Votes");
                    }
                } else {

                    holder.counttp.setText(total + "票");
                }

            }

        } else {
            holder.abouttoupiao.setVisibility(View.GONE);
        }

        if (myChatter.getFeedType().equals("L")) {
            // The link row and name are shown only for link posts. A tap opens MyWebActivity with
            // the link value as "web.url" and a localized title, with "-" and the link name
            // appended when the name is not blank.
            holder.lianjieurl.setVisibility(View.VISIBLE);
            holder.lianjiename.setVisibility(View.VISIBLE);
            holder.lianjiename.setText(myChatter.getLinkName());
            holder.lianjieurl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyWebActivity.class);
                    intent.putExtra("web.url", myChatter.getLinkValue());
                    if ("en".equals(mEns)) {
                        intent.putExtra("web.name", StringUtils.isBlank(myChatter.getLinkName())
                                ? "Share links"
                                : "Share links-" + myChatter.getLinkName());
                    } else {
                        intent.putExtra("web.name", StringUtils.isBlank(myChatter.getLinkName())
                                ? "分享链接"
                                : "分享链接-" + myChatter.getLinkName());
                    }
                    context.startActivity(intent);
                }
            });
        } else {

            holder.lianjieurl.setVisibility(View.GONE);
            holder.lianjiename.setVisibility(View.GONE);

        }

        String address = myChatter.getAddress();

        // An address counts as absent when it is null, empty, a single space or the literal text
        // "null". The placeholder text is set even though its container is hidden.
        if (address == null || address.equals(" ") || address.equals("") || address.equals("null")) {
            if ("en".equals(mEns)) {
                holder.address.setText("No address");
            } else {
                holder.address.setText("暂无地址");
            }
            holder.aboutaddress.setVisibility(View.GONE);

        } else {
            holder.aboutaddress.setVisibility(View.VISIBLE);

            holder.address.setText(myChatter.getAddress());
        }

        // For file posts the grid's shape depends on the number of files. One file uses a single
        // column at wrap size, four use a 2x2 square half the screen wide, and any other count
        // uses three columns in a square three quarters of the screen wide. With screenW 1080,
        // four files give 540x540 and six give 810x810.
        if (myChatter.getFeedType().equals("D")) {
            holder.aboutpic.setVisibility(View.VISIBLE);
            if (myChatter.getFeedFile() != null) {
                List<FeedFile> list = myChatter.getFeedFile();
                ViewGroup.LayoutParams layoutParams = holder.gv.getLayoutParams();
                if (list.size() == 1) {
                    holder.gv.setNumColumns(1);
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else if (list.size() == 4) {
                    holder.gv.setNumColumns(2);
                    layoutParams.height = AppContext.screenW / 2;
                    layoutParams.width = AppContext.screenW / 2;
                } else {
                    holder.gv.setNumColumns(3);
                    layoutParams.height = AppContext.screenW * 3 / 4;
                    layoutParams.width = AppContext.screenW * 3 / 4;
                }
                holder.gv.setLayoutParams(layoutParams);
                if (list.size() > 0) {
                    // The first file decides the display for the whole post. Its label reads
                    // name.type(length). Picture types show the grid and hide the download row;
                    // all other types do the reverse.
                    String tpye = myChatter.getFeedFile().get(0).getContentType();
                    holder.downwenjian.setText(myChatter.getFeedFile().get(0).getFilename() + "."
                            + tpye + "("
                            + myChatter.getFeedFile().get(0).getFileLength() + ")");

                    if (tpye.equals("jpg") || tpye.equals("JPG") || tpye.equals("png")
                            || tpye.equals("PNG") || tpye.equals("jpeg") || tpye.equals("bmp")
                            || tpye.equals("gif")) {// 是图片
                        holder.downloadpic.setVisibility(View.GONE);
                        holder.downwenjian.setVisibility(View.GONE);
                        holder.gv.setVisibility(View.VISIBLE);

                        // The entity list is converted through Gson into the model type
                        // IndexGridViewAdapter takes. A new grid adapter is built on every bind.
                        List<DynamicModel.FeedFile> fileModels = GsonUtil.covertList(list,
                                new TypeToken<List<DynamicModel.FeedFile>>() {}.getType());
                        IndexGridViewAdapter adapter = new IndexGridViewAdapter(context,
                                fileModels);
                        holder.gv.setAdapter(adapter);

                    } else {
                        holder.gv.setVisibility(View.GONE);
                        holder.downloadpic.setVisibility(View.VISIBLE);
                        holder.downwenjian.setVisibility(View.VISIBLE);
                    }
                }

            }
        } else {

            holder.aboutpic.setVisibility(View.GONE);
        }
        // Delete is made visible first and then hidden unless the author is the logged-in user.
        // Resetting it first matters because a recycled row may carry the previous post's hidden
        // state.
        holder.delete.setVisibility(View.VISIBLE);

        if (!myChatter.getAuthorId().equals(UserManager.getManager().getUser().userId)) {
            holder.delete.setVisibility(View.GONE);
        }
        // Handlers are set again on every bind so each captures the current position and holder.
        // The praise callback also receives the tapped view.
        holder.xihuan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onItemListener.xihuan(position, holder.xihuan);
            }
        });

        holder.shoucang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemListener.shoucang(position);
            }
        });

        holder.shanchuaa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemListener.shanchu(position);
            }
        });
        holder.pinglun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemListener.pinglun(position);
            }
        });

        holder.downloadpic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemListener.downloadpic(position);

            }
        });
        holder.icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemListener.icon(position);
            }
        });
        holder.nicheng.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemListener.nicheng(position);
            }
        });
        holder.bttoupiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemListener.btntoupiao(position);
            }
        });
        holder.zhengti.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemListener.zhengti(position);

            }
        });
        // The target tap stores a URL built from the target id in the static AppContext.urlString,
        // then opens RelevantActivtiy with the target id as "web". The handler is set even while
        // the target row is hidden.
        holder.target.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppContext.urlString = UrlTools.weixinUrl
                        + UrlTools.getObjectUrl(myChatter.getTargetId());
                // 跳转到对应记录详情
                Intent intent = new Intent(context, RelevantActivtiy.class);
                intent.putExtra("web", myChatter.getTargetId());
                context.startActivity(intent);

            }
        });

        // Same as the target tap, but using the task or event id and its URL builder.
        holder.event.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AppContext.urlString = UrlTools.weixinUrl
                        + UrlTools.getTaskOrEventUrl(myChatter.getTaskIdOrEventId());

                // 跳转到对应记录详情
                Intent intent = new Intent(context, RelevantActivtiy.class);
                intent.putExtra("web", myChatter.getTaskIdOrEventId());
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * The target row is shown whenever targetId is non-null, even if it is empty; the event row
     * also needs a non-empty id. Known activity names in the current language map to a short label
     * and icon. Unknown names get a generic label with the sign-in icon, and a blank name clears
     * both the text and the icon.
     */
    private void isContiaTarget(ViewHolder holder, MyChatter myChatter) {
        if ("en".equals(mEns)) {
            if (myChatter.getTargetId() == null) {
                noGtype(holder);
            } else {
                // Visibility is set on all three views explicitly because noGtype hides them on
                // recycled rows.
                holder.targetIdname.setVisibility(View.VISIBLE);
                holder.targetIdlx.setVisibility(View.VISIBLE);
                holder.target.setVisibility(View.VISIBLE);
                holder.targetIdlx.setText("Association →recording");
                holder.targetIdname.setText("【" + myChatter.getTargetIdname() + "】");
                holder.targetimg.setBackgroundResource(R.drawable.linked);

            }

            if (myChatter.getTaskIdOrEventId() == null
                    || myChatter.getTaskIdOrEventId().equals("")) {
                noEvent(holder);
            } else {
                holder.eventIdname.setVisibility(View.VISIBLE);
                holder.event.setVisibility(View.VISIBLE);
                holder.below_address.setVisibility(View.VISIBLE);

                if (null == myChatter.getTaskOrEventName()
                        || myChatter.getTaskOrEventName().equals("")) {
                    // 没有活动名称时清空文字和图标
                    holder.eventIdname.setText("");
                    holder.eventimg.setBackgroundResource(0);
                } else if (myChatter.getTaskOrEventName().equals("Record the phone")) {
                    holder.eventIdname.setText("Activity: Phone");
                    holder.eventimg.setBackgroundResource(R.drawable.qiandao_dianhua_h);
                } else if (myChatter.getTaskOrEventName().equals("Record SMS")) {
                    holder.eventIdname.setText("Activity: SMS");
                    holder.eventimg.setBackgroundResource(R.drawable.qiandao_duanxin_h);
                } else if (myChatter.getTaskOrEventName().equals("Sign in to visit")) {
                    holder.eventIdname.setText("Activity: sign in to visit");
                    holder.eventimg.setBackgroundResource(R.drawable.qiandao_qdbf_h);
                } else if (myChatter.getTaskOrEventName().equals("Record mail")) {
                    holder.eventIdname.setText("Activity: Mail");
                    holder.eventimg.setBackgroundResource(R.drawable.qiandao_youjian_h);
                } else if (myChatter.getTaskOrEventName().equals("Write a note")) {
                    holder.eventIdname.setText("Activity: Remarks");
                    holder.eventimg.setBackgroundResource(R.drawable.qiandao_beizhu_h);
                } else if (myChatter.getTaskOrEventName().equals("Report the record")) {
                    holder.eventIdname.setText("Activity: Reporting");
                    holder.eventimg.setBackgroundResource(R.drawable.qiandao_hbjl_h);
                } else {
                    holder.eventIdname.setText("Activity:" + myChatter.getTaskOrEventName());
                    holder.eventimg.setBackgroundResource(R.drawable.qiandao_qdbf_h);
                }
            }
        } else {
            if (myChatter.getTargetId() == null) {
                noGtype(holder);
            } else {
                holder.targetIdname.setVisibility(View.VISIBLE);
                holder.targetIdlx.setVisibility(View.VISIBLE);
                holder.target.setVisibility(View.VISIBLE);
                holder.targetIdlx.setText("关联 →记录");
                holder.targetIdname.setText("【" + myChatter.getTargetIdname() + "】");
                holder.targetimg.setBackgroundResource(R.drawable.linked);

            }

            if (myChatter.getTaskIdOrEventId() == null
                    || myChatter.getTaskIdOrEventId().equals("")) {
                noEvent(holder);
            } else {
                holder.eventIdname.setVisibility(View.VISIBLE);
                holder.event.setVisibility(View.VISIBLE);
                holder.below_address.setVisibility(View.VISIBLE);

                if (null == myChatter.getTaskOrEventName()
                        || myChatter.getTaskOrEventName().equals("")) {
                    // 没有活动名称时清空文字和图标
                    holder.eventIdname.setText("");
                    holder.eventimg.setBackgroundResource(0);
                } else if (myChatter.getTaskOrEventName().equals("记录电话")) {
                    holder.eventIdname.setText("活动:电话");
                    holder.eventimg.setBackgroundResource(R.drawable.qiandao_dianhua_h);
                } else if (myChatter.getTaskOrEventName().equals("记录短信")) {
                    holder.eventIdname.setText("活动:短信");
                    holder.eventimg.setBackgroundResource(R.drawable.qiandao_duanxin_h);
                } else if (myChatter.getTaskOrEventName().equals("签到拜访")) {
                    holder.eventIdname.setText("活动:签到拜访");
                    holder.eventimg.setBackgroundResource(R.drawable.qiandao_qdbf_h);
                } else if (myChatter.getTaskOrEventName().equals("记录邮件")) {
                    holder.eventIdname.setText("活动:邮件");
                    holder.eventimg.setBackgroundResource(R.drawable.qiandao_youjian_h);
                } else if (myChatter.getTaskOrEventName().equals("写个备注")) {
                    holder.eventIdname.setText("活动:备注");
                    holder.eventimg.setBackgroundResource(R.drawable.qiandao_beizhu_h);
                } else if (myChatter.getTaskOrEventName().equals("汇报记录")) {
                    holder.eventIdname.setText("活动:汇报记录");
                    holder.eventimg.setBackgroundResource(R.drawable.qiandao_hbjl_h);
                } else {
                    holder.eventIdname.setText("活动:" + myChatter.getTaskOrEventName());
                    holder.eventimg.setBackgroundResource(R.drawable.qiandao_qdbf_h);
                }
            }
        }

    }

    /**
     * The association label is chosen from the first three characters of targetId, so it must be
     * non-null and at least three characters long. Any other prefix gives a blank label but still
     * shows the bracketed name.
     */
    private void setTargetIdName(ViewHolder holder, MyChatter myChatter) {
        if ("en".equals(mEns)) {
            if (myChatter.getTargetId().substring(0, 3).equals("001")) {// 客户
                holder.targetIdlx.setText("Association→client");
                holder.targetIdname.setText("【" + myChatter.getTargetIdname() + "】");
            } else if (myChatter.getTargetId().substring(0, 3).equals("003")) {// 联系人
                holder.targetIdlx.setText("Association →Contact person");
                holder.targetIdname.setText("【" + myChatter.getTargetIdname() + "】");
            } else if (myChatter.getTargetId().substring(0, 3).equals("004")) {// 潜在客户
                holder.targetIdlx.setText("Association →Potential customers");

                holder.targetIdname.setText("【" + myChatter.getTargetIdname() + "】");
            } else {

                holder.targetIdlx.setText("");
                holder.targetIdname.setText("【" + myChatter.getTargetIdname() + "】");
            }
        } else {
            if (myChatter.getTargetId().substring(0, 3).equals("001")) {// 客户
                holder.targetIdlx.setText("关联 →客户");
                holder.targetIdname.setText("【" + myChatter.getTargetIdname() + "】");
            } else if (myChatter.getTargetId().substring(0, 3).equals("003")) {// 联系人
                holder.targetIdlx.setText("关联 →联系人");
                holder.targetIdname.setText("【" + myChatter.getTargetIdname() + "】");
            } else if (myChatter.getTargetId().substring(0, 3).equals("004")) {// 潜在客户
                holder.targetIdlx.setText("关联 →潜在客户");

                holder.targetIdname.setText("【" + myChatter.getTargetIdname() + "】");
            } else {

                holder.targetIdlx.setText("");
                holder.targetIdname.setText("【" + myChatter.getTargetIdname() + "】");
            }
        }

    }

    /**
     * Hides the related-record row and both of its labels.
     */
    private void noGtype(ViewHolder holder) {
        holder.targetIdname.setVisibility(View.GONE);
        holder.target.setVisibility(View.GONE);
        holder.targetIdlx.setVisibility(View.GONE);
    }

    /**
     * Hides the related activity row, its name and the line below the address.
     */
    private void noEvent(ViewHolder holder) {
        holder.below_address.setVisibility(View.GONE);
        holder.eventIdname.setVisibility(View.GONE);
        holder.event.setVisibility(View.GONE);

    }

    /**
     * A null body leaves the view as the caller cleared it. The movement method is needed for the
     * appended ClickableSpans to react to taps. Anchors are handled in order, and lastEnd marks
     * where the previous match ended.
     */
    private void setBody(String body, TextView textView) {
        if (body == null) {
            return;
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // <a>标签替换为可点击的文字，点击后打开对应用户的详情
        Matcher matcher = Pattern.compile("<a[^>]*>([^<]*)</a>").matcher(body);
        int linkCount = 0;
        int lastEnd = 0;
        // For example, "Hi <a href='u?k&userid=7'>Ann</a>!" appends "Hi ", then "Ann" as a span
        // that opens user 7, and then the tail "!" after the loop.
        while (matcher.find()) {
            linkCount++;
            int start = matcher.start();
            String anchor = matcher.group();
            textView.append(Html.fromHtml(body.substring(lastEnd, start)));
            // An anchor without "&userid=" is shown as plain text. Otherwise it must have a single
            // quote after it, or substring throws. For <a href='p?x=1&userid=005ab'>Tom</a>,
            // userPart is "&userid=005ab'>Tom</a>", userId is "005ab" and the span text is "Tom".
            int userIdAt = anchor.indexOf("&userid=");
            if (userIdAt < 0) {
                // Html.fromHtml keeps an anchor without a user id as an ordinary HTML link.
                textView.append(Html.fromHtml(anchor));
                lastEnd = matcher.end();
                continue;
            }
            String userPart = anchor.substring(userIdAt);
            String userId = userPart.substring(userPart.indexOf("=") + 1, userPart.indexOf("'"));
            ChatterClickableSpan span = new ChatterClickableSpan(userId, context);
            SpannableString linkText = new SpannableString(Html.fromHtml(anchor).toString());
            linkText.setSpan(span, 0, linkText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.append(linkText);
            lastEnd = matcher.end();
        }
        // With no anchors the whole body is set in one call. Otherwise only the text after the
        // last anchor still needs appending.
        if (linkCount == 0) {
            textView.setText(Html.fromHtml(body));
        } else if (lastEnd < body.length()) {
            textView.append(Html.fromHtml(body.substring(lastEnd, body.length())));
        }
    }

    /**
     * On the first successful load of each image URI, fades the image in over 500 ms and saves the
     * bitmap through ImageUtils.saveImage with this listener's path and id. Later loads of the
     * same URI skip both steps.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so the set of already-shown URIs is shared by every listener instance. The
         * synchronized wrapper guards each single call on the list.
         */
        static final List<String> displayedImages =
                Collections.synchronizedList(new LinkedList<String>());
        private String id;
        private String path;

        public AnimateFirstDisplayListener(String id, String path) {
            super();
            this.id = id;
            this.path = path;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A failed load with no bitmap neither animates nor saves.
            if (loadedImage == null) {
                return;
            }
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedImages.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedImages.add(imageUri);

                ImageUtils.saveImage(path, id, loadedImage);
            }
        }
    }

    /**
     * Returns true only when the FeedFile table exists and has at least one row. Database errors
     * are passed to the caller as DbException.
     */
    public boolean isExit(DbUtils db) throws DbException {
        if (!db.tableIsExist(FeedFile.class)) {
            return false;
        }
        if (db.count(FeedFile.class) <= 0) {
            return false;
        }

        return true;
    }



    /**
     * Clickable mention text. A tap opens NewUserInfoActivity with the captured id as the "userId"
     * extra, using the adapter's context.
     */
    public static class ChatterClickableSpan extends ClickableSpan {

        String iId;
        Context context;

        public ChatterClickableSpan(String iId, Context context) {

            super();
            this.iId = iId;
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, NewUserInfoActivity.class);

            intent.putExtra("userId", iId);
            context.startActivity(intent);

        }

    }

    /**
     * Each callback gets the row position in the current list, which the receiver can pass to
     * getItem to find the post.
     */
    public interface OnItemListener {
        public void xihuan(int position, View view);

        public void shoucang(int position);

        public void shanchu(int position);

        public void pinglun(int position);

        public void downloadpic(int position);

        public void icon(int position);

        public void nicheng(int position);

        public void btntoupiao(int position);


        public void zhengti(int position);
    }

    /**
     * Holds one row's child views after the first findViewById pass, so recycled rows skip the
     * lookups. It is stored as the row view's tag.
     */
    class ViewHolder {


        private ImageView icon;
        private TextView nicheng;
        private TextView time;
        private TextView wenben;
        private TextView downwenjian;
        private TextView lianjiename;
        private ImageView lianjieimg;
        private TextView address;
        private TextView mydownload;
        private TextView counttp;
        private LinearLayout abcapoll;
        private TextView eventIdname;
        private ImageView eventimg;
        private LinearLayout event;
        private LinearLayout target;
        private RelativeLayout shanchuaa;
        private RelativeLayout shoucang;
        private RelativeLayout xihuan;
        private RelativeLayout zhengti;
        private RelativeLayout pinglun;
        private RelativeLayout downloadpic;
        private RelativeLayout lianjieurl;
        private RelativeLayout aboutpic;
        private LinearLayout abouttoupiao;
        private Button bttoupiao;
        private RelativeLayout aboutaddress;
        private TextView targetIdname;
        private TextView targetIdlx;
        private ImageView targetimg;
        private GridViewForListView gv;
        private TextView countxh;
        private TextView countly;
        private ImageView comment;
        private ImageView praised;
        private ImageView favourite;
        private ImageView delete;
        private ImageView image;
        private TextView below_address;
        private ImageView download;

    }

}
