/*
 * Resolves a chat username to the app's user id and display name and applies them to avatar and
 * nickname views. Lookups first ask the profile provider captured from EaseUI when the class
 * loads. Failing that, they use the logged-in user for one's own account, then attributes on the
 * conversation's last single-chat message, then a default. setUserAvatar and setUserNick build on
 * these lookups, with avatars loaded through Glide as circular crops.
 */
package com.zentario.mobile.im_huanxin.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.im_huanxin.model.EaseUI;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * 类说明:对用户设置头像和昵称
 */
public class EaseUserUtils {

    static EaseUI.EaseUserProfileProvider userProvider;

    static {
        // The provider is read once when the class loads, so one set on EaseUI later is not seen
        // and getUserInfo keeps returning null.
        userProvider = EaseUI.getInstance().getUserProfileProvider();
    }

    /**
     * 通过此接口控制头像的设置
     *
     * @param username
     * @param imageView
     */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        // Placeholder and error both use the default avatar, so a failed load still shows it.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.touxiangdefault).error(R.drawable.touxiangdefault).centerCrop().circleCrop().skipMemoryCache(false);
        String userId = null;
        CoworkerEntity userInfo = getUserInfo(username);
        if (userInfo != null) {
            userId = userInfo.getUserId();
        } else {
            // Without provider data the id comes from the conversation and may be null or empty,
            // which the next check treats as unknown.
            userId = getCCUserIdByHXuserName(username);
        }
        if (!TextUtils.isEmpty(userId)) {
            // The avatar URL is built from the app user id, not the chat username.
            String headImageUrl = UrlTools.getTopImage(userId);
            try {
                Glide.with(context).load(headImageUrl).apply(requestOptions).into(imageView);
            } catch (Exception e) {
                Glide.with(context).load(headImageUrl).apply(requestOptions).into(imageView);
            }

        } else {
            // With no id known, the default avatar is set directly and no Glide request is made.
            imageView.setImageResource(R.drawable.touxiangdefault);
        }
    }

    /**
     * 对助手进行头像设置
     *
     * @param context
     * @param imageResId
     * @param imageView
     */
    public static void setUserAvatarForZhuShou(Context context, int imageResId, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.touxiangdefault).error(R.drawable.touxiangdefault).centerCrop().circleCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
        // -1 means no resource; any other value is loaded as a drawable resource id.
        if (imageResId != -1) {
            try {
                Glide.with(context).load(imageResId).apply(requestOptions).into(imageView);
            } catch (Exception e) {
                Glide.with(context).load(imageResId).apply(requestOptions).into(imageView);
            }
        } else {
            imageView.setImageResource(R.drawable.touxiangdefault);
        }
    }

    /**
     * 根据环信username获取云客ID
     *
     * @param HXUserName
     * @return
     */
    public static String getCCUserIdByHXuserName(String HXUserName) {

        //如果是自己，
        if (UserUtils.isMe(ContactsManager.getInstance().deCodeHXuserName(HXUserName))) {
            // One's own account returns the logged-in user's id before any conversation lookup.
            return UserManager.getManager().getUser().userId;
        }

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(HXUserName);
        // No conversation gives null, whereas a single-chat message lacking the attribute gives an
        // empty string.
        if (conversation == null) {
            return null;
        }
        EMMessage lastMessage = conversation.getLastMessage();
        // For a received message the peer is the sender and for a sent one the recipient, so the
        // attribute read depends on direction. A group or room last message, or none, falls
        // through to the decoded username.
        if (lastMessage != null && lastMessage.getChatType() == EMMessage.ChatType.Chat) {//单聊
            if (lastMessage.direct() == EMMessage.Direct.RECEIVE) {
                return lastMessage.getStringAttribute("cc_message_send_id", "");
            } else {
                return lastMessage.getStringAttribute("cc_message_receive_id", "");
            }
        }
        //如果没有单聊消息，返回解码后的环信用户名
        return ContactsManager.getInstance().deCodeHXuserName(HXUserName);
    }

    /**
     * 通过此接口控制昵称展示
     *
     * @param username
     * @param textView
     */
    public static void setUserNick(String username, TextView textView) {
        // A null view is ignored.
        if (textView != null) {
            textView.setText(getUserNickName(username));
        }
    }

    /**
     * 通过用户信息提供者获取用户信息，没有提供者时返回null
     *
     * @param username
     * @return
     */
    public static CoworkerEntity getUserInfo(String username) {

        if (userProvider != null) {
            return userProvider.getUser(username);
        }
        return null;
    }

    public static String getUserIdForZentario(String username) {
        CoworkerEntity userInfo = getUserInfo(username);
        // The result is an empty string, never null, when there is no record or the id cannot be
        // read.
        if (userInfo != null) {
            try {
                return userInfo.getUserId();
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 获取昵称：本地有用户信息且有用户名时用其用户名，
     * 否则根据环信username从会话中获取，默认昵称为"同事"加username的hashCode
     *
     * @param username
     * @return
     */
    public static String getUserNickName(String username) {
        CoworkerEntity user = getUserInfo(username);

        try {
            if (user == null) {
                // The default nickname is "同事" plus the username's hash, e.g. a hash of 12345
                // gives "同事12345", and it is passed as the fallback for the conversation lookup.
                return getCCUserNickNameByHXuserName(username, "同事" + username.hashCode());
            }
            // A record without a name takes the same conversation path as no record.
            if (user.getUserName() == null) {
                return getCCUserNickNameByHXuserName(username, "同事" + username.hashCode());
            }
        } catch (Exception e) {
            if (user == null) {
                return "同事" + username.hashCode();
            }
        }

        // Returns the name from the provider record.
        return user.getUserName();
    }


    /**
     * 根据环信username获取会话昵称
     *
     * @param HXUserName
     * @return
     */
    public static String getCCUserNickNameByHXuserName(String HXUserName, String defaultNickName) {

        //如果是自己
        if (UserUtils.isMe(ContactsManager.getInstance().deCodeHXuserName(HXUserName))) {
            // One's own account returns the logged-in user's name.
            return UserManager.getManager().getUser().userName;
        }

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(HXUserName);
        if (conversation == null) {
            LogUtils.d("imchat", "从环信用户名中获得昵称(会话空)" + defaultNickName);
            return defaultNickName;
        }
        EMMessage lastMessage = conversation.getLastMessage();
        // As in getCCUserIdByHXuserName, a received message names the sender and a sent one names
        // the recipient. A group or room last message, or none, yields the default.
        if (lastMessage != null && lastMessage.getChatType() == EMMessage.ChatType.Chat) {//单聊
            if (lastMessage.direct() == EMMessage.Direct.RECEIVE) {
                // Returns the cc_message_send_nick attribute of a received message, or the default
                // nickname if it is absent.
                String cc_send_user_name = lastMessage.getStringAttribute("cc_message_send_nick", defaultNickName);
                LogUtils.d("imchat", "从环信用户名中获得昵称(接收)" + cc_send_user_name);
                return cc_send_user_name;
            } else {
                String cc_receive_user_name = lastMessage.getStringAttribute("cc_message_receive_nick", defaultNickName);
                LogUtils.d("imchat", "从环信用户名中获得昵称(发送)" + cc_receive_user_name);
                return cc_receive_user_name;
            }
        }
        //如果没有消息，默认用户名
        LogUtils.d("imchat", "从环信用户名中获得昵称(最后消息空)" + defaultNickName);
        return defaultNickName;
    }
}
