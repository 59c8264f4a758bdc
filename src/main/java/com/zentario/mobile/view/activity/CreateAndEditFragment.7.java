package com.zentario.mobile.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.adapter.GridViewInputImgAdapter;
import com.zentario.mobile.entity.CreateAndEditDongTai;
import com.zentario.mobile.view.base.BaseFragment;
import java.util.ArrayList;
import java.util.List;

/**
 * refView applies the dynamic rules in listGuize to the form's field views in viewMap and to its
 * sections in viewMapSection.
 */
public class CreateAndEditFragment extends BaseFragment implements IEventLife, GeocodeSearch.OnGeocodeSearchListener {

    // 保存要编辑的view
    private List<ViewValue> viewMap = new ArrayList<>();
    //动态布局的属性的动态值
    private List<CreateAndEditFragment.ViewSection> viewMapSection = new ArrayList<>();

    List<Viewitem> itemListallow = new ArrayList<>();//要显示的布局信息
    List<Viewitem> itemListno = new ArrayList<>();//要隐藏的布局
    List<Viewitem> itemSectionallow = new ArrayList<>();//布局从隐藏到显示的集合
    List<Viewitem> itemSectionno = new ArrayList<>();//布局从显示到隐藏的集合
    List<Viewitem> itemRequis = new ArrayList<>();//要必填布局
    List<Viewitem> itemRequisNo = new ArrayList<>();//不必填布局 解除必填
    List<Viewitem> itemReadOnly = new ArrayList<>();//将所有的动态只读布局存放进来
    List<Viewitem> itemReadOnlyNo = new ArrayList<>();//存放解除只读布局
    /**
     * Read at the same index as viewMap in refView, so it must line up with viewMap entry for
     * entry and hold at least as many entries. Its readonly and isRequired flags are the base
     * state that lifting a rule goes back to.
     */
    List<ViewValue> yemianBujuLayoutData = new ArrayList<>();

    List<CreateAndEditFragment.DongGuize> listGuize = new ArrayList<>();//所有规则存储在这里
    /**
     * Value of zentarioImgType that marks a location view. refView compares against it to leave
     * such views out of some "AD" steps.
     */
    public static String LOCATION_DINGWEI_TYPE = "dilidingweitype";//图片字段的类型位置字段对应地址字段

    /**
     * 保存动态布局的属性
     */
    public static class Viewitem {
        /**
         * One rule action flattened into a single type. Which fields are set depends on the rule
         * list it came from; zentarioImgType is set only for read-only entries.
         */
        public String actionid;
        public String type;
        public String field_id;
        public String fieldType;//字段的控件类型
        public String fieldName;//字段名
        public String labelName;//字段标签
        public String mainconditionid;//主条件id
        public String secondconditionid;//次条件id
        public String sectionid;//布局id
        public  String zentarioImgType;//图片字段的类型
    }


    /**
     * 刷新页面布局的一些样式
     */
    public void refView() {
        // All eight lists are rebuilt from listGuize on every call. Without the clear, entries
        // from earlier rules would keep applying after they no longer hold. The views themselves
        // are not reset, so a field or section changed by an earlier call keeps that state unless
        // a current rule touches it.
        itemListallow.clear();  // 绘制布局的所有信息
        itemListno.clear();//所有隐藏字段
        itemSectionallow.clear();//布局从隐藏到显示的集合
        itemSectionno.clear();//布局从显示到隐藏的集合
        itemRequis.clear();//所有必填信息
        itemRequisNo.clear();//所有不必填信息 解除必填的
        itemReadOnlyNo.clear();//所有解除只读信息
        itemReadOnly.clear();//所有只读信息

        for (int i = 0; i < listGuize.size(); i++) {
            // Each rule feeds one of two sets of lists. An allowed rule adds its fields to the
            // required, show, read-only and section-show lists. Any other rule adds the same
            // entries to the lift-required, hide, lift-read-only and section-hide lists. So the
            // show fields of a rule that is not allowed get hidden.
            if (listGuize.get(i).isAllow) {

                //处理必填配置的字段
                if (!ListUtils.isEmpty(listGuize.get(i).action_requireds)) {
                    for (int k = 0; k < listGuize.get(i).action_requireds.size(); k++) {
                        CreateAndEditDongTai.ActionRequireds requis = listGuize.get(i).action_requireds.get(k);
                        Viewitem item = new Viewitem();
                        item.actionid = requis.actionid;
                        item.fieldName = requis.fieldName;
                        item.fieldType = requis.fieldType;
                        item.field_id = requis.field_id;
                        item.labelName = requis.labelName;
                        item.mainconditionid = requis.mainconditionid;
                        item.secondconditionid = requis.secondconditionid;
                        item.type = requis.type;
                        // Required entries also carry the section id, which show and read-only
                        // entries do not.
                        item.sectionid = requis.sectionId;
                        itemRequis.add(item);
                    }
                }

                //处理显示配置的字段
                if (!ListUtils.isEmpty(listGuize.get(i).action_showFields)) {
                    for (int k = 0; k < listGuize.get(i).action_showFields.size(); k++) {
                        CreateAndEditDongTai.ActionShowFields sciofi = listGuize.get(i).action_showFields.get(k);
                        Viewitem item = new Viewitem();
                        item.actionid = sciofi.actionid;
                        item.fieldName = sciofi.fieldName;
                        item.fieldType = sciofi.fieldType;
                        item.field_id = sciofi.field_id;
                        item.labelName = sciofi.labelName;
                        item.mainconditionid = sciofi.mainconditionid;
                        item.secondconditionid = sciofi.secondconditionid;
                        item.type = sciofi.type;
                        itemListallow.add(item);
                    }
                }


                //处理只读配置的字段
                if (!ListUtils.isEmpty(listGuize.get(i).action_readonlys)) {
                    for (int k = 0; k < listGuize.get(i).action_readonlys.size(); k++) {
                        CreateAndEditDongTai.ActionShowaReadonlys readonlys = listGuize.get(i).action_readonlys.get(k);
                        Viewitem item = new Viewitem();
                        item.actionid = readonlys.actionid;
                        item.fieldName = readonlys.fieldName;
                        item.fieldType = readonlys.fieldType;
                        item.field_id = readonlys.field_id;
                        item.labelName = readonlys.labelName;
                        item.mainconditionid = readonlys.mainconditionid;
                        item.secondconditionid = readonlys.secondconditionid;
                        item.type = readonlys.type;
                        // The image type is copied from the viewMap entry with the same name. With
                        // several matches the last one wins; with none it stays null. Every
                        // viewMap entry needs a non-null name, or equals throws.
                        for(int q=0;q<viewMap.size();q++){
                            if(viewMap.get(q).name.equals(readonlys.fieldName)){
                                item.zentarioImgType=viewMap.get(q).zentarioImgType;
                            }

                        }
                        itemReadOnly.add(item);
                    }
                }



                //处理显示布局规则配置的字段
                if (!ListUtils.isEmpty(listGuize.get(i).action_showSections)) {
                    for (int k = 0; k < listGuize.get(i).action_showSections.size(); k++) {
                        CreateAndEditDongTai.ActionShowSections sciofi = listGuize.get(i).action_showSections.get(k);
                        Viewitem item = new Viewitem();
                        item.actionid = sciofi.actionid;
                        // Section entries carry only ids and type, and their fieldType stays null.
                        // They are used only in the section passes at the end.
                        item.sectionid = sciofi.section_id;
                        item.mainconditionid = sciofi.mainconditionid;
                        item.secondconditionid = sciofi.secondconditionid;
                        item.type = sciofi.type;
                        itemSectionallow.add(item);
                    }
                }
            } else {

                //处理解除必填配置的字段
                if (!ListUtils.isEmpty(listGuize.get(i).action_requireds)) {
                    for (int k = 0; k < listGuize.get(i).action_requireds.size(); k++) {
                        CreateAndEditDongTai.ActionRequireds requis = listGuize.get(i).action_requireds.get(k);
                        Viewitem item = new Viewitem();
                        item.actionid = requis.actionid;
                        item.fieldName = requis.fieldName;
                        item.fieldType = requis.fieldType;
                        item.field_id = requis.field_id;
                        item.labelName = requis.labelName;
                        item.mainconditionid = requis.mainconditionid;
                        item.secondconditionid = requis.secondconditionid;
                        item.type = requis.type;
                        item.sectionid = requis.sectionId;
                        itemRequisNo.add(item);
                    }
                }


                //处理显示配置的字段
                if (!ListUtils.isEmpty(listGuize.get(i).action_showFields)) {
                    for (int k = 0; k < listGuize.get(i).action_showFields.size(); k++) {
                        CreateAndEditDongTai.ActionShowFields sciofi = listGuize.get(i).action_showFields.get(k);
                        Viewitem item = new Viewitem();
                        item.actionid = sciofi.actionid;
                        item.fieldName = sciofi.fieldName;
                        item.fieldType = sciofi.fieldType;
                        item.field_id = sciofi.field_id;
                        item.labelName = sciofi.labelName;
                        item.mainconditionid = sciofi.mainconditionid;
                        item.secondconditionid = sciofi.secondconditionid;
                        item.type = sciofi.type;
                        itemListno.add(item);
                    }
                }


                //处理只读配置的字段
                if (!ListUtils.isEmpty(listGuize.get(i).action_readonlys)) {
                    for (int k = 0; k < listGuize.get(i).action_readonlys.size(); k++) {
                        CreateAndEditDongTai.ActionShowaReadonlys readonlys = listGuize.get(i).action_readonlys.get(k);
                        Viewitem item = new Viewitem();
                        item.actionid = readonlys.actionid;
                        item.fieldName = readonlys.fieldName;
                        item.fieldType = readonlys.fieldType;
                        item.field_id = readonlys.field_id;
                        item.labelName = readonlys.labelName;
                        item.mainconditionid = readonlys.mainconditionid;
                        item.secondconditionid = readonlys.secondconditionid;
                        item.type = readonlys.type;
                        for(int q=0;q<viewMap.size();q++){
                            if(viewMap.get(q).name.equals(readonlys.fieldName)){
                                item.zentarioImgType=viewMap.get(q).zentarioImgType;
                            }

                        }
                        itemReadOnlyNo.add(item);
                    }
                }


                //处理显示布局规则配置的字段
                if (!ListUtils.isEmpty(listGuize.get(i).action_showSections)) {
                    for (int k = 0; k < listGuize.get(i).action_showSections.size(); k++) {
                        CreateAndEditDongTai.ActionShowSections sciofi = listGuize.get(i).action_showSections.get(k);
                        Viewitem item = new Viewitem();
                        item.actionid = sciofi.actionid;
                        item.sectionid = sciofi.section_id;
                        item.mainconditionid = sciofi.mainconditionid;
                        item.secondconditionid = sciofi.secondconditionid;
                        item.type = sciofi.type;
                        itemSectionno.add(item);
                    }
                }


            }


        }




        //到所有布局中查找对应的来 并加动态值来
        for (int i = 0; i < viewMap.size(); i++) {

            //处理解除只读,，名字对应就不隐藏了 解除只读
            for (int q = 0; q < itemReadOnlyNo.size(); q++) {
                // For each view the rule lists are applied in a fixed order: lift read-only, lift
                // required, set required, set read-only, hide, show. A later step overwrites an
                // earlier one. With conflicting rules a field therefore ends required rather than
                // not, read-only with its required mark cleared, and visible rather than hidden.
                // "LT" matches the field name or the name plus "la" or "co". "AD" matches the name
                // or the name plus one of the suffixes listed in each branch.
                if ("LT".equals(itemReadOnlyNo.get(q).fieldType)) {
                    if (yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName)
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName + "la")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName + "co")) {
                        LinearLayout zhidu = yemianBujuLayoutData.get(i).ll_readonly;
                        LinearLayout noInput = yemianBujuLayoutData.get(i).ll_noreadonly;
                        if (zhidu != null && noInput != null) {
                            // A view whose base readonly flag is "1" is never unlocked here.
                            // Otherwise the required mark is restored from the base isRequired
                            // rather than from any rule: base "1" shows the mark again, anything
                            // else hides it.
                            if (!"1".equals(yemianBujuLayoutData.get(i).readonly)) {
                                if ("1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.GONE);
                                    }
                                }
                                zhidu.setVisibility(View.GONE);
                                noInput.setVisibility(View.VISIBLE);

                            }
                        }
                    }
                } else if ("AD".equals(itemReadOnlyNo.get(q).fieldType)) {
                    if (yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName)
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName + "001")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName + "00")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName + "01")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName + "02")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName + "05")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName + "04")) {
                        LinearLayout zhidu = yemianBujuLayoutData.get(i).ll_readonly;
                        LinearLayout noInput = yemianBujuLayoutData.get(i).ll_noreadonly;
                        if (zhidu != null && noInput != null) {
                            if (!"1".equals(yemianBujuLayoutData.get(i).readonly)) {
                                if ("1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.GONE);
                                    }
                                }
                                zhidu.setVisibility(View.GONE);
                                noInput.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if ("IMG".equals(itemReadOnlyNo.get(q).fieldType)
                        && !"url".equals(itemReadOnlyNo.get(q).zentarioImgType)) {
                        TextView addimg = viewMap.get(i).imgpushtv;
                        TextView xian_line = viewMap.get(i).line_xian_img;
                        ImageView imageViewBT= viewMap.get(i).imageViewBT;
                        GridViewInputImgAdapter gridViewInputImgAdapter= viewMap.get(i).gridViewInputImgAdapter;
                        // Unlike the other branches of this step, image views are taken from
                        // viewMap. The base isRequired is copied back into viewMap so that the
                        // mark and the flag agree, but only when the mark view exists.
                        if (viewMap.get(i).name.equals(itemReadOnlyNo.get(q).fieldName)) {
                            if(!"1".equals(yemianBujuLayoutData.get(i).readonly)) {
                                if ("1".equals(yemianBujuLayoutData.get(i).isRequired)){
                                    if (imageViewBT!=null){
                                        imageViewBT.setVisibility(View.VISIBLE);
                                        viewMap.get(i).isRequired="1";
                                    }
                                }else{
                                    if (imageViewBT!=null){
                                        imageViewBT.setVisibility(View.GONE);
                                        viewMap.get(i).isRequired="0";
                                    }
                                }
                                if (addimg!=null&&xian_line!=null){
                                    addimg.setVisibility(View.VISIBLE);
                                    xian_line.setVisibility(View.GONE);
                                }
                                if (gridViewInputImgAdapter!=null){
                                    gridViewInputImgAdapter.setzhidu(false);
                                }
                            }
                        }
                } else {
                    // Plain fields and "url" images match by exact name only, with no suffixed
                    // views.
                    if (yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName)) {
                        LinearLayout zhidu = yemianBujuLayoutData.get(i).ll_readonly;
                        LinearLayout noInput = yemianBujuLayoutData.get(i).ll_noreadonly;
                        if (zhidu != null && noInput != null) {
                            if (!"1".equals(yemianBujuLayoutData.get(i).readonly)) {
                                if ("1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.GONE);
                                    }
                                }
                                zhidu.setVisibility(View.GONE);
                                noInput.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }


            //处理解除必填
            for (int k = 0; k < itemRequisNo.size(); k++) {
                if ("LT".equals(itemRequisNo.get(k).fieldType)) {    //处理关联类型的，
                    if (viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName)
                            || viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName + "la")
                            || viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName + "co")) {

                        ImageView mandatory = viewMap.get(i).imageViewBT;
                        // Lifting a rule requirement never clears a field that the base layout
                        // marks required ("1"). The flag in viewMap is reset to "0" only when the
                        // mark view exists.
                        if (!"1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                            if (mandatory != null) {
                                mandatory.setVisibility(View.GONE);
                                viewMap.get(i).isRequired = "0";
                            }
                        }
                    }
                }else if ("AD".equals(itemRequisNo.get(k).fieldType)) {    //处理地址类型
                    // Views whose zentarioImgType equals LOCATION_DINGWEI_TYPE are left out of this
                    // step even when their name matches. The hide, show, set-required and
                    // lift-read-only steps have no such check.
                    if(!LOCATION_DINGWEI_TYPE.equals(yemianBujuLayoutData.get(i).zentarioImgType)) { //这是地址类型
                        if (viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName)
                                || viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName + "001")
                                || viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName + "00")
                                || viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName + "01")
                                || viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName + "02")
                                || viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName + "05")
                                || viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName + "04")) {
                            ImageView mandatory = viewMap.get(i).imageViewBT;
                            if (!"1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                if (mandatory != null) {
                                    mandatory.setVisibility(View.GONE);
                                    viewMap.get(i).isRequired = "0";
                                }
                            }
                        }
                    }
                }else {//所有字段的处理
                    if (viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName)) {
                        ImageView mandatory = viewMap.get(i).imageViewBT;
                        if (!"1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                if (mandatory != null) {
                                    mandatory.setVisibility(View.GONE);
                                    viewMap.get(i).isRequired = "0";
                                }
                        }
                    }
                }
            }


            for (int k = 0; k < itemRequis.size(); k++) {

                if ("LT".equals(itemRequis.get(k).fieldType)) {    //处理关联类型的，
                    if (viewMap.get(i).name.equals(itemRequis.get(k).fieldName)
                            || viewMap.get(i).name.equals(itemRequis.get(k).fieldName + "la")
                            || viewMap.get(i).name.equals(itemRequis.get(k).fieldName + "co")) {
                        ImageView mandatory = viewMap.get(i).imageViewBT;
                        if (mandatory != null) {
                            mandatory.setVisibility(View.VISIBLE);
                            viewMap.get(i).isRequired = "1";
                        }

                    }
                } else if ("AD".equals(itemRequis.get(k).fieldType)) {    //处理地址类型
                    // This branch matches only the "001", "00", "02" and "04" suffixes. Views
                    // ending in "01" or "05" keep their current required mark when the rule
                    // applies.
                    if (viewMap.get(i).name.equals(itemRequis.get(k).fieldName)
                            || viewMap.get(i).name.equals(itemRequis.get(k).fieldName + "001")
                            || viewMap.get(i).name.equals(itemRequis.get(k).fieldName + "00")
                            || viewMap.get(i).name.equals(itemRequis.get(k).fieldName + "02")
                            || viewMap.get(i).name.equals(itemRequis.get(k).fieldName + "04")) {
                        ImageView mandatory = viewMap.get(i).imageViewBT;
                        if (mandatory != null) {
                            mandatory.setVisibility(View.VISIBLE);
                            viewMap.get(i).isRequired = "1";
                        }

                    }
                }else {//所有字段的处理
                    if (viewMap.get(i).name.equals(itemRequis.get(k).fieldName)) {
                        ImageView mandatory = viewMap.get(i).imageViewBT;
                        if (mandatory != null) {
                            mandatory.setVisibility(View.VISIBLE);
                            viewMap.get(i).isRequired = "1";

                        }
                    }
                }
            }






            for (int k = 0; k < itemReadOnly.size(); k++) {
                LinearLayout zhidu = viewMap.get(i).ll_readonly;
                LinearLayout noInput = viewMap.get(i).ll_noreadonly;
                TextView tv_readonly=viewMap.get(i).readonly_tv;

                if ("LT".equals(itemReadOnly.get(k).fieldType)) {    //处理关联类型的，（lookup）
                    if (viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName)
                            || viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName + "la")
                            || viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName + "co")) {
                        // Here the base readonly flag is read from viewMap, while the
                        // lift-read-only step reads it from yemianBujuLayoutData. isRequired
                        // becomes "0" even when the swap below is skipped because one of the three
                        // views is null.
                        if (!"1".equals(viewMap.get(i).readonly)) {
                            viewMap.get(i).isRequired = "0";
                            if (zhidu != null && noInput != null && viewMap.get(i).imageViewBT != null) {
                                viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                                zhidu.setVisibility(View.VISIBLE);
                                noInput.setVisibility(View.GONE);
                                if (tv_readonly!=null){
                                    // The read-only text is refilled from getViewForName for this
                                    // view's name each time the rule applies, not only the first
                                    // time.
                                    tv_readonly.setText(getViewForName(viewMap.get(i).name));
                                }
                            }
                        }
                    }
                } else if ("AD".equals(itemReadOnly.get(k).fieldType)) {    //处理地址类型
                    if(!LOCATION_DINGWEI_TYPE.equals(yemianBujuLayoutData.get(i).zentarioImgType)) { //这是地址类型
                        if (viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName)
                                || viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName + "001")
                                || viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName + "00")
                                || viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName + "01")
                                || viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName + "02")
                                || viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName + "05")
                                || viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName + "04")) {
                            if (!"1".equals(viewMap.get(i).readonly)) {
                                viewMap.get(i).isRequired = "0";
                                if (zhidu != null && noInput != null && viewMap.get(i).imageViewBT != null) {
                                    viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                                    zhidu.setVisibility(View.VISIBLE);
                                    noInput.setVisibility(View.GONE);
                                    if (tv_readonly!=null){
                                        tv_readonly.setText(getViewForName(viewMap.get(i).name));
                                    }
                                }
                            }
                        }
                    }
                }else if ("IMG".equals(itemReadOnly.get(k).fieldType)
                        && !"url".equals(itemReadOnly.get(k).zentarioImgType)) {
                        TextView addimg = viewMap.get(i).imgpushtv;
                        ImageView imageViewBT= viewMap.get(i).imageViewBT;
                        TextView xian_line = viewMap.get(i).line_xian_img;
                        GridViewInputImgAdapter gridViewInputImgAdapter= viewMap.get(i).gridViewInputImgAdapter;
                        if (viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName)) {
                            if(!"1".equals(viewMap.get(i).readonly)) {
                                if (imageViewBT!=null){
                                    imageViewBT.setVisibility(View.GONE);
                                    viewMap.get(i).isRequired="0";
                                }
                                if (addimg!=null&&xian_line!=null){
                                    addimg.setVisibility(View.GONE);
                                    xian_line.setVisibility(View.VISIBLE);
                                }
                                if(gridViewInputImgAdapter!=null){
                                    // This is the counterpart of setzhidu(false) in the
                                    // lift-read-only step. The add text is hidden and the line
                                    // text shown instead, the reverse of that step.
                                    gridViewInputImgAdapter.setzhidu(true);
                                }
                            }
                        }

                } else {
                        if (viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName)) {
                            if (!"1".equals(viewMap.get(i).readonly)) {
                                viewMap.get(i).isRequired = "0";
                                if (zhidu != null && noInput != null && viewMap.get(i).imageViewBT != null) {
                                    viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                                    zhidu.setVisibility(View.VISIBLE);
                                    noInput.setVisibility(View.GONE);
                                    if (tv_readonly!=null){
                                        tv_readonly.setText(getViewForName(viewMap.get(i).name));
                                    }
                                }
                            }
                        }
                    }
            }





            //处理布局显示和隐藏
                for (int k = 0; k < itemListno.size(); k++) {

                    // Hiding changes only ll_item. Required and read-only state stay as the
                    // earlier steps left them, so a hidden field can still carry isRequired "1".
                    if ("LT".equals(itemListno.get(k).fieldType)) {    //处理关联类型的，
                        if (viewMap.get(i).name.equals(itemListno.get(k).fieldName)
                                || viewMap.get(i).name.equals(itemListno.get(k).fieldName + "la")
                                || viewMap.get(i).name.equals(itemListno.get(k).fieldName + "co")) {
                            LinearLayout item = viewMap.get(i).ll_item;
                            if (item != null) {
                                item.setVisibility(View.GONE);
                            }
                        }
                    }  else if ("AD".equals(itemListno.get(k).fieldType)) {    //地址类型如何处理
                        if (viewMap.get(i).name.equals(itemListno.get(k).fieldName)
                                || viewMap.get(i).name.equals(itemListno.get(k).fieldName + "001")
                                || viewMap.get(i).name.equals(itemListno.get(k).fieldName + "00")
                                || viewMap.get(i).name.equals(itemListno.get(k).fieldName + "01")
                                || viewMap.get(i).name.equals(itemListno.get(k).fieldName + "02")
                                || viewMap.get(i).name.equals(itemListno.get(k).fieldName + "05")
                                || viewMap.get(i).name.equals(itemListno.get(k).fieldName + "04")) {
                            LinearLayout item = viewMap.get(i).ll_item;
                            if (item != null) {
                                item.setVisibility(View.GONE);
                            }

                        }
                    } else {//所有字段的处理
                        if (viewMap.get(i).name.equals(itemListno.get(k).fieldName)) {
                            LinearLayout item = viewMap.get(i).ll_item;
                            if (item != null) {
                                item.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // This runs after the hide pass, so a field hidden by one rule and shown by
                // another ends visible.
                for (int k = 0; k < itemListallow.size(); k++) {
                    if ("LT".equals(itemListallow.get(k).fieldType)) {    //处理关联类型的，（lookup）
                        if (viewMap.get(i).name.equals(itemListallow.get(k).fieldName)
                                || viewMap.get(i).name.equals(itemListallow.get(k).fieldName + "la")
                                || viewMap.get(i).name.equals(itemListallow.get(k).fieldName + "co")) {

                            LinearLayout item = viewMap.get(i).ll_item;
                            if (item != null) {
                                item.setVisibility(View.VISIBLE);
                            }
                        }

                    } else if ("AD".equals(itemListallow.get(k).fieldType)) {    //地址类型如何处理
                        if (viewMap.get(i).name.equals(itemListallow.get(k).fieldName)
                                || viewMap.get(i).name.equals(itemListallow.get(k).fieldName + "001")
                                || viewMap.get(i).name.equals(itemListallow.get(k).fieldName + "00")
                                || viewMap.get(i).name.equals(itemListallow.get(k).fieldName + "01")
                                || viewMap.get(i).name.equals(itemListallow.get(k).fieldName + "02")
                                || viewMap.get(i).name.equals(itemListallow.get(k).fieldName + "05")
                                || viewMap.get(i).name.equals(itemListallow.get(k).fieldName + "04")) {
                            LinearLayout item = viewMap.get(i).ll_item;
                            if (item != null) {
                                item.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (viewMap.get(i).name.equals(itemListallow.get(k).fieldName)) {
                            LinearLayout item = viewMap.get(i).ll_item;
                            if (item != null) {
                                item.setVisibility(View.VISIBLE);
                            }
                        }
                    }



                }
        }


        for (int m = 0; m < viewMapSection.size(); m++) { //viewMapSection 存储的有布局隐藏的东西
            for (int n = 0; n < itemSectionno.size(); n++) {
                // Sections flagged isshow are never hidden by a rule, though they can still be
                // shown.
                if (viewMapSection.get(m).isshow) {
                    continue;
                }
                // A null or empty section id never matches, so such sections are left as they are.
                if (!TextUtils.isEmpty(viewMapSection.get(m).id) && viewMapSection.get(m).id.equals(itemSectionno.get(n).sectionid)) {
                    View item = viewMapSection.get(m).ll_contain;
                    if (item != null) {
                        item.setVisibility(View.GONE);
                    }
                }
            }
        }
        //处理显示
        for (int m = 0; m < viewMapSection.size(); m++) {
            // This runs after the hide pass, so a section named by both an allowed and a
            // not-allowed rule ends visible.
            for (int n = 0; n < itemSectionallow.size(); n++) {
                if (!TextUtils.isEmpty(viewMapSection.get(m).id) && viewMapSection.get(m).id.equals(itemSectionallow.get(n).sectionid)) {
                    View item = viewMapSection.get(m).ll_contain;
                    if (item != null) {
                        item.setVisibility(View.VISIBLE);
                    }
                }
            }
        }


    }

}
