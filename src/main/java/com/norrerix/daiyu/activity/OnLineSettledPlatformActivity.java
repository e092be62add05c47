/*
 * Runs the influencer sign-up screen. It loads any earlier application into the form, lets the
 * user choose a selling mode and platform from bottom dialogs, attaches a fans-count screenshot
 * and an ID-card photo, and uploads the form with both images. Loading and upload use OkHttp3Utils
 * callbacks, and a server code of 200 counts as success. Image capture starts from a Camera event
 * on the EventBus, may pause for a permission request, and ends in onActivityResult. There the
 * file goes into imgMap under the key for its slot, which enterCheckData sends later. An ID-card
 * image also triggers a recognition request that fills the name and ID number.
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
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.entity.Camera;
import com.norrerix.daiyu.entity.IdNumberInfoEntity;
import com.norrerix.daiyu.entity.InsurEntity;
import com.norrerix.daiyu.entity.OnlineAuditDataEntity;
import com.norrerix.daiyu.entity.RegisterEntity;
import com.norrerix.daiyu.entity.SelectDialogEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.CropImageUtils;
import com.norrerix.daiyu.util.ToastUtil;
import com.norrerix.daiyu.util.ValidatorUtil;
import com.norrerix.daiyu.view.EnableLinearLayout;
import com.norrerix.daiyu.view.GetHeadIcon;
import com.norrerix.daiyu.view.MultipleChoiceDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 网红入驻界面
 */
public class OnLineSettledPlatformActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.back)
    ImageView imgBack;
    /**
     * The form container; setNoClick(true) locks it while an application is under review and
     * setNoClick(false) unlocks it for editing.
     */
    @BindView(R.id.layout_out)
    EnableLinearLayout linearLayout;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.et_platform_id)
    EditText etPlatformId;
    @BindView(R.id.et_fans_count)
    EditText etFansCount;
    @BindView(R.id.img_fans)
    ImageView imgFans;
    @BindView(R.id.img_id_card)
    ImageView imgIdCard;
    @BindView(R.id.tv_perform)
    TextView tvPerform;
    @BindView(R.id.tv_under_review)
    TextView tvUnderReview;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;

    /**
     * The SDK level is read once when the activity is built; toCamera uses it to pick the capture
     * path.
     */
    private int currentapiVersion = android.os.Build.VERSION.SDK_INT;
    /**
     * The slot ("left" for the fans screenshot, anything else for the ID card) waiting on a
     * permission answer; set in onEventMainThread and read in onRequestPermissionsResult.
     */
    private String seat = null;
    /**
     * The album-pick request codes: REQUEST_IMAGE fills the fans slot and REQUEST_IMAGE1 fills the
     * ID-card slot.
     */
    private static final int REQUEST_IMAGE = 999;
    private static final int REQUEST_IMAGE1 = 998;
    /**
     * The camera request codes for builds below N; PHOTOHRAPH feeds the fans slot and PHOTOHRAPH1
     * the ID-card slot, both reading temp1.jpg.
     */
    public static final int PHOTOHRAPH = 1;// 拍照
    public static final int PHOTOHRAPH1 = 2;// 拍照
    /**
     * The two fixed selling modes built in initView, shown by the tv_way dialog.
     */
    private List<InsurEntity> wayList;
    /**
     * The platform choices from the server; it starts empty and is only added to.
     */
    private List<InsurEntity> platformList=new ArrayList<>();

    /**
     * The upload files keyed by form field name ("numberOfFansFile", "idCodeFile"); a later pick
     * for the same slot replaces the earlier file, so each upload carries one file per slot.
     */
    private HashMap<String, File> imgMap = new HashMap<>();

    //用户写入SD
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * The code for the startup storage request. onRequestPermissionsResult has no case for it, so
     * it goes to super. Its value matches PHOTOHRAPH, but permission results and activity results
     * come through different callbacks.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    @Override
    protected int initLayout() {
        return R.layout.activity_online_settled_platform;
    }

    @Override
    protected void initView() {
        // Chinese-only filter runs first, then an 18-character cap on the name field.
        tvTitle.setText("网红入驻");
        etName.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(18)});
        imgBack.setOnClickListener(this);
        tvWay.setOnClickListener(this);
        tvPlatform.setOnClickListener(this);
        imgFans.setOnClickListener(this);
        imgIdCard.setOnClickListener(this);
        tvPerform.setOnClickListener(this);
        // Registration is paired with the unregister in onDestroy; Camera events reach
        // onEventMainThread only while the screen is registered.
        EventBus.getDefault().register(this);
        // The form starts editable; getData may lock it again once the server reports an
        // application under review.
        linearLayout.setNoClick(false);
        wayList = new ArrayList<>();
        InsurEntity insurEntity1 = new InsurEntity("直播带货", true);
        wayList.add(insurEntity1);

        InsurEntity insurEntity2 = new InsurEntity("广告带货", false);
        wayList.add(insurEntity2);
        // Asked at every start; the answer comes back under code 1.
        verifyStoragePermissions(this);
    }
    /**
     * 获取写SD卡的权限
     */
    public static void verifyStoragePermissions(Activity activity) {
        try {
            // Only the write permission is checked, but all three in PERMISSIONS_STORAGE, camera
            // included, are requested together when it is missing.
            int permission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            // Any failure here is only printed, and the screen carries on without the request.
            e.printStackTrace();
        }
    }
    @Override
    protected void initData() {
        // Both requests are asynchronous and their responses may arrive in either order; each
        // touches different state.
        getData();
        getDaiHuoData();
    }

    /**
     * Fetches the choices for the platform dialog from COMMODITY_BROADCAST; a non-200 code shows
     * the server message and adds nothing.
     */
    private void getDaiHuoData(){
        // Results are appended to platformList without clearing, so each call adds its entries again.
        // Until this request returns, the platform dialog opens with an empty list.
        OkHttp3Utils.doGet(Api.COMMODITY_BROADCAST,new GsonObjectCallback<SelectDialogEntity>(){
            @Override
            public void onUi(SelectDialogEntity shopData) {
                if(shopData.getCode()==200){
                    if (shopData.getData()!=null) {
                        platformList.addAll(shopData.getData());
                    }
                }else{
                    ToastUtil.showToast(shopData.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    private void getIdNumberInfo(String path) {

        // The picture at path is sent as a Base64 string under "image".
        String base64 = ValidatorUtil.img_base64(path);
        JSONObject inputObject = new JSONObject();
        // The options travel as a JSON string nested in the request, e.g.
        // {"image":"...","configure":"{\"side\":\"face\"}"}.
        inputObject.put("side","face");
        String inputs = inputObject.toString();
        JSONObject requestObj = new JSONObject();
        requestObj.put("image", base64);

        // inputObject holds the one "side" key here, so "configure" is sent on every call.
        if (inputObject.size() > 0) {
            requestObj.put("configure", inputs);
        }
        OkHttp3Utils.doPostJson(Api.ID_NUMBER_INFO,
                requestObj.toString(),
                new GsonObjectCallback<IdNumberInfoEntity>() {
                    @Override
                    public void onUi(IdNumberInfoEntity obj) {
                        // On a successful recognition the name and ID number fields are replaced
                        // with the recognized values; any text the user typed there is
                        // overwritten.
                        if(obj.isSuccess()){
                            etName.setText(obj.getName());
                            etIdNumber.setText(obj.getNum());
                        }else{
                            ToastUtil.showToast("信息识别失败");
                        }
                    }

                    @Override
                    public void onFailed(Call call, IOException e) {
                        ToastUtil.showToast(e.toString());
                    }
                });
    }

    /**
     *获取数据
     */
    private void getData() {
        // Posts an empty body; the server answers with the user's earlier application, if one
        // exists.
        OkHttp3Utils.doPostJson(Api.ONLINE_AUDIT_DATA,"", new
                GsonObjectCallback<OnlineAuditDataEntity>() {
                    @Override
                    public void onUi(OnlineAuditDataEntity shopData) {
                        if(shopData.getCode()==200){
                            if (shopData.getData()!=null) {
                                OnlineAuditDataEntity.DataBean bean=shopData.getData();
                                    // The type sets the screen state. With 2 the form is locked
                                    // and the submit button hidden. With 3 or 4 the form opens
                                    // again under a resubmit label. Any other type leaves the
                                    // views as initView set them.
                                    switch (bean.getType()){
                                        case 2: //审核中 不让提交
                                            tvPerform.setVisibility(View.GONE);
                                            linearLayout.setNoClick(true);
                                            tvUnderReview.setText("网红信息审核中");
                                            tvUnderReview.setVisibility(View.VISIBLE);
                                            break;
                                        // With type 4 the status line shows not passed, while the
                                        // label "重新提交审核" sends the next submit to the update
                                        // endpoint, because it no longer reads "提交审核".
                                        case 4:
                                            tvPerform.setText("重新提交审核");
                                            tvPerform.setVisibility(View.VISIBLE);
                                            linearLayout.setNoClick(false);
                                            tvUnderReview.setText("网红信息审核未通过");
                                            tvUnderReview.setVisibility(View.VISIBLE);
                                            break;
                                        case 3:
                                            tvPerform.setText("重新提交审核");
                                            tvPerform.setVisibility(View.VISIBLE);
                                            linearLayout.setNoClick(false);
                                            tvUnderReview.setText("网红信息已审核通过");
                                            tvUnderReview.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                // The stored images are shown from their server paths; imgMap
                                // stays empty, so a resubmit sends only images picked on this
                                // screen.
                                Glide.with(OnLineSettledPlatformActivity.this).load(Api.IMG_URL + bean.getNumberOfFansImg()).into(imgFans);
                                Glide.with(OnLineSettledPlatformActivity.this).load(Api.IMG_URL + bean.getIdCodeImg()).into(imgIdCard);

                                    // The fields are filled whatever the type, so a locked form
                                    // still shows the earlier data.
                                    etName.setText(bean.getUserName());
                                    etIdNumber.setText(bean.getIdCode());
                                    etPhone.setText(bean.getPhone());
                                    // Choosing the darker text color makes the loaded value look
                                    // like a real choice; check() compares only the text itself.
                                    tvWay.setText(bean.getModeOfDelivery());
                                    tvWay.setTextColor(getResources().getColor(R.color.text_color333));
                                    tvPlatform.setText(bean.getPlatformOfDelivery());
                                    tvPlatform.setTextColor(getResources().getColor(R.color.text_color333));
                                etPlatformId.setText(bean.getPlatformOfDeliveryId());
                                    etFansCount.setText(bean.getNumberOfFans());
                            }
                        }else{
                            ToastUtil.showToast(shopData.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(Call call, IOException e) {
                        ToastUtil.showToast(e.toString());
                    }
                });
    }

    /**
     * Gathers the form fields into a parameter map and uploads them with the files in imgMap;
     * isCheck selects the update endpoint in place of the first-time endpoint.
     */
    private void enterCheckData(boolean isCheck) {
        HashMap<String, String> map=new HashMap<>();
        map.put("userName",etName.getText().toString());
        map.put("idCode",etIdNumber.getText().toString());
        map.put("phone",etPhone.getText().toString());
        map.put("modeOfDelivery",tvWay.getText().toString());
        map.put("platformOfDelivery",tvPlatform.getText().toString());
        map.put("platformOfDeliveryId",etPlatformId.getText().toString());
        map.put("numberOfFans",etFansCount.getText().toString());
        // isCheck is false only when the button still reads "提交审核", so the first submission uses
        // ONLINE_UPLOADING and resubmits use ONLINE_UPDATE_AUDIT_DATA.
        String url=Api.ONLINE_UPLOADING;
        if (isCheck) {
            url=Api.ONLINE_UPDATE_AUDIT_DATA;
        }
        OkHttp3Utils.uploadPic(url,map,imgMap,new GsonObjectCallback<RegisterEntity>(){
            @Override
            public void onUi(RegisterEntity entity) {
                // A successful upload puts the screen into the same locked under-review state that
                // type 2 gives in getData.
                if (entity.getCode() == 200) {
                    tvPerform.setVisibility(View.GONE);
                    linearLayout.setNoClick(true);
                    tvUnderReview.setText("网红信息审核中");
                    tvUnderReview.setVisibility(View.VISIBLE);
                }else{
                    ToastUtil.showToast(entity.getMsg());
                }
            }
            @Override
            public void onFailed(Call call, IOException e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    @Subscribe
    public void onEventMainThread(Camera camera) {
        // Code 333 on the event asks for the camera and 332 asks for the album; an event carrying
        // neither does nothing.
        if(camera.getCamera()==333){
            //判断是否已被允许
            int cameraPermission = verifyPermissions(OnLineSettledPlatformActivity.this, Manifest.permission.CAMERA);
            // verifyPermissions returns 0 when the permission is missing, and PERMISSION_GRANTED
            // is 0, so this branch runs when camera access is not yet granted and the else branch
            // runs when it is.
            if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                // seat is stored so onRequestPermissionsResult can resume the camera once the
                // user answers.
                seat = camera.getSeat();
                ActivityCompat.requestPermissions(OnLineSettledPlatformActivity.this, //上下文
                        PERMISSIONS_STORAGE, 3);
            } else {
                //说明已经获取到摄像头权限了 想干嘛干嘛
                toCamera(camera.getSeat());
            }
        }else if(camera.getAlbum()==332){
            // 判断安卓版本是否大于6.0 然后判断有无权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(OnLineSettledPlatformActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The album reads the picked file, so it asks for storage. The seat is stored
                    // and a grant comes back under 4, which goes on to forMultiPic.
                    seat = camera.getSeat();
                    ActivityCompat.requestPermissions(OnLineSettledPlatformActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
                } else {
                    //说明已经获取到存储权限了 想干嘛干嘛
                    forMultiPic(camera.getSeat());
                }
            } else {
                //这个说明系统版本在6.0之下，不需要动态获取权限。
                forMultiPic(camera.getSeat());
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 3:
                // Request codes 3 (camera) and 4 (album) are handled here. The startup request from
                // verifyStoragePermissions uses code 1 and falls through to super. The camera's
                // result is grantResults[2], CAMERA being index 2 of PERMISSIONS_STORAGE.
                if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    //说明同意了授权
                    if (!TextUtils.isEmpty(seat)) {
                        toCamera(seat);
                    }
                } else {
                    ToastUtil.showToast("很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。");
                }
                break;
            case 4:
                // Code 4 requests the single read permission, so its answer sits at index 0.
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
     * 权限判断，已授权返回1，否则返回0
     */
    public int verifyPermissions(Activity activity, String permission) {
        // Maps the platform result to 1 for granted and 0 otherwise, the reverse of the platform's
        // own 0-for-granted convention.
        int permissionReadAccess = ActivityCompat.checkSelfPermission(activity, permission);
        if (permissionReadAccess == PackageManager.PERMISSION_GRANTED) {
            return 1;
        }
        return 0;
    }
    /**
     * Starts a capture for the given slot; on N and later CropImageUtils handles it and answers
     * under 11110 or 11111 in onActivityResult.
     */
    private void toCamera(String seat) {
        if (currentapiVersion >= Build.VERSION_CODES.N) {
            CropImageUtils.getInstance().takePhoto(this, seat);
        } else {
            // On older builds the camera writes to a fixed temp1.jpg in external storage, which
            // onActivityResult reads back; both slots share that file.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), "temp1.jpg")));
            // Only "left" picks the fans code; null, empty or any other value falls to the ID-card
            // code.
            if (!TextUtils.isEmpty(seat) && seat.equals("left")) {
                startActivityForResult(intent, PHOTOHRAPH);
            } else {
                startActivityForResult(intent, PHOTOHRAPH1);
            }
        }
    }

    private void forMultiPic(String seat) {
        // Opens the system picker for any image type; the slot is chosen by the same "left" test
        // as toCamera.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (!TextUtils.isEmpty(seat) && seat.equals("left")) {
            startActivityForResult(intent, REQUEST_IMAGE);
        } else {
            startActivityForResult(intent, REQUEST_IMAGE1);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, and the slots keep their images.
        if (resultCode == RESULT_OK) {
            File file;
            switch (requestCode) {
                case PHOTOHRAPH:
                    // A timestamped name gives each capture its own file, so a later capture does
                    // not overwrite a file already in imgMap.
                    String fileName = "/temp_" + System.currentTimeMillis() + ".jpg";
                    file = new File(Environment.getExternalStorageDirectory() + fileName);
                    // Decodes the shared temp1.jpg written by the camera.
                    Bitmap bitmap = BitmapFactory.decodeFile(Environment
                            .getExternalStorageDirectory() + "/temp1.jpg");
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        // Re-encodes as JPEG at quality 75 into the new file, which is the file
                        // sent on upload.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                        Glide.with(this).load(bitmap).into(imgFans);
                        // The fans slot is filled from the camera here; the ID-card branch below
                        // does the same and also runs recognition.
                        imgMap.put("numberOfFansFile", file);
                        out.flush();
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case PHOTOHRAPH1:
                    String fileName1 = "/temp_" + System.currentTimeMillis() + ".jpg";
                    file = new File(Environment.getExternalStorageDirectory() + fileName1);
                    Bitmap bitmap1 = BitmapFactory.decodeFile(Environment
                            .getExternalStorageDirectory() + "/temp1.jpg");
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        bitmap1.compress(Bitmap.CompressFormat.JPEG, 75, out);
                        Glide.with(this).load(bitmap1).into(imgIdCard);
                        imgMap.put("idCodeFile", file);
                        getIdNumberInfo(file.getPath());
                        out.flush();
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_IMAGE:
                    // The picker returns a content Uri; the DATA column resolves it to a file path
                    // for upload.
                    Uri imageUri = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(imageUri, filePathColumns, null, null, null);
                    if (c == null || !c.moveToFirst() || c.getString(c.getColumnIndex(filePathColumns[0])) == null) {
                        // No path for the picked picture: the slot keeps its image.
                        if (c != null) {
                            c.close();
                        }
                        break;
                    }
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String imagePath = c.getString(columnIndex);
                    // The picked file is used in place; no copy is made.
                    file=new File(imagePath);
                    imgMap.put("numberOfFansFile", file);
                    Glide.with(this) .load(file) .into(imgFans);
                    c.close();
                    break;
                case REQUEST_IMAGE1:
                    Uri imageUri1 = data.getData();
                    String[] filePathColumns1 = {MediaStore.Images.Media.DATA};
                    Cursor c1 = getContentResolver().query(imageUri1, filePathColumns1, null, null, null);
                    if (c1 == null || !c1.moveToFirst() || c1.getString(c1.getColumnIndex(filePathColumns1[0])) == null) {
                        if (c1 != null) {
                            c1.close();
                        }
                        break;
                    }
                    int columnIndex1 = c1.getColumnIndex(filePathColumns1[0]);
                    String imagePath1 = c1.getString(columnIndex1);
                    file=new File(imagePath1);
                    imgMap.put("idCodeFile", file);
                    Glide.with(this) .load(file) .into(imgIdCard);
                    // Recognition reads the picked file straight from its path.
                    getIdNumberInfo(imagePath1);
                    c1.close();
                    break;
                // CropImageUtils result for the fans screenshot
                case 11110:
                    // CropImageUtils reports through one of three callbacks whether the image came
                    // from the camera, from the album or from cropping; each callback fills the
                    // fans slot the same way.
                    CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
                        @Override
                        public void takePhotoFinish(String path) {
                            Glide.with(OnLineSettledPlatformActivity.this).load(path).into(imgFans);
                            imgMap.put("numberOfFansFile", new File(path));
                        }

                        @Override
                        public void selectPictureFinish(String path) {
                            Glide.with(OnLineSettledPlatformActivity.this).load(path).into(imgFans);
                            imgMap.put("numberOfFansFile", new File(path));
                        }

                        @Override
                        public void cropPictureFinish(String path) {
                            Glide.with(OnLineSettledPlatformActivity.this).load(path).into(imgFans);
                            imgMap.put("numberOfFansFile", new File(path));
                        }
                    });
                    break;
                // CropImageUtils result for the ID card
                case 11111:
                    // As for the fans slot, but each path also goes to recognition to fill the
                    // name and ID number.
                    CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
                        @Override
                        public void takePhotoFinish(String path) {
                            Glide.with(OnLineSettledPlatformActivity.this).load(path).into(imgIdCard);
                            imgMap.put("idCodeFile", new File(path));
                            getIdNumberInfo(path);
                        }

                        @Override
                        public void selectPictureFinish(String path) {
                            Glide.with(OnLineSettledPlatformActivity.this).load(path).into(imgIdCard);
                            imgMap.put("idCodeFile", new File(path));
                            getIdNumberInfo(path);
                        }

                        @Override
                        public void cropPictureFinish(String path) {
                            Glide.with(OnLineSettledPlatformActivity.this).load(path).into(imgIdCard);
                            imgMap.put("idCodeFile", new File(path));
                            getIdNumberInfo(path);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The dialog's mode value tells MultipleChoiceDialog which list it shows: 2 for modes,
            // 3 for platforms.
            case R.id.tv_way:
                showBottom( wayList, 2,tvWay);
                break;
            case R.id.tv_platform:
                showBottom( platformList, 3,tvPlatform);
                break;
            // "left" and "right" are the slot tags that come back as the seat on the Camera event.
            case R.id.img_fans:
                new GetHeadIcon(this, "left").show();
                break;
            case R.id.img_id_card:
                new GetHeadIcon(this, "right").show();
                break;
            case R.id.tv_perform:
                if (check()) {
                    // The button label chooses the endpoint: the first-time label sends a new
                    // application and any other label sends an update.
                    if ("提交审核".equals(tvPerform.getText().toString())) {
                        enterCheckData(false);
                    } else {
                        enterCheckData(true);
                    }
                }
                break;
        }
    }

    /**
     * Checks the fields in screen order and stops at the first failure with its own toast, so only
     * one problem is reported per tap.
     */
    private boolean check(){
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.showToast("请输入本人姓名");
            return false;
        } else if (TextUtils.isEmpty(etIdNumber.getText().toString())) {
            ToastUtil.showToast("请输入本人身份证号");
            return false;
        } else if (!ValidatorUtil.isIDCard(etIdNumber.getText().toString())) {
            ToastUtil.showToast("身份证号有误");
            return false;
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.showToast("请输入联系电话");
            return false;
        } else if (!ValidatorUtil.isMobile(etPhone.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确的手机号");
            return false;
        } else if ("请选择带货方式".equals(tvWay.getText().toString())) {
            ToastUtil.showToast("请选择带货方式");
            return false;
        } else if ("请选择带货平台".equals(tvPlatform.getText().toString())) {
            ToastUtil.showToast("请选择带货平台");
            return false;
        } else if (TextUtils.isEmpty(etPlatformId.getText().toString())) {
            ToastUtil.showToast("请输入直播平台ID或昵称");
            return false;
        } else if (TextUtils.isEmpty(etFansCount.getText().toString())) {
            ToastUtil.showToast("请输入粉丝数量（与截图一致）");
            return false;
        }else if (imgFans.getDrawable() == null) {
            ToastUtil.showToast("请添加粉丝数截图");
            return false;
        } else if (imgIdCard.getDrawable() == null) {
            ToastUtil.showToast("请添加本人身份证");
            return false;
        }
        return true;
    }

    /**
     * Shows a full-width dialog at the bottom of the screen over list and writes the chosen name
     * into view.
     */
    private void showBottom(final List<InsurEntity> list, int num, final TextView view) {
        // Entries whose name matches the text already shown are marked selected before the dialog
        // opens; other entries keep their flags.
        for (int i = 0 ; i < list.size(); i++) {
            if (list.get(i).getName().equals(view.getText().toString())) {
                list.get(i).setSelect(true);
            }
        }
        multipleChoiceDialog = new MultipleChoiceDialog(this);
        multipleChoiceDialog.setList(list, num, true);
        multipleChoiceDialog.setCanceledOnTouchOutside(true);
        multipleChoiceDialog.setDialogCallback(new MultipleChoiceDialog.DialogCallback() {
            @Override
            public void onClickRadioButton(List<InsurEntity> list, boolean isCheck) {
                // Every selected entry writes its name in turn, so if several are selected the
                // last one in the list is the one shown.
                for (InsurEntity item : list) {
                    if (item.isSelect()) {
                        view.setText(item.getName());
                        view.setTextColor(getResources().getColor(R.color.text_color333));
                    }
                }
                multipleChoiceDialog.dismiss();
            }
        });
        // The gravity, zero padding and width changes must come before show() to take effect on
        // the first display.
        Window window = multipleChoiceDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        multipleChoiceDialog.show();
    }

    /**
     * Holds the open selection dialog so its callback and onDestroy can dismiss it; each
     * showBottom call replaces it.
     */
    private MultipleChoiceDialog multipleChoiceDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initView, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        if (multipleChoiceDialog != null && multipleChoiceDialog.isShowing()) {
            multipleChoiceDialog.dismiss();
            multipleChoiceDialog = null;
        }
    }

    /**
     * Accepts an edit only when every inserted character passes isChinese.
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!isChinese(source.charAt(i))) {
                    // Returning "" drops the whole insertion, e.g. pasting "张三a" adds nothing, not
                    // even the two ideographs.
                    return "";
                }
            }
            // null keeps the inserted text unchanged, and the length filter then caps it.
            return null;
        }
    };

    private boolean isChinese(char a) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(a);
        // Besides the common CJK ideograph blocks, this accepts general and CJK punctuation and
        // the halfwidth/fullwidth block, so fullwidth Latin letters such as "Ａ" also pass while
        // ASCII letters and digits do not.
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

}
