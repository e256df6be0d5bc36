/*
 * Robolectric tests that build a gap-fill view, a word bank and a line-matching view from one
 * Gson-parsed question, then drive them only by clicking their child views. The bank's choices are
 * fed into the gap view the same way the app does it. One listener records every gap-view and
 * matching-view callback as a string in the shared events list, so each test checks a whole
 * sequence of callbacks at once. The tests also check the chosen answer ids, correct() and the
 * colours after showResult. In all four tests, clicks made after showResult must leave the answers
 * unchanged.
 */
package com.braronix.common.studylib.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braronix.common.studylib.widget.answerview.GapAnswerView;
import com.braronix.common.studylib.widget.blank.BlankQuestionView;
import com.braronix.common.studylib.widget.ligature.LigatureView;
import com.braronix.study_service.bean.Play2ConfigInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionWidgetsTest {
    /**
     * Gson reads this lenient JSON with single quotes and no quoted keys; ids 1 and 2 are marked
     * correct and id 3 is not, so gap n and left item n are expected to hold answer id n.
     */
    private static final String ANSWERS = "[{id:1,is_correct:1,text:'milk'},{id:2,is_correct:1,text:'bread'},"
            + "{id:3,is_correct:0,text:'rain'}]";
    /**
     * Expected fill (gap) or stroke (link) colours of a right and a wrong answer once showResult
     * has run.
     */
    private static final int GREEN = Color.parseColor("#4CAF50");
    private static final int RED = Color.parseColor("#F44336");

    /**
     * Both views share this list, but each test drives only one view, so its sequence holds that
     * view's events only.
     */
    private final List<String> events = new ArrayList<>();
    private Play2ConfigInfo.QuestionInfo question;
    private BlankQuestionView blank;
    private GapAnswerView bank;
    private LigatureView ligature;

    @Before
    public void setUp() {
        // The escaped \n splits the text into five pieces, so the #1# and #2# gaps become the gap
        // view's children 2 and 4, which gap() relies on.
        question = new Gson().fromJson("{question_id:7,type:2,question_text:'I\\nlike\\n#1#\\nand\\n#2#',answers:"
                + ANSWERS + "}", Play2ConfigInfo.QuestionInfo.class);
        IActiveQuestionView.OnViewListener listener = new IActiveQuestionView.OnViewListener() {
            @Override
            public void onCompleted(int count, List<Integer> list) {
                events.add("completed " + count + " " + list);
            }

            @Override
            public void onUnCompleted() {
                events.add("uncompleted");
            }

            @Override
            public void onSelect() {
                events.add("select");
            }
        };
        // wired as PlayFragment wires them
        blank = new BlankQuestionView(RuntimeEnvironment.getApplication());
        blank.setData(question);
        blank.setOnViewListener(listener);
        bank = new GapAnswerView(RuntimeEnvironment.getApplication());
        bank.setAnswers(question.getAnswers());
        // The bank has no callback into events; a tap only hands index and word to the gap view,
        // so every recorded event comes from the gap or matching view.
        bank.setOnAnswerSelectListener((index, word) -> blank.setAnswerText(index, word));
        ligature = new LigatureView(RuntimeEnvironment.getApplication());
        ligature.setData(question.getAnswers());
        ligature.setOnViewListener(listener);
    }

    @Test
    public void blankIsRightOnlyWhenEveryGapHoldsItsWordAndTheLastGapReportsCompleted() {
        pick(0);
        pick(2);
        // pick(0) puts milk (id 1) in gap 1 and pick(2) puts rain (id 3) in gap 2; each tap logs
        // select, and filling the last gap logs completed with the count and the ids in gap order.
        assertEquals("[select, select, completed 2 [1, 3]]", events.toString());
        // 0 because gap 2 holds id 3 instead of 2.
        assertEquals(0, blank.correct());
        gap(1).performClick();
        // The gap tap adds two events (indexes 3 and 4), and the second is uncompleted; the
        // emptied gap then drops out of getAnswers.
        assertEquals("uncompleted", events.get(4));
        assertEquals("", gap(1).getText().toString());
        assertEquals("[1]", blank.getAnswers().toString());
        // Bread (id 2) goes into the only empty gap, so the list becomes [1, 2] and correct()
        // turns to 1.
        pick(1);
        assertEquals("completed 2 [1, 2]", events.get(6));
        assertEquals("bread", gap(1).getText().toString());
        assertEquals(1, blank.correct());
    }

    @Test
    public void blankResultMarksEachGapAndLocksIt() {
        pick(0);
        pick(2);
        blank.showResult();
        assertEquals(GREEN, ((GradientDrawable) gap(0).getBackground()).getColor().getDefaultColor());
        assertEquals(RED, ((GradientDrawable) gap(1).getBackground()).getColor().getDefaultColor());
        // The view is locked after showResult, so this tap leaves both answers as they were.
        gap(1).performClick();
        assertEquals("[1, 3]", blank.getAnswers().toString());
    }

    @Test
    public void lineIsCompletedWhenAllAreLinkedAndRightOnlyWhenEveryLinkIs() {
        link(1, 1);
        link(2, 3);
        link(3, 2);
        // Left ids 1, 2, 3 are linked to right ids 1, 3, 2, and the list gives the right id of
        // each left item in order.
        assertEquals("completed 3 [1, 3, 2]", events.get(events.size() - 1));
        assertEquals(0, ligature.correct());
        // undoing from either side; then relinking right
        item(0, 2).performClick();
        assertEquals("uncompleted", events.get(events.size() - 1));
        item(1, 2).performClick();
        assertEquals("uncompleted", events.get(events.size() - 1));
        assertEquals("[1]", ligature.getAnswers().toString());
        link(2, 2);
        link(3, 3);
        assertEquals("completed 3 [1, 2, 3]", events.get(events.size() - 1));
        assertEquals(1, ligature.correct());
        // Five link() calls of two clicks each, plus the two undo clicks, make 12, so every click
        // logs select, including undo clicks.
        assertEquals(12, events.stream().filter("select"::equals).count());
    }

    @Test
    public void lineResultColoursEachLinkAndLocksIt() {
        link(1, 1);
        link(2, 3);
        link(3, 2);
        ligature.showResult();
        assertEquals(GREEN, shadowOf((GradientDrawable) item(0, 1).getBackground()).getStrokeColor());
        // Right item 3 was linked to left 2, so its stroke is red, while left 1 (linked to 1) is
        // green.
        assertEquals(RED, shadowOf((GradientDrawable) item(1, 3).getBackground()).getStrokeColor());
        item(0, 2).performClick();
        assertEquals("[1, 3, 2]", ligature.getAnswers().toString());
    }

    private void pick(int index) {
        bank.getChildAt(index).performClick();
    }

    /** Gap views are the pieces "I", "like", gap, "and", gap. */
    private TextView gap(int n) {
        // Maps gap 0 to child 2 and any other n to child 4.
        return (TextView) blank.getChildAt(n == 0 ? 2 : 4);
    }

    /** Right column first, then left, so both orders of tapping are used. */
    private void link(int leftId, int rightId) {
        item(1, rightId).performClick();
        item(0, leftId).performClick();
    }

    /**
     * Column 0 is the left list and 1 the right; items are found by the id in their AnswerInfo
     * tag, not by position, and a missing id fails the test.
     */
    private View item(int column, int id) {
        ViewGroup items = (ViewGroup) ligature.getChildAt(column);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((Play2ConfigInfo.AnswerInfo) items.getChildAt(i).getTag()).getId() == id) {
                return items.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + id);
    }
}
