/*
 * Static helpers for the chat layer: checking network and external storage state, building
 * big-expression text messages, turning a message into a one-line preview, reading the top task's
 * activity, assigning a contact's index letter, mapping an int to a conversation type and reading
 * the silent flag. getMessageDigest resolves localized labels through the package-private
 * getString. For received location messages it also asks EaseUserUtils for the sender's nickname.
 * The class keeps no state of its own, so its methods can be called in any order.
 */
package com.zentario.mobile.im_huanxin.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.zentario.mobile.R;
import com.zentario.mobile.im_huanxin.domain.EaseUser;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.HanziToPinyin;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明:通用工具
 */
public class EaseCommonUtils {

    private static final String TAG = "CommonUtils";

    /**
     * 检测网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetWorkConnected(Context context) {
        // A null context yields false rather than an exception, and so does a null active network
        // such as when no link is up.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                // Both flags must hold, because a network can be available while not yet
                // connected.
                return mNetworkInfo.isAvailable() && mNetworkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * check if sdcard exist
     *
     * @return
     */
    public static boolean isSdcardExist() {
        // Only the exact MEDIA_MOUNTED state counts, so a read-only mount
        // (MEDIA_MOUNTED_READ_ONLY) is reported as absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 动态表情消息
     *
     * @param to
     * @param message
     * @param action
     * @return
     */
    public static EMMessage createExpressionMessage(String to, String message, String action) {
        // The body is the expression text in brackets, e.g. message "smile" becomes "[smile]", and
        // getMessageDigest later shows this body as the preview.
        EMMessage emMessage = EMMessage.createTxtSendMessage("[" + message + "]", to);
        // The expression id is stored only when an action is given, but the big-expression flag is
        // always set, and getMessageDigest checks that flag.
        if (action != null) {
            emMessage.setAttribute("em_expression_id", action);
        }
        emMessage.setAttribute("em_is_big_expression", true);

        return emMessage;
    }

    /**
     * 获取会话信息，根据不同类型显示不同的方式
     *
     * @param message 会话信息
     * @return 会话信息
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        String digest = "";
        switch (message.getType()) {
            case LOCATION: // 位置消息
                // Received location messages return at once with the sender's nickname formatted
                // into location_recv; sent ones use the plain prefix and break out.
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    digest = String.format(getString(context, R.string.location_recv), EaseUserUtils.getUserNickName(message.getFrom()));
                    return digest;
                } else {
                    digest = getString(context, R.string.location_prefix);
                }
                break;
            case IMAGE: // 图片消息
                digest = getString(context, R.string.picture);
                break;
            case VOICE: // 语音消息
                digest = getString(context, R.string.voice_prefix);
                break;
            case VIDEO: // 视频消息
                digest = getString(context, R.string.video);
                break;
            case CUSTOM: {
                // A custom message whose customEvent attribute is "CARD" gets the card label; a
                // missing attribute defaults to null and gets the generic custom label.
                if ("CARD".equals(message.getStringAttribute("customEvent", null))) {
                    digest = getString(context, R.string.custom_card);
                } else {
                    digest = getString(context, R.string.custom);
                }
            }
            break;
            case TXT: { // 普通文本消息
                // The cast relies on TXT messages carrying an EMTextMessageBody.
                EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                // 是语音
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    // The voice flag is checked before the video flag, so a message carrying both
                    // is previewed as a voice call, with the label followed by the body text.
                    digest = getString(context, R.string.voice_call) + txtBody.getMessage();
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    // 是视频
                    digest = getString(context, R.string.video_call) + txtBody.getMessage();
                } else {
                    // 动态表情
                    if (message.getBooleanAttribute("em_is_big_expression", false)) {
                        // An empty big-expression body falls back to the dynamic_expression label.
                        digest = !TextUtils.isEmpty(txtBody.getMessage()) ? txtBody.getMessage() : getString(context,
                                R.string.dynamic_expression);
                    } else {
                        // 普通消息
                        digest = txtBody.getMessage();
                    }
                }
            }
            break;
            case FILE: // 普通文件消息
                digest = getString(context, R.string.file);
                break;
            default:
                // Any type not handled above yields an empty string.
                return "";
        }
        return digest;
    }

    /**
     * Unlike isNetWorkConnected, this needs a non-null context.
     */
    static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    @SuppressWarnings("deprecation")
    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task is asked for; getRunningTasks is deprecated, which the annotation
        // above silences.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);

        // A null or empty task list gives an empty string, never null.
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty())
            return runningTaskInfos.get(0).topActivity.getClassName();
        else
            return "";
    }

    /**
     * set EaseUser nickname by initial letter
     */
    public static void setUserInitialLetter(EaseUser user) {
        class GetInitialLetter {
            String getLetter(String name) {
                if (TextUtils.isEmpty(name))
                    return "#";
                // A leading digit maps to "#".
                if (Character.isDigit(name.toLowerCase().charAt(0)))
                    return "#";
                // 判断首字母是否是英文字母
                ArrayList<HanziToPinyin.Token> pinyinList = HanziToPinyin.getInstance().get(
                        name.substring(0, 1));
                if (pinyinList != null && pinyinList.size() > 0
                        && pinyinList.get(0).target.length() > 0) {
                    HanziToPinyin.Token token = pinyinList.get(0);
                    String letter = token.target.substring(0, 1).toUpperCase();
                    char firstChar = letter.charAt(0);
                    // A first letter that uppercases outside A to Z, such as punctuation, is
                    // grouped under "#".
                    if (firstChar < 'A' || firstChar > 'Z') {
                        return "#";
                    }
                    return letter;

                }
                return "#";
            }
        }
        GetInitialLetter getInitialLetter = new GetInitialLetter();
        // The nickname wins; the username is used only when the nickname is empty, and "#" when
        // both are empty.
        if (!TextUtils.isEmpty(user.getNickname())) {
            user.setInitialLetter(getInitialLetter.getLetter(user.getNickname()));
        } else {
            user.setInitialLetter(!TextUtils.isEmpty(user.getUsername()) ? getInitialLetter.getLetter(user.getUsername()) : "#");
        }
    }

    public static EMConversation.EMConversationType getConversationType(int type) {
        // 1 maps to Chat, 2 to GroupChat, and every other value, including 0 and negatives, to
        // ChatRoom.
        if (type == 1) {
            return EMConversation.EMConversationType.Chat;
        } else if (type == 2) {
            return EMConversation.EMConversationType.GroupChat;
        } else {
            return EMConversation.EMConversationType.ChatRoom;
        }
    }

    /**
     * 是否是静默消息
     *
     * @return true如果消息有属性em_ignore_notification 且值为true
     */
    public static boolean isSilentMessage(EMMessage message) {
        // The attribute defaults to false, so only messages flagged explicitly count as silent.
        return message.getBooleanAttribute("em_ignore_notification", false);
    }
}
