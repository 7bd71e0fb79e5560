package com.calderex.main.event;

/**
 * 更新对话框确认更新
 */
public class UpdatAfterOkEvent {


}
