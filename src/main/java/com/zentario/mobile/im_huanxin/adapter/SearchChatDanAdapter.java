/*
 * Renders a single section of search results, such as only contacts, only group chats, or only
 * joined or not-joined groups. It is set up through its constructor and setters instead of by
 * scanning the data. isQunzu, fixed at construction, picks the group or contact layout and decides
 * which optional views are looked up. type and searchType, set later, choose the title on row 0,
 * how the name is formatted and where the image comes from. No "more" footer is ever shown, and
 * rows are not clickable from here.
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

public class SearchChatDanAdapter extends BaseAdapter {
    Context mcontext;
    List<SearchChatBean.QunzuAndUser> alllist;
    /**
     * The layout for every row is decided by this flag. Because the holder only has the views of
     * one layout, the flag has to stay the same for the adapter's whole life.
     */
    public boolean isQunzu = false;//判断是否是群组的adapter
    private String keys;
    private int searchType;//0全部群组，1客户群组，3机会群组
    /**
     * getView also handles the value 5. In that case the title on row 0 comes from that row's own
     * types, either joined or not-joined.
     */
    private int type;//0 join 1nojoin 2person 3qunzu

    /**
     * The given list reference is stored as it is. Changes the caller makes to that list appear
     * after the adapter is refreshed.
     */
    public SearchChatDanAdapter(Context context, boolean isQunzu, List<SearchChatBean.QunzuAndUser> alllist) {
        this.mcontext = context;
        this.isQunzu = isQunzu;
        this.alllist = alllist;
    }

    /**
     * None of the setters refresh the list. New values take effect on the next bind.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setKeys(String keys) {
        this.keys = keys;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            if (isQunzu) {
                view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_search_chat_qunzu, viewGroup, false);
            } else {
                view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_search_chat, viewGroup, false);
            }
            viewHolder.item_search_top = view.findViewById(R.id.item_search_top);
            viewHolder.item_search_name = view.findViewById(R.id.item_search_name);
            viewHolder.item_search_more_title = view.findViewById(R.id.item_search_more_title);
            viewHolder.item_search_top_line = view.findViewById(R.id.item_search_top_line);
            viewHolder.item_search_name_line = view.findViewById(R.id.item_search_name_line);
            viewHolder.item_search_more_line = view.findViewById(R.id.item_search_more_line);
            viewHolder.item_search_image = view.findViewById(R.id.item_search_image);
            viewHolder.item_search_more = view.findViewById(R.id.item_search_more);
            // Only the view that exists in the chosen layout is looked up, so the other one stays
            // null in the holder.
            if (isQunzu) {
                viewHolder.item_search_baohan = view.findViewById(R.id.item_search_baohan);
            } else {
                viewHolder.item_qunce_biao = view.findViewById(R.id.item_qunce_biao);//群成后面的标签
            }
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        SearchChatBean.QunzuAndUser item = alllist.get(position);//群组所有属性

        // Every row gets the search keyword on its name, and group rows also get it on the
        // "contains" line.
        if (isQunzu) {
            viewHolder.item_search_name.setSignText(keys);
            viewHolder.item_search_baohan.setSignText(keys);
        } else {
            viewHolder.item_search_name.setSignText(keys);
        }


        // The tag appears only on contact-layout rows when searchType is 0 (all groups). Its text
        // and background are chosen from objid.
        if (!isQunzu) {
            if (searchType == 0) {//区分是全部群组
                viewHolder.item_qunce_biao.setVisibility(View.VISIBLE);
                if ("account".equals(alllist.get(position).objid)) {
                    viewHolder.item_qunce_biao.setVisibility(View.VISIBLE);
                    viewHolder.item_qunce_biao.setText(R.string.kehu_qunce);
                    viewHolder.item_qunce_biao.setBackgroundResource(R.drawable.shap_ease_qunce_kehu);
                } else if ("opportunity".equals(alllist.get(position).objid)) {
                    viewHolder.item_qunce_biao.setVisibility(View.VISIBLE);
                    viewHolder.item_qunce_biao.setText(R.string.jihui_qunce);
                    viewHolder.item_qunce_biao.setBackgroundResource(R.drawable.shap_ease_qunce_jihui);
                } else {
                    viewHolder.item_qunce_biao.setVisibility(View.GONE);
                }
            } else {
                viewHolder.item_qunce_biao.setVisibility(View.GONE);
            }
        }

        //是否显示查看更多功能
        viewHolder.item_search_more.setVisibility(View.GONE);
        viewHolder.item_search_more_line.setVisibility(View.GONE);
        // Only row 0 gets a title, because this adapter always shows a single section. For type 0
        // or 1, a searchType of 3 gives the opportunity wording, and any other searchType gives
        // the customer wording.
        if (position == 0) {//显示标题
            viewHolder.item_search_top.setVisibility(View.VISIBLE);
            viewHolder.item_search_top_line.setVisibility(View.VISIBLE);
            if (type == 2) {
                viewHolder.item_search_top.setText(R.string.lianxirens);
            }
            if (type == 3) {
                viewHolder.item_search_top.setText(R.string.qunliao);
            }
            if (type == 0) {
                if (searchType == 3) {
                    viewHolder.item_search_top.setText(R.string.join_jihui_qunce);
                } else {
                    viewHolder.item_search_top.setText(R.string.join_kehu_qunce);
                }
            }
            if (type == 1) {
                if (searchType == 3) {
                    viewHolder.item_search_top.setText(R.string.nojoin_jihui_qunce);
                } else {
                    viewHolder.item_search_top.setText(R.string.nojoin_kehu_qunce);
                }
            }
            if (type == 5) {
                if ("NoJoinQunce".equals(alllist.get(position).types)) {
                    viewHolder.item_search_top.setText(R.string.nojoin_all_qunce);
                } else {
                    viewHolder.item_search_top.setText(R.string.join_all_qunce);
                }
            }

        } else {
            viewHolder.item_search_top.setVisibility(View.GONE);
            viewHolder.item_search_top_line.setVisibility(View.GONE);
        }
        // Contacts (type 2) show just the name. Every other type adds the member count, for
        // example "Team(8)".
        if (type == 2) {
            viewHolder.item_search_name.setText(item.name);
        } else {
            viewHolder.item_search_name.setText(item.name+"("+item.membersNum+")");
        }
        // Contacts use the user avatar helper and type 3 loads the group avatar from its URL.
        // Every other type uses a fixed drawable chosen by objid.
        if (type == 2) {
            EaseUserUtils.setUserAvatar(mcontext, item.id, viewHolder.item_search_image);
        } else if (type == 3) {
            UserUtils.setQunCeTouxiang(mcontext, UrlManager.getQunCeUrl(alllist.get(position)._id), viewHolder.item_search_image);
        } else {
            if ("account".equals(alllist.get(position).objid)) {
                viewHolder.item_search_image.setImageResource(R.drawable.kehu_qunce);
            } else if ("opportunity".equals(alllist.get(position).objid)) {
                viewHolder.item_search_image.setImageResource(R.drawable.jihui_qunce);
            } else {
                viewHolder.item_search_image.setImageResource(R.drawable.person110);
            }
        }
        if (type == 3) {
            // The null check matters because item_search_baohan is looked up only when isQunzu is
            // true. Clearing the text keeps a recycled row from showing an older match.
            if (viewHolder.item_search_baohan != null && !TextUtils.isEmpty(item.searchMatchingMembers)) {
                viewHolder.item_search_baohan.setText("包含：" + item.searchMatchingMembers);
            } else if (viewHolder.item_search_baohan != null) {
                viewHolder.item_search_baohan.setText("");
            }
        }

        return view;
    }

    private static class ViewHolder {
        TextView item_search_top, item_qunce_biao, item_search_more_title;//item_qunce_biao群成后面的标签，
        SignKeyWordTextView item_search_name;
        SignKeyWordTextView item_search_baohan;//包含的那个数据
        View item_search_top_line, item_search_name_line, item_search_more_line;
        ImageView item_search_image;//头像
        LinearLayout item_search_more;
    }
}
