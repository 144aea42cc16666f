package com.belnorex.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button with a flat colour background that darkens while pressed. The normal colour is taken
 * from a colour android:background in XML, else 0xFF018FD7; the text is white unless the XML sets
 * android:textColor.
 */
public class StateButton extends AppCompatButton {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private static final int DEFAULT_NORMAL_COLOR = 0xFF018FD7;

    private final GradientDrawable normalDrawable = new GradientDrawable();

    private final GradientDrawable pressedDrawable = new GradientDrawable();

    public StateButton(Context context) {
        super(context);
        init(null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        int normalColor = DEFAULT_NORMAL_COLOR;
        Drawable background = getBackground();
        // Only a colour background given in XML is taken; drawable or default backgrounds keep the
        // default colour.
        if (attrs != null && attrs.getAttributeValue(ANDROID_NS, "background") != null
                && background instanceof ColorDrawable) {
            normalColor = ((ColorDrawable) background).getColor();
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            // An explicit android:textColor in XML is left alone.
            setTextColor(Color.WHITE);
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The pressed entry must come first: StateListDrawable uses the first match, and the empty
        // set matches every state.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        // Colours the two drawables before the state list is installed as background.
        setNormalBackgroundColor(normalColor);
        setBackground(stateListDrawable);
    }

    /**
     * Corner radii in pairs: top-left, top-right, bottom-right, bottom-left (8 values).
     */
    public void setRadius(float[] radii) {
        // Both drawables share the radii, so the pressed shape matches the normal one.
        normalDrawable.setCornerRadii(radii);
        pressedDrawable.setCornerRadii(radii);
        invalidate();
    }

    /**
     * Sets the normal colour; the pressed colour follows as a darker shade of it.
     */
    public void setNormalBackgroundColor(int color) {
        normalDrawable.setColor(color);
        pressedDrawable.setColor(darken(color));
        invalidate();
    }

    private static int darken(int color) {
        // e.g. the default 0xFF018FD7 has green 143 and blue 215, which become 114 and 172; red 1
        // becomes 0. Alpha is kept.
        float factor = 0.8f;
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * factor),
                (int) (Color.green(color) * factor),
                (int) (Color.blue(color) * factor));
    }
}
