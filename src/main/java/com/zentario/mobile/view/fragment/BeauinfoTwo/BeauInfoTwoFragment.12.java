package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CallPhoneAdapter;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.dialog.TongYongDialog;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.manager.EaseForPcRequestMangager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.BeauinfoDetailActivity;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.activity.editpicture.PictureUtils;
import com.zentario.mobile.view.activity.picutils.DrawAct;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.permissionx.guolindev.PermissionX;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * <p>
 * 微情报Fragment 显示详情
 */
public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack,
        ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu,
        BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface.BeauInfoTabRequest,
        BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest,
        BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone, PtrHandler {
  private String nametitle;
  public String ObjId;

  private BeauinfoDetailActivity mDetailFragment;

  public String mJiLuName;
  private String title;
  public MakeTureDialog makeDialog;
  private BackTrueDialog callDialog;
  private TongYongDialog jiludianhuaDialog;
  ListView callPhoneListview;
  private CallPhoneAdapter adapter;
  public List<BeauInfoEntity.TallPhone> allphone;
  LinearLayout callPhoneLayout;// 弹出的layout
  /**
   * Holds the one number the confirm dialog will dial: either the only entry or the tapped list
   * row.
   */
  private String numbers; // 真实存放的电话号码，用来打电话
  private String KhmcIDs;
  private String mRecordId;
  /**
   * Text of the call record passed to the editor. The ignore path can also fill it from the call
   * log.
   */
  private String eventContent;// 当有通话记录的权限的时候将打电话的内容放在这里面
  NoHorizontalViewpager mViewPager;// viewpager
  private String infoname;

  /**
   * true means the next multi-number callPhone will show the number list.
   */
  public boolean isShowCallView = true;// 判断callPhoneLayout 是否显示



  /**
   * Three cases. With no numbers, the shared makeDialog shows the no-phone title. With one number,
   * the confirm dialog opens at once. With several, each call flips the number list between shown
   * and hidden. makeDialog is built once and reused; callDialog is rebuilt on every call.
   */
  public void callPhone() {
    if (makeDialog == null) {
      makeDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
    }
    if (allphone == null || allphone.size() == 0) {
      MakeTureDialog dialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
      makeDialog.show();
      makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
    } else {

      // The confirm button dials only when numbers is not blank, so a blank phoneNum ends in the
      // no-phone dialog instead of a call.
      callDialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
        @Override
        public void rightBt() {
          if (StringUtils.isNotBlank(numbers)) {
            SystemUtils.sendCall(mContext, numbers);
            callDialog.dismiss();
            // After dialling, the user is asked whether to record the call. The right button opens
            // the editor; the left one skips it.
            jiludianhuaDialog = new TongYongDialog(getActivity(), R.style.DialogLoadingTheme,
                    new TongYongDialog.BackTrue() {
                      @Override
                      public void rightBt() {
                        // A one-element array lets the permission callback below assign the call
                        // log text from inside the lambda.
                        final String[] callContent = {""};
                        // If READ_CALL_LOG is missing it is requested first. The editor opens
                        // either way: with the call log text when granted, with empty content when
                        // denied.
                        if (!PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
                          final ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_call_log), -1);
                          PermissionX.init(getActivity())
                                  .permissions(Manifest.permission.READ_CALL_LOG)
                                  .onBeforeRequestExplain((scope, deniedList) -> {
                                    toast.show();
                                    scope.showRequestAgain(deniedList);
                                  })
                                  .onForwardToSettings((scope, deniedList) -> {
                                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                                  })
                                  .request((allGranted, grantedList, deniedList) -> {
                                    // The tip toast is cancelled on every result, granted or not.
                                    toast.cancel();
                                    if (allGranted) {
                                      callContent[0] = getCallLog();
                                      eventContent = mContext.getResources().getString(R.string.jiludianhua) + callContent[0];
                                      toEdit(eventContent);
                                    } else {
                                      eventContent = "";
                                      toEdit(eventContent);
                                    }
                                  });
                        } else {
                          callContent[0] = getCallLog();
                          eventContent = mContext.getResources().getString(R.string.jiludianhua) + callContent[0];
                          toEdit(eventContent);
                        }


                      }

                      @Override
                      public void leftBt() {
                        // eventContent changes only when getCallLogPresion() returns text;
                        // otherwise it keeps its earlier value.
                        if (!TextUtils.isEmpty(getCallLogPresion())){
                          eventContent = getResources().getString(R.string.jiludianhua) + getCallLogPresion();
                        }
                        initLocation();
                        jiludianhuaDialog.dismiss();
                        callPhoneLayout.setVisibility(View.GONE);
                      }
                    });
            jiludianhuaDialog.show();
            jiludianhuaDialog.SetLeftText(getString(R.string.hulue), R.color.call_log_dialog_bt_color);
            jiludianhuaDialog.SetRightText(getString(R.string.qujilu), R.color.call_log_dialog_bt_color);
            jiludianhuaDialog.setTextValue(getString(R.string.isjiluphone));
            jiludianhuaDialog.SetDialogBack(R.drawable.shape_corner12_ffffff);
            jiludianhuaDialog.setTextTitleGone();
          } else {
            makeDialog.show();
            makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
          }

        }

        @Override
        public void leftBt() {
          // Cancelling resets the toggle, so the next multi-number callPhone shows the list again.
          isShowCallView = true;
          callPhoneLayout.setVisibility(View.GONE);

        }
      });
      // The item listener is set again on every call and replaces the previous one. The tapped
      // row's phoneNum becomes numbers before the confirm dialog shows.
      if (allphone.size() > 1) {
        callPhoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            numbers = allphone.get(position).phoneNum;

            callDialog.show();
            callDialog.setTextTitle(numbers);
            callDialog.SetTureText(getString(R.string.call2));
            callDialog.setNoTitle();
          }
        });
        adapter.changeData(allphone);
        // isShowCallView alternates: true shows the list and sets it false; false hides the list
        // and sets it true.
        if (isShowCallView) {
          callPhoneLayout.setVisibility(View.VISIBLE);
          isShowCallView = false;
        } else {
          callPhoneLayout.setVisibility(View.GONE);
          isShowCallView = true;
        }
      } else {
        // Only reached when allphone has exactly one entry. The number list layout is left
        // untouched.
        numbers = allphone.get(0).phoneNum;
        callDialog.show();
        callDialog.setTextTitle(numbers);
        callDialog.SetTureText(getString(R.string.call2));
        callDialog.setNoTitle();
      }
    }
  }

  /**
   * Must only run after jiludianhuaDialog exists, because it is dismissed at the end. Its only
   * callers are that dialog's right button and the permission callback inside it.
   */
  private void toEdit(String content) {
    Intent intent = new Intent(getActivity(), EditorActivity.class);
    intent.putExtra("urlId", mRecordId);
    intent.putExtra("beauinfo", "beau");
    intent.putExtra("name", getResources().getString(R.string.jiludianhua));
    // mRecordId is sent both as "urlId" and as "id". The call-record label is used for the name,
    // the activity and the follow-up type.
    intent.putExtra("id", mRecordId);
    intent.putExtra("caename", nametitle);
    intent.putExtra("CustomerActivity", getResources().getString(R.string.jiludianhua));
    intent.putExtra("reuevantType", getResources().getString(R.string.jiludianhua)); // 通话记录的跟进类型
    intent.putExtra("isSet", "true");
    intent.putExtra("from", "map");
    intent.putExtra("khmcID", KhmcIDs);
    intent.putExtra("key", "2");
    intent.putExtra("Content", content);// 自定义content
    startActivity(intent);
    jiludianhuaDialog.dismiss();
  }

  /**
   * Builds a full-width share sheet. Setting y to the display height places it at the bottom of
   * the screen.
   */
  private void showDialog(boolean isShare) {
    LayoutInflater inflater = getActivity().getLayoutInflater();
    View dialogView = inflater.inflate(R.layout.sharepop, null);
    final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
    dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    Window window = dialog.getWindow();
    // 设置显示动画
    window.setWindowAnimations(R.style.transparentFrameWindowStyle);
    WindowManager.LayoutParams wl = window.getAttributes();
    wl.x = 0;
    wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();

    // 以下这两句是为了保证按钮可以水平满屏
    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

    // 设置显示位置
    dialog.onWindowAttributesChanged(wl);
    // 设置点击外围解散
    dialog.setCanceledOnTouchOutside(true);
    // Listeners are attached before show(), so every button is wired by the time the sheet
    // appears.
    setShareListener(isShare, dialogView, dialog);
    dialog.show();

  }


  /**
   * Returns without wiring any button when createFile() reports false. mDetailFragment must be set
   * before this runs, since it is used right after that check.
   */
  public void setShareListener(boolean isShare, View dialogView, final Dialog dialog) {
    boolean flag = createFile();
    if (!flag) {
      return;
    }
    mDetailFragment.getPicture();
    TextView text_qq = (TextView) dialogView.findViewById(R.id.btnQq);
    TextView text_qzone = (TextView) dialogView.findViewById(R.id.btnqZone);
    TextView text_weixin = (TextView) dialogView.findViewById(R.id.btnWeixin);
    TextView text_pengyouquan = (TextView) dialogView.findViewById(R.id.btnWeixinQuan);
    TextView text_sina = (TextView) dialogView.findViewById(R.id.btnSina);
    TextView text_cancle = (TextView) dialogView.findViewById(R.id.text_cancle);
    /**
     *  分享的权限
     */
    if (isShare) {
      text_qq.setVisibility(View.VISIBLE);
      text_qzone.setVisibility(View.VISIBLE);
      text_weixin.setVisibility(View.VISIBLE);
      text_pengyouquan.setVisibility(View.VISIBLE);
      text_sina.setVisibility(View.VISIBLE);
    } else {
      text_qq.setVisibility(View.GONE);
      text_qzone.setVisibility(View.GONE);
      text_weixin.setVisibility(View.GONE);
      text_pengyouquan.setVisibility(View.GONE);
      text_sina.setVisibility(View.GONE);
    }

    /*   * 分享到qq好友   */
    text_qq.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        final ToastCompat toast = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
        // Storage permission is asked only for QQ. The page bitmap is written through
        // setScrollView only when both permissions are granted.
        PermissionX.init(BeauInfoTwoFragment.this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                  toast.show();
                  scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> {
                  scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                  toast.cancel();
                  if (allGranted) {
                    PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
                  }
                });
        Intent intent = new Intent(getActivity(), DrawAct.class);
        intent.putExtra("share", "qq");
        intent.putExtra("Objame", title);// 对象y名字
        intent.putExtra("mRecordId", mRecordId);// 对象的 逐渐
        intent.putExtra("mEntityNameID", ObjId);// 实体

        intent.putExtra("mJiLuName", mJiLuName);// 纪录名称
        // DrawAct opens only when a QQ client is available. The sheet is dismissed whether or not
        // it opened.
        if (isQQClientAvailable(mContext)) {
          // 启动分享Activity
          startActivity(intent);
        } else {
          Toast.makeText(mContext, "您没有安装QQ，请您下载QQ进行分享", Toast.LENGTH_SHORT).show();
        }

        dialog.dismiss();
      }

    });///////////////////////////////////qq//////////////////////////////////

    /**
     * 分享到QQ空间
     */
    text_qzone.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {

        // Unlike QQ, this target and the ones below write the bitmap without any permission
        // request, before starting DrawAct.
        PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
        Intent intent = new Intent();
        intent.setClass(getActivity(), DrawAct.class);
        // Only the "share" extra differs between the five targets; "Objame", "mRecordId",
        // "mEntityNameID" and "mJiLuName" are the same.
        intent.putExtra("share", "zone");
        intent.putExtra("Objame", title);// 对象y名字
        intent.putExtra("mRecordId", mRecordId);// 对象的 逐渐
        intent.putExtra("mEntityNameID", ObjId);// 实体
        intent.putExtra("mJiLuName", mJiLuName);// 纪录名称

        startActivity(intent);

        dialog.dismiss();

      }

    });///////////////////////////// qq空间///////////////////////////////////////////////////

    // 分享到微信好友按钮点击事件
    text_weixin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
        Intent intent = new Intent();
        intent.setClass(getActivity(), DrawAct.class);
        intent.putExtra("share", "wechat");
        intent.putExtra("Objame", title);// 对象y名字
        intent.putExtra("mRecordId", mRecordId);// 对象的 逐渐
        intent.putExtra("mEntityNameID", ObjId);// 实体

        intent.putExtra("mJiLuName", mJiLuName);// 纪录名称
        startActivity(intent);

        dialog.dismiss();
      }
    });
    // 分享到朋友圈
    text_pengyouquan.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
        Intent intent = new Intent();
        intent.setClass(getActivity(), DrawAct.class);
        intent.putExtra("share", "pengyouquan");
        intent.putExtra("Objame", title);// 对象y名字
        intent.putExtra("mRecordId", mRecordId);// 对象的 逐渐
        intent.putExtra("mEntityNameID", ObjId);// 实体

        intent.putExtra("mJiLuName", mJiLuName);// 纪录名称
        startActivity(intent);
        dialog.dismiss();
      }
    });
    // 分享到新浪微博
    text_sina.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
        Intent intent = new Intent();
        intent.setClass(getActivity(), DrawAct.class);
        intent.putExtra("share", "sina");
        intent.putExtra("Objame", title);// 对象y名字
        intent.putExtra("mRecordId", mRecordId);// 对象的 逐渐
        intent.putExtra("mEntityNameID", ObjId);// 实体

        intent.putExtra("mJiLuName", mJiLuName);// 纪录名称
        startActivity(intent);

        dialog.dismiss();
      }
    });

    // 取消按钮的点击事件
    text_cancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    // This button is looked up and wired outside the isShare branch, so it works even when sharing
    // is off.
    TextView text_yunxin = (TextView) dialogView.findViewById(R.id.btnYunXin);
    text_yunxin.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // "isfenxiang" is passed as the string "true", not as a boolean.
        Intent intent = new Intent(getActivity(), SendTimeLineActivity.class);
        intent.putExtra("recordid", mRecordId);
        intent.putExtra("recordname", infoname);
        intent.putExtra("isfenxiang", "true");
        startActivity(intent);
        dialog.dismiss();
      }
    });// //////////////////////////////// 云信////////////////////////////////////////

  }

  public void setRadioBtnc() {
    // Switches to the page at index 2.
    mViewPager.setCurrentItem(2);
  }

  public void setRadioBtnb() {
    // Switches to the page at index 0.
    mViewPager.setCurrentItem(0);
  }

  /**
   * 是否是分享权限
   */
  private void setShare() {
    // Asks the server whether the current user may share. The sheet is built only from the reply.
    RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
    requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
    requestParams.addBodyParameter("serviceName", "getSharePermission");
    LogUtils.d("request----", "分享权限 url   " + UrlManager.getInterfaceUrl() + "?serviceName=getSharePermission");

    HttpXutil.postHttp(requestParams, new ZentarioXutilCallBack<String>(String.class) {
      @Override
      public void handleSuccess(String result, String cc) {
        LogUtils.d("request----", "分享权限Success:     " + cc);
        try {
          JSONObject jsonObject = new JSONObject(cc);
          // getJSONObject throws if "data" is missing. The catch below then swallows it and no
          // sheet appears.
          JSONObject data = jsonObject.getJSONObject("data");
          // optBoolean yields false when "isshare" is absent, so the sheet still opens, but
          // without the third-party targets.
          boolean isShare = data.optBoolean("isshare");
          showDialog(isShare);
        } catch (JSONException e) {
          e.printStackTrace();
        }

      }

      @Override
      public void handleFailure(String cc) {

      }
    });
  }
}
