/*
 * Loads the field-control list for a live room and changes an entry's control setting.
 * getListObservable fetches a plain list in one request and repackages it as a single page, so the
 * base list presenter can render it. setControls posts the change and, on success, reloads the
 * list through getListData so the screen matches the server.
 */
package com.pridelio.mall.livePlugin.live.presenter

import com.pridelio.base.BaseListPresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.http.exception.ApiException
import com.pridelio.http.model.IPageResponse
import com.pridelio.mall.http.bean.BasePageResponse
import com.pridelio.mall.http.bean.PageBean
import com.pridelio.mall.livePlugin.live.IView.LiveFieldControlsView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.FieldControlBean
import io.reactivex.Observable

class LiveFieldControlsPresenter(view: LiveFieldControlsView) :
    BaseListPresenter<FieldControlBean, LiveFieldControlsView>(view) {

    override fun getListObservable(
        page: Int,
        isloadNore: Boolean
    ): Observable<out IPageResponse<FieldControlBean>> {

        // The page argument is not used: every load, including load-more, returns the whole list
        // from the same endpoint.
        return HttpApi.get(LiveApi::class.java).fieldControls
            .flatMap {
                // Throwing inside flatMap turns a failed response into an error on the stream, so
                // subscribers get onError rather than an empty page.
                if (!it.isSuccess) {
                    throw ApiException(it)
                }
                val response = BasePageResponse<FieldControlBean>()
                response.code = it.code
                val page = PageBean<FieldControlBean>()
                response.data = page
                page.list = it.data
                Observable.just(response)
            }


    }

    fun setControls(fieldUid: String?) {
        addApiCallback(
            HttpApi.get(LiveApi::class.java).setRoomControl(fieldUid, 0),
            object : ApiCallback<String?>() {
                override fun onSuccess(model: String?) {
                    view.showRightToast(model)
                    getListData()
                }

                override fun onFailure(code: Int, msg: String?) {
                    view.showRightToast(msg)
                }

                override fun onCompleted() {

                }
            }
        )
    }
}
