/*
 * Lets the user pick up to nine photos from the device's image store, with
 * AppContext.isSelectedNum counting toward that limit. One background thread groups all image
 * paths into albums, and another loads the "Camera" folder and then hands off to the handler,
 * which builds the grid adapter and wires up selection. Picking a thumbnail adds a small preview
 * to a horizontal strip and records the path in mSelectedPhotos and hashMap. The title or popup
 * opens an album list, whose clicks are posted through EventBus to onEvent, which reloads the
 * grid. The done button stores the selection in AppContext.selectPhotos and returns RESULT_OK.
 */
package com.zentario.mobile.view.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Images.Media;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zentario.cloudframe.model.Album;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ChoicePhotoAdapter;
import com.zentario.mobile.adapter.GridViewAdapter;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.util.photo.TestEvent;
import com.zentario.mobile.util.photo.Util;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.LoadingView;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类描述：选择照片 页面
 *<br/><br/>
 */
public class SelectPhotoActivity extends BaseActivity implements View.OnClickListener,
                                                                ZentaRioTitleBar.OnTitleBarClickListener{

    private GridView gridView;
    private LinearLayout selectedImageLayout;
    private ZentaRioTitleBar headerbar;
    /**
     * Paths shown in the grid; the whole list is replaced whenever another folder is loaded.
     */
    private ArrayList<String> mPhotos = new ArrayList<String>();
    /**
     * Paths chosen so far, in selection order; the selection survives folder changes because each
     * new grid adapter is given this same list.
     */
    private ArrayList<String> mSelectedPhotos = new ArrayList<String>();
    private Context context;
    /**
     * Maps each selected path to its preview ImageView in the strip, so a path gets at most one
     * preview and removePath can find the view to take out.
     */
    private HashMap<String, ImageView> hashMap = new HashMap<String, ImageView>();
    private HorizontalScrollView scroll_view;
    /** 显示已经选中的相片数量 */
    private Button okButton;
    private GridViewAdapter gridViewAdapter;

    /**
     * Filled by a background thread in setupView; volatile so the click handlers on the main
     * thread see the finished list, and they ignore taps while it is null or empty.
     */
    private volatile ArrayList<Album> albums;
    /**
     * 弹出框 选择相册
     */
    private PopupWindow popupWindow;
    private RelativeLayout popup;

    /** 当前语言，用于切换选中图片数量的文字 */
    private String mEns= RunTimeManager.getInstance().getlanguage();

    private TextView title;
    private ImageView btn_cancel;
    private LoadingView loading;

    private ListView listView;
    private ChoicePhotoAdapter choiceadapter;

    /**设置子线程操作的事件推送*/
    private EventBus eventBus;

    /**
     * Created on the main thread in a field initializer, so it uses that thread's looper and
     * handleMessage may touch views even though the message comes from the photo-loading thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is sent only after getPhotos("Camera") returns, so mPhotos is complete
            // here; the spinner is hidden and the grid shown before the adapter is attached.
            if (msg.what == 1) {
                loading.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                gridViewAdapter = new GridViewAdapter(getApplicationContext(), mPhotos, mSelectedPhotos);// 初始化grid view
                gridView.setAdapter(gridViewAdapter);
                // The item listener belongs to the adapter instance, so it has to be set again on
                // each new adapter.
                choicePhoto();// 监听grid view的事件
            }
        }
    };

    /**
     *  加载布局 初始化
     *
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is passed to Tools.handle instead of ending onCreate.
        try {
            context = this;
            setupView(); // 初始化界面
            // On this path the adapter is still null, because the handler can only run after
            // onCreate returns; the handler then calls choicePhoto itself.
            addListener(); // 监听事件
        } catch (Exception e) {
            Tools.handle(e);
        }
    }

    /**
     * <p>方法描述：初始化控件</p>
     * <p>方法名：setupView</p>
     */
    private void setupView() {
        // Album grouping walks the whole media store, so it runs off the main thread; its result
        // is needed only once the title or popup is tapped.
        new Thread() {
            @Override
            public void run() {
                albums = getAlbums();
            }
        }.start();
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        gridView = (GridView) findViewById(R.id.grid_view);
        selectedImageLayout = (LinearLayout) findViewById(R.id.selected_image_layout);
        scroll_view = (HorizontalScrollView) findViewById(R.id.scrollview);
        btn_cancel = (ImageView) findViewById(R.id.cancelbtn);
        title = (TextView) findViewById(R.id.title);
        // The title is one third of the screen wide, e.g. 360 px on a 1080 px screen.
        title.setWidth((int) DensityUtils.getScreenWidth(mContext)/3);
        popup = (RelativeLayout) findViewById(R.id.popup);
        okButton = (Button) findViewById(R.id.ok_button);
        loading = (LoadingView) findViewById(R.id.loading);

        // The counter adds photos picked elsewhere (AppContext.isSelectedNum) to those picked
        // here, out of a fixed 9; e.g. 2 already picked and none here shows Done(2/9).
        if("en".equals(mEns)){
            okButton.setText(String.format("Done(%d/9)", AppContext.isSelectedNum + mSelectedPhotos.size()));
        }else{
            okButton.setText(String.format("完成(%d/9)", AppContext.isSelectedNum + mSelectedPhotos.size()));
        }

        // The spinner stays visible and the grid hidden until the handler receives the loaded
        // Camera paths.
        loading.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.INVISIBLE);
        headerbar.setTitle("Camera");


        title.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        okButton.setOnClickListener(this);
        popup.setOnClickListener(this);


        // The default folder is the one whose directory name is "Camera"; the message is sent
        // after mPhotos is assigned, so the adapter sees the full list.
        new Thread() {
            public void run() {
                mPhotos = getPhotos("Camera");
                handler.sendEmptyMessage(1);
            }
        }.start();

    }

    /**
     * 方法描述：监听事件
     *
     * @param [view]
     * @return void
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.cancelbtn:// 关闭
                finish();
                break;
            case R.id.ok_button:// 完成
                // With nothing picked, a message is shown and the activity stays open.
                if (mSelectedPhotos.size() > 0) {
                    Intent intent = new Intent();
                    // The result travels through the static AppContext.selectPhotos field; the
                    // returned intent carries no extras.
                    AppContext.selectPhotos = mSelectedPhotos;
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Tools.showInfo(context, "亲，您还没有选择图片哦！");
                }
                break;
            case R.id.title:
                // Both the title and the popup area open the album list, and both do nothing until
                // the album thread has produced at least one album.
                if (albums == null || albums.size() < 1) {
                    return;
                }
                ShowPopup(view);
                break;
            case R.id.popup:
                if (albums == null || albums.size() < 1) {
                    return;
                }
                ShowPopup(view);
                break;
            default:
                break;
        }
    }

    /**
     *
     * 方法描述：监听事件
     *
     * @param []
     * @return void
     */
    private void addListener() {
        // 用选中图片的逻辑
        if (gridViewAdapter != null) {
            choicePhoto();
        }
    }

    /**
     *
     * 方法描述：监听图片是否选中操作 用于显示图片
     *
     * @param []
     * @return void
     */
    private void choicePhoto() {
        gridViewAdapter.setOnItemClickListener(new GridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final ToggleButton toggleButton, int position , final String path, boolean isChecked) {
                // 计算按钮是否是选中了，有几种操作，选中--》不选中，不选中--》选中
                if (mSelectedPhotos.size() + AppContext.isSelectedNum >= 9) {
                    toggleButton.setChecked(false);
                    if (!removePath(path)) {
                        Toast.makeText(SelectPhotoActivity.this, getResources().getString(R.string.xuanzexianzhi), 200).show();
                    }
                    return;
                }
                if (isChecked) {
                    // A path already in hashMap is skipped, so checking it again never adds a
                    // second preview.
                    if (!hashMap.containsKey(path)) {

                        ImageView imageView = (ImageView) LayoutInflater.from(SelectPhotoActivity.this).inflate(
                                R.layout.choose_imageview, selectedImageLayout, false);// 动态加载布局文件
                        selectedImageLayout.addView(imageView); // 在layout中添加imageview

                        // The scroll waits 100 ms so the new preview has been measured. i is how
                        // much wider the strip is than the visible scroll area, e.g. 900 px of
                        // previews in a 720 px view scrolls to 180.
                        imageView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int i = selectedImageLayout.getMeasuredWidth() - scroll_view.getWidth();
                                if (i > 0) {
                                    scroll_view.smoothScrollTo(i, 0);
                                }
                            }
                        }, 100L);

                        hashMap.put(path, imageView); // 存储每个图片对应的imageview
                        mSelectedPhotos.add(path); // 添加数据

                        // 加载图片并显示
                        Constants.imageLoader.displayImage("file://" + mPhotos.get(position), imageView, Constants.image_display_options, new Util.AnimateFirstDisplayListener());
                        // Tapping a preview unchecks its grid toggle and removes the path, the
                        // same as unchecking it in the grid.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View paramView) {
                                toggleButton.setChecked(false);
                                removePath(path);
                            }
                        });

                        if("en".equals(mEns)){
                            okButton.setText("Done(" + (AppContext.isSelectedNum + mSelectedPhotos.size()) + "/9)");
                        }else{
                            okButton.setText("完成(" + (AppContext.isSelectedNum + mSelectedPhotos.size()) + "/9)");
                        }
                    }
                } else {
                    // Unchecking goes through removePath, which does nothing if the path has no
                    // preview.
                    removePath(path);
                }
            }
        });
    }

    /**
     * 顶部下拉框选择相册
     *
     * @param parent
     */
    protected void ShowPopup(View parent) {
        // The popup and its album adapter are built once, from albums as loaded at the first tap,
        // and later taps reuse them.
        if (popupWindow == null) {
            View localView = LayoutInflater.from(this).inflate(R.layout.choice_photo, null);
            listView = (ListView) localView.findViewById(R.id.listview);
            choiceadapter = new ChoicePhotoAdapter(context, albums);// 初始化相册列表
            listView.setAdapter(choiceadapter);
            int i = getWindowManager().getDefaultDisplay().getWidth();
            // The popup is the full display width and half the screen height.
            popupWindow = new PopupWindow(localView, i, (int) DensityUtils.getScreenHeight(mContext)/2);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // 设置layout在PopupWindow中显示的位置
        int i = parent.getWidth() / 2 - popupWindow.getWidth() / 2;
        // The x offset centres the popup on the anchor, e.g. a 360 px title under a 1080 px popup
        // gives 180 - 540 = -360.
        popupWindow.showAsDropDown(parent, i, 0);

        // The item listener is set again on each show. A tap records the album index in
        // AppContext.choiceposition and posts it through EventBus, where onEvent reloads the grid.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 记录点击的相册
                AppContext.choiceposition = position;
                final TestEvent event = new TestEvent("list_view_item_click");
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                event.set_bundle(bundle);
                eventBus.post(event);
                // 消失
                if (popupWindow != null) {
                    popupWindow.dismiss(); // 关闭
                }
            }
        });
    }

    /**
     *  返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and reports the key as handled.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();//返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取相册分组中的路径集合，基于路径集合划分相册名集合
     *
     * @return ArrayList
     */
    private ArrayList<String> getPathList() {
        ArrayList<String> list = new ArrayList<String>();
        ContentResolver contentResolver = getContentResolver();
        String[] projection = new String[] {Media.DATA};
        // Sorting by bucket display name puts paths from the same folder next to each other, which
        // the run grouping in getAlbums depends on.
        Cursor cursor = contentResolver.query(Media.EXTERNAL_CONTENT_URI, projection, null, null,
                Media.BUCKET_DISPLAY_NAME);

        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * 获取相册名集合
     *
     * @return albums
     */
    public ArrayList<Album> getAlbums() {
        ArrayList<Album> albums = new ArrayList<Album>();
        ArrayList<String> list = getPathList();
        int size = list.size();
        if (size > 0) {
            String oldPath = "";
            String coverUrl = "";
            int i = 0;// 相册中图片个数
            // A new album starts each time Util.getDir of the next path differs from the current
            // run's folder; the first path of each run becomes the cover and the run length
            // becomes the count.
            for (int j = 0; j < size; j++) {
                String temp = list.get(j);
                String head = Util.getDir(temp);
                // An oldPath of "" means no run has started yet, so the first path opens a run of
                // 1.
                if ("".equals(oldPath)) {
                    oldPath = head;
                    coverUrl = temp;
                    i = 1;
                } else if (oldPath.equals(head)) {
                    i++;
                } else {
                    Album album = new Album();
                    album.mName = oldPath;
                    album.mNum = "(" + i + ")";
                    album.mCoverUrl = coverUrl;
                    albums.add(album);
                    oldPath = head;
                    i = 1;
                    coverUrl = temp;
                }
            }
            // The last run is never closed inside the loop, so it is added here. E.g. a/1, a/2,
            // b/3 yields "a" (2) with cover a/1, then "b" (1) with cover b/3. An empty store
            // returns an empty list.
            Album album = new Album();
            album.mName = oldPath;
            album.mNum = "(" + i + ")";
            album.mCoverUrl = coverUrl;
            albums.add(album);
        }
        return albums;
    }

    /**
     * 获取相册下的路径集合
     *
     * @return list
     */
    public ArrayList<String> getPhotos(String name) {
        ArrayList<String> list = new ArrayList<String>();
        ContentResolver contentResolver = getContentResolver();
        String[] projection = new String[] {Media.DATA};
        // Every image is queried newest first by _ID, and only paths whose Util.getDir equals name
        // exactly are kept, so the grid shows that folder in that order.
        Cursor cursor = contentResolver.query(Media.EXTERNAL_CONTENT_URI, projection, null, null, Media._ID + " DESC");
        cursor.moveToFirst();

        int count = cursor.getCount();

        for (int i = 0; i < count; i++) {
            // 遍历所有专辑查找
            String path = cursor.getString(cursor.getColumnIndex(Media.DATA));
            // 获取专辑名
            String allName = Util.getDir(path);
            if (allName.equals(name)) {
                list.add(path);
            }
            cursor.moveToNext();
        }

        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     *
     * 方法描述：删掉一个路径
     *
     * @param [path]
     * @return boolean
     */
    private boolean removePath(String path) {
        // Only paths with a preview in hashMap count as selected. For those, the preview, the map
        // entry and the list entry are removed, the counter is refreshed and true is returned.
        if (hashMap.containsKey(path)) {
            selectedImageLayout.removeView(hashMap.get(path));
            hashMap.remove(path);
            removeOneData(mSelectedPhotos, path);

            if ("en".equals(mEns)) {
                okButton.setText("Done(" + (AppContext.isSelectedNum + mSelectedPhotos.size() + "/9)"));
            } else {
                okButton.setText("完成(" + (AppContext.isSelectedNum + mSelectedPhotos.size() + "/9)"));
            }

            return true;
        }
        return false;
    }

    /**
     *
     * 方法描述：从列表中删除一个元素
     *
     * @param [list, path]
     * @return void
     */
    private void removeOneData(ArrayList<String> list, String path) {
        // Only the first equal entry is removed; hashMap already keeps a path from being added
        // twice.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(path)) {
                list.remove(i);
                return;
            }
        }
    }

    /**
     * <p>方法描述：获取布局文件id</p>
     * <p>方法名：getLayoutId</p>
     */
    @Override
    public int getLayoutId() {
        return R.layout.select_photo;
    }

    /**
     * 方法描述：处理列表点击事件
     *
     * @param [event]
     * @return void
     */
    public void onEvent(TestEvent event) {

        // Only events tagged "list_view_item_click", which ShowPopup posts, are handled; the
        // position in the bundle indexes the popup's album adapter.
        if (event.get_string().equals("list_view_item_click")) {

            Bundle bundle = event.get_bundle();
            gridView.setVisibility(View.VISIBLE);

            // 刷新相册
            Album album = choiceadapter.getItem(bundle.getInt("position"));
            String mNmae = album.getmName();
            headerbar.setTitle("");
            headerbar.setTitle(mNmae);
            // The folder is reloaded on this thread, and a fresh adapter is built over the same
            // mSelectedPhotos, so earlier picks stay in the selection; choicePhoto then wires the
            // new adapter.
            mPhotos = getPhotos(mNmae);
            // grid view 重新设置适配器
            gridViewAdapter = new GridViewAdapter(getApplicationContext(), mPhotos, mSelectedPhotos);// 初始化grid
            // view
            gridView.setAdapter(gridViewAdapter);
            choicePhoto();// 监听grid view的事件
        }
    }

    /**
     * <p>方法描述：左边按钮点击</p>
     * <p>方法名：onClickLeft</p>
     */
    @Override
    public void onClickLeft(View view) {
        // The left title button closes the activity without setting a result.
        finish();
    }

    /**
     * <p>方法描述：右边按钮点击</p>
     * <p>方法名：onClickRight</p>
     */
    @Override
    public void onClickRight(View view) {

    }
}
