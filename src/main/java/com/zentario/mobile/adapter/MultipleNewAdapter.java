/*
 * Adapter for a list view with two row modes, chosen by the isFujian flag: attachment rows built
 * from DataBeanmultiple beans, or record rows built by parsing delimited text into key/value
 * lines. getCount, getItem and getView all switch on that flag, so the flag and the matching data
 * list should be set before the list is refreshed. In record mode, getView reads list, textIDList,
 * zentarioTagList and typeList at the same position, and adds an optional leading name line from
 * ListisNmae. Clicks on either kind of row reach the registered listener interfaces as the row
 * position.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.DataBeanmultiple;
import com.zentario.mobile.entity.beau.BeauAboutListEntity;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.media.MediaType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultipleNewAdapter extends BaseAdapter {

    /**
     * Record rows: each buffer holds fields joined by the delimiter literal used in getView, and
     * each field has the form "key/:value".
     */
    private List<StringBuffer> list = new ArrayList<>();
    /**
     * Holds one entry per record row, split by the same delimiter into field IDs that line up with
     * the parsed keys; an ID equal to "cloudcctag" makes that field render as tag chips.
     */
    List<StringBuffer> textIDList = new ArrayList<>();
    List<BeauAboutListEntity.relationDataBean> zentarioTagList = new ArrayList<>();
    private Context mContext;
    /**
     * When non-empty, every record row gets an extra first line whose text is this list's entry at
     * the row's position.
     */
    private List<StringBuffer> ListisNmae;
    private boolean isname;
    private ImageView imageView;
    private int id;
    private boolean canVisbaleArrow;
    private boolean isFujian = false;
    private List<DataBeanmultiple> beanmultipleList = new ArrayList<>();
    /**
     * Holds one map per record row, from field key to a type code; the code "B" makes the field
     * render as a checkbox instead of text.
     */
    private List<Map<String, String>> typeList = new ArrayList<>();
    /**
     * Both listeners may stay null; the click handlers check them when a click happens, so setting
     * one after rows are shown still takes effect.
     */
    private OnLongClickListener onLongClickListener = null;
    private OnClickListener onClickListener = null;

    public MultipleNewAdapter(Context context, boolean canVisbaleArrow) {
        mContext = context;
        this.canVisbaleArrow = canVisbaleArrow;
    }

    /** Only the rows change; the type list set before stays. */
    public void changeData(List<StringBuffer> list) {
        changeData(list, typeList);
    }

    /**
     * Keeps the given lists by reference and then notifies the view, so later edits to these lists
     * show up on the next refresh.
     */
    public void changeData(List<StringBuffer> list, List<Map<String, String>> typeList) {
        this.list = list;
        this.typeList = typeList;
        notifyDataSetChanged();
    }

    /*
     * 设置附件数据
     * */
    public void listData(List<DataBeanmultiple> beanmultipleList) {
        // Unlike changeData, this does not call notifyDataSetChanged, so the list view only sees
        // the new beans after a later refresh.
        this.beanmultipleList = beanmultipleList;
    }


    public void setname(List<StringBuffer> data) {
        ListisNmae = data;
    }

    /**
     * 设置属于附件的类型
     *
     * @param isFujian
     */
    public void isFujian(boolean isFujian) {
        // Switches which list drives the count, the items and the row layout; it does not notify
        // the view by itself.
        this.isFujian = isFujian;
    }

    @Override
    public int getCount() {
        // For example, with isFujian true and three beans, the count is 3, whatever list holds.
        return isFujian ? beanmultipleList.size() : list.size();
    }

    @Override
    public Object getItem(int i) {
        return isFujian ? beanmultipleList.get(i) : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Only one of the two holders is filled on a given call, depending on the current mode.
        FuViewHolder fuViewHolder = null;
        ViewHolder viewHolder = null;
        if (isFujian) {
            if (view == null) {
                fuViewHolder = new FuViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.beau_list_item_fujian, null);
                fuViewHolder.itemView = view.findViewById(R.id.re_layout);
                fuViewHolder.type = (ImageView) view.findViewById(R.id.type);
                fuViewHolder.title = (TextView) view.findViewById(R.id.title);
                fuViewHolder.time = (TextView) view.findViewById(R.id.time);
                fuViewHolder.size = (TextView) view.findViewById(R.id.size);
                fuViewHolder.progress = (ProgressBar) view.findViewById(R.id.progress);
                view.setTag(fuViewHolder);
            } else {
                fuViewHolder = (FuViewHolder) view.getTag();
            }
            DataBeanmultiple bean = beanmultipleList.get(position);
            // The first matching test wins, and the tests use contains, so ".docx" already matches
            // the ".doc" test and ".pptx" matches ".ppt". An empty suffix, or one matching no
            // test, gets the unknown icon.
            if (TextUtils.isEmpty(bean.fileSuffix)) {
                fuViewHolder.type.setImageResource(R.drawable.icon_unknown_new);
            } else if (bean.fileSuffix.contains(".doc") || bean.fileSuffix.contains(".docx") || bean.fileSuffix.contains(".dot")) {
                fuViewHolder.type.setImageResource(R.drawable.icon_word);
            } else if (bean.fileSuffix.contains(".pdf")) {
                fuViewHolder.type.setImageResource(R.drawable.icon_pdf_new);
            } else if (bean.fileSuffix.contains(".xls") || bean.fileSuffix.contains(".xlsx")) {
                fuViewHolder.type.setImageResource(R.drawable.icon_excel);
            } else if (MediaType.isVideoContains(bean.fileSuffix)) {
                fuViewHolder.type.setImageResource(R.drawable.icon_video);
            } else if (bean.fileSuffix.contains(".ofd")) {
                fuViewHolder.type.setImageResource(R.drawable.icon_ofd);
            } else if (bean.fileSuffix.contains(".rtf")) {
                fuViewHolder.type.setImageResource(R.drawable.icon_rtf);
            } else if (bean.fileSuffix.contains(".wps")) {
                fuViewHolder.type.setImageResource(R.drawable.icon_wps);
            } else if (bean.fileSuffix.contains(".ppt") ||bean.fileSuffix.contains(".pptx") || bean.fileSuffix.contains(".pps")) {
                fuViewHolder.type.setImageResource(R.drawable.icon_ppt_new);
            } else if (MediaType.isImageContains(bean.fileSuffix)) {
                fuViewHolder.type.setImageResource(R.drawable.icon_pic);
            }  else {
                fuViewHolder.type.setImageResource(R.drawable.icon_unknown_new);
            }
            // A name without a dot gets the suffix appended, so "report" with ".pdf" shows
            // "report.pdf". A name that already has a dot, or an empty name, is shown as it is.
            if (!TextUtils.isEmpty(bean.name) && !bean.name.contains(".")) {
                fuViewHolder.title.setText(String.format("%s%s", bean.name, bean.fileSuffix));
            } else {
                fuViewHolder.title.setText(bean.name);
            }
            // A missing date uses INVISIBLE, which keeps its space in the layout; size and
            // progress use GONE, which removes theirs.
            if (!TextUtils.isEmpty(bean.createdate)) {
                fuViewHolder.time.setText(bean.createdate);
                fuViewHolder.time.setVisibility(View.VISIBLE);
            } else {
                fuViewHolder.time.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(bean.size)) {
                // While a transfer is running, the text reads "done/total" with both parts
                // formatted. Otherwise size is parsed as a byte count, and a value that fails to
                // parse, such as "12 KB", is shown verbatim.
                if(!TextUtils.isEmpty(bean.progress)) {
                    fuViewHolder.size.setText(Utils.formatFileSize(Long.parseLong(bean.progress)) + "/" + Utils.formatFileSize(Long.parseLong(bean.total)));
                }else {
                    try {
                        fuViewHolder.size.setText(Utils.formatFileSize(Long.parseLong(bean.size)));
                    }catch (Exception e){
                        fuViewHolder.size.setText(bean.size);
                    }
                }
                fuViewHolder.size.setVisibility(View.VISIBLE);
            } else {
                fuViewHolder.size.setVisibility(View.GONE);
            }
            // The bar is shown only when both total and progress are present. Their values become
            // its maximum and its current position.
            if (!TextUtils.isEmpty(bean.total) && !TextUtils.isEmpty(bean.progress)) {
                fuViewHolder.progress.setMax(Integer.parseInt(bean.total));
                fuViewHolder.progress.setProgress(Integer.parseInt(bean.progress));
                fuViewHolder.progress.setVisibility(View.VISIBLE);
            } else {
                fuViewHolder.progress.setVisibility(View.GONE);
            }
            // The listeners are set again on every bind, so the captured position always matches
            // the row the view now shows.
            fuViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (onLongClickListener != null) {
                        onLongClickListener.onLongClick(position);
                    }
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
            fuViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(position);
                    }
                }
            });

            return view;
        } else {
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.beau_list_item_automatic, null);
                viewHolder.ll = (LinearLayout) view.findViewById(R.id.container1);
                viewHolder.swipe = (LinearLayout) view.findViewById(R.id.swipe);
                viewHolder.itemLine = view.findViewById(R.id.item_line);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // A recycled container still holds the field rows of an earlier position, so it is
            // emptied and its padding reset before the rows are rebuilt.
            viewHolder.ll.removeAllViews();
            viewHolder.ll.setPadding(0, 0, 0, 0);
            viewHolder.swipe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(position);
                    }
                }
            });
            String[] text1 = null;
            String[] text1Id = null;
            // The text is split only when it contains the delimiter. A row holding a single field
            // with no delimiter leaves text1 null and gets no parsed fields.
            if (!ListUtils.isEmpty(list) && !TextUtils.isEmpty(list.get(position)) &&
                    list.get(position).toString().contains("分割数据")) {
                text1 = list.get(position).toString().split("分割数据");
            }
            // The ID text is split the same way. It stays null when the entry is empty or has no
            // delimiter.
            if (!ListUtils.isEmpty(textIDList) && !TextUtils.isEmpty(textIDList.get(position)) &&
                    textIDList.get(position).toString().contains("分割数据")) {
                text1Id = textIDList.get(position).toString().split("分割数据");
            }

            // textIDList, zentarioTagList and typeList are indexed by the same position as list, so
            // each must hold at least getCount() entries.
            final BeauAboutListEntity.relationDataBean relationDataBean = zentarioTagList.get(position);

            // The map may be null; the type lookup below then falls back to an empty code.
            Map<String, String> stringMap = typeList.get(position);
            List<String> key = new ArrayList<>();
            List<String> value = new ArrayList<>();
            List<String> keyId = new ArrayList<>();
            // Fields without "/:" are skipped. "Name/:Bob" gives key Name and value Bob. "Name/:"
            // splits to a single part, because split drops trailing empty strings, so its value
            // becomes a single space.
            if (text1 != null) {
                for (int j = 0; j < text1.length; j++) {
                    if (text1[j].contains("/:")) {
                        String[] keyAndValue = text1[j].split("/:");
                        if (keyAndValue != null && keyAndValue.length > 0 && keyAndValue.length < 2) {
                            key.add(keyAndValue[0]);
                            value.add(" ");
                        } else {
                            key.add(keyAndValue[0]);
                            value.add(keyAndValue[1]);
                        }
                    }
                }
            }

            // A placeholder pair is put at index 0 so that the name line takes j == 0. keyId gets
            // one too so that the IDs stay aligned with the keys.
            if (!ListUtils.isEmpty(ListisNmae)) {
                key.add(0, "0");
                value.add(0, "0");
                keyId.add(0, "0");
            }
            // The IDs follow the placeholder. keyId must hold at least as many entries as key,
            // since each key index is looked up in keyId.
            if (text1Id != null) {
                for (int j = 0; j < text1Id.length; j++) {
                    keyId.add(text1Id[j]);
                }
            }
            // A fresh field view is inflated for each key on every bind; none of these field views
            // is reused.
            if (key.size() >= 1) {
                for (int j = 0; j < key.size(); j++) {
                    View itemView = LayoutInflater.from(mContext).inflate(R.layout.beau_list_one_xiangguan, null);
                    TextView text1_item = (TextView) itemView.findViewById(R.id.tv1_item);
                    TextView tv2_item = (TextView) itemView.findViewById(R.id.tv2_item);
                    LinearLayout ll = (LinearLayout) itemView.findViewById(R.id.ll1);
                    LinearLayout llname = (LinearLayout) itemView.findViewById(R.id.llname);
                    TextView tvname = (TextView) itemView.findViewById(R.id.tvname);
                    CheckBox guangjianvalue = (CheckBox) itemView.findViewById(R.id.guanjianvalue);
                    LinearLayout label_ll = (LinearLayout) itemView.findViewById(R.id.label_ll);
                    TextView label_name = (TextView) itemView.findViewById(R.id.label_name);
                    LinearLayout label_value = (LinearLayout) itemView.findViewById(R.id.label_value);
                    View line = itemView.findViewById(R.id.line);

                    if (keyId.get(j) != null) {
                        // The name line hides the field, tag and divider views. If the name list
                        // is shorter than the data, the name text is left unset.
                        if (j == 0 && !ListUtils.isEmpty(ListisNmae)) {
                            llname.setVisibility(View.VISIBLE);
                            if (position < ListisNmae.size()) {
                                tvname.setText(String.valueOf(ListisNmae.get(position)));
                            }
                            line.setVisibility(View.GONE);
                            ll.setVisibility(View.GONE);
                            label_ll.setVisibility(View.GONE);
                        } else {
                            // A tag field shows chips only when this row's relation bean has tags.
                            // Otherwise it falls through to the plain key/value layout.
                            if (keyId.get(j) != null && "cloudcctag".equals(keyId.get(j)) && !ListUtils.isEmpty(relationDataBean.cloudcctagList)) {
                                label_ll.setVisibility(View.VISIBLE);
                                ll.setVisibility(View.GONE);
                                llname.setVisibility(View.GONE);
                                line.setVisibility(View.VISIBLE);
                                label_value.removeAllViews();
                                for (int i = 0; i < relationDataBean.cloudcctagList.size(); i++) {
                                    View itemView1 = LayoutInflater.from(mContext).inflate(R.layout.label_item, null);
                                    TextView label_value_name = itemView1.findViewById(R.id.label_value_name);
                                    label_value_name.setText(relationDataBean.cloudcctagList.get(i).name);
                                    label_value.addView(itemView1);

                                    // Each of the five color codes picks a rounded background; any
                                    // other code keeps the layout's default background.
                                    if ("hong".equals(relationDataBean.cloudcctagList.get(i).color)) {
                                        label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                                    } else if ("huang".equals(relationDataBean.cloudcctagList.get(i).color)) {
                                        label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                                    } else if ("lv".equals(relationDataBean.cloudcctagList.get(i).color)) {
                                        label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                                    } else if ("lan".equals(relationDataBean.cloudcctagList.get(i).color)) {
                                        label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                                    } else if ("hui".equals(relationDataBean.cloudcctagList.get(i).color)) {
                                        label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                                    }

                                }

                                // The field's key serves as the caption of the chip group.
                                label_name.setText("" + String.valueOf(key.get(j)));
                            } else {
                                llname.setVisibility(View.GONE);
                                line.setVisibility(View.GONE);
                                ll.setVisibility(View.VISIBLE);
                                label_ll.setVisibility(View.GONE);
                            }

                        }

                    }
                    // The key text is set even on name and tag lines, where its container is
                    // hidden.
                    text1_item.setText(key.get(j) + "");
                    // The checkbox is ticked only when the value is exactly "true". Any code other
                    // than "B", including a missing one, shows the value as text.
                    String temp = stringMap != null ? stringMap.get(key.get(j)) : "";
                    if ("B".equals(temp)) {
                        guangjianvalue.setVisibility(View.VISIBLE);
                        guangjianvalue.setChecked("true".equals(value.get(j)));
                    } else {
                        tv2_item.setText(value.get(j) + "");
                        guangjianvalue.setVisibility(View.GONE);
                    }

                    viewHolder.ll.addView(itemView);
                }
            }
        }
        return view;
    }

    /**
     * The new ID list is not announced to the view. Its entries must line up with list by
     * position.
     */
    public void setListId(List<StringBuffer> list) {
        textIDList = list;
    }
    /**
     * Each bean's cloudcctagList is read only for fields whose ID is "cloudcctag".
     */
    public void setLabelList(List<BeauAboutListEntity.relationDataBean> list) {
        zentarioTagList = list;
    }

    public void setIsname(boolean isname) {
        this.isname = isname;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Holder for record rows: ll receives the generated field views and swipe receives the row
     * click.
     */
    private static class ViewHolder {
        LinearLayout ll, swipe;
        View itemLine;
    }

    /**
     * Holder for attachment rows, cached in the view's tag so recycled views skip the findViewById
     * lookups.
     */
    private static class FuViewHolder {
        ImageView type;
        TextView title;
        TextView time;
        TextView size;
        ProgressBar progress;
        View itemView;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    /**
     * The index passed is the adapter position, so it points into whichever list the current mode
     * uses.
     */
    public interface OnLongClickListener {
        void onLongClick(int index);
    }

    public interface OnClickListener {
        void onClick(int index);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
