/*
 * Drives an identity-photo flow. After a permission check it launches the camera or the gallery
 * picker, sends the picked image through a square crop, compresses the crop and uploads it, then
 * hands the local path and the server's reply to the view. It also submits the anchor application
 * and fetches the agreement URL. The host activity must forward its results to onActivityResult,
 * which routes them by request code. Two fields carry state across these round trips: the camera
 * output URI and the crop destination path.
 */
package com.pridelio.mall.livePlugin.live.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log

import com.pridelio.aop.android.PermissionCallBack
import com.pridelio.aop.android.PermissionUtils
import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.BaseConfig
import com.pridelio.mall.http.AppApi
import com.pridelio.mall.http.PartFactory
import com.pridelio.mall.http.bean.UrlBean
import com.pridelio.mall.http.bean.UserBean
import com.pridelio.mall.http.bean.request.UrlTypeRequest
import com.pridelio.mall.livePlugin.live.IView.UploadIdentityView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.user.UserManager
import com.pridelio.utils.ConvertUtils
import com.pridelio.utils.LogUtils
import com.pridelio.utils.image.RxCompress
import com.soundcloud.android.crop.Crop

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File

class UploadIdentityPresenter(view: UploadIdentityView):BasePresenter<UploadIdentityView>(view){
    /**
     * Set only when a camera capture is launched. While it is null, a camera result is ignored.
     */
    private var mCameraFileUri: Uri? = null
    /**
     * Holds the destination of the crop most recently started. The crop-success branch reads it
     * with !!, so a crop result that arrives before any crop was started here throws.
     */
    private var mPath: String? = null
    val SAVE_REAL_HEAD = BaseConfig.SAVE_REAL_HEAD
    /**
     * These request codes tie each launched activity to its branch in onActivityResult. The host
     * must pass them through unchanged.
     */
    val CONSULT_DOC_PHOTO = 1000
    val CONSULT_DOC_CAMERA = 1001
    val CORP_IMAGESUCCESS = 6709

    /**
     * Sends the current user's phone number with the given name, number and both picture values.
     * Success and failure are both reported to the view.
     */
    fun uploadAnchorAuten(cardName:String,cardNum:String,leftPic:String?,rightPic:String?){
        addApiCallback(HttpApi.get(LiveApi::class.java).applyAnchorSave(UserManager.getInstance().get().phone,cardName,cardNum,leftPic,rightPic), object : ApiCallback<String>() {
            override fun onSuccess(model: String?) {
                view?.upLoadSuccess()
            }
            override fun onFailure(code: Int, msg: String?) {
                view?.showErrorToast(msg)
            }
            override fun onCompleted() {}
        })
    }

    /**
     * 拍照
     * @param activity
     */
    fun takingCamera(activity:Activity) {
        // The callback runs only if CAMERA, READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE are
        // all granted. Otherwise onFail shows a toast.
        PermissionUtils.getInstance().checkPermission(getContext(), object : PermissionCallBack {
            override fun onSuccess() {
                //权限通过
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    //跳转Camera
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // The timestamp in the file name gives each capture its own file in the same
                    // folder.
                    val photoName = "papers" + System.currentTimeMillis() + ".jpg"
                    val dir = File(SAVE_REAL_HEAD)
                    // mkdirs creates any missing parent folders, so the camera has a place to
                    // write.
                    if (!File(SAVE_REAL_HEAD).exists()) {
                        File(SAVE_REAL_HEAD).mkdirs()
                    }
                    val cameraFile = File(dir, photoName)
                    // The camera's result intent is not read for the image. The result handler
                    // finds the file through this field instead.
                    mCameraFileUri = Uri.fromFile(cameraFile)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile))
                    activity.startActivityForResult(intent, CONSULT_DOC_CAMERA)
                } else {
                    view.showErrorToast("SD卡不可用！")
                }
            }

            override fun onFail() {
                view.showErrorToast("权限未获取，无法使用")
            }
        }, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * 选择相册
     * @param activity
     */
    fun takingPhoto(activity:Activity) {
        PermissionUtils.getInstance().checkPermission(getContext(), object : PermissionCallBack {
            override fun onSuccess() {
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_PICK
                    intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    activity.startActivityForResult(intent, CONSULT_DOC_PHOTO)
                } else {
                    view.showErrorToast("SD卡不可用！")
                }
            }

            override fun onFail() {
                view.showErrorToast("权限未获取，无法使用")
            }
        }, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Each image goes through two activity round trips: capture or pick first, then the crop,
     * which is started with CORP_IMAGESUCCESS so its result comes back here.
     */
    fun  onActivityResult(requestCode: Int, resultCode: Int,data:Intent?){
        // Both sides come from the same dp2px call, so withAspect always gets equal values and the
        // crop is square.
        val cropWidth = ConvertUtils.dp2px(164f) //头像尺寸设定
        val cropHeight = ConvertUtils.dp2px(164f)
        Log.e("TAG","cropWidth=="+cropWidth+"   cropHeight=="+cropHeight)
        when (requestCode) {
            0 -> {
            }
            CONSULT_DOC_CAMERA ->
                if (resultCode == Activity.RESULT_OK && mCameraFileUri != null) {
                    // The cropped file goes into the app's cache directory. Its path is kept in
                    // mPath for the crop-success branch.
                    val dest = Uri.fromFile(
                            File(getContext().cacheDir,
                                    SystemClock.currentThreadTimeMillis().toString() + "cropped.jpg"))
                    val crop= Crop.of(mCameraFileUri, dest).withAspect(cropWidth, cropHeight) //正方形
                    crop.start(getContext() as Activity,CORP_IMAGESUCCESS)
                    mPath=dest.path
                }
            CONSULT_DOC_PHOTO -> {
                // A pick that returns no intent ends here. This branch does not check resultCode.
                if (data==null) return
                val uri = data.data
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                // The view resolves the picked URI to its file-path column. If no cursor comes
                // back, the URI's own path is used instead.
                val actualImageCursor = view.getCursor(uri,proj)
                val actualImagePath: String?
                if (actualImageCursor != null) {
                    val actual_image_column_index = actualImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    actualImageCursor.moveToFirst()
                    actualImagePath = actualImageCursor.getString(actual_image_column_index)
                } else {
                    actualImagePath = uri.path
                }
                // The resolved path only decides whether to crop. The crop reads from the picked
                // URI itself.
                if (!TextUtils.isEmpty(actualImagePath)) {
                    val dest = Uri.fromFile(
                            File(getContext().cacheDir,
                                    SystemClock.currentThreadTimeMillis().toString() + "cropped.jpg"))
                    val crop=Crop.of(data.data, dest).withAspect(cropWidth, cropHeight) //正方形
                    crop.start(getContext() as Activity,CORP_IMAGESUCCESS)
                    mPath=dest.path
                }
            }
            CORP_IMAGESUCCESS -> if (resultCode == Activity.RESULT_OK) {
                // Compression is deferred through addDelaYed with a value of 500 and then reads
                // mPath.
                addDelaYed(Runnable { compressImage(mPath!!) },500)
            }
            else -> {
            }
        }
    }

    /**
     * Each compressed file the observable emits is uploaded. The subscription is registered with
     * the presenter, and errors are shown as a toast.
     */
    private fun compressImage(path: String) {
        RxCompress.get(getContext())
                .load(File(path))
                .asObservable()
                .subscribe(object : Observer<File> {
                    override fun onSubscribe(d: Disposable) {
                        addSubscription(d)
                    }

                    override fun onNext(value: File) {
                        upLoadFile(value.path) //刷新头像
                    }

                    override fun onError(e: Throwable) {
                        view.showErrorToast(e.message)
                    }

                    override fun onComplete() {}
                })
    }
    private fun upLoadFile(path:String){
        LogUtils.e("头像上传地址-------"+path)
        // Uploads the file as a multipart part with the type argument "2". On success the view
        // gets the local path and the returned string. A null reply is dropped without any
        // message.
        addApiCallback(HttpApi.get(AppApi::class.java).upLoadImage(PartFactory.createPart(File(path)), "2"), object : ApiCallback<String>() {
            override fun onSuccess(model: String?) {
                if (model==null) return
                view.setImageUrl(path,model)
            }
            override fun onFailure(code: Int, msg: String) {
                view.showErrorToast(msg)
            }
            override fun onCompleted() {}
        })
    }

    fun getEnterDocument(){
        // Asks for the URL of type AUTHENTICATION and passes it to the view. Failures are ignored
        // without notice.
        addApiCallback(HttpApi.get(AppApi::class.java).getUrl(UrlTypeRequest("AUTHENTICATION")),object : ApiCallback<UrlBean>() {
            override fun onSuccess(documentBean: UrlBean) {
                view.setEnterAggrementUrl(documentBean.url)
            }
            override fun onFailure(code: Int, msg: String) {}
            override fun onCompleted() {}
        })
    }
}
