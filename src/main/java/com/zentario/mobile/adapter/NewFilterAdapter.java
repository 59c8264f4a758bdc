/*
 * Shows the saved filter conditions as an editable list that ends in a footer row, and saves them
 * through NewFilterDB. Each condition row picks its editor from getFieldType. A "Y" row gets a
 * free text box, an "L" row opens a dialog of choices parsed from the entity's JSON values, and a
 * "B" row toggles a check image. Every edit goes into the shared dbdate entities, not straight to
 * the database. The footer's add action calls updateDB to write those values back before it starts
 * NewFilterListActivity, and its clear action deletes every row stored under prefix.
 */
package com.zentario.mobile.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.db.NewFilterDB;
import com.zentario.mobile.entity.FilterDbEntity;
import com.zentario.mobile.entity.beau.FilterCountEntity;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.view.activity.NewFilterListActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewFilterAdapter extends BaseAdapter {
    /**
     * The caller's own list, held by reference, so deletions and setEdittext changes made here are
     * seen by the caller and by getListDate.
     */
    private List<FilterDbEntity> dbdate = new ArrayList<FilterDbEntity>();
    private Context mContext;
    /**
     * Empty entity passed only as the first argument of each db update call in updateDB.
     */
    private FilterDbEntity mes = new FilterDbEntity();
    private NewFilterDB db;
    private LayoutInflater inflater;
    /**
     * The entityType given to the constructor; handed to NewFilterListActivity and used as the key
     * for deleteByTabname when clearing all rows.
     */
    private String prefix;
    private String mEntityId;
    /**
     * -1 means no row has been tapped; it is set only by a "Y" row's touch listener and is never
     * reset here.
     */
    int index = -1;  // 最后一次点击的输入框所在行
    /**
     * Id and name of the last choice picked in the list dialog, copied into the row's edittext and
     * Lname.
     */
    private String lid;
    private String lname;

    public NewFilterAdapter(Context c, List<FilterDbEntity> data, String entityType, String nameid) {
        mContext = c;
        // The database name is the current user's id followed by "NewFilter", so each user has
        // separate saved filters.
        db = new NewFilterDB(mContext, UserManager.getManager().getUser().userId + "NewFilter");
        dbdate = data;
        prefix = entityType;
        mEntityId = nameid;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        // One extra position for the footer, for example 3 conditions give 4 rows, where positions
        // 0 to 2 are conditions and 3 is the footer.
        return dbdate.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Indexes dbdate directly, so only condition positions, which are below dbdate.size(), map
        // to an entity.
        return dbdate.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a condition row and type 1 is the footer, as chosen by getItemViewType.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call instead of reusing convertView, so the listeners
        // below are bound to this position only and no EditText gets a second TextWatcher.
        if (getItemViewType(position) == 0) {
            final ViewHolder viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.filter_iteam, null);
            viewHolder.type_name = (TextView) convertView.findViewById(R.id.type_name);
            viewHolder.type_delte = (ImageView) convertView.findViewById(R.id.type_delte);
            viewHolder.filter_edit = (EditText) convertView.findViewById(R.id.filter_edit);
            viewHolder.fieldtype = (TextView) convertView.findViewById(R.id.fieldtype);

            viewHolder.check = (ImageView) convertView.findViewById(R.id.filter_state_check);
            viewHolder.showList = (TextView) convertView.findViewById(R.id.filter_text);

            convertView.setTag(viewHolder);
            viewHolder.type_name.setText(dbdate.get(position).getLabel());
            viewHolder.filter_edit.setText(dbdate.get(position).getEdittext());
            if ("Y".equals(dbdate.get(position).getFieldType())) {
                viewHolder.fieldtype.setText(mContext.getResources().getString(R.string.contains));
                viewHolder.check.setVisibility(View.GONE);
                viewHolder.filter_edit.setVisibility(View.VISIBLE);
                viewHolder.showList.setVisibility(View.GONE);
                viewHolder.filter_edit.setText(dbdate.get(position).getEdittext());

                // On finger-up, remembers this row so the next rebuild can give its new EditText
                // focus; returning false lets the EditText handle the touch as usual.
                viewHolder.filter_edit.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            index = position;
                        }
                        return false;
                    }
                });
                // Copies the whole text into the entity after each change; the size guard skips a
                // position that no longer exists after a delete. The text was set before this
                // watcher was added, so loading it does not call back.
                viewHolder.filter_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable edittext) {
                        if (position < dbdate.size()) {
                            dbdate.get(position).setEdittext(edittext + "");
                        }
                    }
                });

                // Puts the caret at the end, then drops focus so that only the row matching index
                // takes focus below.
                viewHolder.filter_edit.setSelection(viewHolder.filter_edit.getText().length());
                viewHolder.filter_edit.clearFocus();

                if (index != -1 && index == position) {    // 如果当前的行下标和点击事件中保存的index一致，手动为EditText设置焦点。
                    viewHolder.filter_edit.requestFocus();
                }
            } else if ("L".equals(dbdate.get(position).getFieldType())) {
                viewHolder.check.setVisibility(View.GONE);
                viewHolder.filter_edit.setVisibility(View.GONE);
                viewHolder.showList.setVisibility(View.VISIBLE);
                viewHolder.fieldtype.setText(mContext.getResources().getString(R.string.equals));
                viewHolder.showList.setText(dbdate.get(position).getLname());
                viewHolder.showList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTaskDialog(mContext, dbdate.get(position).getValues(), position, dbdate.get(position).getLname());
                    }
                });
            } else if ("B".equals(dbdate.get(position).getFieldType())) {
                viewHolder.fieldtype.setText(mContext.getResources().getString(R.string.equals));
                viewHolder.check.setVisibility(View.VISIBLE);
                viewHolder.filter_edit.setVisibility(View.GONE);
                viewHolder.showList.setVisibility(View.GONE);
                // A "B" row keeps its state as the string "true" or "false" in edittext; any other
                // value, null included, shows as unchecked.
                viewHolder.check.setBackgroundResource("true".equals(dbdate.get(position).getEdittext())
                        ? R.drawable.icon_state_checked : R.drawable.filter_nocheck);
                // Flips the image in place without notifyDataSetChanged and stores the new state
                // string in the entity.
                viewHolder.check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("true".equals(dbdate.get(position).getEdittext())) {
                            viewHolder.check.setBackgroundResource(R.drawable.filter_nocheck);
                            if (position < dbdate.size()) {
                                dbdate.get(position).setEdittext("false");
                            }
                        } else {
                            viewHolder.check.setBackgroundResource(R.drawable.icon_state_checked);
                            dbdate.get(position).setEdittext("true");


                        }

                    }
                });
            }

            // Deletes from the database by id first and then from the list; if a DbException is
            // thrown the list stays as it was. The rebuild after removal re-binds every row's
            // captured position.
            viewHolder.type_delte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        db.deleteById(FilterDbEntity.class, dbdate.get(position).getId());
                        dbdate.remove(position);
                        notifyDataSetChanged();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (1 == getItemViewType(position)) {
            convertView = inflater.inflate(R.layout.filter_iteam_bottom, null);
            TextView add = (TextView) convertView.findViewById(R.id.add_filter);
            TextView clearlall = (TextView) convertView.findViewById(R.id.clear_all_fil);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes pending edits back first, then passes the entity id under
                    // "beau.nameid" and the prefix to the next activity.
                    updateDB();
                    Intent intent = new Intent(mContext, NewFilterListActivity.class);
                    intent.putExtra("beau.nameid", mEntityId);
                    intent.putExtra("prefix", prefix);
                    mContext.startActivity(intent);
                }
            });
            clearlall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Runs only when db.isExit() is true; the list empties itself in place, so
                        // the caller's list empties too.
                        if (db.isExit()) {
                            db.deleteByTabname(FilterDbEntity.class, prefix);
                            dbdate.removeAll(dbdate);
                            notifyDataSetChanged();
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return convertView;
    }


    @Override
    public int getItemViewType(int position) {
        // The position equal to the condition count is the footer, for example an empty list makes
        // position 0 the footer and getCount 1.
        if (position == dbdate.size()) {
            return 1;
        }
        return 0;
    }

    /**
     * 返回当前的筛选条件列表
     */
    public List<FilterDbEntity> getListDate() {


        // Returns the live list, not a copy, including edits not yet written by updateDB.
        return dbdate;

    }

    /**
     * 弹出列表dialog
     */
    public void showTaskDialog(Context context, String values, int position, String name) {
        // Malformed JSON is logged and leaves the empty list; a null parse result is also replaced
        // by an empty list, so the dialog then opens with no entries.
        List<FilterCountEntity> picbean = new ArrayList<FilterCountEntity>();
        try {
            Type type = new TypeToken<List<FilterCountEntity>>() {
            }.getType();
            picbean = new Gson().fromJson(values, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (picbean == null) {
            picbean = new ArrayList<FilterCountEntity>();
        }

        // Marks each entry whose name equals the row's current name; nothing is marked when that
        // name is null or empty.
        for (int i = 0; i < picbean.size(); i++) {
            if (!TextUtils.isEmpty(name)) {
                if (name.equals(picbean.get(i).getName())) {
                    picbean.get(i).setHavecheck("true");
                }
            }
        }
        final AlertDialog dialog;
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(true);
        final FilterDilogAdapter adapter = new FilterDilogAdapter(mContext, picbean);
        View layout = LayoutInflater.from(context).inflate(
                R.layout.filter_dialog, null);
        dialog.setView(layout);
        dialog.show();
        ListView listView = (ListView) layout.findViewById(R.id.filter_list_c);
        listView.setAdapter(adapter);
        // Closes the dialog, stores the picked id in the row's edittext (the value updateDB saves)
        // and its name in Lname for display, then redraws the list; position is the row that
        // opened the dialog.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int m, long arg3) {
                dialog.dismiss();
                FilterCountEntity picentity = (FilterCountEntity) adapter.getItem(m);
                lid = picentity.getId();
                lname = picentity.getName();
                dbdate.get(position).setEdittext(lid);
                dbdate.get(position).setLname(lname);
                notifyDataSetChanged();
            }

        });
    }

    /**
     * Set as each row's tag, though this adapter never reads the tag back because rows are not
     * reused.
     */
    class ViewHolder {
        TextView type_name;
        ImageView type_delte;
        EditText filter_edit;
        TextView fieldtype;
        ImageView check;
        TextView showList;

    }

    /**
     * 将当前筛选条件的输入值、lidx 和 lname 写回数据库
     */
    public void updateDB() {
        // For each condition, writes edittext, lidx and lname by id in three calls; nothing
        // happens when db.isExit() is false, and a DbException ends the loop and is only logged.
        try {
            if (db.isExit()) {
                for (int i = 0; i < dbdate.size(); i++) {
                    db.updateEditText(mes, dbdate.get(i).getId(), dbdate.get(i).getEdittext());
                    db.updateLidx(mes, dbdate.get(i).getId(), dbdate.get(i).getLidx());
                    db.updateLname(mes, dbdate.get(i).getId(), dbdate.get(i).getLname());
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
