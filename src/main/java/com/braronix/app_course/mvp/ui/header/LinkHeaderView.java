/*
 * Holds a course link header that inflates the course_header_link layout into itself and fills it
 * from a CourseChapterInfo with the cover image, name, lesson number and word count. Every
 * constructor runs init, which caches the child views, so setData and setBgColor depend on init
 * having run. The word-count line is hidden whenever the count is not positive, and each
 * visibility change is also reported to VdsAgent.
 */
package com.braronix.app_course.mvp.ui.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braronix.app_course.R;
import com.braronix.app_course.mvp.model.entity.CourseChapterInfo;
import com.braronix.commonsdk.utils.ImageLoaderUtil;

public class LinkHeaderView extends LinearLayout {

    private View mView;
    ImageView ivIcon;
    TextView tvRead,tvTitle,tvCurrentNum;
    ConstraintLayout llLayout;

    public LinkHeaderView(Context context) {
        super(context);
        init();
    }

    public LinkHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinkHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with a null parent means the layout's root layout_* attributes are not applied
        // here; addView then attaches it with this LinearLayout's default params.
        this.mView = inflate(getContext(), R.layout.course_header_link, null);
        addView(mView);
        ivIcon = mView.findViewById(R.id.course_link_icon);
        tvRead = mView.findViewById(R.id.course_link_red);
        tvTitle = mView.findViewById(R.id.course_link_title);
        tvCurrentNum = mView.findViewById(R.id.course_link_num);
        llLayout = mView.findViewById(R.id.act_view);
    }

    public void setData(CourseChapterInfo info) {
        // A null info returns early and leaves whatever was shown before on screen.
        if (info == null) {
            return;
        }
        ImageLoaderUtil.loadImage(getContext(), info.getCoverImageUrl(), ivIcon);
        tvTitle.setText(""+info.getName());
        // For example, a schedule id of 3 shows 第3课, and a word count of 1200 gives 阅读量：1200字 on
        // the line below.
        tvCurrentNum.setText("第" + info.getScheduleId() + "课");
        tvRead.setText("阅读量：" + info.getWordCount()+"字");

        // INVISIBLE keeps the line's space in the layout. The else branch is needed because the
        // same view can be filled again after an earlier call hid the line.
        if(info.getWordCount() <= 0){
            tvRead.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(tvRead, INVISIBLE);
        }else{
            tvRead.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(tvRead, VISIBLE);
        }

    }

    public void setBgColor(int bgColor){
        // Only the inner act_view layout is coloured, not this LinearLayout itself.
        llLayout.setBackgroundColor(bgColor);


    }
}
