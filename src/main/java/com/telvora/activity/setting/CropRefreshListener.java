/*
 * Refresh and load-more listener tied to UserInfoCropChooseActivity. Both bodies are empty, so
 * neither gesture changes the crop list or sends a request.
 */
package com.telvora.activity.setting;

class CropRefreshListener implements com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener {

    final UserInfoCropChooseActivity activity;

    CropRefreshListener(UserInfoCropChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadMore(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshlayout) {

    }
}
