package com.belnorex.base.widget;

import android.content.Context;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Field;

/**
 * BottomNavigationView with index selection and the "labels always shown, no shifting" setup that
 * design 27 has no public calls for.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Selects the menu item at index as a tap would, so the selection listener is called.
     */
    public void setCurrentItem(int index) {
        // Throws for an index outside the menu.
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    /**
     * Any mode gives labels always shown; the value is kept for compatibility with newer design
     * libraries only.
     */
    public void setLabelVisibilityMode(int labelVisibilityMode) {
        // The mode value is ignored.
        disableShiftMode();
    }

    /**
     * Shifting can only be turned off here; true leaves the view as it is.
     */
    public void setItemHorizontalTranslationEnabled(boolean enabled) {
        if (!enabled) {
            disableShiftMode();
        }
    }

    /**
     * Turns off shifting on the menu view and on each item, then refreshes the items. A reflection
     * failure leaves the view unchanged.
     */
    private void disableShiftMode() {
        BottomNavigationMenuView menuView = getMenuView();
        // Null when no menu view child exists yet; then nothing changes.
        if (menuView == null) {
            return;
        }
        try {
            // Reads a private field by name; if the field is renamed or removed, the catch below
            // leaves the view as it is.
            Field shiftingMode = BottomNavigationMenuView.class.getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
        } catch (Exception ignored) {
            return;
        }
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View child = menuView.getChildAt(i);
            if (child instanceof BottomNavigationItemView) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) child;
                // Shifting is also switched off per item, since each item lays out its own label.
                itemView.setShiftingMode(false);
                // Re-applying the checked state makes each item lay itself out again with the new
                // mode.
                itemView.setChecked(itemView.getItemData().isChecked());
            }
        }
        // Refreshes the items so the change shows without a new menu.
        menuView.updateMenuView();
    }

    private BottomNavigationMenuView getMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomNavigationMenuView) {
                return (BottomNavigationMenuView) child;
            }
        }
        return null;
    }
}
