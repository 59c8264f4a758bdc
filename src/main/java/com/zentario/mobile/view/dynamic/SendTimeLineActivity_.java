/*
 * Lets the user compose a post of one of four kinds (plain text, photos, a link or a poll) and
 * submit it through DynamicControl. The reply comes back as a SendDynamicEvent from EventEngine.
 * clickSend works out the kind from which input container is visible, then calls the matching send
 * method. That method builds the entity, adds the last location fix (unless the user turned
 * location off) and a record or group target, checks the input, and submits. Images collect in
 * imageArray from the gallery picker, the camera, or a shared image picked up in onResume, with
 * nine at most. The screen shares state with other screens through static AppContext fields
 * (selectPhotos, isFenXiang, isBundle, isSelectedNum).
 */
package com.zentario.mobile.view.dynamic;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.PackageUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AddmicroPostGridviewAdapter;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.addmicropost.AddMicroPostL;
import com.zentario.mobile.entity.addmicropost.AddMicroPostV;
import com.zentario.mobile.entity.addmicropost.Option;
import com.zentario.mobile.event.refresh.RefreshDynamicListEvent;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.activity.AtContaxtActivity;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.activity.GroupActivity;
import com.zentario.mobile.view.activity.SelectPhotoActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.wel.WelcomeActivity;
import com.zentario.mobile.weight.GridViewForListView;
import com.litesuits.android.log.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加微贴
 */
public class SendTimeLineActivity_ extends BaseActivity implements View.OnClickListener, IEventLife {
    /**
     * Request codes for startActivityForResult. onActivityResult branches on them, so they must
     * all differ.
     */
    private static final int TAKE_PHOTO = 5001;
    private static final int ADDMICROPOST_ACTIVITY_AT = 7001;
    private static final int SELECT_PHOTO = 5000;
    public static final String KEY_PHOTO_PATH = "photo_path";
    private static final int INTENT_QX = 7007;
    public static String picPath = null;
    @Bind(R.id.title)
    TextView tvUserName;
    @Bind(R.id.tv1)
    TextView tvAddress;

    @Bind(R.id.dynamic_content)
    EditText etDynamicContent;
    @Bind(R.id.quanxian)
    TextView quanxian;

    @Bind(R.id.dingwei)
    RelativeLayout dingwei;//插入位置
    @Bind(R.id.gridview1)
    GridViewForListView containerGridViewPhoto;

    @Bind(R.id.newlinked)
    TableLayout containerLink;
    @Bind(R.id.linkedurl)
    EditText etLinkUrl;
    @Bind(R.id.ms)
    EditText etLinkUrlDesc;

    @Bind(R.id.toupiao)
    LinearLayout containerVote;
    @Bind(R.id.addView)
    Button voteAddOps;

    @Bind(R.id.buju)
    LinearLayout voteOptionLayout;
    @Bind(R.id.kongbai)
    TextView kongbai;
    @Bind(R.id.oneedittext1)
    EditText oneedittext1;
    @Bind(R.id.oneedittext2)
    EditText oneedittext2;

    /**
     * Read once, when the activity is created. The value "en" picks English messages; any other
     * value picks Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    private enum DynamicType {
        COMMON, PHOTO, LINK, VOTE
    }

    /**
     * Click handlers and onActivityResult set this to drive refreshLayout. clickSend does not
     * trust it, though: it recomputes it from view visibility through refreshType first.
     */
    private DynamicType mDynamicType = DynamicType.COMMON;

    private AddmicroPostGridviewAdapter adapter;
    /**
     * Null until the first fix that is not a server error arrives. The send methods attach
     * coordinates only when it is non-null and dwflag is false.
     */
    private BDLocation lastDBLocation;
    /**
     * The adapter is built over this same list, so changes here appear in the grid once the
     * adapter is refreshed or rebuilt. setPhotos and the camera branch keep it at nine entries or
     * fewer.
     */
    private List<AddImageInfo> imageArray = new ArrayList<AddImageInfo>();
    private String group_name;
    /**
     * Set from the GroupActivity result. When non-empty, it overrides relevantId as the post
     * target.
     */
    private String group_id;
    /**
     * True means the user tapped the address to leave location out. False means the send methods
     * may attach lastDBLocation.
     */
    private boolean dwflag = false;
    /**
     * Rows for extra poll options, in the order they were added. removeView keeps this list and
     * voteOptionLayout in step.
     */
    private ArrayList<View> editViews = new ArrayList<View>();
    private Uri photoUri;
    @Bind(R.id.huoqu)
    Button huoqu;
    /**
     * 相机拍照照片名称
     **/
    private String imagename;

    /**
     * setupView overwrites the empty default with the intent extra, which is null when the extra
     * is absent. Any non-null value, empty included, makes the send methods target a record.
     */
    private String relevantId = "";
    private DynamicControl dynamicControl = new DynamicControl();

    /**
     * what 1 shows the nine-image limit message. what 2 rebuilds the adapter over imageArray,
     * shows the grid and reattaches the listeners, because they belong to the old adapter
     * instance. Other values are ignored.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tools.showInfo(mContext, "最多添加9张图片");
                    break;
                case 2:
                    adapter = new AddmicroPostGridviewAdapter(SendTimeLineActivity_.this, imageArray);
                    containerGridViewPhoto.setAdapter(adapter);
                    containerGridViewPhoto.setVisibility(View.VISIBLE);
                    setAdapterListener();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        // When the app is not reported as running, the welcome screen is started instead. finish()
        // only schedules closing, so the registration, view setup and location request below still
        // run.
        super.init(savedInstanceState);
        boolean running = PackageUtils.isRunning(mContext,mContext.getPackageName());
        if(!running){
            AppContext.isFenXiang=true;
            Intent intent=new Intent(mContext, WelcomeActivity.class);
            startActivity(intent);
            finish();

        }
        // Registering before anything is sent ensures the SendDynamicEvent reply has a receiver.
        register();
        setupView();
        initLocation();
    }

    /**
     * 初始化界面
     */
    private void setupView() {
        relevantId = getIntent().getStringExtra("relevantId");
        tvUserName.setText(UserManager.getManager().getUser().userName);

        // A placeholder shown until the location listener calls refreshTvAddress.
        tvAddress.setText("正在定位......");

        // 适配器
        adapter = new AddmicroPostGridviewAdapter(this, imageArray);
        containerGridViewPhoto.setAdapter(adapter);

        // Listeners live on the adapter instance, so every place that builds a new adapter has to
        // call this again.
        setAdapterListener();


    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // 取到定位
        LocationManager.getInstance().registerListener(mListener);
        // The listener is registered before the request so the first fix is not missed. The
        // listener stops further requests once it gets a good fix.
        LocationManager.getInstance().requestLocal();
    }

    /**
     * Checks in priority order: the photo grid if it is visible and holds at least one image, then
     * the poll, then the link, and plain text otherwise. For example, a visible grid with no
     * images and a visible poll container gives VOTE.
     */
    private void refreshType() {
        if (containerGridViewPhoto.getVisibility() == View.VISIBLE && imageArray.size() > 0) {
            mDynamicType = DynamicType.PHOTO;
        } else if (containerVote.getVisibility() == View.VISIBLE) {
            mDynamicType = DynamicType.VOTE;
        } else if (containerLink.getVisibility() == View.VISIBLE) {
            mDynamicType = DynamicType.LINK;
        } else {
            mDynamicType = DynamicType.COMMON;
        }


    }

    /**
     * 发出投票信息
     */
    private void sendVoteDynamic() {
        AddMicroPostV addMicroPostV = new AddMicroPostV();
        // This location-and-target block is repeated in each send method. The group check comes
        // after the record check, so relevantId "r1" with group_id "g1" ends up as target type
        // group with id g1.
        if (!dwflag && lastDBLocation != null) {
            addMicroPostV.setLatitude(lastDBLocation.getLatitude());
            addMicroPostV.setLongitude(lastDBLocation.getLongitude());
            addMicroPostV.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
        }
        if (relevantId != null) {
            addMicroPostV.setTargetType("record");
            addMicroPostV.setTargetId(relevantId);
        }
        if (group_id != null && !group_id.equals("")) {
            addMicroPostV.setTargetType("group");
            addMicroPostV.setTargetId(group_id);
        }

        //微贴参数
        ArrayList<Option> options = new ArrayList<Option>();
        String op1 = oneedittext1.getText().toString().trim();
        String op2 = oneedittext2.getText().toString().trim();
        String voteTitle = etDynamicContent.getText().toString().trim();
        // Checks run in order: the poll title, then both fixed options. On failure only a message
        // is shown and nothing is sent.
        if (StringUtils.isBlank(voteTitle)) {
            Tools.showInfo(SendTimeLineActivity_.this, "请填写投票主题");
        } else if (StringUtils.isBlank(op1) || StringUtils.isBlank(op2)) {
            Tools.showInfo(SendTimeLineActivity_.this, "请至少填写2个选项");
        } else {
            //微贴参数
            Option option1 = new Option();
            option1.setOption(op1);
            Option option2 = new Option();
            option2.setOption(op2);
            options.add(option1);
            options.add(option2);
            //添加自定义布局
            if (editViews.size() > 0) {
                for (int i = 0; i < editViews.size(); i++) {
                    EditText et = (EditText) editViews.get(i).findViewById(R.id.xged);
                    String optionText = et.getText().toString().trim();
                    if (!Tools.isNull(optionText)) {
                        Option option = new Option();
                        option.setOption(et.getText().toString().trim());

                        options.add(option);
                    }
                }
            }
            addMicroPostV.setBody(voteTitle);
            // The options travel as a JSON text in pollOptions, not as a list.
            String aaaa = Json.toJson(options);
            addMicroPostV.setPollOptions(aaaa);
            onSend(addMicroPostV, "addMicroPostV");
        }

    }

    /**
     * 发出链接信息
     */
    private void sendLinkDynamic() {
        AddMicroPostL addMicroPostL = new AddMicroPostL();
        if (!dwflag && lastDBLocation != null) {
            addMicroPostL.setLatitude(lastDBLocation.getLatitude());
            addMicroPostL.setLongitude(lastDBLocation.getLongitude());
            addMicroPostL.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
        }
        if (relevantId != null) {
            addMicroPostL.setTargetType("record");
            addMicroPostL.setTargetId(relevantId);
        }
        if (group_id != null && !group_id.equals("")) {
            addMicroPostL.setTargetType("group");
            addMicroPostL.setTargetId(group_id);
        }
        // The body is set before validation and is not required for a link post. Only the URL is
        // checked.
        addMicroPostL.setBody(etDynamicContent.getText().toString().trim());
        String name = etLinkUrlDesc.getText().toString().trim();
        String url = etLinkUrl.getText().toString().trim();
        if (StringUtils.isBlank(url)) {
            Tools.showInfo(this, "请输入网址");
        } else if (url.length() < 8) {
            Tools.showInfo(mContext, "网址写法不合格");
        } else {
            if (!url.substring(0, 7).equals("http://") && !url.startsWith("https://")) {
                addMicroPostL.setLinkValue("http://" + url);
            } else {
                addMicroPostL.setLinkValue(url);
            }
            addMicroPostL.setLinkName(name);
            onSend(addMicroPostL, "addMicroPostL");
        }

    }

    /**
     * 发出图片动态信息
     */
    private void sendPhotoDynamic() {
        AddMicroPostDMany addMicroPostDMany = new AddMicroPostDMany();
        if (!dwflag && lastDBLocation != null) {
            addMicroPostDMany.setLatitude(lastDBLocation.getLatitude());
            addMicroPostDMany.setLongitude(lastDBLocation.getLongitude());
            addMicroPostDMany.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
            Log.d("location", addMicroPostDMany.latitude + "::" + addMicroPostDMany.longitude +
                    "::" + addMicroPostDMany.address);
        }
        if (relevantId != null) {
            addMicroPostDMany.setTargetType("record");
            addMicroPostDMany.setTargetId(relevantId);
            Log.d("location", "TargetId:" + addMicroPostDMany.targetId);
        }
        if (group_id != null && !group_id.equals("")) {
            addMicroPostDMany.setTargetType("group");
            addMicroPostDMany.setTargetId(group_id);
            Log.d("location", "group_id:" + addMicroPostDMany.targetId);
        }
        // A photo post has no body check, so an empty body is sent as is. It also skips onSend and
        // shows its own progress text, chosen by language.
        addMicroPostDMany.setBody(etDynamicContent.getText().toString().trim());
        //显示圈圈
        if ("en".equals(mEns)) {
            showWainting("Uploading pictures...");
        } else {
            showWainting("正在上传图片...");
        }
        //发送请求
        Log.d("location", "body::" + addMicroPostDMany.body);
        // get(0) relies on imageArray being non-empty. From clickSend that holds, because
        // refreshType returns PHOTO only when imageArray has at least one image.
        Log.d("imageinfo", "image::" + imageArray.get(0).getImagePath());
        dynamicControl.sendPhotoDynamic(imageArray, addMicroPostDMany);
    }

    /**
     * 发出普通动态信息
     */
    private void sendCommonDynamic() {
        AddMicroPostF addMicroPostF = new AddMicroPostF();
        if (!dwflag && lastDBLocation != null) {
            addMicroPostF.setLatitude(lastDBLocation.getLatitude());
            addMicroPostF.setLongitude(lastDBLocation.getLongitude());
            addMicroPostF.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
        }
        if (relevantId != null) {
            addMicroPostF.setTargetType("record");
            addMicroPostF.setTargetId(relevantId);
        }
        if (group_id != null && !group_id.equals("")) {
            addMicroPostF.setTargetType("group");
            addMicroPostF.setTargetId(group_id);
        }
        String body = etDynamicContent.getText().toString().trim();
        // Plain text posts are the only kind whose body must not be blank.
        if (StringUtils.isBlank(body)) {
            Tools.showInfo(mContext, "请输入帖子内容");
        } else {
            addMicroPostF.setBody(body);
            onSend(addMicroPostF, "addMicroPostF");
        }


    }

    @OnClick(R.id.send)
    public void clickSend() {
        // Recomputing the kind here means the visible container decides what is sent, whatever the
        // last handler set.
        refreshType();
        if (mDynamicType == DynamicType.COMMON) {
            sendCommonDynamic();
        } else if (mDynamicType == DynamicType.PHOTO) {
            sendPhotoDynamic();
        } else if (mDynamicType == DynamicType.LINK) {
            sendLinkDynamic();
        } else if (mDynamicType == DynamicType.VOTE) {
            sendVoteDynamic();
        }
    }

    /**
     * The progress dialog shown here is dismissed in onEventMainThread when the reply event
     * arrives.
     */
    private void onSend(Object obj, String ServiceName) {
        showWainting("正在发布微贴...");
        dynamicControl.sendCommonDynamic(obj, ServiceName);
    }

    private void setAdapterListener() {
        // Any touch on the grid turns delete mode off. Returning true marks the touch as consumed.
        containerGridViewPhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 停止删除
                adapter.setDeleteModel(false);
                return true;
            }
        });
        // 添加图片的操作
        adapter.setOnAddImageListener(new AddmicroPostGridviewAdapter.OnAddImageListener() {
            @Override
            public void add() {
                // Puts the current image count in shared AppContext state before the picker opens.
                // onDestroy resets it to 0.
                AppContext.isSelectedNum = imageArray.size();
                Intent it = new Intent(mContext, SelectPhotoActivity.class);
                startActivityForResult(it, SELECT_PHOTO);
            }
        });
        // 删除图片的操作
        adapter.setOndeleteListener(new AddmicroPostGridviewAdapter.OndeleteListener() {
            @Override
            public void delete(int posion) {
                // When the last image is removed, only delete mode is switched off. Otherwise the
                // adapter is told its data changed.
                imageArray.remove(posion);
                if (imageArray.size() == 0) {
                    adapter.setDeleteModel(false);
                } else {
                    adapter.notifyDataSetChanged();
                }

            }
        });
        adapter.setOnShowImageListener(new AddmicroPostGridviewAdapter.OnShowImageListener() {
            @Override
            public void show(int posion) {
                File file = new File(imageArray.get(posion).getImagePath());
                Intent it = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("file://" + file.getPath());
                it.setDataAndType(uri, "image/*");
                startActivity(it);

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the delete buttons of extra poll rows reach here. Their tag holds the row view, set
        // in clickVoteAddOps.
        switch (v.getId()) {
            case R.id.bt_del:
                View view = (View) v.getTag();
                removeView(view);
                break;

        }
    }

    @OnClick(R.id.huoqu)
    public void clickHuoQu() {
        // Prints each extra option's text to standard output. Nothing else happens.
        for (int i = 0; i < editViews.size(); i++) {
            EditText et = (EditText) editViews.get(i).findViewById(R.id.xged);
            System.out.println(et.getText());
        }


    }

    @OnClick(R.id.addView)
    public void clickVoteAddOps() {
        // 不是投票类型时刷新布局，否则在未超过上限时添加一个投票选项
        if (mDynamicType != DynamicType.VOTE) {
            refreshLayout();
        } else {
            // Up to 8 extra rows plus the two fixed fields allows ten options in total.
            if (editViews.size() < 8) {
                // The row is inflated with no parent, so its layout params are supplied explicitly
                // at addView.
                final View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.toupiao_item, null);
                Button bt = (Button) view.findViewById(R.id.bt_del);
                EditText et = (EditText) view.findViewById(R.id.xged);
                // The row is stored on its delete button so onClick knows which row to remove.
                bt.setTag(view);
                bt.setOnClickListener(this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                voteOptionLayout.addView(view, params);
                editViews.add(view);
            } else {
                Tools.showInfo(mContext, "亲~ 最多可有10个投票选项");
            }
        }


    }

    @OnClick(R.id.quanxian)
    public void clickLimit() {
        Intent ia = new Intent(SendTimeLineActivity_.this, GroupActivity.class);
        // The current label goes to GroupActivity. The chosen group returns through the INTENT_QX
        // branch of onActivityResult.
        ia.putExtra("quanxian", quanxian.getText().toString());
        startActivityForResult(ia, INTENT_QX);
    }

    @OnClick(R.id.tv1)
    public void clickLocation() {
        // Toggles location. Turning it back on shows the known address, or the "positioning" text
        // if no fix has arrived yet.
        if (dwflag) {
            if ("en".equals(mEns)) {
                tvAddress.setText(null == lastDBLocation ? "Is positioning..." : LocationManager.getDetailAddr(lastDBLocation, false));
            } else {
                tvAddress.setText(null == lastDBLocation ? "正在定位..." : LocationManager.getDetailAddr(lastDBLocation, false));
            }
            dwflag = false;
        } else {
            if ("en".equals(mEns)) {
                tvAddress.setText("Insert position");
            } else {
                tvAddress.setText("插入位置");
            }
            dwflag = true;
        }
    }

    /**
     * 投票按钮的点击
     */
    @OnClick(R.id.tianjia)
    public void clickVote() {
        // Toggles the poll. If it is visible it goes back to plain text; otherwise it switches to
        // poll, and refreshLayout then drops any picked images.
        mDynamicType = containerVote.getVisibility() == View.VISIBLE ? DynamicType.COMMON : DynamicType.VOTE;
        refreshLayout();
    }

    @OnClick(R.id.xiaolian)
    public void clickLink() {
        mDynamicType = containerLink.getVisibility() == View.VISIBLE ? DynamicType.COMMON : DynamicType.LINK;
        refreshLayout();
    }

    @OnClick(R.id.wenjian)
    public void clickGallery() {
        Intent intent = new Intent(mContext, SelectPhotoActivity.class);
        // The picked paths come back through shared AppContext.selectPhotos and are read by
        // setPhotos in the SELECT_PHOTO branch.
        startActivityForResult(intent, SELECT_PHOTO);

    }


    /**
     * 布局的刷新
     */
    private void refreshLayout() {
        // Hides all inputs, then shows only the one for mDynamicType. Any type other than PHOTO
        // clears imageArray, so switching to link or poll discards the picked images. dingwei is
        // shown here but never hidden.
        containerLink.setVisibility(View.GONE);
        kongbai.setVisibility(View.GONE);
        containerVote.setVisibility(View.GONE);
        containerGridViewPhoto.setVisibility(View.GONE);
        if (mDynamicType == DynamicType.PHOTO) {
            containerGridViewPhoto.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);
        } else {
            imageArray.clear();
            if (mDynamicType == DynamicType.LINK) {
                containerLink.setVisibility(View.VISIBLE);
                dingwei.setVisibility(View.VISIBLE);
            } else if (mDynamicType == DynamicType.VOTE) {
                containerVote.setVisibility(View.VISIBLE);
                dingwei.setVisibility(View.VISIBLE);
            }
        }

    }

    @OnClick(R.id.paizhao)
    public void clickCamera() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED. EXTRA_OUTPUT makes the camera write
        // the full image to a file named from the current time, which the TAKE_PHOTO branch reads
        // back.
        if (Environment.getExternalStorageState().equals("mounted")) {
            File dir = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            imagename = Tools.getTimeName(System.currentTimeMillis());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File f = new File(dir, imagename);
            Uri u = Uri.fromFile(f);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
            startActivityForResult(intent, TAKE_PHOTO);
        } else {
            Tools.showInfo(this, "请插入SD卡");
        }

    }

    private void removeView(View view) {
        // Removing from both the layout and editViews keeps the send path from reading deleted
        // rows.
        voteOptionLayout.removeView(view);
        editViews.remove(view);
    }

    /**
     * 定位监听
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The first fix that is not a server error is stored and stops further updates. A
            // server error shows its type code and keeps waiting, and a null location is ignored.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                lastDBLocation = location;
                LocationManager.getInstance().stopRequestLocal();
                LocationManager.log(lastDBLocation);
                refreshTvAddress();
            } else if (null != location) {
                if ("en".equals(mEns)) {
                    showToast("Positioning failed, please try again! Error code:" + location.getLocType());
                } else {
                    showToast("定位失败，请重试! 错误码:" + location.getLocType());
                }
            }
        }
    };

    @OnClick(R.id.back)
    public void onClickBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored. Each handled request ends with refreshLayout for the
        // current mDynamicType.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PHOTO) {
                mDynamicType = DynamicType.PHOTO;
                setPhotos();
            } else if (requestCode == TAKE_PHOTO) {
                mDynamicType = DynamicType.PHOTO;
                // With nine images already held, 9 + 1 > 9 and the photo is not added.
                if (imageArray.size() + 1 > 9) {
                    Tools.showInfo(mContext, "最多添加9张图片");
                } else {
                    File f = new File(Environment.getExternalStorageDirectory() +"/ZentaRio/photo/" + imagename);
                    try {
                        // insertImage copies the file into the media store and returns a content
                        // URI. getAbsoluteImagePath turns that URI back into a file path. A
                        // missing file raises FileNotFoundException, which is handled below.
                        Uri u = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),
                                f.getAbsolutePath(), null, null));
                        String imageurl = getAbsoluteImagePath(u);
                        AddImageInfo imageInfo = new AddImageInfo();
                        imageInfo.setImagePath(imageurl);
                        imageArray.add(imageInfo);
                        setPhotos();
                    } catch (FileNotFoundException e) {
                        Tools.handle(e);
                    }
                }
            } else if (requestCode == ADDMICROPOST_ACTIVITY_AT) {
                // The names come as one comma-separated text, and empty parts are skipped. For
                // example, "a,,b" appends " @[a] " and then " @[b] ".
                String[] c = data.getStringExtra("name").split(",");
                for (int i = 0; i < c.length; i++) {
                    if (!c[i].equals("")) {
                        etDynamicContent.append(" @[" + c[i] + "] ");
                    }
                }
            } else if (requestCode == INTENT_QX) {
                group_name = data.getStringExtra("groupname");
                quanxian.setText(group_name);
                group_id = data.getStringExtra("groupid");
            }
            refreshLayout();
        }
    }

    /**
     * 添加图片的方法
     */
    private void setPhotos() {
        List<String> selectedImagePathArray = AppContext.selectPhotos;
        if (imageArray.size() + selectedImagePathArray.size() > 9) {
            selectedImagePathArray.clear();
            Tools.showInfo(mContext, "最多添加9张图片");
        } else {
            for (String s : selectedImagePathArray) {
                if (!containsImagePath(s)) {
                    AddImageInfo imageInfo = new AddImageInfo();
                    imageInfo.setImagePath(s);
                    imageArray.add(imageInfo);
                }
            }

            // A fresh adapter needs its listeners reattached, the same as in handler2.
            adapter = new AddmicroPostGridviewAdapter(mContext, imageArray);
            containerGridViewPhoto.setAdapter(adapter);
            setAdapterListener();
            selectedImagePathArray.clear();
        }
    }

    private boolean containsImagePath(String path) {
        // Compares exact path text, so two different spellings of the same file both count.
        for (AddImageInfo info : imageArray) {
            if (path.equals(info.getImagePath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 分享图片加载
     */
    private void shareImage() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Uri imgUri = (Uri) bundle.getParcelable(Intent.EXTRA_STREAM);
            String urlpath = getAbsoluteImagePath(imgUri);
            AddImageInfo imageInfo = new AddImageInfo();
            imageInfo.setImagePath(urlpath);
            if (imageArray.size() != 0) {
                AppContext.isFenXiang = true;
                for (int i = 0; i < imageArray.size(); i++) {
                    if (urlpath.equals(imageArray.get(i).getImagePath())) {
                        AppContext.isFenXiang = false;
                        break;
                    }
                }
            } else {
                AppContext.isFenXiang = true;
            }
            if (AppContext.isFenXiang) {
                imageArray.add(imageInfo);
                adapter.changeData(imageArray);
            }
            getIntent().removeExtra(Intent.EXTRA_STREAM);
            containerGridViewPhoto.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);
            AppContext.isBundle = null;
        } else {
            if (AppContext.isBundle != null) {
                Uri imgUri = (Uri) AppContext.isBundle.getParcelable(Intent.EXTRA_STREAM);
                String urlpath = getAbsoluteImagePath(imgUri);
                AddImageInfo imageInfo = new AddImageInfo();
                imageInfo.setImagePath(urlpath);
                if (AppContext.isFenXiang) {
                    imageArray.add(imageInfo);
                    adapter.changeData(imageArray);
                }
                containerGridViewPhoto.setVisibility(View.VISIBLE);
                dingwei.setVisibility(View.VISIBLE);
                AppContext.isBundle = null;
            }
        }
    }

    @OnClick(R.id.tingxingmouren)
    public void clickAiTe() {
        Intent intent = new Intent(this, AtContaxtActivity.class);
        startActivityForResult(intent, ADDMICROPOST_ACTIVITY_AT);
    }


    /**
     * The layout resource this screen uses.
     */
    @Override
    public int getLayoutId() {
        return R.layout.act_sendtimeling_;
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * 发布微贴返回
     */
    public void onEventMainThread(DynamicEventList.SendDynamicEvent event) {
        // The progress dialog is always dismissed first. Status 10006 opens BindActivity and 10007
        // shows a no-network message, and in both cases the screen stays open. Any other error
        // shows a message, sends a broadcast with action "caogao_num" and closes. Success posts
        // RefreshDynamicListEvent so the list reloads, then closes.
        dismissWainting();
        if (event.isError()) {
            if (event.getStatusCode() == 10006) {
                Intent i = new Intent(mContext, BindActivity.class);
                mContext.startActivity(i);
            } else if (event.getStatusCode() == 10007) {
                if ("en".equals(mEns)) {
                    Tools.showInfo(mContext, "No network yet...");
                } else {
                    Tools.showInfo(mContext, "暂无网络...");
                }

            } else {
                if ("en".equals(mEns)) {
                    Tools.showInfo(mContext, "Posted a micro-posted failure, has been saved to the draft box");
                } else {

                    Tools.showInfo(mContext, "发布微贴失败,已经保存到草稿箱");
                }

                Intent caogao = new Intent("caogao_num");
                mContext.sendBroadcast(caogao);
                finish();
            }
        } else {
            EventEngine.post(new RefreshDynamicListEvent());
            finish();
        }
    }

    @Override
    protected void onStop() {
        try {
            // Clears the shared flag that shareImage checks before adding an image from isBundle.
            AppContext.isFenXiang = false;
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        try {
            // Any exception while loading a shared image goes to Tools.handle, so onResume still
            // completes.
            shareImage();
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onResume();
    }

    // 根据Uri获取图片的绝对路径
    public String getAbsoluteImagePath(Uri uri) {
        // Queries only the DATA column of the given URI and returns it from the first row. This
        // assumes the query returns at least one row.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    protected void onDestroy() {
        // Stops both event and location callbacks before the views go away, then resets the shared
        // AppContext flags.
        unRegister();
        LocationManager.getInstance().unregisterlistener(mListener);
        try {
            AppContext.isSelectedNum = 0;
            AppContext.isFenXiang = true;
        } catch (Exception e) {
            Tools.handle(e);
        }

        super.onDestroy();
    }

    /**
     * 刷新tvAddress的数据
     */
    private void refreshTvAddress() {
        // Shows the address once a fix exists, and a language-specific "positioning" text before
        // that.
        if (lastDBLocation != null) {
            tvAddress.setText(LocationManager.getDetailAddr(lastDBLocation, false));
        } else {
            if ("en".equals(mEns)) {
                tvAddress.setText("Is positioning.....");
            } else {
                tvAddress.setText("正在定位.....");
            }
        }
    }

}
