/*
 * Screen contract that receives the loaded shopping package list and the id and name of an added
 * bag.
 */
package com.pridelio.mall.livePlugin.radiolive.IView

import com.pridelio.base.BaseView
import com.pridelio.mall.livehttp.model.ShoppingPackage

interface IPackageListView : BaseView {

     fun initPackageList(model: List<ShoppingPackage>)

     fun addBagSuccess(bagId: String, bagName: String)

}
