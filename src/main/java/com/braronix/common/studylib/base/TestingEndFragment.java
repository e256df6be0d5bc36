/*
 * Counts the right answers in the page records passed as arguments and shows the result with a
 * close button. `newInstance` stores only the records; `initData` reads them back, tallies the
 * correct ones and fills the text.
 */
package com.braronix.common.studylib.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braronix.common.studylib.R;
import com.braronix.common.studylib.mvp.model.entity.UploadPageRecordInfo;
import com.braronix.commonsdk.base.JojoBaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

import java.util.ArrayList;

/** End of a test: how many of its answered pages are right; the button closes the step. */
public class TestingEndFragment extends JojoBaseFragment<IPresenter> {
    /**
     * Bundle key of the serialized record list.
     */
    private static final String RECORDS = "records";

    /**
     * The records were uploaded (with the batch, class and test keys) page by page already; this screen
     * only sums them up.
     */
    public static TestingEndFragment newInstance(String batchId, String classKey, String testKey,
                                                 ArrayList<UploadPageRecordInfo> records) {
        // Only the records go into the arguments. They are stored as a Serializable ArrayList and
        // read back by the same key in `initData`.
        Bundle args = new Bundle();
        args.putSerializable(RECORDS, records);
        TestingEndFragment fragment = new TestingEndFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_fragment_testing_end;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData(@Nullable Bundle savedInstanceState) {
        // The cast is unchecked because the bundle returns a plain Serializable.
        ArrayList<UploadPageRecordInfo> records =
                (ArrayList<UploadPageRecordInfo>) requireArguments().getSerializable(RECORDS);
        int right = 0;
        for (UploadPageRecordInfo record : records) {
            // Only `isCorrect == 1` counts as right; any other value counts as wrong. Example:
            // values 1, 0, 1 give right = 2 of 3.
            if (record.getPageData().getIsCorrect() == 1) {
                right++;
            }
        }
        View view = requireView();
        ((TextView) view.findViewById(R.id.study_testing_end_result))
                .setText("答对 " + right + " 题，共 " + records.size() + " 题");
        // Finishes the whole activity, ending the step rather than just leaving this screen.
        view.findViewById(R.id.study_testing_end_close).setOnClickListener(v -> _mActivity.finish());
    }

    @Override
    public void setData(@Nullable Object data) {
    }
}
