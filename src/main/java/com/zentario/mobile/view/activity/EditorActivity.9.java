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
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import java.util.ArrayList;
import java.util.List;

/**
 * The form's dynamic rule state: listGuize holds the rules, and refView applies them to the field
 * and section views kept here.
 */
public class EditorActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Field views matched by name. Each entry's isRequired is updated by refView to follow the
     * rules.
     */
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();
    /**
     * The layout entries for the same fields as viewMap, read by the same index. Their own
     * readonly and isRequired are the base values that reverse rules restore.
     */
    List<CreateAndEditFragment.ViewValue> yemianBujuLayoutData = new ArrayList<>();
    private List<CreateAndEditFragment.ViewSection> viewMapSection = new ArrayList<>();
    /**
     * Rules read by refView. Each rule's isAllow picks the forward or reverse bucket for all of
     * its actions.
     */
    List<CreateAndEditFragment.DongGuize> listGuize = new ArrayList<CreateAndEditFragment.DongGuize>();
    /**
     * The buckets below are derived from listGuize and cleared at the start of each refView. The
     * "no" lists hold actions from reverse rules.
     */
    List<CreateAndEditFragment.Viewitem> itemListallow = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemListno = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemSectionallow = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemSectionno = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemRequis = new ArrayList<CreateAndEditFragment.Viewitem>();
    List<CreateAndEditFragment.Viewitem> itemRequisNo = new ArrayList<CreateAndEditFragment.Viewitem>();
    List<CreateAndEditFragment.Viewitem> itemReadOnly = new ArrayList<CreateAndEditFragment.Viewitem>();
    List<CreateAndEditFragment.Viewitem> itemReadOnlyNo = new ArrayList<CreateAndEditFragment.Viewitem>();

    /**
     * 刷新页面UI
     */
    public void refView(){
        // All eight buckets are rebuilt from listGuize on every call. Fields that no rule names
        // any more are not touched below, so they keep the visibility and isRequired the previous
        // call gave them.
        itemListallow.clear();
        itemListno.clear();
        itemSectionallow.clear();
        itemSectionno.clear();
        itemRequis.clear();
        itemRequisNo.clear();
        itemReadOnlyNo.clear();
        itemReadOnly.clear();

        //遍历act规则
        for (int i = 0; i < listGuize.size(); i++) {

            // isAllow decides the bucket. Forward rules apply their action. Reverse rules undo it
            // and restore the field's own setting.
            if (listGuize.get(i).isAllow){//正向规则
                //必填（不变）
                if( !ListUtils.isEmpty(listGuize.get(i).action_requireds)) {
                    for (int j = 0; j < listGuize.get(i).action_requireds.size(); j++) {
                        CreateAndEditDongTai.ActionRequireds actionRequireds = listGuize.get(i).action_requireds.get(j);

                        // Required items keep sectionId. The show and read-only items below do
                        // not.
                        CreateAndEditFragment.Viewitem viewItem = new CreateAndEditFragment.Viewitem();
                        viewItem.actionid = actionRequireds.actionid;
                        viewItem.fieldName = actionRequireds.fieldName;
                        viewItem.fieldType = actionRequireds.fieldType;
                        viewItem.field_id = actionRequireds.field_id;
                        viewItem.labelName = actionRequireds.labelName;
                        viewItem.mainconditionid = actionRequireds.mainconditionid;
                        viewItem.secondconditionid = actionRequireds.secondconditionid;
                        viewItem.type = actionRequireds.type;
                        viewItem.sectionid = actionRequireds.sectionId;
                        itemRequis.add(viewItem);
                    }
                }

                //展示（不变）
                if( !ListUtils.isEmpty(listGuize.get(i).action_showFields)) {
                    for (int j = 0; j < listGuize.get(i).action_showFields.size(); j++) {
                        CreateAndEditDongTai.ActionShowFields actionFields = listGuize.get(i).action_showFields.get(j);

                        CreateAndEditFragment.Viewitem viewItem = new CreateAndEditFragment.Viewitem();
                        viewItem.actionid = actionFields.actionid;
                        viewItem.fieldName = actionFields.fieldName;
                        viewItem.fieldType = actionFields.fieldType;
                        viewItem.field_id = actionFields.field_id;
                        viewItem.labelName = actionFields.labelName;
                        viewItem.mainconditionid = actionFields.mainconditionid;
                        viewItem.secondconditionid = actionFields.secondconditionid;
                        viewItem.type = actionFields.type;
                        itemListallow.add(viewItem);
                    }
                }

                //只读(不变）
                if( !ListUtils.isEmpty(listGuize.get(i).action_readonlys)) {
                    for (int j = 0; j < listGuize.get(i).action_readonlys.size(); j++) {
                        CreateAndEditDongTai.ActionShowaReadonlys actionReadonlys = listGuize.get(i).action_readonlys.get(j);

                        CreateAndEditFragment.Viewitem viewItem = new CreateAndEditFragment.Viewitem();
                        viewItem.actionid = actionReadonlys.actionid;
                        viewItem.fieldName = actionReadonlys.fieldName;
                        viewItem.fieldType = actionReadonlys.fieldType;
                        viewItem.field_id = actionReadonlys.field_id;
                        viewItem.labelName = actionReadonlys.labelName;
                        viewItem.mainconditionid = actionReadonlys.mainconditionid;
                        viewItem.secondconditionid = actionReadonlys.secondconditionid;
                        viewItem.type = actionReadonlys.type;
                        //图片是否是URL图片
                        for (int k = 0; k < viewMap.size(); k++) {
                            if(viewMap.get(k).name.equals(actionReadonlys.fieldName)){//赋图片类型
                                viewItem.zentarioImgType = viewMap.get(k).zentarioImgType;
                            }
                        }
                        itemReadOnly.add(viewItem);
                    }
                }

                //section展示(不变）
                if( !ListUtils.isEmpty(listGuize.get(i).action_showSections)) {
                    for (int j = 0; j < listGuize.get(i).action_showSections.size(); j++) {
                        // Section items carry only the section id and rule ids, with no field name
                        // or type. They are matched against viewMapSection by id.
                        CreateAndEditDongTai.ActionShowSections actionShowSections = listGuize.get(i).action_showSections.get(j);

                        CreateAndEditFragment.Viewitem viewItem = new CreateAndEditFragment.Viewitem();
                        viewItem.actionid = actionShowSections.actionid;
                        viewItem.sectionid = actionShowSections.section_id;
                        viewItem.mainconditionid = actionShowSections.mainconditionid;
                        viewItem.secondconditionid = actionShowSections.secondconditionid;
                        viewItem.type = actionShowSections.type;
                        itemSectionallow.add(viewItem);
                    }
                }

            }else{//反向规则
                //必填（相反）
                if( !ListUtils.isEmpty(listGuize.get(i).action_requireds)) {
                    for (int j = 0; j < listGuize.get(i).action_requireds.size(); j++) {
                        CreateAndEditDongTai.ActionRequireds actionRequireds = listGuize.get(i).action_requireds.get(j);

                        CreateAndEditFragment.Viewitem viewItem = new CreateAndEditFragment.Viewitem();
                        viewItem.actionid = actionRequireds.actionid;
                        viewItem.fieldName = actionRequireds.fieldName;
                        viewItem.fieldType = actionRequireds.fieldType;
                        viewItem.field_id = actionRequireds.field_id;
                        viewItem.labelName = actionRequireds.labelName;
                        viewItem.mainconditionid = actionRequireds.mainconditionid;
                        viewItem.secondconditionid = actionRequireds.secondconditionid;
                        viewItem.type = actionRequireds.type;
                        viewItem.sectionid = actionRequireds.sectionId;
                        itemRequisNo.add(viewItem);
                    }
                }

                //展示（相反）
                if( !ListUtils.isEmpty(listGuize.get(i).action_showFields)) {
                    for (int j = 0; j < listGuize.get(i).action_showFields.size(); j++) {
                        CreateAndEditDongTai.ActionShowFields actionFields = listGuize.get(i).action_showFields.get(j);

                        CreateAndEditFragment.Viewitem viewItem = new CreateAndEditFragment.Viewitem();
                        viewItem.actionid = actionFields.actionid;
                        viewItem.fieldName = actionFields.fieldName;
                        viewItem.fieldType = actionFields.fieldType;
                        viewItem.field_id = actionFields.field_id;
                        viewItem.labelName = actionFields.labelName;
                        viewItem.mainconditionid = actionFields.mainconditionid;
                        viewItem.secondconditionid = actionFields.secondconditionid;
                        viewItem.type = actionFields.type;
                        itemListno.add(viewItem);
                    }
                }

                //只读(相反）
                if( !ListUtils.isEmpty(listGuize.get(i).action_readonlys)) {
                    for (int j = 0; j < listGuize.get(i).action_readonlys.size(); j++) {
                        CreateAndEditDongTai.ActionShowaReadonlys actionReadonlys = listGuize.get(i).action_readonlys.get(j);

                        CreateAndEditFragment.Viewitem viewItem = new CreateAndEditFragment.Viewitem();
                        viewItem.actionid = actionReadonlys.actionid;
                        viewItem.fieldName = actionReadonlys.fieldName;
                        viewItem.fieldType = actionReadonlys.fieldType;
                        viewItem.field_id = actionReadonlys.field_id;
                        viewItem.labelName = actionReadonlys.labelName;
                        viewItem.mainconditionid = actionReadonlys.mainconditionid;
                        viewItem.secondconditionid = actionReadonlys.secondconditionid;
                        viewItem.type = actionReadonlys.type;
                        //图片是否是URL图片
                        for (int k = 0; k < viewMap.size(); k++) {
                            if(viewMap.get(k).name.equals(actionReadonlys.fieldName)){//赋图片类型
                                viewItem.zentarioImgType = viewMap.get(k).zentarioImgType;
                            }
                        }
                        itemReadOnlyNo.add(viewItem);
                    }
                }

                //section展示
                if( !ListUtils.isEmpty(listGuize.get(i).action_showSections)) {
                    for (int j = 0; j < listGuize.get(i).action_showSections.size(); j++) {
                        CreateAndEditDongTai.ActionShowSections actionShowSections = listGuize.get(i).action_showSections.get(j);

                        CreateAndEditFragment.Viewitem viewItem = new CreateAndEditFragment.Viewitem();
                        viewItem.actionid = actionShowSections.actionid;
                        viewItem.sectionid = actionShowSections.section_id;
                        viewItem.mainconditionid = actionShowSections.mainconditionid;
                        viewItem.secondconditionid = actionShowSections.secondconditionid;
                        viewItem.type = actionShowSections.type;
                        itemSectionno.add(viewItem);
                    }
                }
            }
        }

        // Passes run for each field in a fixed order: reverse read-only, reverse required,
        // required, read-only, reverse show, show. A later pass wins. So a field named by both a
        // forward and a reverse rule ends up required, read-only and visible. The read-only pass
        // also sets isRequired back to "0" after the required pass set it to "1".
        for (int k = 0; k < viewMap.size(); k++) {

            //只读(相反）
            for (int j = 0; j < itemReadOnlyNo.size(); j++) {
                // An LT field spans three entries: the name itself and the name with "la" and "co"
                // appended. For example, "city" also matches "cityla" and "cityco", and all three
                // are switched together.
                if("LT".equals(itemReadOnlyNo.get(j).fieldType)){ //LT类型对应三个控件：本身、la、co

                    // yemianBujuLayoutData is read with the same index k as viewMap, so it must
                    // hold at least viewMap.size() entries in the same field order. A shorter list
                    // throws IndexOutOfBoundsException.
                    if (yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName)
                            ||yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName+"la")
                            ||yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName+"co")) {
                        LinearLayout readonly = yemianBujuLayoutData.get(k).ll_readonly;
                        LinearLayout noreadonly = yemianBujuLayoutData.get(k).ll_noreadonly;
                        if(readonly!=null&&noreadonly!=null){
                            // Only fields whose own readonly is not "1" are unlocked; a field
                            // read-only by itself stays locked. The required mark is restored from
                            // the field's own isRequired.
                            if(!"1".equals(yemianBujuLayoutData.get(k).readonly)){
                                if("1".equals(yemianBujuLayoutData.get(k).isRequired)){//必填
                                    if(yemianBujuLayoutData.get(k).imageViewBT!=null)
                                        yemianBujuLayoutData.get(k).imageViewBT.setVisibility(View.VISIBLE);
                                }else{
                                    if(yemianBujuLayoutData.get(k).imageViewBT!=null)
                                        yemianBujuLayoutData.get(k).imageViewBT.setVisibility(View.GONE);
                                }

                                readonly.setVisibility(View.GONE);
                                noreadonly.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }else if("AD".equals(itemReadOnlyNo.get(j).fieldType)){//地址类型
                    // An AD field spans the name plus the suffixes "001", "00", "01", "02", "04"
                    // and "05". Every entry matching any of them is switched.
                    if(yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName)
                            ||yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName+"001")
                            ||yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName+"00")
                            ||yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName+"01")
                            ||yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName+"02")
                            ||yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName+"05")
                            ||yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName+"04")) {
                        LinearLayout readonly = yemianBujuLayoutData.get(k).ll_readonly;
                        LinearLayout noreadonly = yemianBujuLayoutData.get(k).ll_noreadonly;
                        if(readonly!=null&&noreadonly!=null){
                            if(!"1".equals(yemianBujuLayoutData.get(k).readonly)){
                                if("1".equals(yemianBujuLayoutData.get(k).isRequired)){//必填
                                    if(yemianBujuLayoutData.get(k).imageViewBT!=null)
                                        yemianBujuLayoutData.get(k).imageViewBT.setVisibility(View.VISIBLE);
                                }else{
                                    if(yemianBujuLayoutData.get(k).imageViewBT!=null)
                                        yemianBujuLayoutData.get(k).imageViewBT.setVisibility(View.GONE);
                                }

                                readonly.setVisibility(View.GONE);
                                noreadonly.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                else if("IMG".equals(itemReadOnlyNo.get(j).fieldType)
                        &&!"url".equals(itemReadOnlyNo.get(j).zentarioImgType)){//是图片，但不是URL形式
                    TextView textView = viewMap.get(k).imgpushtv;
                    TextView view = viewMap.get(k).line_xian_img;
                    ImageView imageViewBT = viewMap.get(k).imageViewBT;
                    GridViewInputImgAdapter adapter = viewMap.get(k).gridViewInputImgAdapter;
                    if(viewMap.get(k).name.equals(itemReadOnlyNo.get(j).fieldName)) {
                        if(!"1".equals(yemianBujuLayoutData.get(k).readonly)){//字段本身不是只读
                            if("1".equals(yemianBujuLayoutData.get(k).isRequired)){//必填
                                if(imageViewBT!=null){
                                    imageViewBT.setVisibility(View.VISIBLE);
                                    // isRequired follows the field's own setting only when
                                    // imageViewBT exists; otherwise it keeps its last value.
                                    viewMap.get(k).isRequired = "1";
                                }
                            }else{
                                if(imageViewBT!=null){
                                    imageViewBT.setVisibility(View.GONE);
                                    viewMap.get(k).isRequired = "0";
                                }
                            }
                            if(textView!=null&&view!=null){
                                viewMap.get(k).imgpushtv.setVisibility(View.VISIBLE);//文本显示
                                viewMap.get(k).line_xian_img.setVisibility(View.GONE);
                            }
                            //图片取消只读
                            if(adapter!=null)
                                adapter.setzhidu(false);
                        }
                    }
                }
                else{
                    if (yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName)) {
                        LinearLayout readonly = yemianBujuLayoutData.get(k).ll_readonly;
                        LinearLayout noreadonly = yemianBujuLayoutData.get(k).ll_noreadonly;
                        if(readonly!=null&&noreadonly!=null){
                            if(!"1".equals(yemianBujuLayoutData.get(k).readonly)){
                                if("1".equals(yemianBujuLayoutData.get(k).isRequired)){//必填
                                    if(yemianBujuLayoutData.get(k).imageViewBT!=null)
                                        yemianBujuLayoutData.get(k).imageViewBT.setVisibility(View.VISIBLE);
                                }else{
                                    if(yemianBujuLayoutData.get(k).imageViewBT!=null)
                                        yemianBujuLayoutData.get(k).imageViewBT.setVisibility(View.GONE);
                                }

                                readonly.setVisibility(View.GONE);
                                noreadonly.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            //必填(相反）
            for (int j = 0; j < itemRequisNo.size(); j++) {
                if("LT".equals(itemRequisNo.get(j).fieldType)){ //LT类型对应三个控件：本身、la、co

                    if (viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName+"la")
                            ||viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName+"co")) {
                        ImageView imageViewBT = viewMap.get(k).imageViewBT;

                        // A field required by itself keeps its mark. Only a mark a rule added is
                        // removed here.
                        if(!"1".equals(yemianBujuLayoutData.get(k).isRequired)){//本身不是必填时取消必填

                            if(imageViewBT!=null) {
                                imageViewBT.setVisibility(View.GONE);
                                viewMap.get(k).isRequired = "0";
                            }

                        }
                    }
                }else if("AD".equals(itemRequisNo.get(j).fieldType)){//地址类型
                    if (viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName+"001")
                            ||viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName+"00")
                            ||viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName+"01")
                            ||viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName+"02")
                            ||viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName+"05")
                            ||viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName+"04")) {
                        ImageView imageViewBT = viewMap.get(k).imageViewBT;

                        if(!"1".equals(yemianBujuLayoutData.get(k).isRequired)){//本身不是必填时取消必填
                            if(imageViewBT!=null) {
                                imageViewBT.setVisibility(View.GONE);
                                viewMap.get(k).isRequired = "0";
                            }
                        }
                    }
                }
                else {
                    if (viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName)) {
                        ImageView imageViewBT = viewMap.get(k).imageViewBT;
                        if(!"1".equals(yemianBujuLayoutData.get(k).isRequired)){//本身不是必填时取消必填
                            if(imageViewBT!=null) {
                                imageViewBT.setVisibility(View.GONE);
                                viewMap.get(k).isRequired = "0";
                            }
                        }
                    }
                }
            }

            //必填(不变开始）
            for (int j = 0; j < itemRequis.size(); j++) {
                if("LT".equals(itemRequis.get(j).fieldType)){ //LT类型对应三个控件：本身、la、co
                    if (viewMap.get(k).name.equals(itemRequis.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemRequis.get(j).fieldName+"la")
                            ||viewMap.get(k).name.equals(itemRequis.get(j).fieldName+"co")) {
                        ImageView imageViewBT = viewMap.get(k).imageViewBT;
                        // The mark and isRequired = "1" are set together. A field without
                        // imageViewBT is left unchanged.
                        if(imageViewBT!=null) {
                            imageViewBT.setVisibility(View.VISIBLE);
                            viewMap.get(k).isRequired = "1";
                        }
                    }
                }else if("AD".equals(itemRequis.get(j).fieldType)){//地址类型
                    // This pass matches only the suffixes "001", "00", "02" and "04" besides the
                    // name itself.
                    if (viewMap.get(k).name.equals(itemRequis.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemRequis.get(j).fieldName+"001")
                            ||viewMap.get(k).name.equals(itemRequis.get(j).fieldName+"00")
                            ||viewMap.get(k).name.equals(itemRequis.get(j).fieldName+"02")
                            ||viewMap.get(k).name.equals(itemRequis.get(j).fieldName+"04")) {
                        ImageView imageViewBT = viewMap.get(k).imageViewBT;
                        if(imageViewBT!=null) {
                            imageViewBT.setVisibility(View.VISIBLE);
                            viewMap.get(k).isRequired = "1";
                        }
                    }
                }
                else {
                    if (viewMap.get(k).name.equals(itemRequis.get(j).fieldName)) {

                        ImageView imageViewBT = viewMap.get(k).imageViewBT;
                        if(imageViewBT!=null) {
                            imageViewBT.setVisibility(View.VISIBLE);
                            viewMap.get(k).isRequired = "1";
                        }
                    }
                }
            }
            //必填（不变）结束

            //只读（不变）开始
            for (int j = 0; j < itemReadOnly.size(); j++) {
                LinearLayout readonly = viewMap.get(k).ll_readonly;
                LinearLayout noreadonly = viewMap.get(k).ll_noreadonly;
                TextView readonly_tv = viewMap.get(k).readonly_tv;

                if("LT".equals(itemReadOnly.get(j).fieldType)){ //LT类型对应三个控件：本身、la、co
                    if ((viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName+"la")
                            ||viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName+"co"))&&!"1".equals(viewMap.get(k).readonly)) {
                        // isRequired is cleared before the view null check, so a read-only field
                        // is not left required even when its views are missing.
                        viewMap.get(k).isRequired = "0";
                        if(readonly!=null&&noreadonly!=null&&viewMap.get(k).imageViewBT!=null){
                            viewMap.get(k).imageViewBT.setVisibility(View.GONE);

                            readonly.setVisibility(View.VISIBLE);
                            noreadonly.setVisibility(View.GONE);
                            if(readonly_tv!=null)
                                readonly_tv.setText(getViewForName(viewMap.get(k).name));
                        }
                    }
                }else if("AD".equals(itemReadOnly.get(j).fieldType)){//地址类型
                    if ((viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName+"001")
                            ||viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName+"00")
                            ||viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName+"01")
                            ||viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName+"02")
                            ||viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName+"05")
                            ||viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName+"04")
                    )&&!"1".equals(viewMap.get(k).readonly)) {
                        viewMap.get(k).isRequired = "0";
                        if(readonly!=null&&noreadonly!=null&&viewMap.get(k).imageViewBT!=null){
                            viewMap.get(k).imageViewBT.setVisibility(View.GONE);

                            readonly.setVisibility(View.VISIBLE);
                            noreadonly.setVisibility(View.GONE);
                            if(readonly_tv!=null)
                                readonly_tv.setText(getViewForName(viewMap.get(k).name));
                        }
                    }
                }
                else if("IMG".equals(itemReadOnly.get(j).fieldType)
                        &&!"url".equals(itemReadOnly.get(j).zentarioImgType)){//是图片，但不是URL类型

                    TextView textView = viewMap.get(k).imgpushtv;
                    ImageView imageViewBT = viewMap.get(k).imageViewBT;
                    TextView view = viewMap.get(k).line_xian_img;
                    GridViewInputImgAdapter adapter = viewMap.get(k).gridViewInputImgAdapter;

                    if (viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName)) {

                        // A field read-only by itself is skipped, so its image state is left as it
                        // was.
                        if(!"1".equals(viewMap.get(k).readonly)){//字段本身不是只读
                            if(imageViewBT!=null){
                                imageViewBT.setVisibility(View.GONE);
                                viewMap.get(k).isRequired = "0";
                            }
                            if(textView!=null&&view!=null){
                                textView.setVisibility(View.GONE);//文本不显示
                                view.setVisibility(View.VISIBLE);
                            }
                            //图片设为只读
                            if(adapter!=null)
                                adapter.setzhidu(true);
                        }
                    }
                }
                else{
                    if (viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName)&&!"1".equals(viewMap.get(k).readonly)) {
                        viewMap.get(k).isRequired = "0";
                        if(readonly!=null&&noreadonly!=null&&viewMap.get(k).imageViewBT!=null){
                            viewMap.get(k).imageViewBT.setVisibility(View.GONE);

                            readonly.setVisibility(View.VISIBLE);
                            noreadonly.setVisibility(View.GONE);
                            if(readonly_tv!=null){
                                readonly_tv.setText(getViewForName(viewMap.get(k).name));
                            }
                        }
                    }
                }
            }
            //只读（不变）结束

            //展示（相反）
            for (int j = 0; j < itemListno.size(); j++) {
                // Reverse show only hides the ll_item row. The forward show pass runs afterwards
                // and re-shows any row it names.
                if("LT".equals(itemListno.get(j).fieldType)){ //LT类型对应三个控件：本身、la、co
                    if (viewMap.get(k).name.equals(itemListno.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemListno.get(j).fieldName+"la")
                            ||viewMap.get(k).name.equals(itemListno.get(j).fieldName+"co")) {
                        LinearLayout item = viewMap.get(k).ll_item;
                        if(item!=null){
                            item.setVisibility(View.GONE);
                        }
                    }
                }else if("AD".equals(itemListno.get(j).fieldType)){//地址类型
                    if (viewMap.get(k).name.equals(itemListno.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemListno.get(j).fieldName+"001")
                            ||viewMap.get(k).name.equals(itemListno.get(j).fieldName+"00")
                            ||viewMap.get(k).name.equals(itemListno.get(j).fieldName+"01")
                            ||viewMap.get(k).name.equals(itemListno.get(j).fieldName+"02")
                            ||viewMap.get(k).name.equals(itemListno.get(j).fieldName+"05")
                            ||viewMap.get(k).name.equals(itemListno.get(j).fieldName+"04")) {
                        LinearLayout item = viewMap.get(k).ll_item;
                        if(item!=null){
                            item.setVisibility(View.GONE);
                        }
                    }
                }
                else {
                    if (viewMap.get(k).name.equals(itemListno.get(j).fieldName)) {
                        LinearLayout item = viewMap.get(k).ll_item;
                        if(item!=null){
                            item.setVisibility(View.GONE);
                        }
                    }
                }
            }

            //展示（不变）
            for (int j = 0; j < itemListallow.size(); j++) {
                if("LT".equals(itemListallow.get(j).fieldType)){ //LT类型对应三个控件：本身、la、co
                    if (viewMap.get(k).name.equals(itemListallow.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemListallow.get(j).fieldName+"la")
                            ||viewMap.get(k).name.equals(itemListallow.get(j).fieldName+"co")) {
                        LinearLayout item = viewMap.get(k).ll_item;
                        if(item!=null){
                            item.setVisibility(View.VISIBLE);
                        }
                    }
                }else if("AD".equals(itemListallow.get(j).fieldType)){//地址类型
                    if (viewMap.get(k).name.equals(itemListallow.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemListallow.get(j).fieldName+"001")
                            ||viewMap.get(k).name.equals(itemListallow.get(j).fieldName+"00")
                            ||viewMap.get(k).name.equals(itemListallow.get(j).fieldName+"01")
                            ||viewMap.get(k).name.equals(itemListallow.get(j).fieldName+"02")
                            ||viewMap.get(k).name.equals(itemListallow.get(j).fieldName+"05")
                            ||viewMap.get(k).name.equals(itemListallow.get(j).fieldName+"04")) {
                        LinearLayout item = viewMap.get(k).ll_item;
                        if(item!=null){
                            item.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else {
                    if (viewMap.get(k).name.equals(itemListallow.get(j).fieldName)) {
                        LinearLayout item = viewMap.get(k).ll_item;
                        if(item!=null){
                            item.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        //section展示//隐藏
        for (int i = 0; i < viewMapSection.size(); i++) {
            for (int j = 0; j < itemSectionno.size(); j++) {
                // A section is hidden only when its own isshow is false. Sections with an empty id
                // are never matched.
                if(!viewMapSection.get(i).isshow) {
                    if(!TextUtils.isEmpty(viewMapSection.get(i).id)){
                        if(viewMapSection.get(i).id.equals(itemSectionno.get(j).sectionid)){
                            View ll_contain = viewMapSection.get(i).ll_contain;
                            if(ll_contain!=null)
                            ll_contain.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        //section展示//显示
        for (int i = 0; i < viewMapSection.size(); i++) {
            // Runs after the hide pass, so a section named by both forward and reverse rules ends
            // visible. Only ll_contain is switched.
            for (int j = 0; j < itemSectionallow.size(); j++) {
                if(!TextUtils.isEmpty(viewMapSection.get(i).id)){
                    if(viewMapSection.get(i).id.equals(itemSectionallow.get(j).sectionid)){
                        View ll_contain = viewMapSection.get(i).ll_contain;
                        if(ll_contain!=null)
                        ll_contain.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 去掉%和，
     * @param editext
     * @return
     */
    public String deleteFuhao(String editext){
        // Every "%" and "," is removed, e.g. "1,234.5%" gives "1234.5". Null input gives "", never
        // null.
        String editext1 = "";
        if(editext!=null) {
            editext1 = editext;

            if (editext.contains("%"))
                editext1 = editext.replace("%", "");
            // This checks editext1, so the comma pass works on the text left after "%" is removed.
            if (editext1.contains(","))
                editext1 =  editext1.replace(",", "");
        }
        return editext1;
    }

    /**
     * Rewrites a condition expression into boolean text. "and" and "or" become "&&" and "||", "1"
     * always becomes "true", and the digits 2 to 5 take the values of entries 0 to 3 of the list
     * whose id equals Command. For example, "1 and (2 or 3)" with [false, true] gives "true &&
     * (false || true)".
     */
    public String getExpremission(List<CreateAndEditFragment.TwoView> Permissions, String Permission, String Command){
        String result = "";
        if (!TextUtils.isEmpty(Permission)){
            // These are plain substring replaces, applied wherever the text occurs, so condition
            // numbers must be single digits. The digit replaces below cannot hit "true" or
            // "false", because those contain no digits.
            result = Permission.replace("and","&&").replace("or","||").replace("1","true");
            if(!ListUtils.isEmpty(Permissions)){
                for (int a = 0; a < Permissions.size(); a++){
                    // Command must be non-null once Permissions has entries. The first entry with
                    // this id and a non-empty list decides the result; later entries with the same
                    // id are ignored.
                    if (Command.equals(Permissions.get(a).id)){
                        if(!ListUtils.isEmpty(Permissions.get(a).list)){
                            List<Boolean> permission = Permissions.get(a).list;
                            for (int b = 0; b < permission.size(); b++) {
                                // Entries past index 3 are ignored. With fewer than four entries,
                                // the higher digits stay in the text unchanged, e.g. a one-entry
                                // list leaves "3", "4" and "5" as they are.
                                switch (b){
                                    case 0:
                                        if (permission.get(0))
                                            result = result.replace("2","true");
                                        else
                                            result = result.replace("2","false");
                                        break;
                                    case 1:
                                        if (permission.get(1))
                                            result = result.replace("3","true");
                                        else
                                            result = result.replace("3","false");
                                        break;
                                    case 2:
                                        if (permission.get(2))
                                            result = result.replace("4","true");
                                        else
                                            result = result.replace("4","false");
                                        break;
                                    case 3:
                                        if (permission.get(3))
                                            result = result.replace("5","true");
                                        else
                                            result = result.replace("5","false");
                                        break;
                                    default:
                                        break;
                                }
                            }
                            return result;
                        }
                    }
                }
            }
        }
        // Reached when Permission is empty, no entry matches Command, or the matching list is
        // empty. Any rewritten text is dropped and "" is returned.
        return "";
    }
}
