package com.zentario.mobile.im_huanxin.adapter;

import android.content.Context;
import android.view.View;

import com.zentario.mobile.adapter.AtNewContaxtAdapter;
import com.zentario.mobile.entity.CoworkerEntity;

import java.util.HashMap;
import java.util.List;

/**
 * Colleagues to start a chat with: the @ contact list (AtNewContaxtAdapter rows), by user name
 * and user id. Tapping a row ticks or unticks it; the people ticked by setcheckboxMap (already in
 * the chat) stay ticked. Each change asks the screen to refresh its confirm button.
 */
public class EaseContaxtAdapter extends AtNewContaxtAdapter {

    private final HashMap<CoworkerEntity, Boolean> checkMap = new HashMap<CoworkerEntity, Boolean>();
    private final HashMap<CoworkerEntity, Boolean> fixedMap = new HashMap<CoworkerEntity, Boolean>();
    private refRightOnclick mRefRightOnclick;

    public EaseContaxtAdapter(Context mContext, List<CoworkerEntity> list) {
        super(mContext, list);
    }

    public void setrefRightOnclick(refRightOnclick onclick) {
        this.mRefRightOnclick = onclick;
    }

    /**
     * The people already ticked, who can't be unticked.
     */
    public void setcheckboxMap(HashMap<CoworkerEntity, Boolean> map) {
        fixedMap.clear();
        if (map != null) {
            fixedMap.putAll(map);
            checkMap.putAll(map);
        }
    }

    public HashMap<CoworkerEntity, Boolean> getCheckMap() {
        return checkMap;
    }

    @Override
    protected String nameOf(CoworkerEntity entity) {
        return entity.getUserName();
    }

    @Override
    protected String idOf(CoworkerEntity entity) {
        return entity.getUserId();
    }

    @Override
    protected boolean isChecked(CoworkerEntity entity) {
        Boolean checked = checkMap.get(entity);
        return checked != null && checked;
    }

    @Override
    protected void onBindRow(View row, final CoworkerEntity entity) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fixedMap.containsKey(entity)) {
                    return;
                }
                checkMap.put(entity, !isChecked(entity));
                notifyDataSetChanged();
                if (mRefRightOnclick != null) {
                    mRefRightOnclick.refrightButton();
                }
            }
        });
    }

    /**
     * The screen's confirm button follows the ticks.
     */
    public interface refRightOnclick {
        void refrightButton();
    }
}
