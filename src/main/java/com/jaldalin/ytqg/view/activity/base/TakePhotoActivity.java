package com.jaldalin.ytqg.view.activity.base;

import com.jph.takephoto.model.TResult;

/**
 * BaseActivity that receives the result of taking a photo.
 */
public abstract class TakePhotoActivity extends BaseActivity {

    /**
     * 拍照/选图成功
     */
    public abstract void takeSuccess(TResult result);
}
