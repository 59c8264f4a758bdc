/*
 * Acts as a process-wide relay between detail screens. A screen registers a listener with an add
 * method, and other code fires it through the matching get method. Each event kind holds one
 * static listener, so a new add replaces the previous one, and firing with none registered does
 * nothing. The "other" refresh listeners are stored per type string in a map, so several can be
 * registered at once. The remaining callback interfaces only declare result shapes and have no add
 * or get methods here.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import com.zentario.mobile.bean.BeauRelatedNum;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.BeauInfoTabEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeauInfoRequestInterface {


    /**
     * Static, so these listeners are shared through the class rather than the instance. Nothing
     * here clears them, so each stays referenced until it is replaced.
     */
    static BeauInfoYeWuRefrence yeWuRefrence;
    static BeauInfoLianXiRefrence lianxirefrence;
    static BeauInfoOtherRefrence otherrefrence;
    static BeauInfoToast beauInfoToast;
    static BeauInfoPhone ToastPhone;
    static BeauInfoTeam teambeau;
    static BeauInfoRefNum infoRefNum;
    static BeauInfoRelatedNumRequest beauInfoRelatedNumRequest;
    /**
     * An instance field, but it lives as long as the single shared instance. Adding the same type
     * again replaces that type's listener.
     */
    Map<String, BeauInfoOtherRefrence> mapOtherInterface = new HashMap<>();


    private static volatile BeauInfoRequestInterface agent;


    /**
     * @return BeauInfoRequestInterface 的实例
     */
    public static BeauInfoRequestInterface getInstance() {
        // The first call creates the instance, and later calls return that same object.
        if (agent == null) {
            synchronized (BeauInfoRequestInterface.class) {//同步锁，:synchronized (T.class)  必须要以需要加锁的引用数据类型的class文件资源作为它的锁标志。
                agent = new BeauInfoRequestInterface();

            }
        }

        return agent;
    }


    public void getBeauInfoYeWuRefrence() {
        if (yeWuRefrence != null)
            yeWuRefrence.yewurefrence();
    }

    //添加listenr
    public void addBeauInfoYeWuRefrence(BeauInfoYeWuRefrence refrence) {
        yeWuRefrence = refrence;
    }

    //刷新另一个三页面的数据
    public void getBeauInfoLianXiRefrence() {
        if (lianxirefrence != null)
            lianxirefrence.lianxirefrence();
    }

    //添加listenr
    public void addBeauInfoLianXiRefrence(BeauInfoLianXiRefrence refrence) {
        lianxirefrence = refrence;
    }

    //刷新要去那一个三页面的数据
    public void getBeauInfoOtherRefrence(String type) {
        if (mapOtherInterface != null) {
            // An unknown type, or one registered with a null listener, is ignored.
            if (mapOtherInterface.get(type) != null) {
                mapOtherInterface.get(type).otherrefrence();
            }
        }
    }

    //添加listenr
    public void addBeauInfoOtherRefrence(BeauInfoOtherRefrence refrence, String type) {
        // Registering null under a type effectively turns that type's refresh off.
        mapOtherInterface.put(type, refrence);
    }

    //显示Toast提示
    public void getBeauInfoToast(String val) {
        if (beauInfoToast != null)
            beauInfoToast.toastrefrence(val);
    }

    //添加listenr
    public void addBeauInfoToast(BeauInfoToast refrence) {
        beauInfoToast = refrence;
    }

    //弹出拨打电话的Dialog
    public void getBeauInfoPhone() {
        if (ToastPhone != null)
            ToastPhone.ToastPhone();
    }

    //添加listenr
    public void addBeauInfoPhone(BeauInfoPhone refrence) {
        ToastPhone = refrence;
    }

    /**
     * 刷新三个页面
     */
    public void getBeauInfoTeam() {
        // Does nothing until a listener is registered with addBeauInfoTeam.
        if (teambeau != null)
            teambeau.TeamRef();
    }

    public void addBeauInfoTeam(BeauInfoTeam refrence) {
        teambeau = refrence;
    }

    /**
     * 刷新角标
     */
    public void getBeauInfoRefNum() {
        // Does nothing until a listener is registered with addBeauInfoRefNum.
        if (infoRefNum != null)
            infoRefNum.NumRef();
    }

    public void addBeauInfoRefNum(BeauInfoRefNum refrence) {
        infoRefNum = refrence;
    }

    /**
     * 刷新每个标签的数量
     */
    public void getRelatedNumRequest(List<BeauRelatedNum.DataBean.RelationListCountBean> refrence) {
        // The count list is passed to the listener unchanged. With no listener registered, the
        // list is dropped.
        if (beauInfoRelatedNumRequest != null)
            beauInfoRelatedNumRequest.RelatedNum(refrence);
    }

    public void addBeauRelatedNumRequest(BeauInfoRelatedNumRequest refrence) {
        beauInfoRelatedNumRequest = refrence;
    }


    /**
     * Callback that receives loaded header data together with a type string.
     */
    public interface BeauInfoHeaderRequest {
        void HeadRequest(BeauInfoEntity infoEntity, String type);
    }

    public interface BeauInfoOtherRequest {
        void OtherRequest(BeauInfoEntity infoEntity, String type);
    }

    /**
     * Callback that reports whether the current user has permission.
     */
    public interface BeauInfoPermissionRequest {
        void PermissionRequest(boolean haspermission);
    }

    public interface BeauInfoTabRequest {
        void TabRequest(BeauInfoTabEntity tabEntity);
    }

    /**
     * Callback that receives the highlight data behind the grouped field rows.
     */
    public interface BeauInfoHeightRequest {
        void HeightRequest(BeauHeightLightBean.DataBean tabEntity);
    }

    //刷新业务，流程，关联
    public interface BeauInfoYeWuRefrence {
        void yewurefrence();
    }

    //刷新日程，任务，动态
    public interface BeauInfoLianXiRefrence {
        void lianxirefrence();
    }

    //刷新其他页面三个
    public interface BeauInfoOtherRefrence {
        void otherrefrence();
    }

    public interface BeauInfoTeam {
        void TeamRef();
    }


    public interface BeauInfoToast {
        void toastrefrence(String val);
    }

    public interface BeauInfoPhone {
        void ToastPhone();
    }

    public interface BeauInfoRefNum {
        void NumRef();
    }

    public interface BeauInfoRelatedNumRequest {
        void RelatedNum(List<BeauRelatedNum.DataBean.RelationListCountBean> list);
    }
}
