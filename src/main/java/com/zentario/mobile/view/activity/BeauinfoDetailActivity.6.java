package com.zentario.mobile.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.bean.beaudetailmodel;
import com.zentario.mobile.dialog.DaoHangAddressDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.media.MediaType;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.web.TopLingDangWebviewActivity;
import com.zentario.mobile.widget.ProgressBarView;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * A fragment that renders a record's detail sections, one inflated row per field, chosen by
 * property id or type. It also records each rendered row and section in viewMap and
 * viewMapSection.
 */
public class BeauinfoDetailActivity extends BaseFragment implements IEventLife, HeaderScrollHelper.ScrollableContainer {

    /**
     * The container every rendered section is appended to. It must be set before setdata runs.
     */
    private LinearLayout groupll;
    /**
     * Passed to the score detail screen and the address dialog, and tested by prefix in the J, S
     * and X branch.
     */
    private String recordid;
    /**
     * Integer strings that bound the score bands. They are also forwarded, unparsed, to the score
     * detail screen.
     */
    public String hotLevel;
    public String coldLevel;
    private List<beaudetailmodel.SectionsItem> sections;
    TextView groupName;
    /**
     * setdata only appends to this list. Calling it again adds a second entry for every field.
     */
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();
    /**
     * One entry per rendered section, appended in the same way as viewMap.
     */
    private List<CreateAndEditFragment.ViewSection> viewMapSection = new ArrayList<>();
    /**
     * The value "highseaspool" turns two labelled MR or Y rows into plain, non-tappable text.
     */
    private String origin = "";


    /**
     * Must be non-null, with non-null sections, before setdata runs.
     */
    beaudetailmodel.BeauModel model;
    private AMapLocation lastDBLocation;

    /**
     * Renders every section of model into groupll. model, model.sections and groupll must be set
     * first. Each field goes to the first matching branch, is added to its section and is recorded
     * in viewMap. Each section is then added and recorded in viewMapSection.
     */
    public void setdata() {//load 直接全框架刷新到view 也就是设置数据 setdata 设置数据

        // sections and model.sections are the same list. The listeners below look fields up in it
        // by index when tapped, so they see any later change to a fieldValue.
        sections = model.sections;
        // Sections are appended in list order. An empty list adds nothing.
        for (int i = 0; i < model.sections.size(); i++) {//selectionsId  selectionsName  fieldInfoList
            // This is checked once per section. If the fragment detaches during rendering, the
            // remaining sections are skipped and sections already added stay.
            if (getActivity() == null) {
                return;//fragment已脱离时直接返回
            }
            // The view is inflated without a parent, so layout attributes on the XML root are not
            // applied. The params below are passed at addView instead.
            View section = LayoutInflater.from(getActivity()).inflate(R.layout.beau_detail_group, null);
            LinearLayout linear_newdata = section.findViewById(R.id.lineargroupnew);
            LinearLayout linear_olddata = section.findViewById(R.id.lineargroup);
            TextView name = section.findViewById(R.id.groupName);
            // A null section name hides the old-data container and leaves the title empty.
            if (model.sections.get(i).selectionsName != null) {
                name.setText(Html.fromHtml(model.sections.get(i).selectionsName));
            } else {
                linear_olddata.setVisibility(View.GONE);
                name.setText("");
            }

            // One params object (full width, wrapped height) is reused for every field view in
            // this section and for the section itself.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each section must have a non-null fieldInfoList, because its size is read directly.
            for (int j = 0; j < model.sections.get(i).fieldInfoList.size(); j++) {//foreach fielInfoList
                beaudetailmodel.fieldInfoListModel data = sections.get(i).fieldInfoList.get(j);

                if (data != null && data.fieldProperty != null) {//如果数据不是空的
                    //这里就是遍历数据源里的item数据   小的数据源item fieldproperty fieldvalue  iddata
                    if ("cloudcctag".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name)) {
                        // cloudcctag fields are skipped completely: no view and no ViewValue.
                        continue;
                    }
                    // Fields without a type get no view and no ViewValue.
                    if (sections.get(i).fieldInfoList != null && sections.get(i).fieldInfoList.get(j) != null &&
                            sections.get(i).fieldInfoList.get(j).fieldProperty != null && sections.get(i).fieldInfoList.get(j).fieldProperty.type != null) {//如果items有数据否者就不执行
                        View cishu;//定义元素view
                        LinearLayout linear_shuliang;
                        TextView textname;//定义名字view
                        // Social-media fields are matched by property id before any type check.
                        // Any of these nine ids always gets the icon row, whatever its type. In
                        // this chain a field takes the first branch that matches, so the order of
                        // the branches matters.
                        if ("ffe20181023twitter".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181024twitter".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) ||
                                "ffe20181025twitter".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id)) {//如果item的propertyid是twitter

                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.shejiao_beauinfo, null);
                            linear_shuliang = cishu.findViewById(R.id.ll_item);//另设置linear_shuliang 给id_ll_record的布局view在cishu中
                            textname = cishu.findViewById(R.id.type_l_name);//另设置id_type_l_name在cishu布局中
                            ImageView image = cishu.findViewById(R.id.shejiaotag);//另设置image在cishu布局中 id_shejiaotag
                            // A null label shows nothing; otherwise a colon is appended, e.g.
                            // "Twitter" becomes "Twitter:". Every branch labels its row this way.
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            if (!"".equals(sections.get(i).fieldInfoList.get(j).fieldValue) && sections.get(i).fieldInfoList.get(j).fieldValue != null) {//如果数据正常
                                image.setImageDrawable(getActivity().getDrawable(R.drawable.twitterinfo));//设置图片有效
                            } else {
                                image.setImageDrawable(getActivity().getDrawable(R.drawable.twitterno));//设置图片无效
                            }
                            // These are copies of the loop indexes for the anonymous listener. The
                            // field itself is looked up again at tap time.
                            int groupPosition = i;
                            int childPosition = j;//子数据源相当于具体下标
                            image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A null or empty value makes the tap do nothing. In that case
                                    // the icon already shows the "no" drawable.
                                    if (!"".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue) &&
                                            sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null) {
                                        Intent intent = new Intent(getActivity(), TopLingDangWebviewActivity.class);
                                        intent.putExtra("URL", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString());
                                        startActivity(intent);
                                    }

                                }
                            });
                        } else if ("ffe20181023facebook".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181024facebook".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) ||
                                "ffe20181025facebook".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id)) {//如果item的propertyid是facebook
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.shejiao_beauinfo, null);
                            linear_shuliang = cishu.findViewById(R.id.ll_item);
                            textname = cishu.findViewById(R.id.type_l_name);
                            ImageView image = cishu.findViewById(R.id.shejiaotag);
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            if (!"".equals(sections.get(i).fieldInfoList.get(j).fieldValue) && sections.get(i).fieldInfoList.get(j).fieldValue != null) {
                                image.setImageDrawable(getActivity().getDrawable(R.drawable.facebookinfo));
                            } else {
                                image.setImageDrawable(getActivity().getDrawable(R.drawable.facebookno));
                            }
                            int groupPosition = i;
                            int childPosition = j;//子数据源
                            image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!"".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue) &&
                                            sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null) {
                                        Intent intent = new Intent(getActivity(), TopLingDangWebviewActivity.class);
                                        intent.putExtra("URL", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString());

                                        startActivity(intent);
                                    }
                                }
                            });

                        } else if ("ffe20181023linkedin".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181024linkedin".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id)
                                || "ffe20181025linkedin".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id)) {//如果item的propertyid是linkedin
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.shejiao_beauinfo, null);
                            linear_shuliang = cishu.findViewById(R.id.ll_item);
                            textname = cishu.findViewById(R.id.type_l_name);
                            ImageView image = cishu.findViewById(R.id.shejiaotag);
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            if (!"".equals(sections.get(i).fieldInfoList.get(j).fieldValue) && sections.get(i).fieldInfoList.get(j).fieldValue != null) {
                                image.setImageDrawable(getActivity().getDrawable(R.drawable.linginfo));
                            } else {
                                image.setImageDrawable(getActivity().getDrawable(R.drawable.lingno));
                            }
                            int groupPosition = i;
                            int childPosition = j;
                            image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!"".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue) &&
                                            sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null) {
                                        Intent intent = new Intent(getActivity(), TopLingDangWebviewActivity.class);
                                        intent.putExtra("URL", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString());

                                        startActivity(intent);
                                    }
                                }
                            });
                        } else if ("N".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type) && "leadscore".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name)) {//如果item的propertytype是N并且propertyname是leadscore
                            // The score row is used only for type "N" named "leadscore". Other N
                            // fields fall through to the later branches.
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_dafen, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            ProgressBarView beauprogressbar = cishu.findViewById(R.id.dafenprogress);
                            LinearLayout fenshu_ll = cishu.findViewById(R.id.fenshu_ll);
                            TextView fenshu = cishu.findViewById(R.id.fenshu);
                            View dafenline = cishu.findViewById(R.id.line_dafen);
                            LinearLayout progress_back = cishu.findViewById(R.id.progress_back);
                            cishu.findViewById(R.id.wenbenxian);
                            // A null or empty score hides the bar, the line and the background.
                            // The score text is still set below.
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !"".equals(sections.get(i).fieldInfoList.get(j).fieldValue)) {
                                beauprogressbar.setVisibility(View.VISIBLE);
                                dafenline.setVisibility(View.VISIBLE);
                                progress_back.setVisibility(View.VISIBLE);
                                float fenshudata = 0;
                                if (sections.get(i).fieldInfoList != null) {
                                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null) {

                                        int coldint = 0;
                                        float fenshucount = 0;
                                        int hotint = 0;

                                        // Parsing runs in this order and stops at the first
                                        // failure, so later values stay 0. If coldLevel is not an
                                        // integer, nothing is parsed: the score counts as 0 and
                                        // the cold band is drawn at 0. If only hotLevel fails,
                                        // hotint stays 0. Any score above cold then lands in the
                                        // hot band, and the middle band cannot be reached.
                                        try {
                                            coldint = Integer.valueOf(coldLevel);
                                            fenshudata = "".equals(sections.get(i).fieldInfoList.get(j).fieldValue) || sections.get(i).fieldInfoList.get(j).fieldValue == null ? 0 : Float.valueOf(sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                                            fenshucount = fenshudata;
                                            hotint = Integer.valueOf(hotLevel);
                                        } catch (Exception e) {
                                            //解析失败时保留此前已解析的值，其余按0处理
                                        }
                                        // The band is chosen from the score cut down to an int,
                                        // not rounded. At or below cold is the cold band, above
                                        // cold up to hot is the middle band, and above hot is the
                                        // hot band. With coldLevel "30" and hotLevel "70": "30.9"
                                        // becomes 30 and is cold, "45.8" becomes 45 and is middle,
                                        // "70.9" becomes 70 and is still middle, and "71" is hot.
                                        if ((int) fenshucount <= coldint) {
                                            progress_back.setBackground(getResources().getDrawable(R.drawable.progressbar_background));
                                            setColorInit(beauprogressbar, R.color.color_4A90E2, R.color.quan_touming, (int) fenshucount);
                                            dafenline.setBackgroundColor(getResources().getColor(R.color.color_4A90E2));
                                            fenshu.setTextColor(getResources().getColor(R.color.color_4A90E2));
                                        } else if ((int) fenshucount > coldint && (int) fenshucount <= hotint) {
                                            progress_back.setBackground(getResources().getDrawable(R.drawable.progressbar_background_center));
                                            setColorInit(beauprogressbar, R.color.color_F5A623, R.color.quan_touming, (int) fenshucount);
                                            dafenline.setBackgroundColor(getResources().getColor(R.color.color_F5A623));
                                            fenshu.setTextColor(getResources().getColor(R.color.color_F5A623));
                                        } else if ((int) fenshucount > hotint) {
                                            progress_back.setBackground(getResources().getDrawable(R.drawable.progressbar_background_hot));
                                            setColorInit(beauprogressbar, R.color.color_DA542C, R.color.quan_touming, (int) fenshucount);
                                            dafenline.setBackgroundColor(getResources().getColor(R.color.color_DA542C));
                                            fenshu.setTextColor(getResources().getColor(R.color.color_DA542C));
                                        }
                                    }
                                }
                                // The bar gets the full float, so "45.8" draws at 45.8 even though
                                // its band was picked from 45.
                                beauprogressbar.setProgress(fenshudata);
                            } else {
                                dafenline.setVisibility(View.GONE);
                                progress_back.setVisibility(View.GONE);
                                beauprogressbar.setVisibility(View.GONE);
                            }
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");

                            // The text shows the raw value, not the truncated score.
                            if ("".equals(sections.get(i).fieldInfoList.get(j).fieldValue)) {
                                fenshu.setText("");
                            } else {
                                fenshu.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                            }

                            // Tapping the score opens FractionDetailActivity with the record id
                            // and the level strings as they are, unparsed.
                            fenshu_ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), FractionDetailActivity.class);
                                    intent.putExtra("id", recordid);
                                    intent.putExtra("hotLevel", hotLevel);
                                    intent.putExtra("coldLevel", coldLevel);
                                    startActivity(intent);
                                }
                            });

                        } else if ("J".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type) || "S".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)
                                || "X".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//如果propertytype是J或者S或者X就执行这一段
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_changwenben, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            TextView changwenben = cishu.findViewById(R.id.changwenben);
                            // The value view shows only for a non-null, non-empty value.
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                                changwenben.setVisibility(View.VISIBLE);
                            } else {
                                changwenben.setVisibility(View.GONE);
                            }
                            // Every "-无-" is removed and the result is written back into the
                            // model, e.g. "A-无-B" becomes "AB". The model changes in place, so the
                            // ViewValue recorded below and later taps see the stripped text.
                            // Visibility was set before this step, so a value that was only "-无-"
                            // keeps the view visible with empty text.
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                                sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                            }

                            // For record ids that start with "bfa" or "bef", the whoid and
                            // relateid fields show the names held on the model. A tap opens
                            // BeauInfoActivity with the model's matching id, not the field value.
                            // recordid must be non-null whenever a J, S or X field reaches this
                            // test.
                            if ((recordid.startsWith("bfa") || recordid.startsWith("bef")) && "whoid".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name)) {
                                changwenben.setText(model.whoname);
                                changwenben.setTextColor(getActivity().getResources().getColor(R.color.color_cloudccblue));
                                changwenben.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                        intent.putExtra("web", model.whoid);
                                        startActivity(intent);
                                    }
                                });
                            } else if ((recordid.startsWith("bfa") || recordid.startsWith("bef")) && "relateid".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name)) {
                                changwenben.setText(model.relatename);
                                changwenben.setTextColor(getActivity().getResources().getColor(R.color.color_007aff));
                                changwenben.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                        intent.putExtra("web", model.relateid);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                changwenben.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());

                            }
                            // A non-empty setData result for the field name replaces the text set
                            // above. An empty string means there is no override.
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name))) {
                                changwenben.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name));
                            }
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            setLongClick(changwenben);
                        } else if ("IMG".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//如果propertytype是IMG 图片展示
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_img, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            ImageView beauimg1 = cishu.findViewById(R.id.beauimg1);
                            ImageView beauimg2 = cishu.findViewById(R.id.beauimg2);
                            ImageView beauimg3 = cishu.findViewById(R.id.beauimg3);
                            ImageView beauimg4 = cishu.findViewById(R.id.beauimg4);
                            ImageView rightimg = cishu.findViewById(R.id.rightimg);
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                                sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                            }
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !"".equals(sections.get(i).fieldInfoList.get(j).fieldValue)) {
                                // split drops trailing empty strings but keeps leading ones:
                                // "f1;f2;" gives 2 ids, while ";f1" gives an empty first id.
                                String[] imgids = sections.get(i).fieldInfoList.get(j).fieldValue.toString().split(";");
                                //最多显示四张图片，超过四张时显示更多箭头
                                if (imgids.length == 1) {
                                    beauimg1.setVisibility(View.VISIBLE);
                                    // Unused slots are INVISIBLE, not GONE, so the filled
                                    // thumbnails keep their positions. Invisible views take no
                                    // taps, so the indexes 0 to 3 passed below always fall inside
                                    // listimg.
                                    beauimg2.setVisibility(View.INVISIBLE);
                                    beauimg3.setVisibility(View.INVISIBLE);
                                    beauimg4.setVisibility(View.INVISIBLE);
                                    rightimg.setVisibility(View.GONE);
                                } else if (imgids.length == 2) {
                                    beauimg1.setVisibility(View.VISIBLE);
                                    beauimg2.setVisibility(View.VISIBLE);
                                    beauimg3.setVisibility(View.INVISIBLE);
                                    beauimg4.setVisibility(View.INVISIBLE);
                                    rightimg.setVisibility(View.GONE);
                                } else if (imgids.length == 3) {
                                    beauimg1.setVisibility(View.VISIBLE);
                                    beauimg2.setVisibility(View.VISIBLE);
                                    beauimg3.setVisibility(View.VISIBLE);
                                    beauimg4.setVisibility(View.INVISIBLE);
                                    rightimg.setVisibility(View.GONE);
                                } else if (imgids.length == 4) {
                                    beauimg1.setVisibility(View.VISIBLE);
                                    beauimg2.setVisibility(View.VISIBLE);
                                    beauimg3.setVisibility(View.VISIBLE);
                                    beauimg4.setVisibility(View.VISIBLE);
                                    rightimg.setVisibility(View.GONE);
                                } else {
                                    // With more than four ids, four thumbnails show plus the
                                    // arrow. For 6 ids, slots 1 to 4 are filled and the arrow
                                    // opens all 6.
                                    beauimg1.setVisibility(View.VISIBLE);
                                    beauimg2.setVisibility(View.VISIBLE);
                                    beauimg3.setVisibility(View.VISIBLE);
                                    beauimg4.setVisibility(View.VISIBLE);
                                    rightimg.setVisibility(View.VISIBLE);
                                }
                                String interfaceSao = UrlManager.getInterfaceSao();
                                List<ImageFolderBean> listimg = new ArrayList<>();
                                for (int k = 0; k < imgids.length; k++) {
                                    ImageFolderBean bean = new ImageFolderBean();
                                    String imgurl;
                                    String thumburl;
                                    // Url mode needs expressionType "url" and a value containing
                                    // "http". The whole field value is then used as both the image
                                    // and the thumbnail address, and no server URL is built.
                                    if ("url".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.expressionType)
                                            && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("http")) {
                                        imgurl = sections.get(i).fieldInfoList.get(j).fieldValue.toString();
                                        thumburl = imgurl;
                                    } else {
                                        // Otherwise each id becomes a server URL. For id abc that
                                        // is
                                        // <interfaceSao>/querysome.action?m=viewImg&fileid=abc&binding=<binding>.
                                        // The thumbnail form adds &isThumbnail=true&width=150.
                                        imgurl = interfaceSao + "/querysome.action?m=viewImg&fileid=" + imgids[k] + "&binding="
                                                + RunTimeManager.getInstance().getServerBinding();
                                        thumburl = interfaceSao + "/querysome.action?m=viewImg&fileid=" + imgids[k] + "&binding="
                                                + RunTimeManager.getInstance().getServerBinding() + "&isThumbnail=true&width=150";
                                    }
                                    bean.path = imgurl;
                                    bean.thumbnailsPath = thumburl;
                                    bean.imageID = imgids[k];
                                    listimg.add(bean);
                                    RequestOptions options = new RequestOptions();
                                    options.placeholder(R.drawable.guanjianzhanwei);
                                    // Only ids 0 to 3 are loaded into slots, and the slots load
                                    // imgurl; thumburl is kept only in the bean. Ids from index 4
                                    // on exist only in listimg.
                                    if (k == 0) {
                                        Glide.with(getContext()).load(imgurl).apply(options).into(beauimg1);
                                    } else if (k == 1) {
                                        Glide.with(getContext()).load(imgurl).apply(options).into(beauimg2);
                                    } else if (k == 2) {
                                        Glide.with(getContext()).load(imgurl).apply(options).into(beauimg3);
                                    } else if (k == 3) {
                                        Glide.with(getContext()).load(imgurl).apply(options).into(beauimg4);
                                    }
                                    // These listeners are set again on every pass of k. Each one
                                    // reads listimg when tapped, which is after the loop has added
                                    // every id.
                                    beauimg1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intentImageActivity(listimg, 0);
                                        }
                                    });
                                    beauimg2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intentImageActivity(listimg, 1);
                                        }
                                    });
                                    beauimg3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intentImageActivity(listimg, 2);
                                        }
                                    });
                                    beauimg4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intentImageActivity(listimg, 3);
                                        }
                                    });
                                }
                                rightimg.setOnClickListener(new View.OnClickListener() {//查看全部图片
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                                        // listimg is an ArrayList, which is Serializable. The
                                        // whole list, including ids past the fourth, goes to
                                        // ImageGridActivity.
                                        intent.putExtra("listimgdata", (Serializable) listimg);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                // With a null or empty value, all slots and the arrow are GONE,
                                // leaving only the label.
                                beauimg1.setVisibility(View.GONE);
                                beauimg2.setVisibility(View.GONE);
                                beauimg3.setVisibility(View.GONE);
                                beauimg4.setVisibility(View.GONE);
                                rightimg.setVisibility(View.GONE);
                            }
                        } else if ("Q".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type) || "L".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//如果propertytype是Q或者L
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_duohang, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            TextView duohang = cishu.findViewById(R.id.beauduohang);
                            TextView huise = cishu.findViewById(R.id.huisetv);
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                                duohang.setVisibility(View.VISIBLE);
                            } else {
                                duohang.setVisibility(View.GONE);
                            }
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                                sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                            }
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            duohang.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name))) {
                                duohang.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name));
                            }
                            String tyre = sections.get(i).fieldInfoList.get(j).fieldProperty.type;
                            if (!tyre.equals("H") && !tyre.equals("Y") && !tyre.equals("E") && !tyre.equals("M")) {
                                duohang.setTextColor(getActivity().getResources().getColor(R.color.color_17315C));
                            } else {
                                duohang.setTextColor(getActivity().getResources().getColor(R.color.color_cloudccblue));
                            }
                            //最后一个控件显示分割线
                            if (j == sections.get(i).fieldInfoList.size() - 1 && i == sections.size() - 1) {
                                // This compares raw indexes. The separator shows only when this
                                // row is the last entry of the last section's fieldInfoList. If
                                // that entry is skipped or handled by another branch, no row gets
                                // the separator.
                                huise.setVisibility(View.VISIBLE);
                            } else {
                                huise.setVisibility(View.GONE);
                            }
                            int groupPosition = i;
                            int childPosition = j;
                            duohang.setOnClickListener(new View.OnClickListener() {//条目点击事件
                                @Override
                                public void onClick(View v) {
                                    if (tyre.equals("Y") || tyre.equals("M")) {
                                        if ("user".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.lookupObjid)) {
                                            Intent intent = new Intent(getActivity(), Myinformation.class);
                                            SaveTemporaryData.mSmart = "";
                                            SaveTemporaryData.detailDyamic = "";
                                            SaveTemporaryData.GeneralOne = true;
                                            intent.putExtra("userId", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValueId);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                            intent.putExtra("web", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValueId);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                            setLongClick(duohang);
                        } else if (!TextUtils.isEmpty(sections.get(i).fieldInfoList.get(j).fieldProperty.type) && "U".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//如果propertytype是U 链接
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_url, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            TextView lianjie = cishu.findViewById(R.id.beauduohang);
                            TextView huise = cishu.findViewById(R.id.huisetv);
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                                lianjie.setVisibility(View.VISIBLE);
                            } else {
                                lianjie.setVisibility(View.GONE);
                            }
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                                sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                            }
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            lianjie.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name))) {
                                lianjie.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name));
                            }
                            String tyre = sections.get(i).fieldInfoList.get(j).fieldProperty.type;
                            // Link rows always use beau_info_check_line as the text color.
                            lianjie.setTextColor(getActivity().getResources().getColor(R.color.beau_info_check_line));
                            //最后一个控件显示分割线
                            if (j == sections.get(i).fieldInfoList.size() - 1 && i == sections.size() - 1) {
                                // Same last-row rule as the multi-line branch.
                                huise.setVisibility(View.VISIBLE);
                            } else {
                                huise.setVisibility(View.GONE);
                            }
                            int groupPosition = i;
                            int childPosition = j;
                            lianjie.setOnClickListener(new View.OnClickListener() {//条目点击事件
                                @Override
                                public void onClick(View v) {
                                    // The tap passes the model value, not the displayed text. A
                                    // setData override changes what is shown but not what is
                                    // opened.
                                    if (tyre.equals("U") && sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null) {
                                        UrlChuli(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString());
                                    }
                                }
                            });
                            setLongClick(lianjie);
                        } else if ("MR".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type) || "Y".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//如果propertytype是MR或者Y
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_wuxianzhi, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            TextView wuxianzhi = cishu.findViewById(R.id.beauduohang);
                            TextView huise = cishu.findViewById(R.id.huisetv);
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                                wuxianzhi.setVisibility(View.VISIBLE);
                            } else {
                                wuxianzhi.setVisibility(View.GONE);
                            }
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                                sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                            }
                            String tyre = sections.get(i).fieldInfoList.get(j).fieldProperty.type;
                            String name = sections.get(i).fieldInfoList.get(j).fieldLabel;
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            wuxianzhi.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                            // MR always gets color_17315C. Y gets color_cloudccblue unless the
                            // highseaspool guard below matches.
                            if (!tyre.equals("H") && !tyre.equals("Y") && !tyre.equals("E") && !tyre.equals("M")) {//这里进行一些判断
                                wuxianzhi.setTextColor(getActivity().getResources().getColor(R.color.color_17315C));
                            } else {
                                // && binds tighter than ||. The test means: origin is
                                // "highseaspool" and the label equals either the suoshugonghaichi
                                // string or the suoyouren string. Those rows keep their default
                                // text color.
                                if (TextUtils.equals(origin, "highseaspool") && TextUtils.equals(name, getContext().getString(R.string.suoshugonghaichi)) || TextUtils.equals(origin, "highseaspool") && TextUtils.equals(name, getContext().getString(R.string.suoyouren))) {
                                } else {
                                    wuxianzhi.setTextColor(getActivity().getResources().getColor(R.color.color_cloudccblue));
                                }
                            }
                            //最后一个控件显示分割线
                            if (j == sections.get(i).fieldInfoList.size() - 1 && i == sections.size() - 1) {
                                // Same last-row rule as the multi-line branch.
                                huise.setVisibility(View.VISIBLE);
                            } else {
                                huise.setVisibility(View.GONE);
                            }
                            int groupPosition = i;
                            int childPosition = j;
                            wuxianzhi.setOnClickListener(new View.OnClickListener() {//条目点击事件
                                @Override
                                public void onClick(View v) {//如果ruanjian的点击事件触发了
                                    // This is the same guard as the color check: with the
                                    // highseaspool origin, these two rows do nothing when tapped.
                                    // For all other rows only Y navigates, and MR rows ignore
                                    // taps.
                                    if (TextUtils.equals(origin, "highseaspool") && TextUtils.equals(name, getContext().getString(R.string.suoshugonghaichi)) || TextUtils.equals(origin, "highseaspool") && TextUtils.equals(name, getContext().getString(R.string.suoyouren))) {
                                    } else {
                                        if (tyre.equals("Y") || tyre.equals("M")) {//如果是M和Y属性进入新界面显示数据  选人selector  一人多选
                                            // A lookupObjid of "user" opens Myinformation with
                                            // fieldValueId as userId. Any other lookup opens
                                            // BeauInfoActivity with fieldValueId as "web".
                                            if ("user".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.lookupObjid)) {
                                                Intent intent1 = new Intent(getActivity(), Myinformation.class);
                                                // The SaveTemporaryData fields are static. They are
                                                // cleared, and GeneralOne is set, before every start
                                                // of Myinformation from this screen.
                                                SaveTemporaryData.mSmart = "";
                                                SaveTemporaryData.detailDyamic = "";
                                                SaveTemporaryData.GeneralOne = true;
                                                intent1.putExtra("userId", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValueId);
                                                startActivity(intent1);
                                            } else {
                                                Intent intentBeau = new Intent(getActivity(), BeauInfoActivity.class);
                                                intentBeau.putExtra("web", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValueId);
                                                startActivity(intentBeau);
                                            }
                                        }
                                    }
                                }
                            });
                            setLongClick(wuxianzhi);

                        } else if ("AD".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                            // The layout follows RunTimeManager's country code. Null, empty or
                            // "CN" use the default address layout. "USA" has its own layout, "JP"
                            // and "CN_TW" share one, and any other code uses the default.
                            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && !"CN".equals
                                    (RunTimeManager.getInstance().getCountryCode())) {
                                if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {   //美国地址
                                    cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_address_usa, null);
                                } else {
                                    if ("JP".equals(RunTimeManager.getInstance().getCountryCode()) || "CN_TW".equals
                                            (RunTimeManager.getInstance().getCountryCode())) {
                                        cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_address_jp, null);
                                    } else {
                                        cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_address, null);
                                    }
                                }
                            } else {
                                cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_address, null);
                            }
                            if (cishu == null) {
                                return;
                            }
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            TextView guojia = cishu.findViewById(R.id.guojia);
                            TextView shengshi = cishu.findViewById(R.id.shengshi);
                            TextView qu = cishu.findViewById(R.id.qu);
                            TextView jiedao = cishu.findViewById(R.id.jiedao);
                            TextView youbian = cishu.findViewById(R.id.youbian);
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                                sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                            }
                            // The address object must be non-null for AD fields, because each part
                            // is read from it directly.
                            guojia.setText(sections.get(i).fieldInfoList.get(j).address.country);
                            shengshi.setText(sections.get(i).fieldInfoList.get(j).address.province);
                            // With no county, only the city is shown. Otherwise city and county
                            // are joined with no separator, e.g. city "X" and county "Y" give
                            // "XY".
                            if (sections.get(i).fieldInfoList.get(j).address.county == null) {
                                qu.setText(sections.get(i).fieldInfoList.get(j).address.city);
                            } else {
                                qu.setText(sections.get(i).fieldInfoList.get(j).address.city + sections.get(i).fieldInfoList.get(j).address.county);
                            }
                            jiedao.setText(sections.get(i).fieldInfoList.get(j).address.street);
                            youbian.setText(sections.get(i).fieldInfoList.get(j).address.zipCode);
                            //有暂存地址时优先显示暂存值
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "00"))) {
                                guojia.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name));
                            }
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "01"))) {
                                shengshi.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name));
                            }
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "02"))) {
                                qu.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name));
                            }
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "04"))) {
                                jiedao.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name));
                            }
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "05"))) {
                                jiedao.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name));
                            }
                            if (sections.get(i).fieldInfoList.get(j).address.country != null && !sections.get(i).fieldInfoList.get(j).address.country.equals("")) {
                                guojia.setVisibility(View.VISIBLE);
                            } else {
                                guojia.setVisibility(View.GONE);
                            }
                            if (sections.get(i).fieldInfoList.get(j).address.zipCode != null && !sections.get(i).fieldInfoList.get(j).address.zipCode.equals("")) {
                                youbian.setVisibility(View.VISIBLE);
                            } else {
                                youbian.setVisibility(View.GONE);
                            }
                            if (sections.get(i).fieldInfoList.get(j).address.province != null && !sections.get(i).fieldInfoList.get(j).address.province.equals("")) {
                                shengshi.setVisibility(View.VISIBLE);
                            } else {
                                shengshi.setVisibility(View.GONE);
                            }
                            if ((sections.get(i).fieldInfoList.get(j).address.city + sections.get(i).fieldInfoList.get(j).address.county) != null && !((sections.get(i).fieldInfoList.get(j).address.city + sections.get(i).fieldInfoList.get(j).address.county).equals(""))) {
                                qu.setVisibility(View.VISIBLE);
                            } else {
                                qu.setVisibility(View.GONE);
                            }
                            if (sections.get(i).fieldInfoList.get(j).address.street != null && !sections.get(i).fieldInfoList.get(j).address.street.equals("")) {
                                jiedao.setVisibility(View.VISIBLE);
                            } else {
                                jiedao.setVisibility(View.GONE);
                            }

                            int groupPosition = i;
                            int childPosition = j;//子数据源
                            cishu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The address is built at tap time from the displayed texts,
                                    // so any setData override text is what the dialog receives.
                                    String addresschuli = getCoundCodeAddress(shengshi.getText().toString(), qu.getText().toString(), guojia.getText().toString(), jiedao.getText().toString(),
                                            youbian.getText().toString());
                                    // A null value is replaced with "" in the model itself before
                                    // the dialog reads it.
                                    if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue == null) {
                                        sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue = "";
                                    }
                                    new DaoHangAddressDialog(getActivity(), R.style.DialogLoadingTheme,
                                            sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString(),
                                            addresschuli, recordid, lastDBLocation).show();
                                }
                            });
                        } else if ("B".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//如果propertytype是B
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_fuxuan, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            CheckBox fuxuan = cishu.findViewById(R.id.guanjianvalue);
                            // The box is disabled so it only shows the stored state.
                            fuxuan.setEnabled(false);
                            cishu.findViewById(R.id.wenbenxian);
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                                sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                            }
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            // The box is checked only when the value is exactly the string "true".
                            // Null, "false" or anything else leaves it unchecked. The override
                            // below follows the same rule.
                            fuxuan.setChecked("true".equals(sections.get(i).fieldInfoList.get(j).fieldValue));
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name))) {
                                fuxuan.setChecked("true".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name)));
                            }
                        } else if ("A".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//如果propertytype是A
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_fuwenben, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            RichEditor fuwenben = cishu.findViewById(R.id.guanjianvalue);
                            // The editor is disabled so the rich text is read-only.
                            // setEnabled(false) is applied again after the HTML is loaded.
                            fuwenben.setEnabled(false);
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                                fuwenben.setVisibility(View.VISIBLE);
                                fuwenben.setHtml(sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                            } else {
                                fuwenben.setVisibility(View.GONE);
                            }
                            // The override replaces the HTML, but visibility was set from the
                            // server value only. An override on an empty field therefore stays
                            // GONE.
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name))) {
                                fuwenben.setHtml(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name));
                            }
                            fuwenben.setEnabled(false);
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");

                        } else if ("LT".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//如果propertytype是LT  编辑是单点获取的经纬度需要拆分显示此处需要拆分经纬度 展示的时候
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_jingweidu, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            TextView weidu = cishu.findViewById(R.id.weidu);
                            LinearLayout weidull = cishu.findViewById(R.id.weidull);
                            TextView weiduname = cishu.findViewById(R.id.weiduname);
                            LinearLayout jingdull = cishu.findViewById(R.id.jingdull);
                            TextView jingdu = cishu.findViewById(R.id.jingdu);
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !"".equals(sections.get(i).fieldInfoList.get(j).fieldValue)) {
                                jingdull.setVisibility(View.VISIBLE);
                                weidull.setVisibility(View.VISIBLE);
                                weiduname.setText("纬度:");
                                // The value is "latitude,longitude": "31.23,121.47" puts 31.23 in
                                // weidu and 121.47 in jingdu. Limit -1 keeps a trailing empty
                                // part, so "31.23," leaves jingdu blank.
                                String[] array = sections.get(i).fieldInfoList.get(j).fieldValue.toString().split(",", -1);
                                // A value with no comma splits into one element. array[1] then
                                // throws, the exception is swallowed, and only the latitude text
                                // is set.
                                try {
                                    weidu.setText(array[0]);
                                    jingdu.setText(array[1]);
                                } catch (Exception e) {
                                }
                            } else {
                                weidull.setVisibility(View.GONE);
                                weiduname.setText("");
                                jingdull.setVisibility(View.GONE);
                            }
                            // Stored values replace the server values only while offline: name +
                            // "co" for longitude and name + "la" for latitude.
                            if (!NetStateUtils.isNetworkConnected(mContext)) { //无网络
                                if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "co"))) {
                                    jingdull.setVisibility(View.VISIBLE);
                                    jingdu.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "co"));
                                } else {
                                    jingdull.setVisibility(View.GONE);
                                }
                                // If no latitude is stored, both rows are hidden, even when a
                                // stored longitude was just shown.
                                if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "la"))) {
                                    weidull.setVisibility(View.VISIBLE);
                                    weiduname.setText("纬度:");
                                    weidu.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "la"));
                                } else {
                                    weidull.setVisibility(View.GONE);
                                    weiduname.setText("");
                                    jingdull.setVisibility(View.GONE);
                                }
                            }

                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                        } else if ("FL".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//展示附件,如果propertytype是FL
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_wenjian, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            LinearLayout file_layout = cishu.findViewById(R.id.file_layout);//附件展示
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            // With a null or empty filesList, the row shows only its label.
                            if (!ListUtils.isEmpty(sections.get(i).fieldInfoList.get(j).filesList)) {
                                for (int k = 0; k < sections.get(i).fieldInfoList.get(j).filesList.size(); k++) {
                                    View itemzidingyi = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_item_file, null);//文件父布局设置
                                    TextView file_name = itemzidingyi.findViewById(R.id.file_name);
                                    LinearLayout file_item_name = itemzidingyi.findViewById(R.id.file_item_name);
                                    ImageView inputfile_type = itemzidingyi.findViewById(R.id.inputfile_type);
                                    TextView file_size = itemzidingyi.findViewById(R.id.file_size);
                                    final beaudetailmodel.FileList fileitemdata = sections.get(i).fieldInfoList.get(j).filesList.get(k);
                                    // The shown name is name + "." + type, e.g. "report" and "pdf"
                                    // give "report.pdf".
                                    file_name.setText(fileitemdata.name + "." + fileitemdata.type);
                                    file_size.setText(fileitemdata.fileSize);
                                    // Numeric sizes are formatted by Utils.formatFileSize. A size
                                    // that is not a valid long keeps the raw text set just above.
                                    if (!TextUtils.isEmpty(fileitemdata.fileSize)) {
                                        try {
                                            file_size.setText(Utils.formatFileSize(Long.parseLong(fileitemdata.fileSize)));
                                        } catch (Exception e) {
                                            file_size.setText(fileitemdata.fileSize);
                                        }
                                        file_size.setVisibility(View.VISIBLE);
                                    } else {
                                        file_size.setVisibility(View.GONE);
                                    }
                                    // Icons are matched with contains, in this order, and the
                                    // first match wins. "docx" already matches "doc", "xlsx"
                                    // matches "xls", and "pptx" matches "ppt". The video check
                                    // runs before the image check.
                                    if (TextUtils.isEmpty(fileitemdata.type)) {
                                        inputfile_type.setImageResource(R.drawable.icon_unknown_new);
                                    } else if (fileitemdata.type.contains("doc") || fileitemdata.type.contains("docx") || fileitemdata.type.contains("dot")) {
                                        inputfile_type.setImageResource(R.drawable.icon_word);
                                    } else if (fileitemdata.type.contains("pdf")) {
                                        inputfile_type.setImageResource(R.drawable.icon_pdf_new);
                                    } else if (fileitemdata.type.contains("xls") || fileitemdata.type.contains("xlsx")) {
                                        inputfile_type.setImageResource(R.drawable.icon_excel);
                                    } else if (MediaType.isVideoContains(fileitemdata.type)) {
                                        inputfile_type.setImageResource(R.drawable.icon_video);
                                    } else if (fileitemdata.type.contains("ofd")) {
                                        inputfile_type.setImageResource(R.drawable.icon_ofd);
                                    } else if (fileitemdata.type.contains("rtf")) {
                                        inputfile_type.setImageResource(R.drawable.icon_rtf);
                                    } else if (fileitemdata.type.contains("wps")) {
                                        inputfile_type.setImageResource(R.drawable.icon_wps);
                                    } else if (fileitemdata.type.contains("ppt") || fileitemdata.type.contains("pptx") || fileitemdata.type.contains("pps")) {
                                        inputfile_type.setImageResource(R.drawable.icon_ppt_new);
                                    } else if (MediaType.isImageContains(fileitemdata.type)) {
                                        inputfile_type.setImageResource(R.drawable.icon_pic);
                                    } else {
                                        inputfile_type.setImageResource(R.drawable.icon_unknown_new);
                                    }
                                    file_item_name.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) { //如果file_item_name触发了
                                            // With a preview url, the file opens in
                                            // FliePreviewActivity by fileContentId. Without one,
                                            // it is downloaded by fileInfoId, with the extension
                                            // passed with a leading dot, e.g. ".pdf".
                                            if (!TextUtils.isEmpty(fileitemdata.previewurl)) {
                                                Intent intent = new Intent(getActivity(), FliePreviewActivity.class); //跳转去具体文件预览页面fliepreviewactivity
                                                intent.putExtra("ID", fileitemdata.fileContentId);//具体文件信息
                                                intent.putExtra("fileType", fileitemdata.type);
                                                intent.putExtra("filepermission", true);
                                                intent.putExtra("name", fileitemdata.name);
                                                intent.putExtra("fileSize", fileitemdata.fileSize);
                                                intent.putExtra("type", 2);
                                                intent.putExtra("from", "beauinfodetail");
                                                startActivity(intent);
                                            } else {//没有预览地址时下载文件
                                                downLoadFile(fileitemdata.fileInfoId, fileitemdata.name, "." + fileitemdata.type, fileitemdata.fileSize);
                                            }
                                        }
                                    });
                                    file_layout.addView(itemzidingyi);
                                    setLongClick(file_name);
                                }
                            }
                        } else {//！！如果propertytype是上面这么多全都不是 执行的 这里
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_wenben, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            TextView wenben = cishu.findViewById(R.id.guanjianvalue);
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                                sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                            }
                            wenben.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());

                            String tyre = sections.get(i).fieldInfoList.get(j).fieldProperty.type;
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name))) {//暂存数据
                                wenben.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name));
                            }

                            // Visibility follows the server value only. A setData override on an
                            // empty field sets the text but leaves it GONE.
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                                wenben.setVisibility(View.VISIBLE);
                            } else {
                                wenben.setVisibility(View.GONE);
                            }

                            //A富文本类型 B复选框类型 FL附件类型 LT经纬度类型 AD地址类型 X大文本类型 U链接类型 MR无限制（MR为一人多选类型） MD无限制（MD为多类型类型）
                            if (tyre.equals("H")) {//如果ruanjian的属性是H
                                wenben.setTextColor(getActivity().getResources().getColor(R.color.color_cloudccblue));
                            } else if (tyre.equals("Y") || tyre.equals("M")) {//如果ruanjia是Y或者M
                                wenben.setTextColor(getActivity().getResources().getColor(R.color.color_cloudccblue));
                            } else if (tyre.equals("E")) {
                                wenben.setTextColor(getActivity().getResources().getColor(R.color.color_cloudccblue));
                            } else if (tyre.equals("U")) {
                                wenben.setTextColor(getActivity().getResources().getColor(R.color.color_cloudccblue));
                            } else {
                                wenben.setTextColor(getActivity().getResources().getColor(R.color.color_17315C));
                            }

                            int groupPosition = i;
                            int childPosition = j;
                            wenben.setOnClickListener(new View.OnClickListener() {//条目点击事件
                                @Override
                                public void onClick(View v) {//如果ruanjian的点击事件触发了
                                    if (tyre.equals("H")) {//如果ruanjian的属性是H
                                        // Dials the displayed text, so an override number is the
                                        // one called.
                                        callPhoneOne(wenben.getText().toString());
                                    } else if (tyre.equals("Y") || tyre.equals("M")) {//如果是M和Y属性进入新界面显示数据  选人selector  一人多选
                                        if ("user".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.lookupObjid)) {

                                            Intent intent = new Intent(getActivity(), Myinformation.class);
                                            SaveTemporaryData.mSmart = "";
                                            SaveTemporaryData.detailDyamic = "";
                                            SaveTemporaryData.GeneralOne = true;
                                            intent.putExtra("userId", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValueId);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                            intent.putExtra("web", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValueId);
                                            startActivity(intent);
                                        }
                                    } else if (tyre.equals("E")) { //如果ruanjian是E
                                        // Copies the displayed text, including any override, then
                                        // shows the copy toast layout.
                                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        cm.setText(wenben.getText());
                                        View toast_copy_layout = LayoutInflater.from(getActivity()).inflate(R.layout.copy_toast_layout, null);
                                        new ToastUtil(getActivity(), toast_copy_layout, 0).show();
                                    } else if (tyre.equals("U")) { //如果是U类型  传入URL地址处理
                                        if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null) {
                                            UrlChuli(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString());
                                        }
                                    }
                                }
                            });
                            setLongClick(wenben);
                        }
                        // Every branch assigns cishu, so each rendered field is recorded here in
                        // render order. Skipped fields (null entries, cloudcctag, no type) get no
                        // ViewValue, so viewMap can be shorter than fieldInfoList.
                        if (cishu != null) {
                            linear_newdata.addView(cishu, params);//将遍历处理好的数据加到对应id的数据源layout linear_newdata  list
                            CreateAndEditFragment.ViewValue viewvalue = new CreateAndEditFragment.ViewValue();//使创建及编辑类的ViewValue对应值
                            viewvalue.isRequired = sections.get(i).fieldInfoList.get(j).fieldProperty.required;//isRequired 是否必填字段
                            viewvalue.ll_item = linear_shuliang;//linershuliang对应到view上(对应到整个item布局)
                            viewvalue.sectionId = sections.get(i).selectionsId;//sectionId对应到section的id
                            viewvalue.labelName = sections.get(i).fieldInfoList.get(j).fieldLabel;//labelname对应lebelname
                            // This is read after any "-无-" stripping above, so the recorded value
                            // is the stripped one. A null value is recorded as "".
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null) {//如果有字段值
                                viewvalue.value = sections.get(i).fieldInfoList.get(j).fieldValue.toString();//value对应我们的值
                            } else {
                                viewvalue.value = "";
                            }
                            viewvalue.type = sections.get(i).fieldInfoList.get(j).fieldProperty.type;//type对应typt
                            viewvalue.viewvalue = cishu;//viewvalue是cishu内容的view
                            viewvalue.name = sections.get(i).fieldInfoList.get(j).fieldProperty.name;//viewvalue name是name
                            viewvalue.readonly = sections.get(i).fieldInfoList.get(j).fieldProperty.readonly;//viewvalue readonly对应item的readonly
                            viewMap.add(viewvalue);//添加到viewMap
                        }
                    }
                }
            }
            // The section is added even when all of its fields were skipped.
            groupll.addView(section, params);//另加一个layoutparam表明布局
            // isshow is true when at least one field has required equal to "1". Fields without a
            // fieldProperty are ignored.
            boolean seclected = false;
            // This count scans the model directly, including fields that were skipped during
            // rendering.
            for (int h = 0; h < model.sections.get(i).fieldInfoList.size(); h++) {
                if (ListUtils.isEmpty(model.sections.get(i).fieldInfoList)) {
                    return;
                }
                if (model.sections.get(i).fieldInfoList.get(h).fieldProperty != null && "1".equals(model.sections.get(i).fieldInfoList.get(h).fieldProperty.required)) {
                    seclected = true;
                }
            }
            CreateAndEditFragment.ViewSection viewsection = new CreateAndEditFragment.ViewSection();//section重新创建
            viewsection.id = model.sections.get(i).selectionsId;
            viewsection.name = model.sections.get(i).selectionsName;
            viewsection.ll_contain = section;
            viewsection.isshow = seclected;
            viewMapSection.add(viewsection);
        }
    }

}
