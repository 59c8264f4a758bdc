/*
 * Renders one list of search results (contacts, group chats, joined groups, and groups not joined)
 * in a single ListView. Each section gets its own header and an optional "more" footer. setList
 * scans the list once and records, for each category, the index of its last row and a count of its
 * rows. getView uses those boundaries to decide which rows show a section title or a "more" link.
 * Group-chat rows use their own layout; every other row shares the contact layout. Taps are
 * forwarded by position to the chatItemClick listener registered through setItemListener.
 */
package com.zentario.mobile.im_huanxin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.SearchChatBean;
import com.zentario.mobile.im_huanxin.utils.EaseUserUtils;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.weight.SignKeyWordTextView;

import java.util.List;

public class SearchChatAdapter extends BaseAdapter {
    Context mContext;
    List<SearchChatBean.QunzuAndUser> alllist;
    private String keys;
    chatItemClick itemClick;
    /**
     * Each of the three boundary fields is -1 when its category has no rows. Otherwise it holds
     * the index of that category's last row, and setList rebuilds it on every call.
     */
    private int fenge1 = -1;//用户和群组的分隔点（最后一个用户的位置）
    private int fenge2 = -1;//群组和加入群的分隔点（最后一个群组的位置）
    private int fenge3 = -1;//加入群和未加入群的分隔点（最后一个加入群的位置）
    /**
     * getView turns on a "more" footer only when a category has exactly 3 rows. The check is an
     * equality, so 2 or 4 rows show no footer.
     */
    private int uerNO, qunzuNO, joinNO, noJoinNO;//用户，群组，加入群，未加入群的数量
    /**
     * Written only by setKeys. It picks the section title strings and decides whether joined and
     * not-joined rows show the customer or opportunity tag.
     */
    private int searchType;//0全部群组，1客户群组，3机会群组
    /**
     * These values are returned by getItemViewType, so they must stay in the range 0 to
     * getViewTypeCount() - 1.
     */
    private static final int TYPE_USER = 0;
    private static final int TYPE_QUNZU = 1;


    /**
     * The list must be non-null, because setList iterates it right away to compute the section
     * boundaries.
     */
    public SearchChatAdapter(Context context, List<SearchChatBean.QunzuAndUser> alllist) {
        this.mContext = context;
        setList(alllist);
    }

    /**
     * Each matching branch overwrites its boundary, so after the loop it holds the last index of
     * that category. For example, the types [USER, USER, QunZu, JoinQunce] give fenge1=1,
     * fenge2=2, fenge3=3 and counts 2/1/1/0. Any other types value, including null, is counted as
     * a not-joined group.
     */
    public void setList(List<SearchChatBean.QunzuAndUser> alllist) {
        this.alllist = alllist;
        fenge1 = fenge2 = fenge3 = -1;
        uerNO = qunzuNO = joinNO = noJoinNO = 0;
        for (int i = 0; i < alllist.size(); i++) {//记录各类最后一项的位置，这里固定必须以用户-群组-加入群-未加入群顺序
            if ("USER".equals(alllist.get(i).types)) {
                fenge1 = i;
                uerNO++;
            } else if ("QunZu".equals(alllist.get(i).types)) {
                fenge2 = i;
                qunzuNO++;
            } else if ("JoinQunce".equals(alllist.get(i).types)) {
                fenge3 = i;
                joinNO++;
            } else {
                noJoinNO++;
            }
        }
        // This refreshes the list with the new data and the new boundaries in one step.
        notifyDataSetChanged();
    }

    /**
     * Only stores the values and does not refresh. Rows pick up the new keyword and search type
     * the next time they are bound.
     */
    public void setKeys(String keys, int searchType) {
        this.keys = keys;
        this.searchType = searchType;
    }

    @Override
    public int getCount() {
        return alllist.size();
    }

    @Override
    public Object getItem(int i) {
        return alllist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {//防止itemview的类型过少，导致超过的type复用会有歧义
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if ("USER".equals(alllist.get(position).types)) {
            return TYPE_USER;
        } else if ("QunZu".equals(alllist.get(position).types)) {
            return TYPE_QUNZU;
        } else if ("JoinQunce".equals(alllist.get(position).types)) {
            return TYPE_USER;
        } else if ("NoJoinQunce".equals(alllist.get(position).types)) {
            return TYPE_USER;
        }
        return TYPE_USER;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        // The type is worked out first so that a recycled view's tag is read with the holder class
        // that belongs to the same layout.
        int type = getItemViewType(position);
        if (view == null) {
            if (type == TYPE_USER) {//人员的
                viewHolder1 = new ViewHolder1();
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_search_chat, viewGroup, false);
                viewHolder1.item_search_top = view.findViewById(R.id.item_search_top);
                viewHolder1.item_search_name = view.findViewById(R.id.item_search_name);
                viewHolder1.item_qunce_biao = view.findViewById(R.id.item_qunce_biao);//群成后面的标签
                viewHolder1.item_search_more_title = view.findViewById(R.id.item_search_more_title);
                viewHolder1.item_search_top_line = view.findViewById(R.id.item_search_top_line);
                viewHolder1.item_search_name_line = view.findViewById(R.id.item_search_name_line);
                viewHolder1.item_search_more_line = view.findViewById(R.id.item_search_more_line);
                viewHolder1.item_search_image = view.findViewById(R.id.item_search_image);
                viewHolder1.item_search_more = view.findViewById(R.id.item_search_more);
                viewHolder1.item_search_data = view.findViewById(R.id.item_search_data);
                // Each holder is stored under its own tag key, so the two layouts never mix up
                // their holders.
                view.setTag(R.id.chat_frist, viewHolder1);
            } else if (type == TYPE_QUNZU) {//群组的
                viewHolder2 = new ViewHolder2();
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_search_chat_qunzu, viewGroup, false);
                viewHolder2.item_search_top = view.findViewById(R.id.item_search_top);
                viewHolder2.item_search_name = view.findViewById(R.id.item_search_name);
                viewHolder2.item_search_baohan = view.findViewById(R.id.item_search_baohan);
                viewHolder2.item_search_more_title = view.findViewById(R.id.item_search_more_title);
                viewHolder2.item_search_top_line = view.findViewById(R.id.item_search_top_line);
                viewHolder2.item_search_name_line = view.findViewById(R.id.item_search_name_line);
                viewHolder2.item_search_more_line = view.findViewById(R.id.item_search_more_line);
                viewHolder2.item_search_image = view.findViewById(R.id.item_search_image);
                viewHolder2.item_search_more = view.findViewById(R.id.item_search_more);
                viewHolder2.item_search_data = view.findViewById(R.id.item_search_data);
                view.setTag(R.id.chat_second, viewHolder2);
            }
        } else {
            // ListView only passes back a view of the same view type, so the cast matches the
            // holder stored when that view was inflated.
            if (type == TYPE_USER) {
                viewHolder1 = (ViewHolder1) view.getTag(R.id.chat_frist);
            } else if (type == TYPE_QUNZU) {
                viewHolder2 = (ViewHolder2) view.getTag(R.id.chat_second);
            }
        }
        SearchChatBean.QunzuAndUser qunzuAndUser = alllist.get(position);//获得数据源
        if (type == TYPE_QUNZU) {//群组
            // Both text views get the search keyword before their text is set on this bind.
            viewHolder2.item_search_baohan.setSignText(keys);
            viewHolder2.item_search_name.setSignText(keys);
            // If there are contacts, the group header goes on the first row after the last
            // contact; otherwise it goes on row 0. For example, with contacts at 0..2 (fenge1=2),
            // the header appears at position 3.
            if (uerNO > 0 ? position == fenge1 + 1 : position == 0) {//用户和群组的第一个，显示群组标题
                viewHolder2.item_search_top.setVisibility(View.VISIBLE);
                viewHolder2.item_search_top_line.setVisibility(View.VISIBLE);
            } else {
                viewHolder2.item_search_top.setVisibility(View.GONE);
                viewHolder2.item_search_top_line.setVisibility(View.GONE);
            }
            // The footer appears only on the last group row, and only when there are exactly 3
            // groups. For example, with groups at 3..5, qunzuNO=3 and fenge2=5, so the footer
            // shows at position 5.
            if (fenge2 > 0 && position == fenge2 && qunzuNO == 3) {
                viewHolder2.item_search_more.setVisibility(View.VISIBLE);
                viewHolder2.item_search_more_line.setVisibility(View.VISIBLE);
            } else {
                viewHolder2.item_search_more.setVisibility(View.GONE);
                viewHolder2.item_search_more_line.setVisibility(View.GONE);
            }
            // The group name is shown with its member count, for example "Sales(12)".
            viewHolder2.item_search_name.setText(qunzuAndUser.name+"("+qunzuAndUser.membersNum+")");
            UserUtils.setQunCeTouxiang(mContext, UrlManager.getQunCeUrl(qunzuAndUser._id), viewHolder2.item_search_image);
            // The "contains" line is cleared when there is no match, so a recycled row does not
            // keep text from another group.
            if (!TextUtils.isEmpty(qunzuAndUser.searchMatchingMembers)) {
                viewHolder2.item_search_baohan.setText("包含：" + qunzuAndUser.searchMatchingMembers);
            } else {
                viewHolder2.item_search_baohan.setText("");
            }
            // The listeners are rebuilt on every bind because they capture this row's position.
            // setItemListener must have been called before the user taps a row.
            viewHolder2.item_search_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClick.loadMoreclick(position);
                }
            });
            viewHolder2.item_search_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClick.Itemclick(position);
                }
            });
        } else if (type == TYPE_USER) {
            viewHolder1.item_search_name.setSignText(keys);
            // The customer or opportunity tag appears only on joined and not-joined group rows,
            // and only when searchType is 0 (all groups). It is chosen from objid.
            if ("JoinQunce".equals(alllist.get(position).types) || "NoJoinQunce".equals(alllist.get(position).types)) {
                if (searchType == 0) {//区分是全部群组
                    if ("account".equals(alllist.get(position).objid)) {
                        viewHolder1.item_qunce_biao.setVisibility(View.VISIBLE);
                        viewHolder1.item_qunce_biao.setBackgroundResource(R.drawable.shap_ease_qunce_kehu);
                        viewHolder1.item_qunce_biao.setText(R.string.kehu_qunce);
                    } else if ("opportunity".equals(alllist.get(position).objid)) {
                        viewHolder1.item_qunce_biao.setVisibility(View.VISIBLE);
                        viewHolder1.item_qunce_biao.setBackgroundResource(R.drawable.shap_ease_qunce_jihui);
                        viewHolder1.item_qunce_biao.setText(R.string.jihui_qunce);
                    } else {
                        viewHolder1.item_qunce_biao.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder1.item_qunce_biao.setVisibility(View.GONE);
                }
            } else {
                viewHolder1.item_qunce_biao.setVisibility(View.GONE);
            }
            //是否显示标题
            if (position == 0 || (uerNO > 0 && position == fenge1 + 1) || (fenge2 > fenge1 && position == fenge2 + 1) || (fenge3 > fenge2 && position == fenge3 + 1)) {//显示标题，有联系人就有，
                viewHolder1.item_search_top.setVisibility(View.VISIBLE);
                viewHolder1.item_search_top_line.setVisibility(View.VISIBLE);
                // The title text comes from the row's types together with searchType (0 all, 1
                // customer, 3 opportunity).
                if ("USER".equals(alllist.get(position).types)) {
                    viewHolder1.item_search_top.setText(R.string.lianxirens);
                }
                if ("JoinQunce".equals(alllist.get(position).types)) {
                    if (searchType == 0) {
                        viewHolder1.item_search_top.setText(R.string.join_all_qunce);
                    }
                    if (searchType == 1) {
                        viewHolder1.item_search_top.setText(R.string.join_kehu_qunce);
                    }
                    if (searchType == 3) {
                        viewHolder1.item_search_top.setText(R.string.join_jihui_qunce);
                    }
                }
                if ("NoJoinQunce".equals(alllist.get(position).types)) {
                    if (searchType == 0) {
                        viewHolder1.item_search_top.setText(R.string.nojoin_all_qunce);
                    }
                    if (searchType == 1) {
                        viewHolder1.item_search_top.setText(R.string.nojoin_kehu_qunce);
                    }
                    if (searchType == 3) {
                        viewHolder1.item_search_top.setText(R.string.nojoin_jihui_qunce);
                    }
                }
            } else {
                viewHolder1.item_search_top.setVisibility(View.GONE);
                viewHolder1.item_search_top_line.setVisibility(View.GONE);
            }
            // Example: contacts at 0..2, joined groups at 3..5 and not-joined groups at 6..8, each
            // with exactly 3 rows. The footer shows at 2 with the "more contacts" text, and at 5
            // and 8 with the generic "more" text.
            if ((position == fenge1 && fenge1 > 0 && uerNO == 3) || (position == fenge2 && fenge2 > fenge1) || (position == fenge3 && fenge3 > fenge2 && joinNO == 3) || (position == alllist.size() - 1 && noJoinNO == 3)) {
                viewHolder1.item_search_more.setVisibility(View.VISIBLE);
                viewHolder1.item_search_more_line.setVisibility(View.VISIBLE);
                if ("USER".equals(alllist.get(position).types)) {
                    viewHolder1.item_search_more_title.setText(R.string.more_lianxiren);
                } else {
                    viewHolder1.item_search_more_title.setText(R.string.gengduo);
                }
            } else {
                viewHolder1.item_search_more.setVisibility(View.GONE);
                viewHolder1.item_search_more_line.setVisibility(View.GONE);
            }

            if (type == TYPE_USER) {
                // The avatar helper is called first. The row then sets a fixed drawable chosen by
                // objid: the customer icon, the opportunity icon, or the default person icon.
                EaseUserUtils.setUserAvatar(mContext, qunzuAndUser.id, viewHolder1.item_search_image);
                if ("account".equals(alllist.get(position).objid)) {
                    viewHolder1.item_search_image.setImageResource(R.drawable.kehu_qunce);
                } else if ("opportunity".equals(alllist.get(position).objid)) {
                    viewHolder1.item_search_image.setImageResource(R.drawable.jihui_qunce);
                } else {
                    viewHolder1.item_search_image.setImageResource(R.drawable.person110);
                }
                viewHolder1.item_search_name.setText(qunzuAndUser.name);
            } else {
                viewHolder1.item_search_image.setImageResource(R.drawable.im_qunce);
                viewHolder1.item_search_name.setText(qunzuAndUser.name+"("+qunzuAndUser.membersNum+")");
            }
            // These work the same way as the group row listeners. The "more" link and the row body
            // both report this position back to the registered listener.
            viewHolder1.item_search_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClick.loadMoreclick(position);
                }
            });
            viewHolder1.item_search_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClick.Itemclick(position);
                }
            });
        }
        return view;
    }

    /**
     * This must be called before any row can be tapped, because the click handlers call itemClick
     * directly.
     */
    public void setItemListener(chatItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Both callbacks receive the row's index in the list most recently passed to setList.
     */
    public interface chatItemClick {
        void loadMoreclick(int position);

        void Itemclick(int position);
    }

    /**
     * 人和群的item
     */
    private static class ViewHolder1 {
        TextView item_search_top, item_qunce_biao, item_search_more_title;//item_qunce_biao群成后面的标签，
        SignKeyWordTextView item_search_name;
        View item_search_top_line, item_search_name_line, item_search_more_line;
        ImageView item_search_image;//头像
        LinearLayout item_search_more, item_search_data;
    }

    /**
     * 群组的
     */
    private static class ViewHolder2 {
        TextView item_search_top, item_search_more_title;
        SignKeyWordTextView item_search_name;
        SignKeyWordTextView item_search_baohan;//包含的那个数据
        View item_search_top_line, item_search_name_line, item_search_more_line;
        ImageView item_search_image;//头像
        LinearLayout item_search_more, item_search_data;
    }
}
