/*
 * Presents a cover-picking dialog with three actions (close, pick from album, take a photo),
 * handing the album and camera actions to AddCoverPresenter. The presenter reports back through
 * the AddCoverView methods here, and this dialog passes those reports on to the registered
 * listener. Activity results are forwarded to the presenter so it can finish the album or camera
 * flow it started. The listener must be set before either action can report.
 */
package com.pridelio.mall.livePlugin.dialog.view

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.view.View

import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.dialog.BaseDialogFragment
import com.pridelio.mall.livePlugin.dialog.IView.AddCoverView
import com.pridelio.mall.livePlugin.dialog.presenter.AddCoverPresenter
import kotlinx.android.synthetic.main.dialog_add_cover.*

class AddLiveCoverDialog : BaseDialogFragment<AddCoverPresenter>(), View.OnClickListener, AddCoverView {
    // lateinit with no default, so useCameraState or showCoverImg throws if
    // setOnAddLiveCoverListener was not called first.
    lateinit var mOnAddLiveCoverListener: OnAddLiveCoverListener

    interface OnAddLiveCoverListener {
        fun onAddLiveCover(url: String, path: String)
        fun onUseCameraState(isOpen: Boolean)
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_add_cover
    }

    override fun initView() {
        tv_dismiss.setOnClickListener(this)
        tv_album_select.setOnClickListener(this)
        tv_takephoto.setOnClickListener(this)

    }

    override fun createPresenter(): AddCoverPresenter {
        return AddCoverPresenter(this)
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        when (v) {
            tv_dismiss -> {
                dismiss()
            }
            tv_album_select -> {
                mBasePresenter?.albumSelect(mActivity as Activity?)
            }
            tv_takephoto -> {
                mBasePresenter?.takingCamera(activity as Activity?)

            }
        }
    }

    override fun useCameraState(isOpen: Boolean) {
        mOnAddLiveCoverListener.onUseCameraState(isOpen)

    }

    override fun showCoverImg(url: String, path: String) {
        mOnAddLiveCoverListener.onAddLiveCover(url, path)
    }


    // Queries through the host activity's managedQuery; throws NullPointerException when no
    // activity is attached, instead of returning null.
    override fun getCursor(uri: Uri, projection: Array<String>): Cursor {
        return mActivity?.managedQuery(uri, projection, null, null, null) ?: throw NullPointerException()
    }



    fun setOnAddLiveCoverListener(listener: OnAddLiveCoverListener) {
        mOnAddLiveCoverListener = listener
    }

    // Without this forwarding the presenter never sees the picked or captured image, and the
    // listener is never called.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mBasePresenter?.onActivityResult(requestCode, resultCode, data)
    }
}
