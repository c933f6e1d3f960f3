package com.telvora.activity.setting;

/**
 * Holds the crop-choosing activity; neither callback below reads or changes its state.
 */
class CropRefreshListener implements com.hzy.common.smartrefresh.layout.e.e {

    final UserInfoCropChooseActivity activity;

    CropRefreshListener(UserInfoCropChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.hzy.common.smartrefresh.layout.a.h refreshlayout) {

    }

    @Override
    public void b(com.hzy.common.smartrefresh.layout.a.h refreshlayout) {

    }
}
