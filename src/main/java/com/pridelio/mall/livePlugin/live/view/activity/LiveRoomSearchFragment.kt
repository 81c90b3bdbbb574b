/*
 * Lists the logged-in user's search history and lets them clear it after a confirmation.
 * LiveSearchPresenter fetches the list, and loadData switches between the list and an empty view.
 * The list is requested in initData and again on every onResume while the user is logged in.
 * Tapping an entry hands its text to the host LiveRoomSearchActivity's showResult, so this
 * fragment must be hosted by that activity. When no user is logged in, the history header is
 * hidden and no item listener is set.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pridelio.base.BaseAdapter
import com.pridelio.base.BaseFragment
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.IView.LiveSearchView
import com.pridelio.mall.livePlugin.live.presenter.LiveSearchPresenter
import com.pridelio.mall.livePlugin.live.view.adapter.LiveRoomSearchAdapter
import com.pridelio.mall.user.UserManager
import com.pridelio.mall.widget.dialog.PromptDialog

import java.util.ArrayList

class LiveRoomSearchFragment : BaseFragment<LiveSearchPresenter>(), LiveSearchView, BaseAdapter.OnItemClickListener {
    /**
     * Nullable and created in initView; calls made through ?. do nothing before then.
     */
    var mAdapter: LiveRoomSearchAdapter? = null


    override fun createPresenter(): LiveSearchPresenter {
          return  LiveSearchPresenter(this)
    }

    override fun getLayoutId(): Int {
           return  R.layout.fragment_live_room_search
    }

    override fun initView() {
            rootview!!.findViewById<RecyclerView>(R.id.rv_search_record)!!.layoutManager = LinearLayoutManager(activity!!)
             mAdapter = LiveRoomSearchAdapter(activity!!)
            rootview!!.findViewById<RecyclerView>(R.id.rv_search_record)!!.adapter = mAdapter
        rootview!!.findViewById<TextView>(R.id.tv_empty_info).text = "您还没有搜索记录"
    }

    override fun initData() {
            var userManager = UserManager.getInstance()
            if(userManager.isLogin()){
                // The item listener and the delete control are wired only for a logged-in user, so
                // taps do nothing otherwise.
                mBasePresenter.getSearchList()
                mAdapter?.setItemClickListener( this)
                rootview!!.findViewById<FrameLayout>(R.id.fl_search_record_title)!!.visibility= View.VISIBLE
                rootview!!.findViewById<TextView>(R.id.tv_delete_record)!!.setOnClickListener(object: View.OnClickListener{
                    override fun onClick(it: View?) {
                            toDeleteRecord()
                    }

                })
            }else{
                rootview!!.findViewById<FrameLayout>(R.id.fl_search_record_title)!!.visibility= View.GONE
            }
    }

    private fun toDeleteRecord() {
            // The left button only closes the dialog; only the right button asks the presenter to
            // delete the records.
            PromptDialog(activity).setContent("您是否要删除搜索记录？").setLeft("取消").setRight("确定").setDialogClickListener(object :
            PromptDialog.DialogButtonOnClickListener {
                override fun onLeft(v: View?) {
                }

                override fun onRight(v: View?) {
                    mBasePresenter.deleteRecord()
                }

            }).show()
    }


    /**
     * Reloads the history each time the fragment resumes, and checks the login state again on each
     * call.
     */
    override fun onResume() {
        super.onResume()
        var userManager = UserManager.getInstance()
        if(userManager.isLogin()){
            mBasePresenter.getSearchList()
        }
    }
    // mAdapter 点击回调事件
    override fun onItemClick(view: View?, position: Int) {
         // A null item is skipped; the cast fails if the fragment sits in any other activity.
         mAdapter?.let { it.getItem(position)?.let { it1 ->
             (activity as LiveRoomSearchActivity).showResult(it1)
         } }
    }

    override fun loadData(mList : List<String>?) {
           // A null list and an empty list are treated the same: the empty view is shown and the
           // adapter gets a new empty list, so old entries do not remain after a delete.
           if(mList!= null && mList.isNotEmpty()){
               rootview!!.findViewById<View>(R.id.search_empty).visibility = View.GONE
               rootview!!.findViewById<RecyclerView>(R.id.rv_search_record).visibility = View.VISIBLE
               mAdapter?.setData(mList)
           }else{
               rootview!!.findViewById<View>(R.id.search_empty).visibility = View.VISIBLE
               rootview!!.findViewById<RecyclerView>(R.id.rv_search_record).visibility =View.GONE
               mAdapter?.setData(ArrayList())
           }
    }

    /**
     * Nothing happens when a load finishes; all view changes are made in loadData.
     */
    override fun loadDataComplete(){

    }

}
