/*
 * Shows one of three selectable lists in a single dialog and reports the tapped row through
 * ChangeListener before closing. onCreate builds the three adapters and list views, so the setData
 * methods may run only after the dialog has been created, because until then those fields are
 * still null. Each setData call hides the other two lists, shows its own and replaces its
 * adapter's contents, so only the list set last is visible.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BullGzlxAdapter;
import com.zentario.mobile.adapter.BullJxsAdapter;
import com.zentario.mobile.adapter.BullMendAdapter;
import com.zentario.mobile.entity.BullGzlxEntity;
import com.zentario.mobile.entity.BullJxsNewJob;

import java.util.List;

public class BullListDialog extends Dialog {
    BullJxsAdapter adapterJxs;
    BullMendAdapter adapterMd;

    BullGzlxAdapter adapterGzlx;

    Context mcontext;

    ChangeListener listener;

    public BullListDialog(@NonNull Context context, @StyleRes int themeResId, ChangeListener listener) {
        super(context, themeResId);
        mcontext = context;
        this.listener= listener;
    }

    ListView listviewJ,listviewM,listviewG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bull_list_change);
        // Tapping outside closes the dialog without calling the listener, so the caller sees no
        // selection in that case.
        setCanceledOnTouchOutside(true);

        adapterJxs = new BullJxsAdapter(mcontext);
        adapterMd = new BullMendAdapter(mcontext);
        adapterGzlx = new BullGzlxAdapter(mcontext);
        //经销商
        listviewJ= findViewById(R.id.bull_list_changeJXS);
        listviewJ.setAdapter(adapterJxs);
        listviewJ.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the row's name first and its id second, matching changeJxs(jxs, jxsid);
                // dismissing right after means one tap yields at most one callback.
                BullListDialog.this.listener.changeJxs(((BullJxsNewJob) adapterJxs.getItem(position)).name,((BullJxsNewJob) adapterJxs.getItem(position)).id);
                dismiss();
            }
        });
        //门店
        listviewM= findViewById(R.id.bull_list_changeMD);
        listviewM.setAdapter(adapterMd);
        listviewM.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The second list holds the same BullJxsNewJob type as the first, so the same cast
                // and name-then-id order apply here.
                BullListDialog.this.listener.changeMd(((BullJxsNewJob) adapterMd.getItem(position)).name,((BullJxsNewJob) adapterMd.getItem(position)).id);
                dismiss();
            }
        });
        //跟踪记录
        listviewG= findViewById(R.id.bull_list_changeGZ);
        listviewG.setAdapter(adapterGzlx);
        listviewG.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only codevalue reaches the listener; codekey and the other fields of the tapped
                // BullGzlxEntity are dropped.
                BullListDialog.this.listener.changeGzlx(((BullGzlxEntity) adapterGzlx.getItem(position)).codevalue );
                dismiss();
            }
        });

    }

    /**
     * Callback for the three lists; exactly one method fires per row tap, chosen by which list
     * view received the tap.
     */
    public interface ChangeListener{
        void changeJxs(String jxs,String jxsid);
        void changeMd(String md,String mdid);
        void changeGzlx(String gzlx);
    }

    public void setDataJXS( List<BullJxsNewJob> listJxs){
        listviewM.setVisibility(View.GONE);
        listviewG.setVisibility(View.GONE);
        listviewJ.setVisibility(View.VISIBLE);
        // Clearing first makes the list show only the new data instead of appending to what an
        // earlier call loaded.
        adapterJxs.clear();
        adapterJxs.addData(listJxs);
    }
    public void setDataMD( List<BullJxsNewJob> listJxs){
        listviewJ.setVisibility(View.GONE);
        listviewG.setVisibility(View.GONE);
        listviewM.setVisibility(View.VISIBLE);
        adapterMd.clear();
        adapterMd.addData(listJxs);
    }

    public void setDataGZJL( List<BullGzlxEntity> listJxs){
        listviewM.setVisibility(View.GONE);
        listviewJ.setVisibility(View.GONE);
        listviewG.setVisibility(View.VISIBLE);
        adapterGzlx.clear();
        adapterGzlx.addData(listJxs);
    }
}
