/*
 * Stand-in for the Easemob 2.x chat SDK (com.easemob.chat): the content of a message.
 */
package com.easemob.chat;

public abstract class MessageBody {
}
