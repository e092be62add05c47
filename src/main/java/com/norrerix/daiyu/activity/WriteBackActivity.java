/*
 * Lets a user write complaint text for an order, attach pictures and post both to the server, to
 * COMPLAIN when the intent type is 1 and to ORDERS_REVERT otherwise. A Camera event from the
 * EventBus selects the picture source: onEventMainThread checks permissions and starts the camera
 * or a multi-image picker. onActivityResult turns each returned image into a path in views, with
 * camera pictures over one MiB shrunk through dealwithPath, and setAdapter shows views in a
 * three-column grid. Tapping perform calls getData, which sends the text plus every file whose
 * path is in views.
 */
package com.norrerix.daiyu.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.adapter.GrideRecyclerAdapterPic;
import com.norrerix.daiyu.base.BaseActivity;
import com.norrerix.daiyu.entity.Camera;
import com.norrerix.daiyu.entity.OrderDetailEntity;
import com.norrerix.daiyu.entity.RegisterEntity;
import com.norrerix.daiyu.net.Api;
import com.norrerix.daiyu.net.GsonObjectCallback;
import com.norrerix.daiyu.net.OkHttp3Utils;
import com.norrerix.daiyu.util.CommonUtils;
import com.norrerix.daiyu.util.CropImageUtils;
import com.norrerix.daiyu.util.ToastUtil;
import com.norrerix.daiyu.view.GetHeadIcon;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的订单 申请投诉/商家回复投诉
 */

public class WriteBackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.iv_add_path)
    ImageView ivAddPath;
    @BindView(R.id.tv_perform)
    TextView tvPerform;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rc_image)
    RecyclerView rcImage;
    /**
     * Read from the intent extra "type" with default -1; 1 picks the complaint title and the
     * COMPLAIN endpoint, 2 the reply title, and every value other than 1 posts to ORDERS_REVERT.
     */
    private int type;
    /**
     * Paths of the pictures currently shown in the grid; getData uploads exactly these, and its
     * size drives the add limits.
     */
    private ArrayList<String> views = new ArrayList<>();
    private OrderDetailEntity.DataBean data;
    /**
     * Output of the pre-API-24 camera path: a timestamped JPEG re-encoded from temp1.jpg.
     */
    private File picture;
    /**
     * Captured once per instance; invokeCamera compares it with 24 to choose between
     * CropImageUtils and a plain capture intent.
     */
    private int currentapiVersion = android.os.Build.VERSION.SDK_INT;
    /**
     * Request code for the plain capture intent, matched in onActivityResult.
     */
    public final static int PHOTOHRAPH = 1;
    private String parentPath;
    /**
     * Multipart parts keyed by form name; only the key "img" is used, and getData rebuilds it from
     * views right before sending.
     */
    private HashMap<String, List<File>> imgMap = new HashMap<>();
    private List<File> fileList = new ArrayList<>();
    /**
     * Screen size in pixels from initView, passed to CommonUtils.compressImage as the target size
     * for large pictures.
     */
    private int mOutputWidth;
    private int mOutputHeight;
    private String orderId;

    @Override
    protected int initLayout() {
        // Paired with the unregister in onDestroy; this registration is what lets Camera events
        // reach onEventMainThread.
        EventBus.getDefault().register(this);
        return R.layout.activity_write_back;
    }

    @Override
    protected void initView() {
        // Without the extra, type stays -1, the title keeps whatever the layout sets, and getData
        // posts to ORDERS_REVERT.
        type = getIntent().getIntExtra("type", -1);
        orderId = getIntent().getStringExtra("OrderId");
        if (type == 1) {
            tvTitle.setText("申请投诉");
        } else if (type == 2) {
            tvTitle.setText("回复投诉");
        }
        tvPerform.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        ivAddPath.setOnClickListener(this);

        WindowManager wdm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Full display width and height, kept only for dealwithPath's compression of large
        // pictures.
        mOutputWidth = wdm.getDefaultDisplay().getWidth();
        mOutputHeight = wdm.getDefaultDisplay().getHeight();
        //九宫格
        gridLayoutManager = new GridLayoutManager(this, 3);
        rcImage.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, a touch outside the focused EditText hides the soft keyboard and the cursor
        // before normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                    etContent.setCursorVisible(false);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            // Every other action goes straight to the window; if a view consumed it the cursor is
            // shown again, otherwise the activity's own onTouchEvent decides the result.
            etContent.setCursorVisible(true);
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its window bounds; edges
     * count as outside because the tests are strict. Example: a field at left 20, top 100, sized
     * 300 by 80 spans x 20 to 320 and y 100 to 180, so a touch at (50, 150) returns false and one
     * at (10, 150) returns true. A null or non-EditText view returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_perform:
                etContent.setCursorVisible(false);
                // Text is required; pictures are optional, so an empty views still posts.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtil.showToast("请输入投诉内容");
                    return;
                }
                getData();
                break;
            case R.id.iv_add_path:
                etContent.setCursorVisible(false);
                // At nine or more pictures only a toast is shown.
                if (!(views.size() < 9)) {
                    ToastUtil.showToast(getApplicationContext(), "已达到最大图片选取数量了");
                } else {
                    new GetHeadIcon(this, "").show();
                }
                break;
            default:
                break;
        }
    }

    private void getData() {
        // These form fields travel with the pictures in one multipart upload through
        // OkHttp3Utils.uploadPic1.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("content", etContent.getText().toString());
        // The pictures sent are the ones shown in views (each pick adds there, a deletion removes
        // there). The activity closes on success; a refusal or a failure is shown as a toast.
        fileList.clear();
        for (String path : views) {
            fileList.add(new File(path));
        }
        imgMap.put("img", fileList);
        OkHttp3Utils.uploadPic1(type == 1 ? Api.COMPLAIN : Api.ORDERS_REVERT, params, imgMap, new GsonObjectCallback<RegisterEntity>() {
            @Override
            public void onUi(RegisterEntity bean) {
                // Code 200 is the only success; any other code shows the server's message and
                // keeps the screen open so the user can send again.
                if (bean.getCode() == 200) {
                    finish();
                } else {
                    ToastUtil.showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
                // A transport failure shows the exception text and leaves the form as it was.
                ToastUtil.showToast(e.toString());
            }
        });
    }

    @Subscribe
    public void onEventMainThread(Camera msg) {
        // Code 333 from the Camera event means take a photo, and 332 means pick from the album.
        // The photo checks the CAMERA permission before acting, the album READ_EXTERNAL_STORAGE.
        if (msg.getCamera() == 333) {
            // Runtime permissions exist only from API 23 (M); older devices act at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Four permissions are requested under code 222, but
                    // onRequestPermissionsResult checks only the first, CAMERA.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS},222);
                } else {
                    invokeCamera();
                }
            } else {
                invokeCamera();
            }
        } else if (msg.getAlbum() == 332) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // A grant comes back under 223, which goes on to forMultiPic.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 223);
                } else {
                    forMultiPic();
                }
            } else {
                forMultiPic();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each case reads only grantResults[0], the first permission asked under that code; other
        // codes go to the superclass.
        switch (requestCode) {
            case 222:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    invokeCamera();
                } else {
                    ToastUtil.showToast("很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。");
                }
                break;
            case 223:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    forMultiPic();
                } else {
                    ToastUtil.showToast("很遗憾你把存储权限禁用了。请务必开启存储权限享受我们提供的服务吧。");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void invokeCamera() {
        // From API 24 the capture is handed to CropImageUtils; below 24 a plain capture intent
        // writes temp1.jpg in the external storage root, which the PHOTOHRAPH case reads back.
        if (currentapiVersion >= 24) {
            CropImageUtils.getInstance().takePhoto(this,"null");
        } else {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                    .getExternalStorageDirectory(), "temp1.jpg")));
            startActivityForResult(getImageByCamera, PHOTOHRAPH);
        }
    }

    /**
     * Request code for the multi-image picker, matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 999;

    /*
     * 多图选取器
     */
    private void forMultiPic() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", false);
        // The picker limit is six minus the pictures already held: with 2 held the user may pick
        // 4, with none 6.
        int count = 6 - views.size();
        // max select image amount
        intent.putExtra("max_select_count", count >= 6 ? 6 : count);
        // select mode (single or multi)
        intent.putExtra("select_count_mode", 1);
        // default select images (support array list)
        intent.putStringArrayListExtra("default_list", viewsPath);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private GridLayoutManager gridLayoutManager;
    private GrideRecyclerAdapterPic imageRecyclerAdapter;
    /**
     * Sent to the picker as its default_list extra.
     */
    private ArrayList<String> viewsPath = new ArrayList<>();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result resets fileList and imgMap; getData sends what views holds, so earlier picks
        // are still sent.
        imgMap.clear();
        fileList.clear();
        // Only RESULT_OK results add pictures; a cancel leaves the just-cleared fileList and
        // imgMap empty and views unchanged.
        if (resultCode == RESULT_OK) {
            imgMap.clear();
            fileList.clear();
            // A fresh name per result, so each camera capture gets its own file instead of
            // overwriting the last; only the PHOTOHRAPH case uses it.
            String name = "/temp_" + System.currentTimeMillis() + ".jpg";
            String path = Environment.getExternalStorageDirectory() + name;
            switch (requestCode) {
                case PHOTOHRAPH:
                    picture = new File(path);
                    // The captured bitmap is re-encoded at JPEG quality 75 into a new timestamped
                    // file. If decoding fails, bitmap is null and nothing is added.
                    Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/temp1.jpg");
                    if (bitmap == null) {
                        break;
                    }
                    try {
                        FileOutputStream fos = new FileOutputStream(picture);
                        // dealwithPath then measures this file and adds either its path or a
                        // compressed copy's path to views.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                        fileList.add(picture);
                        imgMap.put("img", fileList);
                        dealwithPath(picture);
                        fos.flush();
                        fos.close();
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    break;
                case REQUEST_IMAGE:
                    if (resultCode == RESULT_OK) {
                        // Selected paths go into views unchanged, without the size check
                        // dealwithPath applies to camera pictures.
                        ArrayList<String> path1 = data.getStringArrayListExtra("select_result");
                        for (int i = 0; i < path1.size(); i++) {
                            fileList.add(new File(path1.get(i)));
                        }

                        imgMap.put("img", fileList);
                        views.addAll(path1);
                        setAdapter();
                    }
                    break;
                case 11111:
                    // CropImageUtils reports a taken, picked or cropped picture through one of
                    // these callbacks; each adds the file and passes it through dealwithPath.
                    CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
                        @Override
                        public void takePhotoFinish(String s) {
                            fileList.add(new File(s));
                            imgMap.put("img", fileList);
                            dealwithPath(new File(s));
                        }

                        @Override
                        public void selectPictureFinish(String s) {
                            fileList.add(new File(s));
                            imgMap.put("img", fileList);
                            dealwithPath(new File(s));
                        }

                        @Override
                        public void cropPictureFinish(String s) {

                            // 裁剪成功
                            fileList.add(new File(s));
                            imgMap.put("img", fileList);
                            dealwithPath(new File(s));
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Builds a new adapter over views on every change, shows the grid and hides the standalone add
     * button, so later adds come through the grid's item clicks.
     */
    private void setAdapter() {
        imageRecyclerAdapter = new GrideRecyclerAdapterPic(WriteBackActivity.this, views);
        rcImage.setAdapter(imageRecyclerAdapter);
        rcImage.setVisibility(View.VISIBLE);
        ivAddPath.setVisibility(View.GONE);
        //设置添加监听事件
        imageRecyclerAdapter.addOnRecyclerItemClickListener(new GrideRecyclerAdapterPic.OnRecyclerItemClickListener() {
            @Override
            public void onClicked(ArrayList<String> pic_data, int position) {
                // A position inside views opens the full-size viewer at that picture; a position
                // at or past views.size() is treated as add, which is refused at six pictures.
                if (position < views.size()) {
                    Intent intent = new Intent(getApplicationContext(), ShowBigPicPhoto.class);
                    intent.putStringArrayListExtra("picture_big", pic_data);
                    intent.putExtra("picture_position", position);
                    startActivity(intent);
                } else {
                    if (!(views.size() < 6)) {
                        ToastUtil.showToast(getApplicationContext(), "已达到最大图片选取数量了");
                    } else {
                        new GetHeadIcon(WriteBackActivity.this, null).show();
                    }
                }
            }

            @Override
            public void onDeleteClicked(View view, int position) {
                // Removing an image from views also keeps it out of the upload (getData sends views).
                views.remove(position);
                imageRecyclerAdapter.notifyDataSetChanged();
            }
        });

    }

    /*
     * 压缩图片处理
     */
    private void dealwithPath(File geted) {
        ArrayList<String> list = new ArrayList<>();
        try {
            // Files over 1 MiB (1,048,576 bytes) are replaced by a copy compressed to the screen
            // size; smaller non-empty files are added as they are. Example: 2,000,000 bytes adds
            // the compressed path, 300,000 bytes adds the original, and 0 bytes adds nothing. Any
            // exception is printed and nothing is added.
            long size = CommonUtils.getFileSizes(geted.toString());
            if (size > 1024 * 1024) {
                String imgPath = CommonUtils.compressImage(geted.toString(), mOutputWidth, mOutputHeight, 500);
                views.add(imgPath);
                setAdapter();
            } else if (size != 0) {
                views.add(geted.toString());
                setAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super, pairing with the registration in initLayout so a destroyed
        // activity no longer receives Camera events.
        EventBus.getDefault().unregister(this);
    }
}
