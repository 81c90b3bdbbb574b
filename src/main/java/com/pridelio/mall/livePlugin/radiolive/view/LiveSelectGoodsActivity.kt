/*
 * A transparent chooser screen that reads a bag id from its launch intent and offers three ways
 * out: closing, moving on to the shopping-bag picker, or moving on to the add-goods screen reached
 * through the shop router. Both forward routes pass the same bagId and then finish this screen, so
 * it is not left behind in the back stack. bagId is read in initView and used only by the click
 * handler.
 */
package com.pridelio.mall.livePlugin.radiolive.view

import android.view.View
import android.widget.TextView

import com.pridelio.base.CommonBaseActivity
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.liverouter.ILiveRouter
import com.pridelio.mall.router.ShopRouter
import com.pridelio.router.RouterClient

class LiveSelectGoodsActivity : CommonBaseActivity(), View.OnClickListener {
    /**
     * Null when the launch intent carries no "bagId" extra; it is forwarded unchanged to both
     * routes.
     */
    var bagId: String? = null

    override fun isTransparentTheme(): Boolean {
        return true
    }

    override fun initTitleBar() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_select_goods
    }

    override fun initView() {
        bagId = intent.getStringExtra("bagId")
    }

    override fun initData() {
        findViewById<View>(R.id.view_mask).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_choose_shopping_bag).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search_goods).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Each click looks the views up again and compares by identity; the mask and the cancel
        // text both only close the screen.
        if (v === findViewById<View>(R.id.view_mask) || v === findViewById<TextView>(R.id.tv_cancel)) {
            // Skips finish when the activity is already closing, for example after a second quick
            // tap.
            if (!isFinishing) {
                finish()
            }
        } else if (v === findViewById<TextView>(R.id.tv_choose_shopping_bag)) {
            RouterClient.get(ILiveRouter::class.java).startLiveSelectShoppingBagActivity(this, bagId)
            if (!isFinishing) {
                finish()
            }
        } else if (v === findViewById<TextView>(R.id.tv_search_goods)) {
            // The next screen is started before finish, so it launches from this activity while it
            // is still alive.
            RouterClient.get(ShopRouter::class.java).startAddBagGoodsActivity(this, bagId, 2)
            if (!isFinishing) {
                finish()
            }
        }
    }
}
