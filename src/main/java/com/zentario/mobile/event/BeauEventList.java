/*
 * Collects the bus events for the Beau list and detail screens. Each is a nested class that adds
 * no members and only fixes the type argument of DataEvent. Because the classes carry no logic,
 * only its class tells one event from another. Several share a payload type, such as BeauInfoEvent
 * and BeauInfoEventnew, or the three BeauTongzhi events, and they stay distinct only by name.
 * Changing a payload type here changes what every sender must supply, and the compiler checks it.
 */
package com.zentario.mobile.event;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.mobile.entity.BullGzlxEntity;
import com.zentario.mobile.entity.BullJxsNewJob;
import com.zentario.mobile.entity.CallLogMatchEntity;
import com.zentario.mobile.entity.FileListEntity;
import com.zentario.mobile.entity.JurisdictionEntity;
import com.zentario.mobile.entity.MoreJurisdictionEntity;
import com.zentario.mobile.entity.PermissionEntity;
import com.zentario.mobile.entity.beau.BeauInfoDashBoardEntity;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.BeauInfoTabEntity;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.entity.beau.BeauRelationFollowEntity;
import com.zentario.mobile.entity.beau.XiangGuanHeadEntity;
import com.zentario.mobile.entity.map.NearByMapInfo;
import com.zentario.mobile.model.BeauTongzhi;

import java.io.Serializable;
import java.util.List;

public class BeauEventList {
    //与我相关
    public static class BeauListEvent extends DataEvent<List<BeauListEntity>> {} //列表

    public static class BeauListFilterEvent extends DataEvent<BeauListFilterEntity> {}//筛选

    public static class BeauInfoEvent extends DataEvent<BeauInfoEntity> {}//详情

    public static class BeauInfoTabEvent extends DataEvent<BeauInfoTabEntity> {}//详情中的Tab   包含 关系-基础-reord

    /**
     * Takes the same payload type as BeauInfoEvent, but this class also declares Serializable.
     * Whether an instance really serializes still depends on BeauInfoEntity and on DataEvent's own
     * fields, which this class does not control.
     */
    public static class BeauInfoEventnew extends DataEvent<BeauInfoEntity> implements Serializable {}  //关系-基础详情(新）

    public static class BeauInfoXiangGuanHead extends DataEvent<XiangGuanHeadEntity> implements Serializable {}  //相关头部

    public static class DynamicListEvent extends DataEvent<List<DynamicModel>> {
    } // 动态列表  包含全动态

    public static class RelateionFollowListEvent extends DataEvent<BeauRelationFollowEntity> {
    }  //详情-关联

    public static class CallLogMatchEvent extends DataEvent<List<CallLogMatchEntity>> {
    } //电话匹配的基本信息

    /*****************质保*****************/
    public static class JurisdictionEvent extends DataEvent<JurisdictionEntity> {
    }  //质保水印

    public static class MoreJurisdictionEvent extends DataEvent<List<MoreJurisdictionEntity>> {
    }  //更多详情标题

    public static class PermissionEvent extends DataEvent<PermissionEntity> {
    }  //关联权限

    public static class NearByObjectEvent extends DataEvent<NearByMapInfo> {
    } //附近的对象

    /******************天眼查*****************/
    public static class NearByTianYanChaEvent extends DataEvent<String> {
    }  //天眼查

    /*****************通知*****************/
    public static class BeauTongzhiEvent extends DataEvent<List<BeauTongzhi>> {
    }  //通知

    /**
     * Has the same List<BeauTongzhi> payload as BeauTongzhiEvent and BeauTongzhiNumEvent.
     * Subscribers can tell the three apart only by class, so swapping the class at a send site
     * sends the data to other handlers without any compile error.
     */
    public static class BeauTongzhiEventOld extends DataEvent<List<BeauTongzhi>> {
    }  //通知


    public static class BeauTongzhiNumEvent extends DataEvent<List<BeauTongzhi>> {
    }  //通知数量
    //仪表盘
    public static class BeauDashBoardEvent extends DataEvent<List<BeauInfoDashBoardEntity>> {
    }  //仪表盘


    //文件列表
    public static class BeauFileListEvent extends DataEvent<FileListEntity> {
    } //文件列表


    /**
     * Its payload is the nested GroupFileList type, not the whole FileListEntity that
     * BeauFileListEvent carries.
     */
    public static class GroupFileListEvent extends DataEvent<FileListEntity.GroupFileList> {
    } //关联的集团文件列表

    /**
     * Carries only a String, and the class says nothing about its format, so check the sender
     * before parsing it.
     */
    public static class EmailDialogEvent extends DataEvent<String> {
    }

    //牛场：经销商列表
    public static class BullJxsEvent extends DataEvent<List<BullJxsNewJob>> {
    }

    //牛场：门店列表
    public static class BullMenDianEvent extends DataEvent<List<BullJxsNewJob>> {
    }

    //牛场：工作类型选项
    public static class BullGzlxEvent extends DataEvent<List<BullGzlxEntity>> {
    }


}
