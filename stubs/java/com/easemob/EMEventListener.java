/*
 * Stand-in for the Easemob 2.x chat SDK (com.easemob): receives chat events such as a new message.
 */
package com.easemob;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
