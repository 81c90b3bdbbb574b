/*
 * Looks up a field control by account and sets a room control for a user, reporting back to the
 * view. searchFieldControl hands its result to loadData. setControls shows the server text as a
 * toast and then calls dataOnChange with the same type it sent.
 */
package com.pridelio.mall.livePlugin.live.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.live.IView.LiveAddFieldControlView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.FieldControlBean

class LiveAddFieldControlPresenter(view: LiveAddFieldControlView) : BasePresenter<LiveAddFieldControlView>(view) {

   fun searchFieldControl(account:String?)
   {
       // The account may be null and is forwarded unchanged. On success the model goes to loadData
       // even when it is null.
       addApiCallback(HttpApi.get(LiveApi::class.java).searchFieldControl(account),object:ApiCallback<FieldControlBean>()
       {
           override fun onSuccess(model: FieldControlBean?) {
               view?.loadData(model)

           }

           override fun onFailure(code: Int, msg: String?) {
           }

           override fun onCompleted() {
           }

       })
   }

    fun setControls(fieldUid: String?, type: Int) {

        // fieldUid and type are passed to setRoomControl exactly as given.
        addApiCallback(HttpApi.get(LiveApi::class.java).setRoomControl(fieldUid,type),object : ApiCallback<String>() {

            override fun onSuccess(st: String?) {
                view?.showRightToast(st)
                // This runs after the toast and echoes the requested type, not a value from the
                // response, so the view learns which change was applied.
                view?.dataOnChange(type)
            }

            override fun onFailure(code: Int, msg: String?) {
                view?.showRightToast(msg)

            }

            override fun onCompleted() {
            }

        })
    }


}
