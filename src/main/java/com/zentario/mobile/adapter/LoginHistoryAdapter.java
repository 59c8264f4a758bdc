/*
 * Shows saved logins in a list and forwards picks and deletions to an optional listener. Each row
 * reports a selection when the name is tapped and a single deletion from its delete button,
 * passing the login and the holder's position. Only the last row shows the clear-all control,
 * which asks the listener to remove every entry.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.LoginDBModel;

public class LoginHistoryAdapter extends CommonAdapter<LoginDBModel> {
    /**
     * Optional; every click checks it for null first, so clicks are ignored until
     * setOnClickListener is called.
     */
    private OnHistoryItemClickListener mClickListener;

    public interface OnHistoryItemClickListener {
        void onSelectedLogin(LoginDBModel loginModel, int postion);

        void onClickDeleteLogin(LoginDBModel loginModel,int postion);
        
        void onClickDeleteLoginAll();
    }

    public void setOnClickListener(OnHistoryItemClickListener onClickListener) {
        this.mClickListener = onClickListener;
    }

    public LoginHistoryAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_item;
    }

    @Override
    public void convert(final ViewHolder holder, final LoginDBModel t) {
        TextView tv_name = (TextView) holder.getView(R.id.textview);
        ImageButton ib_deletelogin = (ImageButton) holder.getView(R.id.delet);
        TextView tvCleatAll = (TextView) holder.getView(R.id.tvClickClear);//清除历史记录按钮
        LinearLayout ivCleatAllLayout=(LinearLayout) holder.getView(R.id.clearLayout);//清除历史记录按钮布局
        tv_name.setText(t.userName);
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Position is read from the holder at click time, not captured when the row is
                    // bound.
                    mClickListener.onSelectedLogin(t, holder.getPostion());
                }
            }
        });
        ib_deletelogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onClickDeleteLogin(t,holder.getPostion());
                }
            }
        });
        //重置清除历史记录按钮位置，用于跟随列表底部
        if(mData.size()-1==holder.getPostion()){
            ivCleatAllLayout.setVisibility(View.VISIBLE);
        }else{
            ivCleatAllLayout.setVisibility(View.GONE);
        }
        // Attached on every row, but only the visible last-row copy can be tapped.
        ivCleatAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onClickDeleteLoginAll();
                }
            }
        });

    }
}
