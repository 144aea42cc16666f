/*
 * Plain holder for whether a question was answered and its score, starting at false and zero.
 */
package com.calnotec.fzonline.bean;

public class AnswerResult {
    public boolean isAnswer = false;
    public int score = 0;
}
