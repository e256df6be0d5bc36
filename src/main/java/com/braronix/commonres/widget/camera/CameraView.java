/*
 * Shows the camera preview on an OpenGL surface and hands drawing, watermarks and recording to
 * CameraDrawer. When the surface is first created, the view checks or requests camera permission
 * and opens the camera through CameraController. Opening records the preview size and routes
 * frames into the drawer's SurfaceTexture. Each new frame requests one render. Drawing starts only
 * after stickerInit sees a nonzero size. Recording, pause and resume calls run on the GL thread
 * through queueEvent.
 */
package com.braronix.commonres.widget.camera;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.braronix.commonres.R;
import com.braronix.commonsdk.cache.MMKVUtil;
import com.braronix.library_camera.camera.CameraController;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 同显示类，跟Android View一样的使用
 */
public class CameraView extends GLSurfaceView implements GLSurfaceView.Renderer,
        SurfaceTexture.OnFrameAvailableListener {

    private CameraController mCamera;

    private int cameraId;

    private CameraDrawer mCameraDrawer;

    /**
     * Result of the last open; reset to false when opening throws.
     */
    private boolean status;

    /**
     * Preview size in view orientation; stays 0 until an open succeeds, which keeps isSetParm
     * false and drawing off.
     */
    private int dataWidth = 0;
    private int dataHeight = 0;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCameraView);
        int cameraFontId =  typedArray.getInt(R.styleable.MyCameraView_setCameraFontId, 0);
        int cameraFontType =  typedArray.getInt(R.styleable.MyCameraView_setCameraFontType, 0);
        // 类型为24时使用上次保存的摄像头
        if (cameraFontType == 24) {
            this.cameraId = MMKVUtil.getInstance().get("cameraId",0);
        }else {
            this.cameraId = cameraFontId;
        }
        LogUtils.e("caemraID="+cameraId);
        init();
        typedArray.recycle();
    }

    public CameraView(Context context) {
        this(context, null);
    }

    /**
     * The given id replaces whatever the attribute path chose, because it is assigned after the
     * delegated constructor has run.
     */
    public CameraView(Context context, int cameraId) {
        this(context, null);
        this.cameraId = cameraId;
    }

    private void init() {
        setEGLContextClientVersion(2);
        setRenderer(this);
        // In this mode a frame is drawn only when onFrameAvailable calls requestRender.
        setRenderMode(RENDERMODE_WHEN_DIRTY); //设置RENDERMODE_WHEN_DIRTY手动渲染开关
        // Keeping the EGL context across pause avoids losing the drawer's GL objects while the
        // host is paused.
        setPreserveEGLContextOnPause(true);
        setCameraDistance(100);
        mCameraDrawer = new CameraDrawer(getResources());
        mCamera = new CameraController();
    }

    // 已有相机权限时直接打开，否则先申请权限
    private void requestCamera() {
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            open(cameraId);
        } else {
            PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.STORAGE",
                    "android.permission-group.MICROPHONE")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            open(cameraId);
                            // The surface may already have been given a 0x0 size before permission
                            // was granted, so push the real size now, and let drawing start.
                            mCameraDrawer.setPreviewSize(dataWidth, dataHeight);
                            stickerInit();
                        }

                        @Override
                        public void onDenied() {
                        }
                    }).request();
        }
    }

    private void open(int cameraId) {
        try {
            // Closing first lets switchCamera and onResume reopen without holding a previous
            // camera.
            mCamera.close();
            status = mCamera.open(cameraId);
            // The texture is wired and preview started only when opening succeeded and a preview
            // size exists; otherwise the data size keeps its old values.
            if (mCamera != null && mCamera.getPreviewSize() != null && status){
                mCameraDrawer.setCameraId(cameraId);
                Point size = mCamera.getPreviewSize();
                // Example: in landscape a 1280x720 preview gives dataWidth 720 and dataHeight
                // 1280.
                if (ScreenUtils.isLandscape()){
                    dataHeight = size.x;
                    dataWidth = size.y;
                } else {
                    dataWidth = size.x;
                    dataHeight = size.y;
                }
                SurfaceTexture texture = mCameraDrawer.getTexture();
                texture.setOnFrameAvailableListener(this);
                mCamera.setPreviewTexture(texture);
                mCamera.preview();
            }
        }catch (Exception e){
            status = false;
            LogUtils.e("相机初始化出错");
        }
    }

    public void switchCamera() {
        // Any id other than 0 becomes 0, so 0 goes to 1, 1 to 0 and 2 to 0.
        cameraId = cameraId == 0 ? 1 : 0;
        mCameraDrawer.switchCamera();
        // Stored so a later view with type 24 starts on the same camera.
        MMKVUtil.getInstance().put("cameraId",cameraId);
        requestCamera();
    }

    public boolean getStatus() {
        return status;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        mCameraDrawer.onSurfaceCreated(gl, config);
        // Only before setup completes; afterwards the camera is reopened through onResume or
        // switchCamera instead.
        if (!isSetParm) {
            requestCamera();
            stickerInit();
        }
        // Passes 0x0 if the camera is not open yet, for example while permission is pending.
        mCameraDrawer.setPreviewSize(dataWidth, dataHeight);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mCameraDrawer.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Skips drawing until a valid preview size has been recorded.
        if (isSetParm) {
            mCameraDrawer.onDrawFrame(gl);
        }
    }

    private boolean isSetParm = false;

    /**
     * 设置水印
     */
    public void setMark(Bitmap waterMark){
        // Uses the current data size, which is 0x0 before the camera has opened.
        mCameraDrawer.setWaterMark(waterMark, dataWidth, dataHeight);
    }

    /**
     * 清空水印
     */
    public void clearMark(){
        mCameraDrawer.clearMark();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first open comes from onSurfaceCreated, so resume reopens only once setup has
        // finished.
        if(isSetParm) {
            requestCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees the camera while the host is in the background; onResume opens it again.
        if(mCamera != null) {
            mCamera.close();
        }
    }

    public void onDestroy() {
        if(mCamera != null) {
            mCamera.close();
        }
    }

    public void onFocus(Point point, Camera.AutoFocusCallback callback) {
        mCamera.onFocus(point, callback);
    }

    public int getCameraId() {
        return cameraId;
    }

    public void startRecord(){
        // Runs on the GL thread, where the drawer's GL state must be touched.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mCameraDrawer.startRecord();
            }
        });
    }

    public void stopRecord(){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mCameraDrawer.stopRecord();
            }
        });
    }
    public void setSavePath(String savePath){
        mCameraDrawer.setSavePath(savePath);
    }


    /**
     * 设置录屏恢复，暂停
     */
    public void resume(boolean rec){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mCameraDrawer.onResume(rec);
            }
        });
    }

    public void pause(boolean rec){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mCameraDrawer.onPause(rec);
            }
        });
    }

    private void stickerInit() {
        if (!isSetParm) {
            // A zero dimension, from a failed or pending open, leaves the flag false; nothing here
            // sets it back once true.
            if (dataWidth > 0 && dataHeight > 0) {
                isSetParm = true;
            }
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Each new camera frame triggers exactly one render request.
        requestRender();
    }
}
