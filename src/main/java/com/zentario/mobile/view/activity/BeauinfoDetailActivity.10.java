package com.zentario.mobile.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.bean.beaudetailmodel;
import com.zentario.mobile.entity.CreateAndEditDongTai;
import com.zentario.mobile.view.base.BaseFragment;
import java.util.ArrayList;
import java.util.List;

/**
 * A BaseFragment that applies the dynamic field rules in listGuize to the field views in viewMap
 * and the section views in viewMapSection.
 */
public class BeauinfoDetailActivity extends BaseFragment implements IEventLife, HeaderScrollHelper.ScrollableContainer {
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();
    private List<CreateAndEditFragment.ViewSection> viewMapSection = new ArrayList<>();
    /**
     * The eight item lists below are derived data. refView clears them and rebuilds them from
     * listGuize on every call.
     */
    List<CreateAndEditFragment.Viewitem> itemListallow = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemListno = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemSectionallow = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemSectionno = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemRequis = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemRequisNo = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemReadOnly = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemReadOnlyNo = new ArrayList<>();
    /**
     * Source rules for refView. Each rule carries an isAllow flag and lists of required, shown,
     * read-only and section actions.
     */
    List<CreateAndEditFragment.DongGuize> listGuize = new ArrayList<>();
    private List<beaudetailmodel.SectionsItem> sections;

    public void refView() {
        // Every derived list is cleared first so rules from an earlier call do not pile up. Views
        // that no rule names keep whatever visibility and flags they already had.
        itemListallow.clear();
        itemListno.clear();
        itemSectionallow.clear();
        itemSectionno.clear();
        itemRequis.clear();
        itemRequisNo.clear();
        itemReadOnlyNo.clear();
        itemReadOnly.clear();
        //遍历动态规则把对应字段放到对应集合中统一操作
        for (int i = 0; i < listGuize.size(); i++) {
            // Each action of the rule is copied into a Viewitem and filed by its kind (required,
            // shown field, read-only, shown section). isAllow decides whether it goes to the allow
            // list or the "no" list.
            if (listGuize.get(i).isAllow) {
                if (!ListUtils.isEmpty(listGuize.get(i).action_requireds)) {
                    for (int j = 0; j < listGuize.get(i).action_requireds.size(); j++) {
                        CreateAndEditDongTai.ActionRequireds action_requireds = listGuize.get(i).action_requireds.get(j);
                        CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
                        viewitem.actionid = action_requireds.actionid;
                        viewitem.fieldName = action_requireds.fieldName;
                        viewitem.fieldType = action_requireds.fieldType;
                        viewitem.field_id = action_requireds.field_id;
                        viewitem.labelName = action_requireds.labelName;
                        viewitem.mainconditionid = action_requireds.mainconditionid;
                        viewitem.secondconditionid = action_requireds.secondconditionid;
                        viewitem.type = action_requireds.type;
                        // Among field actions, only required ones copy the section id.
                        viewitem.sectionid = action_requireds.sectionId;
                        itemRequis.add(viewitem);
                    }
                }

                if (!ListUtils.isEmpty(listGuize.get(i).action_showFields)) {
                    for (int j = 0; j < listGuize.get(i).action_showFields.size(); j++) {
                        CreateAndEditDongTai.ActionShowFields action_showFields = listGuize.get(i).action_showFields.get(j);
                        CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
                        viewitem.actionid = action_showFields.actionid;
                        viewitem.fieldName = action_showFields.fieldName;
                        viewitem.fieldType = action_showFields.fieldType;
                        viewitem.field_id = action_showFields.field_id;
                        viewitem.labelName = action_showFields.labelName;
                        viewitem.mainconditionid = action_showFields.mainconditionid;
                        viewitem.secondconditionid = action_showFields.secondconditionid;
                        viewitem.type = action_showFields.type;
                        itemListallow.add(viewitem);
                    }
                }

                if (!ListUtils.isEmpty(listGuize.get(i).action_readonlys)) {
                    for (int j = 0; j < listGuize.get(i).action_readonlys.size(); j++) {
                        CreateAndEditDongTai.ActionShowaReadonlys action_readonlys = listGuize.get(i).action_readonlys.get(j);
                        CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
                        viewitem.actionid = action_readonlys.actionid;
                        viewitem.fieldName = action_readonlys.fieldName;
                        viewitem.fieldType = action_readonlys.fieldType;
                        viewitem.field_id = action_readonlys.field_id;
                        viewitem.labelName = action_readonlys.labelName;
                        viewitem.mainconditionid = action_readonlys.mainconditionid;
                        viewitem.secondconditionid = action_readonlys.secondconditionid;
                        viewitem.type = action_readonlys.type;
                        itemReadOnly.add(viewitem);
                    }
                }

                if (!ListUtils.isEmpty(listGuize.get(i).action_showSections)) {
                    for (int j = 0; j < listGuize.get(i).action_showSections.size(); j++) {
                        CreateAndEditDongTai.ActionShowSections action_showFields = listGuize.get(i).action_showSections.get(j);
                        CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
                        viewitem.actionid = action_showFields.actionid;
                        // Section actions copy only the ids, conditions and type. Field name and
                        // field type stay unset.
                        viewitem.sectionid = action_showFields.section_id;
                        viewitem.mainconditionid = action_showFields.mainconditionid;
                        viewitem.secondconditionid = action_showFields.secondconditionid;
                        viewitem.type = action_showFields.type;
                        itemSectionallow.add(viewitem);
                    }
                }
            } else {
                if (!ListUtils.isEmpty(listGuize.get(i).action_requireds)) {
                    for (int j = 0; j < listGuize.get(i).action_requireds.size(); j++) {
                        CreateAndEditDongTai.ActionRequireds action_requireds = listGuize.get(i).action_requireds.get(j);
                        CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
                        viewitem.actionid = action_requireds.actionid;
                        viewitem.fieldName = action_requireds.fieldName;
                        viewitem.fieldType = action_requireds.fieldType;
                        viewitem.field_id = action_requireds.field_id;
                        viewitem.labelName = action_requireds.labelName;
                        viewitem.mainconditionid = action_requireds.mainconditionid;
                        viewitem.secondconditionid = action_requireds.secondconditionid;
                        viewitem.type = action_requireds.type;
                        viewitem.sectionid = action_requireds.sectionId;
                        itemRequisNo.add(viewitem);
                    }
                }

                if (!ListUtils.isEmpty(listGuize.get(i).action_showFields)) {
                    for (int j = 0; j < listGuize.get(i).action_showFields.size(); j++) {
                        CreateAndEditDongTai.ActionShowFields action_showFields = listGuize.get(i).action_showFields.get(j);
                        CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
                        viewitem.actionid = action_showFields.actionid;
                        viewitem.fieldName = action_showFields.fieldName;
                        viewitem.fieldType = action_showFields.fieldType;
                        viewitem.field_id = action_showFields.field_id;
                        viewitem.labelName = action_showFields.labelName;
                        viewitem.mainconditionid = action_showFields.mainconditionid;
                        viewitem.secondconditionid = action_showFields.secondconditionid;
                        viewitem.type = action_showFields.type;
                        itemListno.add(viewitem);
                    }
                }

                if (!ListUtils.isEmpty(listGuize.get(i).action_readonlys)) {
                    for (int j = 0; j < listGuize.get(i).action_readonlys.size(); j++) {
                        CreateAndEditDongTai.ActionShowaReadonlys action_readonlys = listGuize.get(i).action_readonlys.get(j);
                        CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
                        viewitem.actionid = action_readonlys.actionid;
                        viewitem.fieldName = action_readonlys.fieldName;
                        viewitem.fieldType = action_readonlys.fieldType;
                        viewitem.field_id = action_readonlys.field_id;
                        viewitem.labelName = action_readonlys.labelName;
                        viewitem.mainconditionid = action_readonlys.mainconditionid;
                        viewitem.secondconditionid = action_readonlys.secondconditionid;
                        viewitem.type = action_readonlys.type;
                        itemReadOnlyNo.add(viewitem);
                    }
                }

                if (!ListUtils.isEmpty(listGuize.get(i).action_showSections)) {
                    for (int j = 0; j < listGuize.get(i).action_showSections.size(); j++) {
                        CreateAndEditDongTai.ActionShowSections action_showFields = listGuize.get(i).action_showSections.get(j);
                        CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
                        viewitem.actionid = action_showFields.actionid;
                        viewitem.sectionid = action_showFields.section_id;
                        viewitem.mainconditionid = action_showFields.mainconditionid;
                        viewitem.secondconditionid = action_showFields.secondconditionid;
                        viewitem.type = action_showFields.type;
                        itemSectionno.add(viewitem);
                    }
                }
            }
        }
        //遍历全部view处理是否必填、只读和显示
        for (int i = 0; i < viewMap.size(); i++) {
            for (int j = 0; j < itemRequis.size(); j++) {
                if ("LT".equals(itemRequis.get(j).fieldType)) {
                    // LT fields are matched by the bare name and by the name plus "la" or "co".
                    // This lets one rule reach every view built for that field.
                    if (viewMap.get(i).name.equals(itemRequis.get(j).fieldName) || viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "la")||
                            viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "co")) {
                        ImageView ll_item = viewMap.get(i).imageViewBT;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                            // isRequired becomes "1" only when the view has a required marker
                            // image.
                            viewMap.get(i).isRequired = "1";
                        }
                    }
                } else if("AD".equals(itemRequis.get(j).fieldType)){
                    // For AD fields the bare name and the "00", "02" and "04" suffixes are matched
                    // here. The read-only and visibility passes below also match "01" and "05".
                    if ((viewMap.get(i).name.equals(itemRequis.get(j).fieldName)) || (viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "00")) ||
                            viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "02") || viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "04")) {
                        ImageView ll_item = viewMap.get(i).imageViewBT;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                            viewMap.get(i).isRequired = "1";
                        }
                    }
                }else {
                    if ((viewMap.get(i).name.equals(itemRequis.get(j).fieldName))) {
                        ImageView ll_item = viewMap.get(i).imageViewBT;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                            viewMap.get(i).isRequired = "1";
                        }
                    }
                }

            }

            // Read-only rules run after required rules for the same view. A read-only match resets
            // isRequired to "0" and hides the marker set just above. Views whose readonly is
            // already "1" are skipped.
            for (int j = 0; j < itemReadOnly.size(); j++) {
                LinearLayout ll_readonly = viewMap.get(i).ll_readonly;
                LinearLayout ll_noreadonly = viewMap.get(i).ll_noreadonly;
                TextView readonly_tv = viewMap.get(i).readonly_tv;
                if ("LT".equals(itemReadOnly.get(j).fieldType)) {
                    if ((viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName) || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "la")||
                            viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "co"))&&!"1".equals(viewMap.get(i).readonly)) {
                        // isRequired is cleared even when the layouts or the marker are missing
                        // and the display is left unchanged.
                        viewMap.get(i).isRequired = "0";
                        if (ll_readonly != null && ll_noreadonly != null && viewMap.get(i).imageViewBT != null) {
                            viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                            ll_readonly.setVisibility(View.VISIBLE);
                            ll_noreadonly.setVisibility(View.GONE);
                            if (readonly_tv != null) {
                                readonly_tv.setText(getViewForName(viewMap.get(i).name));
                            }
                        }
                    }
                } else if("AD".equals(itemReadOnly.get(j).fieldType)){
                    if ((viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName) || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "00") ||
                            viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "01") ||viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "02")
                           ||viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "05")||viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "04"))&&!"1".equals(viewMap.get(i).readonly)) {
                        viewMap.get(i).isRequired = "0";
                        if (ll_readonly != null && ll_noreadonly != null && viewMap.get(i).imageViewBT != null) {
                                viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                            ll_readonly.setVisibility(View.VISIBLE);
                            ll_noreadonly.setVisibility(View.GONE);
                            if (readonly_tv != null) {
                                readonly_tv.setText(getViewForName(viewMap.get(i).name));
                            }
                        }
                    }
                }else if("IMG".equals(itemReadOnly.get(j).fieldType)){
                    TextView imgpushtv = viewMap.get(i).imgpushtv;
                    ImageView imgdeleteimg = viewMap.get(i).imgdeleteimg;

                    // IMG fields have no read-only layout. Read-only here means hiding the upload
                    // text and the delete icon, and this happens only when both views exist.
                    if ((viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName))&&!"1".equals(viewMap.get(i).readonly)) {
                        viewMap.get(i).isRequired = "0";
                        if (imgpushtv != null &&imgdeleteimg!=null ) {
                            imgpushtv.setVisibility(View.GONE);
                            imgdeleteimg.setVisibility(View.GONE);
                        }
                    }
                }else {
                    if ((viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName))&&!"1".equals(viewMap.get(i).readonly)) {
                        viewMap.get(i).isRequired = "0";
                        if (ll_readonly != null && ll_noreadonly != null && viewMap.get(i).imageViewBT != null) {
                                viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                            ll_readonly.setVisibility(View.VISIBLE);
                            ll_noreadonly.setVisibility(View.GONE);
                            if (readonly_tv != null) {
                                readonly_tv.setText(getViewForName(viewMap.get(i).name));
                            }
                        }
                    }
                }
            }

            for (int j = 0; j < itemListno.size(); j++) {
                if ("LT".equals(itemListno.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemListno.get(j).fieldName) || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "la")||
                            viewMap.get(i).name.equals(itemListno.get(j).fieldName + "co")) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.GONE);
                            // isyincang tracks the hidden state next to the view's visibility. It
                            // changes only when ll_item exists.
                            viewMap.get(i).isyincang = true;
                        }
                    }
                } else if("AD".equals(itemListno.get(j).fieldType)){
                    if ((viewMap.get(i).name.equals(itemListno.get(j).fieldName)) || (viewMap.get(i).name.equals(itemListno.get(j).fieldName + "00")) || (viewMap.get(i).name.equals(itemListno.get(j).fieldName + "01"))|| (viewMap.get(i).name.equals(itemListno.get(j).fieldName + "02"))
                            ||(viewMap.get(i).name.equals(itemListno.get(j).fieldName + "05"))||(viewMap.get(i).name.equals(itemListno.get(j).fieldName + "04"))) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.GONE);
                            viewMap.get(i).isyincang = true;
                        }
                    }
                }else {
                    if ((viewMap.get(i).name.equals(itemListno.get(j).fieldName))) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.GONE);
                            viewMap.get(i).isyincang = true;
                        }
                    }
                }

            }

            // Shown fields are applied after hidden fields for the same view. A field named by
            // both an allowed and a disallowed rule therefore ends up visible with isyincang
            // false.
            for (int j = 0; j < itemListallow.size(); j++) {
                if ("LT".equals(itemListallow.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemListallow.get(j).fieldName)  || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "la")||
                            viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "co")) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                            viewMap.get(i).isyincang = false;
                        }
                    }
                } else if("AD".equals(itemListallow.get(j).fieldType)){
                    if ((viewMap.get(i).name.equals(itemListallow.get(j).fieldName)) || (viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "00")) || (viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "01"))|| (viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "02"))
                            ||(viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "05"))||(viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "04"))) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                            viewMap.get(i).isyincang = false;
                        }
                    }
                }else {
                    if ((viewMap.get(i).name.equals(itemListallow.get(j).fieldName))) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                            viewMap.get(i).isyincang = false;
                        }
                    }
                }

            }
        }
        //遍历全部sectionview处理是否显示
        for (int i = 0; i < viewMapSection.size(); i++) {
            // A section is hidden only when its isshow flag is false and it has a non-empty id.
            // Sections with isshow true are never hidden by a rule.
            for (int j = 0; j < itemSectionno.size(); j++) {
                if (!viewMapSection.get(i).isshow) {
                    if (!TextUtils.isEmpty(viewMapSection.get(i).id)) {
                        if (viewMapSection.get(i).id.equals(itemSectionno.get(j).sectionid)) {
                            View ll_item = viewMapSection.get(i).ll_contain;
                            if (ll_item != null) {
                                ll_item.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

        // Shown sections are handled after hidden ones and without checking isshow. A section
        // named by both kinds of rule ends up visible.
        for (int i = 0; i < viewMapSection.size(); i++) {
            for (int j = 0; j < itemSectionallow.size(); j++) {
                if (!TextUtils.isEmpty(viewMapSection.get(i).id)) {
                    if (viewMapSection.get(i).id.equals(itemSectionallow.get(j).sectionid)) {
                        View ll_item = viewMapSection.get(i).ll_contain;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

    }
    //处理是否满足规则条件
    public String getExpremission(List<CreateAndEditFragment.TwoView> twoViews, String oneId, String secondId) {
        // Builds the expression text for one rule from its main condition string oneId and the
        // boolean results of the twoView whose id is secondId.
        String content = "";
        if (!TextUtils.isEmpty(oneId)) {
            // The rule text is rewritten as a boolean expression: "and" becomes "&&", "or" becomes
            // "||", and condition 1 is always replaced by "true", so condition 1 counts as met
            // whatever the list holds.
            content = oneId.replace("and", "&&").replace("or", "||").replace("1", "true");
            if (!ListUtils.isEmpty(twoViews)) {
                for (int i = 0; i < twoViews.size(); i++) {
                    // secondId must be non-null whenever twoViews is non-empty, since equals is
                    // called on it.
                    if (secondId.equals(twoViews.get(i).id)) {
                        if (!ListUtils.isEmpty(twoViews.get(i).list)) {
                            List<Boolean> tempList = twoViews.get(i).list;
                            for (int j = 0; j < tempList.size(); j++) {
                                // Condition numbers 2 to 5 take the values of list entries 0 to 3.
                                // Entries past index 3 are ignored, and any digit whose entry is
                                // absent stays in the string. Example: oneId "1and2or3" with list
                                // [true, false] gives "true&&true||false".
                                switch (j) {
                                    case 0:
                                        if (tempList.get(0)) {
                                            content = content.replace("2", "true");
                                        } else {
                                            content = content.replace("2", "false");
                                        }
                                        break;
                                    case 1:
                                        if (tempList.get(1)) {
                                            content = content.replace("3", "true");
                                        } else {
                                            content = content.replace("3", "false");
                                        }
                                        break;
                                    case 2:
                                        if (tempList.get(2)) {
                                            content = content.replace("4", "true");
                                        } else {
                                            content = content.replace("4", "false");
                                        }
                                        break;
                                    case 3:
                                        if (tempList.get(3)) {
                                            content = content.replace("5", "true");
                                        } else {
                                            content = content.replace("5", "false");
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Only the first twoView whose id equals secondId and whose list is
                            // non-empty is used. Later twoViews are not looked at.
                            return content;
                        }
                    }
                }
            }
        }
        // An empty string comes back when oneId is empty, twoViews is empty, no id matches, or the
        // matching twoView has an empty list.
        return "";
    }
}
