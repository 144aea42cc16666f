package com.belnorex.permission.core;

/**
 * Callback for the three outcomes of a permission request: granted, denied, or abandoned.
 */
public interface IPermission{

	/** 授权成功 */
	void ganted();

	/** 权限被拒绝 */
	void denied();

	/** 放弃权限申请 */
	void cancled();

}
