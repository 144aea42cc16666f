package com.calnotec.fzonline.event;

/**
 * Describe:保存编辑内容的事件
 */
public class EditDataEvent {
}
