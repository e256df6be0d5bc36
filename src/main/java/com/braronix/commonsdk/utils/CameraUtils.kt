package com.braronix.commonsdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaScannerConnection
import android.util.Size
import android.view.TextureView
import android.webkit.MimeTypeMap
import androidx.activity.ComponentActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraX
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureConfig
import androidx.camera.core.Preview
import androidx.camera.core.PreviewConfig
import androidx.camera.core.UseCase
import androidx.camera.core.VideoCapture
import androidx.camera.core.VideoCaptureConfig
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.braronix.commonsdk.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Wraps CameraX preview binding and photo/video capture to files. The activity passed in must also
 * be a LifecycleOwner, because binding casts it to one.
 */
class CameraUtils (context: ComponentActivity){

    private var context: ComponentActivity? = context

    private lateinit var view: TextureView
    private lateinit var imageCapture: ImageCapture
    private lateinit var videoCapture: VideoCapture
    private lateinit var preview: Preview
    private var onTakeSuccess: OnTakeSuccess? = null

    private var lensFacing = CameraX.LensFacing.BACK
    private var size = Size(1280, 720)
    private var bitRate = 2000000
    private var frameRate = 24

    /**
     * 异步处理
     */
    private var executor:Executor = Executors.newSingleThreadExecutor()

    interface OnTakeSuccess {
        fun onSuccess(path: File)
        fun onError(errormsg:String)
    }

    /**
     * 设置TextureView
     */
    fun register(view: TextureView){
        this.view = view
        // Posting defers binding until the view is attached, so view.display is available for the
        // target rotation.
        view.post { bindCameraUseCases() }
    }

    /**
     * 释放TextureView
     */
    fun unRegister(){
        // The context stays: register, takePhoto and takeRecord may follow (unRegister in onPause,
        // register in onResume), and binding and getOutputDirectory need it.
        CameraX.unbindAll()
    }

    fun setCallBack(onTakeSuccess: OnTakeSuccess){
        this.onTakeSuccess = onTakeSuccess
    }

    private fun bindCameraUseCases() {
        // Unbinding first means a rebind, such as after a lens switch, never leaves the previous
        // preview bound as well.
        CameraX.unbindAll()

        val previewConfig = PreviewConfig.Builder().apply {

            // We request aspect ratio but no resolution to match preview config but letting CameraX optimize for whatever specific resolution best fits our use cases
            setLensFacing(lensFacing)
            setTargetAspectRatio(AspectRatio.RATIO_4_3)
            // Set initial target rotation, we will have to call this again if rotation changes
            // during the lifecycle of this use case
            setTargetRotation(view.display.rotation)
        }.build()

        // Use the auto-fit preview builder for the preview use case
        preview = AutoFitPreviewBuilder.build(previewConfig, view)

        // The capture use cases of takePhoto and takeRecord, on the same lens and rotation; the
        // video takes the size, bit rate and frame rate set on this class. Each is bound beside
        // the preview when it is used (bindCapture).
        imageCapture = ImageCapture(ImageCaptureConfig.Builder().apply {
            setLensFacing(lensFacing)
            setCaptureMode(ImageCapture.CaptureMode.MIN_LATENCY)
            setTargetAspectRatio(AspectRatio.RATIO_4_3)
            setTargetRotation(view.display.rotation)
        }.build())
        videoCapture = VideoCapture(VideoCaptureConfig.Builder().apply {
            setLensFacing(lensFacing)
            setTargetResolution(size)
            setBitRate(bitRate)
            setVideoFrameRate(frameRate)
            setTargetRotation(view.display.rotation)
        }.build())

        // Apply declared configs to CameraX using the same lifecycle owner
        CameraX.bindToLifecycle(context as LifecycleOwner, preview)
    }

    /**
     * Binds the capture use case beside the preview in place of the other one: LEGACY cameras take
     * no preview, photo and video all at once.
     */
    private fun bindCapture(capture: UseCase, other: UseCase) {
        if (!CameraX.isBound(capture)) {
            CameraX.unbind(other)
            CameraX.bindToLifecycle(context as LifecycleOwner, capture)
        }
    }

    /**
     * 切换
     */
    @SuppressLint("RestrictedApi")
    fun setCameraSelector(){
        val facing = if (CameraX.LensFacing.FRONT == lensFacing) CameraX.LensFacing.BACK else CameraX.LensFacing.FRONT
        try {
            // Throws if no camera has this facing; the exception is only logged, and lensFacing
            // keeps the camera in use.
            CameraX.getCameraWithLensFacing(facing)
            lensFacing = facing
            CameraX.unbindAll()
            bindCameraUseCases()
        } catch (e: Exception) {
            LogUtils.e("调用摄像头失败了:${e.message}")
        }
    }

    @SuppressLint("RestrictedApi")
    fun takePhoto(){

        bindCapture(imageCapture, videoCapture)
        val photoFile = createFile(
            getOutputDirectory(context),
            FILENAME,
            PHOTO_EXTENSION
        )

        // Both callbacks run on the single-thread executor, not the main thread, so listeners must
        // move UI work themselves.
        imageCapture.takePicture(
            photoFile,executor,
            object : ImageCapture.OnImageSavedListener{
                override fun onImageSaved(file: File) {
                    LogUtils.e("保存成功了:${file.absoluteFile}")
                    onTakeSuccess?.onSuccess(file.absoluteFile)
                    val mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(file.extension)
                    // Registers the new photo with the media scanner so gallery apps can list it;
                    // the MIME type comes from the extension "jpg".
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(file.absolutePath),
                        arrayOf(mimeType),
                        null
                    )
                }

                override fun onError(
                    imageCaptureError: ImageCapture.ImageCaptureError,
                    message: String,
                    cause: Throwable?
                ) {
                    // Only the message is forwarded; the error code and cause are dropped.
                    onTakeSuccess?.onError(message)
                }
            })
    }

    @SuppressLint("RestrictedApi")
    fun takeRecord(){

        bindCapture(videoCapture, imageCapture)
        val videoFile = createFile(
            getOutputDirectory(context),
            FILENAME,
            VIDEO_EXTENSION)
        videoCapture.startRecording(videoFile,executor,object : VideoCapture.OnVideoSavedListener{
            override fun onVideoSaved(file: File) {
                LogUtils.e("保存成功了:${file.absoluteFile}")
                onTakeSuccess?.onSuccess(file.absoluteFile)
            }

            override fun onError(
                videoCaptureError: VideoCapture.VideoCaptureError,
                message: String,
                cause: Throwable?
            ) {
                onTakeSuccess?.onError(message)
            }

        })
    }

    @SuppressLint("RestrictedApi")
    fun stopRecord(){
        videoCapture.stopRecording()
    }

    /**
     * 视频分辨率
     */
    fun setVideoResolution(size: Size) {
        this.size = size
    }


    /**
     * 比特率
     */
    fun setBitRate(bitRate: Int) {
        this.bitRate = bitRate
    }

    /**
     * 帧率
     */
    fun setVideoFrameRate(frameRate: Int) {
        this.frameRate = frameRate
    }

    /**
     * Used as the file name, with millisecond precision, so names sort by capture time.
     */
    private val FILENAME = "yyyy-MM-dd-HH-mm-ss-SSS"
    private val PHOTO_EXTENSION = ".jpg"
    private val VIDEO_EXTENSION = ".mp4"

    /** Use external media if it is available, our app's file directory otherwise */
    fun getOutputDirectory(context: Context?): File {
        // Throws NullPointerException when context is null.
        val appContext = context!!.applicationContext
        val mediaDir = context.externalMediaDirs.firstOrNull()?.let {
            // The result of mkdirs is ignored; whether the folder exists is checked below.
            File(it, appContext.resources.getString(R.string.name)).apply { mkdirs() } }
        // Falls back to internal filesDir when there is no external media dir or the folder could
        // not be created.
        return if (mediaDir != null && mediaDir.exists())
            mediaDir else appContext.filesDir
    }

    /** Helper function used to create every file name for images and videos */
    private fun createFile(baseFolder: File, format: String, extension: String) =
        File(baseFolder, SimpleDateFormat(format, Locale.US)
            .format(System.currentTimeMillis()) + extension)

}
