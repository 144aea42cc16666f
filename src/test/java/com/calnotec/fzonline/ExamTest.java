/*
 * Runs the four-question online test in AnswerActivity. The test answers on the pager's pages,
 * moves with the next and last arrows and with the answer sheet, and submits through the confirm
 * dialog. It then checks TestScoreActivity's per-question scores, totals and save toast, reviews
 * the correct answers and finds the score in StudentScoreActivity. The second test submits with
 * nothing answered and exits. The row and text helpers are also used by AnswerRulesTest.
 */
package com.calnotec.fzonline;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calnotec.fzonline.activity.AnswerActivity;
import com.calnotec.fzonline.activity.StudentScoreActivity;
import com.calnotec.fzonline.activity.TestScoreActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The online test answered, submitted, scored and saved, its answers shown, the score listed. */
public class ExamTest extends AppTestBase {

    /** The row at an adapter position, once the list is laid out. */
    static View row(RecyclerView list, int position) {
        // A fixed 480 by 4000 measure and layout pass makes the RecyclerView bind its rows;
        // without it findViewHolderForAdapterPosition would find no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The option list of the question page i (pages lie side by side in the pager). */
    private static RecyclerView page(ViewPager vp, int i) {
        // Idling first lets page changes posted to the main looper settle before the pages are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (int c = 0; c < vp.getChildCount(); c++) {
            // Page i sits at left offset i times the pager width, so the match does not depend on
            // child order.
            if (vp.getChildAt(c).getLeft() == i * vp.getWidth()) {
                return vp.getChildAt(c).findViewById(R.id.rlv_content);
            }
        }
        // Only pages the pager currently keeps attached can be found.
        throw new AssertionError("page " + i + " not shown");
    }

    private AnswerActivity open() {
        signIn();
        AnswerActivity.startActivity(RuntimeEnvironment.getApplication(), 1, "司法护苗");
        // The intent recorded for category 1 is replayed so the screen loads that category's
        // questions.
        AnswerActivity answer = launch(AnswerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ViewPager vp = answer.findViewById(R.id.answer_vp);
        // The adapter is set only once the questions arrive from the server.
        waitFor(() -> vp.getAdapter() != null);
        return answer;
    }

    private static void confirm(String content) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's text is read from its window's decor view.
        assertEquals(content, text(dialog.getWindow().getDecorView(), R.id.dialogCommon_tv_content));
        // The right-hand button confirms the submission.
        dialog.findViewById(R.id.dialogCommon_btn_right).performClick();
    }

    @Test
    public void answersSubmitsScoresAndShowsAnswers() {
        AnswerActivity answer = open();
        ViewPager vp = answer.findViewById(R.id.answer_vp);
        View commit = answer.findViewById(R.id.answer_btn_commit);
        View sheetButton = answer.findViewById(R.id.viewTitle_btn_right);
        RecyclerView sheet = answer.findViewById(R.id.answer_rlv_subject);
        assertEquals("司法护苗", text(answer, R.id.viewTitle_tv_title));
        assertEquals(4, vp.getAdapter().getCount());
        // The title button shows the current position over the total, so question 1 of 4 here.
        assertEquals("1/4题", text(answer, R.id.viewTitle_btn_right));
        row(page(vp, 0), 1).performClick(); // 正确: right
        answer.findViewById(R.id.answer_iv_next).performClick();
        row(page(vp, 1), 1).performClick(); // A, then B: right
        row(page(vp, 1), 2).performClick();
        answer.findViewById(R.id.answer_iv_next).performClick();
        // The third question's key is A,C, so choosing only A scores nothing; the fourth is left
        // unanswered.
        row(page(vp, 2), 1).performClick(); // A of A,C: wrong
        answer.findViewById(R.id.answer_iv_next).performClick();
        assertEquals("4/4题", text(answer, R.id.viewTitle_btn_right));
        answer.findViewById(R.id.answer_iv_last).performClick();
        assertEquals("3/4题", text(answer, R.id.viewTitle_btn_right));

        sheetButton.performClick();
        // While the answer sheet is shown it replaces the commit button.
        assertTrue(sheet.isShown());
        assertFalse(commit.isShown());
        assertEquals(4, sheet.getAdapter().getItemCount());
        // Tapping a sheet entry jumps to that question and closes the sheet.
        row(sheet, 0).performClick();
        assertEquals("1/4题", text(answer, R.id.viewTitle_btn_right));
        assertFalse(sheet.isShown());
        commit.performClick();
        // The dialog counts the one question left unanswered.
        confirm("还有1道题没做，确定交卷");

        TestScoreActivity score = next(answer, TestScoreActivity.class);
        // Scores per question are 20, 20, 0 and 0, giving a total of 40 and two right; the two
        // counted as wrong include the unanswered one.
        assertEquals(Arrays.asList(20, 20, 0, 0), score.getIntent().getSerializableExtra("data_score"));
        assertEquals("40分", text(score, R.id.testScore_tv_total_score));
        assertEquals("2", text(score, R.id.testScore_tv_true));
        assertEquals("2", text(score, R.id.testScore_tv_false));
        // The save toast appears only after the server accepts the score.
        waitForToast("保存成绩成功");

        score.findViewById(R.id.testScore_btn_look_answer).performClick();
        // Looking at the answers closes the score screen and returns to the still-open test.
        assertTrue(score.isFinishing());
        assertFalse(answer.isFinishing());
        // The answer for each question is expected in the footer, which is the last item of that
        // page's option list.
        String[] answers = {"答案：对", "答案：B", "答案：A,C", "答案：错"};
        for (int i = 0; i < 4; i++) {
            sheetButton.performClick();
            row(sheet, i).performClick();
            // In review mode the commit button stays hidden on every page.
            assertFalse(commit.isShown());
            RecyclerView options = page(vp, i);
            View footer = row(options, options.getAdapter().getItemCount() - 1);
            assertEquals(answers[i], text(footer, R.id.questionFooter_tv_answer));
        }

        StudentScoreActivity record = launch(StudentScoreActivity.class);
        RecyclerView rows = record.findViewById(R.id.rlv_content);
        // Waits until more than one item is bound before scanning the rows.
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        boolean listed = false;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View r = row(rows, i);
            // A matching row must exist among all rows; the title is the category name with a
            // suffix, and the points equal the total above.
            listed |= text(r, R.id.studentScore_tv_titleName).equals("司法护苗知识测试")
                    && text(r, R.id.studentScore_tv_score).equals("获得积分：40");
        }
        assertTrue(listed);
    }

    @Test
    public void exitClosesTheTest() {
        AnswerActivity answer = open();
        answer.findViewById(R.id.answer_btn_commit).performClick();
        // With nothing chosen, all four questions are counted as unanswered.
        confirm("还有4道题没做，确定交卷");
        TestScoreActivity score = next(answer, TestScoreActivity.class);
        assertEquals("0分", text(score, R.id.testScore_tv_total_score));
        score.findViewById(R.id.testScore_btn_exit).performClick();
        assertTrue(score.isFinishing());
        // Exiting from the score screen finishes the test screen as well.
        assertTrue(answer.isFinishing());
    }
}
