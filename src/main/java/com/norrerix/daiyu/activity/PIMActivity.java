/*
 * Shows and edits the signed-in user's profile. initView fills the fields from the cached
 * "loginData" object, and initData asks the server for the platform and category choices and for
 * the delivery-platform and fan figures. Each edit writes its new value into a TextView first and
 * then calls changeInfo, which sends every field's current text plus any file in imgMap. On
 * success, changeInfo caches the reply and redraws through setChangeData. Avatar picking is driven
 * by Camera events from the EventBus, registered in initLayout and unregistered in onDestroy; the
 * camera and album paths pass through runtime permission requests that resume with the stored
 * seat.
 */
package com.norrerix.daiyu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.entity.Camera;
import com.norrerix.daiyu.entity.InsurEntity;
import com.norrerix.daiyu.entity.LoginEntity;
import com.norrerix.daiyu.entity.PimEntity;
import com.norrerix.daiyu.entity.SelectDialogEntity;
import com.norrerix.daiyu.jchat.ThreadUtil;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.CommonUtils;
import com.norrerix.daiyu.util.CropImageUtils;
import com.norrerix.daiyu.util.SPUtil;
import com.norrerix.daiyu.util.ToastUtil;
import com.norrerix.daiyu.view.GetHeadIcon;
import com.norrerix.daiyu.view.MultipleChoiceDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import jsc.kit.wheel.base.WheelItem;
import jsc.kit.wheel.dialog.ColumnWheelDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One activity handles every clickable view through a single switch in onClick; results from the
 * editor screens, camera and picker all come back through onActivityResult.
 */
public class PIMActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_platform_and_id)
    TextView tvPlatformAndId;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_zhibo_platform)
    TextView tvZhiBOPlatform;
    @BindView(R.id.tv_brokerage)
    TextView tvBrokerage;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_begoodat)
    TextView tvBegoodat;
    @BindView(R.id.tv_brief_introduction)
    TextView tvBriefIntrodution;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.layout_brokerage)
    LinearLayout layoutBrokerage;
    /**
     * Rebuilt on every showBottom call, so the dialog callback always dismisses the instance that
     * was just shown.
     */
    private MultipleChoiceDialog multipleChoiceDialog;

    /**
     * Request code for the camera intent used below API 24; its result is read back from temp1.jpg
     * in the matching onActivityResult branch.
     */
    public static final int PHOTOHRAPH = 1;// 拍照
    //应用所需权限
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * Created on the first tap of the time view, since createDialog shows it itself; later taps
     * re-show the same instance, so the wheel keeps its last positions.
     */
    private ColumnWheelDialog timeDialog;
    /**
     * Set just before showBottom: false for weekdays and platforms, true for categories, and
     * handed to MultipleChoiceDialog.setTag.
     */
    private boolean tag;
    /**
     * platformList and categoryList are filled only by the network calls in initData(). Until those replies
     * arrive, the platform and category dialogs show empty lists.
     */
    private ArrayList<InsurEntity> weekdayList, platformList = new ArrayList<>(), categoryList = new ArrayList<>();
    /**
     * initView dereferences this straight away, so a cached "loginData" object must exist before
     * this screen opens.
     */
    private LoginEntity.DataBean loginData;//缓存的用户信息
    /**
     * Captured once per instance; toCamera compares it with 24 to choose between CropImageUtils
     * and the plain camera intent.
     */
    private int currentapiVersion = Build.VERSION.SDK_INT;
    /**
     * The timestamped JPEG written in the PHOTOHRAPH branch; it is the file that is uploaded.
     */
    private File picture;
    /**
     * Holds the seat while a permission request is pending, so onRequestPermissionsResult can pass
     * it to toCamera or forMultiPic; it stays null until the first request.
     */
    private String seat = null;

    /**
     * Registration happens here, before the layout is returned, so Camera events reach this screen
     * from creation until the matching unregister in onDestroy.
     */
    @Override
    protected int initLayout() {
        EventBus.getDefault().register(this);
        return R.layout.activity_pim;
    }

    /**
     * Every clickable view shares this activity as its listener. Empty cached strings are skipped
     * so the layout's own text stays. The seven weekday entries start with Monday marked;
     * showBottom keeps that mark only while the period view has no text.
     */
    @Override
    protected void initView() {
        tvTitle.setText("个人信息");
        imgBack.setOnClickListener(this);
        tvNickName.setOnClickListener(this);
        tvBriefIntrodution.setOnClickListener(this);
        layoutBrokerage.setOnClickListener(this);
        tvPeriod.setOnClickListener(this);
        tvPlatform.setOnClickListener(this);
        tvBegoodat.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        imgHead.setOnClickListener(this);
        loginData = (LoginEntity.DataBean) SPUtil.readObject(this, "loginData");
        tvId.setText("ID  " + loginData.getUserId());
        tvNickName.setText(loginData.getNickName());
        // The commission is shown with "%" appended, e.g. 10 becomes "10%"; changeInfo later sends
        // this text as it is, percent sign included.
        tvBrokerage.setText(loginData.getCommission() + "%");
        if (!TextUtils.isEmpty(loginData.getLiveBroadcastWeek())) {
            tvPeriod.setText(loginData.getLiveBroadcastWeek());
        }
        if (!TextUtils.isEmpty(loginData.getLiveBroadcastTime())) {
            tvTime.setText(loginData.getLiveBroadcastTime());
        }
        if (!TextUtils.isEmpty(loginData.getPlatform())) {
            tvPlatform.setText(loginData.getPlatform());
        }
        if (!TextUtils.isEmpty(loginData.getCategory())) {
            tvBegoodat.setText(loginData.getCategory());
        }
        if (!TextUtils.isEmpty(loginData.getIntroduce())) {
            tvBriefIntrodution.setText(loginData.getIntroduce());
        }
        // The stored image value is a path that is appended to Api.IMG_URL to build the full
        // address Glide loads.
        Glide.with(this).load(Api.IMG_URL + loginData.getPicImg()).into(imgHead);
        // Built fresh each time the view is set up; showBottom changes the select flags on these
        // same objects, so marks persist between openings.
        weekdayList = new ArrayList<>();
        InsurEntity entity1 = new InsurEntity("周一", true);
        weekdayList.add(entity1);
        InsurEntity entity2 = new InsurEntity("周二", false);
        weekdayList.add(entity2);

        InsurEntity entity3 = new InsurEntity("周三", false);
        weekdayList.add(entity3);

        InsurEntity entity4 = new InsurEntity("周四", false);
        weekdayList.add(entity4);

        InsurEntity entity5 = new InsurEntity("周五", false);
        weekdayList.add(entity5);

        InsurEntity entity6 = new InsurEntity("周六", false);
        weekdayList.add(entity6);

        InsurEntity entity7 = new InsurEntity("周日", false);
        weekdayList.add(entity7);
    }

    /**
     * The three requests run independently and their replies may arrive in any order; the dialog
     * lists stay empty until their replies land.
     */
    @Override
    protected void initData() {
        getJieDanData();
        getCategoryData();
        getData();
    }

    /**
     * The delivery platform, its id and the fan count come only from this reply, not from the
     * cache. Code 200 with data fills them, any other code toasts the server message, and a
     * network failure toasts the exception text.
     */
    private void getData() {
        OkHttp3Utils.doGet(Api.CHECK_DATA, new GsonObjectCallback<PimEntity>() {
            @Override
            public void onUi(PimEntity pimEntity) {
                if (pimEntity.getCode() == 200) {
                    if (pimEntity.getData() != null) {
                        // E.g. platform "X" and id "123" give "X号  123".
                        tvPlatformAndId.setText(pimEntity.getData().getPlatformOfDelivery() + "号  " + pimEntity.getData().getPlatformOfDeliveryId());
                        tvFansCount.setText("粉丝数  " + pimEntity.getData().getNumberOfFans());
                        tvZhiBOPlatform.setText(pimEntity.getData().getPlatformOfDelivery());
                    }

                } else {
                    ToastUtil.showToast(pimEntity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * Appends the server's platform choices to platformList; initData is the only caller shown, so
     * the list is filled once per screen.
     */
    private void getJieDanData() {
        OkHttp3Utils.doGet(Api.COMMODITY_PLATFORM, new GsonObjectCallback<SelectDialogEntity>() {
            @Override
            public void onUi(SelectDialogEntity selectDialogEntity) {
                if (selectDialogEntity.getCode() == 200) {
                    if (selectDialogEntity.getData() != null) {
                        platformList.addAll(selectDialogEntity.getData());
                    }
                } else {
                    ToastUtil.showToast(selectDialogEntity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * Same flow as getJieDanData, filling categoryList for the "be good at" dialog.
     */
    private void getCategoryData() {
        OkHttp3Utils.doGet(Api.COMMODITY_TYPE, new GsonObjectCallback<SelectDialogEntity>() {
            @Override
            public void onUi(SelectDialogEntity selectDialogEntity) {
                if (selectDialogEntity.getCode() == 200) {
                    if (selectDialogEntity.getData() != null) {
                        categoryList.addAll(selectDialogEntity.getData());
                    }
                } else {
                    ToastUtil.showToast(selectDialogEntity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * Files to upload, keyed "picImg". onActivityResult clears it on every successful result
     * before its branch runs, so text edits from the editor screens send no image. Edits made
     * through the bottom or time dialogs don't clear it, so they send whatever file it still
     * holds.
     */
    private HashMap<String, File> imgMap = new HashMap<>();

    /**
     * Reads every editable field from its view, not only the one that changed, so the server
     * receives the whole profile on each edit. The caller must write the new value into the view
     * before calling.
     */
    private void changeInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("nickName", tvNickName.getText().toString());
        map.put("liveBroadcastWeek", tvPeriod.getText().toString());
        map.put("liveBroadcastTime", tvTime.getText().toString());
        map.put("platform", tvPlatform.getText().toString());
        map.put("category", tvBegoodat.getText().toString());
        map.put("commission", tvBrokerage.getText().toString());
        map.put("introduce", tvBriefIntrodution.getText().toString());
        // Sends the text map and the imgMap files together in one upload; the reply is a full
        // LoginEntity that replaces the local copy.
        OkHttp3Utils.uploadPic(Api.CHANGE_INFO_ONLINE, map, imgMap, new GsonObjectCallback<LoginEntity>() {
            @Override
            public void onUi(LoginEntity loginEntity) {
                if (loginEntity.getCode() == 200) {
                    if (loginEntity.getData() != null) {
                        LoginEntity.DataBean data = loginEntity.getData();
                        // The server's reply replaces the cached "loginData" and the field, so the
                        // editors and the next initView() show the saved values.
                        SPUtil.saveObject(MyApplication.context, "loginData", data);
                        loginData = data;
                        setChangeData(data);
                        ToastUtil.showToast("修改成功");
                    }

                } else {
                    ToastUtil.showToast(loginEntity.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * Redraws every label from the reply, including the platform and fan labels that getData
     * filled. It then pushes the new avatar and nickname to JMessageClient on background threads;
     * both result callbacks are empty, so their outcomes are not checked.
     */
    private void setChangeData(final LoginEntity.DataBean data) {
        tvId.setText("ID  " + data.getUserId());
        tvPlatformAndId.setText(data.getPlatformOfDelivery() + "号  " + data.getPlatformOfDeliveryId());
        tvZhiBOPlatform.setText(data.getPlatformOfDelivery());
        tvFansCount.setText("粉丝数  " + data.getNumberOfFans());
        tvNickName.setText(data.getNickName());
        tvBrokerage.setText(data.getCommission() + "%");
        if (!TextUtils.isEmpty(data.getLiveBroadcastWeek())) {
            tvPeriod.setText(data.getLiveBroadcastWeek());
        }
        if (!TextUtils.isEmpty(data.getLiveBroadcastTime())) {
            tvTime.setText(data.getLiveBroadcastTime());
        }
        if (!TextUtils.isEmpty(data.getPlatform())) {
            tvPlatform.setText(data.getPlatform());
        }
        if (!TextUtils.isEmpty(data.getCategory())) {
            tvBegoodat.setText(data.getCategory());
        }
        if (!TextUtils.isEmpty(data.getIntroduce())) {
            tvBriefIntrodution.setText(data.getIntroduce());
        }
        Glide.with(this).load(Api.IMG_URL + data.getPicImg()).into(imgHead);
        //更新本地头像
        ThreadUtil.runInThread(new Runnable() {
            @Override
            public void run() {
                File file = CommonUtils.getFile(data.getPicImg());
                JMessageClient.updateUserAvatar(file, new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {
                    }
                });
            }
        });
        //更新本地昵称
        ThreadUtil.runInThread(new Runnable() {
            @Override
            public void run() {
                // The nickname is copied into the current user's info only when getMyInfo returns
                // one.
                UserInfo userInfo = JMessageClient.getMyInfo();
                if (userInfo != null) {
                    userInfo.setNickname(data.getNickName());
                }
                JMessageClient.updateMyInfo(UserInfo.Field.nickname, userInfo, new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {
                    }
                });
            }
        });
    }

    /**
     * The editor screens are started with request codes 101, 102 and 103 and their results land in
     * onActivityResult; the dialog paths apply their values directly in their own callbacks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_head:
                // The empty string is the seat for this screen; it comes back through the Camera
                // event and is what toCamera and forMultiPic receive.
                GetHeadIcon getHeadIcon = new GetHeadIcon(this, "");
                getHeadIcon.show();
                break;
            case R.id.tv_nickname:
                Intent intent1 = new Intent(this, ChangeNicknameActivitiy.class);
                // Each editor receives the current cached value so it can prefill; the brokerage
                // editor gets the displayed text, "%" included.
                intent1.putExtra("type", 1);
                intent1.putExtra("nickName", loginData.getNickName());
                startActivityForResult(intent1, 101);
                break;
            case R.id.tv_brief_introduction:
                Intent intent2 = new Intent(this, BriefIntroductionActivitiy.class);
                intent2.putExtra("type", 1);
                intent2.putExtra("jianjie", loginData.getIntroduce());
                startActivityForResult(intent2, 102);
                break;
            case R.id.layout_brokerage:
                Intent intent3 = new Intent(this, BrokerageActivitiy.class);
                intent3.putExtra("commission", tvBrokerage.getText().toString());
                startActivityForResult(intent3, 103);
                break;
            case R.id.tv_period:
                tag = false;
                showBottom(weekdayList, 3, tvPeriod);
                break;
            case R.id.tv_time:
                // createDialog shows the dialog itself, so only later taps need the explicit show.
                if (timeDialog == null) {
                    timeDialog = createDialog(2, tvTime);
                } else {
                    timeDialog.show();
                }
                break;
            case R.id.tv_platform:
                tag = false;
                showBottom(platformList, 3, tvPlatform);
                break;
            case R.id.tv_begoodat:
                tag = true;
                showBottom(categoryList, 3, tvBegoodat);
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread. The camera value is tested first, so an event that carries
     * both values goes to the camera path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final Camera camera){
        if(camera.getCamera()==333){
            // Only the camera permission (index 2) is checked, but all three permissions are
            // requested. The seat is stored so the permission callback can resume the photo with
            // it; the album stores it too and resumes under request code 4.
            if (verifyPermissions(this,PERMISSIONS_STORAGE[2]) == 0) {//没有相机权限 先申请
                seat=camera.getSeat();
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 3);
            }else{//有权限了 去拍照
                toCamera(camera.getSeat());
            }
        }
        else
        if(camera.getAlbum()==332){
            // Below API 23 storage access is granted at install, so the picker opens at once.
            if(Build.VERSION.SDK_INT>=23){
                //android 6.0申请危险权限
                if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                    // The album reads the picked file, so it asks for storage; a grant comes back
                    // under 4, which goes on to forMultiPic.
                    seat=camera.getSeat();
                    ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},4);
                }else {
                    //有权限直接选取照片
                    forMultiPic(camera.getSeat());
                }
            }
            else {
                //6.0以下直接选取照片
                forMultiPic(camera.getSeat());
            }
        }
    }
    //    权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //判断是否有权限
        switch (requestCode) {
            // Answers the three-permission request made for the camera path.
            case 3:
                // grantResults[2] is the result for CAMERA, index 2 of PERMISSIONS_STORAGE. The
                // seat of this screen is always "".
                if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    // 已经获取权限
                    toCamera(seat);
                } else {
                    ToastUtil.showToast("很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。");
                }
                break;
            // Answers the single storage request from the album path, so its result is at index 0.
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    forMultiPic(seat);
                } else {
                    ToastUtil.showToast("很遗憾你把存储权限禁用了。请务必开启存储权限享受我们提供的服务吧。");
                }
                break;
            // Other request codes go to the superclass unchanged.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
    /**
     * 验证每个权限是否已经申请
     */
    public int verifyPermissions(Activity activity, String permission) {
        // 验证是否许可权限
        if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            // Returns 1 when granted and 0 otherwise; onEventMainThread treats 0 as the signal to
            // request permissions.
            return 1;//有此权限
        } else {
            return 0;//无此权限
        }
    }

    /**
     * From API 24 the capture is handed to CropImageUtils.takePhoto with the seat. Below that, the
     * plain camera intent writes to temp1.jpg at the external storage root, which the PHOTOHRAPH
     * branch reads back.
     */
    private void toCamera(String seat) {
        if (currentapiVersion >= 24) {
            CropImageUtils.getInstance().takePhoto(this, seat);
        } else {
            Intent it2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A file Uri to the fixed temp1.jpg, so each capture overwrites the previous one.
            it2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp1.jpg")));
            startActivityForResult(it2, PHOTOHRAPH);
        }
    }

    /**
     * Request code for the gallery picker; its result is resolved to a file path in
     * onActivityResult.
     */
    private static final int REQUEST_IMAGE= 999;
    private void forMultiPic(String seat) {
        // Opens the system picker over external images; the chosen item's content Uri comes back
        // under REQUEST_IMAGE.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, REQUEST_IMAGE);
    }

    /**
     * Only RESULT_OK results are handled, and imgMap is emptied before the branch runs. The text
     * branches write the returned "result" extra into their view and then upload; the image
     * branches put a file under "picImg" and then upload.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            imgMap.clear();
            switch (requestCode) {
                case 101:
                    String result1 = data.getStringExtra("result");
                    tvNickName.setText(result1);
                    changeInfo();
                    break;
                case 102:
                    String result2 = data.getStringExtra("result");
                    tvBriefIntrodution.setText(result2);
                    changeInfo();
                    break;
                case 103:
                    String result3 = data.getStringExtra("result");
                    // E.g. a result of "15" shows as "15%", the same format initView uses.
                    tvBrokerage.setText(result3 + "%");
                    changeInfo();
                    break;
                case PHOTOHRAPH://调用相机后返回
                    // A new timestamped name per capture, so earlier uploads are not overwritten
                    // on disk.
                    String fileName = "/temp_" + System.currentTimeMillis() + ".jpg";
                    picture = new File(Environment.getExternalStorageDirectory() + fileName);
                    // The full capture is decoded from the fixed temp1.jpg written by the camera
                    // intent.
                    Bitmap bit = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/temp1.jpg");
                    //将照片全部加载到内存 然后获取
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(picture);
                        // Re-encodes the capture as JPEG at quality 75 into the timestamped file,
                        // which is the one uploaded.
                        bit.compress(Bitmap.CompressFormat.JPEG, 75, out);
                        imgMap.put("picImg", picture);
                        changeInfo();
                        out.flush();
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_IMAGE:
                    // The picked Uri is turned into a file path through the DATA column, because
                    // the upload takes a File.
                    Uri uri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    if (cursor == null || !cursor.moveToFirst() || cursor.getString(cursor.getColumnIndex(filePathColumn[0])) == null) {
                        // No path for the picked picture: the avatar stays as it is.
                        if (cursor != null) {
                            cursor.close();
                        }
                        break;
                    }
                    // The path is read after the null checks above have passed, and the cursor is
                    // closed before the file is built.
                    String imgPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                    cursor.close();
                    File file = new File(imgPath);
                    imgMap.put("picImg", file);
                    changeInfo();
                    break;
                // Delegates to CropImageUtils; all three of its callbacks do the same thing,
                // uploading the finished file as the avatar.
                case 11111://裁剪完成
                    CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
                        @Override
                        public void takePhotoFinish(String picturePath) {
                            imgMap.put("picImg", new File(picturePath));
                            changeInfo();
                        }

                        @Override
                        public void selectPictureFinish(String picturePath) {
                            imgMap.put("picImg", new File(picturePath));
                            changeInfo();
                        }

                        @Override
                        public void cropPictureFinish(String picturePath) {
                            imgMap.put("picImg", new File(picturePath));
                            changeInfo();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    private void showBottom(final List<InsurEntity> list, int type, final TextView view) {
        // Pre-marks entries whose names appear in the current text, e.g. "周一、周三" selects those
        // two. With a text, the other entries are unmarked first, since the list objects are
        // shared across openings; with none, the default marks stay.
        String[] sts = view.getText().toString().split("、");
        if (!TextUtils.isEmpty(view.getText())) {
            for (InsurEntity entity : list) {
                entity.setSelect(false);
            }
        }
        for (int i = 0; i < sts.length; i++) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getName().equals(sts[i])) {
                    list.get(j).setSelect(true);
                }
            }
        }
        // The type value 3 and the current tag go to the dialog unchanged; the list objects are
        // shared, so the dialog's marks are the ones read back in the callback.
        multipleChoiceDialog = new MultipleChoiceDialog(this);
        multipleChoiceDialog.setList(list, type, false);
        multipleChoiceDialog.setTag(tag);
        multipleChoiceDialog.setCanceledOnTouchOutside(true);
        multipleChoiceDialog.setDialogCallback(new MultipleChoiceDialog.DialogCallback() {
            @Override
            public void onClickRadioButton(List<InsurEntity> callBackList, boolean isConfirm) {
                // Joins the selected names with "、", e.g. 周一 and 周三 give "周一、周三". The view is
                // updated after each selected entry, and the last character is trimmed each time,
                // so no separator trails. With nothing selected, the view keeps its old text.
                // changeInfo runs whatever isConfirm is.
                String name = "";
                for (int i = 0; i < callBackList.size(); i++) {
                    InsurEntity entity = callBackList.get(i);
                    if (entity.isSelect()) {
                        name += entity.getName() + "、";
                        view.setText(name.substring(0, name.length() - 1));
                    }
                }
                changeInfo();
                multipleChoiceDialog.dismiss();
            }
        });

        // Puts the dialog at the bottom of the screen, full width and wrapping its height, with no
        // padding on the decor view.
        Window window = multipleChoiceDialog.getWindow();
        //显示在底部
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置对话框宽度
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        multipleChoiceDialog.show();
    }

    /**
     * 时间段选择
     *
     * @param type 2为直播时间
     */
    private ColumnWheelDialog createDialog(final int type, final TextView view) {
        // The dialog is shown before its title, buttons and items are set.
        ColumnWheelDialog dialog = new ColumnWheelDialog(this);
        dialog.show();
        dialog.setTitle("选择直播时间段");
        dialog.setCancelButton("取消", null);
        // Builds "start~end" from the two wheels, e.g. "08:00~20:00". A null wheel item simply
        // drops its half, and the result is uploaded at once.
        dialog.setOKButton("确定", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View btn, @Nullable WheelItem item1, @Nullable WheelItem item2) {
                String str = "";
                if (item1 != null) str += item1.getShowText() + "~";
                if (item2 != null) str += item2.getShowText();
                view.setText(str);
                changeInfo();
                return false;
            }
        });
        // Only type 2 gets items; both wheels start at random positions.
        if (type == 2) {
            dialog.setItems(initItems(":00"), initItems(":00"));
            // nextInt(25) gives 0 to 24, which matches the 25 entries from initItems.
            dialog.setSelected(new Random().nextInt(25), new Random().nextInt(25));
        }
        return dialog;
    }

    /**
     * Builds 25 labels from 00 to 24 with the suffix, zero-padding single digits: i=7 gives
     * "07:00" and i=24 gives "24:00".
     */
    private WheelItem[] initItems(String time) {
        WheelItem[] items = new WheelItem[25];
        for (int i = 0; i < 25; i++) {
            String str = (i < 10 ? "0" : "") + i + time;
            items[i] = new WheelItem(str);
        }
        return items;
    }

    /**
     * The counterpart of the registration in initLayout, so the destroyed activity no longer
     * receives Camera events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
