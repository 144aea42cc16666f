// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview, repackaged under
// holy.com.scrollview), which the registry does not serve: only the members this app calls.
package holy.com.scrollview.discretescrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import holy.com.scrollview.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal carousel that always settles with one item centred. Side padding (half the free space
 * around one item, clipToPadding off) lets the first and last items reach the centre.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        /** scrollPosition in [-1, 1]: how far the centre has moved from currentPosition toward newPosition. */
        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener<ViewHolder>> scrollStateListeners = new ArrayList<>();
    private final CentringSnapHelper snapHelper = new CentringSnapHelper();
    private CentringLayoutManager layoutManager;
    private DiscreteScrollItemTransformer transformer;
    private boolean slideOnFling;
    private int transitionMillis = 150;
    private int itemWidth;
    private int currentPosition = NO_POSITION;
    private int pendingPosition = NO_POSITION;
    private boolean scrolling;
    private boolean movedSinceIdle;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new CentringLayoutManager(context);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
    }

    public int getCurrentItem() {
        return currentPosition == NO_POSITION ? 0 : currentPosition;
    }

    /** Centres the item now, or on the first layout where the adapter has it; then reports it as current. */
    @Override
    public void scrollToPosition(int position) {
        if (position < 0) {
            return;
        }
        pendingPosition = position;
        currentPosition = position;
        stopScroll();
        requestLayout();
    }

    @Nullable
    public ViewHolder getViewHolder(int position) {
        return position < 0 ? null : findViewHolderForAdapterPosition(position);
    }

    /** false: a fling moves at most one item; true: free fling, then snap. */
    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    /** Duration of a one-item smooth move (longer moves scale with the distance). */
    public void setItemTransitionTimeMillis(int millis) {
        transitionMillis = Math.max(1, millis);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransform();
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        itemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    @SuppressWarnings("unchecked")
    public void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> listener) {
        scrollStateListeners.add((ScrollStateChangeListener<ViewHolder>) listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = layoutManager.getItemCount();
        if (count > 0 && pendingPosition != NO_POSITION) {
            if (getScrollState() != SCROLL_STATE_IDLE) {
                stopScroll();
            }
            currentPosition = Math.min(pendingPosition, count - 1);
            pendingPosition = NO_POSITION;
            notifyCurrentChanged();
        } else if (count > 0 && getScrollState() == SCROLL_STATE_IDLE) {
            int centred = centredPosition();
            if (centred != NO_POSITION && centred != currentPosition) {
                currentPosition = centred;
                notifyCurrentChanged();
            }
        }
        applyTransform();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            if (!scrolling) {
                scrolling = true;
                ViewHolder holder = getViewHolder(currentPosition);
                if (holder != null) {
                    for (ScrollStateChangeListener<ViewHolder> l : scrollStateListeners) {
                        l.onScrollStart(holder, currentPosition);
                    }
                }
            }
            return;
        }
        View centre = snapHelper.findSnapView(layoutManager);
        if (pendingPosition == NO_POSITION && centre != null && movedSinceIdle) {
            movedSinceIdle = false;
            int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, centre);
            if (distance[0] != 0) {
                smoothScrollBy(distance[0], 0); // not settled yet: the next idle ends the scroll
                return;
            }
        }
        movedSinceIdle = false;
        int position = pendingPosition != NO_POSITION || centre == null
                ? currentPosition : getChildAdapterPosition(centre);
        boolean changed = position != NO_POSITION && position != currentPosition;
        if (changed) {
            currentPosition = position;
            notifyCurrentChanged();
        }
        if (scrolling) {
            scrolling = false;
            ViewHolder holder = getViewHolder(currentPosition);
            if (holder != null) {
                for (ScrollStateChangeListener<ViewHolder> l : scrollStateListeners) {
                    l.onScrollEnd(holder, currentPosition);
                }
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dx != 0) {
            movedSinceIdle = true;
        }
        applyTransform();
        if (scrollStateListeners.isEmpty() || currentPosition == NO_POSITION || dx == 0) {
            return;
        }
        ViewHolder current = getViewHolder(currentPosition);
        int newPosition = centredPosition();
        float scrollPosition;
        if (current != null && current.itemView.getWidth() > 0) {
            View v = current.itemView;
            scrollPosition = (getWidth() / 2f - (v.getLeft() + v.getWidth() / 2f)) / v.getWidth();
            scrollPosition = Math.max(-1f, Math.min(1f, scrollPosition));
        } else {
            scrollPosition = Math.signum(newPosition - currentPosition);
        }
        if (newPosition == NO_POSITION || newPosition == currentPosition) {
            newPosition = currentPosition + (int) Math.signum(scrollPosition);
            newPosition = Math.max(0, Math.min(layoutManager.getItemCount() - 1, newPosition));
        }
        ViewHolder next = getViewHolder(newPosition);
        for (ScrollStateChangeListener<ViewHolder> l : scrollStateListeners) {
            l.onScroll(scrollPosition, currentPosition, newPosition, current, next);
        }
    }

    private int centredPosition() {
        View centre = snapHelper.findSnapView(layoutManager);
        return centre == null ? NO_POSITION : getChildAdapterPosition(centre);
    }

    private void notifyCurrentChanged() {
        ViewHolder holder = getViewHolder(currentPosition);
        for (OnItemChangedListener<ViewHolder> l : itemChangedListeners) {
            l.onCurrentItemChanged(holder, currentPosition);
        }
    }

    private void applyTransform() {
        if (transformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            float position = (child.getLeft() + child.getWidth() / 2f - centre) / child.getWidth();
            transformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }

    /** Horizontal list that sets the side padding from the item width and centres a pending position. */
    private class CentringLayoutManager extends LinearLayoutManager {
        CentringLayoutManager(Context context) {
            // Always lays items out horizontally; the library's DiscreteScrollView can also be
            // switched to a vertical orientation.
            super(context, HORIZONTAL, false);
        }

        @Override
        public void onLayoutChildren(Recycler recycler, State state) {
            int count = state.getItemCount();
            if (count > 0 && !state.isPreLayout()) {
                int target = pendingPosition != NO_POSITION ? pendingPosition : getCurrentItem();
                target = Math.min(target, count - 1);
                updateSidePadding(recycler, target);
                boolean idle = DiscreteScrollView.this.getScrollState() == SCROLL_STATE_IDLE;
                if (pendingPosition != NO_POSITION || (idle && currentPosition != NO_POSITION)) {
                    // keeps the pending (or, at rest, the current) item centred, e.g. after a
                    // size change; the offset puts the item's centre on the view's centre
                    scrollToPositionWithOffset(target, getWidth() / 2 - itemWidth / 2 - getPaddingLeft());
                }
            }
            super.onLayoutChildren(recycler, state);
        }

        private void updateSidePadding(Recycler recycler, int position) {
            if (getChildCount() > 0) {
                itemWidth = widthWithMargins(getChildAt(0));
            } else {
                // nothing laid out yet: measure the item once (it stays cached for the layout)
                View view = recycler.getViewForPosition(position);
                measureChildWithMargins(view, 0, 0);
                itemWidth = widthWithMargins(view);
                recycler.recycleView(view);
            }
            int pad = Math.max(0, (getWidth() - itemWidth) / 2);
            if (pad != getPaddingLeft() || pad != getPaddingRight()) {
                DiscreteScrollView.this.setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
            }
        }

        private int widthWithMargins(View view) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            return getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            TransitionScroller scroller = new TransitionScroller(recyclerView.getContext());
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }
    }

    /** Ends with the target centred; one item's width takes transitionMillis. */
    private class TransitionScroller extends LinearSmoothScroller {
        TransitionScroller(Context context) {
            super(context);
        }

        @Override
        protected void onTargetFound(View targetView, State state, Action action) {
            int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView);
            int time = calculateTimeForDeceleration(Math.abs(distance[0]));
            if (time > 0) {
                action.update(distance[0], distance[1], time, mDecelerateInterpolator);
            }
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            int width = itemWidth > 0 ? itemWidth : Math.max(1, getWidth() / 3);
            return Math.max(1, Math.round(transitionMillis * (float) Math.abs(dx) / width));
        }

        @Override
        protected int calculateTimeForDeceleration(int dx) {
            return calculateTimeForScrolling(dx);
        }
    }

    private class CentringSnapHelper extends LinearSnapHelper {
        @Override
        public int findTargetSnapPosition(LayoutManager lm, int velocityX, int velocityY) {
            int count = lm.getItemCount();
            if (slideOnFling || currentPosition == NO_POSITION || count == 0) {
                return super.findTargetSnapPosition(lm, velocityX, velocityY);
            }
            int target = currentPosition + (int) Math.signum(velocityX);
            return Math.max(0, Math.min(count - 1, target));
        }

        @Override
        protected SmoothScroller createScroller(LayoutManager lm) {
            return new TransitionScroller(getContext());
        }
    }
}
