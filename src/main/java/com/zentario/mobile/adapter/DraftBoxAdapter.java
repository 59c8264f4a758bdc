/*
 * Binds saved drafts into numbered rows, each with a kind label, a text preview, a formatted time,
 * a send button and a delete icon. Whether a row shows its delete icon and its button area is kept
 * in two static maps keyed by position. Because they are static, every adapter instance shares
 * them, and the static setters can change a row before it is next drawn. Taps on send and delete
 * are passed out by position to OnSendListener and ItemOnClickListener. Each draft's type picks
 * the label and which payload supplies its text.
 */
package com.zentario.mobile.adapter;

import android.app.Activity;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.chat.DraftBox;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DraftBoxAdapter extends BaseAdapter {
    private ItemOnClickListener mItemOnClickListener;
    private Activity context;
    private List<DraftBox> list;
    /**
     * Read once when the adapter is built, so a later language change does not relabel rows.
     */
    private String mEn = RunTimeManager.getInstance().getlanguage();
    /**
     * Keyed by list position. Constructing an adapter replaces both maps with empty ones, then
     * addMap fills them.
     */
    public static Map<Integer, Boolean> isShow;//存储显示按钮的位置
    public static Map<Integer, Boolean> isBtn;
    private OnSendListener onSendListener;

    public DraftBoxAdapter(List<DraftBox> list, Activity context) {
        this.list = list;
        this.context = context;
        isShow = new HashMap<>();
        isBtn = new HashMap<>();
        addMap();
    }

    /**
     * Replacing the data also resets every flag to its default through addMap.
     */
    public void changData(List<DraftBox> list) {
        this.list = list;
        notifyDataSetChanged();
        addMap();
    }

    /**
     * Puts false in isShow and true in isBtn for each index from 0 to size-1, overwriting earlier
     * values; keys at or past the new size are left as they were. getImage and getBtn unbox these
     * values, so a position without an entry throws NullPointerException.
     */
    public void addMap() {
        for (int i = 0; i < list.size(); i++) {
            isShow.put(i, false);
            isBtn.put(i, true);
        }
    }

    public int getViewTypeCount() {

        return super.getViewTypeCount();
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DraftBox getItem(int postion) {
        return list.get(postion);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.draftbox_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.text = (TextView) convertView.findViewById(R.id.text);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.num = (TextView) convertView.findViewById(R.id.num_caogao);
            viewHolder.send = (Button) convertView.findViewById(R.id.send_caogao);
            viewHolder.btnDelete = (ImageView) convertView.findViewById(R.id.btnDelete);
            viewHolder.listitem = (LinearLayout) convertView.findViewById(R.id.listviewbtn);
            viewHolder.layoutBtn = (LinearLayout) convertView.findViewById(R.id.layoutBtn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on every bind because recycled views may carry another row's state.
        showImage(position, viewHolder.btnDelete);
        if (getBtn(position)) {
            viewHolder.layoutBtn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layoutBtn.setVisibility(View.GONE);
        }
        final DraftBox box = list.get(position);
        String text = "";
        // Type "1" shows a fixed label with the visit text. Type "2" shows the current user's name
        // with the body of one of four post payloads, chosen by getLeixing. Type "3" shows a reply
        // label with the comment body. Under type "2", any other leixing leaves the text empty.
        if (box.getType().equals("1")) {
            //签到
            if ("en".equals(mEn)) {
                viewHolder.name.setText("Sign");
            } else {
                viewHolder.name.setText("签到");
            }
            text = box.getKhbf().getBfText();
        } else if (box.getType().equals("2")) {
            if ("en".equals(mEn)) {
                viewHolder.name.setText(SaveTemporaryData.mUserName);
            } else {
                viewHolder.name.setText(SaveTemporaryData.mUserName);
            }
            Tools.i("leixing", box.getLeixing());

            if (box.getLeixing().equals("addMicroPostF")) {
                text = box.getAddMicroPostF().getBody();
            } else if (box.getLeixing().equals("addMicroPostDMany")) {
                // A failure while reading this payload leaves the preview empty instead of
                // breaking the row.
                try {
                    text = box.getAddMicroPostDMany().getBody();
                } catch (Exception e) {
                    text = "";
                }
            } else if (box.getLeixing().equals("addMicroPostL")) {
                text = box.getAddMicroPostL().getBody();
            } else if (box.getLeixing().equals("addMicroPostV")) {
                text = box.getAddMicroPostV().getBody();

            }
        } else if (box.getType().equals("3")) {
            //回复
            if ("en".equals(mEn)) {
                viewHolder.name.setText("reply");
            } else {
                viewHolder.name.setText("回复");
            }
            text = box.getComment().getBody();
        }

        String zhuanhuananshijian = box.getTime();
        // The stored time is parsed with the full year-to-seconds pattern and shown as month-day
        // hour:minute through changeTimeZoneToString.
        viewHolder.time.setText(DateChangeUtil.changeTimeZoneToString(
                "MM-dd HH:mm",
                DateChangeUtil.stringToDate(zhuanhuananshijian, "yyyy-MM-dd HH:mm:ss")));
        // The expression is evaluated left to right, so the sum comes first: position 0 shows "1"
        // and position 9 shows "10".
        viewHolder.num.setText(position + 1 + "");
        // Cleared first so that a recycled row whose draft has no text does not keep the previous
        // preview.
        viewHolder.text.setText("");
        if (!Tools.isNull(text)) {
            if (text.length() > 20) {
                viewHolder.text.setText(text);
            } else {
                viewHolder.text.setText(text);
            }
        }
        // Calls send only when the draft reports itself clickable. onSendListener must be set
        // before then.
        viewHolder.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean click = box.isClickable();
                if (box.isClickable()) {
                    onSendListener.send(position, view);
                }
            }
        });

        return convertView;

    }

    /**
     * Besides setting visibility, it rebinds the click handler so the delete icon reports this
     * row's position to mItemOnClickListener, which must be set beforehand.
     */
    public void showImage(final int position, ImageView view) {

        if (getImage(position)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemOnClickListener.itemOnClickListener(v, position);
            }
        });
    }

    /**
     * These static setters only write the shared maps; the change appears when the row is next
     * bound.
     */
    public static void setImage(int postion, boolean b) {
        isShow.put(postion, b);
    }

    public static boolean getImage(int position) {

        return isShow.get(position);
    }

    public static void setBtn(int postion, boolean b) {
        isBtn.put(postion, b);
    }

    public static boolean getBtn(int position) {

        return isBtn.get(position);
    }

    /**
     * 开出的长按事件接口
     */
    public interface OnSendListener {
        /**
         * Of the three callbacks, this adapter calls only send, passing the row position and the
         * tapped button.
         */
        public void send(int position, View view);

        /**
         * 长按会触发
         *
         * @param contextMenu
         * @param i
         */
        public void LongClicked(ContextMenu contextMenu, int i);

        /**
         * 点按触发
         */
        public void listviewbtn(int i);
    }

    /**
     * Caches the row's views in the tag so reused rows skip findViewById.
     */
    class ViewHolder {
        TextView name;
        TextView text;
        TextView time;
        TextView num;
        Button send;
        ImageView btnDelete;
        LinearLayout listitem;
        LinearLayout layoutBtn;
    }

    /**
     * itemOnclickListener的接口
     */
    public interface ItemOnClickListener {
        void itemOnClickListener(View v, int position);
    }

    public void setmItemOnClickListener(DraftBoxAdapter.ItemOnClickListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }

}
