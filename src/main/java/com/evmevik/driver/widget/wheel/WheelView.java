/*
 * A custom-drawn vertical picker. onMeasure sizes it for five rows from TEXT_SIZE and the
 * adapter's longest text. onDraw paints the current item in black between two lines, with grey
 * neighbours above and below. onTouchEvent turns vertical drag distance into setCurrentItem steps,
 * and the remainder kept in offset shifts the drawn rows until release snaps it back to zero.
 * Every index change goes through setCurrentItem, which wraps or clamps and notifies listeners
 * only on a real change.
 */
package com.evmevik.driver.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel showing VISIBLE_ITEMS items around the current one; dragging moves the current
 * item by one for every item height dragged, wrapping around when cyclic.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    /** Text size in px; WheelMain sets it from the screen height. */
    public int TEXT_SIZE;

    private WheelAdapter adapter;
    private boolean cyclic;
    private String label;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    /** Drag distance not yet turned into an item change. */
    private float offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default is 18 sp converted to pixels. TEXT_SIZE is public and is read again on every
        // measure and draw.
        TEXT_SIZE = (int) (18 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A shorter list (e.g. fewer days) keeps the current item within range.
        if (currentItem >= adapter.getItemsCount()) currentItem = adapter.getItemsCount() - 1;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter, or an empty one, the index stays as it was.
        if (adapter == null || adapter.getItemsCount() == 0) return;
        int count = adapter.getItemsCount();
        if (cyclic) {
            // The double modulo keeps negatives in range: with 12 items, -1 becomes 11 and 12
            // becomes 0.
            index = ((index % count) + count) % count;
        } else {
            // A non-cyclic wheel clamps instead, so with 12 items -3 becomes 0 and 20 becomes 11.
            index = Math.max(0, Math.min(index, count - 1));
        }
        // Listeners hear only real changes, with the old and new index, so dragging against a
        // clamped end fires nothing.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemHeight() {
        // Each row is twice the text size, so the default 18 sp text gives rows 36 sp tall.
        return TEXT_SIZE * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(TEXT_SIZE);
        // Without an adapter, the width assumes two characters.
        int maxLength = adapter != null ? adapter.getMaximumLength() : 2;
        // The width is the width of "0" times the longest item length plus three more characters;
        // with length 2 that is five digit widths plus padding.
        int width = (int) (paint.measureText("0") * (maxLength + 3)) + getPaddingLeft() + getPaddingRight();
        // The height fits exactly five rows. resolveSize lets an exact or smaller size from the
        // parent win.
        int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the gesture once a drag starts on the
                // wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Drag distance accumulates, so slow moves of less than one row still add up.
                offset += event.getY() - lastY;
                lastY = event.getY();
                int h = itemHeight();
                // A downward drag of a full row steps to the previous item and removes that row
                // from offset. With 40 px rows, a 95 px drag steps back twice and leaves 15.
                while (offset >= h) {
                    offset -= h;
                    setCurrentItem(currentItem - 1);
                }
                // This is the mirror case: an upward drag of a full row steps to the next item.
                while (offset <= -h) {
                    offset += h;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snap to the nearest item.
                if (offset > itemHeight() / 2f) setCurrentItem(currentItem - 1);
                else if (offset < -itemHeight() / 2f) setCurrentItem(currentItem + 1);
                // Whatever the snap decided, the leftover drag is dropped so the rows are redrawn
                // on the grid.
                offset = 0;
                invalidate();
                break;
        }
        // Consumes the whole gesture so MOVE and UP events keep arriving.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        int count = adapter.getItemsCount();
        int h = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        paint.setTextSize(TEXT_SIZE);
        // This baseline shift centres text vertically on a y coordinate, because ascent is
        // negative and descent positive.
        float baseline = -(paint.descent() + paint.ascent()) / 2;

        paint.setColor(Color.LTGRAY);
        // The two lines frame the centre row, half a row above and below the middle.
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, paint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, paint);

        // Draws one row beyond the visible five on each side (i from -3 to 3), so rows sliding in
        // with offset are already painted.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                // A non-cyclic wheel leaves blank rows past either end.
                continue;
            }
            // offset moves all rows together while dragging; a positive offset, from dragging
            // down, pushes them down.
            float y = centerY + i * h + offset;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(adapter.getItem(index), centerX, y + baseline, paint);
        }
        if (label != null) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.LEFT);
            // The label sits 4 px right of the centred current text, so it follows that text's
            // width.
            float textWidth = paint.measureText(adapter.getItem(currentItem));
            canvas.drawText(label, centerX + textWidth / 2 + 4, centerY + baseline, paint);
            // CENTER is restored because the paint is shared with the next draw and measure.
            paint.setTextAlign(Paint.Align.CENTER);
        }
    }
}
