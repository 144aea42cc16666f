package com.calnotec.fzonline.event;

/**
 * Describe: 刷新内容的事件
 */
public class UpdateEvent {
}
