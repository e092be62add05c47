/*
 * Lets a merchant view and edit a profile: nickname, introduction, avatar and up to six goods
 * pictures. The stored login object seeds the screen, and a GET fills shop name, id and platform.
 * Every edit ends in changeInfo, which posts the text fields, the stored goods-picture string and
 * any files in imgMap, then redraws the screen from the server's reply. Picture choice starts from
 * a Camera event carrying a seat string; after any permission request it opens the camera or a
 * picker, and onActivityResult files the result under picImgFile for the avatar or
 * commodityImgFile for goods pictures. The seat "left" selects the avatar; any other value, null
 * included, selects goods pictures.
 */
package com.norrerix.daiyu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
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
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.adapter.GrideRecyclerAdapterPic;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.base.MyApplication;
import com.norrerix.daiyu.entity.Camera;
import com.norrerix.daiyu.entity.LoginEntity;
import com.norrerix.daiyu.entity.PimEntity;
import com.norrerix.daiyu.jchat.ThreadUtil;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.CommonUtils;
import com.norrerix.daiyu.util.CropImageUtils;
import com.norrerix.daiyu.util.SPUtil;
import com.norrerix.daiyu.util.ToastUtil;
import com.norrerix.daiyu.view.GetHeadIcon;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Click handling for the back button, avatar, add button, nickname and introduction all goes
 * through the single onClick below.
 */
public class MerchantPIMActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back) ImageView imgBack;
    @BindView(R.id.title) TextView tvTitle;
    @BindView(R.id.tv_nickname_merchant) TextView tvNickName;        //昵称
    @BindView(R.id.tv_jianjie)  TextView tvJianJie;                 //简介
    @BindView(R.id.rc_image) RecyclerView rcImage;
    @BindView(R.id.iv_add_path) ImageView ivAddPath;
    @BindView(R.id.tv_shop_name) TextView tvShopName;
    @BindView(R.id.tv_id) TextView tvId;
    @BindView(R.id.tv_platform) TextView tvPlatform;
    @BindView(R.id.image_head)RoundedImageView imgHead;

    /**
     * PHOTOHRAPH and PHOTOHRAPH1 are the camera request codes for avatar and goods pictures;
     * REQUEST_IMAGE is the single album pick for the avatar and REQUEST_IMAGE1 the multi-picker
     * for goods pictures.
     */
    public static final int PHOTOHRAPH = 1;                             //拍照
    public static final int PHOTOHRAPH1 = 2;
    private static final int REQUEST_IMAGE = 999;
    private static final int REQUEST_IMAGE1 = 998;

    /**
     * Order matters: onEventMainThread checks element 2 before asking for all three, and the code
     * 3 result reads grant index 2.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Replaced by a new instance on every setAdapter call.
     */
    private GrideRecyclerAdapterPic imageRecyclerAdapter;               //图片适配器
    private GridLayoutManager gridLayoutManager;

    private String parentPath;                                          //存储路径
    private int mOutputWidth;
    private int mOutputHeight;
    /**
     * Read once when the activity is built; toCamera compares it with Android N to choose how the
     * camera is started.
     */
    private int currentapiVersion= android.os.Build.VERSION.SDK_INT;
    /**
     * The local copy of the stored login object; changeInfo and the delete handler reread or
     * rewrite the stored copy, so this field can lag behind until a reply arrives.
     */
    private LoginEntity.DataBean loginData;
    /**
     * Server names of the goods pictures, split from the ';'-joined commodityImg string; its size
     * caps new picks at six.
     */
    private ArrayList<String> views = new ArrayList<>();
    /**
     * Passed to the multi-picker as its default selection.
     */
    private ArrayList<String> viewsPath = new ArrayList<>();
    /**
     * Holds the seat of a Camera event while a permission request is pending, so
     * onRequestPermissionsResult resumes the same path; null means the goods-picture path.
     */
    private String seat=null;
    //上传服务器参数
    private HashMap<String, List<File>> imgMap = new HashMap<>();    //上传的图片
    /**
     * The one list put under a single imgMap key for each result; onActivityResult clears both
     * first, so one upload carries only the files of that pick.
     */
    private List<File> fileList = new ArrayList<>();

    @Override
    protected int initLayout() {
        // Paired with the unregister in onDestroy, so Camera events reach only a live activity.
        EventBus.getDefault().register(this);
        return R.layout.activity_pim_merchant;
    }

    @Override
    protected void initView() {
        tvTitle.setText("个人信息");

        // Requires a loginData object saved earlier under this key; the lines below dereference it
        // directly.
        loginData = (LoginEntity.DataBean) SPUtil.readObject(this,"loginData");

        imgBack.setOnClickListener(this);
        ivAddPath.setOnClickListener(this);
        imgHead.setOnClickListener(this);
        tvNickName.setOnClickListener(this);
        tvJianJie.setOnClickListener(this);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        mOutputWidth = wm.getDefaultDisplay().getWidth();
        mOutputHeight = wm.getDefaultDisplay().getHeight();

        // Three columns per row, so the six-picture cap fills two rows.
        gridLayoutManager = new GridLayoutManager(this, 3);
        rcImage.setLayoutManager(gridLayoutManager);
        tvNickName.setText(loginData.getNickName());
        tvJianJie.setText(loginData.getIntroduce());
        Glide.with(this).load(Api.IMG_URL + loginData.getPicImg()).into(imgHead);

        // Example: "a.jpg;b.jpg;" splits to [a.jpg, b.jpg], since String.split drops trailing
        // empty strings, so the trailing ';' written by the delete handler adds no blank cell.
        if (!TextUtils.isEmpty(loginData.getCommodityImg())) {
            String[] split = loginData.getCommodityImg().split(";");
            for (int i = 0; i < split.length; i++) {
                views.add(split[i]);
            }
        }
        setAdapter();
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Fills only shop name, id and platform; nickname, introduction and pictures come from the
     * stored login object instead.
     */
    private void getData() {
        String url = Api.CHECK_DATA;
        OkHttp3Utils.doGet(url, new GsonObjectCallback<PimEntity>() {
            @Override
            public void onUi(PimEntity pimEntity) {
                // Code 200 with null data changes nothing and shows no message; any other code
                // shows the server's message.
                if (pimEntity.getCode()==200){
                    if (pimEntity.getData()!=null){
                        tvShopName.setText(pimEntity.getData().getShopName());
                        tvId.setText(pimEntity.getData().getUserId()+"");
                        tvPlatform.setText(pimEntity.getData().getPlatformOfShop());
                    }
                }else {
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
     * Rereads loginData from storage so the commodityImg it sends includes a deletion just saved
     * by onDeleteClicked.
     */
    private void changeInfo() {
        loginData = (LoginEntity.DataBean) SPUtil.readObject(this,"loginData");
        HashMap<String, String> map = new HashMap<>();
        // Both text fields are read from the screen, so editing one resends the other unchanged;
        // callers must set the text view before calling.
        map.put("nickName",tvNickName.getText().toString());
        map.put("introduce", tvJianJie.getText().toString());
        // The existing pictures travel as this string; newly chosen goods pictures travel only as
        // files under commodityImgFile.
        map.put("commodityImg", loginData.getCommodityImg());
        String url = Api.CHANGE_INFO_MERCHANT;
        // imgMap is empty for text edits and deletions, because onActivityResult and
        // onDeleteClicked clear it before calling here.
        OkHttp3Utils.uploadPic1(url,map, imgMap, new GsonObjectCallback<LoginEntity>() {
            @Override
            public void onUi(LoginEntity loginEntity) {
                if (loginEntity.getCode()==200){
                    // As in getData, a 200 reply with null data leaves screen and storage as they
                    // were.
                    if (loginEntity.getData()!=null){
                        LoginEntity.DataBean loginEntityData = loginEntity.getData();
                        setChangeData(loginEntityData);
                        // The server's copy replaces the screen, the stored login object and the field.
                        SPUtil.saveObject(MyApplication.context,"loginData",loginEntityData);
                        loginData = loginEntityData;
                        ToastUtil.showToast("修改成功");
                    }
                }else {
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
     * Redraws every field from the reply and pushes avatar and nickname to the JMessage user
     * profile on background threads; the results of both updates are ignored.
     */
    private void setChangeData(final LoginEntity.DataBean data) {
        // Cleared first so the list is rebuilt from the reply's commodityImg instead of being
        // appended to.
        views.clear();
        tvShopName.setText(data.getShopName());
        tvId.setText(data.getUserId()+"");
        tvPlatform.setText(data.getPlatformOfShop());
        tvNickName.setText(data.getNickName());
        tvJianJie.setText(data.getIntroduce());
        Glide.with(this).load(Api.IMG_URL + data.getPicImg()).into(imgHead);
        ThreadUtil.runInThread(new Runnable() {
            @Override
            public void run() {
                JMessageClient.updateUserAvatar(CommonUtils.getFile(data.getPicImg()), new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {

                    }
                });
            }
        });
        ThreadUtil.runInThread(new Runnable() {
            @Override
            public void run() {
                UserInfo userInfo = JMessageClient.getMyInfo();
                // The nickname is set only on a non-null user info; the update call below runs
                // either way.
                if (userInfo!=null){
                    userInfo.setNickname(data.getNickName());
                }
                JMessageClient.updateMyInfo(UserInfo.Field.nickname,userInfo, new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {

                    }
                });
            }
        });
        if (!TextUtils.isEmpty(data.getCommodityImg())) {
            String[] split = data.getCommodityImg().split(";");
            for (int i = 0; i < split.length; i++) {
                views.add(split[i]);
            }
        }
        // Rebuilt after views is refilled, so the grid shows the server's picture list.
        setAdapter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:          //返回
                finish();
                break;
            case R.id.image_head:  //头像
                // Seat "left" here; toCamera and forMultiPic treat only "left" as the avatar path.
                new GetHeadIcon(this, "left").show();
                break;
            case R.id.iv_add_path:
                // Six is the goods-picture cap, checked again in the grid's add cell and reflected
                // in the count forMultiPic allows.
                if (views.size() >= 6) {
                    ToastUtil.showToast(getApplicationContext(), "已达到最大图片选取数量了");
                    return;
                }
                new GetHeadIcon(this, "right").show();
                break;
            case R.id.tv_nickname_merchant://昵称

                Intent intent = new Intent(MerchantPIMActivity.this, ChangeNicknameActivitiy.class);
                // Both editors receive type 2 and return their text under "result", read back in
                // onActivityResult for codes 101 and 102.
                intent.putExtra("type",2);
                intent.putExtra("nickName",loginData.getNickName());
                startActivityForResult(intent, 101);
                break;

            case R.id.tv_jianjie://简介

                Intent intent1 = new Intent(MerchantPIMActivity.this, BriefIntroductionActivitiy.class);
                intent1.putExtra("type",2);
                intent1.putExtra("jianjie",loginData.getIntroduce());
                startActivityForResult(intent1, 102);
                break;

        }
    }

    //EventBus用来接收拍照弹框传递的信息
    @Subscribe
    public void onEventMainThread(Camera camera) {
        // The camera value is tested first, so an event that matches both opens the camera.
        if (camera.getCamera() == 333) {
            // Only CAMERA is checked, yet all three permissions are requested; seat is kept for
            // the callback.
            if (verifyPermissions(this, PERMISSIONS_STORAGE[2]) == 0) { //申请权限
                seat = camera.getSeat();
                // Request code 3 resumes the camera path, code 4 the album path.
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 3);
            } else {
                toCamera(camera.getSeat());
            }
        } else if (camera.getAlbum() == 332) {
            // Below Android M permissions are granted at install, so the album opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//申请权限
                    seat = camera.getSeat();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
                } else {
                    forMultiPic(camera.getSeat());
                }
            } else {
                forMultiPic(camera.getSeat());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 3: // 如果请求被取消，则结果数组为空
                // The camera's result decides: CAMERA is index 2 of PERMISSIONS_STORAGE. A null
                // seat (the grid's add cell) is a goods picture, as in toCamera.
                if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {           //权限申请成功
                    toCamera(seat);//跳转相机
                } else {
                    ToastUtil.showToast("很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。");
                }
                break;
            case 4: // 相册的存储权限
                // A cancelled request yields an empty array and falls through to the refusal
                // message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    forMultiPic(seat);
                } else {
                    ToastUtil.showToast("很遗憾你把存储权限禁用了。请务必开启存储权限享受我们提供的服务吧。");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 判断权限是否已授予，已授予返回1，否则返回0
     */
    public int verifyPermissions(Activity activity, String permission) {
        // Check if the given permission has been granted
        int writePermission = ActivityCompat.checkSelfPermission(activity, permission);
        // Returns 1 or 0 instead of the PackageManager constants; callers compare with 0.
        if (writePermission == PackageManager.PERMISSION_GRANTED) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 跳转调用相机
     */
    private void toCamera(String seat) {
        if (currentapiVersion >= Build.VERSION_CODES.N) {
            CropImageUtils.getInstance().takePhoto(this,seat);
        } else {

            // 启动系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes to the fixed temp1.jpg at the storage root, and onActivityResult
            // reads that same path back.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp1.jpg")));
            // Only "left" takes PHOTOHRAPH (avatar); null or any other seat takes PHOTOHRAPH1
            // (goods picture).
            if (!TextUtils.isEmpty(seat) && seat.equals("left")) {
                this.startActivityForResult(intent, PHOTOHRAPH);
            } else {
                this.startActivityForResult(intent, PHOTOHRAPH1);
            }
        }
    }

    /**
     * 相册选取图片
     */
    private void forMultiPic(String seat) {
        // The avatar takes one picture through the system picker; goods pictures use the
        // multi-picker.
        if (!TextUtils.isEmpty(seat) && seat.equals("left")) {
            //相册选中
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_IMAGE);
        } else {
            Intent intent = new Intent(MerchantPIMActivity.this, MultiImageSelectorActivity.class);
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
            // Example: with 4 pictures shown, i = 6 - 4 = 2, so at most 2 more can be chosen; with
            // none shown, i = 6.
            int i = 6 - views.size();
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, i >= 6 ? 6 : i);
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
            // 默认选择
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, viewsPath);
            startActivityForResult(intent, REQUEST_IMAGE1);
        }
    }

    //跳转界面回调
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return before anything is cleared, so an earlier pending
        // state stays.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Cleared so files from an earlier pick are not sent again; text edits (101, 102)
        // therefore upload no files.
        imgMap.clear();
        fileList.clear();
        Uri uri;

        switch (requestCode) {

            case PHOTOHRAPH: //相机返回，上传头像
                // 设置文件保存路径这里放在跟目录下
                File picture = new File(Environment.getExternalStorageDirectory() + "/temp1.jpg");
                // A timestamped name per shot, so the re-encoded copy never overwrites temp1.jpg
                // or an earlier upload.
                String fileName = "/temp_" + System.currentTimeMillis() + ".jpg";
                File file = new File(Environment.getExternalStorageDirectory() + fileName);
                Bitmap bitmap = BitmapFactory.decodeFile(picture.getPath());
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // Re-encodes the shot as JPEG at quality 75 to shrink the upload.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                    fileList.add(file);
                    imgMap.put("picImgFile", fileList);
                    changeInfo();
                    out.flush();
                    out.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Same steps as the avatar case, but the file goes under commodityImgFile.
            case PHOTOHRAPH1: //相机返回，上传商品图片
                File picture1 = new File(Environment.getExternalStorageDirectory() + "/temp1.jpg");
                String fileName1 = "/temp_" + System.currentTimeMillis() + ".jpg";
                File file1 = new File(Environment.getExternalStorageDirectory() + fileName1);
                Bitmap bitmap1 = BitmapFactory.decodeFile(picture1.getPath());
                try {
                    FileOutputStream out = new FileOutputStream(file1);
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 75, out);
                    fileList.add(file1);
                    imgMap.put("commodityImgFile", fileList);
                    changeInfo();
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
            case REQUEST_IMAGE1:              //选择器跳转回调
                // Every selected path goes in one upload under commodityImgFile.
                ArrayList<String> resultList = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                for (int i = 0; i < resultList.size(); i++) {
                    fileList.add(new File(resultList.get(i)));
                }
                imgMap.put("commodityImgFile", fileList);
                changeInfo();
                break;
            case REQUEST_IMAGE:
                //获取从相册取得的图片信息
                uri = data.getData();
                //查询指定字段
                String[] projection = {MediaStore.Images.Media.DATA};
                // Asks the media store for the DATA column, the file path behind the picked
                // content Uri.
                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                //根据查询条件取值
                if (cursor == null || !cursor.moveToFirst() || cursor.getString(cursor.getColumnIndex(projection[0])) == null) {
                    // No path for the picked picture: the profile stays as it is.
                    if (cursor != null) {
                        cursor.close();
                    }
                    break;
                }
                //取得列下标
                int column_index = cursor.getColumnIndex(projection[0]);
                //取得数据
                String picPath = cursor.getString(column_index);
                cursor.close();
                File file3 = new File(picPath);
                // The album pick becomes the new avatar, sent under picImgFile.
                fileList.add(file3);
                imgMap.put("picImgFile", fileList);
                changeInfo();
                break;
            // The nickname is put on screen before changeInfo because changeInfo reads it from the
            // text view.
            case 101:
                String nickName = data.getStringExtra("result");
                tvNickName.setText(nickName);
                changeInfo();
                break;
            // Same order as 101: the introduction is shown first, then sent from the text view.
            case 102:
                String jianjie = data.getStringExtra("result");
                tvJianJie.setText(jianjie);
                changeInfo();
                break;
            // Handed to CropImageUtils; each of its three callbacks adds the resulting file and
            // uploads it, as avatar here and as goods picture under 11111.
            case 11110:             //头像裁剪 ，发送服务器更换头像
                CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
                    @Override
                    public void takePhotoFinish(String photoFilePath) {
                        fileList.add(new File(photoFilePath));

                        imgMap.put("picImgFile", fileList);
                        changeInfo();
                    }

                    @Override
                    public void selectPictureFinish(String photoFilePath) {
                        fileList.add(new File(photoFilePath));

                        imgMap.put("picImgFile", fileList);
                        changeInfo();
                    }

                    @Override
                    public void cropPictureFinish(String cropPath) {
                        fileList.add(new File(cropPath));

                        imgMap.put("picImgFile", fileList);
                        changeInfo();
                    }
                });
                break;
        case 11111:             //商品图片裁剪，发送服务器
            CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
                @Override
                public void takePhotoFinish(String photoFilePath) {
                    fileList.add(new File(photoFilePath));

                    imgMap.put("commodityImgFile", fileList);
                    changeInfo();
                }

                @Override
                public void selectPictureFinish(String photoFilePath) {
                    fileList.add(new File(photoFilePath));

                    imgMap.put("commodityImgFile", fileList);
                    changeInfo();
                }

                @Override
                public void cropPictureFinish(String cropPath) {
                    fileList.add(new File(cropPath));

                    imgMap.put("commodityImgFile", fileList);
                    changeInfo();
                }
            });
            break;

        }
    }

    /**
     * 展示图片
     */
    private void setAdapter() {
        // Builds a fresh adapter over views, shows the grid and hides ivAddPath; positions at or
        // past views.size() act as the grid's own add cell.
        imageRecyclerAdapter = new GrideRecyclerAdapterPic(this, views);
        rcImage.setAdapter(imageRecyclerAdapter);
        rcImage.setVisibility(View.VISIBLE);
        ivAddPath.setVisibility(View.GONE);
        //图片点击监听
        imageRecyclerAdapter.addOnRecyclerItemClickListener(new GrideRecyclerAdapterPic.OnRecyclerItemClickListener() {
            @Override
            public void onClicked(ArrayList<String> viewsPath, int position) {
                // A picture cell opens the full-screen viewer at that position.
                if (position < views.size()) {
                    Intent intent = new Intent(getApplicationContext(), ShowBigPicPhoto.class);
                    intent.putStringArrayListExtra("picture_big", viewsPath);
                    intent.putExtra("picture_position", position);
                    startActivity(intent);
                } else {
                    if (views.size() >= 6) {
                        ToastUtil.showToast(getApplicationContext(), "已达到最大图片选取数量了");
                        return;
                    }
                    // A null seat sends the later result down the goods-picture path.
                    new GetHeadIcon(MerchantPIMActivity.this, null).show();
                }
            }

            @Override
            public void onDeleteClicked(View view, int position) {    //删除
                // Removes locally, joins the rest with ';' and saves before changeInfo, which
                // rereads the stored object and sends the shorter string. Example: [a, b, c] minus
                // index 1 gives "a;c;".
                views.remove(position);                                //删除选中的图片
                String commodityImg = "";
                Iterator<String> iterator = views.iterator();
                while (iterator.hasNext()) {
                    commodityImg += iterator.next() + ";";
                }
                loginData.setCommodityImg(commodityImg);
                SPUtil.saveObject(MyApplication.context,"loginData",loginData);
                // A deletion uploads no files, only the rewritten string.
                imgMap.clear();

                changeInfo();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy so no Camera event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
