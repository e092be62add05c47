/*
 * Bottom sheet dialog offering camera, photo album or cancel for choosing a head image. onCreate
 * builds the view through init. Camera and album each post a Camera event on the default EventBus
 * carrying the seat string from the constructor, while cancel posts nothing. Every option, and any
 * touch on the sheet's root view, then dismisses the dialog.
 */
package com.norrerix.daiyu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.entity.Camera;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取头像dialog
 */
public class GetHeadIcon extends Dialog implements View.OnTouchListener, View.OnClickListener {
    private Context context;
    private String seat;

    public GetHeadIcon(Context context, String seat) {
        super(context, R.style.quick_option_dialog);
        this.context = context;
        this.seat = seat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    private TextView tv_camera, tv_cancer, tv_photo_album;

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_quick_option, null);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(view);
        view.setOnTouchListener(this);
        tv_camera = view.findViewById(R.id.tv_camera);
        tv_cancer = view.findViewById(R.id.tv_cancer);
        tv_photo_album = view.findViewById(R.id.tv_photo_album);
        tv_camera.setOnClickListener(this);
        tv_cancer.setOnClickListener(this);
        tv_photo_album.setOnClickListener(this);

        // Stretches the window to full width, fixes it at 400 pixels high and pins it to the
        // bottom centre of the screen.
        Window w = getWindow();
        //设置对话框的属性
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = 400;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        w.setAttributes(lp);
    }

    private TouchListener mListener;

    public void setOnTouchListener(TouchListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any touch on the root view closes the dialog and is reported as consumed.
        dismiss();
        return true;
    }

    /**
     * 接口
     */
    public interface TouchListener {
        void onTouched();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_camera://相机拍照
                // The camera and album events differ only in their first two arguments, so a
                // subscriber can tell the two choices apart by them.
                EventBus.getDefault().post(new Camera(333, 0,seat));
                break;
            case R.id.tv_photo_album://从相册中选
                EventBus.getDefault().post(new Camera(0, 332,seat));
                break;
            case R.id.tv_cancer://取消

                break;

        }
        // Runs after every case, so cancel only closes the dialog.
        dismiss();
    }
}
