package com.calnotec.fzonline.event;

/**
 * Describe: 下一题的消息
 */
public class NextSubjectEvent {
}
