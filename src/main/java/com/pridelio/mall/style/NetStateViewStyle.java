/*
 * Builds one NetStateConfig from this module's error layout, retry button id and loading layout,
 * and installs it through the static setter.
 */
package com.pridelio.mall.style;

import com.pridelio.base.netstate.NetStateConfig;

/**
 * The mall's network error and loading views for every NetStateLayout.
 */
public class NetStateViewStyle {

    public static void init() {
        NetStateConfig config = new NetStateConfig();
        config.layout_net_work_error = R.layout.layout_net_work_error;
        config.btn_net_work_error = R.id.btn_net_work_error;
        config.layout_net_work_loading = R.layout.layout_net_work_loading;
        NetStateConfig.setNetStateConfig(config);
    }
}
