package com.garnorio.ccsdk;

/**
 * Stand-in for the sign-in and pay SDK's OnPermissionsListener callback, which is not rebuilt here.
 */
public interface OnPermissionsListener {
    void onSuccess(int requestCode);
    void onCancel();
    String getPermissionTip();
    void onFail(int requestCode);
    boolean onShowTipDialog();
}
