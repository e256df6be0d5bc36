package com.braronix.common.studylib.widget;

import java.util.List;

/**
 * A question the child answers inside the view (gaps to fill, lines to link) and then submits.
 */
public interface IActiveQuestionView {

    void setOnViewListener(OnViewListener listener);

    /** Marks each gap or link right or wrong; the view takes no more changes. */
    void showResult();

    /** 1 when every gap or link is right, else 0. */
    int correct();

    /** The ids of the chosen answers, in gap or row order. */
    List<Integer> getAnswers();

    interface OnViewListener {
        /** Every gap or link is filled; count of them and the chosen ids. */
        void onCompleted(int count, List<Integer> list);

        /** A filled gap or link was undone. */
        void onUnCompleted();

        /** Any tap on the question. */
        void onSelect();
    }
}
