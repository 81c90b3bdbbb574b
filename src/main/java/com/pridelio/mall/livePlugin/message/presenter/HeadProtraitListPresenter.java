/*
 * Follows or unfollows another user through LiveApi and reports the outcome to a
 * HeadProtraitListView. Each request is handed to BasePresenter.addApiCallback together with an
 * ApiCallback. On success, the returned string is shown as a toast, and then the view's matching
 * onAddAttention or onCancelAttention runs.
 */
package com.pridelio.mall.livePlugin.message.presenter;

import com.pridelio.base.BasePresenter;
import com.pridelio.http.HttpApi;
import com.pridelio.http.callback.ApiCallback;
import com.pridelio.mall.livePlugin.message.IView.HeadProtraitListView;
import com.pridelio.mall.livehttp.LiveApi;

public class HeadProtraitListPresenter extends BasePresenter<HeadProtraitListView> {
    
    public HeadProtraitListPresenter(HeadProtraitListView view) {
        super(view);
    }
    
    public void addAttention(String other_uid) {
        // The second argument to addAttention is passed as null.
        addApiCallback(HttpApi.get(LiveApi.class).addAttention(other_uid, null),
                       new ApiCallback<String>() {
                           @Override
                           public void onSuccess(String model) {
                               ((HeadProtraitListView) view).showRightToast(model);
                               ((HeadProtraitListView) view).onAddAttention();
                           }
                           
                           @Override
                           public void onFailure(int code, String msg) {
                               ((HeadProtraitListView) view).showErrorToast(msg);
                           }
                           
                           @Override
                           public void onCompleted() {
                           }
                       });
        
    }
    
    public void cancelAttention(String other_uid) {
        addApiCallback(HttpApi.get(LiveApi.class).deleteAttention(other_uid),
                       new ApiCallback<String>() {
                           @Override
                           public void onSuccess(String model) {
                               ((HeadProtraitListView) view).showRightToast(model);
                               ((HeadProtraitListView) view).onCancelAttention();
                           }
                           
                           @Override
                           public void onFailure(int code, String msg) {
                           }
                           
                           @Override
                           public void onCompleted() {
                           }
                       });
        
    }
    
    
}
