package com.pridelio.share.callback;

import com.pridelio.share.media.SHARE_PLATFORM;

/**
 * Outcome of a share to one platform.
 */
public interface ShareCallBack {
    void onCancel(SHARE_PLATFORM platform);

    void onSuccess(SHARE_PLATFORM platform);

    void onFail(SHARE_PLATFORM platform, Throwable t, String msg);
}
