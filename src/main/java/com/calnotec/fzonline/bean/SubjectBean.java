package com.calnotec.fzonline.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a test. Type 1 is true/false (answer "true" or "false"), type 2 single choice
 * (answer like "B"), type 3 multiple choice (answer like "A,C").
 */
public class SubjectBean {
    private int id;
    private int examinationsId;
    private int type;
    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String answer;
    private int score;

    public int getId() {
        return id;
    }

    public int getExaminationsId() {
        return examinationsId;
    }

    public int getType() {
        return type;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public int getScore() {
        return score;
    }

    /**
     * The options in display order: right then wrong for a true/false question (QuestionView reads
     * the first as "true"), otherwise the options A to D that are given.
     */
    public List<SubjectItemBean> toSubjectItemList() {
        List<SubjectItemBean> items = new ArrayList<>();
        // True/false questions ignore optionA to D and always offer exactly two items.
        if (type == 1) {
            items.add(new SubjectItemBean("正确"));
            items.add(new SubjectItemBean("错误"));
            return items;
        }
        // Null or empty options are skipped. Options A, B and C with D empty give three items, and
        // positions shift if a middle option is empty.
        for (String option : new String[]{optionA, optionB, optionC, optionD}) {
            if (!TextUtils.isEmpty(option)) {
                items.add(new SubjectItemBean(option));
            }
        }
        return items;
    }
}
