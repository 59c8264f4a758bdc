/*
 * Shows file entries with a name, a "date · size · type" line, and either an upload progress
 * circle or a type icon. isshangchuan selects between the two. In icon mode, a download mark
 * appears when the item's id matches a row in the local FileListDB table. That table is queried
 * again on every convert call. Tapping the progress circle passes the row position to
 * FilePostParser.canclePost.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.db.FileListDB;
import com.zentario.mobile.entity.FileListEntity;
import com.zentario.mobile.entity.FileListTable;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.parser.FilePostParser;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.weight.CircleProgressView;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 文件列表adapter
 */
public class FileListAdapter extends NewCommonAdapter<FileListEntity.listFile>{
    FileListDB fileListDB;
    public FileListAdapter(Context context) {
        super(context);
        fileListDB=new FileListDB(context);
    }
    /**
     * Shared by all rows and reloaded on each bind; when the query fails, the previous cleared
     * list or null remains, and no download mark is shown.
     */
    List<FileListTable>listTables;
    @Override
    public void convert(ViewHolder helper, final FileListEntity.listFile item,final int position) {
        // A null item returns before anything is set, so a recycled row keeps the contents it
        // showed before.
        if(item==null){
            return;
        }
        if(listTables!=null){
            listTables.clear();
        }
        try {
            listTables=fileListDB.queryAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if(item.name!=null){
            helper.setText(R.id.file_list_item_name,item.name);
        }
        String lastmodifydate=item.lastmodifydate;
        String filelength=item.filelength;
        String type=item.type;
        // A null size or type becomes a single space: lastmodifydate "x", filelength null and type
        // "doc" give "x ·   · doc". A null lastmodifydate prints as "null".
        helper.setText(R.id.file_list_item_timesize,lastmodifydate+" · "+(filelength==null?" ":filelength)+" · "+(type==null?" ":type));
        CircleProgressView progressview = (CircleProgressView) helper.getView(R.id.file_list_item_circle_view);
        progressview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the position from this bind, which is the index handed to
                // the upload cancel call.
                FilePostParser.getInstance().canclePost(position);
            }
        });
       if(item.isshangchuan){
           helper.setVisibility(R.id.file_list_item_icon, View.GONE);
           helper.setVisibility(R.id.file_list_item_circle_view, View.VISIBLE);
       }else {
           helper.setVisibility(R.id.file_list_item_icon,View.VISIBLE);
           helper.setVisibility(R.id.file_list_item_circle_view,View.GONE);
           ImageView imageView = (ImageView) helper.getView(R.id.file_list_item_icon);
           // The preview URL joins the base URL, the file content id and the server binding;
           // ImageUtils.setimage60 then uses it together with the file type.
           String url =UrlTools.url+UrlTools.Fileurlsee2+ item.file_content_id+"&binding="+RunTimeManager.getInstance().getServerBinding();
           ImageUtils.setimage60(imageView,item.type,url);
           // Hidden first, then shown only on an id match, because a recycled row may still show
           // the previous file's mark; a null item id never matches.
           helper.setVisibility(R.id.file_list_item_download_icon, View.GONE);
           if(listTables!=null&&listTables.size()!=0){
               for(FileListTable fileListDB:listTables){
                   if(fileListDB!=null){
                       if(!TextUtils.isEmpty(fileListDB.getIds())&&fileListDB.getIds().equals(item.id)){
                           helper.setVisibility(R.id.file_list_item_download_icon, View.VISIBLE);
                       }
                   }
               }
           }
       }
    }

    @Override
    public int getLayoutId() {
        return R.layout.file_list_item;
    }

}
