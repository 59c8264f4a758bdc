/*
 * Shows a vertical list of nine fixed actions, each with a label and an icon, and reports which
 * one was tapped. The list is built in onCreate from string resources, so its order sets the
 * positions. A tap closes the dialog and passes the tapped view and position to the listener given
 * through setListen. A separate view closes the dialog without a callback.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DynamicGengduoAdapter;
import com.zentario.mobile.bean.DynamicGengDuoBean;

import java.util.ArrayList;
import java.util.List;

public class DynamicGengduoDialog extends Dialog {
    View dialogdis;
    Context mcontext;
    RecyclerView dialogRecycleDynamic;
    DynamicGengduoAdapter adapter;
    /**
     * Filled in onCreate; each entry's index equals its add order below.
     */
    List<DynamicGengDuoBean> listmore = new ArrayList<>();
    /**
     * Called without a null check on every tap, so setListen must run before the user taps an
     * item.
     */
    DynamicGengduoAdapter.OnItemClick listen;

    /**
     * Only the first two constructors set mcontext, which onCreate needs to build the
     * list.
     */
    public DynamicGengduoDialog(@NonNull Context context) {
        super(context);
        this.mcontext = context;
    }

    public DynamicGengduoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mcontext = context;
    }

    protected DynamicGengduoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_gengduo);
        dialogdis = findViewById(R.id.dialog_dynamic_dismiss);
        dialogRecycleDynamic = findViewById(R.id.dialog_recycle_dynamic_gengduo);
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        dialogRecycleDynamic.setLayoutManager(manager);
        dialogdis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Positions passed to the listener follow this order, for example the sendfile entry is
        // position 6 and the toupiao entry is position 8.
        listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.newrenwu), R.drawable.dynamic_renwu));
        listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.manger_new_event), R.drawable.dynamic_shijian));
        listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.jiludianhua), R.drawable.dynamic_dianhua));
        listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.create_email), R.drawable.dynamic_email));
        listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.create_xiaozu), R.drawable.dynamic_xiaozu));
        listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.zhangtie), R.drawable.dynamic_zhangtie));
        listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.sendfile), R.drawable.dynamic_file));
        listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.sendlink), R.drawable.dynamic_lianjie));
        listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.toupiao), R.drawable.dynamic_toupiao));
        // The adapter is built only after all nine entries are added, so it sees the full list.
        adapter = new DynamicGengduoAdapter(mcontext, listmore);
        adapter.setOnItemClick(new DynamicGengduoAdapter.OnItemClick() {
            @Override
            public void setOnItemClick(View view, int postion) {
                // The dismiss request comes before the callback, so the listener can open other UI
                // without this dialog in the way.
                dismiss();
                listen.setOnItemClick(view, postion);
            }
        });
        dialogRecycleDynamic.setAdapter(adapter);
    }

    public void setListen(DynamicGengduoAdapter.OnItemClick listen) {
        this.listen = listen;
    }
}
