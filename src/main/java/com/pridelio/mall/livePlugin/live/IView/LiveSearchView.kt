/*
 * View contract for a plain list of String items that declares no methods of its own.
 */
package com.pridelio.mall.livePlugin.live.IView

import com.pridelio.base.BaseListDataView

interface LiveSearchView : BaseListDataView<String> {


}
