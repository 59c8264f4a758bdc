package com.zentario.mobile.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.SharePreferece;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MessageAdapter;
import com.zentario.mobile.db.MessageDB;
import com.zentario.mobile.entity.Message;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.NotificationUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.CustomListView;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 系统消息
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    private TextView empty;
    private CustomListView listview;

    private List<Message> list = new ArrayList<Message>();
    private MessageAdapter adapter;
    private Context context;
    private ImageView fanhuibtn, fanhui;
    private MessageDB db;
    private MessageReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Must run before super.onCreate, because a window feature has to be requested before any
    	// content is added to the window.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            context = this;
            setupView();
        } catch (Exception e) {
        	Tools.handle(e);
        }
        addListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.messagelist;
    }
    
    private float downX;
	private float upX;
	
	/**
	 * 动画效果
	 */
	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			upX = ev.getX();
			//向右滑动
            int margin = (int) (upX - downX);
            	//屏幕宽度的1/2
            	int width =(int) (DensityUtils.getScreenWidth(mContext)/2f);
            	// Only a rightward swipe longer than half the screen closes the page: on a 1080 px
            	// screen the threshold is 540, so moving from 100 to 700 (600 px) finishes the
            	// activity.
            	if(margin>width){
            		if(upX>downX){
            			finish();
            			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            		}
            	}
		}
		// The event is always passed on, so the list still receives taps and scrolls after the
		// swipe check.
		return super.dispatchTouchEvent(ev);
    }
    
    @Override
	protected void onDestroy() {
		try {
			// If setupView failed before registering the receiver, unregistering throws; that is
			// caught here so onDestroy still reaches super.
			this.unregisterReceiver(receiver);
		} catch (Exception e) {
			Tools.handle(e);
		}
		super.onDestroy();
	}

    private void addListener() {
        listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads after 2 seconds through the handler, which only reacts to what == 1.
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        });

        listview.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // Item ids 100 and 101 are the ones matched in onContextItemSelected.
                menu.add(1, 100, 1, "删除消息");
                menu.add(1, 101, 2, "清空消息");
            }
        });

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            // The position reported by the list is one ahead of the adapter index, so list
            // position 1 maps to adapter item 0.
            Message message = adapter.getItem(info.position - 1);
            switch (item.getItemId()) {
                case 100:
                    db.deleteById(Message.class, message.getId());
                    list = db.findAllMessage(Message.class);
                    // Every reload reverses the list the same way, so on-screen positions stay
                    // aligned with the adapter used for deletion.
                    Collections.reverse(list);
                    isEmpty();
                    adapter.changeData(list);
                    //修改未读信息消息数
                    NotificationUtils.clearNotification(context, 2000);
                    // Tells listeners to refresh the unread message count.
                    Intent intent = new Intent("MESSAGE_SYSTEM_NUM");
                    context.sendBroadcast(intent);
                    break;
                case 101:
                    db.deleteAll(Message.class);
                    list = db.findAllMessage(Message.class);
                    Collections.reverse(list);
                    isEmpty();
                    adapter.changeData(list);
                    //修改未读信息消息数
                    NotificationUtils.clearNotification(context, 2000);
                    Intent intent1 = new Intent("MESSAGE_SYSTEM_NUM");
                    context.sendBroadcast(intent1);
                    break;
            }
        } catch (DbException e) {
        	Tools.handle(e);
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Toggles between the list and the empty hint; the data is pushed to the adapter only when
     * there are messages.
     */
    private void isEmpty() {
        if (list.size() > 0) {
            empty.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            adapter.changeData(list);
        } else {
            empty.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            list = db.findAllMessage(Message.class);
            Collections.reverse(list);
            isEmpty();
            adapter.changeData(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setupView() throws DbException {
        listview = (CustomListView) findViewById(R.id.messagelist);
        empty = (TextView) findViewById(R.id.empty);
        fanhuibtn = (ImageView) findViewById(R.id.fanhui_message);
        fanhuibtn.setOnClickListener(this);
        listview.setDivider(null);

        adapter = new MessageAdapter(context, list);
        listview.setAdapter(adapter);

        // Each user has a separate database named from the user id plus "message".
        db = new MessageDB(context, UserManager.getManager().getUser().userId + "message");
        if (db.isExit()) {
            list = db.findAllMessage(Message.class);
            Collections.reverse(list);
            adapter.changeData(list);
            empty.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }

        //注册广播
        receiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("MESSAGE_SYSTEM");
        registerReceiver(receiver, filter);
        //修改未读信息消息数
        if (db.isExit()) {
            // Opening this page resets the unread count, and only when the database exists.
            db.clearMessageNum();
            Intent intent = new Intent("MESSAGE_SYSTEM_NUM");
            context.sendBroadcast(intent);
        }
    }

    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Restores the user id from preferences before reopening the database. If no
            // "lastUser" entry exists, the id becomes null and the database name becomes
            // "nullmessage".
            getLastUser();
            if (action.equals("MESSAGE_SYSTEM")) {
                // Replaces the activity's database with one for the restored user, so later
                // deletes and refreshes use it.
                db = new MessageDB(context, UserManager.getManager().getUser().userId
                        + "message");
                try {
                    list = db.findAllMessage(Message.class);
                    Collections.reverse(list);
                    isEmpty();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void getLastUser() {
        Map<String, ?> params = new SharePreferece(context).getShare("lastUser");
        UserManager.getManager().getUser().userId = (String) params.get("lastUser");
    }

    /**
     * Created with the activity's main-thread looper, so the delayed reload runs on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            try {
                if (msg.what == 1) {
                    list = db.findAllMessage(Message.class);
                    Collections.reverse(list);
                    adapter.changeData(list);
                    isEmpty();
                    listview.onRefreshComplete();
                }
            } catch (DbException e) {
            	Tools.handle(e);
            }

            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui_message:
                finish();
                break;
        }
    }
}
