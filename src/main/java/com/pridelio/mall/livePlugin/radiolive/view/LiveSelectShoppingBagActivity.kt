/*
 * Shows the user's shopping packages in a transparent sheet, lets at most one be picked, and asks
 * the presenter to add that package's goods to the bag given by the "bagId" extra. Data goes from
 * onResume to the presenter, which returns the list through initPackageList into the adapter. Taps
 * on a row's select icon toggle the adapter's select field, which is the only selection state. The
 * confirm button sends that package's liveBagId with bagId to the presenter. On success,
 * addBagSuccess opens the bag edit screen through ShopRouter.
 */
package com.pridelio.mall.livePlugin.radiolive.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pridelio.base.BaseActivity
import com.pridelio.base.BaseAdapter
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.radiolive.IView.IPackageListView
import com.pridelio.mall.livePlugin.radiolive.presenter.PackageListPresenter
import com.pridelio.mall.livePlugin.radiolive.view.adapter.PackageListAdapter
import com.pridelio.mall.livehttp.model.ShoppingPackage
import com.pridelio.mall.router.ShopRouter
import com.pridelio.router.RouterClient

class LiveSelectShoppingBagActivity : BaseActivity<PackageListPresenter>(), IPackageListView, View.OnClickListener, BaseAdapter.OnItemClickListener {
    private var bagId: String? = null
    /**
     * Created in initView, so later calls reach it through safe calls.
     */
    private var packageListAdapter: PackageListAdapter? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_shopping_pakcage_list
    }


    override fun createPresenter(): PackageListPresenter {
        return PackageListPresenter(this)
    }

    override fun isTransparentTheme(): Boolean {
        return true
    }

    override fun initTitleBar() {
    }

    override fun initView() {
        bagId = intent.getStringExtra("bagId")

        packageListAdapter = PackageListAdapter(this)

        findViewById<RecyclerView>(R.id.rlv_shopping_pacakge).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rlv_shopping_pacakge).adapter = packageListAdapter
    }

    /**
     * The list is fetched again each time the screen comes back to the foreground, for example
     * after the bag edit screen opened by addBagSuccess is closed.
     */
    override fun onResume() {
        super.onResume()
        mBasePresenter.getPackageList()
    }

    override fun initData() {
        packageListAdapter?.setItemClickListener(this)

        findViewById<Button>(R.id.btn_create_package).setOnClickListener(this)
        findViewById<View>(R.id.view_dismis).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close_img).setOnClickListener(this)


    }

    override fun onItemClick(view: View?, position: Int) {
        // Returns without doing anything when the adapter is missing or has no item at this
        // position.
        val bean = packageListAdapter?.getItem(position) ?: return
        when (view?.id) {
        // 选择
            R.id.iv_select_bag -> {
                // Packages whose modelNum is zero or less cannot be picked. Tapping the selected
                // package clears the selection, and tapping another replaces it, so only one is
                // ever selected.
                if (bean.modelNum > 0) {
                    if (packageListAdapter?.select == bean) {
                        packageListAdapter?.select = null
                    } else {
                        packageListAdapter?.select = bean
                    }
                    // A full refresh, so that the row that lost the selection redraws as well as
                    // the new one.
                    packageListAdapter?.notifyDataSetChanged()
                }
            }
        }
    }


    override fun initPackageList(model: List<ShoppingPackage>) {

        // An empty result shows the empty-state layout and gives the button its close label, which
        // matches the close branch in onClick.
        findViewById<LinearLayout>(R.id.ll_no_package).visibility = if (model.isEmpty()) View.VISIBLE else View.GONE

        findViewById<Button>(R.id.btn_create_package).text = if (model.isEmpty()) "知道了" else "确定加入"

        if (!model.isEmpty()) {
            packageListAdapter?.setData(model)
        }

    }

    /**
     * This screen stays open after starting the edit screen; the 1 and the returned id and name
     * are passed through as they are.
     */
    override fun addBagSuccess(bagId: String, bagName: String) {
        RouterClient.get(ShopRouter::class.java).startBagCreateOrEditActivity(this, 1, bagId, bagName)
    }

    override fun onClick(v: View?) {
        if (v === findViewById<Button>(R.id.btn_create_package)) {
            // What the button does depends on the adapter's data. With at least one item it
            // confirms the selection, and with none it just closes the screen.
            if (packageListAdapter?.data != null && packageListAdapter?.data?.size!! > 0) {
                val packageModel = packageListAdapter?.select
                if (packageModel == null) {
                    showRightToast("请选择要添加的购物包")
                } else {
                    // bagId may still be null here if the launch intent did not carry it.
                    mBasePresenter.addLiveBasketGoodsByBag(packageModel.liveBagId.toString(), bagId)
                }
            } else {
                if (!isFinishing) {
                    finish()
                }
            }
        } else if (v === findViewById<View>(R.id.view_dismis) || v === findViewById<ImageView>(R.id.iv_close_img)) {
            if (!isFinishing) {
                finish()
            }
        }
    }
}
