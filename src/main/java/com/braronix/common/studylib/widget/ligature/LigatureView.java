/*
 * Shows a two-column matching task: one text item per answer on the left and one image item per
 * answer, in random order, on the right, with a line for each link. Each item's tag is its
 * AnswerInfo, and links maps a left item to a right item, so a link is checked by comparing the
 * two tags by reference. onItemClick changes selected and links; refresh rebuilds every item's
 * background from that state and invalidates, so dispatchDraw redraws the lines over the children.
 * showResult only switches the link colours and blocks further taps.
 */
package com.braronix.common.studylib.widget.ligature;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braronix.common.studylib.utils.StepResourceManager;
import com.braronix.common.studylib.widget.IActiveQuestionView;
import com.braronix.commonsdk.utils.ImageLoaderUtil;
import com.braronix.study_service.bean.Play2ConfigInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Matching question. Each answer gives one pair: its text in the left column and its image in the
 * right column (shuffled); a link is right when it joins the two halves of the same answer. Tapping
 * one item of each side links them with a line; tapping a linked item undoes its link.
 */
public class LigatureView extends LinearLayout implements IActiveQuestionView {
    private static final int ITEM_COLOR = Color.WHITE;
    private static final int SELECT_COLOR = Color.parseColor("#FFCB3B");
    private static final int LINK_COLOR = Color.parseColor("#2196F3");
    private static final int RIGHT_COLOR = Color.parseColor("#4CAF50");
    private static final int WRONG_COLOR = Color.parseColor("#F44336");

    private final LinearLayout leftColumn;
    private final LinearLayout rightColumn;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused in each draw pass to hold item bounds, so drawing creates no new rects.
     */
    private final Rect from = new Rect();
    private final Rect to = new Rect();
    private final float density;
    // left item -> right item; each item's tag is its answer
    private final Map<View, View> links = new LinkedHashMap<>();
    /**
     * The picked item waiting for a partner in the other column, or null; it is never linked.
     */
    private View selected;
    private OnViewListener listener;
    private boolean resultShown;

    public LigatureView(Context context) {
        this(context, null);
    }

    public LigatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        leftColumn = newColumn();
        rightColumn = newColumn();
        // Width 0 and weight 1 on both columns split the width left after the 64dp margin equally
        // between them.
        LayoutParams leftParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        // the lines run through the space between the columns
        leftParams.rightMargin = (int) (64 * density);
        addView(leftColumn, leftParams);
        addView(rightColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        linePaint.setStrokeWidth(4 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setData(List<Play2ConfigInfo.AnswerInfo> answers) {
        leftColumn.removeAllViews();
        rightColumn.removeAllViews();
        links.clear();
        selected = null;
        resultShown = false;
        for (Play2ConfigInfo.AnswerInfo answer : answers) {
            TextView text = new TextView(getContext());
            text.setText(answer.getText());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            text.setTextColor(Color.parseColor("#CC000000"));
            text.setGravity(Gravity.CENTER);
            addItem(leftColumn, text, answer);
        }
        // The copy holds the same AnswerInfo objects, so the left and right items of one answer
        // carry the identical tag.
        List<Play2ConfigInfo.AnswerInfo> shuffled = new ArrayList<>(answers);
        Collections.shuffle(shuffled);
        for (Play2ConfigInfo.AnswerInfo answer : shuffled) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoaderUtil.loadImage(getContext(), StepResourceManager.getResourceUrl(answer.getImage()), image);
            addItem(rightColumn, image, answer);
        }
        refresh();
    }

    @Override
    public void setOnViewListener(OnViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void showResult() {
        resultShown = true;
        refresh();
    }

    @Override
    public int correct() {
        // Fewer links than left items means some left item is unlinked, which scores 0; with no
        // answers at all the method returns 1.
        if (links.size() < leftColumn.getChildCount()) {
            return 0;
        }
        for (Map.Entry<View, View> link : links.entrySet()) {
            // Tags are compared by reference, which matches pairs because both columns take their
            // tags from the same AnswerInfo objects.
            if (link.getKey().getTag() != link.getValue().getTag()) {
                return 0;
            }
        }
        return 1;
    }

    /** For each left item in order, the id of the answer whose image it is linked to (linked ones only). */
    @Override
    public List<Integer> getAnswers() {
        List<Integer> list = new ArrayList<>();
        // Walking the left column keeps screen order: if the second of three left items is
        // unlinked, two ids come back, for the first and third items.
        for (int i = 0; i < leftColumn.getChildCount(); i++) {
            View right = links.get(leftColumn.getChildAt(i));
            if (right != null) {
                list.add(((Play2ConfigInfo.AnswerInfo) right.getTag()).getId());
            }
        }
        return list;
    }

    private void onItemClick(View item) {
        if (resultShown) {
            return;
        }
        if (listener != null) {
            // Before showResult, onSelect fires on every tap, whether the tap links, unlinks or
            // only moves the pick.
            listener.onSelect();
        }
        View partner = partnerOf(item);
        if (partner != null) {
            // links is keyed by the left item, so a tap on a right item removes its partner's
            // entry; any current pick stays.
            links.remove(item.getParent() == leftColumn ? item : partner);
            refresh();
            if (listener != null) {
                listener.onUnCompleted();
            }
            return;
        }
        if (selected == null || selected == item || selected.getParent() == item.getParent()) {
            // first pick, a pick undone, or a pick moved on the same side
            selected = selected == item ? null : item;
            refresh();
            return;
        }
        // Whichever column was tapped second, the left item becomes the key.
        if (item.getParent() == leftColumn) {
            links.put(item, selected);
        } else {
            links.put(selected, item);
        }
        selected = null;
        refresh();
        // onCompleted fires each time a new link leaves no left item unlinked.
        if (listener != null && links.size() == leftColumn.getChildCount()) {
            listener.onCompleted(links.size(), getAnswers());
        }
    }

    /**
     * Left items are found directly by key, while right items need a scan of the links.
     */
    private View partnerOf(View item) {
        if (item.getParent() == leftColumn) {
            return links.get(item);
        }
        for (Map.Entry<View, View> link : links.entrySet()) {
            if (link.getValue() == item) {
                return link.getKey();
            }
        }
        return null;
    }

    private void refresh() {
        for (LinearLayout column : new LinearLayout[]{leftColumn, rightColumn}) {
            for (int i = 0; i < column.getChildCount(); i++) {
                View item = column.getChildAt(i);
                View partner = partnerOf(item);
                GradientDrawable bg = new GradientDrawable();
                // The fill marks the pick and the border marks a link: light grey when unlinked,
                // otherwise linkColor.
                bg.setColor(item == selected ? SELECT_COLOR : ITEM_COLOR);
                bg.setStroke((int) (2 * density), partner == null ? Color.LTGRAY : linkColor(item, partner));
                bg.setCornerRadius(8 * density);
                item.setBackground(bg);
            }
        }
        // invalidate makes dispatchDraw redraw the lines for the current links.
        invalidate();
    }

    private int linkColor(View item, View partner) {
        if (!resultShown) {
            return LINK_COLOR;
        }
        // After showResult, a link shows as right when both items carry the same AnswerInfo.
        return item.getTag() == partner.getTag() ? RIGHT_COLOR : WRONG_COLOR;
    }

    private void addItem(LinearLayout column, View item, Play2ConfigInfo.AnswerInfo answer) {
        item.setTag(answer);
        int pad = (int) (6 * density);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(this::onItemClick);
        // Both columns get one 72dp item per answer with 6dp above and below, so their rows line
        // up.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (72 * density));
        params.setMargins(0, pad, 0, pad);
        column.addView(item, params);
    }

    private LinearLayout newColumn() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        return column;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Lines are drawn after the children, so they sit over the items.
        super.dispatchDraw(canvas);
        for (Map.Entry<View, View> link : links.entrySet()) {
            link.getKey().getDrawingRect(from);
            // The rect starts in the item's own coordinates; this converts it, through its column,
            // into this view's coordinates, so both ends of the line share one space.
            offsetDescendantRectToMyCoords(link.getKey(), from);
            link.getValue().getDrawingRect(to);
            offsetDescendantRectToMyCoords(link.getValue(), to);
            linePaint.setColor(linkColor(link.getKey(), link.getValue()));
            // Each line runs from the right edge of the left item to the left edge of the right
            // item, at their vertical centres.
            canvas.drawLine(from.right, from.centerY(), to.left, to.centerY(), linePaint);
        }
    }
}
