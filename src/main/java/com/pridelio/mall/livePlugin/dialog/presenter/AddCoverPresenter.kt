/*
 * Lets the user pick a cover image from the camera or the gallery, crops it to a square,
 * compresses it and uploads it, then hands the server path back to the view. takingCamera and
 * albumSelect check permissions and start an activity for a result. The host must forward that
 * result to onActivityResult on the same instance, because the cropped-file path and the camera
 * output URI are kept in fields between calls. Both sources lead to a square crop whose result
 * returns with CORP_IMAGESUCCESS. Once that crop succeeds, compression is scheduled after 500 ms
 * and its output is uploaded.
 */
package com.pridelio.mall.livePlugin.dialog.presenter

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils

import com.pridelio.aop.android.PermissionCallBack
import com.pridelio.aop.android.PermissionUtils
import com.pridelio.base.BasePresenter
import com.pridelio.base.BaseView
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.BaseConfig
import com.pridelio.mall.http.AppApi
import com.pridelio.mall.http.PartFactory
import com.pridelio.mall.http.bean.UserBean
import com.pridelio.mall.livePlugin.dialog.IView.AddCoverView
import com.pridelio.mall.user.UserManager
import com.pridelio.utils.LogUtils
import com.pridelio.utils.image.RxCompress
import com.soundcloud.android.crop.Crop

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File

/**
 * 添加封面Presenter
 */
open class AddCoverPresenter(view: AddCoverView)
    : BasePresenter<AddCoverView>(view) {

    /**
     * Destination path of the pending crop. It is set when the crop starts and read once the
     * CORP_IMAGESUCCESS result arrives.
     */
    private var mPath: String? = null//图片地址
    /**
     * Camera output file URI. It is kept here because the camera writes to the EXTRA_OUTPUT URI,
     * and this is the only way the later result handler can find the photo.
     */
    private var mCameraFileUri: Uri? = null
    val SAVE_REAL_HEAD = BaseConfig.SAVE_REAL_HEAD

    val CONSULT_DOC_PHOTO = 1000//相册
    val CONSULT_DOC_CAMERA = 1001//拍照
    /**
     * Passed to crop.start, so the crop screen's result comes back into onActivityResult with this
     * code.
     */
    val CORP_IMAGESUCCESS = 6709//剪切完成

    /**
     * 拍照
     */
    open fun takingCamera(activity: Activity?) {
        // Asks for camera and both storage permissions; onSuccess runs only if they are granted,
        // otherwise onFail shows a toast.
        PermissionUtils.getInstance().checkPermission(
                getContext(),
                object : PermissionCallBack {
                    override fun onSuccess() {
                        val user: UserBean = UserManager.getInstance().get()
                        // The photo is written under SAVE_REAL_HEAD, so capture only proceeds when
                        // external storage is mounted.
                        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            val dir = SAVE_REAL_HEAD
                            val path2 = File(dir)
                            // Creates the directory first so the camera app has somewhere to write
                            // the file.
                            if (!path2.exists()) {
                                File(dir).mkdirs()
                            }
                            // Sets the view's camera state to true; it is set back to false only
                            // after a successful crop.
                            view.useCameraState(true)
                            // The file name combines the current time (read twice) and the user
                            // id, so each capture gets a distinct file.
                            val name = "headimg" + System.currentTimeMillis() + user.id + System
                                    .currentTimeMillis() + ".jpg"
                            val file = File(dir, name)
                            mCameraFileUri = Uri.fromFile(file)
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
                            // With a null activity nothing is started and no error is shown.
                            activity?.startActivityForResult(intent, CONSULT_DOC_CAMERA)
                        } else {
                            view.showErrorToast("SD卡不可用！")
                        }
                    }

                    override fun onFail() {
                        view.showErrorToast("权限未获取，无法使用")
                    }

                },
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * 相册
     */
    open fun albumSelect(activity: Activity?) {
        // Requests the same permission set as the camera path, camera included.
        PermissionUtils.getInstance().checkPermission(
                getContext(),
                object : PermissionCallBack {
                    override fun onSuccess() {
                        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_PICK
                            // ACTION_PICK on the external images content URI opens the gallery for
                            // a single image.
                            intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            activity?.startActivityForResult(intent, CONSULT_DOC_PHOTO)
                        } else {
                            view.showErrorToast("SD卡不可用！")
                        }
                    }

                    override fun onFail() {
                        view.showErrorToast("权限未获取，无法使用")
                    }

                },
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }


    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CONSULT_DOC_CAMERA) {//拍照
            // A cancelled capture, or one with no stored URI, leaves every state unchanged.
            if (resultCode == Activity.RESULT_OK && mCameraFileUri != null) {
                //下面方式拍照直接剪切完成 走CORP_IMAGESUCCESS
                val desFile = Uri.fromFile(File(context.cacheDir, (SystemClock.currentThreadTimeMillis().toString() + "cropped" + ".jpg")))
                // Crops the captured file to a square into a new cache-dir file named from the
                // thread's current time plus "cropped.jpg".
                val crop = Crop.of(mCameraFileUri, desFile).asSquare()
                // mPath is assigned right after starting the crop, so it is already set when the
                // crop result arrives.
                crop.start((context as Activity), CORP_IMAGESUCCESS)
                //切完就是CORP_IMAGESUCCESS 拿到地址更新图片
                mPath = desFile.path
            }
        } else if (requestCode == CONSULT_DOC_PHOTO) {//相册
            // The gallery branch does not check resultCode; a missing result intent simply ends
            // here.
            if (data == null) return
            val originalUri = data.data
            var imagePath: String?
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            // Looks up the MediaStore DATA column through the view to get a file path; if no
            // cursor comes back, it falls back to the URI's own path.
            val cursor = view.getCursor(originalUri, projection)
            if (cursor != null) {
                val column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.moveToFirst()
                imagePath = cursor.getString(column_index)
            } else {
                imagePath = originalUri.path
            }
            // The resolved path only decides whether to continue; the crop itself reads from the
            // original content URI.
            if (!TextUtils.isEmpty(imagePath)) {
                //下面方式拍照直接剪切完成 走CORP_IMAGESUCCESS
                val desFile = Uri.fromFile(File(context.cacheDir, (SystemClock.currentThreadTimeMillis().toString() + "cropped" + ".jpg")))
                val crop = Crop.of(data.data, desFile).asSquare()
                crop.start((context as Activity), CORP_IMAGESUCCESS)
                //路径 切完就是CORP_IMAGESUCCESS 拿到地址更新图片
                mPath = desFile.path
            }
        } else if (requestCode == CORP_IMAGESUCCESS) {//剪切完成
            // Compression runs 500 ms later through addDelaYed, using the mPath recorded when the
            // crop began.
            if (resultCode == Activity.RESULT_OK) {
                addDelaYed(Runnable {//避免卡顿
                    compressImage(mPath)
                },500)
                view.useCameraState(false)
            }
        }
    }

    /**
     * 图片压缩
     */
    private fun compressImage(path: String?) {
        // RxCompress loads the cropped file and emits the compressed file, which goes straight to
        // upload; errors are shown as a toast.
        RxCompress.get(context)
                .load(File(path))
                .asObservable()
                .subscribe(object : Observer<File> {

                    override fun onSubscribe(d: Disposable) {
                        // Registers the subscription with the presenter through addSubscription.
                        addSubscription(d)
                    }

                    override fun onNext(file: File) {
                        upLoadFile(file.path)
                    }

                    override fun onError(e: Throwable) {
                        view.showErrorToast(e.message)
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * 上传图片
     */
    private fun upLoadFile(path: String) {
        LogUtils.e("直播封面上传地址-------$path")
        // Sends the compressed file as a multipart part together with the fixed argument "1".
        addApiCallback(
                HttpApi.get(AppApi::class.java)
                        .upLoadImage(PartFactory.createPart(File(path)),
                                "1"),
                object : ApiCallback<String>() {
                    override fun onSuccess(model: String) {
                        view.showCoverImg(
                                if (!model.startsWith("http")) "http://$model" else model,
                                path)//将服务端返回的路径和本地path传递给接口
                    }

                    override fun onFailure(code: Int, msg: String) {
                        view.showErrorToast(msg)
                    }

                    override fun onCompleted() {}
                })
    }

}
