/*
 * Collects a merchant's application (contact name, phone, shop name, shop platform and a business
 * licence picture) and sends it for review, or shows the stored one. initData fetches the saved
 * application, whose type sets the review banner and whether the form is locked, and it also
 * fetches the platform choices for the picker. The licence picture arrives from the camera or the
 * album through Camera events and onActivityResult. Each new picture is stored in imgMap and sent
 * to licence recognition, which may prefill two fields. On submit, check validates the form and
 * enterCheckData uploads the fields plus any new picture, choosing the first-time or the update
 * endpoint by the button's text.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.entity.BusinessLicenseEntity;
import com.norrerix.daiyu.entity.Camera;
import com.norrerix.daiyu.entity.InsurEntity;
import com.norrerix.daiyu.entity.MerchantAuditDataEntity;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商家入驻界面: the merchant's counterpart of OnLineSettledPlatformActivity, with one picture,
 * the business licence.
 */
public class MerchantSettledPlatformActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.back)
    ImageView imgBack;
    /**
     * Wraps the form and serves as its lock: setNoClick(true) is used while under review, and
     * false lets the user edit.
     */
    @BindView(R.id.layout_out)
    EnableLinearLayout linearLayout;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.img_license)
    ImageView imgLicense;
    @BindView(R.id.tv_perform)
    TextView tvPerform;
    @BindView(R.id.tv_under_review)
    TextView tvUnderReview;

    /**
     * The SDK level is captured when the activity object is created; toCamera compares it with API
     * 24.
     */
    private int currentapiVersion = android.os.Build.VERSION.SDK_INT;
    /**
     * Holds the seat of a camera request that is waiting on the permission dialog; it is set
     * before asking and read back under request code 3.
     */
    private String seat = null;
    /**
     * Request code for the album picker.
     */
    private static final int REQUEST_IMAGE = 999;
    /**
     * Request code for the camera below API 24.
     */
    public static final int PHOTOHRAPH = 1;// 拍照
    /**
     * Holds the platform choices filled by getPlatformData; showBottom also sets selection flags
     * on these same objects.
     */
    private List<InsurEntity> platformList = new ArrayList<>();

    /**
     * Upload part "businessLicenseFile", present only once a picture was chosen on this screen.
     */
    private HashMap<String, File> imgMap = new HashMap<>();

    //用户写入SD
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * This shares the value 1 with PHOTOHRAPH without conflict, since one is a permission request
     * code and the other an activity result code; its permission answer falls to the default case
     * of onRequestPermissionsResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    @Override
    protected int initLayout() {
        return R.layout.activity_merchant_settled_platform;
    }

    @Override
    protected void initView() {
        tvTitle.setText("商家入驻");
        imgBack.setOnClickListener(this);
        tvPlatform.setOnClickListener(this);
        imgLicense.setOnClickListener(this);
        tvPerform.setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so Camera events reach onEventMainThread
        // only in between.
        EventBus.getDefault().register(this);
        // The form starts editable; getData may lock it once the saved application's type arrives.
        linearLayout.setNoClick(false);
        // Asks for all three permissions at once when write storage is not yet granted.
        verifyStoragePermissions(this);
    }

    /**
     * 获取写SD卡的权限
     */
    public static void verifyStoragePermissions(Activity activity) {
        try {
            // Only write storage is checked, but the request also covers read storage and the
            // camera; any exception is printed and execution carries on.
            int permission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // These are two independent requests: one fills the form and banner, the other fills the
        // picker list.
        getData();
        getPlatformData();
    }

    private void getPlatformData() {
        OkHttp3Utils.doGet(Api.COMMODITY_PLATFORM, new GsonObjectCallback<SelectDialogEntity>() {
            @Override
            public void onUi(SelectDialogEntity shopData) {
                if (shopData.getCode() == 200) {
                    if (shopData.getData() != null) {
                        // Items are appended, so a picker opened before this reply arrives shows
                        // an empty list.
                        platformList.addAll(shopData.getData());
                    }
                } else {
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
     * Sends the licence picture as base64 for recognition. On success it fills the name and shop
     * name fields; otherwise the user types them.
     */
    private void getLicenseInfo(String path) {
        // The whole picture file is read and base64-encoded, so a large photo produces a large
        // JSON body.
        String base64 = ValidatorUtil.img_base64(path);
        JSONObject requestObj = new JSONObject();
        requestObj.put("image", base64);
        requestObj.put("configure", new JSONObject().toString());
        OkHttp3Utils.doPostJson(Api.BUSINESS_LICENSE,
                requestObj.toString(),
                new GsonObjectCallback<BusinessLicenseEntity>() {
                    @Override
                    public void onUi(BusinessLicenseEntity obj) {
                        // Recognition fills etName with the licence's person and etShopName with
                        // its name, replacing anything already typed; phone and platform stay as
                        // they were.
                        if (obj.isSuccess()) {
                            etName.setText(obj.getPerson());
                            etShopName.setText(obj.getName());
                        } else {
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
        // Posts without parameters. A 200 reply with data restores the saved application, while
        // null data leaves the blank form for a first submission.
        OkHttp3Utils.doPostJson(Api.MERCHANT_AUDIT_DATA, "", new
                GsonObjectCallback<MerchantAuditDataEntity>() {
                    @Override
                    public void onUi(MerchantAuditDataEntity shopData) {
                        if (shopData.getCode() == 200) {
                            if (shopData.getData() != null) {
                                MerchantAuditDataEntity.DataBean bean = shopData.getData();
                                // Type 2 locks the form and hides the submit button. Types 3
                                // and 4 unlock it for resubmission.
                                switch (bean.getType()) {
                                    case 2: //审核中 不让提交
                                        tvPerform.setVisibility(View.GONE);
                                        linearLayout.setNoClick(true);
                                        tvUnderReview.setText("商家信息审核中");
                                        tvUnderReview.setVisibility(View.VISIBLE);
                                        break;
                                    case 4:
                                        tvPerform.setText("重新提交审核");
                                        tvPerform.setVisibility(View.VISIBLE);
                                        linearLayout.setNoClick(false);
                                        tvUnderReview.setText("商家信息审核未通过");
                                        tvUnderReview.setVisibility(View.VISIBLE);
                                        break;
                                    case 3:
                                        tvPerform.setText("重新提交审核");
                                        tvPerform.setVisibility(View.VISIBLE);
                                        linearLayout.setNoClick(false);
                                        tvUnderReview.setText("商家信息已审核通过");
                                        tvUnderReview.setVisibility(View.VISIBLE);
                                        break;
                                }
                                // The stored picture is shown without going into imgMap, so a
                                // resubmission without a new picture sends no file.
                                Glide.with(MerchantSettledPlatformActivity.this).load(Api.IMG_URL + bean.getBusinessLicenseImg()).into(imgLicense);

                                // These fields are filled for every type, including any the switch
                                // skips, so the saved values appear even while the form is locked.
                                etName.setText(bean.getUserName());
                                etPhone.setText(bean.getPhone());
                                etShopName.setText(bean.getShopName());
                                tvPlatform.setText(bean.getPlatformOfShop());
                                // Uses the same color that showBottom sets after a pick, so a
                                // restored platform looks like a chosen one.
                                tvPlatform.setTextColor(getResources().getColor(R.color.text_color333));
                            }
                        } else {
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
     * The map keys are the form field names the server reads; imgMap supplies
     * "businessLicenseFile" when a picture was chosen.
     */
    private void enterCheckData(boolean isCheck) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userName", etName.getText().toString());
        // The phone is sent untrimmed, although check trims it for the mobile-format test.
        map.put("phone", etPhone.getText().toString());
        map.put("shopName", etShopName.getText().toString());
        // Sent as displayed; check refuses the placeholder "请选择店铺平台", so only a picked or restored
        // name gets here.
        map.put("platformOfShop", tvPlatform.getText().toString());
        String url = Api.MERCHANGT_UPLOADING;
        // A new application goes to the upload endpoint, and isCheck switches it to the update
        // endpoint.
        if (isCheck) {
            url = Api.MERCHANT_UPDATE_AUDIT_DATA;
        }
        OkHttp3Utils.uploadPic(url, map, imgMap, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity entity) {
                // Success locks the form the same way type 2 does in getData, so a second submit
                // cannot follow.
                if (entity.getCode() == 200) {
                    tvPerform.setVisibility(View.GONE);
                    linearLayout.setNoClick(true);
                    tvUnderReview.setText("商家信息审核中");
                    tvUnderReview.setVisibility(View.VISIBLE);
                } else {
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
        // 333 marks a camera request and 332 an album request.
        if (camera.getCamera() == 333) {
            //判断是否已被允许
            int cameraPermission = verifyPermissions(MerchantSettledPlatformActivity.this, Manifest.permission.CAMERA);
            // verifyPermissions answers 0 when CAMERA is missing, and PERMISSION_GRANTED is also
            // 0, so this branch is the not-yet-granted case; a granted camera returns 1 and goes
            // straight to toCamera.
            if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                seat = camera.getSeat();
                // All three permissions are requested again under code 3, and the camera starts
                // from onRequestPermissionsResult once CAMERA is granted.
                ActivityCompat.requestPermissions(MerchantSettledPlatformActivity.this, //上下文
                        PERMISSIONS_STORAGE, 3);
            } else {
                //说明已经获取到摄像头权限了
                toCamera(camera.getSeat());
            }
        } else if (camera.getAlbum() == 332) {
            // 判断安卓版本是否大于6.0 然后判断有无权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(MerchantSettledPlatformActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The album reads the picked file, so it asks for storage; a grant comes back
                    // under 4, which goes on to forMultiPic.
                    ActivityCompat.requestPermissions(MerchantSettledPlatformActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
                } else {
                    forMultiPic();
                }
            } else {
                //这个说明系统版本在6.0之下，不需要动态获取权限。
                forMultiPic();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 3 and 4 are the ones raised by onEventMainThread; any other code, such as 1 from
        // verifyStoragePermissions, goes to the default handler.
        switch (requestCode) {
            case 3:
                // The camera's result is grantResults[2], CAMERA being index 2 of PERMISSIONS_STORAGE.
                if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    //说明同意了授权
                    if (!TextUtils.isEmpty(seat)) {
                        // seat is non-empty only if a camera request stored it before asking.
                        toCamera(seat);
                    }
                } else {
                    ToastUtil.showToast("很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。");
                }
                break;
            case 4:
                // Read storage is the only permission in the code-4 request, so index 0 holds its
                // result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    forMultiPic();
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
        int permissionReadAccess = ActivityCompat.checkSelfPermission(activity, permission);
        if (permissionReadAccess == PackageManager.PERMISSION_GRANTED) {
            return 1;
        }
        return 0;
    }

    /**
     * On API 24 and above the photo is taken through CropImageUtils (seat "left" answers with
     * 11110). Below that, the camera writes to a fixed temp1.jpg on external storage.
     */
    private void toCamera(String seat) {
        if (currentapiVersion >= Build.VERSION_CODES.N) {
            CropImageUtils.getInstance().takePhoto(this, seat);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), "temp1.jpg")));
            // The result comes back under PHOTOHRAPH and is read from the same temp1.jpg path.
            startActivityForResult(intent, PHOTOHRAPH);
        }
    }

    private void forMultiPic() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the previous picture and imgMap entry stay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTOHRAPH:
                    // The full-size file is decoded into memory, shown, then written again by
                    // saveBitmapToFile; that copy is the one that is uploaded and recognized.
                    Bitmap bitmap = BitmapFactory.decodeFile(Environment
                            .getExternalStorageDirectory() + "/temp1.jpg");
                    Glide.with(this).load(bitmap).into(imgLicense);
                    // saveBitmapToFile saves the bitmap and returns the saved file's path.
                    String path = CropImageUtils.saveBitmapToFile(bitmap);
                    imgMap.put("businessLicenseFile", new File(path));
                    getLicenseInfo(path);
                    break;
                case REQUEST_IMAGE:
                    // The picked uri is resolved to a file path through the MediaStore DATA
                    // column, since both the upload and the base64 encoding work from a path.
                    Uri imageUri = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(imageUri, filePathColumns, null, null, null);
                    if (c == null || !c.moveToFirst() || c.getString(c.getColumnIndex(filePathColumns[0])) == null) {
                        // No path for the picked picture: the licence keeps its image.
                        if (c != null) {
                            c.close();
                        }
                        break;
                    }
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String imagePath = c.getString(columnIndex);
                    // The file is put into imgMap before recognition runs, so submit sends this
                    // pick even if recognition fails.
                    imgMap.put("businessLicenseFile", new File(imagePath));
                    Glide.with(this).load(new File(imagePath)).into(imgLicense);
                    getLicenseInfo(imagePath);
                    c.close();
                    break;
                // CropImageUtils result for seat "left"
                case 11110:
                    // CropImageUtils decides which callback fires, and all three treat the
                    // resulting path the same way: show it, store it as the licence upload and run
                    // recognition.
                    CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
                        @Override
                        public void takePhotoFinish(String path) {
                            Glide.with(MerchantSettledPlatformActivity.this).load(path).into(imgLicense);
                            imgMap.put("businessLicenseFile", new File(path));
                            getLicenseInfo(path);
                        }

                        @Override
                        public void selectPictureFinish(String path) {
                            Glide.with(MerchantSettledPlatformActivity.this).load(path).into(imgLicense);
                            imgMap.put("businessLicenseFile", new File(path));
                            getLicenseInfo(path);
                        }

                        @Override
                        public void cropPictureFinish(String path) {
                            Glide.with(MerchantSettledPlatformActivity.this).load(path).into(imgLicense);
                            imgMap.put("businessLicenseFile", new File(path));
                            getLicenseInfo(path);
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
            case R.id.tv_platform:
                // Opens the picker over platformList with the current text preselected; a pick
                // writes the chosen name into tvPlatform.
                showBottom(platformList, 3, tvPlatform);
                break;
            case R.id.img_license:
                // The chooser is given seat "left", the seat whose camera results come back under
                // 11110.
                new GetHeadIcon(this, "left").show();
                break;
            case R.id.tv_perform:
                if (check()) {
                    // Only the exact text "提交审核" sends a first application; getData sets
                    // "重新提交审核" for types 3 and 4, which routes to the update endpoint.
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
     * The checks run in order and stop at the first failure, so each tap shows one toast. The
     * licence test also passes for a picture restored by getData, so a resubmission needs no new
     * file.
     */
    private boolean check() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.showToast("请输入联系人姓名");
            return false;
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.showToast("请输入联系电话");
            return false;
        } else if (!ValidatorUtil.isMobile(etPhone.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确的手机号");
            return false;
        } else if (TextUtils.isEmpty(etShopName.getText().toString())) {
            ToastUtil.showToast("请输入店铺名称");
            return false;
        } else if ("请选择店铺平台".equals(tvPlatform.getText().toString())) {
            ToastUtil.showToast("请选择店铺平台");
            return false;
        } else if (imgLicense.getDrawable() == null) {
            ToastUtil.showToast("请添加营业执照");
            return false;
        }
        return true;
    }

    private void showBottom(final List<InsurEntity> list, int num, final TextView view) {
        // Flags the entries whose name equals the current text before the dialog opens; flags are
        // only set here and never cleared.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(view.getText().toString())) {
                list.get(i).setSelect(true);
            }
        }
        // A new dialog is built each time the picker opens and replaces this field, which
        // onDestroy uses to dismiss it.
        multipleChoiceDialog = new MultipleChoiceDialog(this);
        multipleChoiceDialog.setList(list, num, true);
        multipleChoiceDialog.setCanceledOnTouchOutside(true);
        multipleChoiceDialog.setDialogCallback(new MultipleChoiceDialog.DialogCallback() {
            @Override
            public void onClickRadioButton(List<InsurEntity> list, boolean isCheck) {
                // If more than one item is flagged, the text ends up as the last flagged item in
                // list order.
                for (InsurEntity item : list) {
                    if (item.isSelect()) {
                        view.setText(item.getName());
                        view.setTextColor(getResources().getColor(R.color.text_color333));
                    }
                }
                multipleChoiceDialog.dismiss();
            }
        });
        // The window is pinned to the bottom at full width with no padding, so the dialog appears
        // as a bottom sheet.
        Window window = multipleChoiceDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        multipleChoiceDialog.show();
    }

    private MultipleChoiceDialog multipleChoiceDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView; without it the bus would keep a reference
        // to the finished activity.
        EventBus.getDefault().unregister(this);
        // A dialog still showing is dismissed so that its window does not outlive the activity.
        if (multipleChoiceDialog != null && multipleChoiceDialog.isShowing()) {
            multipleChoiceDialog.dismiss();
            multipleChoiceDialog = null;
        }
    }
}
