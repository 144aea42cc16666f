/*
 * One-method contract that builds an Intent from a given Context.
 */
package com.belnorex.permission.menu.base;

import android.content.Context;
import android.content.Intent;

/**
 * 菜单基类
 */

public interface IMenu {

	Intent getMenuIntent(Context context);
}
