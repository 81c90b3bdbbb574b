/*
 * Hosts a search bar over one container that holds two fragments, the search history and the
 * search results, and swaps between them by hiding and showing. mTempFragment records which
 * fragment is visible. switchFragment adds a fragment the first time it is used and after that
 * hides the current one and shows the target. The keyboard search action, the search icon and
 * history taps all go through showResult, which shows the results fragment and passes it the
 * query. Back and onCancel return from results to history before the activity closes.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.pridelio.base.CommonBaseActivity
import com.pridelio.mall.livePlugin.R
import com.pridelio.utils.CommonUtils

class LiveRoomSearchActivity : CommonBaseActivity(), View.OnClickListener {

    private var resultFragment : LiveRoomSearchResultFragment? = null
    private var serachFragment : LiveRoomSearchFragment? = null
    private var mTempFragment: Fragment? = null

    override fun getLayoutId(): Int {
         return  R.layout.activity_live_room_search
    }



    override fun initTitleBar() {
    }

    override fun initView() {
        // Built with the search text as it stands when the view is created; later queries reach it
        // through search().
        resultFragment = LiveRoomSearchResultFragment.getInstance(findViewById<EditText>(R.id.ed_search).text.toString())
        serachFragment = LiveRoomSearchFragment()
        // Adding results first and then history leaves both attached, with results hidden and
        // history visible, so later switches take the show/hide path.
        switchFragment(resultFragment)
        switchFragment(serachFragment)
    }

    override fun initData() {
        findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search_cancel).setOnClickListener(this)
        findViewById<EditText>(R.id.ed_search).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to default handling.
                return if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    CommonUtils.hideKeyBoard(this@LiveRoomSearchActivity)
                    showResult (findViewById<EditText>(R.id.ed_search).text.toString())
                    true
                }else{
                    false
                }
            }

        })
    }

    override fun onClick(v: View?) {
          // The clicked view is matched by identity against fresh lookups of each control.
          when(v){
               findViewById<ImageView>(R.id.iv_search)->{
                   showResult(findViewById<EditText>(R.id.ed_search).text.toString())
               }
               findViewById<TextView>(R.id.tv_search_cancel)->{
                   // The isFinishing check keeps finish from being called again while the activity
                   // is already closing.
                   if(!isFinishing){
                         finish()
                   }
               }
          }
    }
    fun showResult(num: String){
        // An empty query stops here with a warning, so the results fragment never receives an
        // empty search.
        if(TextUtils.isEmpty(num)){
            showWarningToast("请输入搜索内容")
            return
        }
        if(null != mTempFragment){
            if(mTempFragment== serachFragment && TextUtils.isEmpty(num)){
                return
            }
        }
        CommonUtils.hideKeyBoard(this@LiveRoomSearchActivity)
        switchFragment(resultFragment)
        // Writes the query back into the field, so the text of a tapped history item appears in
        // the bar, and puts the cursor at its end; for example, "abc" gives selection 3.
        findViewById<EditText>(R.id.ed_search).setText(num)
        findViewById<EditText>(R.id.ed_search).setSelection(num.length)
        if(resultFragment!= null) resultFragment!!.search(num)
    }
    /**
     * Follows the same rule as onBackPressed: from results, go back to history; otherwise close
     * the activity.
     */
    fun onCancel(){
        if(null != mTempFragment){
            if(mTempFragment== resultFragment){
                  switchFragment(serachFragment)
                  return
            }
        }
        if(!isFinishing){
            finish()
        }
    }

    /**
     * A null target, or the fragment already shown, is a no-op.
     */
    private fun switchFragment(target : Fragment?){
        if(target== null){
            return
        }
        if(target!= mTempFragment){
            if(!target.isAdded){
                val ft = supportFragmentManager.beginTransaction()
                // On the first call nothing is shown yet, so only the add happens.
                if(null != mTempFragment){
                    ft.hide(mTempFragment!!)
                }
                ft.add(R.id.search_content,target).commit()
            }else{
                val ft = supportFragmentManager.beginTransaction()
                // mTempFragment is non-null here, because every add through this method also
                // records mTempFragment, so an added target means a fragment has already been
                // shown.
                ft.hide(mTempFragment!!).show(target).commit()

            }
            mTempFragment = target
        }
    }

    /**
     * Back from results shows the history list instead of leaving; from history, or before
     * anything is shown, default back handling applies.
     */
    override fun onBackPressed() {
        if(mTempFragment!= null){
            if(null != mTempFragment){
                if(mTempFragment== resultFragment){
                    switchFragment(serachFragment)
                    return
                }
            }
        }
        super.onBackPressed()
    }
}
