/*
 * Lays round dots over a SeekBar's track, one per question mark, each coloured by its answer
 * status. The constructor adds the seek bar as the first child. addMarks adds a fixed-size dot for
 * each entity, tags it with that entity and keeps it in mMarkViews. onLayout then moves each dot
 * sideways to the entity's progress percentage. updateMarks finds dots by the tagged id and
 * repaints them, and a tapped dot passes its entity to the listener that is set at that moment.
 */
package com.braronix.commonres.widget.video.seekbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.braronix.commonres.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A SeekBar with round question marks laid over its track. Each mark view carries its entity as tag.
 */
public class SeekBarMarkView extends FrameLayout implements ISeekBarMarkView {
    /**
     * Dot diameter in dp; addMarks turns it into pixels with the screen density.
     */
    private static final int MARK_SIZE_DP = 10;

    private final SeekBar mSeekBar;
    /**
     * Only the dots, in the order they were added; onLayout and updateMarks walk this list so the
     * seek bar child is never treated as a mark.
     */
    private final List<View> mMarkViews = new ArrayList<>();
    private OnClickMaskListener mListener;

    public SeekBarMarkView(Context context) {
        this(context, null);
    }

    public SeekBarMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSeekBar = new SeekBar(context);
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public SeekBar getSeekBar() {
        return mSeekBar;
    }

    @Override
    public void addMarks(List<SeekBarMarkEntity> marks) {
        // For example, density 2.0 gives 20 px and density 0.75 gives 7.5, which rounds to 8 px.
        int size = Math.round(MARK_SIZE_DP * getResources().getDisplayMetrics().density);
        for (SeekBarMarkEntity entity : marks) {
            View mark = new View(getContext());
            mark.setTag(entity);
            // The listener is read when the dot is tapped, so it may be set before or after
            // addMarks.
            mark.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClickMask(entity);
                }
            });
            paint(mark, entity.getStatus());
            // Each call appends dots above the seek bar and keeps the existing ones; gravity
            // centres them vertically, and onLayout sets their horizontal place.
            addView(mark, new LayoutParams(size, size, Gravity.CENTER_VERTICAL));
            mMarkViews.add(mark);
        }
    }

    @Override
    public void updateMarks(int id, int status) {
        for (View mark : mMarkViews) {
            SeekBarMarkEntity entity = (SeekBarMarkEntity) mark.getTag();
            // Every dot with this id is updated, and its entity keeps the new status.
            if (entity.getId() == id) {
                entity.setStatus(status);
                paint(mark, status);
            }
        }
    }

    @Override
    public void setOnClickMaskListener(OnClickMaskListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super first measures and places the children, so each dot's measured width and its
        // vertical position already exist; the loop below replaces only x.
        super.onLayout(changed, left, top, right, bottom);
        // The track runs between the seek bar's paddings; each mark is centred on its progress point.
        int trackLeft = mSeekBar.getLeft() + mSeekBar.getPaddingLeft();
        int trackWidth = mSeekBar.getWidth() - mSeekBar.getPaddingLeft() - mSeekBar.getPaddingRight();
        for (View mark : mMarkViews) {
            int progress = ((SeekBarMarkEntity) mark.getTag()).getProgress();
            // Multiplying before dividing keeps integer precision: with trackLeft 20, trackWidth
            // 400, progress 25 and a 20 px dot, x = 20 + 100 - 10 = 110.
            int x = trackLeft + trackWidth * progress / 100 - mark.getMeasuredWidth() / 2;
            mark.layout(x, mark.getTop(), x + mark.getMeasuredWidth(), mark.getBottom());
        }
    }

    private void paint(View mark, int status) {
        // Status 1 gives the right colour, 0 the wrong colour, and any other value, such as -1,
        // the no-record colour.
        int color = status == 1 ? R.color.public_video_mark_right
                : status == 0 ? R.color.public_video_mark_wrong : R.color.public_video_mark_none;
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(ContextCompat.getColor(getContext(), color));
        mark.setBackground(dot);
    }
}
