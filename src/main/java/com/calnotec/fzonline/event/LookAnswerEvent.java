package com.calnotec.fzonline.event;

/**
 * Describe: 查看答案的消息
 */
public class LookAnswerEvent {
}
