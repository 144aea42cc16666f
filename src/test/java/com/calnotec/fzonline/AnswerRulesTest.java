/*
 * Builds QuestionView instances straight from SubjectBean JSON for judgement (type 1),
 * single-choice (type 2) and multiple-choice (type 3) questions and clicks option rows. It checks
 * comparedAnswer: the answer text shown in txt_item, whether anything counts as answered, and the
 * score. The score matches the question's score only when the choices equal the key.
 */
package com.calnotec.fzonline;

import android.support.v7.widget.RecyclerView;

import com.calnotec.fzonline.bean.AnswerResult;
import com.calnotec.fzonline.bean.SubjectBean;
import com.calnotec.fzonline.widget.QuestionView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** How the options chosen on a question page become its answer and score. */
public class AnswerRulesTest extends AppTestBase {

    private static QuestionView question(String json) {
        // Gson's fromJson on a string reads leniently, which accepts the unquoted names and
        // single-quoted values used below.
        return new QuestionView(RuntimeEnvironment.getApplication(), new Gson().fromJson(json, SubjectBean.class));
    }

    /** Clicks the options (1 is the first, below the question row) and checks the answer and score. */
    private static void pick(QuestionView question, String answer, int score, int... options) {
        RecyclerView list = question.findViewById(R.id.rlv_content);
        // Clicks accumulate on the same view across calls, so each pick continues from the
        // previous state.
        for (int option : options) {
            // ExamTest.row lays out the list first so the row at that position exists before it is
            // clicked.
            ExamTest.row(list, option).performClick();
        }
        AnswerResult result = question.comparedAnswer();
        assertEquals(answer, ExamTest.text(question, R.id.txt_item));
        // An empty answer string must mean not answered, and any choice means answered.
        assertEquals(!answer.isEmpty(), result.isAnswer);
        assertEquals(score, result.score);
    }

    @Test
    public void choicesMakeTheAnswer() {
        QuestionView judgement = question("{type:1,answer:'false',score:30}");
        pick(judgement, "", 0);
        pick(judgement, "true", 0, 1);
        // Choosing option 2 replaces the earlier true, so the judgement ends at false and earns
        // its 30.
        pick(judgement, "false", 30, 2);

        QuestionView single = question("{type:2,optionA:'a',optionB:'b',optionC:'c',answer:'C',score:20}");
        // For a single choice the last click wins: clicking A then C leaves only C.
        pick(single, "C", 20, 1, 3);

        QuestionView multiple = question("{type:3,optionA:'a',optionB:'b',optionC:'c',optionD:'d',answer:'A,C',score:30}");
        pick(multiple, "", 0);
        pick(multiple, "A", 0, 1);
        // Multiple choices toggle and are listed in letter order, not click order; the next call's
        // click on B removes it to leave A,C.
        pick(multiple, "A,B,C", 0, 3, 2);
        pick(multiple, "A,C", 30, 2);
        // once the answer is shown the choice stays
        multiple.showAnswer();
        // After showAnswer, clicking D no longer changes the answer or the score.
        pick(multiple, "A,C", 30, 4);
    }
}
