/*
 * Backs a single-choice code list that runs in one of two modes: a bean whose data list gets a
 * placeholder "tianjia" entry when it is empty, or a plain list whose display field is picked by
 * yilai. Rows read their check mark from the isSelector map, which is keyed by position and built
 * by the constructors. Callers change it through setIsSelector and then refresh the list
 * themselves. Tapping the first row's showLayout ends the hosting Activity with RESULT_OK and an
 * intent holding empty extras. The context must be an Activity.
 */
package com.zentario.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.NewTaskBean;
import com.zentario.mobile.util.SaveTemporaryData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewTaskAdapter extends BaseAdapter
{

    /**
     * Each constructor casts its Context to Activity, so any other Context throws
     * ClassCastException. The click handler needs the Activity to set the result and finish.
     */
    public final Activity context;

    public NewTaskBean mDatabean;
    // 重要代码 用在是否选择
    private Map<Integer, Boolean> isSelector;
    /**
     * While this is "" and SetImageyesa has not been called, every row shows imgYesa.
     */
    public String content = "";

    public List<NewTaskBean.mDlist> guanjianlist = new ArrayList<NewTaskBean.mDlist>();

    /**
     * When this equals "yilai", rows show deflangval instead of value.
     */
    public String yilai = "";
    /**
     * The value "bizhong" hides the first row's showLayout, except in the placeholder-only case.
     */
    public String leixing = "";

    /**
     * Bean mode: nmDatabean and its data list must be non-null, because setSelectorBool reads them
     * at once.
     */
    public NewTaskAdapter(Context context, NewTaskBean nmDatabean)
    {
        this.context = (Activity) context;
        mDatabean = nmDatabean;
        setSelectorBool();
    }

    /**
     * List mode with leixing left as "".
     */
    public NewTaskAdapter(Context context, List<NewTaskBean.mDlist> guanjianlist, String yilai)
    {
        this.context = (Activity) context;
        this.guanjianlist = guanjianlist;
        this.yilai = yilai;
        setSelectorBoolguanjian();
    }

    public NewTaskAdapter(Context context, List<NewTaskBean.mDlist> guanjianlist, String yilai, String leixing)
    {
        this.context = (Activity) context;
        this.guanjianlist = guanjianlist;
        // A null argument keeps the "" default, so the equals calls in getView never see null.
        if (yilai != null) this.yilai = yilai;
        if (leixing != null) this.leixing = leixing;
        setSelectorBoolguanjian();
    }

    /**
     * Only rows present now get entries. Rows added to guanjianlist later need setIsSelector
     * before they are drawn.
     */
    private void setSelectorBoolguanjian()
    {
        isSelector = new HashMap<Integer, Boolean>();
        if (guanjianlist.isEmpty()) return;
        for (int i = 0; i < guanjianlist.size(); i++)
        {
            isSelector.put(i, false);
        }
    }

    /**
     * Adds a placeholder into the caller's own list when it is empty, so getCount returns 1 and
     * the first row, with its showLayout, can still appear. After this step the list is never
     * empty, so the check on the next lines cannot return early.
     */
    private void setSelectorBool()
    {
        if (mDatabean.data.size() == 0)
        {
            NewTaskBean.mDlist nm = new NewTaskBean.mDlist();
            nm.id = "tianjia";
            mDatabean.data.add(nm);
        }
        isSelector = new HashMap<Integer, Boolean>();
        if (mDatabean.data.isEmpty()) return;
        for (int i = 0; i < mDatabean.data.size(); i++)
        {
            isSelector.put(i, false);
        }
    }

    @Override
    public int getCount()
    {// 获取item的个数
        // The list constructors leave mDatabean null, so in that mode the count always comes
        // from guanjianlist, even when it is empty.
        List<NewTaskBean.mDlist> data = guanjianlist.size() > 0 || mDatabean == null ? guanjianlist : mDatabean.data;
        return data.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Inflates a new row on every call and ignores convertView. The imgYesa field therefore
        // points to the most recently inflated row.
        View view = View.inflate(context, R.layout.new_state_list_item, null);

        TextView tv = (TextView) view.findViewById(R.id.textState);
        ImageView imgYes = (ImageView) view.findViewById(R.id.imgYes);
        imgYesa = (ImageView) view.findViewById(R.id.imgYesa);

        RelativeLayout showLayout = (RelativeLayout) view.findViewById(R.id.showLayout);
        RelativeLayout commoniteam = (RelativeLayout) view.findViewById(R.id.commoniteam);

        if (position == 0&&!leixing.equals("bizhong"))
        {
            showLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            showLayout.setVisibility(View.GONE);
        }

        // After SetImageyesa, imgYesa is hidden on all rows. Before that, it is shown only while
        // content is "".
        if(isSetImageyesa)
        {
            imgYesa.setVisibility(View.GONE);
        }else
        {
            if ("".equals(getStrContent()))
            {
                imgYesa.setVisibility(View.VISIBLE);
            }else
            {
                imgYesa.setVisibility(View.GONE);
            }
        }

        String codetext = "";
        // The mode test matches getCount: a non-empty guanjianlist takes priority over the bean.
        if (guanjianlist.size() > 0)
        {
            if ("yilai".equals(yilai)) codetext = guanjianlist.get(position).deflangval;
            else codetext = guanjianlist.get(position).value;
            // INVISIBLE hides the check mark but keeps its space, so row text stays aligned.
            if (getIsSelector(position) == true) imgYes.setVisibility(View.VISIBLE);
            else imgYes.setVisibility(View.INVISIBLE);
        } else
        {
            codetext = mDatabean.data.get(position).codevalue;
            if (getIsSelector(position) == true) imgYes.setVisibility(View.VISIBLE);
            else imgYes.setVisibility(View.INVISIBLE);
        }
        // String concatenation turns a null field into the text "null".
        tv.setText("" + codetext);

        // If the placeholder is the only entry, the add layout is forced visible and the normal
        // item content is hidden. This overrides the leixing check above.
        if (mDatabean != null && mDatabean.data != null && mDatabean.data.size() == 1 && "tianjia".equals(mDatabean.data.get(0).id))
        {
            showLayout.setVisibility(View.VISIBLE);
            commoniteam.setVisibility(View.GONE);
        }

        showLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.putExtra("name", "");
                intent.putExtra("nameName", "");

                // Only list mode adds the guanjianname extra.
                if (guanjianlist.size() > 0)
                {
                    intent.putExtra("guanjianname", "");
                }

                // Writes a static shared field before the Activity finishes.
                SaveTemporaryData.mToastStr = "h";
                // 第一个参数必须是 RESULT_OK ，标识新页面点击的确定按钮
                context.setResult(Activity.RESULT_OK, intent);
                context.finish();
            }
        });

        return view;
    }

    /**
     * Does not refresh the view. Call notifyDataSetChanged afterwards.
     */
    public void setIsSelector(int position, boolean ischeck)
    {
        isSelector.put(position, ischeck);
    }

    public boolean getIsSelector(int position)
    {
        return isSelector.get(position);
    }

    /**
     * Returns the live map, so writes to it change what rows show.
     */
    public Map<Integer, Boolean> getIsSelector()
    {
        return isSelector;
    }

    ImageView imgYesa;
    private boolean isSetImageyesa = false;

    /**
     * This is a one-way switch: nothing in this class sets the flag back to false.
     */
    public void SetImageyesa()
    {
        isSetImageyesa = true;
        notifyDataSetChanged();
    }

    /**
     * Like setIsSelector, this needs a separate refresh to take effect.
     */
    public void setStrContent(String content)
    {
        this.content = content;
    }

    public String getStrContent()
    {
        return content;
    }

}
