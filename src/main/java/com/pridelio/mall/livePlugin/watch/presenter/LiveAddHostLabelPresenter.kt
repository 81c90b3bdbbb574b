/*
 * Loads selectable tags and saves the chosen ones through LiveApi, with each request registered
 * through addApiCallback on the base presenter. Results go back to the LiveAddHostLabelView. The
 * tag list feeds loadData, and a successful save shows a toast and closes the screen.
 */
package com.pridelio.mall.livePlugin.watch.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.watch.IView.LiveAddHostLabelView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.LiveTagBean

class LiveAddHostLabelPresenter(view: LiveAddHostLabelView) : BasePresenter<LiveAddHostLabelView>(view) {

    /**
     * 获取标签选择列表
     */
    fun getTagsList(targetUid: String?){
        addApiCallback(HttpApi.get(LiveApi::class.java).getTagsList(targetUid),object :ApiCallback<List<LiveTagBean>>(){

            override fun onSuccess(model: List<LiveTagBean>?) {
                // The model may be null and is passed through unchanged.
                view.loadData(model)
            }

            override fun onFailure(code: Int, msg: String?) {
            }

            override fun onCompleted() {
            }
        })
    }

    /**
     * 保存选中的标签
     */
    fun saveSelectTags(toUid: String?, tags: MutableList<String>?){
        addApiCallback(HttpApi.get(LiveApi::class.java).addAnchorTag(toUid,tags),object : ApiCallback<String>(){
            override fun onSuccess(model: String?) {
                view.showRightToast("保存成功")
                // Checks isFinishing so the screen is not asked to finish again if it is already
                // closing.
                if (!view.isFinishing) {
                    view.finish()
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                // Shows the server's msg as a toast, and the screen stays open.
                view.showRightToast(msg)
            }

            override fun onCompleted() {
            }
        })
    }
}
