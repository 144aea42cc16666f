package com.calnotec.fzonline.event;

/**
 * Describe:退出时传递的消息
 */
public class ExitEvent {
}
