package holy.com.scrollview.discretescrollview.transform;

import android.view.View;

/**
 * Called per visible item with its position, so the item can be scaled or faded by how far it sits
 * from the centre.
 */
public interface DiscreteScrollItemTransformer {
    /**
     * @param item View to transform
     * @param position Position of this View in the scroll view
     */
    void transformItem(View item, float position);
}
