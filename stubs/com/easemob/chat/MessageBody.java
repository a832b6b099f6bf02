package com.easemob.chat;

/** Stand-in for the Easemob chat SDK 2.x message body base class (com.easemob.chat.MessageBody). */
public abstract class MessageBody {
}
