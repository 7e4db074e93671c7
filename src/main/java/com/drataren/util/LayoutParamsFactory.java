/*
 * Builds LinearLayout parameters that wrap their content, optionally with a weight for sharing
 * leftover space.
 */
package com.drataren.util;

import android.widget.LinearLayout;

public class LayoutParamsFactory {

    public static LinearLayout.LayoutParams createWrapContentParams() {
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Weight only splits space left over along the parent's orientation; CompartirAct gives each
     * grid cell 0.25.
     */
    public static LinearLayout.LayoutParams createWeightedParams(float weight) {
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                weight);
    }
}
