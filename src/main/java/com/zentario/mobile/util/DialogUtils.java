/*
 * Builds and shows the app's dialogs: a loading spinner, exit and logout prompts, cache clearing,
 * turning off push notifications, update and camera prompts, and a chained first-run guide.
 * Instance methods report button presses through the two listener fields, so a caller constructs
 * DialogUtils, sets the matching listener, and only then calls the show method. Static methods act
 * directly on the app, push and user managers. Each English-or-Chinese text choice reads mEn,
 * which the static block fills once when the class loads. The static click counters outlive each
 * guide run within the process and decide which guide steps are shown.
 */
package com.zentario.mobile.util;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.util.SharePreferece;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.TaskDialogAdapter;
import com.zentario.mobile.bean.NewTaskBean;
import com.zentario.mobile.dialog.CustomProgressDialog;
import com.zentario.mobile.dialog.HelpDialog;
import com.zentario.mobile.im_huanxin.DemoHelper;
import com.zentario.mobile.im_huanxin.widget.EaseSwitchButton;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.ZentaRioPushManager;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.service.DingWeiService;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.weight.WeakPromptToast;
import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogUtils {
    private Context context;
    /**
     * Created in the constructor; stopProgressDialog nulls it, after which startProgressDialog
     * builds a replacement through CustomProgressDialog.createDialog.
     */
    public CustomProgressDialog progressDialog;
    public OnDoClickListener onItemListener;
    public OnTaskClickListener onTaskItemListener;
    /**
     * Shared by every isFirstDialog run in the process; a guide step's dialog is shown only while
     * its counter is still 0, so once a step has been clicked it is skipped on later runs until
     * the process restarts.
     */
    public static int homeClickCount = 0;
    public static int messageClickCount = 0;
    public static int addClickCount = 0;
    public static int menuClickCount = 0;
    public static int topClickCount = 0;
    /**
     * Only the exact value "en" selects English strings; anything else, including null, selects
     * Chinese.
     */
    private static String mEn;

    static {
        // Runs once at class initialization, so a language change made later in RunTimeManager is
        // not seen by any dialog here.
        mEn = RunTimeManager.getInstance().getlanguage();
    }

    public void setOnDoClicktListener(OnDoClickListener l) {
        onItemListener = l;
    }

    public void setOnTaskClickListener(OnTaskClickListener l) {
        onTaskItemListener = l;
    }

    public interface OnDoClickListener {
        void confirm();

        void cancel();
    }

    public interface OnTaskClickListener {
        /**
         * Receives the chosen row's codevalue as showvalue and its codekey as belongkey, plus the
         * dialog itself, because showTaskDialog neither dismisses it nor lets it be cancelled.
         */
        void confirm(String showvalue, Dialog dialog, String belongkey);
    }

    public DialogUtils(Context context) {
        super();
        this.context = context;
        // Gives startProgressDialog an existing dialog on its first call, so that first call skips
        // the message setup done for dialogs built by createDialog.
        progressDialog = new CustomProgressDialog(context);
    }

    /**
     * Returns the dialog unshown; the caller shows and dismisses it. The spinner animation is
     * started before that, so it is already running when the dialog appears.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.login_progress_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        // With back-key cancel off, the caller must dismiss this dialog in code.
        loadingDialog.setCancelable(false);// 不能用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;
    }

    public static void showExit(final Context context) {
        Builder dialog = new Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.getmessage, null);
        final CheckBox getMessage = (CheckBox) v.findViewById(R.id.getmessage);
        dialog.setView(v);
        String title, backgroundText, cancelText, confirmText;
        // The buttons map oddly: the neutral button runs in the background, the negative button
        // exits, and the positive button only cancels.
        if ("en".equals(mEn)) {
            title = "Exit the program";
            backgroundText = "Background process";
            cancelText = "Cancel";
            confirmText = "Confirm";
        } else {
            title = "退出程序";
            backgroundText = "后台运行";
            cancelText = "取消";
            confirmText = "确认";
        }
        dialog.setTitle(title);
        // Puts the app in the background: shows an ongoing notification that targets
        // MainUIActivity, then starts the home screen so the app leaves the foreground without
        // exiting.
        dialog.setNeutralButton(backgroundText, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                Intent intent = new Intent(context, MainUIActivity.class);
                AppContext.getInstance().showNotification(intent);
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addCategory(Intent.CATEGORY_HOME);
                context.startActivity(i);
            }
        });
        // Exits the app after clearing notification ids 0 to 3, stopping DingWeiService and
        // setting the stop flags in AppContext.
        dialog.setNegativeButton(confirmText, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                NotificationUtils.clearNotification(context, 0);
                NotificationUtils.clearNotification(context, 1);
                NotificationUtils.clearNotification(context, 2);
                NotificationUtils.clearNotification(context, 3);
                AppContext.isStopLocation = true;
                Intent itStopService = new Intent(context,
                        DingWeiService.class);
                context.stopService(itStopService);
                AppContext.isStopService = true;
                // The checkbox decides whether messages are still received after exit. Unchecked
                // saves the user name with an empty password and auto-login off, then stops push.
                // Checked resumes push and saves the email as name with auto-login on.
                if (!getMessage.isChecked()) {
                    SharePreferece spUser = new SharePreferece(context);
                    Map<String, Object> user = new HashMap<String, Object>();
                    user.put("name", UserManager.getManager().getUser().userName);
                    user.put("password", "");
                    user.put("rememberMima", true);
                    user.put("loginAuto", false);
                    spUser.SaveShare("user", user);
                    ZentaRioPushManager.getInstance().stopPushWork();
                } else {
                    ZentaRioPushManager.getInstance().resumePushWork();
                    try {
                        SharePreferece spUser = new SharePreferece(context);
                        Map<String, Object> user = new HashMap<String, Object>();
                        user.put("name", UserManager.getManager().getUser().email);
                        user.put("rememberMima", true);
                        user.put("loginAuto", true);
                        spUser.SaveShare("user", user);
                    } catch (Exception e) {
                        // A failure while saving the login map is passed to Tools.handle and does
                        // not stop the exit.
                        Tools.handle(e);
                    }

                    AppContext.islogining = false;
                    AppContext.isFenXiang = false;
                }
                // Runs on both checkbox paths, after the login state is stored.
                AppManager.getInstance().AppExit();
            }
        });
        // A null listener here only dismisses the dialog.
        dialog.setPositiveButton(cancelText, null);

        dialog.show();
    }

    public void showTaskDialog(final Context context) {
        final Dialog builder = new Dialog(context);
        builder.setCancelable(false);
        final List<NewTaskBean.mDlist> list = RunTimeManager.getInstance().getTaskStatic();
        // With no task types it returns before anything is inflated, so nothing appears and
        // onTaskItemListener is never called.
        if (list == null || list.size() == 0) {
            return;
        }
        final TaskDialogAdapter adapter = new TaskDialogAdapter(context, list);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.task_dialog, null);
        builder.setContentView(v);
        // A transparent window background lets the task_dialog layout supply its own shape.
        builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 设置dialog背景透明
        builder.show();
        ListView listview = (ListView) v.findViewById(R.id.task_dialog_listview);
        LinearLayout linearlayout = (LinearLayout) v.findViewById(R.id.backgroudnlayout);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                // The callback gets the dialog and must dismiss it itself, because
                // setCancelable(false) and setCanceledOnTouchOutside(false) leave no other way to
                // close it.
                onTaskItemListener.confirm(list.get(position).codevalue, builder, list.get(position).codekey);
            }
        });
        builder.show();
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        int screenWidth = display.widthPixels;
        int scrrenHeight = display.heightPixels;
        WindowManager.LayoutParams lp = builder.getWindow().getAttributes();
        // Size follows the screen: on a 1080 by 1920 display the window becomes 864 px wide and
        // 806 px high, since 1920 times 0.42 is 806.4 and the cast drops the fraction.
        lp.width = (int) (screenWidth * 0.8);
        lp.height = (int) (scrrenHeight * 0.42);
        builder.setCanceledOnTouchOutside(false);
        // The size is applied after show, on the window's current attributes.
        builder.getWindow().setAttributes(lp);
    }

    /**
     * This clears app data and the /ZentaRio/ image folder, then shows the remaining cache size in
     * viewtext. In Chinese the shared zhuxiao layout keeps its default confirm label.
     */
    public static void showClearCache(final Context context, final TextView viewtext,
                                      final WeakPromptToast weakPromptToast, final ImageView ivRefresh) {
        final AlertDialog builder = new Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.zhuxiao, null);
        builder.setView(v);
        builder.show();
        Button btn_confirm = (Button) v.findViewById(R.id.queren);
        Button btn_cancle = (Button) v.findViewById(R.id.quxiao);
        TextView title = (TextView) v.findViewById(R.id.titlename);
        TextView body = (TextView) v.findViewById(R.id.bodyname);
        if ("en".equals(mEn)) {
            btn_confirm.setText("Clear");
            title.setText("");
            body.setText("Are you sure you want to clear cache?");
        } else {
            title.setText("提示");
            body.setText("确定清除缓存的数据？");
        }
        btn_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh icon spins while the clearing runs.
                ivRefresh.setVisibility(View.VISIBLE);
                ivRefresh.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_data_refreshing));
                // Clearing goes through two helpers: DataClearManager wipes app data, then
                // DataCleanManager clears its cache below.
                DataClearManager.cleanAll(context);
                FileUtil.RecursionDeleteFile(new File(Tools
                        .getImagePath("/ZentaRio/")));
                builder.cancel();
                try {
                    DataCleanManager.getTotalCacheSize(context);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                try {
                    DataCleanManager.clearAllCache(context);
                    DataCleanManager.getTotalCacheSize(context);
                    builder.cancel();
                    // A size of exactly "0" is shown as "0M"; any other value is shown exactly as
                    // getTotalCacheSize returns it.
                    if ("0".equals(DataCleanManager
                            .getTotalCacheSize(context))) {
                        viewtext.setText("0M");
                    } else {
                        viewtext.setText(DataCleanManager
                                .getTotalCacheSize(context));
                    }
                    // The spin stops 150 ms later whether the clearing succeeded or threw, because
                    // both branches post the same stop.
                    ivRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivRefresh.clearAnimation();
                        }
                    }, 150);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ivRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivRefresh.clearAnimation();
                        }
                    }, 150);
                }
                // The toast is shown even when clearing threw, since the catch only prints the
                // trace.
                if ("en".equals(mEn)) {
                    weakPromptToast
                            .setTextTitle("Cache cleared ");
                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                } else {
                    weakPromptToast
                            .setTextTitle("已清除缓存");
                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                }
                // The icon is hidden at once, while clearing its animation waits for the 150 ms
                // post above.
                ivRefresh.setVisibility(View.GONE);

            }
        });
        btn_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
            }
        });
    }

    /**
     * Reuses the zhuxiao layout, taking all three texts from string resources instead of mEn.
     */
    public static void showQuanXian(final Context context) {
        final AlertDialog builder = new Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.zhuxiao, null);
        builder.setView(v);
        builder.show();
        Button btn_confirm = (Button) v.findViewById(R.id.queren);
        Button btn_cancle = (Button) v.findViewById(R.id.quxiao);
        TextView title = (TextView) v.findViewById(R.id.titlename);
        TextView body = (TextView) v.findViewById(R.id.bodyname);
        btn_confirm.setText(context.getString(R.string.shezhiz));
        title.setText(context.getString(R.string.nocan_cream));
        body.setText(context.getString(R.string.cream_setting));
        btn_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        Settings.ACTION_SETTINGS);
                // Opens the system Settings screen; the dialog is not cancelled, so it is still
                // showing when the user returns.
                context.startActivity(intent);
            }
        });
        btn_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
            }
        });
    }

    public static void showCloseMessage(final Context context,
                                        final LinearLayout shengyin,
                                        final LinearLayout zhendong,
                                        final TextView tvline1,
                                        final TextView tvline2, final EaseSwitchButton btn) {
        final AlertDialog builder = new Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.zhuxiao, null);
        builder.setView(v);
        builder.show();
        Button btn_confirm = (Button) v.findViewById(R.id.queren);
        Button btn_cancle = (Button) v.findViewById(R.id.quxiao);
        TextView title = (TextView) v.findViewById(R.id.titlename);
        TextView body = (TextView) v.findViewById(R.id.bodyname);
        if ("en".equals(mEn)) {
            btn_confirm.setText("Close");
            title.setText("");
            body.setText("Turn off the Allow Notifications, you will no longer receive a new message notification from ZentaRio.");
        } else {
            btn_confirm.setText("确认关闭");
            title.setText("提示");
            body.setText("关闭后，手机将不再接收CloudCC新消息通知");
        }

        // Only this button changes settings: it hides the sound and vibration rows and their
        // divider lines, turns the switch off and stops push. Cancel leaves the switch as it was.
        btn_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shengyin.setVisibility(View.GONE);
                zhendong.setVisibility(View.GONE);
                tvline1.setVisibility(View.GONE);
                tvline2.setVisibility(View.GONE);
                btn.closeSwitch();
                ZentaRioPushManager.getInstance().stopPushWork(); // 关闭推送
                builder.cancel();
            }
        });
        btn_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
            }
        });
    }

    /**
     * onItemListener must be set before the user presses Confirm, because the handler calls it
     * without a null check; Cancel never calls it.
     */
    public void showDialog(Context context, String tiitle, String body) {
        Builder dialog = new Builder(context);
        dialog.setMessage(body);
        dialog.setTitle(tiitle);
        if ("en".equals(mEn)) {
            // Confirm sits in the negative slot and Cancel in the positive slot, in both
            // languages.
            dialog.setNegativeButton("Confirm",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            onItemListener.confirm();
                        }
                    });
            dialog.setPositiveButton("Cancel", null);
        } else {
            dialog.setNegativeButton("确认",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            onItemListener.confirm();
                        }
                    });
            dialog.setPositiveButton("取消", null);
        }


        dialog.show();
    }

    /**
     * APK更新
     */
    public void showUpdateDialog(Context context, String tiitle, String body) {
        // A null context shows nothing and calls no listener.
        if (context == null)
            return;
        final AlertDialog builder = new Builder(context).create();
        // Not cancelable, so closing it takes one of the two buttons, and each button reports to
        // onItemListener.
        builder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.zhuxiao, null);
        builder.setView(v);
        builder.show();
        Button btn_confirm = (Button) v.findViewById(R.id.queren);
        Button btn_cancle = (Button) v.findViewById(R.id.quxiao);
        TextView title = (TextView) v.findViewById(R.id.titlename);
        TextView bodyname = (TextView) v.findViewById(R.id.bodyname);
        title.setText(tiitle);
        bodyname.setText(body);
        // Confirm notifies the listener before closing the dialog, while cancel closes it first
        // and then notifies.
        btn_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemListener.confirm();
                builder.cancel();
            }
        });
        btn_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
                onItemListener.cancel();
            }
        });
    }

    /**
     * The body text comes from the caller, and the install_cam layout supplies the download and
     * cancel buttons; both press handlers report to onItemListener, which must be set first.
     */
    public void showCamDialog(Context context, String body) {
        final AlertDialog builder = new Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.install_cam, null);
        builder.setView(v);
        builder.show();
        Button btn_confirm = (Button) v.findViewById(R.id.download);
        Button btn_cancle = (Button) v.findViewById(R.id.cancle);
        TextView body1 = (TextView) v.findViewById(R.id.t);
        body1.setText(body);
        btn_confirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemListener.confirm();
                builder.cancel();
            }
        });
        btn_cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.cancel();
                onItemListener.cancel();
            }
        });
    }

    /**
     * APK更新
     */
    public void showUpdateAppDialog(Context context, String tiitle, String body) {
        // The same flow as showUpdateDialog but with the update_app layout, no null-context check
        // and no setCancelable(false), so it can also be dismissed without calling either listener
        // method.
        final AlertDialog builder = new Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.update_app, null);
        builder.setView(v);
        builder.show();
        Button btn_confirm = (Button) v.findViewById(R.id.queren);
        Button btn_cancle = (Button) v.findViewById(R.id.quxiao);
        TextView title = (TextView) v.findViewById(R.id.titlename);
        TextView bodyname = (TextView) v.findViewById(R.id.bodyname);
        title.setText(tiitle);
        bodyname.setText(body);
        btn_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemListener.confirm();
                builder.cancel();
            }
        });
        btn_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
                onItemListener.cancel();
            }
        });
    }

    /**
     * Reuses the current dialog if there is one; a new one gets a message by language and can be
     * cancelled with back but not by a touch outside.
     */
    public void startProgressDialog(Context context) {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(context);
            progressDialog.setCancelable(true);
            //点击边框获取焦点，防止点击其他button
            progressDialog.setCanceledOnTouchOutside(false);
            if ("en".equals(mEn)) {
                progressDialog.setMessage("Is loading...");
            } else {
                progressDialog.setMessage("正在加载中...");
            }
        }

        // Showing an already-visible dialog again leaves it as the one dialog in use.
        progressDialog.show();
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Nulling it makes the next startProgressDialog build a fresh dialog.
            progressDialog = null;
        }
    }

    /**
     * 判断是否第一次打开
     */
    public static boolean isFirst(Context context) {
        // First launch means no firstlogin entry or an empty one; once setNoFirst has run, the
        // stored "first" value of false makes this return false.
        SharePreferece sp = new SharePreferece(context);
        Map<String, Object> user = sp.getShare("firstlogin");
        if (user == null || user.isEmpty()) {
            return true;
        } else {
            if ((Boolean) user.get("first"))
                return true;
            else
                return false;
        }
    }

    /**
     * 设置非第一次
     */
    public static void setNoFirst(Context context) {
        // Replaces the firstlogin entry with first set to false, which isFirst then reads.
        SharePreferece sp = new SharePreferece(context);
        Map<String, Object> user = new HashMap<>();
        user.put("first", false);
        sp.SaveShare("firstlogin", user);
    }

    /**
     * 附加项引导对话框
     */
    public static void isFirstDialog(Context context) {
        // The guide runs only when UserManager reports a first use. Steps then run home, message,
        // add, menu, top, each created and shown from the click on the step before.
        if (UserManager.getManager().isFrist()) {
            try {
                final Context context2 = context;
                final HelpDialog help = new HelpDialog(context2);
                final Dialog rateDialog = help.createHelpHome();

                // Each click increments that step's static counter before dismissing it, so a
                // later isFirstDialog call skips the steps already clicked.
                help.homeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        homeClickCount++;
                        rateDialog.dismiss();

                        final Dialog MessageDialog = help.createHelpMessage();

                        help.MessageClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageClickCount++;
                                MessageDialog.dismiss();
                                final Dialog addDialog = help.createHelpAdd();
                                help.AddClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        addClickCount++;
                                        addDialog.dismiss();
                                        final Dialog menuDialog = help.createHelpMenu();
                                        help.menuClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                menuClickCount++;
                                                menuDialog.dismiss();
                                                // Posted before the top step so listeners can act on
                                                // the menu toggle first.
                                                EventEngine.post(new MenuToggleEvent(false, false));
                                                final Dialog topDialog = help.createHelpTop();
                                                // Only this top-step handler persists the result via
                                                // setNoFirst; the TopClick handler below just
                                                // dismisses, so the guide can come back on a later
                                                // launch.
                                                help.TopNoFirstClick(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        topClickCount++;
                                                        topDialog.dismiss();
                                                        setNoFirst(context2);
                                                    }
                                                });
                                                help.TopClick(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        topDialog.dismiss();
                                                    }
                                                });
                                                // Checked as each step is built; for example, after
                                                // one full run all counters are 1 and no step
                                                // appears until the process restarts.
                                                if (topClickCount == 0) {
                                                    topDialog.show();
                                                }
                                            }
                                        });
                                        if (menuClickCount == 0) {
                                            menuDialog.show();
                                        }
                                    }
                                });
                                if (addClickCount == 0) {
                                    addDialog.show();
                                }
                            }
                        });
                        if (messageClickCount == 0) {
                            MessageDialog.show();
                        }
                    }
                });
                if (homeClickCount == 0) {
                    rateDialog.show();
                }
            } catch (Exception e) {
                // Any exception while building the guide is passed to Tools.handle, and no guide
                // is shown after it.
                Tools.handle(e);
            }
        }
    }

    /**
     * 退出程序窗口
     */
    public static void Exit(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.zentario_finish, null);
        // Exit prompt with the app's own finish layout; the checkbox chooses whether messages are
        // still received after exit.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setView(view);
        dialog.show();
        Button btn_cancle = (Button) view.findViewById(R.id.quxiao_finish);
        Button btn_confirm = (Button) view.findViewById(R.id.queren_finish);
        Button btn_houtai = (Button) view.findViewById(R.id.houtai);
        final CheckBox lj = (CheckBox) view.findViewById(R.id.jieshouxiaoxi);
        btn_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        btn_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecked stops push; checked resumes push and clears the login and share flags.
                if (!lj.isChecked()) {
                    ZentaRioPushManager.getInstance().stopPushWork(); // 关闭推送
                } else {
                    ZentaRioPushManager.getInstance().resumePushWork();
                    AppContext.islogining = false;
                    AppContext.isFenXiang = false;
                }
                /*
                 * 添加环信退出
                 */
                DemoHelper.getInstance().logout(false, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        loginOut(context);
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On logout failure only the dialog is cancelled; user data stays in
                        // place.
                        dialog.cancel();
                    }
                });

                // Called right after logout starts, without waiting for its callback, so loginOut
                // may run after the app has begun exiting.
                AppManager.getInstance().AppExitOld();
                AppManager.getInstance().AppExit();
                dialog.cancel();
            }
        });
        btn_houtai.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same background step as in showExit, with the dialog also cancelled.
                Intent intent = new Intent(context, MainUIActivity.class);
                AppContext.getInstance().showNotification(intent);
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addCategory(Intent.CATEGORY_HOME);
                context.startActivity(i);
                dialog.cancel();
            }
        });
    }

    public static void loginOut(Context context) {
        // Clears the user's caches, account, runtime, contacts and HTTP client state, then sets
        // the saved zhuxiao flag to true.
        CacheManager.getInstance().clear();
        UserManager.getManager().clearUser();
        RunTimeManager.getInstance().clearUserCache();
        ContactsManager.getInstance().clearContactCache();
        AsyncClient.getInstance().clear(context);
        UserManager.getManager().savezhuxiao(true);
        // 清除测试环境
        AppManager.getInstance().clearTestModel();

    }
}
