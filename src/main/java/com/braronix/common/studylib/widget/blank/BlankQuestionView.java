/*
 * Shows question text as a wrapping run of text pieces and gap boxes, whose gaps are filled from
 * outside through setAnswerText. setData splits each marked line at its first marker into the text
 * before it, a gap and the text after it. It stores each gap's FillEntity with its TextView in two
 * lists at the same index. setAnswerText and taps on gaps change the FillEntity's selection and
 * report to the OnViewListener; showResult stops both and colours each gap. onMeasure and onLayout
 * apply one wrapping rule, so the rows they compute match.
 */
package com.braronix.common.studylib.widget.blank;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braronix.common.studylib.widget.IActiveQuestionView;
import com.braronix.study_service.bean.Play2ConfigInfo;
import com.braronix.study_service.bean.live2.FillEntity;
import com.braronix.study_service.util.StingToFillList;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Question text with gaps. Each line of the question text is one piece; a "#n#" marker in a line is a
 * gap whose right word is the answer with id n (read by StingToFillList). Pieces flow in rows. A word
 * from the bank goes into the first empty gap; tapping a filled gap empties it.
 */
public class BlankQuestionView extends ViewGroup implements IActiveQuestionView {
    /**
     * A marker is a '#', then one to 40 characters that are not '#', then a '#'; only the matched
     * span is used here, to cut the line.
     */
    private static final Pattern MARK = Pattern.compile("#([^#]{1,40})#");
    private static final int GAP_COLOR = Color.parseColor("#E0E0E0");
    private static final int RIGHT_COLOR = Color.parseColor("#4CAF50");
    private static final int WRONG_COLOR = Color.parseColor("#F44336");

    /**
     * gaps and gapViews are parallel: gaps.get(i) holds the state shown by gapViews.get(i). addGap
     * adds to both together and setData clears both together.
     */
    private final List<FillEntity> gaps = new ArrayList<>();
    private final List<TextView> gapViews = new ArrayList<>();
    private List<Play2ConfigInfo.AnswerInfo> answers;
    private OnViewListener listener;
    private boolean resultShown;
    /**
     * 6dp in pixels, used for the space between pieces and between rows, the side padding of each
     * piece and the corner radius of gap boxes.
     */
    private final int spacing;

    public BlankQuestionView(Context context) {
        this(context, null);
    }

    public BlankQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (6 * getResources().getDisplayMetrics().density);
    }

    /**
     * Each call rebuilds from scratch, dropping old views, gaps and result state, so the view
     * starts with every gap empty.
     */
    public void setData(Play2ConfigInfo.QuestionInfo question) {
        removeAllViews();
        gaps.clear();
        gapViews.clear();
        resultShown = false;
        answers = question.getAnswers();
        List<FillEntity> pieces = StingToFillList.stingToFillList(question.getQuestion_text());
        // A null piece list leaves the view with no gaps, so correct() then returns 1.
        if (pieces == null) {
            return;
        }
        for (FillEntity piece : pieces) {
            String line = piece.getImage();
            if (piece.getType() != FillEntity.FILL_TYPE_MARK) {
                addPiece(line);
                continue;
            }
            // Only the line's first marker is a gap, as StingToFillList reads it.
            Matcher matcher = MARK.matcher(line);
            // A FILL_TYPE_MARK piece is expected to hold a marker, since start() and end() below
            // rely on this find having matched.
            matcher.find();
            // For the line "I #3# apples" this adds "I ", a gap, then " apples". An empty side, as
            // when a line starts with its marker, is dropped by addPiece.
            addPiece(line.substring(0, matcher.start()));
            addGap(piece);
            addPiece(line.substring(matcher.end()));
        }
    }

    /** Puts the word of answer {@code index} (its place in the question's answers) in the first empty gap. */
    public void setAnswerText(int index, String word) {
        if (resultShown) {
            return;
        }
        // Gaps fill in display order: with gaps A and B filled and A then emptied by a tap, the
        // next word goes back into A. If every gap is already filled, the word is dropped.
        for (int i = 0; i < gaps.size(); i++) {
            FillEntity gap = gaps.get(i);
            if (!gap.isSelected()) {
                gap.setSelected(true);
                gap.setSelectId(answers.get(index).getId());
                gapViews.get(i).setText(word);
                if (listener != null) {
                    listener.onSelect();
                    // onCompleted fires, after onSelect, each time a word fills the last empty
                    // gap; with no listener set, neither call is made.
                    if (filledCount() == gaps.size()) {
                        listener.onCompleted(gaps.size(), getAnswers());
                    }
                }
                return;
            }
        }
    }

    @Override
    public void setOnViewListener(OnViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void showResult() {
        // Setting resultShown also blocks later setAnswerText calls and gap taps. An empty gap is
        // coloured as wrong, since isRight needs a selection.
        resultShown = true;
        for (int i = 0; i < gaps.size(); i++) {
            gapViews.get(i).setBackground(box(isRight(gaps.get(i)) ? RIGHT_COLOR : WRONG_COLOR));
            gapViews.get(i).setTextColor(Color.WHITE);
        }
    }

    @Override
    public int correct() {
        // Returns 1 only if every gap holds its right id; one empty or wrong gap gives 0.
        for (FillEntity gap : gaps) {
            if (!isRight(gap)) {
                return 0;
            }
        }
        return 1;
    }

    /** The chosen answer ids of the filled gaps, in gap order. */
    @Override
    public List<Integer> getAnswers() {
        // Empty gaps are skipped, so positions shift: with three gaps and the middle one empty,
        // the list holds two ids, for the first and third gaps.
        List<Integer> list = new ArrayList<>();
        for (FillEntity gap : gaps) {
            if (gap.isSelected()) {
                list.add(gap.getSelectId());
            }
        }
        return list;
    }

    private boolean isRight(FillEntity gap) {
        // A gap emptied by a tap is unselected with selectId 0, so it never counts as right.
        return gap.isSelected() && gap.getSelectId() == gap.getCorrectId();
    }

    private int filledCount() {
        return getAnswers().size();
    }

    private void addPiece(String text) {
        if (text.isEmpty()) {
            return;
        }
        TextView piece = newText();
        piece.setText(text);
        addView(piece);
    }

    private void addGap(FillEntity gap) {
        TextView view = newText();
        view.setMinWidth((int) (72 * getResources().getDisplayMetrics().density));
        view.setBackground(box(GAP_COLOR));
        // A tap only empties a filled gap before showResult. It then reports onSelect followed by
        // onUnCompleted, since the question can no longer be complete.
        view.setOnClickListener(v -> {
            if (resultShown || !gap.isSelected()) {
                return;
            }
            gap.setSelected(false);
            gap.setSelectId(0);
            view.setText("");
            if (listener != null) {
                listener.onSelect();
                listener.onUnCompleted();
            }
        });
        gaps.add(gap);
        gapViews.add(view);
        addView(view);
    }

    private TextView newText() {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        text.setTextColor(Color.parseColor("#CC000000"));
        text.setGravity(Gravity.CENTER);
        text.setMinHeight((int) (44 * getResources().getDisplayMetrics().density));
        text.setPadding(spacing, 0, spacing, 0);
        return text;
    }

    private GradientDrawable box(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(spacing);
        return bg;
    }

    // Flow layout: children left to right, wrapping into a new row when the width is used up.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit every child fits on one row; otherwise a row may use the offered
        // width less the horizontal padding.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test puts a child wider than a whole row on its own row instead of
            // wrapping before it. With maxWidth 300, spacing 6 and children 100, 150 and 80 wide:
            // x becomes 106, then 262. The third child would end at 342, which is over 300, so it
            // wraps: y becomes the first row's height plus 6 and x ends at 86.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // x - spacing leaves out the space after the row's last child; in the example above
            // the width ends as 256.
            width = Math.max(width, x - spacing);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final laid-out width, so children are placed by the same wrapping rule as in
        // onMeasure but against the actual size.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
