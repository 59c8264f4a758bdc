/*
 * Binds news items to rows of item_news_list. CommonAdapter takes the layout from getLayoutId and
 * calls convert with a ViewHolder and one newsBean per row. Each row shows the title and author,
 * then either the summary text or the summary image, never both.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.newsBueainfoListBean;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @Description 新闻adapter
 */
public class newsAdapter extends CommonAdapter<newsBueainfoListBean.newsBean> {
    public newsAdapter(Context c) {
        super(c);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_list;
    }

    @Override
    public void convert(ViewHolder holder, newsBueainfoListBean.newsBean bean) {
        //标题
        holder.setText(R.id.beauinfo_news_title, bean.title);
        //客户名称
        holder.setText(R.id.beauinfo_news_kehu_name, "");
        //作者
        holder.setText(R.id.beauinfo_news_formdate, bean.author);
        ImageView img=(ImageView)holder.getView(R.id.beauinfo_news_img);
        //显示图片或者文字
        if(TextUtils.isEmpty(bean.summaryImg)){
            img.setVisibility(View.GONE);
            holder.setVisibility(R.id.beauinfo_news_content,View.VISIBLE);
            holder.setText(R.id.beauinfo_news_content,bean.summary);
        }else{
            holder.setVisibility(R.id.beauinfo_news_content,View.GONE);
            img.setVisibility(View.VISIBLE);
            ImageLoader.getInstance()
                    .displayImage(bean.summaryImg,img, ImageLoaderUtils_circle.GuanJImg());
        }

    }
}
