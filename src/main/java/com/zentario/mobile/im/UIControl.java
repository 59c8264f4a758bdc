/*
 * Opens the chat screen for a user or group, but only once the chat helper reports a login.
 */
package com.zentario.mobile.im;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zentario.mobile.im.ui.ChatActivity;

public class UIControl {
    public static void openChatUI(Context context, String sendId,String nick,boolean isGroup){
    	// When not logged in, a short toast is shown and no activity starts.
    	if(!IMHelper.getInstance().isLoggedIn()){
			 Toast.makeText(context, "聊天服务器未连接成功...",Toast.LENGTH_SHORT).show();
			 return;
		} 
    	//跳转到聊天界面
		Intent intent = new Intent();
		intent.setClass(context, ChatActivity.class);
		intent.putExtra("userId",sendId);
		intent.putExtra("userName",nick);
		// Only group chats get chatType 2; single chats send no chatType extra at all.
		if(isGroup){
			 intent.putExtra("chatType",2);
		} 
		context.startActivity(intent);
    }
}
